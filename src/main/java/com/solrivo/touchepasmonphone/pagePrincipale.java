/*
 * Main screen that arms an accelerometer alarm. Arming needs a chosen PIN (CodeAentrer.debloque);
 * otherwise the PIN choice opens. The first reading after arming becomes the rest position. A
 * later reading that differs from it on any axis by more than SEUIL unregisters the sensor, starts
 * the looping alarm and opens CodePin. Stop also unregisters and opens CodePin. The player is
 * static and created once, so CodePin can reach and stop it.
 */
package com.solrivo.touchepasmonphone;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class pagePrincipale extends AppCompatActivity implements SensorEventListener {

    //l'alarme, arrêtée par CodePin
    public static MediaPlayer mediaPlayer;

    //écart en m/s² qui déclenche l'alarme
    private static final float SEUIL = 1.5f;

    private SensorManager sensorManager;

    //première mesure après le début de la protection
    private float[] repos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_principale);

        // Created only when null, so recreating this activity keeps the same player that may
        // already be ringing.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.alarme);
        }
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    public void debut(View view) {
        if (!CodeAentrer.debloque) {
            ouvrir(CodeAentrer.class);
        } else {
            // Cleared so the first event after this arming becomes the new rest position, not an
            // old one.
            repos = null;
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop(View view) {
        if (CodeAentrer.debloque) {
            sensorManager.unregisterListener(this);
            ouvrir(CodePin.class);
        }
    }

    //verrouille l'écran, la protection reste active
    public void verrouiller(View view) {
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(this, AdminReceiver.class);
        // Without admin rights this only opens the system screen to grant them; the user must
        // press again to actually lock.
        if (devicePolicyManager.isAdminActive(admin)) {
            devicePolicyManager.lockNow();
        } else {
            startActivity(new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN).putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin));
        }
    }

    public void choisirCode(View view) {
        ouvrir(CodeAentrer.class);
    }

    public void aide(View view) {
        ouvrir(Aide.class);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (repos == null) {
            // Copied, because the framework may reuse the event's values array for later events.
            repos = event.values.clone();
            return;
        }
        for (int i = 0; i < 3; i++) {
            // Example: with x at rest 0, a reading of 3 differs by 3 > 1.5 and triggers, while 1
            // differs by 1 and is ignored.
            if (Math.abs(event.values[i] - repos[i]) > SEUIL) {
                // Unregistering first means further motion can't restart the alarm or open CodePin
                // again.
                sensorManager.unregisterListener(this);
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
                ouvrir(CodePin.class);
                return;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void ouvrir(Class<?> page) {
        startActivity(new Intent(getApplicationContext(), page));
        // Sets the fade for the activity switch just requested, so it must follow startActivity.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }
}
