/*
 * Checks that the gradient image of a GradientPanel runs from its first colour at the top left to
 * its second at the bottom right, mixes both in the middle, and that the gradient's name carries
 * the hex codes of both colours.
 */
package com.zalnerex.colorwheel_harmony.ui.swing.panels;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalnerex.colorwheel_harmony.app_core.StringTable;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.Locale;

import javax.swing.AbstractAction;

import org.junit.jupiter.api.Test;

class GradientPanelTest {

    @Test
    void gradientRunsFromTheFirstColourToTheSecond() {
        StringTable.createInstance(Locale.ENGLISH);
        final GradientPanel l_panel = new GradientPanel(new Color(255, 0, 16), new Color(0, 64, 255), new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });
        final BufferedImage l_image = l_panel.getGradientImage();
        final int l_last = l_image.getWidth() - 1;
        assertEquals(0xffff0010, l_image.getRGB(0, 0));
        assertEquals(0xff0040ff, l_image.getRGB(l_last, l_image.getHeight() - 1));
        // Halfway along, each channel lies between its end values: 255 and 0 give 128, 0 and 64
        // give 32, and 16 and 255 give 135.
        assertEquals(new Color(128, 32, 135).getRGB(), l_image.getRGB(l_last / 2, 0), "the middle mixes both");
        // The name is "gradient_" followed by the uppercase RRGGBB of each colour, joined by an
        // underscore.
        assertEquals("gradient_FF0010_0040FF", l_panel.getGradientName());
    }
}
