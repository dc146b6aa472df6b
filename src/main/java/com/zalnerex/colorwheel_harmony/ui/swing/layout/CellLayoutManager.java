package com.zalnerex.colorwheel_harmony.ui.swing.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * Lays out the cells of the palette (the cards, which are painted, not child components). Each
 * layout is a list of cell frames given as parts of the container's inner area; layoutContainer
 * turns them into the bounds of the cells.
 */
public class CellLayoutManager implements java.awt.LayoutManager {

    /** Two rows of four equal cells */
    public static final String DEFAULT_2R4C = "color_palette_layout.default_2r4c";
    /** One large cell for 60 % of the area, one for 30 % and one for 10 % */
    public static final String ARTISTIC_60X30X10 = "color_palette_layout.artistic_60x30x10";
    /** The names of the layouts, in the order of the View menu */
    public static final String[] LAYOUTS = {DEFAULT_2R4C, ARTISTIC_60X30X10};

    private static final int GAP = 10;
    private static final int MARGIN = 3;
    private static final int CELL_WIDTH = 112;
    private static final int CELL_HEIGHT = 72;

    private final String name;
    private final double[][] frames;
    private final boolean equalShapes;
    private final Rectangle2D[] bounds;

    private CellLayoutManager(String a_name, double[][] a_frames, boolean a_equalShapes) {
        this.name = a_name;
        this.frames = a_frames;
        this.equalShapes = a_equalShapes;
        this.bounds = new Rectangle2D[a_frames.length];
        for (int i = 0; i < bounds.length; i++) {
            bounds[i] = new Rectangle2D.Double();
        }
    }

    /**
     * @param a_name one of {@link #LAYOUTS}
     * @return a new layout of that name
     * @throws IllegalArgumentException for an unknown name
     */
    public static CellLayoutManager create(String a_name) {
        if (DEFAULT_2R4C.equals(a_name)) {
            double[][] l_frames = new double[8][];
            for (int i = 0; i < l_frames.length; i++) {
                l_frames[i] = new double[] {(i % 4) / 4.0, (i / 4) / 2.0, 1 / 4.0, 1 / 2.0};
            }
            return new CellLayoutManager(a_name, l_frames, true);
        }
        if (ARTISTIC_60X30X10.equals(a_name)) {
            // The left 60 % of the area; on the right, three quarters of the 40 % (30 % of the
            // area) above one quarter (10 %).
            return new CellLayoutManager(a_name, new double[][] {
                {0, 0, 0.6, 1}, {0.6, 0, 0.4, 0.75}, {0.6, 0.75, 0.4, 0.25}}, false);
        }
        throw new IllegalArgumentException("Unknown palette layout: " + a_name);
    }

    public String getName() {
        return name;
    }

    public int getCellCount() {
        return frames.length;
    }

    /**
     * @return the bounds of the cell after the last layoutContainer (empty before it)
     */
    public Rectangle2D getCellBounds(int a_index) {
        return bounds[a_index];
    }

    /**
     * @return true when all cells have the same size
     */
    public boolean isEqualShapes() {
        return equalShapes;
    }

    /**
     * @return the index of the cell holding the point, or -1
     */
    public int cellAt(Point a_point) {
        for (int i = 0; i < bounds.length; i++) {
            if (bounds[i].contains(a_point)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void layoutContainer(Container a_parent) {
        Insets l_insets = a_parent.getInsets();
        double l_x = l_insets.left + MARGIN;
        double l_y = l_insets.top + MARGIN;
        double l_width = a_parent.getWidth() - l_insets.left - l_insets.right - MARGIN * 2;
        double l_height = a_parent.getHeight() - l_insets.top - l_insets.bottom - MARGIN * 2;
        for (int i = 0; i < frames.length; i++) {
            double[] l_frame = frames[i];
            bounds[i].setRect(Math.round(l_x + l_frame[0] * l_width) + GAP / 2,
                    Math.round(l_y + l_frame[1] * l_height) + GAP / 2,
                    Math.max(0, (int) (l_frame[2] * l_width) - GAP),
                    Math.max(0, (int) (l_frame[3] * l_height) - GAP));
        }
    }

    /**
     * The same for every layout (room for two rows of four cards), so switching layouts keeps the
     * window's size.
     */
    @Override
    public Dimension preferredLayoutSize(Container a_parent) {
        Insets l_insets = a_parent.getInsets();
        return new Dimension((CELL_WIDTH + GAP) * 4 + MARGIN * 2 + l_insets.left + l_insets.right,
                (CELL_HEIGHT + GAP) * 2 + MARGIN * 2 + l_insets.top + l_insets.bottom);
    }

    @Override
    public Dimension minimumLayoutSize(Container a_parent) {
        return preferredLayoutSize(a_parent);
    }

    @Override
    public void addLayoutComponent(String a_name, Component a_component) {
    }

    @Override
    public void removeLayoutComponent(Component a_component) {
    }
}
