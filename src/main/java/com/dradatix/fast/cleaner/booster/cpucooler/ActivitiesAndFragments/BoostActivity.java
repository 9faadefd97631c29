/*
 * Runs Utils.killBackgroundApps once when the screen is created and shows the count it returns in
 * the shared result layout. Each recreation, such as after a rotation, therefore boosts again.
 */
package com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dradatix.fast.cleaner.booster.cpucooler.R;
import com.dradatix.fast.cleaner.booster.cpucooler.utils.Utils;

/**
 * Stops the background apps and shows how many.
 */
public class BoostActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ((TextView) findViewById(R.id.result_text)).setText(getString(R.string.boost_done, Utils.killBackgroundApps(this)));
    }
}
