/*
 * Opens Tools > Options on the event thread while a helper thread waits for the modal dialog,
 * changes every option in it and presses OK or Cancel. The fields record the settings and the CMYK
 * profile in use when the test instance is created, so the assertions can compare against them and
 * the teardown can restore the settings. The helper walks the dialog's components in order: each
 * combo box moves to its next item, with the chosen index stored in the order the boxes are met,
 * and each check box is clicked once. The first combo box is taken to be the language and the
 * second the profile.
 */
package com.zalnerex.colorwheel_harmony.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalnerex.colorwheel_harmony.app_core.ApplicationSettings;
import com.zalnerex.colorwheel_harmony.app_core.TestApplication;
import com.zalnerex.colorwheel_harmony.model.ColorSpaceProvider;
import com.zalnerex.colorwheel_harmony.resources.HarmonyResources;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Tools > Options: OK applies the changed options, Cancel leaves them.
 */
class ToolsOptionsActionTest {

    /**
     * JUnit creates a new instance for each test, so these values are read afresh before each
     * dialog opens.
     */
    private final ApplicationSettings settings = TestApplication.get().getSettings();
    private final Locale language = settings.getLanguage();
    private final String profile = settings.getCMYKProfile();
    private final boolean delay = settings.getScreenCaptureDelayEnabled();
    /**
     * The profile the colour space provider uses at present, which Cancel must keep and OK must
     * switch.
     */
    private final String inUse = ColorSpaceProvider.getInstance().getCMYKProfile();
    /**
     * Room for two combo boxes, indexed by boxes in the order answer meets them.
     */
    private final int[] chosen = new int[2];
    private int boxes = 0;

    @AfterEach
    void tearDown() {
        // The application is shared, so the three settings are put back for later tests.
        settings.setLanguage(language);
        settings.setCMYKProfile(profile);
        settings.setScreenCaptureDelayEnabled(delay);
    }

    @Test
    void okAppliesTheOptions() {
        changeOptionsAndPress("OK");
        // chosen[0] indexes the supported locales, so the first combo box must list them in that
        // order.
        assertEquals(HarmonyResources.getSupportedLocales().get(chosen[0]), settings.getLanguage());
        final String l_profile = ColorSpaceProvider.getInstance().listCMYKProfiles().get(chosen[1]);
        assertEquals(l_profile, settings.getCMYKProfile());
        assertEquals(l_profile, ColorSpaceProvider.getInstance().getCMYKProfile());
        // The check box is clicked once, so OK stores the opposite of the earlier value.
        assertEquals(!delay, settings.getScreenCaptureDelayEnabled());
    }

    @Test
    void cancelChangesNothing() {
        changeOptionsAndPress("Cancel");
        assertEquals(language, settings.getLanguage());
        assertEquals(profile, settings.getCMYKProfile());
        assertEquals(inUse, ColorSpaceProvider.getInstance().getCMYKProfile());
        assertEquals(delay, settings.getScreenCaptureDelayEnabled());
    }

    /** A helper thread picks the next language and profile, toggles the delay and presses the button. */
    private void changeOptionsAndPress(final String button) {
        // Looks for a showing modal dialog every 50 ms, up to 200 times or about ten seconds, and
        // then gives up without answering.
        final Thread l_thread = new Thread(() -> {
            for (int i = 0; i < 200; i++) {
                for (final Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
                        // A modal dialog runs its own event loop, so this task runs while
                        // actionPerformed below is still blocked.
                        TestApplication.onEdt(() -> answer(w, button));
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        });
        // A daemon thread that is still waiting does not keep the JVM alive.
        l_thread.setDaemon(true);
        l_thread.start();
        // Returns only after the dialog closes, which happens when the helper presses the button.
        TestApplication.onEdt(() -> TestApplication.get().getAction("action.tools.options").actionPerformed(null));
    }

    private void answer(final Container container, final String button) {
        for (final Component c : container.getComponents()) {
            if (c instanceof JComboBox) {
                final JComboBox<?> l_box = (JComboBox<?>) c;
                // Moves to the next item and wraps after the last: with three items, index 2
                // becomes 0; with one item the choice stays the same.
                l_box.setSelectedIndex((l_box.getSelectedIndex() + 1) % l_box.getItemCount());
                chosen[boxes++] = l_box.getSelectedIndex();
            } else if (c instanceof JCheckBox) {
                ((JCheckBox) c).doClick();
            } else if (c instanceof JButton && button.equals(((JButton) c).getText())) {
                // the buttons come after the options in the dialog
                ((JButton) c).doClick();
            } else if (c instanceof Container) {
                // Recurses into nested panels, where the options sit.
                answer((Container) c, button);
            }
        }
    }
}
