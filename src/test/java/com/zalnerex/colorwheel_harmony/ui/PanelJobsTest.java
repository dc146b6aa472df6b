/*
 * Runs the main panel's jobs in the started program shared through TestApplication.get():
 * switching colour tools, painting the paint-button icons, the contrast pattern, palette layouts,
 * label toggles, clicks on the variation, gray and matching views, and a double-click that opens a
 * dialog. Most tests work on the event thread through onEdt. They act through menu items, actions
 * or synthetic MOUSE_CLICKED events from click and clickCell, then read the result back from the
 * toolkit, the settings or an off-screen render. The program is shared, so several tests put back
 * what they change, such as the colour tool or the matching colour space.
 */
package com.zalnerex.colorwheel_harmony.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnerex.color_combine.cms.ColorMatchingSystem;
import com.zalnerex.color_combine.model.ColorMixer;
import com.zalnerex.colorwheel_harmony.actions.FileOpenAction;
import com.zalnerex.colorwheel_harmony.actions.ViewCyclePaletteLayoutAction;
import com.zalnerex.colorwheel_harmony.actions.ViewSelectColorToolAction;
import com.zalnerex.colorwheel_harmony.actions.ViewSelectPaletteLayoutAction;
import com.zalnerex.colorwheel_harmony.app_core.ApplicationSettings;
import com.zalnerex.colorwheel_harmony.app_core.ColorWheelHarmonyApplication;
import com.zalnerex.colorwheel_harmony.app_core.StringTable;
import com.zalnerex.colorwheel_harmony.app_core.TestApplication;
import com.zalnerex.colorwheel_harmony.app_core.features.ColorChartsFeature;
import com.zalnerex.colorwheel_harmony.model.ColorCombineToolkit;
import com.zalnerex.colorwheel_harmony.ui.swing.components.HotSpotButtonIcon;
import com.zalnerex.colorwheel_harmony.ui.swing.components.JxContrastPattern;
import com.zalnerex.colorwheel_harmony.ui.swing.components.JxHotSpotButton;
import com.zalnerex.colorwheel_harmony.ui.swing.components.JxVariateColorTuner;
import com.zalnerex.colorwheel_harmony.ui.swing.icons.paint_buttons.PaintButtonColorTools;
import com.zalnerex.colorwheel_harmony.ui.swing.icons.paint_buttons.PaintButtonRGBY;
import com.zalnerex.colorwheel_harmony.ui.swing.layout.CellLayoutManager;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.color.ColorSpace;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.RepaintManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of the main panel (J19-J21, J23, J24, J27, J28) in the started program.
 */
class PanelJobsTest {

    /**
     * These point at the single running program, so any change a test makes outlives that test.
     */
    private final ColorWheelHarmonyApplication app = TestApplication.get();
    private final ColorCombineToolkit toolkit = app.getColorCombineToolkit();
    private final ColorCombinePanel panel = app.getMainWindow().getColorCombinePanel();

    @TempDir
    Path dir;

    @Test
    void j23SwitchToolsByMenuPaintButtonAndBack() {
        TestApplication.onEdt(() -> {
            // The loop ends on the colour wheel, so the button click below starts from there.
            for (String l_mode : new String[] {"mode.contrast_pattern", "mode.color_picker", "mode.color_wheel"}) {
                app.getMenuItem(ViewSelectColorToolAction.commandName(l_mode)).doClick();
                assertEquals(l_mode, panel.getSelectedColorTool());
            }
            // the third of the tools paint button is the contrast pattern
            final JxHotSpotButton l_button = TestApplication.find(panel, JxHotSpotButton.class,
                    b -> StringTable.get("component.color_wheel.menu.tooltip").equals(b.getToolTipText()));
            // Five sixths of the width is the middle of the button's third part, the contrast
            // pattern tool.
            click(l_button, l_button.getWidth() * 5 / 6, l_button.getHeight() / 2, 1);
            assertEquals("mode.contrast_pattern", panel.getSelectedColorTool());
            TestApplication.find(panel.contrastToolbar, AbstractButton.class,
                    b -> StringTable.get("view.home_button").equals(b.getText())).doClick();
            assertEquals("mode.color_wheel", panel.getSelectedColorTool());
        });
    }

    @Test
    void j16j23PaintButtonsDrawAtTheIconsPlace() {
        // painted lower down, as in a button with insets, the icons leave the rows above them empty
        for (HotSpotButtonIcon l_icon : new HotSpotButtonIcon[] {new PaintButtonRGBY(80, 20, Color.black, 0.45f),
                new PaintButtonColorTools(90, 20, Color.black)}) {
            // Each icon is painted into a 90×40 image at y = 20; rows 0 to 14 must stay fully
            // transparent, and rows 20 to 39 must hold some paint.
            final BufferedImage l_image = new BufferedImage(90, 40, BufferedImage.TYPE_INT_ARGB);
            final Graphics2D l_g = l_image.createGraphics();
            l_icon.paintIcon(null, l_g, 0, 20);
            l_g.dispose();
            assertTrue(Arrays.stream(l_image.getRGB(0, 0, 90, 15, null, 0, 90)).allMatch(p -> p == 0));
            assertFalse(Arrays.stream(l_image.getRGB(0, 20, 90, 20, null, 0, 90)).allMatch(p -> p == 0));
        }
    }

    @Test
    void j24ContrastPatternShowsThePaletteColours() {
        TestApplication.onEdt(() -> {
            for (int i = 0; i < toolkit.getColorPalette().size(); i++) {
                // Every entry gets a different colour: i = 3 gives (100, 140, 80), which magenta
                // replaces later.
                toolkit.setColor(i, new Color(10 + i * 30, 200 - i * 20, 50 + i * 10));
            }
            app.getAction(ViewSelectColorToolAction.commandName("mode.contrast_pattern")).actionPerformed(null);
            final JxContrastPattern l_pattern = TestApplication.find(panel, JxContrastPattern.class, p -> true);
            // a colour set while the pattern shows appears too
            toolkit.setColor(3, Color.MAGENTA);
            // Painted off screen, so the test sees what the pattern draws without relying on a
            // visible window.
            final BufferedImage l_image = render(l_pattern);
            for (Color c : toolkit.getColorPalette()) {
                // Every palette colour, magenta included, must show up in at least one pixel.
                assertTrue(contains(l_image, c), c.toString());
            }
            // Puts the shared panel back on the colour wheel.
            panel.selectColorTool("mode.color_wheel");
        });
    }

    @Test
    void j27ChooseAndStepThePaletteLayouts() throws Exception {
        // A native file with selection 6 and no colour lines.
        final File l_six = Files.writeString(dir.resolve("six.chp"), "CHP 1\nselected 6\n").toFile();
        TestApplication.onEdt(() -> {
            final String[] l_layouts = CellLayoutManager.LAYOUTS;
            final ApplicationSettings l_settings = app.getSettings();
            app.getMenuItem(ViewSelectPaletteLayoutAction.commandName(l_layouts[1])).doClick();
            assertLayout(l_layouts[1]);
            // stepping wraps around at both ends
            new ViewCyclePaletteLayoutAction(1).actionPerformed(null);
            // A step up from layouts[1] gave layouts[0]; the step down must give layouts[1] again.
            assertLayout(l_layouts[0]);
            new ViewCyclePaletteLayoutAction(-1).actionPerformed(null);
            assertLayout(l_layouts[1]);
            new ViewCyclePaletteLayoutAction(1).actionPerformed(null);
            assertEquals(l_layouts[0], l_settings.getColorPaletteLayout());
            // a palette opened while the artistic layout shows three cards has its selection on one of them
            new ViewCyclePaletteLayoutAction(1).actionPerformed(null);
            // Clears the changed flag first, so the open meets no unsaved changes.
            app.getDocumentManager().getSelectedDocument().setChanged(false);
            new FileOpenAction().openFile(l_six);
            // The file's selection 6 comes back as 0 under this layout.
            assertEquals(0, toolkit.getColorPaletteSelectedIndex());
            // One more step leaves layouts[0] selected.
            new ViewCyclePaletteLayoutAction(1).actionPerformed(null);
        });
    }

    /** Also checks that the palette is to be repainted with the layout, and marks it clean again. */
    private void assertLayout(String layout) {
        // The setting, the palette's layout manager and the ticked menu item must all agree.
        assertEquals(layout, app.getSettings().getColorPaletteLayout());
        assertEquals(layout, ((CellLayoutManager) panel.colorPalette.getLayout()).getName());
        assertTrue(app.getMenuItem(ViewSelectPaletteLayoutAction.commandName(layout)).isSelected());
        final RepaintManager l_repaint = RepaintManager.currentManager(panel.colorPalette);
        // A non-empty dirty region shows that a repaint was requested; marking the palette clean
        // lets the next call see a new request.
        assertFalse(l_repaint.getDirtyRegion(panel.colorPalette).isEmpty());
        l_repaint.markCompletelyClean(panel.colorPalette);
    }

    @Test
    void j28LabelTogglesAreSavedAndShown() {
        TestApplication.onEdt(() -> {
            for (String l_command : new String[] {"action.view.show_selected_color", "action.view.show_palette_colors"}) {
                final JMenuItem l_item = app.getMenuItem(l_command);
                // Each toggle is flipped and flipped back, and the palette is rendered before,
                // between and after.
                final boolean l_before = l_item.isSelected();
                final BufferedImage l_shown = render(panel.colorPalette);
                l_item.doClick();
                // a new settings object reads what the next start reads
                final ApplicationSettings l_saved = new ApplicationSettings("colorwheel_harmony");
                final boolean l_flag = l_command.endsWith("selected_color")
                        ? l_saved.getLabelSelectedColorEnabled() : l_saved.getLabelPaletteColorsEnabled();
                assertEquals(!l_before, l_flag, l_command);
                // The first click changes the rendering, and the second restores it pixel for
                // pixel.
                assertFalse(same(l_shown, render(panel.colorPalette)), l_command);
                l_item.doClick();
                assertTrue(same(l_shown, render(panel.colorPalette)), l_command);
            }
        });
    }

    @Test
    void j19j20ClickAVariationAndAGray() {
        TestApplication.onEdt(() -> {
            final Color l_color = new Color(40, 120, 200);
            toolkit.setColorPaletteSelectedIndex(7);
            toolkit.setColor(l_color);
            final JxVariateColorTuner l_tuner = panel.variateTuner;
            // The tuner is a 3×3 grid read row by row, so column 2 of row 1 is variation 1 * 3 + 2
            // = 5.
            final Color l_variation = l_tuner.getModel().getVariation(5);
            clickCell(l_tuner, 2, 1, 3, 3);
            assertEquals(l_variation, toolkit.getColor());

            toolkit.setColor(l_color);
            // The gray tuner is one row of ten cells; column 9 is variation 9.
            final Color l_gray = panel.grayscaleTuner.getModel().getVariation(9);
            clickCell(panel.grayscaleTuner, 9, 0, 10, 1);
            // Clicking a gray mixes it into the current colour instead of replacing it.
            assertEquals(ColorMixer.mix(l_color, l_gray), toolkit.getColor());
        });
    }

    @Test
    void j13DoubleClickInTheTunerEditsTheColour() throws InterruptedException {
        // the startup licence notice may still come up after get(): let it be answered first
        TestApplication.onEdt(() -> { });
        // The empty job lets earlier queued events run first; the loop then waits until no dialog
        // is showing.
        while (Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing())) {
            Thread.sleep(50);
        }
        // An array, so that the listener lambda can set it.
        final boolean[] l_opened = {false};
        // hierarchy events are dispatched at once when the dialog shows, not queued like WINDOW_OPENED
        final AWTEventListener l_listener = e -> l_opened[0] |= e.getSource() instanceof JDialog
                && ((JDialog) e.getSource()).isShowing();
        Toolkit.getDefaultToolkit().addAWTEventListener(l_listener, AWTEvent.HIERARCHY_EVENT_MASK);
        TestApplication.answerDialog("Cancel", null);
        // A click count of 2 at the tuner's centre makes the double-click.
        TestApplication.onEdt(() -> click(panel.variateTuner, panel.variateTuner.getWidth() / 2,
                panel.variateTuner.getHeight() / 2, 2));
        Toolkit.getDefaultToolkit().removeAWTEventListener(l_listener);
        assertTrue(l_opened[0]);
    }

    @Test
    void j21ClickApprovesTheMatchedColour() {
        TestApplication.onEdt(() -> {
            // Kept so the shared toolkit can get its colour space back at the end.
            final ColorSpace l_previous = toolkit.getColorMatchingColorSpace();
            final ColorChartsFeature l_charts = (ColorChartsFeature) app.getFeature(ColorChartsFeature.NAME);
            // Matches against the first chart of the colour charts feature.
            toolkit.setColorMatchingColorSpace(l_charts.getColorCharts().iterator().next());
            toolkit.setColorPaletteSelectedIndex(6);
            toolkit.setColor(new Color(90, 160, 30));
            final ColorMatchingSystem l_cms = toolkit.getColorMatchingSystem();
            // Setting a colour while a chart is the matching space arms matching with a sample.
            assertTrue(l_cms.isArmed());
            final Color l_sample = l_cms.getSampleColor();
            click(panel.colorMatching, panel.colorMatching.getWidth() / 2, panel.colorMatching.getHeight() / 2, 1);
            assertEquals(l_sample, toolkit.getColor());
            // Clicking the matching view sets the toolkit colour to the sample and disarms
            // matching.
            assertFalse(l_cms.isArmed());
            toolkit.setColorMatchingColorSpace(l_previous);
        });
    }

    /** Clicks the centre of the cell in the given column and row of a grid of cells. */
    private static void clickCell(JComponent grid, int column, int row, int columns, int rows) {
        final Insets l_insets = grid.getInsets();
        final int l_width = grid.getWidth() - l_insets.left - l_insets.right;
        final int l_height = grid.getHeight() - l_insets.top - l_insets.bottom;
        // The centre of cell c out of n across a width w is (2c + 1) * w / (2n): with w = 300 and
        // n = 3, column 2 is at 250, plus the left inset.
        click(grid, l_insets.left + (2 * column + 1) * l_width / (2 * columns),
                l_insets.top + (2 * row + 1) * l_height / (2 * rows), 1);
    }

    private static void click(Component c, int x, int y, int count) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, y, count,
                false, MouseEvent.BUTTON1));
    }

    private static BufferedImage render(JComponent c) {
        // TYPE_INT_RGB has no alpha, so unpainted pixels read as black.
        final BufferedImage l_image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        final Graphics2D l_g = l_image.createGraphics();
        c.paint(l_g);
        l_g.dispose();
        return l_image;
    }

    private static boolean contains(BufferedImage image, Color color) {
        final int[] l_pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        // Compares only the low 24 RGB bits, so alpha is ignored.
        return Arrays.stream(l_pixels).anyMatch(p -> (p & 0xFFFFFF) == (color.getRGB() & 0xFFFFFF));
    }

    private static boolean same(BufferedImage a, BufferedImage b) {
        // Images of different sizes give arrays of different lengths, so they never compare equal.
        return Arrays.equals(a.getRGB(0, 0, a.getWidth(), a.getHeight(), null, 0, a.getWidth()),
                b.getRGB(0, 0, b.getWidth(), b.getHeight(), null, 0, b.getWidth()));
    }
}
