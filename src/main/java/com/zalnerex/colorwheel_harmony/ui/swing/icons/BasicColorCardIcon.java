package com.zalnerex.colorwheel_harmony.ui.swing.icons;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Dimension;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.Map;

import javax.swing.Icon;

/**
 * A palette card: a rounded card filled with its colour (or the no-colour paint), the caption
 * rows below the colour, the comment text on the colour and a mark on the selected card.
 * Without a caption (null or empty) the colour fills the whole card.
 */
public class BasicColorCardIcon implements Icon {

    private static final int TEXT_INSET = 6;
    private static final int MARK_SIZE = 10;

    private int width;
    private int height;
    private final Color background;
    private final Color foreground;
    private final Color outlineColor;
    private final int arcw;
    private final int arch;

    private int textRows = 2;
    private Icon selectIcon = null;
    private Stroke stroke = new BasicStroke(1f);
    private Paint noPaint = Color.white;
    private Map<RenderingHints.Key, Object> renderingHints = null;
    private String commentText = null;

    /**
     * @param a_background paint of the caption rows
     * @param a_foreground colour of the caption text
     * @param a_outlineColor colour of the card's outline
     * @param a_arcw width of the corner arcs
     * @param a_arch height of the corner arcs
     */
    public BasicColorCardIcon(int a_width, int a_height, Color a_background, Color a_foreground,
            Color a_outlineColor, int a_arcw, int a_arch) {
        this.width = a_width;
        this.height = a_height;
        this.background = a_background;
        this.foreground = a_foreground;
        this.outlineColor = a_outlineColor;
        this.arcw = a_arcw;
        this.arch = a_arch;
    }

    /** Sets the largest number of caption rows shown. */
    public void setTextRows(int a_rows) {
        this.textRows = a_rows;
    }

    /** Sets the icon marking the selected card; null draws a round mark. */
    public void setSelectIcon(Icon a_icon) {
        this.selectIcon = a_icon;
    }

    /** Sets the stroke of the card's outline. */
    public void setStroke(Stroke a_stroke) {
        this.stroke = a_stroke;
    }

    /** Sets the paint of a card without colour. */
    public void setNoPaint(Paint a_paint) {
        this.noPaint = a_paint;
    }

    public void setRenderingHints(Map<RenderingHints.Key, Object> a_hints) {
        this.renderingHints = a_hints;
    }

    /** Sets the comment written on the next card painted; null for none. */
    public void setCommentText(String a_text) {
        this.commentText = a_text;
    }

    public void setSize(Dimension a_size) {
        this.width = a_size.width;
        this.height = a_size.height;
    }

    /**
     * @return the card's outline when painted at (x, y)
     */
    public Shape getShape(int a_x, int a_y) {
        return new RoundRectangle2D.Double(a_x, a_y, width - 1, height - 1, arcw, arch);
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public int getIconHeight() {
        return height;
    }

    /**
     * Paints a card without colour or caption.
     */
    @Override
    public void paintIcon(Component a_c, Graphics a_g, int a_x, int a_y) {
        paintIcon(a_c, a_g, a_x, a_y, null, null, false);
    }

    /**
     * @param a_color colour of the card, null for none
     * @param a_caption caption rows separated by '\n'; null or empty for none
     * @param a_selected whether the card gets the selection mark
     */
    public void paintIcon(Component a_c, Graphics a_g, int a_x, int a_y, Color a_color, String a_caption,
            boolean a_selected) {
        Graphics2D l_g = (Graphics2D) a_g.create();
        if (renderingHints != null) {
            l_g.addRenderingHints(renderingHints);
        }
        Font l_font = (a_c != null && a_c.getFont() != null) ? a_c.getFont() : new Font(Font.SANS_SERIF, Font.PLAIN, 11);
        l_g.setFont(l_font);
        FontMetrics l_metrics = l_g.getFontMetrics();
        int l_lineHeight = l_metrics.getHeight();
        Shape l_card = getShape(a_x, a_y);

        // Caption rows: as many as asked for and as fit, with their margin, into half the card.
        String[] l_lines = (a_caption != null && !a_caption.isEmpty()) ? a_caption.split("\n") : new String[0];
        int l_rows = Math.max(0, Math.min(Math.min(textRows, l_lines.length), (height / 2 - 4) / l_lineHeight));
        int l_stripHeight = (l_rows > 0) ? l_rows * l_lineHeight + 4 : 0;
        int l_swatchHeight = height - l_stripHeight;

        l_g.setPaint(background);
        l_g.fill(l_card);
        Area l_swatch = new Area(l_card);
        l_swatch.intersect(new Area(new Rectangle2D.Double(a_x, a_y, width, l_swatchHeight)));
        l_g.setPaint(a_color != null ? a_color : noPaint);
        l_g.fill(l_swatch);

        Color l_contrast = contrastColor(a_color);
        Graphics2D l_text = (Graphics2D) l_g.create();
        l_text.clip(l_card);
        if (l_rows > 0) {
            l_text.setColor(outlineColor);
            l_text.drawLine(a_x, a_y + l_swatchHeight, a_x + width, a_y + l_swatchHeight);
            l_text.setColor(foreground);
            for (int i = 0; i < l_rows; i++) {
                l_text.drawString(l_lines[i], a_x + TEXT_INSET,
                        a_y + l_swatchHeight + 2 + l_metrics.getAscent() + i * l_lineHeight);
            }
        }
        if (commentText != null && l_swatchHeight > l_lineHeight) {
            l_text.setColor(l_contrast);
            l_text.drawString(commentText, a_x + TEXT_INSET, a_y + 3 + l_metrics.getAscent());
        }
        l_text.dispose();

        l_g.setStroke(stroke);
        l_g.setColor(outlineColor);
        l_g.draw(l_card);

        if (a_selected) {
            if (selectIcon != null) {
                selectIcon.paintIcon(a_c, l_g, a_x + width - selectIcon.getIconWidth() - 4, a_y + 4);
            } else {
                Shape l_mark = new Ellipse2D.Double(a_x + width - MARK_SIZE - 5, a_y + 5, MARK_SIZE, MARK_SIZE);
                l_g.setColor(l_contrast);
                l_g.fill(l_mark);
                l_g.setColor(Color.black.equals(l_contrast) ? Color.white : Color.black);
                l_g.draw(l_mark);
            }
        }
        l_g.dispose();
    }

    // Black on light colours and on the no-colour paint, white on dark colours.
    private static Color contrastColor(Color a_color) {
        if (a_color == null) {
            return Color.black;
        }
        double l_luma = 0.299 * a_color.getRed() + 0.587 * a_color.getGreen() + 0.114 * a_color.getBlue();
        return l_luma > 140 ? Color.black : Color.white;
    }
}
