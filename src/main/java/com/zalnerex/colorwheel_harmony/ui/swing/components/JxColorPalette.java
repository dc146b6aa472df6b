/*
 * Shows a ColorPalette model as a grid of color cards whose positions come from a
 * CellLayoutManager. Painting visits every cell: it draws that cell's cached drop shadow first,
 * then the card with its color, caption, comment and selection mark. A single card icon is shared
 * by all cells and resized before each cell is drawn. Drop shadows are built lazily at paint time,
 * and setLayout clears them so they are rebuilt. Model change and item events only trigger a
 * repaint. Mouse clicks and wheel movement change the model's selected index, and a double click
 * also runs the optional properties action.
 */
package com.zalnerex.colorwheel_harmony.ui.swing.components;

import com.zalnerex.color_combine.model.ColorPalette;
import com.zalnerex.color_combine.view.ColorPaletteView;
import com.zalnerex.colorwheel_harmony.app_core.StringTable;
import com.zalnerex.colorwheel_harmony.model.ColorDetails;
import com.zalnerex.colorwheel_harmony.ui.shapes.StrokeAware;
import com.zalnerex.colorwheel_harmony.ui.swing.AbstractNoColorPaintFactory;
import com.zalnerex.colorwheel_harmony.ui.swing.icons.BasicColorCardIcon;
import com.zalnerex.colorwheel_harmony.ui.swing.layout.CellLayoutManager;
import com.zalnerex.effects2d.DropShadowIcon;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JxColorPalette extends JxColorComponent implements ColorPaletteView {
    /**
     * The prefix ends with a dot so that the suffixes below form the full UIManager keys for this
     * component's defaults.
     */
    public final static String UI_MANAGER_COMPONENT_NAME = "colorwheel_components.ColorPalette.";
    public final static String UI_DEFAULTS_FONT = UI_MANAGER_COMPONENT_NAME + "font";
    public final static String UI_DEFAULTS_SELECT_ICON = UI_MANAGER_COMPONENT_NAME + "select_icon";
    public final static String UI_DEFAULTS_OUTLINE_COLOR = UI_MANAGER_COMPONENT_NAME + "outline_color";
    public final static String UI_DEFAULTS_OUTLINE_WIDTH = UI_MANAGER_COMPONENT_NAME + "outline_width";
    public final static String UI_GRIDLINECOLOR_KEY = "colorwheel_components.ColorPalette.gridline_color";
    public final static String UI_GRIDLINEWIDTH_KEY = "colorwheel_components.ColorPalette.gridline_width";

    private static final String STR_SRGB = "CS_sRGB";
    private static final String STR_NONE = "message.none";

    // the palette model
    private ColorPalette colorPalette;
    /**
     * Kept in step with the container's layout, because painting and the mouse handler read this
     * field directly rather than calling getLayout.
     */
    private CellLayoutManager layoutManager;

    // event listeners
    private final ChangeListener changeListener;
    private final ItemListener itemListener;
    private final MouseAdapter mouseAdapter;

    // the color card icon (to paint palette colors)
    private final BasicColorCardIcon colorCardIcon;

    // the cell drop shadows
    private DropShadowIcon[] dropShadowIcons;
    /**
     * When this is null, a double click only selects the card.
     */
    private AbstractAction colorPropertiesAction;
    // whether the captions of the selected card and of the other cards are shown
    private boolean labelSelectedColor = true;
    private boolean labelPaletteColors = true;

    public JxColorPalette(CellLayoutManager layoutManager) {
        Map<RenderingHints.Key, Object> renderingHints = new HashMap<>();
        renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        this.layoutManager = layoutManager;
        // The constructor calls the superclass method because the overriding setLayout needs a
        // model, and no model is set yet at this point.
        super.setLayout(layoutManager);

        installFont(UI_DEFAULTS_FONT);
        installOutlineDefaults(UI_DEFAULTS_OUTLINE_COLOR, UI_DEFAULTS_OUTLINE_WIDTH);
        Icon selectIcon = UIManager.getIcon(UI_DEFAULTS_SELECT_ICON);

        colorPropertiesAction = null;
        colorPalette = null;
        dropShadowIcons = null;

        // The 16 by 16 size is only a starting value, since each cell resizes the card before it
        // is drawn. The card uses the same corner arcs as the drop shadows built later.
        colorCardIcon = new BasicColorCardIcon(16, 16, Color.white, Color.BLACK,
                getOutlineColor(), arcw, arch);
        colorCardIcon.setTextRows(2);
        colorCardIcon.setSelectIcon(selectIcon);
        // The stroke width equals the outline width that createDropShadow uses to enlarge the
        // shadow shape, so the shadow lines up with the stroked card edge.
        colorCardIcon.setStroke(new BasicStroke(getOutlineWidth()));
        colorCardIcon.setNoPaint(AbstractNoColorPaintFactory.createNoColorPaint());
        colorCardIcon.setRenderingHints(renderingHints);

        changeListener = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                repaint();
            }
        };
        itemListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                repaint();
            }
        };
        mouseAdapter = new ColorPaletteMouseAdapter();
        addMouseListener(mouseAdapter);
        addMouseWheelListener(mouseAdapter);
    }

    /**
     * The manager must be a CellLayoutManager, otherwise the cast throws ClassCastException. A
     * model must already be set. Selection resets to the first cell, and shadows are cleared and
     * the palette repainted, so the paint rebuilds them for the new cells.
     */
    @Override
    public void setLayout(LayoutManager mgr) {
        super.setLayout(layoutManager = (CellLayoutManager) mgr);
        colorPalette.setSelectedIndex(0);
        dropShadowIcons = null;
        validate();
        repaint();
    }

    @Override
    public void setModel(ColorPalette palette) {
        // The old model's listeners are removed first, so a replaced palette no longer causes
        // repaints here. Painting and the mouse handler need a non-null model, and this method
        // does not itself repaint.
        if (colorPalette != null) {
            colorPalette.removeChangeListener(changeListener);
            colorPalette.removeItemListener(itemListener);
        }
        if ((colorPalette = palette) != null) {
            colorPalette.addChangeListener(changeListener);
            colorPalette.addItemListener(itemListener);
        }
    }

    public ColorPalette getModel() {
        return colorPalette;
    }

    public void setColorPropertiesAction(AbstractAction colorPropertiesAction) {
        this.colorPropertiesAction = colorPropertiesAction;
    }

    /** Shows or hides the caption of the selected card. */
    public void setLabelSelectedColor(boolean flag) {
        labelSelectedColor = flag;
        repaint();
    }

    /** Shows or hides the captions of the cards that are not selected. */
    public void setLabelPaletteColors(boolean flag) {
        labelPaletteColors = flag;
        repaint();
    }

    /**
     * Builds one shadow for each cell. When the layout reports equal shapes, one shadow built from
     * the bounds of cell 0 is shared by every cell. The shadow shape is the card shape at the
     * origin, enlarged for the outline stroke and rounded with the card's arcs. As a side effect
     * the shared card is left at the last size computed, which is harmless because paintComponent
     * resizes it for each cell.
     */
    private void createDropShadow() {
        CellLayoutManager layout = (CellLayoutManager) getLayout();
        int cellCount = layout.getCellCount();

        int i;
        Rectangle2D bounds;
        Rectangle rect;
        DropShadowIcon dropShadowIcon;
        dropShadowIcons = new DropShadowIcon[cellCount];

        if (layout.isEqualShapes()) {
            bounds = layout.getCellBounds(0);
            colorCardIcon.setSize(new Dimension((int)bounds.getWidth(), (int)bounds.getHeight()));
            rect = StrokeAware.createOverlayRectangle(colorCardIcon.getShape(0, 0).getBounds(), getOutlineWidth());
            dropShadowIcon = DropShadowIcon.createDropShadow(new RoundRectangle2D.Double(rect.x, rect.y,
                    rect.width, rect.height, arcw, arch), shadowDirection, shadowOpacity);
            for (i = 0; i < cellCount; i++) {
               dropShadowIcons[i] = dropShadowIcon;
            }
        }
        else {
            for (i = 0; i < cellCount; i++) {
                bounds = layout.getCellBounds(i);
                colorCardIcon.setSize(new Dimension((int) bounds.getWidth(), (int) bounds.getHeight()));
                rect = StrokeAware.createOverlayRectangle(colorCardIcon.getShape(0, 0).getBounds(), getOutlineWidth());
                dropShadowIcon = DropShadowIcon.createDropShadow(new RoundRectangle2D.Double(rect.x, rect.y,
                        rect.width, rect.height, arcw, arch), shadowDirection, shadowOpacity);
                dropShadowIcons[i] = dropShadowIcon;
            }
        }
    }

    /**
     * An empty override, so no border is drawn when the component is printed.
     */
    @Override
    protected void printBorder(Graphics g) {
    }

    @Override
    protected void paintComponent(Graphics g) {
        Rectangle2D bounds;
        Icon shadowIcon;
        Color color;
        boolean selected;
        // The shadows are rebuilt here on the first paint and after setLayout has cleared them.
        if (dropShadowIcons == null)
            createDropShadow();

        super.paintComponent(g);

        // The loop runs over cells, not palette entries, so extra cells get a null color. For
        // example, with 8 cells and 5 colors, cells 5 to 7 are drawn as empty cards captioned with
        // the "none" string.
        for (int i = 0; i < layoutManager.getCellCount(); i++) {
            bounds = layoutManager.getCellBounds(i);
            shadowIcon = dropShadowIcons[i];
            color = colorPalette.size() > i ? colorPalette.get(i) : null;
            shadowIcon.paintIcon(this, g, (int) bounds.getX(), (int) bounds.getY());
            colorCardIcon.setCommentText(colorPalette.getLabel(i));
            colorCardIcon.setSize(new Dimension((int) bounds.getWidth(), (int) bounds.getHeight()));
            selected = i == colorPalette.getSelectedIndex();
            // The selected card's caption depends on labelSelectedColor and the other cards'
            // captions on labelPaletteColors. The selection mark is left out when the component is
            // printed.
            colorCardIcon.paintIcon(this, g, (int) bounds.getX(), (int) bounds.getY(), color,
                    (selected ? labelSelectedColor : labelPaletteColors) ? getColorCardCaption(color) : "",
                    selected && !isPaintingForPrint());
        }
    }

    /**
     * The caption has the form "value | color space" on the first line and the display name on the
     * second. The color code is preferred over the raw value, and the value part is dropped when
     * both are null. For a null color the caption is the localized "none" string.
     */
    private String getColorCardCaption(Color color) {
        ColorDetails details = null;
        String caption, colorSpace, value, name;
        caption = StringTable.get(STR_NONE);
        if (color != null) {
            details = ColorDetails.getDetails(color);
            colorSpace = details.isColorChartEntry() ?
                    details.getColorChartEntry().getColorChart().getDisplayName() :
                    StringTable.get(STR_SRGB);
            value = details.getCode();
            if (value == null)
                value = details.getValue();
            name = details.getDisplayName();
            caption = (value != null ? (value + " | ") : "") +
                    colorSpace + "\n" + (name != null ? name : "");
        }
        return caption;
    }

    private class ColorPaletteMouseAdapter extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent e) {
            int index = layoutManager.cellAt(e.getPoint());
            // A click changes the selection only when it hits a cell that also holds a palette
            // entry. Clicks outside the cells or on empty cells are ignored.
            if ((index >= 0) && (index < colorPalette.size())) {
                colorPalette.setSelectedIndex(index);
                // The click has already selected the card by this point, so the action works on
                // the card that was double-clicked. It receives a null event.
                if (e.getClickCount() == 2 && colorPropertiesAction != null) {
                    // run the color properties action on double click
                    colorPropertiesAction.actionPerformed(null);
                }
            }
        }

        @Override
        public void mouseWheelMoved(MouseWheelEvent e) {
            int count = layoutManager.getCellCount();
            int size = colorPalette.size();
            // The wheel steps the selection and wraps at both ends. For example, with 8 cells and
            // 5 colors, moving up from index 0 gives -1, which wraps to min(8, 5) - 1 = 4. Moving
            // down from 4 gives 5, which is at or past the size, so it wraps to 0. A step past the
            // end always lands on 0, not on the remainder.
            int index = colorPalette.getSelectedIndex() + e.getWheelRotation();
            if (index < 0) index = Math.min(count, size) - 1;
            if (index >= count || index >= size)
                index = 0;
            colorPalette.setSelectedIndex(index);
        }
    }
}
