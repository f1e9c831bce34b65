/*
 * Robolectric tests that drive the app through its screens: choosing a PIN, arming, a triggering
 * move, the PIN check, a forgotten PIN, locking and the help steps. Helpers build each next
 * activity from the intent the previous one started and check the fade transition on the way.
 * Simulated accelerometer events go straight to the registered listeners. setUp resets the static
 * state that would otherwise carry over between tests.
 */
package com.solrivo.touchepasmonphone;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.util.ArrayList;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = app.getSystemService(SensorManager.class);
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private MediaPlayer alarm;

    @Before
    public void setUp() {
        // Robolectric's MediaPlayer shadow needs media info for a source before it can prepare it.
        // Here every source gets a duration of 60000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Static fields outlive each test in the same JVM, so the PIN flag and the shared player
        // are reset here.
        CodeAentrer.debloque = false;
        pagePrincipale.mediaPlayer = null;
        shadowOf(sensors).addSensor(accelerometer);
    }

    /**
     * Consumes the next started intent and checks its target class and the fade-in. It then builds
     * and resumes that activity with the same intent.
     */
    private static <T extends Activity> T opened(Activity from, Class<T> page) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        assertEquals(R.anim.fadein, shadowOf(from).getPendingTransitionEnterAnimationResourceId());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void enter(Activity activity, String pin) {
        ((EditText) activity.findViewById(R.id.editTextCodePin)).setText(pin);
        click(activity, R.id.btnValidate);
    }

    /**
     * Chooses PIN 1234 and advances the clock 1450 ms, past the typing animation. The PIN-choice
     * test shows this is when CodeAentrer opens the main page.
     */
    private static pagePrincipale choosePin() {
        CodeAentrer code = Robolectric.setupActivity(CodeAentrer.class);
        enter(code, "1234");
        idleMainLooper(1450, MILLISECONDS);
        return opened(code, pagePrincipale.class);
    }

    /**
     * Only x varies; y stays 0 and z stays at gravity. With rest x = 0, a move to 3 exceeds the
     * 1.5 threshold and a move to 1 doesn't.
     */
    private void move(float x) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{x, 0, 9.81f}).setTimestamp(1).build());
    }

    /**
     * Arms, sends the rest reading 0, then 3 to trigger. The player is saved now because a correct
     * PIN later puts a new one in pagePrincipale.mediaPlayer.
     */
    private CodePin ring(pagePrincipale page) {
        click(page, R.id.btnDebut);
        move(0);
        move(3);
        alarm = pagePrincipale.mediaPlayer;
        return opened(page, CodePin.class);
    }

    @Test
    public void splashAnimatesCountsAndOpensTheMainPage() throws Exception {
        Activity splash = Start.splash();
        assertTrue(((AnimationDrawable) splash.findViewById(R.id.layout).getBackground()).isRunning());
        assertEquals(49, ((ProgressBar) splash.findViewById(R.id.progressBar)).getProgress());
        opened(splash, pagePrincipale.class);
        // Back on the splash must not finish it.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
    }

    @Test
    public void withoutPinTheMainPageOpensPinChoiceAndHelp() {
        pagePrincipale page = Robolectric.setupActivity(pagePrincipale.class);
        // With no PIN chosen, Début leads to the PIN choice instead of arming.
        click(page, R.id.btnDebut);
        opened(page, CodeAentrer.class);
        click(page, R.id.btnCodePin);
        opened(page, CodeAentrer.class);
        click(page, R.id.btnAide);
        opened(page, Aide.class);
    }

    @Test
    public void onlyAMovementBeyondTheThresholdSoundsTheAlarm() {
        pagePrincipale page = choosePin();
        click(page, R.id.btnDebut);
        move(0);
        move(1);
        // A shift of 1 stays under the threshold, so nothing sounds and no page opens.
        assertFalse(pagePrincipale.mediaPlayer.isPlaying());
        assertNull(shadowOf(page).peekNextStartedActivity());
        ring(page);
        assertTrue(alarm.isPlaying() && alarm.isLooping());
        // The listener is gone after triggering, so later motion is ignored.
        assertFalse(shadowOf(sensors).hasListener(page));
    }

    @Test
    public void verrouillerAsksForAdminThenLocksArmedUntilStop() {
        pagePrincipale page = choosePin();
        click(page, R.id.btnDebut);
        click(page, R.id.btnVerrouiller);
        // No admin rights yet, so the first press only asks for them.
        Intent ask = shadowOf(page).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
        ComponentName admin = ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        assertEquals(AdminReceiver.class.getName(), admin.getClassName());
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
        click(page, R.id.btnVerrouiller);
        assertTrue(app.getSystemService(KeyguardManager.class).isKeyguardLocked());
        // Locking leaves the sensor armed; only Stop removes the listener.
        assertTrue(shadowOf(sensors).hasListener(page));
        click(page, R.id.btnStop);
        assertFalse(shadowOf(sensors).hasListener(page));
        opened(page, CodePin.class);
    }

    @Test
    public void choosingAPinNeedsFourDigitsThenTypesAndReturns() {
        CodeAentrer code = Robolectric.setupActivity(CodeAentrer.class);
        // Two digits are refused with a toast and leave debloque false.
        enter(code, "12");
        assertEquals("Entrez un code à 4 chiffres", ShadowToast.getTextOfLatestToast());
        assertFalse(CodeAentrer.debloque);
        enter(code, "1234");
        assertTrue(CodeAentrer.debloque && CodeAentrer.mediaPlayer2.isPlaying());
        TextView typed = code.findViewById(R.id.tv);
        // At 500 ms the message is partly typed and at 1400 ms it is complete. The main page opens
        // only after 50 ms more.
        idleMainLooper(500, MILLISECONDS);
        assertEquals("..Code enr", typed.getText().toString());
        idleMainLooper(900, MILLISECONDS);
        assertEquals("..Code enregistré..", typed.getText().toString());
        assertNull(shadowOf(code).peekNextStartedActivity());
        idleMainLooper(50, MILLISECONDS);
        opened(code, pagePrincipale.class);
    }

    @Test
    public void onlyTheRightPinStopsAndRemakesTheAlarm() {
        pagePrincipale page = choosePin();
        Robolectric.setupActivity(CodeAentrer.class);
        CodePin pin = ring(page);
        // A wrong PIN shows an error, and Back doesn't leave the page while the alarm rings.
        enter(pin, "4321");
        assertEquals("Code Pin Erroné", ShadowToast.getTextOfLatestToast());
        pin.onBackPressed();
        assertTrue(alarm.isPlaying() && !pin.isFinishing());
        enter(pin, "1234");
        // The right PIN ends the ringing player and leaves a new prepared one in the static field
        // for the next alarm.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(alarm).getState());
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(pagePrincipale.mediaPlayer).getState());
        opened(pin, pagePrincipale.class);
    }

    @Test
    public void forgottenPinForcesTheStopTenSecondsLater() {
        CodePin pin = ring(choosePin());
        click(pin, R.id.txvCodeOublie);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only closes the dialog; the positive one, below, schedules the
        // forced stop.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleMainLooper();
        assertFalse(dialog.isShowing());
        click(pin, R.id.txvCodeOublie);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        assertEquals("Vous serez redirigé à l'accueil dans quelque secondes", ShadowToast.getTextOfLatestToast());
        // At 9900 ms the alarm still rings; by 10000 ms it is released and the main page opens.
        idleMainLooper(9900, MILLISECONDS);
        assertTrue(alarm.isPlaying());
        idleMainLooper(100, MILLISECONDS);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(alarm).getState());
        opened(pin, pagePrincipale.class);
    }

    @Test
    public void helpShowsTheFourStepsThenEnds() {
        Aide aide = Robolectric.setupActivity(Aide.class);
        for (String summary : new String[]{"Continuez", "Passons à la suite", "J'ai compris", "Nous avons terminé"}) {
            ArrayList<View> shown = new ArrayList<>();
            aide.getWindow().getDecorView().findViewsWithText(shown, summary, View.FIND_VIEWS_WITH_TEXT);
            assertFalse(aide.isFinishing());
            // get(0) throws if this summary isn't on screen, so the loop also checks that the four
            // steps come in this order.
            shown.get(0).performClick();
        }
        assertTrue(aide.isFinishing());
    }
}
