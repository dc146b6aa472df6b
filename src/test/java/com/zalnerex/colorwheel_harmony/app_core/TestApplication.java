package com.zalnerex.colorwheel_harmony.app_core;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: one started application per test JVM, and answers to the dialogs it shows.
 */
public final class TestApplication {

    private static ColorWheelHarmonyApplication app = null;

    private TestApplication() {
    }

    /**
     * @return the started application, its window shown and the startup notice answered
     */
    public static synchronized ColorWheelHarmonyApplication get() {
        if (app == null) {
            app = new ColorWheelHarmonyApplication();
            answerDialog("OK", null);
            app.run(new String[0]);
            for (int i = 0; i < 200 && !app.getMainWindow().isShowing(); i++) {
                sleep(50);
            }
            // the notice is shown by the same event task that shows the window
            onEdt(() -> { });
            for (int i = 0; i < 200 && findDialog(null) != null; i++) {
                sleep(50);
            }
        }
        return app;
    }

    /**
     * Answers the next modal dialog from a background thread.
     *
     * @param buttonText the text of the button to click
     * @param input the text to type into the dialog's first text field, or null
     */
    public static void answerDialog(final String buttonText, final String input) {
        final JDialog l_shown = findDialog(null);
        final Thread l_thread = new Thread(() -> {
            for (int i = 0; i < 200; i++) {
                final JDialog l_dialog = findDialog(l_shown);
                if (l_dialog != null) {
                    onEdt(() -> {
                        final JTextComponent l_field = find(l_dialog, JTextComponent.class, c -> true);
                        if (input != null && l_field != null) {
                            l_field.setText(input);
                        }
                        final AbstractButton l_button = find(l_dialog, AbstractButton.class, b -> buttonText.equals(b.getText()));
                        if (l_button != null) {
                            l_button.doClick();
                        } else {
                            l_dialog.dispose();
                        }
                    });
                    return;
                }
                sleep(50);
            }
        });
        l_thread.setDaemon(true);
        l_thread.start();
    }

    /**
     * Runs the code on the event thread and waits for it.
     *
     * @param code the code
     */
    public static void onEdt(final Runnable code) {
        if (SwingUtilities.isEventDispatchThread()) {
            code.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(code);
        } catch (InterruptedException | InvocationTargetException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static JDialog findDialog(final JDialog shown) {
        for (final Window w : Window.getWindows()) {
            if (w instanceof JDialog && w != shown && w.isShowing() && ((JDialog) w).isModal()) {
                return (JDialog) w;
            }
        }
        return null;
    }

    /**
     * @return the first component below the container of the type that passes the test, or null
     */
    public static <T extends Component> T find(final Container container, final Class<T> type,
            final Predicate<T> test) {
        for (final Component c : container.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                final T l_found = find((Container) c, type, test);
                if (l_found != null) {
                    return l_found;
                }
            }
        }
        return null;
    }

    private static void sleep(final long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }
}
