/*
 * Stops a running alarm once the correct pin is entered. The typed text is compared with the
 * "key_code" value saved by CodeAentrer. On a match, pagePrincipale's static alarm player is
 * stopped, released and recreated, and pagePrincipale is reopened. A wrong code only shows a
 * toast. The forgotten-code link opens a dialog that can force the same stop after a 10-second
 * wait. The back button is ignored, so this screen can only be left through one of these two
 * paths.
 */
package com.solrivo.touchepasmonphone;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class CodePin extends AppCompatActivity {

    private EditText editTextCodePin;
    private Button btnValidate;
    private TextView txvCodeOublie ;


    public static boolean var;

    /**
     * For Playing music
     */
    public static boolean isPlayingMusic;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_pin);


        //Hook ou crochet
        editTextCodePin = findViewById(R.id.editTextCodePin);
        btnValidate = findViewById(R.id.btnValidate);
        txvCodeOublie = findViewById(R.id.txvCodeOublie);


        // Tapping the forgotten-code text opens the forced-stop dialog instead of requiring the
        // pin.
        txvCodeOublie.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                finAlarme();
            }
        });

        btnValidate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String pin = editTextCodePin.getText().toString();
                // When no code has ever been saved, getString returns null and pin.equals(null) is
                // false, so every attempt fails in that case.
                String codePin = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("key_code", null);

                // An exact, case-sensitive string comparison; for example, "1234" matches only a
                // stored "1234", not "01234".
                if (pin.equals(codePin)) {

                    // Stop, reset and release end the ringing and free the player. A fresh alarm
                    // player is then created at once, so the shared static field holds a usable
                    // instance when protection is armed again.
                    pagePrincipale.mediaPlayer.stop();
                    pagePrincipale.mediaPlayer.reset();
                    pagePrincipale.mediaPlayer.release();
                    pagePrincipale.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.alarme);

                    // Returns to the main screen with the same fade used elsewhere in the app.
                    Intent intent = new Intent(getApplicationContext(), pagePrincipale.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);

                }


                else {
                    // The field is not cleared, and nothing counts attempts, so the user can retry
                    // any number of times.
                    Toast toast = Toast.makeText(CodePin.this, "Code Pin Erroné",Toast.LENGTH_SHORT);
                    View toastView = toast.getView(); //we can change the background color here by getting the background view of our toast nd apply string so easily
                    TextView text = toastView.findViewById( android.R.id.message); //text where you want to do anything from setting text color to size or font etc
                    text.setTextSize(15);
                    text.setTextColor(Color.parseColor("#55D400")); // any color you want
                    toastView.getBackground().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    toast.show();
                }

            }
        });
}

    /**
     * The back press is consumed without action, keeping the user on this screen while the alarm
     * rings.
     */
    @Override
    public void onBackPressed() {

    }

   /**
    * Builds and shows an info dialog with CustomDialogTheme; the positive button forces the stop
    * and the negative button only closes the dialog.
    */
   public void finAlarme() {

        /**
         * Dialog to Alert
         */

        AlertDialog.Builder builderDialog = new AlertDialog.Builder(this, R.style.CustomDialogTheme);


        builderDialog.setTitle("Info")
                .setIcon(R.drawable.info)
                .setMessage("Si vous avez oublié votre code pin, vous pouvez forcer l'arrêt.")
                .setPositiveButton("Forcer l'arrêt", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Warns the user before the delay, because the alarm keeps sounding for
                        // the whole wait.
                        Toast toast=  Toast.makeText ( CodePin.this,"Vous serez redirigé à l'accueil dans quelque secondes",Toast.LENGTH_LONG);
                        View toastView = toast.getView(); //we can change the background color here by getting the background view of our toast nd apply string so easily
                        TextView text = toastView.findViewById( android.R.id.message); //text where you want to do anything from setting text color to size or font etc
                        text.setTextSize(15);
                        text.setTextColor(Color.parseColor("#55D400")); // any color you want
                        toastView.getBackground().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                        toast.show();
                                Handler handler = new Handler();
                                // After 10000 ms (10 s), the player is handled exactly as it is on
                                // a correct pin: stopped, released and recreated, and then
                                // pagePrincipale is opened.
                                handler.postDelayed(new Runnable() {
                                    public void run() {

                                        pagePrincipale.mediaPlayer.stop();
                                        pagePrincipale.mediaPlayer.reset();
                                        pagePrincipale.mediaPlayer.release();
                                        pagePrincipale.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.alarme);


                                        Intent intent = new Intent(getApplicationContext(), pagePrincipale.class);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                                    }

                                }, 10000);

                            }

                })
                .setNegativeButton("Ne Rien faire", new DialogInterface.OnClickListener(){

                    // An empty handler: the dialog closes and the alarm keeps playing.
                    public void onClick(DialogInterface dialogInterface, int i){}

                });

        // The builder is turned into a dialog and shown immediately; no reference is kept for
        // dismissing it later.
        AlertDialog dialog = builderDialog.create();
                dialog.show();

    }



    private void isPLayingAlarme() {

        SharedPreferences  prefMusic = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Reads "key_musique" with a default of false, so AudioPlay.stopAudio runs only when that
        // preference was explicitly set to true.
        isPlayingMusic = prefMusic.getBoolean("key_musique", false);

        if(isPlayingMusic)





            AudioPlay.stopAudio();


    }
}
