package com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.widget.TextView;

import com.dradatix.fast.cleaner.booster.cpucooler.R;

import java.io.File;

/**
 * Deletes the files in the app's own cache folders and shows the size cleaned.
 */
public class CacheScanningActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        long cleaned = clean(getCacheDir()) + clean(getExternalCacheDir());
        ((TextView) findViewById(R.id.result_text)).setText(getString(R.string.cache_done, Formatter.formatFileSize(this, cleaned)));
    }

    /**
     * Deletes what this folder holds and gives the bytes of the files deleted. A missing folder
     * (no external storage) holds nothing.
     */
    private static long clean(File folder) {
        long size = 0;
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? clean(file) : file.length();
                file.delete();
            }
        }
        return size;
    }
}
