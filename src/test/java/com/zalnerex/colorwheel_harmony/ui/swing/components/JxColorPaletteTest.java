/*
 * Drives a palette view with synthetic mouse events and checks the selected index of its
 * five-colour palette model. setUp fills the model, attaches it to the view, installs a two-row,
 * four-column cell layout and lays the view out at its preferred size. click hits the centre of a
 * cell's bounds taken from that layout, and wheel sends a one-unit scroll at a fixed point. The
 * tests cover clicks on filled and empty cells, wheel wrapping, copying in a shorter palette and a
 * layout change that resets the selection.
 */
package com.zalnerex.colorwheel_harmony.ui.swing.components;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalnerex.color_combine.model.ColorPalette;
import com.zalnerex.colorwheel_harmony.ui.swing.layout.CellLayoutManager;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.Rectangle2D;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J22: select palette cards by click and mouse wheel. */
class JxColorPaletteTest {

    private ColorPalette palette;
    private JxColorPalette view;

    @BeforeEach
    void setUp() {
        palette = new ColorPalette(5);
        for (int i = 0; i < 5; i++) {
            palette.setColor(i, new Color(i * 50, 100, 200));
        }
        // As the main window does: null layout first, then the model, then the layout.
        view = new JxColorPalette(null);
        view.setModel(palette);
        view.setLayout(CellLayoutManager.create(CellLayoutManager.DEFAULT_2R4C));
        // The view is sized before doLayout, and the cell bounds that click reads come from that
        // layout.
        view.setSize(view.getPreferredSize());
        view.doLayout();
    }

    private void click(int a_cell) {
        Rectangle2D l_b = ((CellLayoutManager) view.getLayout()).getCellBounds(a_cell);
        Point l_p = new Point((int) l_b.getCenterX(), (int) l_b.getCenterY());
        // A single left-button click with no modifiers at the cell centre, truncated to whole
        // pixels.
        view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_CLICKED, 0, 0, l_p.x, l_p.y, 1, false, MouseEvent.BUTTON1));
    }

    private void wheel(int a_rotation) {
        // A unit-scroll wheel event at (10, 10) with scroll amount 1; the sign of the rotation
        // picks the direction.
        view.dispatchEvent(new MouseWheelEvent(view, MouseEvent.MOUSE_WHEEL, 0, 0, 10, 10, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, a_rotation));
    }

    @Test
    void clickSelectsACardHoldingAColour() {
        click(3);
        assertEquals(3, palette.getSelectedIndex());
        // Cell 6 lies past the palette's five colours.
        click(6);
        assertEquals(3, palette.getSelectedIndex());
    }

    @Test
    void mouseWheelStepsAndWrapsAroundTheColours() {
        click(4);
        // Starting on the last of five colours, index 4, a forward step wraps to 0 and a backward
        // step wraps back to 4.
        wheel(1);
        assertEquals(0, palette.getSelectedIndex());
        wheel(-1);
        assertEquals(4, palette.getSelectedIndex());
        wheel(-1);
        assertEquals(3, palette.getSelectedIndex());
    }

    @Test
    void aShorterPaletteCopiedInSelectsItsLastColour() {
        click(4);
        final ColorPalette l_short = new ColorPalette(3);
        l_short.setColor(2, Color.RED);
        // The selected index 4 lies past the three colours copied in, so the selection moves to
        // the last one, index 2.
        palette.setPalette(l_short);
        assertEquals(2, palette.getSelectedIndex());
        assertEquals(Color.RED, palette.getColor());
    }

    @Test
    void newLayoutSelectsTheFirstCard() {
        click(2);
        // The new layout has three cells, and setting it must reset the selection to the first
        // card even though card 2 was selected.
        view.setLayout(CellLayoutManager.create(CellLayoutManager.ARTISTIC_60X30X10));
        view.doLayout();
        assertEquals(0, palette.getSelectedIndex());
        click(2);
        assertEquals(2, palette.getSelectedIndex());
    }
}
