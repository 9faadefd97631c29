package com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments;

import android.os.Environment;
import android.os.StatFs;
import android.support.v7.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * Sizes of the device's data folder and RAM, read by the home gauges.
 */
public class DeviceInfoActivity extends AppCompatActivity {
    private static final long GB = 1024L * 1024 * 1024;

    /**
     * The data folder's total size in whole GB.
     */
    public static String getTotalInternalMemorySize() {
        return String.valueOf(new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes() / GB);
    }

    /**
     * The data folder's available size in whole GB.
     */
    public static String getAvailableInternalMemorySize() {
        return String.valueOf(new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes() / GB);
    }

    /**
     * The total RAM from the MemTotal line of /proc/meminfo (in kB), such as "3.8 GB".
     */
    public static String getTotalRAM() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    long kB = Long.parseLong(line.replaceAll("\\D", ""));
                    return new DecimalFormat("#.#").format(kB * 1024.0 / GB) + " GB";
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
