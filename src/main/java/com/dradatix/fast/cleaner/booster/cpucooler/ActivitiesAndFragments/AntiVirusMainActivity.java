/*
 * Counts the installed apps and asks HomeFragment.findBinary whether an "su" binary is found. It
 * then writes both into the shared result layout's single text through the antivirus_done format
 * string.
 */
package com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dradatix.fast.cleaner.booster.cpucooler.R;

/**
 * Scans the installed apps and checks the device for root.
 */
public class AntiVirusMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Flags 0 asks for no extra metadata, since only the list's size is used.
        int scanned = getPackageManager().getInstalledApplications(0).size();
        String root = getString(HomeFragment.findBinary("su") ? R.string.rooted : R.string.not_rooted);
        ((TextView) findViewById(R.id.result_text)).setText(getString(R.string.antivirus_done, scanned, root));
    }
}
