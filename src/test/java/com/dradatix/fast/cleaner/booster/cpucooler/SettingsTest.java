/*
 * Drives SettingsActivity as a user would: it opens from the home toolbar's Settings item, and
 * rows are tapped with touch events rather than performClick. The three arrays line up by index,
 * pairing each row with its switch and the key it writes in mainDb. The tests check that each tap
 * flips the switch and the stored value, and that the screen-lock row stops and restarts
 * ScreenOnOffService. They also check that the service boosts on screen-off only while its
 * preference holds true.
 */
package com.dradatix.fast.cleaner.booster.cpucooler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments.MainActivity;
import com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments.SettingsActivity;
import com.dradatix.fast.cleaner.booster.cpucooler.Constant.Constant;
import com.dradatix.fast.cleaner.booster.cpucooler.ReceiversAndServices.ScreenOnOffService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final int[] ROWS = {R.id.screenlock_boost_div, R.id.show_result_div, R.id.scan_cache_div,
            R.id.auto_clean_cache_div, R.id.screen_lock_Div, R.id.smart_charge_div};
    private static final int[] SWITCHES = {R.id.screenlock_boost_Switch, R.id.show_result_switch, R.id.scan_cache_Switch,
            R.id.auto_clean_cache_Switch, R.id.screen_lock_switch, R.id.smart_charge_switch};
    private static final String[] KEYS = {Constant.SCREEN_LOCK_BOOST, Constant.SHOW_RESULT_BOOST, Constant.SCAN_MEMORY_CACHE,
            Constant.AUTO_CLEAN_CACHE, Constant.ENABLE_SCREEN_LOCK, Constant.ENABLE_SMART_CHARGE};
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences mainDb = app.getSharedPreferences(Constant.MAIN_DB_PREFERENCE, Context.MODE_PRIVATE);

    @Test
    public void aTapOnARowFlipsItsSwitchAndStoredValue() {
        SettingsActivity settings = openSettings();
        for (int row = 0; row < ROWS.length; row++) {
            SwitchCompat option = settings.findViewById(SWITCHES[row]);
            // Every option starts on, so the first tap turns it off and the second turns it back
            // on. The default passed to getBoolean is the opposite of the expected value, so a key
            // that was never written fails the check.
            for (boolean expected : new boolean[] {false, true}) {
                tap(settings.findViewById(ROWS[row]));
                assertEquals(expected, option.isChecked());
                assertEquals(expected, mainDb.getBoolean(KEYS[row], !expected));
            }
        }
    }

    @Test
    public void theScreenLockRowStopsAndStartsTheService() {
        SettingsActivity settings = openSettings();
        // The option starts on, so the first tap stops the service and the second starts it again.
        tap(settings.findViewById(R.id.screen_lock_Div));
        assertEquals(ScreenOnOffService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        tap(settings.findViewById(R.id.screen_lock_Div));
        assertEquals(ScreenOnOffService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void screenOffBoostsOnlyWhileScreenLockBoostIsOn() {
        // Creating the service registers its screen-off receiver. SCREEN_LOCK_BOOST is unset here,
        // so the default true applies.
        Robolectric.setupService(ScreenOnOffService.class);
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        AppHost.runningApps("com.example.mail");
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is delivered on the main looper, which must be idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.mail", shadowOf(activityManager).getBackgroundPackage());

        mainDb.edit().putBoolean(Constant.SCREEN_LOCK_BOOST, false).commit();
        AppHost.runningApps("com.example.maps");
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // The last killed package is still mail: with the option off, maps was never stopped.
        assertEquals("com.example.mail", shadowOf(activityManager).getBackgroundPackage());
    }

    /**
     * Settings as the app opens it: from the home screen's Settings item.
     */
    private static SettingsActivity openSettings() {
        MainActivity home = AppHost.start();
        MenuItem item = ((Toolbar) home.findViewById(R.id.home_toolbar)).getMenu().getItem(0);
        // Selecting the item reaches MainActivity's onOptionsItemSelected, and the shadow records
        // the intent it starts.
        home.onMenuItemSelected(0, item);
        // The recorded intent builds the settings screen, just as a launch from the app would.
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * A finger's tap in the middle of the view, delivered as touch events so that a child that
     * takes them keeps the tap from the view itself.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up happen at the same instant and point. View posts its click on ACTION_UP, so
        // the looper is idled afterwards to run it.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
