package com.zalnerex.colorwheel_harmony.ui.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.geom.Point2D;

import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

/**
 * The look of the drop shadows: where they fall, how dark they are, and a border casting one.
 */
public abstract class AbstractDropShadowBorderFactory {

    private static final AbstractDropShadowBorderFactory INSTANCE = new AbstractDropShadowBorderFactory() {
    };

    /**
     * @return the factory of the program
     */
    public static AbstractDropShadowBorderFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @return how far a shadow falls from its shape, in pixels (right and down)
     */
    public Point2D getDropTranslate() {
        return new Point2D.Float(2, 3);
    }

    /**
     * @return the opacity of a shadow, 0 to 1
     */
    public float getOpacity() {
        return 0.35f;
    }

    /**
     * @return a border with a thin outline and a shadow on its right and lower side
     */
    public static Border createDropShadowBorder() {
        final Point2D l_translate = INSTANCE.getDropTranslate();
        final int l_dx = (int) l_translate.getX();
        final int l_dy = (int) l_translate.getY();
        final Color l_shadow = new Color(0, 0, 0, Math.round(255 * INSTANCE.getOpacity() / 2));
        return new AbstractBorder() {
            @Override
            public Insets getBorderInsets(Component a_c) {
                return new Insets(1, 1, 1 + l_dy, 1 + l_dx);
            }

            @Override
            public void paintBorder(Component a_c, Graphics a_g, int a_x, int a_y, int a_width, int a_height) {
                int l_w = a_width - l_dx;
                int l_h = a_height - l_dy;
                a_g.setColor(l_shadow);
                a_g.fillRect(a_x + l_w, a_y + l_dy, l_dx, l_h);
                a_g.fillRect(a_x + l_dx, a_y + l_h, l_w - l_dx, l_dy);
                a_g.setColor(Color.gray);
                a_g.drawRect(a_x, a_y, l_w - 1, l_h - 1);
            }
        };
    }
}
