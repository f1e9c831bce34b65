/*
 * Lets the user choose the pin that stops the alarm, then moves on to pagePrincipale. A code
 * passes the length check only if it is at least four characters long. It is then saved under
 * "key_code" in the default shared preferences, which CodePin reads back to compare. After saving,
 * a typewriter confirmation plays with a looping beep that is paused after 950 ms, and
 * pagePrincipale opens after 1450 ms. A banner ad loads on every creation.
 */
package com.solrivo.touchepasmonphone;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class CodeAentrer extends AppCompatActivity {


    public EditText editTextCodePin;
    public Button btnValidate;
    /**
     * Static flag set to true once a code has been saved; nothing in this class resets it, so it
     * stays true for the rest of the process.
     */
    public static boolean debloque = false;

    private AdView mAdview;


    //ceci est pour le son tapage d'écran
    static MediaPlayer mediaPlayer2 = new MediaPlayer();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_code_aentrer);


        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // One banner ad request is made each time the activity is created.
        mAdview = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);


        editTextCodePin = findViewById(R.id.editTextCodePin);
        btnValidate = findViewById(R.id.btnValidate);

        // The previous static player is released before a new one is assigned, so replacing it
        // does not leave the old instance holding audio resources.
        mediaPlayer2.release();
        mediaPlayer2 = MediaPlayer.create(getApplicationContext(), R.raw.biptouchbuttonhack);




        btnValidate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


            // Only the length is checked here: fewer than four characters shows a styled toast and
            // saves nothing, while four or more characters are accepted as they are.
            if(editTextCodePin.getText().length() < 4 ) {
                Toast toast =  Toast.makeText(CodeAentrer.this, "Entrez un code à 4 chiffres",Toast.LENGTH_SHORT);
                View toastView = toast.getView(); //we can change the background color here by getting the background view of our toast nd apply string so easily
                TextView text = toastView.findViewById( android.R.id.message); //text where you want to do anything from setting text color to size or font etc
                text.setTextSize(15);
                text.setTextColor(Color.parseColor("#55D400")); // any color you want
                // SRC_IN recolours the toast background while keeping its shape.
                toastView.getBackground().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                toast.show();
            }

           else{

                debloque = true;
                // apply() writes asynchronously; a later save overwrites the earlier code because
                // the key is always "key_code".
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("key_code", editTextCodePin.getText().toString()).apply();

                // Starts the confirmation animation and beep before the delayed screen change.
                defilerTexte();


               Handler handler = new Handler();
                // A 1450 ms delay lets the 19-character confirmation finish typing (19 × 50 ms =
                // 950 ms) before the fade to pagePrincipale.
                handler.postDelayed(new Runnable() {
                    public void run() {

                        Intent intent = new Intent (getApplicationContext(), pagePrincipale.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    }
                }, 1450);


            }
            }
        });

    }


    /**
     * Method used to scroll the text only
     */
    private void defilerTexte() {

        TypeWriter tv = findViewById(R.id.tv);
        // The text is cleared first so the animation always starts from an empty view.
        tv.setText("");
        tv.setCharacterDelay(50);


        // The beep loops while the characters type; without the delayed pause below it would keep
        // sounding.
        mediaPlayer2.start();
        mediaPlayer2.setLooping(true);

        tv.animateText("..Code enregistré..");



    Handler handler = new Handler();
        // 950 ms matches the typing time of "..Code enregistré..": 19 characters at 50 ms each.
        handler.postDelayed(new Runnable() {
        public void run() {

            // pause() rather than stop() keeps the player prepared, so a later save can call
            // start() again directly.
            mediaPlayer2.pause();

       }
    }, 950);
        }




}
