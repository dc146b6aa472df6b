/*
 * Tests the named cell layouts. Each test creates a layout by name, installs it on a panel sized
 * to the layout's preferred size and lays it out. It then checks the cell count, the shapes, the
 * bounds and hit-testing with cellAt; an unknown name must throw IllegalArgumentException.
 */
package com.zalnerex.colorwheel_harmony.ui.swing.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class CellLayoutManagerTest {

    private static CellLayoutManager layOut(String a_name) {
        CellLayoutManager l_layout = CellLayoutManager.create(a_name);
        JPanel l_panel = new JPanel(l_layout);
        // The panel gets its preferred size before layoutContainer so that the cells are laid out
        // over a real area.
        l_panel.setSize(l_layout.preferredLayoutSize(l_panel));
        l_layout.layoutContainer(l_panel);
        return l_layout;
    }

    private static Point centre(Rectangle2D a_bounds) {
        // Truncates the centre to whole pixels, which is the point cellAt is asked about.
        return new Point((int) a_bounds.getCenterX(), (int) a_bounds.getCenterY());
    }

    @Test
    void defaultLayoutHasTwoRowsOfFourEqualCells() {
        CellLayoutManager l_layout = layOut(CellLayoutManager.LAYOUTS[0]);
        assertEquals(8, l_layout.getCellCount());
        assertTrue(l_layout.isEqualShapes());
        for (int i = 0; i < 8; i++) {
            Rectangle2D l_bounds = l_layout.getCellBounds(i);
            assertEquals(l_layout.getCellBounds(0).getWidth(), l_bounds.getWidth());
            // Cell i shares its x with cell i % 4 of the first row and its y with the first cell
            // of its row, i / 4 * 4; for cell 6 that is cell 2 and cell 4.
            assertEquals(l_layout.getCellBounds(i % 4).getX(), l_bounds.getX());
            assertEquals(l_layout.getCellBounds(i / 4 * 4).getY(), l_bounds.getY());
            assertEquals(i, l_layout.cellAt(centre(l_bounds)));
        }
        // (1, 1) must fall outside every cell, so cellAt returns -1 there.
        assertEquals(-1, l_layout.cellAt(new Point(1, 1)));
    }

    @Test
    void artisticLayoutSplitsSixtyThirtyTen() {
        CellLayoutManager l_layout = layOut(CellLayoutManager.ARTISTIC_60X30X10);
        assertEquals(3, l_layout.getCellCount());
        assertFalse(l_layout.isEqualShapes());
        double[] l_areas = new double[3];
        for (int i = 0; i < 3; i++) {
            Rectangle2D l_bounds = l_layout.getCellBounds(i);
            l_areas[i] = l_bounds.getWidth() * l_bounds.getHeight();
            assertEquals(i, l_layout.cellAt(centre(l_bounds)));
        }
        // The areas must shrink from cell to cell, and the middle cell must be more than twice the
        // smallest.
        assertTrue(l_areas[0] > l_areas[1] && l_areas[1] > 2 * l_areas[2]);
        // The first cell is expected to be 1.5 times as wide as the second, within 0.1.
        assertEquals(1.5, l_layout.getCellBounds(0).getWidth() / l_layout.getCellBounds(1).getWidth(), 0.1);
    }

    @Test
    void unknownLayoutIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> CellLayoutManager.create("color_palette_layout.none"));
    }
}
