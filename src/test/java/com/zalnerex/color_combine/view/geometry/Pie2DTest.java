/*
 * Checks hit testing on a ring-shaped pie split into sectors and rings: the middle of every stripe
 * maps back to its (sector, ring) pair, turning the start angle shifts which sector lies under a
 * fixed point, and points in the hole or past the last ring hit no stripe.
 */
package com.zalnerex.color_combine.view.geometry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;

class Pie2DTest {

    // 200 x 200 at (10, 20): rings at radius 40, 52.5, 65, 77.5 and 90 around (110, 120).
    private static Pie2D createPie() {
        // Twelve sectors give 30 degrees each; four rings over radius 40 to 90 are (90 - 40) / 4 =
        // 12.5 wide each.
        Pie2D l_pie = new Pie2D(10, 20, 200, 200, 12, 4);
        l_pie.setInnerMargin(40);
        l_pie.setOuterMargin(10);
        return l_pie;
    }

    private static Point at(Pie2D a_pie, double a_angle, double a_radius) {
        double l_rad = Math.toRadians(a_angle);
        // Screen y grows downward, so y is subtracted and angles turn counterclockwise from the
        // positive x axis.
        return new Point((int) Math.round(110 + a_radius * Math.cos(l_rad)),
                (int) Math.round(120 - a_radius * Math.sin(l_rad)));
    }

    @Test
    void everyStripeCentreHitsItsStripe() {
        Pie2D l_pie = createPie();
        l_pie.setAngleStart(15);
        for (int k = 0; k < 12; k++) {
            for (int i = 0; i < 4; i++) {
                // Half a sector and half a ring past the start of each, e.g. k = 0, i = 0 gives 30
                // degrees at radius 46.25.
                Point l_p = at(l_pie, 15 + k * 30 + 15, 40 + 12.5 * i + 6.25);
                assertEquals(new Point(k, i), l_pie.stripeAt(l_p.x, l_p.y));
                assertTrue(l_pie.getStripe(k, i).contains(l_p));
            }
        }
    }

    @Test
    void rotationMovesTheSectorUnderAPoint() {
        Pie2D l_pie = createPie();
        Point l_p = at(l_pie, 45, 70);
        // With the default start, 45 degrees falls in sector 1 and radius 70 in ring (70 - 40) /
        // 12.5 = 2.4, so ring 2; with start 60 the point is 345 degrees on, in sector 11.
        assertEquals(new Point(1, 2), l_pie.stripeAt(l_p.x, l_p.y));
        l_pie.setAngleStart(30);
        assertEquals(new Point(0, 2), l_pie.stripeAt(l_p.x, l_p.y));
        l_pie.setAngleStart(60);
        assertEquals(new Point(11, 2), l_pie.stripeAt(l_p.x, l_p.y));
    }

    @Test
    void pointsOutsideTheStripesHitNothing() {
        Pie2D l_pie = createPie();
        Point l_hole = at(l_pie, 100, 30);
        Point l_rim = at(l_pie, 100, 95);
        assertNull(l_pie.stripeAt(l_hole.x, l_hole.y));
        assertNull(l_pie.stripeAt(l_rim.x, l_rim.y));
        assertTrue(l_pie.contains(l_rim));
        assertTrue(l_pie.getInnerSector(3).contains(at(l_pie, 105, 30)));
    }
}
