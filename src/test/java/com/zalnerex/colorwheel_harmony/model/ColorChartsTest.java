/*
 * Reads a small colour chart from text, matches colours to its nearest entry through
 * ColorMatchingSystem, and checks what ColorDetails reports for chart entries and for plain sRGB
 * colours. setUp runs once for the class and installs the US string table and a ColorWheelCNS for
 * ColorDetails, which the name checks depend on.
 */
package com.zalnerex.colorwheel_harmony.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnerex.cns.color_wheel.ColorWheelCNS;
import com.zalnerex.color_chart.ColorChart;
import com.zalnerex.color_combine.cms.ColorMatchingSystem;
import com.zalnerex.colorwheel_harmony.app_core.StringTable;

import java.awt.Color;
import java.io.StringReader;
import java.text.ParseException;
import java.util.Locale;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Colour chart files, matching to the nearest chart colour and the details of colours.
 */
class ColorChartsTest {

    /**
     * A comment line, a Name header and three tab-separated entries; colours are written with or
     * without '#' and in either case, and B1 has no name.
     */
    private static final String CHART = "# test\nName: Three\nR1\tFF0000\tRed one\nG1\t#00FF00\tGreen one\nB1\t0000ff\n";

    @BeforeAll
    static void setUp() {
        StringTable.createInstance(Locale.US);
        ColorDetails.setUCL(new ColorWheelCNS(RYBColors.DEFAULT_SPECTRUM));
    }

    private static ColorChart read(String text) throws Exception {
        return ColorChartManager.readColorChart(new StringReader(text), "three", "default name");
    }

    @Test
    void readsAChartFileAndRejectsBadLines() throws Exception {
        final ColorChart l_chart = read(CHART);
        assertEquals("Three", l_chart.getDisplayName());
        assertEquals(3, l_chart.getEntries().size());
        // Entry lookup ignores case, so 'b1' finds B1.
        assertEquals("B1", l_chart.getEntry("b1").getName());
        assertEquals(new Color(0, 255, 0), l_chart.getEntry("G1").getColor());
        // Without a Name header, the display name passed to readColorChart is used.
        assertEquals("default name", read("X\t123456\n").getDisplayName());
        final ParseException l_ex = assertThrows(ParseException.class, () -> read(CHART + "\nY1\tF00\tshort\n"));
        // The error offset is the 1-based line number: CHART has five lines, the added blank line
        // is the sixth, and the three-digit colour sits on line seven.
        assertEquals(7, l_ex.getErrorOffset());
        // A line whose fields are separated by spaces, not tabs, is rejected.
        assertThrows(ParseException.class, () -> read("Y1 FF0000 spaces\n"));
        assertThrows(ParseException.class, () -> read("# no entries\n"));
    }

    @Test
    void j21MatchingSnapsToTheNearestEntry() throws Exception {
        ColorSpaceProvider.getInstance(); // sets the CIE94 formula of the charts
        final ColorChart l_chart = read(CHART);
        final ColorMatchingSystem l_cms = new ColorMatchingSystem(l_chart);
        // (200, 60, 40) lies nearest the red entry, and the sample colour's colour space is the
        // chart itself.
        l_cms.setReferenceColor(new Color(200, 60, 40));
        assertSame(l_chart, l_cms.getSampleColor().getColorSpace());
        assertEquals(Color.RED, l_cms.getSampleColor());
        l_cms.setReferenceColor(new Color(40, 50, 190));
        final ColorDetails l_details = ColorDetails.getDetails(l_cms.getSampleColor());
        assertTrue(l_details.isColorChartEntry());
        assertEquals("B1", l_details.getCode());
        // The value is upper-case hex even though the file wrote 0000ff.
        assertEquals("0000FF", l_details.getValue());
        assertSame(l_chart, l_details.getColorChartEntry().getColorChart());
    }

    @Test
    void detailsOfAnSRGBColour() {
        final ColorDetails l_details = ColorDetails.getDetails(new Color(0xFF8000));
        assertFalse(l_details.isColorChartEntry());
        assertEquals("FF8000", l_details.getCode());
        assertEquals("orange", l_details.getDisplayName());
        // The code is padded to six digits: new Color(10) gives 00000A.
        assertEquals("00000A", ColorDetails.getDetails(new Color(10)).getCode());
        // A colour with no known name has a null display name.
        assertEquals(null, ColorDetails.getDetails(Color.GRAY).getDisplayName());
    }
}
