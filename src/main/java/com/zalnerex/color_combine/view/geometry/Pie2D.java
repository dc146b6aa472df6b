package com.zalnerex.color_combine.view.geometry;

import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

/**
 * Geometry of a colour wheel: the disc inside the frame (x, y, width, height), cut into sectors,
 * each sector cut into concentric stripes between the inner and the outer margin. As a Shape it is
 * the whole disc. Angles are in degrees, counter-clockwise from three o'clock as in Arc2D; sector
 * k starts at angleStart + k * extent. Stripe 0 is the innermost one.
 */
public class Pie2D extends Ellipse2D.Double {

    private final int sectors;
    private final int stripes;

    private double innerMargin;
    private double outerMargin;
    private double angleStart;

    /**
     * @param a_sectors number of sectors
     * @param a_stripes number of stripes of each sector
     */
    public Pie2D(double a_x, double a_y, double a_width, double a_height, int a_sectors, int a_stripes) {
        super(a_x, a_y, a_width, a_height);
        this.sectors = a_sectors;
        this.stripes = a_stripes;
        this.innerMargin = 0;
        this.outerMargin = 0;
        this.angleStart = 0;
    }

    /**
     * Sets the radius of the inner area, from the centre to the first stripe.
     */
    public void setInnerMargin(double a_margin) {
        this.innerMargin = a_margin;
    }

    /**
     * Sets the distance from the edge of the disc to the outer edge of the last stripe.
     */
    public void setOuterMargin(double a_margin) {
        this.outerMargin = a_margin;
    }

    public void setAngleStart(double a_angle) {
        this.angleStart = a_angle;
    }

    public double getAngleStart() {
        return angleStart;
    }

    public int getStripeCount() {
        return stripes;
    }

    /**
     * @return degrees per sector
     */
    public double getSectorExtent() {
        return 360.0 / sectors;
    }

    // Where the sector starts when sector 0 starts at a_angleStart.
    private double sectorStart(double a_angleStart, int a_sector) {
        return a_angleStart + a_sector * getSectorExtent();
    }

    // Radii of ring i (0 = inner edge of stripe 0, stripes = outer edge of the last stripe).
    private double radiusX(double a_ring) {
        return innerMargin + a_ring * (width / 2 - outerMargin - innerMargin) / stripes;
    }

    private double radiusY(double a_ring) {
        return innerMargin + a_ring * (height / 2 - outerMargin - innerMargin) / stripes;
    }

    private Rectangle2D ringFrame(double a_ring) {
        double l_rx = radiusX(a_ring);
        double l_ry = radiusY(a_ring);
        return new Rectangle2D.Double(getCenterX() - l_rx, getCenterY() - l_ry, l_rx * 2, l_ry * 2);
    }

    /**
     * @param a_ring 0 for the inner edge of stripe 0 up to getStripeCount() for the outer edge
     * @return the ellipse of that ring
     */
    public Ellipse2D getCircle(int a_ring) {
        Rectangle2D l_frame = ringFrame(a_ring);
        return new Ellipse2D.Double(l_frame.getX(), l_frame.getY(), l_frame.getWidth(), l_frame.getHeight());
    }

    /**
     * @return a new ellipse around the inner area (ring 0)
     */
    public Ellipse2D getInnerEllipse() {
        return getCircle(0);
    }

    /**
     * @return the separator line at the start of the sector, from ring 0 to the outer ring
     */
    public Shape getSegment(int a_sector) {
        double l_angle = Math.toRadians(sectorStart(angleStart, a_sector));
        double l_cos = Math.cos(l_angle);
        double l_sin = Math.sin(l_angle);
        double l_cx = getCenterX();
        double l_cy = getCenterY();
        return new Line2D.Double(l_cx + radiusX(0) * l_cos, l_cy - radiusY(0) * l_sin,
                l_cx + radiusX(stripes) * l_cos, l_cy - radiusY(stripes) * l_sin);
    }

    /**
     * @return the pie of the sector inside the inner area
     */
    public Shape getInnerSector(int a_sector) {
        return new Arc2D.Double(ringFrame(0), sectorStart(angleStart, a_sector), getSectorExtent(), Arc2D.PIE);
    }

    /**
     * @return the ring segment of the stripe in the sector
     */
    public Shape getStripe(int a_sector, int a_stripe) {
        double l_start = sectorStart(angleStart, a_sector);
        double l_extent = getSectorExtent();
        Path2D l_path = new Path2D.Double();
        l_path.append(new Arc2D.Double(ringFrame(a_stripe + 1), l_start, l_extent, Arc2D.OPEN), false);
        l_path.append(new Arc2D.Double(ringFrame(a_stripe), l_start + l_extent, -l_extent, Arc2D.OPEN), true);
        l_path.closePath();
        return l_path;
    }

    /**
     * @param a_index first sector of the slice
     * @param a_angleStart angle of sector 0 (instead of getAngleStart())
     * @param a_count number of sectors
     * @return the pie covering the sectors, reaching a little past the disc so that subtracting
     *         it from the disc leaves no sliver along the edge
     */
    public Shape getSlice(int a_index, double a_angleStart, int a_count) {
        Rectangle2D l_frame = new Rectangle2D.Double(getX() - width / 20, getY() - height / 20,
                width * 1.1, height * 1.1);
        return new Arc2D.Double(l_frame, sectorStart(a_angleStart, a_index),
                a_count * getSectorExtent(), Arc2D.PIE);
    }

    /**
     * Same as {@link #getStripeArc(int, int, float, double)} with getAngleStart().
     */
    public Shape getStripeArc(int a_sector, int a_stripe, float a_position) {
        return getStripeArc(a_sector, a_stripe, a_position, angleStart);
    }

    /**
     * An open arc across the stripe, the path of a text along it. It runs left to right as seen on
     * screen: clockwise in the upper half of the wheel, counter-clockwise in the lower half, so a
     * text laid on it stands upright.
     *
     * @param a_position where the arc runs, as a part of the stripe's width measured from the edge
     *                   under the text (the inner edge in the upper half, the outer one below)
     * @param a_angleStart angle of sector 0
     */
    public Shape getStripeArc(int a_sector, int a_stripe, float a_position, double a_angleStart) {
        double l_extent = getSectorExtent();
        double l_start = sectorStart(a_angleStart, a_sector);
        double l_middle = ((l_start + l_extent / 2) % 360 + 360) % 360;
        if (l_middle < 180) {
            return new Arc2D.Double(ringFrame(a_stripe + a_position), l_start + l_extent, -l_extent, Arc2D.OPEN);
        }
        return new Arc2D.Double(ringFrame(a_stripe + 1 - a_position), l_start, l_extent, Arc2D.OPEN);
    }

    /**
     * Finds the stripe under a point.
     *
     * @return x = sector, y = stripe (as ColorWheel.pointOf gives them), or null when the point
     *         lies outside the stripes
     */
    public Point stripeAt(double a_x, double a_y) {
        int l_stripe = -1;
        for (int i = 0; i < stripes && l_stripe < 0; i++) {
            if (getCircle(i + 1).contains(a_x, a_y) && !getCircle(i).contains(a_x, a_y)) {
                l_stripe = i;
            }
        }
        if (l_stripe < 0) {
            return null;
        }
        int l_sector = (int) (((angleOf(a_x, a_y) - angleStart) % 360 + 360) % 360 / getSectorExtent());
        return new Point(Math.min(l_sector, sectors - 1), l_stripe);
    }

    /**
     * @return the angle of the point around the centre, in degrees [0; 360) as Arc2D counts them
     */
    public double angleOf(double a_x, double a_y) {
        double l_angle = Math.toDegrees(Math.atan2(-(a_y - getCenterY()) / height,
                (a_x - getCenterX()) / width));
        return l_angle < 0 ? l_angle + 360 : l_angle;
    }
}
