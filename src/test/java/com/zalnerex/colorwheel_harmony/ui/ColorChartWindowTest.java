/*
 * Builds a ColorChartWindow with two small charts and a ColorSetter that stores the colour it
 * gets, then dispatches synthetic clicks on its entry list. The second test opens the running
 * program's chart window through its view action and clicks a bundled entry. All Swing work runs
 * inside TestApplication.onEdt, and each click is a single MOUSE_CLICKED event with no press or
 * release.
 */
package com.zalnerex.colorwheel_harmony.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnerex.color_chart.ColorChart;
import com.zalnerex.color_chart.ColorChartEntry;
import com.zalnerex.colorwheel_harmony.app_core.ColorWheelHarmonyApplication;
import com.zalnerex.colorwheel_harmony.app_core.StringTable;
import com.zalnerex.colorwheel_harmony.app_core.TestApplication;
import com.zalnerex.colorwheel_harmony.model.ColorSetter;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

/**
 * J26: the colour chart window sets the clicked entry's colour.
 */
class ColorChartWindowTest {

    /**
     * The setter writes this and the assertions read it, both on the event thread.
     */
    private Color picked;

    @Test
    void clickOnAnEntrySetsItsColourThroughTheSetter() {
        StringTable.createInstance(Locale.US);
        final ColorChart l_css = new ColorChart("test.css", "CSS");
        // The test expects entries to be listed in the order they were added, so row 1 is teal.
        l_css.addEntry("red", "Red", 0xff0000);
        final ColorChartEntry l_teal = l_css.addEntry("teal", "Teal", 0x008080);
        final ColorChart l_other = new ColorChart("test.other", "Other");
        final ColorChartEntry l_gold = l_other.addEntry("G1", "Gold", 0xffd700);

        TestApplication.onEdt(() -> {
            final ColorChartWindow l_window = new ColorChartWindow();
            l_window.setColorCharts(List.of(l_css, l_other));
            l_window.setColorSetter(new ColorSetter(null) {
                @Override
                public void setColor(Color color) {
                    picked = color;
                }
            });
            final JList<?> l_list = TestApplication.find(l_window, JList.class, c -> true);
            click(l_list, 1);
            assertEquals(l_teal.getColor(), picked);

            // a click on the empty space below the last entry sets nothing
            picked = null;
            final Rectangle l_last = l_list.getCellBounds(1, 1);
            // Two cell heights below the top of the last row lands past the list's two entries, on
            // empty space.
            clickAt(l_list, l_last.x + 2, l_last.y + 2 * l_last.height);
            assertNull(picked);

            // choosing the other chart lists its entries
            TestApplication.find(l_window, JComboBox.class, c -> true).setSelectedIndex(1);
            // Selecting the second chart refills the same JList found above, so l_list is not
            // looked up again.
            click(l_list, 0);
            assertEquals(l_gold.getColor(), picked);
            l_window.dispose();
        });
    }

    @Test
    void chartWindowOfTheStartedProgramSetsTheColour() {
        final ColorWheelHarmonyApplication l_app = TestApplication.get();
        TestApplication.onEdt(() -> {
            l_app.getAction("action.view.color_chart_window").actionPerformed(
                    new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "action.view.color_chart_window"));
            final ColorChartWindow l_window = l_app.getMainWindow().getColorChartWindow();
            assertTrue(l_window.isShowing());
            final JList<?> l_list = TestApplication.find(l_window, JList.class, c -> true);
            // More than two rows ensures that row 2, used next, exists.
            assertTrue(l_list.getModel().getSize() > 2, "the bundled chart's entries are listed");

            final ColorChartEntry l_entry = (ColorChartEntry) l_list.getModel().getElementAt(2);
            click(l_list, 2);
            // RGB ints are compared, so the check holds whatever Color class the toolkit returns.
            assertEquals(l_entry.getColor().getRGB(), l_app.getColorCombineToolkit().getColor().getRGB());
            // The main window hands out this chart window, so the test only hides it.
            l_window.setVisible(false);
        });
    }

    private static void click(JList<?> list, int index) {
        final Rectangle l_cell = list.getCellBounds(index, index);
        // Clicks 2 pixels in from the left edge, at the cell's vertical middle.
        clickAt(list, l_cell.x + 2, l_cell.y + l_cell.height / 2);
    }

    private static void clickAt(JList<?> list, int x, int y) {
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                x, y, 1, false, MouseEvent.BUTTON1));
    }
}
