/*
 * Stand-in for the maker's colorimetry library (com.zalnerex.colorimetry): the CIE 1976 L*a*b*
 * colour space. It is relative to D50, the white of Java's CIEXYZ connection space, and converts
 * sRGB by the Bradford-adapted sRGB matrix.
 */
package com.zalnerex.colorimetry;

import java.awt.color.ColorSpace;

/**
 * The CIE 1976 L*a*b* colour space (D50). L is in 0..100, a and b in -128..127.
 */
public final class CIELab_ColorSpace extends ColorSpace {

    private static final long serialVersionUID = 1L;

    /** The D50 white point (X, Y, Z). */
    private static final double[] WHITE = {0.96422, 1.0, 0.82521};
    /** Linear sRGB to XYZ (D50). */
    private static final double[][] RGB_TO_XYZ = {
        {0.4360747, 0.3850649, 0.1430804},
        {0.2225045, 0.7168786, 0.0606169},
        {0.0139322, 0.0971045, 0.7141733}};
    /** XYZ (D50) to linear sRGB. */
    private static final double[][] XYZ_TO_RGB = {
        {3.1338561, -1.6168667, -0.4906146},
        {-0.9787684, 1.9161415, 0.0334540},
        {0.0719453, -0.2289914, 1.4052427}};
    private static final double EPSILON = 216.0 / 24389.0;
    private static final double KAPPA = 24389.0 / 27.0;

    private static final CIELab_ColorSpace INSTANCE = new CIELab_ColorSpace();

    private CIELab_ColorSpace() {
        super(TYPE_Lab, 3);
    }

    /**
     * @return the L*a*b* colour space
     */
    public static CIELab_ColorSpace getInstance() {
        return INSTANCE;
    }

    @Override
    public float[] toRGB(final float[] colorvalue) {
        final double[] l_rgb = multiply(XYZ_TO_RGB, toXYZ(colorvalue));
        final float[] l_result = new float[3];
        for (int i = 0; i < 3; i++) {
            final double l_v = l_rgb[i] <= 0.0031308 ? 12.92 * l_rgb[i] : 1.055 * Math.pow(l_rgb[i], 1 / 2.4) - 0.055;
            l_result[i] = (float) Math.max(0.0, Math.min(1.0, l_v));
        }
        return l_result;
    }

    @Override
    public float[] fromRGB(final float[] rgbvalue) {
        final double[] l_linear = new double[3];
        for (int i = 0; i < 3; i++) {
            final double l_v = rgbvalue[i];
            l_linear[i] = l_v <= 0.04045 ? l_v / 12.92 : Math.pow((l_v + 0.055) / 1.055, 2.4);
        }
        return fromXYZ(multiply(RGB_TO_XYZ, l_linear));
    }

    @Override
    public float[] toCIEXYZ(final float[] colorvalue) {
        final double[] l_xyz = toXYZ(colorvalue);
        return new float[] {(float) l_xyz[0], (float) l_xyz[1], (float) l_xyz[2]};
    }

    @Override
    public float[] fromCIEXYZ(final float[] colorvalue) {
        return fromXYZ(new double[] {colorvalue[0], colorvalue[1], colorvalue[2]});
    }

    /**
     * The component index is not checked: 0 gives 0 and any other index, even one outside 0..2,
     * gives -128 (getMaxValue likewise gives 100 or 127), whereas java.awt.color.ColorSpace's own
     * getMinValue and getMaxValue throw IllegalArgumentException for an index outside 0..2.
     */
    @Override
    public float getMinValue(final int component) {
        return component == 0 ? 0f : -128f;
    }

    @Override
    public float getMaxValue(final int component) {
        return component == 0 ? 100f : 127f;
    }

    private static float[] fromXYZ(final double[] xyz) {
        final double l_fx = f(xyz[0] / WHITE[0]);
        final double l_fy = f(xyz[1] / WHITE[1]);
        final double l_fz = f(xyz[2] / WHITE[2]);
        return new float[] {(float) (116 * l_fy - 16), (float) (500 * (l_fx - l_fy)), (float) (200 * (l_fy - l_fz))};
    }

    private static double[] toXYZ(final float[] lab) {
        final double l_fy = (lab[0] + 16) / 116.0;
        final double l_fx = l_fy + lab[1] / 500.0;
        final double l_fz = l_fy - lab[2] / 200.0;
        return new double[] {finv(l_fx) * WHITE[0], finv(l_fy) * WHITE[1], finv(l_fz) * WHITE[2]};
    }

    private static double f(final double t) {
        return t > EPSILON ? Math.cbrt(t) : (KAPPA * t + 16) / 116;
    }

    private static double finv(final double t) {
        final double l_t3 = t * t * t;
        return l_t3 > EPSILON ? l_t3 : (116 * t - 16) / KAPPA;
    }

    private static double[] multiply(final double[][] m, final double[] v) {
        final double[] l_result = new double[3];
        for (int i = 0; i < 3; i++) {
            l_result[i] = m[i][0] * v[0] + m[i][1] * v[1] + m[i][2] * v[2];
        }
        return l_result;
    }
}
