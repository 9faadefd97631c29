/*
 * Checks the three HomeFragment flags in a fixed order: cache, then boost, then cooling. It shows
 * the message for the first one set and clears only that flag, so a second set flag stays set.
 */
package com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dradatix.fast.cleaner.booster.cpucooler.R;

/**
 * Says which action already ran within the minute and clears the HomeFragment flag it showed.
 */
public class CompletedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        int message;
        if (HomeFragment.FLAG_CACHE) {
            HomeFragment.FLAG_CACHE = false;
            message = R.string.completed_cache;
        } else if (HomeFragment.FLAG_BOOST) {
            HomeFragment.FLAG_BOOST = false;
            message = R.string.completed_boost;
        } else {
            HomeFragment.FLAG_COOL = false;
            message = R.string.completed_cool;
        }
        ((TextView) findViewById(R.id.result_text)).setText(message);
    }
}
