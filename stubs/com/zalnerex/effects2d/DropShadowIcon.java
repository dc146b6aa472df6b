// Stand-in for the maker's effects library (com.zalnerex.effects2d): an Icon painting the soft,
// translucent shadow of a shape, moved by the light's direction and blurred with a box filter.
package com.zalnerex.effects2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.util.Arrays;

import javax.swing.Icon;

/**
 * The shadow of a shape. The shape's coordinates are relative to the point the icon is painted at.
 */
public class DropShadowIcon implements Icon {

    private static final int BLUR = 3;
    // Room around the shape: the blur spreads BLUR pixels, and the filter clears BLUR pixels at
    // the image's edges.
    private static final int PAD = BLUR * 2 + 1;

    private final BufferedImage image;
    private final int originX;
    private final int originY;

    private DropShadowIcon(Shape a_shape, Point2D a_direction, float a_opacity) {
        Rectangle l_bounds = a_shape.getBounds();
        image = new BufferedImage(l_bounds.width + PAD * 2, l_bounds.height + PAD * 2, BufferedImage.TYPE_INT_ARGB);
        Graphics2D l_g = image.createGraphics();
        l_g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        l_g.translate(PAD - l_bounds.x, PAD - l_bounds.y);
        l_g.setColor(new Color(0, 0, 0, Math.round(255 * a_opacity)));
        l_g.fill(a_shape);
        l_g.dispose();
        originX = l_bounds.x - PAD + (int) Math.round(a_direction.getX());
        originY = l_bounds.y - PAD + (int) Math.round(a_direction.getY());
        float[] l_weights = new float[BLUR * 2 + 1];
        Arrays.fill(l_weights, 1f / l_weights.length);
        BufferedImage l_blurred = new ConvolveOp(new Kernel(l_weights.length, 1, l_weights)).filter(image, null);
        new ConvolveOp(new Kernel(1, l_weights.length, l_weights)).filter(l_blurred, image);
    }

    /**
     * @param a_shape the shape casting the shadow
     * @param a_direction how far the shadow falls from the shape
     * @param a_opacity opacity of the shadow, 0 to 1
     */
    public static DropShadowIcon createDropShadow(Shape a_shape, Point2D a_direction, float a_opacity) {
        return new DropShadowIcon(a_shape, a_direction, a_opacity);
    }

    /**
     * The shadow of a shape drawn with an outline: the outline's width widens its verge.
     */
    public static DropShadowIcon createVergeShadow(Shape a_shape, Point2D a_direction, float a_opacity, float a_outlineWidth) {
        Area l_area = new Area(a_shape);
        l_area.add(new Area(new BasicStroke(a_outlineWidth).createStrokedShape(a_shape)));
        return new DropShadowIcon(l_area, a_direction, a_opacity);
    }

    @Override
    public void paintIcon(Component a_c, Graphics a_g, int a_x, int a_y) {
        a_g.drawImage(image, a_x + originX, a_y + originY, null);
    }

    @Override
    public int getIconWidth() {
        return image.getWidth();
    }

    @Override
    public int getIconHeight() {
        return image.getHeight();
    }
}
