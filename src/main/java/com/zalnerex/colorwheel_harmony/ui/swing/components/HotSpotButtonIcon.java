/*
 * Draws a fixed-size rectangle outline in one color, fully opaque while the icon is active and at
 * alpha 64 while it is not. It also stores a region index that starts at -1, and corner arc sizes
 * of a quarter of the height. Subclasses can read and override these through the protected
 * getters. Here the hit test reports region 0 for every point.
 */
package com.zalnerex.colorwheel_harmony.ui.swing.components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.Icon;

public class HotSpotButtonIcon implements Icon {
    private int width, height;
    private boolean active;
    private int activeRegion;
    private final Color color;
    private int arcw, arch;

    public HotSpotButtonIcon(int width, int height, Color color) {
        this.width = width;
        this.height = height;
        this.color = color;
        this.active = false;
        // Integer division gives the corner arc size, so a height of 30 gives arcs of 7 and any
        // height below 4 gives 0.
        this.arcw = this.arch = (height / 4);
        this.activeRegion = -1;
    }

    protected Stroke getStroke() {
        return new BasicStroke(1.25f);
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public int getIconHeight() {
        return height;
    }

    protected int getArcWidth() {
        return arcw;
    }

    protected int getArcHeight() {
        return arch;
    }

    public Color getColor() {
        return color;
    }

    public void setActive(boolean flag) {
        this.active = flag;
    }

    public boolean isActive() {
        return active;
    }

    public void setActiveRegion(int index) {
        activeRegion = index;
    }

    public int getActiveRegion() {
        return activeRegion;
    }

    /**
     * Returns 0 for any point. Subclasses that split the icon into regions override this method.
     */
    public int getHotSpotRegion(int x, int y) {
        return 0;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Painting uses a copy of the Graphics object, so the color change does not affect the
        // caller's context. The copy is released by dispose at the end.
        Graphics2D graphics = (Graphics2D) g.create();

        Color paintColor = isActive() ? color : createTranslucentColor(color);
        graphics.setColor(paintColor);
        // drawRect covers width+1 by height+1 pixels, so subtracting 1 keeps the outline inside
        // the icon's reported size.
        graphics.drawRect(x, y, width - 1, height - 1);

        graphics.dispose();
    }

    protected Color createTranslucentColor(Color color) {
        // Alpha 64 out of 255 gives about 25% opacity. Any alpha already in the source color is
        // replaced.
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), 64);
    }
}
