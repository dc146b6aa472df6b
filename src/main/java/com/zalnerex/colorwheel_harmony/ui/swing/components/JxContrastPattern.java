package com.zalnerex.colorwheel_harmony.ui.swing.components;

import com.zalnerex.color_combine.model.ColorPalette;
import com.zalnerex.color_combine.view.ColorPalettePreview;
import com.zalnerex.colorwheel_harmony.model.ColorCombineToolkit;
import com.zalnerex.colorwheel_harmony.ui.ColorTool;
import com.zalnerex.colorwheel_harmony.ui.ColorToolbarPanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;

/**
 * The contrast pattern tool: a grid showing each colour of the palette against each other. The
 * cell in row r and column c is a square of colour c on a ground of colour r. While active it
 * follows the palette of the toolkit.
 */
public class JxContrastPattern extends JComponent implements ColorTool, ColorPalettePreview {

    private ColorCombineToolkit toolkit = null;
    private ColorPalette palette = null;

    /**
     * Puts the actions of the tool into its toolbar. The pattern has none of its own: the toolbar
     * keeps only the buttons it was given.
     *
     * @param toolbar the toolbar shown under the tool
     */
    public void putToolbarActions(ColorToolbarPanel toolbar) {
    }

    @Override
    public void activateTool(ColorCombineToolkit toolkit) {
        this.toolkit = toolkit;
        toolkit.addColorPalettePreview(this);
        setColorPalette(toolkit.getColorPalette());
    }

    @Override
    public void deactivateTool() {
        if (toolkit != null) {
            toolkit.removeColorPalettePreview(this);
            toolkit = null;
        }
        palette = null;
    }

    @Override
    public void setColorPalette(ColorPalette palette) {
        this.palette = palette;
        repaint();
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        repaint();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        final List<Color> l_colors = new ArrayList<>();
        if (palette != null) {
            for (Color c : palette) {
                if (c != null) {
                    l_colors.add(c);
                }
            }
        }
        final int l_count = l_colors.size();
        final Insets l_insets = getInsets();
        final int l_width = getWidth() - l_insets.left - l_insets.right;
        final int l_height = getHeight() - l_insets.top - l_insets.bottom;
        for (int r = 0; r < l_count; r++) {
            final int l_y = l_insets.top + r * l_height / l_count;
            final int l_h = l_insets.top + (r + 1) * l_height / l_count - l_y;
            for (int c = 0; c < l_count; c++) {
                final int l_x = l_insets.left + c * l_width / l_count;
                final int l_w = l_insets.left + (c + 1) * l_width / l_count - l_x;
                g.setColor(l_colors.get(r));
                g.fillRect(l_x, l_y, l_w, l_h);
                g.setColor(l_colors.get(c));
                g.fillRect(l_x + l_w / 3, l_y + l_h / 3, l_w - 2 * (l_w / 3), l_h - 2 * (l_h / 3));
            }
        }
    }
}
