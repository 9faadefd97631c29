package com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dradatix.fast.cleaner.booster.cpucooler.R;
import com.dradatix.fast.cleaner.booster.cpucooler.utils.Utils;

import java.text.DecimalFormat;

/**
 * Stops the background apps, then reads the battery temperature again; once this has run, the
 * home battery gauge shows finalTemperature.
 */
public class CoolingActivity extends AppCompatActivity {
    public static boolean FLAG_COOLING_COMPLETE = false;
    public static float finalTemperature = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        Utils.killBackgroundApps(this);
        // The sticky battery broadcast, in tenths of a degree Celsius.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        finalTemperature = ((float) battery.getIntExtra("temperature", 0)) / 10;
        FLAG_COOLING_COMPLETE = true;
        ((TextView) findViewById(R.id.result_text)).setText(getString(R.string.cooling_done, new DecimalFormat("##.##").format(finalTemperature)));
    }
}
