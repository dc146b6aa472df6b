package com.zalnerex.colorwheel_harmony.app_core;

import com.zalnerex.colorwheel_harmony.resources.HarmonyResources;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The table of the user interface strings, read from the message bundle of the chosen language.
 */
public final class StringTable {

    private static ResourceBundle bundle = null;

    private StringTable() {
    }

    /**
     * Loads the string table for the given locale.
     *
     * @param locale the language of the strings
     */
    public static void createInstance(final Locale locale) {
        bundle = HarmonyResources.getMessageBundle(locale);
    }

    /**
     * Returns the string for the given key, or the key itself when the table has none.
     *
     * @param key the key of the string
     * @return the string
     */
    public static String get(final String key) {
        try {
            return bundle.getString(key);
        } catch (MissingResourceException ex) {
            return key;
        }
    }
}
