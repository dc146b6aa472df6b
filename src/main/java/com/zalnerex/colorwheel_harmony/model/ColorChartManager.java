package com.zalnerex.colorwheel_harmony.model;

import com.zalnerex.color_chart.ColorChart;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

/**
 * The colour charts known by name, for ColorSpaceProvider.provide. It also reads colour chart
 * files: UTF-8 text, one entry a line as {@code code<TAB>RRGGBB<TAB>name} (the name may be left
 * out, a '#' before the hex value is allowed), an optional {@code Name: chart name} line, and
 * blank lines and lines starting with '#' skipped.
 */
public class ColorChartManager {

    private static final String NAME_PREFIX = "Name:";

    private final Map<String, ColorChart> colorCharts = new HashMap<>();

    /**
     * @param name the name of the chart
     * @return the chart, or null
     */
    public ColorChart getColorChart(final String name) {
        return colorCharts.get(name);
    }

    /**
     * Adds the chart under its name, replacing a chart of the same name.
     *
     * @param chart the chart
     */
    public void addColorChart(final ColorChart chart) {
        colorCharts.put(chart.getName(), chart);
    }

    /**
     * Reads a colour chart file.
     *
     * @param reader the text of the file
     * @param name the name of the chart
     * @param displayName the name shown when the file has no Name line
     * @return the chart
     * @throws IOException when the text cannot be read
     * @throws ParseException when a line is no entry (its offset is the line number) or the file has none
     */
    public static ColorChart readColorChart(final Reader reader, final String name, final String displayName)
            throws IOException, ParseException {
        final BufferedReader l_reader = new BufferedReader(reader);
        String l_displayName = displayName;
        ColorChart l_chart = null;
        int l_lineNumber = 0;
        String l_line;
        while ((l_line = l_reader.readLine()) != null) {
            l_lineNumber++;
            final String l_text = l_line.trim();
            if (l_text.isEmpty() || l_text.startsWith("#")) {
                continue;
            }
            if (l_chart == null && l_text.startsWith(NAME_PREFIX)) {
                l_displayName = l_text.substring(NAME_PREFIX.length()).trim();
                continue;
            }
            final String[] l_fields = l_text.split("\t");
            final String l_hex = (l_fields.length > 1) ? l_fields[1].trim().replaceFirst("^#", "") : "";
            if (l_fields.length > 3 || l_fields[0].trim().isEmpty() || !l_hex.matches("[0-9A-Fa-f]{6}")) {
                throw new ParseException(l_line, l_lineNumber);
            }
            if (l_chart == null) {
                l_chart = new ColorChart(name, l_displayName);
            }
            final String l_code = l_fields[0].trim();
            l_chart.addEntry(l_code, (l_fields.length > 2) ? l_fields[2].trim() : l_code, Integer.parseInt(l_hex, 16));
        }
        if (l_chart == null) {
            throw new ParseException("", l_lineNumber);
        }
        return l_chart;
    }
}
