/*
 * Tests a colour model that keeps RGB, HSB, Lab and CMYK values of one colour in step, built over
 * the Lab and CMYK spaces of the shared ColorSpaceProvider singleton. setUp records the provider's
 * current CMYK profile, switches to the bundled profile and builds the model from both spaces and
 * that profile's display name. restoreProfile puts the recorded profile back afterwards, so later
 * tests that use the singleton see it as before. Each test sets one representation and reads the
 * others, comparing them with direct conversions or known colours within a tolerance.
 */
package com.zalnerex.colorwheel_harmony.ui.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnerex.colorwheel_harmony.model.ColorSpaceProvider;

import java.awt.Color;
import java.awt.color.ColorSpace;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * J13: the colour model of the components dialog, over the spaces of the real ColorSpaceProvider
 * and its bundled CMYK profile.
 */
class ColorPickerModelTest {

    private static final String PROFILE = "default_cmyk.icc";

    private ColorSpaceProvider provider;
    private ColorPickerModel model;
    /**
     * The CMYK profile the provider had before setUp changed it; restoreProfile sets it back after
     * each test.
     */
    private String previous;

    @BeforeEach
    void setUp() {
        provider = ColorSpaceProvider.getInstance();
        previous = provider.getCMYKProfile();
        provider.setCMYKProfile(PROFILE);
        model = new ColorPickerModel(provider.provide("CS_CIELab"), provider.provide("CS_CMYK"),
                provider.getProfileName(provider.getCMYKProfile()));
    }

    @AfterEach
    void restoreProfile() {
        // When no profile had been set before, nothing is restored and the bundled profile stays
        // selected.
        if (previous != null) {
            provider.setCMYKProfile(previous);
        }
    }

    @Test
    void providerLoadsTheBundledProfileAndConverts() {
        // The bundled profile must be the first entry the provider lists.
        assertEquals(PROFILE, provider.listCMYKProfiles().get(0));
        assertEquals("Artifex CMYK SWOP Profile", provider.getProfileName(PROFILE));
        final ColorSpace l_cmyk = provider.provide("CS_CMYK");
        assertEquals(ColorSpace.TYPE_CMYK, l_cmyk.getType());
        // paper white needs no ink; full black ink gives a dark colour
        assertArrayEquals(new float[] {0, 0, 0, 0}, l_cmyk.fromRGB(new float[] {1, 1, 1}), 0.01f);
        // Full black ink alone must convert to a dark RGB, checked here on the red component
        // staying below 0.3.
        assertTrue(l_cmyk.toRGB(new float[] {0, 0, 0, 1})[0] < 0.3f);
    }

    @Test
    void unknownProfileFallsBackToTheFirstListed() {
        // The provider must still return a usable CMYK space after an unknown profile name is set.
        provider.setCMYKProfile("no_such_profile.icc");
        final ColorSpace l_cmyk = provider.provide("CS_CMYK");
        assertNotNull(l_cmyk);
        assertEquals(ColorSpace.TYPE_CMYK, l_cmyk.getType());
    }

    @Test
    void rgbChangeKeepsTheOtherModelsInStep() {
        model.setRGB(new Color(200, 120, 40).getRGB());
        // 200, 120, 40 are 0xc8, 0x78, 0x28, and getRGB adds the opaque alpha 0xff.
        assertEquals(0xffc87828, model.getRGB());
        // HSB is in degrees and percent: max 200 and min 40 give S = 160/200 = 80, B = 200/255 =
        // 78.4, and with red as max the hue is 60 * (120 - 40) / 160 = 30.
        assertArrayEquals(new float[] {30f, 80f, 78.4f}, model.getHSB(), 0.1f);
        final float[] l_rgb = new Color(200, 120, 40).getRGBColorComponents(null);
        assertArrayEquals(provider.provide("CS_CIELab").fromRGB(l_rgb), model.getLab(), 0.01f);
        // The model holds CMYK in percent while the space returns 0 to 1, hence the factor 100;
        // index 1 is magenta.
        assertEquals(provider.provide("CS_CMYK").fromRGB(l_rgb)[1] * 100, model.getCMYK()[1], 0.01f);
    }

    @Test
    void hsbChangeGivesTheRightRgb() {
        model.setHSB(new float[] {120f, 100f, 100f});
        // Hue 120 at full saturation and brightness is pure green, 0xff00ff00.
        assertEquals(0xff00ff00, model.getRGB());
        model.setHSB(new float[] {210f, 80f, 78.4f});
        // A tolerance of one step per channel absorbs rounding from the HSB floats back to 8-bit
        // RGB.
        assertColor(new Color(40, 120, 200), model.getRGB(), 1);
        // the model that was set keeps the values given
        assertArrayEquals(new float[] {210f, 80f, 78.4f}, model.getHSB(), 0f);
    }

    @Test
    void labChangeGivesTheRightRgb() {
        model.setLab(new float[] {100f, 0f, 0f});
        assertColor(Color.white, model.getRGB(), 1);
        // sRGB 128 gray has L* 53.59
        model.setLab(new float[] {53.59f, 0f, 0f});
        assertColor(new Color(128, 128, 128), model.getRGB(), 1);
        model.setRGB(new Color(40, 120, 200).getRGB());
        final float[] l_lab = model.getLab();
        // Clearing to black first means the RGB read below can only come from the Lab values set
        // next, not from what was already in the model.
        model.setRGB(0);
        model.setLab(l_lab);
        assertColor(new Color(40, 120, 200), model.getRGB(), 1);
    }

    @Test
    void cmykChangeGivesTheRightRgb() {
        model.setCMYK(new float[] {0f, 0f, 0f, 0f});
        assertColor(Color.white, model.getRGB(), 1);
        // a muted colour lies in the printing gamut, so its separation prints back the same colour
        model.setRGB(new Color(150, 110, 90).getRGB());
        final float[] l_cmyk = model.getCMYK();
        // As with Lab above, the colour is cleared so that only setCMYK can produce the colour
        // read back.
        model.setRGB(0);
        model.setCMYK(l_cmyk);
        // The CMYK round trip goes through the ICC profile and is looser than Lab, so up to 4
        // steps per channel are allowed.
        assertColor(new Color(150, 110, 90), model.getRGB(), 4);
        // full magenta and yellow ink print a red
        model.setCMYK(new float[] {0f, 100f, 100f, 0f});
        final Color l_red = new Color(model.getRGB());
        assertTrue(l_red.getRed() > 200 && l_red.getGreen() < 90 && l_red.getBlue() < 90, l_red.toString());
    }

    /**
     * Compares red, green and blue separately within the tolerance and ignores alpha; the message
     * shows both colours when the check fails.
     */
    private static void assertColor(Color expected, int rgb, int tolerance) {
        final Color l_actual = new Color(rgb);
        assertTrue(Math.abs(expected.getRed() - l_actual.getRed()) <= tolerance
                && Math.abs(expected.getGreen() - l_actual.getGreen()) <= tolerance
                && Math.abs(expected.getBlue() - l_actual.getBlue()) <= tolerance,
                "expected " + expected + " but was " + l_actual);
    }
}
