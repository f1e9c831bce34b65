/*
 * Splash screen that runs a cross-fading background animation and fills a progress bar on a worker
 * thread. The bar advances 50 times, pausing 80 ms each time (about 4 s). It then always opens
 * pagePrincipale, because the navigation sits in a finally block and runs even if the loop throws.
 * The back button is ignored during the splash.
 */
package com.solrivo.touchepasmonphone;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

public class MainActivity extends AppCompatActivity {

    private ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);



        //Layout animation
        ConstraintLayout layout = findViewById(R.id.layout);
        //prepare a animation with bckground transition
       final AnimationDrawable animationDrawable = (AnimationDrawable) layout.getBackground();
        // Fade-in lasts 2000 ms and fade-out 4000 ms for each frame change in the background
        // animation.
        animationDrawable.setEnterFadeDuration(2000);//2 secondes
        animationDrawable.setExitFadeDuration(4000);//4 secondes
        animationDrawable.start();


        //Progress Bar
        progressBar = findViewById(R.id.progressBar);
        // A maximum of 50 matches the loop bound; since the loop stops at progress < 50, the last
        // value set is 49.
        progressBar.setMax(50);
        progressBar.setProgress(0);

        Thread thread = new Thread()

                {
                    @Override
                    public void run()

                    {
                        try {
                            // 50 iterations × 80 ms sleep ≈ 4000 ms before navigation.
                            for (int progress = 0; progress < 50; progress += 1)
                            {
                                progressBar.setProgress(progress);
                                sleep(80);
                            }
                        }
                        
                        catch (Exception e) {
                            // An interruption or other exception only stops the filling early;
                            // navigation still follows in finally.
                            e.printStackTrace();
                        }


                        finally {

                            // Placed in finally so the splash always hands over to pagePrincipale.
                            startActivity(new Intent(MainActivity.this, pagePrincipale.class));
                            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        }

                    }

                };

        thread.start();
    }

    /**
     * Back presses are ignored, so the splash cannot be dismissed before the automatic transition.
     */
    @Override
    public void onBackPressed() {

    }

}
