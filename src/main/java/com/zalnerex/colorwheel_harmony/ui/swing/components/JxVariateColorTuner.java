package com.zalnerex.colorwheel_harmony.ui.swing.components;

import com.zalnerex.color_combine.controller.VariateColorTunerController;
import com.zalnerex.color_combine.events.ColorChangeListener;
import com.zalnerex.color_combine.model.VariateColorTuner;
import com.zalnerex.color_combine.view.VariateColorTunerView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.RoundRectangle2D;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

/**
 * Shows the variations of a {@link VariateColorTuner} as a grid of cells, row by row. A click on a
 * cell selects its variation and approves it; a double click runs the properties action.
 */
public class JxVariateColorTuner extends JComponent implements VariateColorTunerView {

    private static final int CELL_SIZE = 32;
    private static final int GAP = 4;
    private static final Color OUTLINE_COLOR = Color.gray;

    private final int rows;
    private final int columns;
    private final AbstractAction propertiesAction;
    private final ColorChangeListener colorChangeListener = e -> repaint();

    private VariateColorTuner model = null;
    private VariateColorTunerController controller = null;

    /**
     * @param rows the number of rows of cells
     * @param columns the number of columns, or 0 for one column per variation
     * @param propertiesAction the action run by a double click, or null
     */
    public JxVariateColorTuner(int rows, int columns, AbstractAction propertiesAction) {
        this.rows = rows;
        this.columns = columns;
        this.propertiesAction = propertiesAction;
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                final int l_index = cellAt(e.getX(), e.getY());
                if (l_index < 0 || controller == null) {
                    return;
                }
                if (e.getClickCount() == 1 && controller.getVariation(l_index) != null) {
                    controller.setSelectedIndex(l_index);
                    controller.approve();
                } else if (e.getClickCount() == 2 && propertiesAction != null) {
                    propertiesAction.actionPerformed(new ActionEvent(JxVariateColorTuner.this,
                            ActionEvent.ACTION_PERFORMED, null));
                }
            }
        });
    }

    @Override
    public void setModel(VariateColorTuner model) {
        this.model = model;
        revalidate();
        repaint();
    }

    @Override
    public VariateColorTuner getModel() {
        return model;
    }

    /**
     * Sets the controller the clicks go to; its colour changes repaint the cells.
     *
     * @param controller the controller of the tuner
     */
    public void setController(VariateColorTunerController controller) {
        if (this.controller != null) {
            this.controller.removeColorChangeListener(colorChangeListener);
        }
        this.controller = controller;
        if (controller != null) {
            controller.addColorChangeListener(colorChangeListener);
        }
        repaint();
    }

    @Override
    public VariateColorTunerController getController() {
        return controller;
    }

    private int getCellCount() {
        return (model != null) ? model.getVariationCount() : 0;
    }

    private int getColumnCount() {
        return (columns > 0) ? columns : Math.max(1, (getCellCount() + rows - 1) / rows);
    }

    /**
     * @return the index of the cell at the point, or -1 outside the cells
     */
    private int cellAt(int x, int y) {
        final Insets l_insets = getInsets();
        final int l_width = getWidth() - l_insets.left - l_insets.right;
        final int l_height = getHeight() - l_insets.top - l_insets.bottom;
        x -= l_insets.left;
        y -= l_insets.top;
        if (x < 0 || y < 0 || x >= l_width || y >= l_height) {
            return -1;
        }
        final int l_index = (y * rows / l_height) * getColumnCount() + x * getColumnCount() / l_width;
        return (l_index < getCellCount()) ? l_index : -1;
    }

    @Override
    public Dimension getPreferredSize() {
        final Insets l_insets = getInsets();
        return new Dimension(getColumnCount() * (CELL_SIZE + GAP) + GAP + l_insets.left + l_insets.right,
                rows * (CELL_SIZE + GAP) + GAP + l_insets.top + l_insets.bottom);
    }

    @Override
    protected void paintComponent(Graphics g) {
        final Graphics2D l_g = (Graphics2D) g.create();
        l_g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        final Insets l_insets = getInsets();
        final int l_columns = getColumnCount();
        final double l_width = (getWidth() - l_insets.left - l_insets.right) / (double) l_columns;
        final double l_height = (getHeight() - l_insets.top - l_insets.bottom) / (double) rows;
        for (int i = 0; i < getCellCount(); i++) {
            paintSwatch(l_g, l_insets.left + (i % l_columns) * l_width, l_insets.top + (i / l_columns) * l_height,
                    l_width, l_height, model.getVariation(i));
        }
        l_g.dispose();
    }

    /**
     * Paints a rounded swatch GAP / 2 inside the cell: filled with the colour (not for null) and
     * outlined.
     */
    static void paintSwatch(Graphics2D g, double x, double y, double width, double height, Color color) {
        final RoundRectangle2D l_swatch = new RoundRectangle2D.Double(x + GAP / 2.0, y + GAP / 2.0,
                width - GAP, height - GAP, GAP * 2, GAP * 2);
        if (color != null) {
            g.setColor(color);
            g.fill(l_swatch);
        }
        g.setColor(OUTLINE_COLOR);
        g.draw(l_swatch);
    }
}
