package com.zalnerex.colorwheel_harmony.ui.swing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * The icons of the windows, drawn in code: a small colour wheel for the application and a sheet of
 * colour cards for the colour chart window, each in several sizes.
 */
public abstract class AbstractApplicationIconFactory {

    private static final int[] SIZES = {16, 32, 48};
    private static final int SECTORS = 12;

    private static final AbstractApplicationIconFactory INSTANCE = new AbstractApplicationIconFactory() {
    };

    /**
     * @return the factory of the program
     */
    public static AbstractApplicationIconFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @return the icons of the main window: a colour wheel of twelve hues
     */
    public List<Image> getApplicationIconImages() {
        final List<Image> l_images = new ArrayList<>();
        for (int l_size : SIZES) {
            final BufferedImage l_image = new BufferedImage(l_size, l_size, BufferedImage.TYPE_INT_ARGB);
            final Graphics2D l_g = createGraphics(l_image);
            for (int i = 0; i < SECTORS; i++) {
                l_g.setColor(Color.getHSBColor(i / (float) SECTORS, 1f, 1f));
                l_g.fillArc(0, 0, l_size - 1, l_size - 1, i * 360 / SECTORS, 360 / SECTORS + 1);
            }
            l_g.setColor(Color.white);
            l_g.fillOval(l_size / 3, l_size / 3, l_size - 2 * (l_size / 3), l_size - 2 * (l_size / 3));
            l_g.dispose();
            l_images.add(l_image);
        }
        return l_images;
    }

    /**
     * @return the icons of the colour chart window: two rows of three colour cards
     */
    public List<Image> getColorChartIconImages() {
        final List<Image> l_images = new ArrayList<>();
        for (int l_size : SIZES) {
            final BufferedImage l_image = new BufferedImage(l_size, l_size, BufferedImage.TYPE_INT_ARGB);
            final Graphics2D l_g = createGraphics(l_image);
            final int l_card = l_size / 3;
            for (int i = 0; i < 6; i++) {
                l_g.setColor(Color.getHSBColor(i / 6f, 0.8f, 0.9f));
                l_g.fillRect((i % 3) * l_card, (i / 3) * (l_size / 2), l_card - 1, l_size / 2 - 1);
            }
            l_g.dispose();
            l_images.add(l_image);
        }
        return l_images;
    }

    private static Graphics2D createGraphics(BufferedImage image) {
        final Graphics2D l_g = image.createGraphics();
        l_g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        return l_g;
    }
}
