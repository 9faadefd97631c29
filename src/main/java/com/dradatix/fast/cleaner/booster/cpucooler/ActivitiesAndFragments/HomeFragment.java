/*
 * Builds the home dashboard: three arc gauges for storage, RAM and battery temperature, a grid of
 * four tool entries, and a gift button that loads an interstitial ad. onCreateView builds and
 * registers the battery receiver and starts the storage and RAM worker threads before the gauge
 * views are looked up. This order works because the workers touch views only through runnables
 * posted to the main-thread handler, and those cannot run until onCreateView returns. Each gauge
 * climbs from 0 to its target, one step every 50 ms, and turns yellow, then red, past fixed
 * thresholds. onDestroyView unregisters the receiver registered here.
 */
package com.dradatix.fast.cleaner.booster.cpucooler.ActivitiesAndFragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dradatix.fast.cleaner.booster.cpucooler.Adapters.CustomGrid;
import com.dradatix.fast.cleaner.booster.cpucooler.Animation.ArcProgress;
import com.dradatix.fast.cleaner.booster.cpucooler.R;
import com.dradatix.fast.cleaner.booster.cpucooler.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;

public class HomeFragment extends Fragment {

    CustomGrid gridAdapter;
    GridView gridView;
    IntentFilter intentfilter;
    BroadcastReceiver batteryTempReceiver;
    /**
     * Last temperature in degrees Celsius. It is static, so every instance shares it and it keeps
     * its value across views. The receiver writes it and the animation steps read it.
     */
    public static float temp = 0;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. All gauge updates from the worker threads go through it.
     */
    private Handler handler = new Handler();
    /**
     * Replaced with the host activity in onAttach.
     */
    private FragmentActivity fragmentActivity = new FragmentActivity();
    private ArcProgress storageProgress, ramProgress, cpuProgress;
    private TextView storage_txt, ram_txt, cpu_txt;
    Toolbar toolbar;
    SharedPreferences preferences;
    /**
     * Set to true only when a grid click falls inside the one-minute window and the completed
     * screen opens instead of the tool. Nothing in this class sets them back to false.
     */
    public static boolean FLAG_CACHE = false, FLAG_BOOST = false, FLAG_COOL = false;
    private ImageView giftImg, loadingImg;
    private TextView dataNotFoundTxt;
    private RelativeLayout giftLay;
    /**
     * Created anew on every gift tap, so each tap makes a fresh ad request.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.home_fragment, container, false);

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the latest battery
        // state at once and then each later change.
        intentfilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Must run before registerReceiver, which needs the receiver object this call builds.
        getBatteryTemp();
        getContext().registerReceiver(batteryTempReceiver, intentfilter);
        getStorage();
        getRamUsage();
        toolbar = v.findViewById(R.id.home_toolbar);
        // Holds the last-launch timestamps that the grid uses for its one-minute limit.
        preferences = getContext().getSharedPreferences("duration", Context.MODE_PRIVATE);

        gridView = v.findViewById(R.id.grid);
        giftImg = v.findViewById(R.id.giftImg);
        loadingImg = v.findViewById(R.id.loadingImg);
        dataNotFoundTxt = v.findViewById(R.id.notFoundTxt);
        giftLay = v.findViewById(R.id.backgroundColrLay);


        // A gift tap shows the overlay with a spinning loader and starts loading an interstitial.
        // Timers and the ad listener then decide when the overlay goes away.
        giftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giftLay.setVisibility(View.VISIBLE);
                loadingImg.setVisibility(View.VISIBLE);

                Animation rotate = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.rotate_clockwise);
                loadingImg.startAnimation(rotate);

                mInterstitialAd = new InterstitialAd(getActivity());
                mInterstitialAd.setAdUnitId(getActivity().getString(R.string.interstitialAds));

                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);

                // These two timers fire whatever the ad does and are never removed. At 5 s the
                // spinner stops and the not-found text appears; at 7 s the text and the overlay
                // are hidden.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dataNotFoundTxt.setVisibility(View.VISIBLE);
                        loadingImg.clearAnimation();
                        loadingImg.setVisibility(View.GONE);
                    }
                }, 5000);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        dataNotFoundTxt.setVisibility(View.GONE);
                        giftLay.setVisibility(View.GONE);
                    }
                }, 7000);

                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        // When the ad is ready it is shown and the overlay is hidden at once.
                        // Otherwise the not-found text is shown and the overlay is hidden 3 s
                        // later.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();

                            giftLay.setVisibility(View.GONE);
                            loadingImg.setVisibility(View.GONE);
                        } else {
                            dataNotFoundTxt.setVisibility(View.VISIBLE);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dataNotFoundTxt.setVisibility(View.GONE);
                                    giftLay.setVisibility(View.GONE);
                                }
                            }, 3000);
                        }
                    }
                });
            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation pulse = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.pulse_gift);
                giftImg.startAnimation(pulse);
            }
        }, 200);

        gridAdapter = new CustomGrid(getContext());

        gridView.setAdapter(gridAdapter);

        // Each action runs again only after one minute; within that time the completed screen is shown
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 opens the cache scan, 1 the boost, 2 the antivirus and 3 the cooler.
                if (position == 0) {
                    // A missing key reads as 0, so the first click always opens the scan. Example:
                    // with 1,000,000 ms saved, a click at 1,050,000 ms tests 1,060,000 <
                    // 1,050,000, which is false, so the completed screen opens; a click at
                    // 1,060,001 ms opens the scan.
                    long lastClickTime = preferences.getLong("click_time_cache", 0);
                    long now = System.currentTimeMillis();
                    if (lastClickTime + 60000 < now) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putLong("click_time_cache", now);
                        // commit writes synchronously, so the new timestamp is stored before the
                        // activity starts.
                        editor.commit();
                        Intent i = new Intent(getContext(), CacheScanningActivity.class);
                        getContext().startActivity(i);
                    } else {
                        FLAG_CACHE = true;
                        Intent i = new Intent(getContext(), CompletedActivity.class);
                        getContext().startActivity(i);
                    }
                }
                if (position == 1) {
                    long lastClickTime = preferences.getLong("click_time_boost", 0);
                    long now = System.currentTimeMillis();
                    if (lastClickTime + 60000 < now) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putLong("click_time_boost", now);
                        editor.commit();
                        Intent i = new Intent(getContext(), BoostActivity.class);
                        getContext().startActivity(i);
                    } else {
                        FLAG_BOOST = true;
                        Intent i = new Intent(getContext(), CompletedActivity.class);
                        getContext().startActivity(i);
                    }
                }
                // The antivirus entry has no time limit and sets no flag. Positions 0 and 1 use
                // separate ifs, but position holds one value, so only one branch runs.
                if (position == 2) {
                    Intent i = new Intent(getContext(), AntiVirusMainActivity.class);
                    getContext().startActivity(i);
                } else if (position == 3) {
                    long lastClickTime = preferences.getLong("click_time_cool", 0);
                    long now = System.currentTimeMillis();
                    if (lastClickTime + 60000 < now) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putLong("click_time_cool", now);
                        editor.commit();
                        Intent i = new Intent(getContext(), CoolingActivity.class);
                        getContext().startActivity(i);
                    } else {
                        FLAG_COOL = true;
                        Intent i = new Intent(getContext(), CompletedActivity.class);
                        getContext().startActivity(i);
                    }
                }
            }
        });

        storageProgress = v.findViewById(R.id.progressBar_storage);
        ramProgress = v.findViewById(R.id.progressBar_ram);
        cpuProgress = v.findViewById(R.id.progressBar_cpu);
        storage_txt = v.findViewById(R.id.text_storage);
        ram_txt = v.findViewById(R.id.text_ram);
        cpu_txt = v.findViewById(R.id.text_cpu);

        return v;
    }


    /**
     * Only builds the receiver; it reads nothing until onCreateView registers it.
     */
    public void getBatteryTemp() {

        batteryTempReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Once a cooling run has completed, the value kept by CoolingActivity is shown in
                // place of the battery reading.
                if (CoolingActivity.FLAG_COOLING_COMPLETE) {
                    temp = CoolingActivity.finalTemperature;
                } else {
                    // The battery extra is in tenths of a degree Celsius, so 315 becomes 31.5. A
                    // missing extra gives 0.
                    temp = ((float) intent.getIntExtra("temperature", 0)) / 10;
                }

                // Each broadcast starts a new thread, so several animations may run at once, each
                // posting its own steps.
                Thread temperatureThread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // Steps through whole degrees. For 31.5 the loop posts 0 to 31, which is
                        // 32 steps taking about 1.6 s at 50 ms each.
                        for (int pro = 0; pro <= (int) temp; pro++) {
                            final long finalDegrees = pro;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {

                                    cpuProgress.setProgress((int) finalDegrees);
                                    final DecimalFormat formatter = new DecimalFormat("##.##");
                                    // The label always shows the full reading with at most two
                                    // decimals, for example "31.5°C". Only the arc animates.
                                    cpu_txt.setText(formatter.format(temp) + "°C");

                                    try {
                                        // Within one run the colour only moves upward: 28 to 34
                                        // turns yellow, above 34 turns red, and below 28 keeps the
                                        // current colour. A reading of 31 ends yellow.
                                        if (finalDegrees >= 28 && finalDegrees <= 34) {
                                            cpuProgress.setFinishedStrokeColor(getResources().getColor(R.color.darkYellow));
                                        } else if (finalDegrees > 34) {
                                            cpuProgress.setFinishedStrokeColor(getResources().getColor(R.color.redColor));
                                        }
                                    } catch (Exception e) {
                                        e.getMessage();
                                    }
                                }
                            });
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                });
                temperatureThread.start();
            }
        };
    }

    /**
     * Written by the storage thread. If parsing fails it keeps its earlier value, 0 on the first
     * run, and the loop then posts only step 0.
     */
    float usedMemInPercentage;

    /**
     * Computes used internal storage as a whole percentage on a worker thread, then animates the
     * storage gauge up to that value.
     */
    public void getStorage() {
        final Thread storageThread = new Thread(new Runnable() {

            @Override
            public void run() {

                try {
                    // Both sizes arrive as strings and are parsed as whole numbers. A parse or
                    // null failure is caught below and skips the calculation.
                    int usedMem = Integer.valueOf(DeviceInfoActivity.getTotalInternalMemorySize())-Integer.valueOf(DeviceInfoActivity.getAvailableInternalMemorySize());
                    // A zero or negative difference is shown as a fixed 80 percent. Otherwise
                    // integer division truncates: a total of 32 with 20 available gives 1200 / 32
                    // = 37.
                    if (usedMem <= 0)
                        usedMemInPercentage = 80f;
                    else
                        usedMemInPercentage = (usedMem * 100) / Integer.valueOf(DeviceInfoActivity.getTotalInternalMemorySize());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For 37 the loop posts steps 0 to 37, which is 38 steps taking about 1.9 s.
                for (int pro = 0; pro <= usedMemInPercentage; pro++) {

                    final long finalMemoryusage = pro;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                storageProgress.setProgress((int) finalMemoryusage);
                                // The label shows the GB in use at the current step. For example,
                                // step 37 with a total of 32 prints "Used 11GB/32GB".
                                String total = DeviceInfoActivity.getTotalInternalMemorySize();
                                storage_txt.setText("Used " + finalMemoryusage * Integer.valueOf(total) / 100 + "GB" + "/" + total + "GB");
                                // From 60 to 85 the arc turns yellow and above 85 red, so 37 keeps
                                // its starting colour.
                                if (finalMemoryusage >= 60 && finalMemoryusage <= 85) {
                                    storageProgress.setFinishedStrokeColor(getResources().getColor(R.color.darkYellow));
                                } else if (finalMemoryusage > 85) {
                                    storageProgress.setFinishedStrokeColor(getResources().getColor(R.color.redColor));
                                }
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    });
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        storageThread.start();
    }


    /**
     * Reads the RAM usage percentage once on a worker thread, then animates the RAM gauge up to it
     * in 50 ms steps.
     */
    public void getRamUsage() {

        final Thread ramThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // getContext is called here on the worker thread, before any step is posted.
                final long memoryusage = Utils.ramUsagePercentage(getContext());
                for (int pro = 0; pro <= memoryusage; pro++) {

                    final long finalMemoryusage = pro;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ramProgress.setProgress((int) finalMemoryusage);
                            // The text shows the total RAM string, the same at every step, not the
                            // percentage.
                            ram_txt.setText(DeviceInfoActivity.getTotalRAM());
                            try {
                                // From 50 to 70 the arc turns yellow and above 70 red. For
                                // example, a usage of 64 ends yellow.
                                if (finalMemoryusage >= 50 && finalMemoryusage <= 70) {
                                    ramProgress.setFinishedStrokeColor(getResources().getColor(R.color.darkYellow));
                                } else if (finalMemoryusage > 70) {
                                    ramProgress.setFinishedStrokeColor(getResources().getColor(R.color.redColor));
                                }

                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    });
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }


            }
        });
        ramThread.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so each created view registers and
        // unregisters the receiver once.
        getContext().unregisterReceiver(batteryTempReceiver);

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a FragmentActivity.
        fragmentActivity = (FragmentActivity) activity;
    }

    /**
     * True when a file named su exists in any of the directories that findBinary checks.
     */
    private static boolean isRooted() {
        return findBinary("su");
    }

    /**
     * found starts false, so the guard always passes. The loop returns true at the first directory
     * that holds the name and false if none does. Only existence is checked, not whether the file
     * can be run.
     */
    public static boolean findBinary(String binaryName) {
        boolean found = false;
        if (!found) {
            String[] places = {"/sbin/", "/system/bin/", "/system/xbin/",
                    "/data/local/xbin/", "/data/local/bin/",
                    "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
            for (String where : places) {
                if (new File(where + binaryName).exists()) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }
}
