package com.zalnerex.colorwheel_harmony.ui.swing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

/**
 * Makes the paint of a palette card holding no colour.
 */
public abstract class AbstractNoColorPaintFactory {

    private static final int TILE = 8;

    private AbstractNoColorPaintFactory() {
    }

    /**
     * @return a white paint with thin gray diagonal lines
     */
    public static Paint createNoColorPaint() {
        BufferedImage l_tile = new BufferedImage(TILE, TILE, BufferedImage.TYPE_INT_RGB);
        Graphics2D l_g = l_tile.createGraphics();
        l_g.setColor(Color.white);
        l_g.fillRect(0, 0, TILE, TILE);
        l_g.setColor(new Color(200, 200, 200));
        l_g.drawLine(0, TILE - 1, TILE - 1, 0);
        l_g.dispose();
        return new TexturePaint(l_tile, new Rectangle(0, 0, TILE, TILE));
    }
}
