/*
 * Stand-in for the maker's colour chart library (com.zalnerex.color_chart): a colour chart as a
 * colour space. Its components are the sRGB components of an entry; converting any colour into it
 * snaps to the nearest entry by the formula of ColorLookupTable.
 */
package com.zalnerex.color_chart;

import java.awt.Color;
import java.awt.color.ColorSpace;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A colour chart: named, coded colours. As a ColorSpace (three sRGB components) it maps every
 * colour to the nearest entry.
 */
public class ColorChart extends ColorSpace {

    private static final long serialVersionUID = 1L;
    private static final ColorSpace SRGB = ColorSpace.getInstance(ColorSpace.CS_sRGB);

    private final String name;
    private final String displayName;
    private final List<ColorChartEntry> entries = new ArrayList<>();
    private final Map<String, ColorChartEntry> codes = new HashMap<>();
    private final List<Color> colors = new ArrayList<>();
    private final ColorLookupTable lookupTable = new ColorLookupTable(colors);

    /**
     * @param name the name of the chart, by which it is found
     * @param displayName the name shown to the user
     */
    public ColorChart(final String name, final String displayName) {
        super(TYPE_RGB, 3);
        this.name = name;
        this.displayName = displayName;
    }

    /**
     * Adds an entry.
     *
     * @param code the code of the entry, unique in the chart (case is ignored)
     * @param entryName the name of the entry
     * @param rgb the sRGB value (0xRRGGBB)
     * @return the entry
     */
    public ColorChartEntry addEntry(final String code, final String entryName, final int rgb) {
        final Color l_rgb = new Color(rgb);
        final ColorChartEntry l_entry = new ColorChartEntry(this, code, entryName,
                new Color(this, l_rgb.getRGBColorComponents(null), 1f));
        entries.add(l_entry);
        colors.add(l_rgb);
        codes.put(code.toLowerCase(Locale.ROOT), l_entry);
        return l_entry;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * @return the entries in chart order
     */
    public List<ColorChartEntry> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    /**
     * @param code the code (case is ignored)
     * @return the entry with the code, or null
     */
    public ColorChartEntry getEntry(final String code) {
        return codes.get(code.toLowerCase(Locale.ROOT));
    }

    /**
     * @param color a colour
     * @return the entry nearest to the colour, or null for an empty chart
     */
    public ColorChartEntry getEntry(final Color color) {
        final int l_index = lookupTable.lookup(color);
        return l_index >= 0 ? entries.get(l_index) : null;
    }

    /**
     * @param entry an entry of the chart
     * @return the identifier of the entry, for getColor
     */
    public Object getEntryIdentifier(final ColorChartEntry entry) {
        return entry.getCode();
    }

    /**
     * @param identifier an identifier from getEntryIdentifier
     * @return the colour of the entry (in this colour space), or null
     */
    public Color getColor(final Object identifier) {
        final ColorChartEntry l_entry = getEntry((String) identifier);
        return l_entry != null ? l_entry.getColor() : null;
    }

    @Override
    public float[] toRGB(final float[] colorvalue) {
        return new float[] {colorvalue[0], colorvalue[1], colorvalue[2]};
    }

    @Override
    public float[] fromRGB(final float[] rgbvalue) {
        final Color l_color = new Color(clip(rgbvalue[0]), clip(rgbvalue[1]), clip(rgbvalue[2]));
        final int l_index = lookupTable.lookup(l_color);
        return (l_index >= 0 ? colors.get(l_index) : l_color).getRGBColorComponents(null);
    }

    @Override
    public float[] toCIEXYZ(final float[] colorvalue) {
        return SRGB.toCIEXYZ(colorvalue);
    }

    @Override
    public float[] fromCIEXYZ(final float[] colorvalue) {
        return fromRGB(SRGB.fromCIEXYZ(colorvalue));
    }

    private static float clip(final float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
