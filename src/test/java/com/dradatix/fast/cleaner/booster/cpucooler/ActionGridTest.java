/*
 * Robolectric tests for the four action screens opened from the home grid and for the completed
 * screen. Each test sets up device state through shadows or AppHost, builds the screen, and
 * compares its single result text. HomeFragment's and CoolingActivity's static flags outlive a
 * test in the same process. clearStatics therefore resets them after every test.
 */
package com.dradatix.fast.cleaner.booster.cpucooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.format.Formatter;
import android.widget.GridView;
import android.widget.TextView;

import com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments.AntiVirusMainActivity;
import com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments.BoostActivity;
import com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments.CacheScanningActivity;
import com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments.CompletedActivity;
import com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments.CoolingActivity;
import com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments.HomeFragment;
import com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionGridTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow records kills; getBackgroundPackage gives the last package passed to
     * killBackgroundProcesses.
     */
    private final ShadowActivityManager activityManager = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));

    @After
    public void clearStatics() {
        HomeFragment.FLAG_CACHE = HomeFragment.FLAG_BOOST = HomeFragment.FLAG_COOL = false;
        CoolingActivity.FLAG_COOLING_COMPLETE = false;
    }

    @Test
    public void secondTapWithinAMinuteOpensCompletedExceptAntivirus() {
        MainActivity activity = AppHost.start();
        GridView grid = activity.findViewById(R.id.grid);
        List<Class<?>> screens = Arrays.asList(CacheScanningActivity.class, BoostActivity.class, AntiVirusMainActivity.class, CoolingActivity.class);
        assertEquals(4, grid.getAdapter().getCount());
        for (int position = 0; position < 4; position++) {
            // A null view is enough: performItemClick hands this position and id to the grid's
            // click listener.
            grid.performItemClick(null, position, position);
            assertEquals(screens.get(position).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // An immediate second tap falls within the minute. Cache, boost and cooling then open
            // CompletedActivity, while antivirus at position 2 opens its own screen again.
            grid.performItemClick(null, position, position);
            Class<?> again = position == 2 ? AntiVirusMainActivity.class : CompletedActivity.class;
            assertEquals(again.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // The three non-antivirus actions leave their flags set, since CompletedActivity was only
        // recorded as started, never built.
        assertTrue(HomeFragment.FLAG_CACHE && HomeFragment.FLAG_BOOST && HomeFragment.FLAG_COOL);
    }

    @Test
    public void cacheScanDeletesTheCacheFilesAndShowsTheirSize() throws Exception {
        File folder = new File(app.getCacheDir(), "images");
        folder.mkdirs();
        // Three 1000-byte files: one in the internal cache root, one nested under images, and one
        // in the external cache. Together they cover both folders passed to clean and its
        // recursion.
        File[] files = {new File(app.getCacheDir(), "a"), new File(folder, "b"), new File(app.getExternalCacheDir(), "c")};
        for (File file : files) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[1000]);
            }
        }
        Activity screen = Robolectric.buildActivity(CacheScanningActivity.class).setup().get();
        for (File file : files)
            assertFalse(file.exists());
        // The emptied subfolder is deleted as well, because clean empties it before its own delete
        // call.
        assertFalse(folder.exists());
        // 3 × 1000 = 3000 bytes. The expected text is built with the same formatter and format
        // string.
        assertEquals(app.getString(R.string.cache_done, Formatter.formatFileSize(app, 3000)), text(screen));
    }

    @Test
    public void boostStopsTheOtherAppsAndCountsThem() {
        // One process per package. The app's own package is skipped, which gives a count of 2 and
        // leaves maps as the last kill.
        AppHost.runningApps(app.getPackageName(), "com.example.mail", "com.example.maps");
        assertEquals("Boost done: 2 apps stopped", text(Robolectric.buildActivity(BoostActivity.class).setup().get()));
        assertEquals("com.example.maps", activityManager.getBackgroundPackage());
    }

    @Test
    public void antivirusCountsTheInstalledApps() {
        for (String name : new String[] {"com.example.mail", "com.example.maps"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Whether su is found depends on the machine running the test, so the expected suffix is
        // computed the same way the activity does it.
        String root = app.getString(HomeFragment.findBinary("su") ? R.string.rooted : R.string.not_rooted);
        // Three apps: the two installed here plus the app itself.
        assertEquals("3 apps scanned. " + root, text(Robolectric.buildActivity(AntiVirusMainActivity.class).setup().get()));
    }

    @Test
    public void coolingStoresTheBatteryTemperatureThatTheHomeGaugeThenShows() throws Exception {
        AppHost.runningApps("com.example.mail");
        // The broadcast is sticky, so CoolingActivity's registerReceiver(null, ...) returns it;
        // 287 tenths gives 28.7°C.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 287));
        assertEquals("Cooled: battery at 28.7°C", text(Robolectric.buildActivity(CoolingActivity.class).setup().get()));
        assertEquals("com.example.mail", activityManager.getBackgroundPackage());

        // A hotter reading of 400 (40.0°C) arrives before the home gauge runs. The gauge must
        // still show the 28.7 stored in finalTemperature, because FLAG_COOLING_COMPLETE is still
        // set.
        MainActivity home = AppHost.start();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 400));
        // 1600 ms of real time, with the main looper idled every 50 ms so the gauge threads' posts
        // run.
        AppHost.run(1600);
        assertEquals("28.7°C", ((TextView) home.findViewById(R.id.text_cpu)).getText().toString());
    }

    @Test
    public void completedNamesTheFlaggedActionAndClearsItsFlag() {
        int[] messages = {R.string.completed_cache, R.string.completed_boost, R.string.completed_cool};
        for (int action = 0; action < 3; action++) {
            // Exactly one flag is set in each round, so every branch of CompletedActivity's chain
            // is reached once.
            HomeFragment.FLAG_CACHE = action == 0;
            HomeFragment.FLAG_BOOST = action == 1;
            HomeFragment.FLAG_COOL = action == 2;
            assertEquals(app.getString(messages[action]), text(Robolectric.buildActivity(CompletedActivity.class).setup().get()));
            assertFalse(HomeFragment.FLAG_CACHE || HomeFragment.FLAG_BOOST || HomeFragment.FLAG_COOL);
        }
    }

    /**
     * Every screen here uses activity_result, so result_text holds its only output.
     */
    private static String text(Activity screen) {
        return ((TextView) screen.findViewById(R.id.result_text)).getText().toString();
    }
}
