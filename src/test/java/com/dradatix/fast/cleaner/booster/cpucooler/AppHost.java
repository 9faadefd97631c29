package com.dradatix.fast.cleaner.booster.cpucooler;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Arrays;

/**
 * What the tests share: the app's start on a host with 4 GB of RAM, 1 GB of it in use, and a
 * 32 GB data folder, 20 GB of it free; running the main looper while the gauge threads step; and
 * the running apps.
 */
public class AppHost {

    public static MainActivity start() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = 4L << 30;
        memoryInfo.availMem = 3L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        int blocksPerGB = (1 << 30) / ShadowStatFs.BLOCK_SIZE;
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 32 * blocksPerGB, 20 * blocksPerGB, 20 * blocksPerGB);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void run(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Sets the running processes, one for each package.
     */
    public static void runningApps(String... packageNames) {
        ActivityManager.RunningAppProcessInfo[] processes = new ActivityManager.RunningAppProcessInfo[packageNames.length];
        for (int i = 0; i < packageNames.length; i++) {
            processes[i] = new ActivityManager.RunningAppProcessInfo(packageNames[i], i + 1, new String[] {packageNames[i]});
        }
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(processes));
    }
}
