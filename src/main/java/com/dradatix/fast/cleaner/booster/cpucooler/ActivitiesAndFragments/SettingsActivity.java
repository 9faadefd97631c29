/*
 * Shows six on/off settings stored as booleans in the main preference file; each row toggles its
 * switch and its stored value together. onCreate loads the file into a static field, binds the
 * static switch fields and checks each switch from its stored value, where a missing key counts as
 * on. Each toggle reads the stored value rather than the switch, flips it, updates the switch and
 * commits. The screen-lock toggle also starts or stops ScreenOnOffService. Because these fields
 * are static, the static toggles only work after onCreate has assigned them.
 */
package com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.dradatix.fast.cleaner.booster.cpucooler.Constant.Constant;
import com.dradatix.fast.cleaner.booster.cpucooler.R;
import com.dradatix.fast.cleaner.booster.cpucooler.ReceiversAndServices.ScreenOnOffService;

public class SettingsActivity extends AppCompatActivity {
    RelativeLayout screen_lock_boost, show_result, scan_memory_cache, auto_clean_cache, screen_lock, smart_charge;
    /**
     * Static so the static toggle methods can reach them. They point at the views of the most
     * recently created instance.
     */
    public static SwitchCompat screen_lock_boost_switch, show_result_switch, scan_memory_cache_switch, auto_clean_cache_switch, screen_lock_switch, smart_charge_switch;
    /**
     * Every method below reads this, so it must be assigned before any switch is set or any toggle
     * runs.
     */
    public static SharedPreferences mainDb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference);

        Toolbar toolbar = findViewById(R.id.settings_toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Settings");

        try {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The up arrow closes this screen and returns to the previous one.
                    finish();
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mainDb = getSharedPreferences(Constant.MAIN_DB_PREFERENCE, MODE_PRIVATE);

        screen_lock_boost = findViewById(R.id.screenlock_boost_div);
        show_result = findViewById(R.id.show_result_div);
        scan_memory_cache = findViewById(R.id.scan_cache_div);
        auto_clean_cache = findViewById(R.id.auto_clean_cache_div);
        screen_lock = findViewById(R.id.screen_lock_Div);
        smart_charge = findViewById(R.id.smart_charge_div);

        screen_lock_boost_switch = findViewById(R.id.screenlock_boost_Switch);
        show_result_switch = findViewById(R.id.show_result_switch);
        scan_memory_cache_switch = findViewById(R.id.scan_cache_Switch);
        auto_clean_cache_switch = findViewById(R.id.auto_clean_cache_Switch);
        screen_lock_switch = findViewById(R.id.screen_lock_switch);
        smart_charge_switch = findViewById(R.id.smart_charge_switch);

        // Default true: a key that was never written shows as on. Each later block follows the
        // same rule.
        if ((mainDb.getBoolean(Constant.SCREEN_LOCK_BOOST, true)))
            screen_lock_boost_switch.setChecked(true);
        else
            screen_lock_boost_switch.setChecked(false);

        screen_lock_boost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getScreenLockBoost();
            }
        });

        if ((mainDb.getBoolean(Constant.SHOW_RESULT_BOOST, true)))
            show_result_switch.setChecked(true);
        else
            show_result_switch.setChecked(false);

        show_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResult();
            }
        });

        if ((mainDb.getBoolean(Constant.SCAN_MEMORY_CACHE, true)))
            scan_memory_cache_switch.setChecked(true);
        else
            scan_memory_cache_switch.setChecked(false);

        scan_memory_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanMemoryCache();
            }
        });

        if ((mainDb.getBoolean(Constant.AUTO_CLEAN_CACHE, true)))
            auto_clean_cache_switch.setChecked(true);
        else
            auto_clean_cache_switch.setChecked(false);

        auto_clean_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoCleanCache();
            }
        });

        if ((mainDb.getBoolean(Constant.ENABLE_SCREEN_LOCK, true)))
            screen_lock_switch.setChecked(true);
        else
            screen_lock_switch.setChecked(false);

        screen_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenLock(getApplicationContext());
            }
        });

        if ((mainDb.getBoolean(Constant.ENABLE_SMART_CHARGE, true)))
            smart_charge_switch.setChecked(true);
        else
            smart_charge_switch.setChecked(false);

        smart_charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smartCharge();
            }
        });
    }


    /**
     * Flips the stored flag. An absent or true value becomes false and the switch is unchecked;
     * false becomes true and the switch is checked. Reading the stored value rather than the
     * switch keeps the two in step.
     */
    public void getScreenLockBoost() {
        if ((mainDb.getBoolean(Constant.SCREEN_LOCK_BOOST, true))) {
            screen_lock_boost_switch.setChecked(false);
            SharedPreferences.Editor edit = mainDb.edit();
            edit.putBoolean(Constant.SCREEN_LOCK_BOOST, false).commit();
        } else {
            screen_lock_boost_switch.setChecked(true);
            SharedPreferences.Editor edit = mainDb.edit();
            edit.putBoolean(Constant.SCREEN_LOCK_BOOST, true).commit();
        }
    }

    /**
     * Same flip as the screen-lock boost, applied to the show-result flag and its switch.
     */
    public void showResult() {
        if ((mainDb.getBoolean(Constant.SHOW_RESULT_BOOST, true))) {
            show_result_switch.setChecked(false);
            SharedPreferences.Editor edit = mainDb.edit();
            edit.putBoolean(Constant.SHOW_RESULT_BOOST, false).commit();
        } else {
            show_result_switch.setChecked(true);
            SharedPreferences.Editor edit = mainDb.edit();
            edit.putBoolean(Constant.SHOW_RESULT_BOOST, true).commit();
        }
    }

    /**
     * Same flip, applied to the memory-cache scan flag and its switch.
     */
    public void scanMemoryCache() {
        if ((mainDb.getBoolean(Constant.SCAN_MEMORY_CACHE, true))) {
            scan_memory_cache_switch.setChecked(false);
            SharedPreferences.Editor edit = mainDb.edit();
            edit.putBoolean(Constant.SCAN_MEMORY_CACHE, false).commit();
        } else {
            scan_memory_cache_switch.setChecked(true);
            SharedPreferences.Editor edit = mainDb.edit();
            edit.putBoolean(Constant.SCAN_MEMORY_CACHE, true).commit();
        }
    }

    /**
     * Same flip, applied to the auto-clean-cache flag and its switch.
     */
    public void autoCleanCache() {
        if ((mainDb.getBoolean(Constant.AUTO_CLEAN_CACHE, true))) {
            auto_clean_cache_switch.setChecked(false);
            SharedPreferences.Editor edit = mainDb.edit();
            edit.putBoolean(Constant.AUTO_CLEAN_CACHE, false).commit();
        } else {
            auto_clean_cache_switch.setChecked(true);
            SharedPreferences.Editor edit = mainDb.edit();
            edit.putBoolean(Constant.AUTO_CLEAN_CACHE, true).commit();
        }
    }

    /**
     * Besides flipping the flag, stops ScreenOnOffService when turning off and starts it when
     * turning on, using the given context; onCreate passes the application context. If a static
     * field is still null, the NullPointerException is caught and printed, and nothing is stored
     * because setChecked runs before commit.
     */
    public static void screenLock(Context context) {

        try {
            if ((mainDb.getBoolean(Constant.ENABLE_SCREEN_LOCK, true))) {
                screen_lock_switch.setChecked(false);
                // The service is stopped before the flag is written. If stopService throws, the
                // catch leaves the stored flag unchanged.
                context.stopService(new Intent(context, ScreenOnOffService.class));
                SharedPreferences.Editor edit = mainDb.edit();
                edit.putBoolean(Constant.ENABLE_SCREEN_LOCK, false).commit();
            } else {
                screen_lock_switch.setChecked(true);
                context.startService(new Intent(context, ScreenOnOffService.class));
                SharedPreferences.Editor edit = mainDb.edit();
                edit.putBoolean(Constant.ENABLE_SCREEN_LOCK, true).commit();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and without a catch, so onCreate must have set mainDb and the switch first. It
     * changes only the flag and starts no service.
     */
    public static void smartCharge() {
        if ((mainDb.getBoolean(Constant.ENABLE_SMART_CHARGE, true))) {
            smart_charge_switch.setChecked(false);
            SharedPreferences.Editor edit = mainDb.edit();
            edit.putBoolean(Constant.ENABLE_SMART_CHARGE, false).commit();
        } else {
            smart_charge_switch.setChecked(true);
            SharedPreferences.Editor edit = mainDb.edit();
            edit.putBoolean(Constant.ENABLE_SMART_CHARGE, true).commit();
        }
    }
}
