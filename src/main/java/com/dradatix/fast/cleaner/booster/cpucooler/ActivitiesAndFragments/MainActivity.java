/*
 * Builds the home screen from HomeFragment and starts ScreenOnOffService while the screen-lock
 * preference holds true, which is also its value when unset. Once the fragment's views exist, it
 * makes the fragment's toolbar the action bar. That toolbar carries a single always-shown item
 * that opens SettingsActivity.
 */
package com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.dradatix.fast.cleaner.booster.cpucooler.Constant.Constant;
import com.dradatix.fast.cleaner.booster.cpucooler.R;
import com.dradatix.fast.cleaner.booster.cpucooler.ReceiversAndServices.ScreenOnOffService;

/**
 * The launcher: shows HomeFragment, whose toolbar carries the Settings item, and starts
 * ScreenOnOffService while the screen-lock option is on.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored state already carries the fragment, so adding it again would stack a second
        // copy.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        if (getSharedPreferences(Constant.MAIN_DB_PREFERENCE, MODE_PRIVATE).getBoolean(Constant.ENABLE_SCREEN_LOCK, true))
            startService(new Intent(this, ScreenOnOffService.class));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The fragment's views exist only from onStart on.
        setSupportActionBar(findViewById(R.id.home_toolbar));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.settings).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item id is checked: any selected item opens settings.
        startActivity(new Intent(this, SettingsActivity.class));
        return true;
    }
}
