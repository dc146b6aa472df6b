package com.zalnerex.colorwheel_harmony.ui.model;

import java.awt.Color;
import java.awt.color.ColorSpace;

/**
 * One colour in four colour models, kept in step: sRGB, HSB, CIELab and CMYK. A change through
 * any model recomputes the sRGB value and from it the other models; the model that was set keeps
 * the values given. HSB hue is in degrees (0..360), saturation and brightness in percent; Lab is
 * in the units of the Lab colour space; CMYK is in percent of the CMYK profile's space.
 */
public class ColorPickerModel {

    private final ColorSpace labSpace;
    private final ColorSpace cmykSpace;
    private final String cmykProfileName;

    private int rgb;
    private float[] hsb;
    private float[] lab;
    private float[] cmyk;

    /**
     * Creates the model, holding black.
     *
     * @param labSpace the CIELab colour space
     * @param cmykSpace the CMYK colour space of the chosen profile
     * @param cmykProfileName the name of the CMYK profile, shown to the user
     */
    public ColorPickerModel(ColorSpace labSpace, ColorSpace cmykSpace, String cmykProfileName) {
        this.labSpace = labSpace;
        this.cmykSpace = cmykSpace;
        this.cmykProfileName = cmykProfileName;
        setRGB(0);
    }

    /**
     * @return the name of the CMYK profile
     */
    public String getCMYKProfileName() {
        return cmykProfileName;
    }

    /**
     * @return the CIELab colour space, which gives the range of the Lab components
     */
    public ColorSpace getLabSpace() {
        return labSpace;
    }

    /**
     * @return the colour as an opaque sRGB value (0xffRRGGBB)
     */
    public int getRGB() {
        return rgb;
    }

    /**
     * Sets the colour by its sRGB value; the alpha bits are ignored.
     *
     * @param rgb the sRGB value (0xRRGGBB)
     */
    public void setRGB(int rgb) {
        set(new Color(rgb), null, null, null);
    }

    /**
     * @return hue (degrees), saturation and brightness (percent)
     */
    public float[] getHSB() {
        return hsb.clone();
    }

    /**
     * @param hsb hue (degrees), saturation and brightness (percent)
     */
    public void setHSB(float[] hsb) {
        set(new Color(Color.HSBtoRGB(hsb[0] / 360f, hsb[1] / 100f, hsb[2] / 100f)), hsb.clone(), null, null);
    }

    /**
     * @return L, a and b in the units of the Lab colour space
     */
    public float[] getLab() {
        return lab.clone();
    }

    /**
     * @param lab L, a and b in the units of the Lab colour space
     */
    public void setLab(float[] lab) {
        set(toColor(labSpace.toRGB(lab)), null, lab.clone(), null);
    }

    /**
     * @return cyan, magenta, yellow and black in percent
     */
    public float[] getCMYK() {
        return cmyk.clone();
    }

    /**
     * @param cmyk cyan, magenta, yellow and black in percent
     */
    public void setCMYK(float[] cmyk) {
        set(toColor(cmykSpace.toRGB(scale(cmyk, 0.01f))), null, null, cmyk.clone());
    }

    // stores the colour; the models not given (null) are computed from it
    private void set(Color color, float[] hsb, float[] lab, float[] cmyk) {
        final float[] l_rgb = color.getRGBColorComponents(null);
        this.rgb = color.getRGB();
        this.hsb = (hsb != null) ? hsb : toHSB(color);
        this.lab = (lab != null) ? lab : labSpace.fromRGB(l_rgb);
        this.cmyk = (cmyk != null) ? cmyk : scale(cmykSpace.fromRGB(l_rgb), 100f);
    }

    private static Color toColor(float[] rgb) {
        return new Color(clip(rgb[0]), clip(rgb[1]), clip(rgb[2]));
    }

    private static float clip(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    private static float[] toHSB(Color color) {
        final float[] l_hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
        return new float[] {l_hsb[0] * 360f, l_hsb[1] * 100f, l_hsb[2] * 100f};
    }

    private static float[] scale(float[] values, float factor) {
        final float[] l_values = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            l_values[i] = values[i] * factor;
        }
        return l_values;
    }
}
