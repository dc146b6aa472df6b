package com.zalnerex.colorwheel_harmony.actions;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Captures the whole screen into the image colour picker. The main window is iconified while the
 * screen is captured.
 */
public class ToolsCaptureScreenAction extends AbstractApplicationAction {

    private static final String STR_NOT_SUPPORTED = "dialog.capture_screen.not_supported";
    private static final String STR_ERROR = "dialog.capture_screen.error";
    /** The delay before the capture when the settings ask for one. */
    static final long DELAY_MILLIS = 2000;

    /**
     * Creates new ToolsCaptureScreenAction.
     */
    public ToolsCaptureScreenAction() {
        super(getString("action.tools.capture_screen"), "action.tools.capture_screen");
    }

    /**
     * Captures the whole screen after the delay, on a thread of its own. The observer then gets,
     * on the event thread, the image with {@link ImageObserver#ALLBITS}, or a null image with
     * {@link ImageObserver#ERROR} | {@link ImageObserver#ABORT} when the capture failed.
     *
     * @param observer told of the captured image
     * @param delayMillis the delay before the capture, in milliseconds
     * @throws AWTException when the platform does not allow capturing the screen
     */
    public static void captureScreen(final ImageObserver observer, final long delayMillis) throws AWTException {
        final Robot l_robot = new Robot();
        final Thread l_thread = new Thread(() -> {
            try {
                Thread.sleep(delayMillis);
                // let the window changes asked for before the capture take effect
                l_robot.waitForIdle();
                final BufferedImage l_image = l_robot.createScreenCapture(
                        new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
                SwingUtilities.invokeLater(() -> observer.imageUpdate(l_image, ImageObserver.ALLBITS, 0, 0,
                        l_image.getWidth(), l_image.getHeight()));
            } catch (InterruptedException | RuntimeException ex) {
                Logger.getLogger(ToolsCaptureScreenAction.class.getName()).log(Level.SEVERE, null, ex);
                SwingUtilities.invokeLater(() -> observer.imageUpdate(null,
                        ImageObserver.ERROR | ImageObserver.ABORT, 0, 0, -1, -1));
            }
        }, "capture-screen");
        l_thread.setDaemon(true);
        l_thread.start();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        final JFrame l_window = getMainWindow();
        final int l_state = l_window.getExtendedState();
        l_window.setExtendedState(JFrame.ICONIFIED);
        final long l_delay = settings.getScreenCaptureDelayEnabled() ? DELAY_MILLIS : 0;
        try {
            captureScreen(new ImageObserver() {
                @Override
                public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
                    restoreWindow(l_window, l_state);
                    if (infoflags == ImageObserver.ALLBITS) {
                        colorCombineToolkit.setImage((BufferedImage) img);
                        getMainWindow().getColorCombinePanel().selectColorTool("mode.color_picker");
                    } else {
                        showErrorDialog(getString(STR_ERROR), null);
                    }
                    return false;
                }
            }, l_delay);
        } catch (AWTException ex) {
            Logger.getLogger(ToolsCaptureScreenAction.class.getName()).log(Level.SEVERE, null, ex);
            restoreWindow(l_window, l_state);
            showErrorDialog(getString(STR_NOT_SUPPORTED), null);
        }
    }

    // shows the iconified window again in its former state, in front
    private static void restoreWindow(JFrame window, int state) {
        window.setExtendedState(state & ~JFrame.ICONIFIED);
        window.toFront();
    }
}
