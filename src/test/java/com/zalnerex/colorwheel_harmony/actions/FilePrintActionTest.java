/*
 * Prints each PagePrintable onto an in-memory image the size of a letter page and checks which
 * pixels received ink. The default PageFormat is letter with one-inch margins, so the imageable
 * area runs from 72 to 540 across and from 72 to 720 down. Page 0 must exist and page 1 must not.
 */
package com.zalnerex.colorwheel_harmony.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnerex.colorwheel_harmony.app_core.TestApplication;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import org.junit.jupiter.api.Test;

/**
 * The pages of File > Print and Print Image, on a letter page with one-inch margins.
 */
class FilePrintActionTest {

    /**
     * getRGB on a TYPE_INT_RGB image reports alpha FF, so white reads back as 0xFFFFFFFF, which is
     * -1.
     */
    private static final int WHITE = -1;
    /**
     * 612 by 792 is 8.5 by 11 inches at 72 points per inch, one pixel per point.
     */
    private final BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);

    /**
     * The page is cleared to white before each call, so any ink found afterwards comes from that
     * call alone.
     */
    private int print(final FilePrintAction.PagePrintable printable, final int index) {
        final Graphics2D l_g = page.createGraphics();
        l_g.setColor(java.awt.Color.WHITE);
        l_g.fillRect(0, 0, 612, 792);
        final int[] l_result = new int[1];
        TestApplication.onEdt(() -> l_result[0] = printable.print(l_g, new PageFormat(), index));
        l_g.dispose();
        return l_result[0];
    }

    @Test
    void imageIsScaledToThePage() {
        // a black image of 20 x 10 pixels fills the width: 468 x 234 points
        final FilePrintAction.PagePrintable l_printable =
                new FilePrintAction.PagePrintable(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB));
        assertEquals(Printable.PAGE_EXISTS, print(l_printable, 0));
        // The width is 540 - 72 = 468, a scale of 468 / 20 = 23.4, so the height is 10 × 23.4 =
        // 234; 460, 230 lies inside the image and 10, 240 lies below it.
        assertEquals(0xff000000, page.getRGB(72 + 460, 72 + 230));
        assertEquals(WHITE, page.getRGB(72 + 10, 72 + 240));
        // The margin stays blank.
        assertEquals(WHITE, page.getRGB(40, 40));
        assertEquals(Printable.NO_SUCH_PAGE, print(l_printable, 1));
    }

    @Test
    void paletteIsPrintedInTheImageableArea() {
        final FilePrintAction.PagePrintable l_printable = new FilePrintAction.PagePrintable(
                TestApplication.get().getMainWindow().getColorCombinePanel().colorPalette);
        assertEquals(Printable.PAGE_EXISTS, print(l_printable, 0));
        int l_inked = 0;
        // Samples every fourth pixel of the imageable area; more than 100 non-white samples count
        // as a printed palette.
        for (int y = 72; y < 720; y += 4) {
            for (int x = 72; x < 540; x += 4) {
                l_inked += (page.getRGB(x, y) != WHITE) ? 1 : 0;
            }
        }
        assertTrue(l_inked > 100);
        assertEquals(WHITE, page.getRGB(40, 40));
        assertEquals(Printable.NO_SUCH_PAGE, print(l_printable, 1));
    }
}
