/*
 * Drives colour matching and colour codes through the running application: commands are looked up
 * by name and run on the event thread, the first chart of the charts feature serves as the
 * matching chart, and every test ends by switching matching off. The tests check the selected menu
 * items and the remembered setting, approve a suggested match into the palette, load a chart file
 * and type colour codes into the input dialog.
 */
package com.zalnerex.colorwheel_harmony.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnerex.color_chart.ColorChart;
import com.zalnerex.color_combine.cms.ColorMatchingSystem;
import com.zalnerex.colorwheel_harmony.app_core.ColorWheelHarmonyApplication;
import com.zalnerex.colorwheel_harmony.app_core.TestApplication;
import com.zalnerex.colorwheel_harmony.app_core.features.ColorChartsFeature;
import com.zalnerex.colorwheel_harmony.model.ColorCombineToolkit;
import com.zalnerex.colorwheel_harmony.model.ColorDetails;

import java.awt.Color;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Colour matching and colour codes in the started program (J14, J21, J29, J30).
 */
class ColorChartActionsTest {

    private static final String NONE = ToolsSetColorMatchingNoneAction.ACTION_NAME;

    private final ColorWheelHarmonyApplication app = TestApplication.get();
    private final ColorCombineToolkit toolkit = app.getColorCombineToolkit();
    private final ColorChartsFeature feature = (ColorChartsFeature) app.getFeature(ColorChartsFeature.ID);
    /**
     * Relies on the order in which the feature yields its charts; the first must be the 139-entry
     * chart holding the code tomato that the tests expect.
     */
    private final ColorChart css = feature.getColorCharts().iterator().next();
    private final String cssCommand = ToolsSetMatchingColorChartAction.commandName(css.getName());

    private void run(String command) {
        // Runs the action with a null event, as the tests call the actions directly.
        app.getAction(command).actionPerformed(null);
    }

    private void select(int index, Color color) {
        TestApplication.onEdt(() -> {
            // Matching is switched on and the palette index chosen before the colour is set, so
            // the new colour lands in that entry and is matched against the chart.
            run(cssCommand);
            toolkit.setColorPaletteSelectedIndex(index);
            toolkit.setColor(color);
        });
    }

    private String code() {
        return ColorDetails.getDetails(toolkit.getColor()).getCode();
    }

    @AfterEach
    void matchNone() {
        TestApplication.onEdt(() -> run(NONE));
    }

    @Test
    void j29ChosenChartIsMatchedAndRemembered() {
        TestApplication.onEdt(() -> {
            run(cssCommand);
            assertSame(css, toolkit.getColorMatchingSystem().getColorSpace());
            assertEquals(css.getName(), app.getSettings().getMatchingColorSystem());
            assertTrue(app.getMenuItem(cssCommand).isSelected());
            assertEquals(139, css.getEntries().size());
            run(NONE);
            assertNull(toolkit.getColorMatchingSystem().getColorSpace());
            assertNull(app.getSettings().getMatchingColorSystem());
            assertTrue(app.getMenuItem(NONE).isSelected());
        });
    }

    @Test
    void j21ApprovedMatchGoesIntoThePaletteWithItsCode() {
        select(5, new Color(250, 100, 70));
        TestApplication.onEdt(() -> {
            final ColorMatchingSystem l_cms = toolkit.getColorMatchingSystem();
            assertEquals("tomato", ColorDetails.getDetails(l_cms.getSampleColor()).getCode());
            // Approving copies the suggested chart colour into the selected palette entry, which
            // the checks below then read.
            l_cms.approve();
        });
        assertEquals("tomato", code());
        assertEquals("Tomato", ColorDetails.getDetails(toolkit.getColor()).getDisplayName());
    }

    @Test
    void j30LoadedChartIsShownSelectedAndMatched(@TempDir Path dir) throws Exception {
        // Each line holds a code, a hex colour and a name separated by tabs; the file name without
        // its suffix becomes the menu text.
        final Path l_file = Files.writeString(dir.resolve("my_chart.txt"), "P1\t102030\tDeep\nP2\tF0E0D0\tPale\n");
        final FileLoadColorChartAction l_action = (FileLoadColorChartAction) app.getAction(FileLoadColorChartAction.ACTION_NAME);
        final ColorChart[] l_chart = new ColorChart[1];
        TestApplication.onEdt(() -> {
            try {
                l_chart[0] = l_action.loadColorChart(l_file.toFile());
            } catch (Exception ex) {
                // The lambda cannot throw the checked exceptions of loading, so they are rethrown
                // unchecked.
                throw new IllegalStateException(ex);
            }
            toolkit.setColorPaletteSelectedIndex(6);
            // (20, 30, 40) is far closer to P1 = (16, 32, 48) than to P2, so P1 is expected as the
            // sample.
            toolkit.setColor(new Color(20, 30, 40));
        });
        int l_slot = 0;
        // Finds the extra-chart slot the loaded chart went into; its command names the menu item
        // checked below.
        while (feature.getAdditionalColorChart(l_slot) != l_chart[0]) {
            l_slot++;
        }
        final JMenuItem l_item = app.getMenuItem(ToolsSetMatchingColorChartAction.commandName(l_slot));
        assertTrue(l_item.isVisible() && l_item.isSelected());
        assertEquals("my_chart", l_item.getText());
        assertSame(l_chart[0], toolkit.getColorMatchingColorSpace());
        assertEquals("P1", ColorDetails.getDetails(toolkit.getColorMatchingSystem().getSampleColor()).getCode());
        final Path l_bad = Files.writeString(dir.resolve("bad.txt"), "P1 102030 Deep\n");
        // Fields split by spaces instead of tabs must fail to parse.
        assertThrows(ParseException.class, () -> l_action.loadColorChart(l_bad.toFile()));
    }

    @Test
    void j14EnterColourCodeTakesHexAndChartCodeAndRejectsBadText() {
        select(7, Color.BLACK);
        enterCode("FF8000");
        assertEquals(new Color(0xFF8000), toolkit.getColor());
        assertEquals("FF8000", code());
        // Surrounding spaces and a capital letter are accepted; the code found is the chart's
        // lower-case tomato.
        enterCode(" Tomato ");
        assertEquals("tomato", code());

        TestApplication.answerDialog("OK", "not a colour");
        // The action is queued without waiting, because the error message is modal and the call
        // showing it does not return until the pane is closed; the test looks for it from its own
        // thread.
        SwingUtilities.invokeLater(() -> run(EditEnterColorCodeAction.ACTION_NAME));
        final JOptionPane l_error = waitForPane(JOptionPane.ERROR_MESSAGE);
        assertNotNull(l_error);
        // Setting the value closes the pane; the colour must stay as it was before the bad text.
        TestApplication.onEdt(() -> l_error.setValue(JOptionPane.OK_OPTION));
        assertEquals("tomato", code());
    }

    private void enterCode(String text) {
        TestApplication.answerDialog("OK", text);
        TestApplication.onEdt(() -> run(EditEnterColorCodeAction.ACTION_NAME));
    }

    // the option pane of the showing dialog of the message type, waited for up to 10 s
    private static JOptionPane waitForPane(int messageType) {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                // A dialog built by JOptionPane holds the pane as the only component of its
                // content pane; other dialogs fail the type check.
                final Object l_pane = (w instanceof JDialog && w.isShowing())
                        ? ((JDialog) w).getContentPane().getComponents()[0] : null;
                if (l_pane instanceof JOptionPane && ((JOptionPane) l_pane).getMessageType() == messageType) {
                    return (JOptionPane) l_pane;
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                // Restores the interrupt flag; each later sleep then throws at once, so the
                // remaining tries pass without waiting.
                Thread.currentThread().interrupt();
            }
        }
        // Null when no such pane showed in time; the caller asserts it is not null.
        return null;
    }
}
