/*
 * Checks the home screen against AppHost's fixed storage and RAM plus a sent battery reading: the
 * three gauge texts after their threads run. It also checks the gift icon: it shows an overlay
 * with a spinning loader, swaps the loader for a not-found text after five seconds, then hides the
 * overlay two seconds later.
 */
package com.dradatix.fast.cleaner.booster.cpucooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void gaugesShowStorageRamAndBatteryTemperature() throws Exception {
        MainActivity activity = AppHost.start();
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 315));
        // 2.5 s of real sleep with the looper idled every 50 ms, so the gauge threads can reach
        // their last values.
        AppHost.run(2500);

        // AppHost's data folder: 12 GB of 32 in use, 37 %, 11 GB
        assertEquals("Used 11GB/32GB", ((TextView) activity.findViewById(R.id.text_storage)).getText().toString());
        // The RAM text comes from the host's own /proc/meminfo, not the shadowed memory info. Only
        // its shape is checked, such as "3.8 GB".
        assertTrue(((TextView) activity.findViewById(R.id.text_ram)).getText().toString().matches("\\d+(\\.\\d)? GB"));
        // 315 tenths of a degree gives 31.5°C.
        assertEquals("31.5°C", ((TextView) activity.findViewById(R.id.text_cpu)).getText().toString());
    }

    @Test
    public void giftShowsSpinnerThenNotFoundThenHides() {
        MainActivity activity = AppHost.start();
        View overlay = activity.findViewById(R.id.backgroundColrLay);
        View spinner = activity.findViewById(R.id.loadingImg);
        View notFound = activity.findViewById(R.id.notFoundTxt);

        activity.findViewById(R.id.giftImg).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertNotNull(spinner.getAnimation());

        // idleFor advances the looper's fake clock, so delayed posts run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, notFound.getVisibility());
        assertEquals(View.GONE, spinner.getVisibility());
        assertNull(spinner.getAnimation());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
