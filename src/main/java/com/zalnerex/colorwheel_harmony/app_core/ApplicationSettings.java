/*
 * Keeps the application's settings in a user preferences node and reports changes to registered
 * listeners. Each getter reads its key with a fixed default (null, true, false or a default layout
 * name). Each setter reads the old value through its getter, writes the new one, then fires an
 * event whose property name is the key, so listeners see both old and new values. Storing a null
 * string removes the key, which brings the getter's default back.
 */
package com.zalnerex.colorwheel_harmony.app_core;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Locale;
import java.util.prefs.Preferences;

/**
 * The settings of the application, kept with java.util.prefs under the given node. Each setter
 * fires a property change event named after its key.
 */
public class ApplicationSettings {

    /**
     * Each key names both the stored preference and the property of the change event.
     */
    public static final String LANGUAGE = "language";
    public static final String COLOR_PALETTE_LAYOUT = "color_palette_layout";
    public static final String MATCHING_COLOR_SYSTEM = "matching_color_system";
    public static final String LABEL_SELECTED_COLOR = "label_selected_color";
    public static final String LABEL_PALETTE_COLORS = "label_palette_colors";
    public static final String COLOR_WHEEL_COVER = "color_wheel_cover";
    public static final String SCREEN_CAPTURE_DELAY = "screen_capture_delay";
    public static final String CMYK_PROFILE = "cmyk_profile";

    /**
     * Returned when no layout has been saved.
     */
    private static final String DEFAULT_PALETTE_LAYOUT = "color_palette_layout.default_2r4c";

    private final Preferences preferences;
    private final PropertyChangeSupport support = new PropertyChangeSupport(this);

    /**
     * @param node the name of the preferences node of the application
     */
    public ApplicationSettings(final String node) {
        // The node path is relative to the user root and is created when it does not exist yet.
        preferences = Preferences.userRoot().node(node);
    }

    public void addPropertyChangeListener(final PropertyChangeListener l) {
        support.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(final PropertyChangeListener l) {
        support.removePropertyChangeListener(l);
    }

    /**
     * @return the saved language, or null for the platform default
     */
    public Locale getLanguage() {
        final String l_tag = preferences.get(LANGUAGE, null);
        // Stored as a language tag, e.g. a German-in-Germany locale is saved as "de-DE" and
        // rebuilt by forLanguageTag.
        return (l_tag != null) ? Locale.forLanguageTag(l_tag) : null;
    }

    public void setLanguage(final Locale locale) {
        // Read before the write so the event can carry the previous locale.
        final Locale l_old = getLanguage();
        putString(LANGUAGE, (locale != null) ? locale.toLanguageTag() : null);
        support.firePropertyChange(LANGUAGE, l_old, locale);
    }

    public String getColorPaletteLayout() {
        return preferences.get(COLOR_PALETTE_LAYOUT, DEFAULT_PALETTE_LAYOUT);
    }

    public void setColorPaletteLayout(final String layout) {
        setString(COLOR_PALETTE_LAYOUT, getColorPaletteLayout(), layout);
    }

    /**
     * @return the name of the colour chart used for matching, or null for none
     */
    public String getMatchingColorSystem() {
        return preferences.get(MATCHING_COLOR_SYSTEM, null);
    }

    public void setMatchingColorSystem(final String name) {
        setString(MATCHING_COLOR_SYSTEM, getMatchingColorSystem(), name);
    }

    public boolean getLabelSelectedColorEnabled() {
        // Captions default to shown when nothing is saved.
        return preferences.getBoolean(LABEL_SELECTED_COLOR, true);
    }

    public void setLabelSelectedColorEnabled(final boolean flag) {
        setBoolean(LABEL_SELECTED_COLOR, getLabelSelectedColorEnabled(), flag);
    }

    public boolean getLabelPaletteColorsEnabled() {
        return preferences.getBoolean(LABEL_PALETTE_COLORS, true);
    }

    public void setLabelPaletteColorsEnabled(final boolean flag) {
        setBoolean(LABEL_PALETTE_COLORS, getLabelPaletteColorsEnabled(), flag);
    }

    public String getColorWheelCover() {
        return preferences.get(COLOR_WHEEL_COVER, null);
    }

    public void setColorWheelCover(final String cover) {
        setString(COLOR_WHEEL_COVER, getColorWheelCover(), cover);
    }

    public boolean getScreenCaptureDelayEnabled() {
        return preferences.getBoolean(SCREEN_CAPTURE_DELAY, false);
    }

    public void setScreenCaptureDelayEnabled(final boolean flag) {
        setBoolean(SCREEN_CAPTURE_DELAY, getScreenCaptureDelayEnabled(), flag);
    }

    /**
     * @return the name of the CMYK profile, or null for the default profile
     */
    public String getCMYKProfile() {
        return preferences.get(CMYK_PROFILE, null);
    }

    public void setCMYKProfile(final String profile) {
        setString(CMYK_PROFILE, getCMYKProfile(), profile);
    }

    /**
     * Callers pass the old value read through the getter before this write; reading it afterwards
     * would make old and new equal.
     */
    private void setString(final String key, final String oldValue, final String value) {
        putString(key, value);
        // PropertyChangeSupport drops the event when both values are equal and non-null, but two
        // nulls still fire.
        support.firePropertyChange(key, oldValue, value);
    }

    private void setBoolean(final String key, final boolean oldValue, final boolean value) {
        preferences.putBoolean(key, value);
        // For booleans the event fires only when the flag changes.
        support.firePropertyChange(key, oldValue, value);
    }

    private void putString(final String key, final String value) {
        // Null deletes the key, e.g. setCMYKProfile(null) makes getCMYKProfile return null again,
        // the default-profile case.
        if (value == null) {
            preferences.remove(key);
        } else {
            preferences.put(key, value);
        }
    }
}
