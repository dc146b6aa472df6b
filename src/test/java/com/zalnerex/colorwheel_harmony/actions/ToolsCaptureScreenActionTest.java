/*
 * Checks the screen capture directly and through its menu action. The direct test passes an
 * ImageObserver, waits on a latch for its call, and checks the flags, the image width and the
 * thread the call ran on. The action test turns the capture delay off, triggers the action, polls
 * the toolkit for an image as wide as the screen and then expects the colour picker tool to be
 * selected.
 */
package com.zalnerex.colorwheel_harmony.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnerex.colorwheel_harmony.app_core.ColorWheelHarmonyApplication;
import com.zalnerex.colorwheel_harmony.app_core.TestApplication;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ToolsCaptureScreenActionTest {

    @Test
    void captureHandsTheWholeScreenWithAllBits() throws Exception {
        // The observer is called later on another thread, so the test waits here for up to ten
        // seconds.
        final CountDownLatch l_done = new CountDownLatch(1);
        // Slots: the flags, the image width, and 1 if the observer ran on the event thread.
        final int[] l_result = new int[3];
        ToolsCaptureScreenAction.captureScreen((img, flags, x, y, w, h) -> {
            l_result[0] = flags;
            l_result[1] = img.getWidth(null);
            l_result[2] = SwingUtilities.isEventDispatchThread() ? 1 : 0;
            l_done.countDown();
            // Returning false tells the image producer that no further updates are wanted.
            return false;
        }, 100);
        assertTrue(l_done.await(10, TimeUnit.SECONDS));
        final Dimension l_screen = Toolkit.getDefaultToolkit().getScreenSize();
        assertEquals(ImageObserver.ALLBITS, l_result[0]);
        assertEquals(l_screen.width, l_result[1]);
        assertEquals(1, l_result[2], "the observer runs on the event thread");
    }

    @Test
    void actionPutsTheCaptureIntoThePicker() throws Exception {
        final ColorWheelHarmonyApplication l_app = TestApplication.get();
        // The capture delay is turned off before the action reads the settings.
        l_app.getSettings().setScreenCaptureDelayEnabled(false);
        TestApplication.onEdt(() -> l_app.getAction("action.tools.capture_screen")
                .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null)));
        BufferedImage l_image = null;
        // Polls up to 100 times at 100 ms, ten seconds; an image of another width is treated as
        // not yet captured.
        for (int i = 0; i < 100 && l_image == null; i++) {
            Thread.sleep(100);
            l_image = l_app.getColorCombineToolkit().getImage();
            if (l_image != null && l_image.getWidth() != Toolkit.getDefaultToolkit().getScreenSize().width) {
                l_image = null;
            }
        }
        assertTrue(l_image != null);
        // An empty event task returns only after the events queued before it, such as the tool
        // switch, have run.
        TestApplication.onEdt(() -> { });
        assertEquals("mode.color_picker", l_app.getMainWindow().getColorCombinePanel().getSelectedColorTool());
    }
}
