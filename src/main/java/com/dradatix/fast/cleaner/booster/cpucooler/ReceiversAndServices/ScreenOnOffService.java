/*
 * Registers a screen-off receiver in onCreate and removes it in onDestroy, so it listens only
 * while the service exists. On each screen-off it rereads the screen-lock boost preference, true
 * by default, and runs Utils.killBackgroundApps when it is set. Binding is not offered.
 */
package com.dradatix.fast.cleaner.booster.cpucooler.ReceiversAndServices;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.dradatix.fast.cleaner.booster.cpucooler.Constant.Constant;
import com.dradatix.fast.cleaner.booster.cpucooler.utils.Utils;

/**
 * Runs while the screen-lock option is on: each time the screen goes off it boosts, when the
 * screen-lock boost option is on.
 */
public class ScreenOnOffService extends Service {

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The preference is read on every broadcast rather than cached, so a change in
            // settings applies from the next screen-off.
            if (getSharedPreferences(Constant.MAIN_DB_PREFERENCE, MODE_PRIVATE).getBoolean(Constant.SCREEN_LOCK_BOOST, true))
                Utils.killBackgroundApps(context);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
