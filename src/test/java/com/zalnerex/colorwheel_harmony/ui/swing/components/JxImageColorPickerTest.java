/*
 * Tests the image colour picker, both its static extraction of sample colours and a colour pick in
 * the running test application. The stripes image has fixed pixel counts per colour, 5000 green,
 * 3000 red and 2000 blue, so the expected order by size is known. The second test writes the image
 * to a temporary PNG and loads it through the load-image action on the event thread. It then
 * checks the tool switch and the loaded image, presses on the picker and checks the picked colour.
 */
package com.zalnerex.colorwheel_harmony.ui.swing.components;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalnerex.colorwheel_harmony.actions.FileLoadImageAction;
import com.zalnerex.colorwheel_harmony.app_core.ColorWheelHarmonyApplication;
import com.zalnerex.colorwheel_harmony.app_core.TestApplication;
import com.zalnerex.colorwheel_harmony.ui.ColorCombinePanel;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JxImageColorPickerTest {

    /**
     * A mixed, non-primary green, so a match shows that the exact pixel colour came through.
     */
    private static final Color GREEN = new Color(20, 160, 40);

    // three vertical stripes: red 30 px, green 50 px, blue 20 px wide
    private static BufferedImage stripes() {
        final BufferedImage l_image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 100; x++) {
            // Columns 0 to 29 are red, 30 to 79 green and 80 to 99 blue, over all 100 rows.
            final Color l_color = (x < 30) ? Color.RED : (x < 80) ? GREEN : Color.BLUE;
            for (int y = 0; y < 100; y++) {
                l_image.setRGB(x, y, l_color.getRGB());
            }
        }
        return l_image;
    }

    @Test
    void samplesAreTheCardColoursLargestFirst() {
        assertArrayEquals(new Color[] {GREEN, Color.RED, Color.BLUE},
                JxImageColorPicker.extractSampleColors(stripes(), 16));
        // The second argument caps how many colours are returned: with 16 all three come back,
        // with 2 only two.
        assertEquals(2, JxImageColorPicker.extractSampleColors(stripes(), 2).length);
    }

    @Test
    void loadedImageIsShownAndAClickPicksItsColour(@TempDir Path dir) throws Exception {
        final File l_file = dir.resolve("stripes.png").toFile();
        ImageIO.write(stripes(), "png", l_file);
        final ColorWheelHarmonyApplication l_app = TestApplication.get();
        final ColorCombinePanel l_panel = l_app.getMainWindow().getColorCombinePanel();
        final JxImageColorPicker l_picker = l_panel.colorPicker;

        // The load and the validate both run on the event thread; validate lays out the window so
        // the picker has a size before the click below reads it.
        TestApplication.onEdt(() -> {
            ((FileLoadImageAction) l_app.getAction("action.file.load_image")).loadImage(l_file);
            l_app.getMainWindow().validate();
        });
        assertEquals("mode.color_picker", l_panel.getSelectedColorTool());
        assertEquals(100, l_app.getColorCombineToolkit().getImage().getWidth());

        // Half the picker's width falls in the green columns 30 to 79 when the image spans the
        // picker's width.
        TestApplication.onEdt(() -> l_picker.dispatchEvent(new MouseEvent(l_picker, MouseEvent.MOUSE_PRESSED,
                System.currentTimeMillis(), 0, l_picker.getWidth() / 2, l_picker.getHeight() / 3, 1, false,
                MouseEvent.BUTTON1)));
        assertEquals(GREEN, l_app.getColorCombineToolkit().getColor());
    }
}
