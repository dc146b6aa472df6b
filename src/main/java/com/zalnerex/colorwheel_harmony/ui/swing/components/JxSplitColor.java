package com.zalnerex.colorwheel_harmony.ui.swing.components;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;

/**
 * A swatch split in two halves: the background colour on the left, the foreground colour on the
 * right.
 */
public class JxSplitColor extends JComponent {

    private static final int UNIT = 16;

    private final int scale;

    /**
     * @param scale the height of the swatch in units of 16 pixels; the swatch is twice as wide
     */
    public JxSplitColor(int scale) {
        this.scale = scale;
    }

    @Override
    public Dimension getPreferredSize() {
        final Insets l_insets = getInsets();
        return new Dimension(2 * scale * UNIT + l_insets.left + l_insets.right,
                scale * UNIT + l_insets.top + l_insets.bottom);
    }

    @Override
    protected void paintComponent(Graphics g) {
        final Insets l_insets = getInsets();
        final int l_width = getWidth() - l_insets.left - l_insets.right;
        final int l_height = getHeight() - l_insets.top - l_insets.bottom;
        g.setColor(getBackground());
        g.fillRect(l_insets.left, l_insets.top, l_width / 2, l_height);
        g.setColor(getForeground());
        g.fillRect(l_insets.left + l_width / 2, l_insets.top, l_width - l_width / 2, l_height);
    }
}
