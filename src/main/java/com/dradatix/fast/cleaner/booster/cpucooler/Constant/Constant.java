package com.dradatix.fast.cleaner.booster.cpucooler.Constant;

/**
 * The name of the settings preferences file and the keys of its six options.
 */
public class Constant {
    public static final String MAIN_DB_PREFERENCE = "mainDb";
    public static final String SCREEN_LOCK_BOOST = "screen_lock_boost";
    public static final String SHOW_RESULT_BOOST = "show_result_boost";
    public static final String SCAN_MEMORY_CACHE = "scan_memory_cache";
    public static final String AUTO_CLEAN_CACHE = "auto_clean_cache";
    public static final String ENABLE_SCREEN_LOCK = "enable_screen_lock";
    public static final String ENABLE_SMART_CHARGE = "enable_smart_charge";
}
