package com.dradatix.fast.cleaner.booster.cpucooler.utils;

import android.app.ActivityManager;
import android.content.Context;

public class Utils {

    /**
     * The RAM in use in percent: (total - available) * 100 / total.
     */
    public static long ramUsagePercentage(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        return (memoryInfo.totalMem - memoryInfo.availMem) * 100 / memoryInfo.totalMem;
    }

    /**
     * The boost, shared by the boost and cooling screens and the screen-off service: stops the
     * background processes of every running app but this one and gives how many apps it stopped.
     */
    public static int killBackgroundApps(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int stopped = 0;
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            for (String packageName : process.pkgList) {
                if (!packageName.equals(context.getPackageName())) {
                    manager.killBackgroundProcesses(packageName);
                    stopped++;
                }
            }
        }
        return stopped;
    }
}
