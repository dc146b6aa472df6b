/*
 * Tests the colour wheel view by sending mouse events at points computed from its geometry. setUp
 * builds a twelve-sector wheel with a complementary scheme, wires a controller whose produced
 * colours land in sampled, and paints once into an off-screen image before any event is sent. at
 * turns an angle and a stripe index into a point halfway between that stripe's circle and the next
 * one. drag presses, moves in four equal steps and releases, all on stripe 2. The tests check that
 * a click samples only enabled sectors and that a drag turns the wheel by whole sectors.
 */
package com.zalnerex.colorwheel_harmony.ui.swing.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zalnerex.color_combine.controller.impl.DefaultColorWheelController;
import com.zalnerex.color_combine.model.ColorSpectrum;
import com.zalnerex.color_combine.model.ColorWheel;
import com.zalnerex.color_combine.model.color_schemes.ComplementaryColorScheme;
import com.zalnerex.color_combine.model.color_tuners.DefaultColorWheelVariateColorTuner;
import com.zalnerex.colorwheel_harmony.app_core.StringTable;
import com.zalnerex.colorwheel_harmony.model.RYBColors;
import com.zalnerex.colorwheel_harmony.ui.swing.AbstractColorWheelSkinFactory;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.util.Locale;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J18: turn the wheel by dragging, sample a stripe by clicking. */
class JxColorWheelTest {

    private ColorWheel wheel;
    private DefaultColorWheelController controller;
    private JxColorWheel view;
    /**
     * The last colour the controller produced, or null when a click produced none.
     */
    private Color sampled;

    @BeforeEach
    void setUp() {
        StringTable.createInstance(Locale.ENGLISH);
        wheel = new ColorWheel(new ColorSpectrum(RYBColors.DEFAULT_SPECTRUM, RYBColors.COLOR_NAMES,
                new DefaultColorWheelVariateColorTuner()));
        wheel.setColorScheme(new ComplementaryColorScheme(12));
        controller = new DefaultColorWheelController();
        controller.setModel(wheel);
        controller.addColorProduceListener(e -> sampled = e.getColor());
        view = new JxColorWheel(AbstractColorWheelSkinFactory.createDefaultColorWheelSkin(), new Point(2, 3), 0.3f);
        view.setModel(wheel);
        view.setController(controller);
        view.setSize(view.getPreferredSize());
        view.paint(new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_ARGB).createGraphics());
    }

    // The point in the middle of the stripe, or of the ring at the radius, at the angle.
    private Point at(double a_angle, int a_stripe) {
        Ellipse2D l_in = view.getGeometry().getCircle(a_stripe);
        // Averages the diameters of the stripe's circle and the next and halves the result, giving
        // the mid radius; widths 100 and 140 give 60.
        double l_radius = (l_in.getWidth() + view.getGeometry().getCircle(a_stripe + 1).getWidth()) / 4;
        Point l_origin = view.getWheelOrigin();
        // y is subtracted because screen y grows downwards, so angles run counter-clockwise as in
        // mathematics.
        return new Point((int) (l_origin.x + l_in.getCenterX() + l_radius * Math.cos(Math.toRadians(a_angle))),
                (int) (l_origin.y + l_in.getCenterY() - l_radius * Math.sin(Math.toRadians(a_angle))));
    }

    private void mouse(int a_id, Point a_p) {
        view.dispatchEvent(new MouseEvent(view, a_id, 0, 0, a_p.x, a_p.y, 1, false, MouseEvent.BUTTON1));
    }

    private void drag(double a_from, double a_to) {
        mouse(MouseEvent.MOUSE_PRESSED, at(a_from, 2));
        for (int i = 1; i <= 4; i++) {
            mouse(MouseEvent.MOUSE_DRAGGED, at(a_from + (a_to - a_from) * i / 4, 2));
        }
        mouse(MouseEvent.MOUSE_RELEASED, at(a_to, 2));
    }

    @Test
    void clickSamplesTheStripeOfAnEnabledSectorOnly() {
        double l_start = view.getGeometry().getAngleStart();
        int l_enabled = 0;
        // Finds the first sector the scheme enables; the loop has no upper bound and relies on at
        // least one sector being enabled.
        while (!wheel.isSectorEnabled(l_enabled)) {
            l_enabled++;
        }
        // Each of the twelve sectors spans 360 / 12 = 30 degrees from the angle start, and +15
        // aims at the middle of the sector.
        mouse(MouseEvent.MOUSE_CLICKED, at(l_start + l_enabled * 30 + 15, 1));
        assertEquals(wheel.getVariationColor(l_enabled, 1), sampled);

        sampled = null;
        // The sector after the enabled one, with 11 wrapping to 0, is expected to be disabled, so
        // a click there must produce nothing.
        int l_disabled = (l_enabled + 1) % 12;
        mouse(MouseEvent.MOUSE_CLICKED, at(l_start + l_disabled * 30 + 15, 3));
        assertNull(sampled);
    }

    @Test
    void dragTurnsTheWheelBothWaysAndRectifies() {
        drag(100, 140);
        // 40 degrees: one sector turned, the 10 left over (a third of a sector) snap forward.
        assertEquals(2, wheel.getIndex0());
        // The controller's rotation is expected to be 75 degrees, written as 2 * 30 + 15.
        assertEquals(2 * 30 + 15, controller.getRotate(), 0.001);

        drag(140, 60);
        // 80 degrees back: two sectors, the 20 left over snap on backwards.
        assertEquals(11, wheel.getIndex0());
        // Sector indices run from 0 to 11, so 12 must be rejected.
        assertThrows(RuntimeException.class, () -> wheel.setIndex0(12));
        // Painting again before angleStart is read makes the geometry reflect the turn made by the
        // drag.
        view.paint(new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_ARGB).createGraphics());
        assertEquals(11 * 30 + 15, view.getGeometry().getAngleStart(), 0.001);
    }
}
