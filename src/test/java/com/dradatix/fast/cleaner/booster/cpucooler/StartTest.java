/*
 * Starts the main activity under Robolectric, then checks that it shows the home fragment, starts
 * the screen on/off service, and opens settings from the toolbar's first menu item.
 */
package com.dradatix.fast.cleaner.booster.cpucooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments.HomeFragment;
import com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments.MainActivity;
import com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments.SettingsActivity;
import com.dradatix.fast.cleaner.booster.cpucooler.ReceiversAndServices.ScreenOnOffService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsHomeStartsTheServiceAndOpensSettings() {
        MainActivity activity = AppHost.start();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof HomeFragment);
        // The shadow records started-service intents in order, so this checks that the first one
        // recorded targets ScreenOnOffService.
        assertEquals(ScreenOnOffService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // Index 0 assumes settings is the first item inflated into the home toolbar's menu.
        MenuItem settings = ((Toolbar) activity.findViewById(R.id.home_toolbar)).getMenu().getItem(0);
        assertEquals("Settings", settings.getTitle().toString());
        // Calls the activity's handler directly rather than clicking, so the resulting intent
        // lands in the shadow's started-activity record.
        activity.onMenuItemSelected(0, settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
