package com.zalnerex.colorimetry;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.awt.color.ColorSpace;

import org.junit.jupiter.api.Test;

/**
 * CIELab conversions and the CIE colour differences against published values (D50 Lab, Bradford;
 * the first pair of Sharma, Wu and Dalal's CIEDE2000 test data).
 */
class ColourDifferenceTest {

    private final CIELab_ColorSpace lab = CIELab_ColorSpace.getInstance();

    @Test
    void labOfSRGBColoursAndBack() {
        assertArrayEquals(new float[] {54.29f, 80.81f, 69.89f}, lab.fromRGB(new float[] {1, 0, 0}), 0.01f);
        assertArrayEquals(new float[] {29.57f, 68.30f, -112.03f}, lab.fromRGB(new float[] {0, 0, 1}), 0.01f);
        assertArrayEquals(new float[] {53.59f, 0f, 0f}, lab.fromRGB(new Color(128, 128, 128).getRGBColorComponents(null)), 0.01f);
        assertArrayEquals(new float[] {1f, 128 / 255f, 0f}, lab.toRGB(new float[] {67.82f, 45.49f, 74.84f}), 0.001f);
        // through Java's CIEXYZ connection space, as ColorMatchingSystem converts
        final float[] l_xyz = ColorSpace.getInstance(ColorSpace.CS_sRGB).toCIEXYZ(new float[] {1, 0, 0});
        assertArrayEquals(new float[] {54.29f, 80.81f, 69.89f}, lab.fromCIEXYZ(l_xyz), 0.5f);
        assertArrayEquals(l_xyz, lab.toCIEXYZ(lab.fromCIEXYZ(l_xyz)), 0.0001f);
    }

    @Test
    void cie76AndCie94OfAKnownPair() {
        final float[] l_lab1 = {50f, 2.6772f, -79.7751f};
        final float[] l_lab2 = {50f, 0f, -82.7485f};
        assertEquals(4.0011f, CIE_ColourDifference.getInstance(1).delta(l_lab1, l_lab2), 0.0005f);
        assertEquals(1.3950f, CIE_ColourDifference.getInstance(2).delta(l_lab1, l_lab2), 0.0005f);
        assertEquals(0f, CIE_ColourDifference.getInstance(2).delta(Color.ORANGE, Color.ORANGE), 0.0001f);
        assertThrows(IllegalArgumentException.class, () -> CIE_ColourDifference.getInstance(3));
    }
}
