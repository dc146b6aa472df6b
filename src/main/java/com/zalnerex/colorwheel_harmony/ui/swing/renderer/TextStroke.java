package com.zalnerex.colorwheel_harmony.ui.swing.renderer;

import java.awt.Font;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

/**
 * A Stroke that lays a text along the drawn path instead of a line: each glyph stands on the path
 * with its baseline, turned along the path's direction (the glyph tops on the left of the
 * direction). Glyphs past the end of the path are left out.
 */
public class TextStroke implements Stroke {

    private static final FontRenderContext FRC = new FontRenderContext(null, true, true);

    private final String text;
    private final Font font;
    private final int offset;

    /**
     * @param a_text the text
     * @param a_font its font
     * @param a_offset distance in pixels from the path's start to the text; 0 centres the text
     *                 on the path
     */
    public TextStroke(String a_text, Font a_font, int a_offset) {
        this.text = a_text;
        this.font = a_font;
        this.offset = a_offset;
    }

    @Override
    public Shape createStrokedShape(Shape a_path) {
        Path2D l_result = new Path2D.Float();
        // Segments of the flattened path: x1, y1, x2, y2, start distance.
        List<double[]> l_segments = new ArrayList<>();
        double l_length = 0;
        double[] l_point = new double[6];
        double l_lastX = 0, l_lastY = 0, l_moveX = 0, l_moveY = 0;
        for (PathIterator l_it = new FlatteningPathIterator(a_path.getPathIterator(null), 0.5); !l_it.isDone(); l_it.next()) {
            int l_type = l_it.currentSegment(l_point);
            if (l_type == PathIterator.SEG_MOVETO) {
                l_moveX = l_lastX = l_point[0];
                l_moveY = l_lastY = l_point[1];
                continue;
            }
            if (l_type == PathIterator.SEG_CLOSE) {
                l_point[0] = l_moveX;
                l_point[1] = l_moveY;
            }
            double l_step = Math.hypot(l_point[0] - l_lastX, l_point[1] - l_lastY);
            if (l_step > 0) {
                l_segments.add(new double[] {l_lastX, l_lastY, l_point[0], l_point[1], l_length});
                l_length += l_step;
            }
            l_lastX = l_point[0];
            l_lastY = l_point[1];
        }
        if (text == null || text.isEmpty() || l_segments.isEmpty()) {
            return l_result;
        }

        GlyphVector l_glyphs = font.createGlyphVector(FRC, text);
        double l_textWidth = l_glyphs.getLogicalBounds().getWidth();
        double l_start = offset != 0 ? offset : Math.max(0, (l_length - l_textWidth) / 2);
        int l_segment = 0;
        for (int i = 0; i < l_glyphs.getNumGlyphs(); i++) {
            double l_glyphX = l_glyphs.getGlyphPosition(i).getX();
            double l_half = l_glyphs.getGlyphMetrics(i).getAdvance() / 2;
            double l_at = l_start + l_glyphX + l_half;
            if (l_at > l_length) {
                break;
            }
            while (l_segment < l_segments.size() - 1 && l_segments.get(l_segment + 1)[4] <= l_at) {
                l_segment++;
            }
            double[] l_seg = l_segments.get(l_segment);
            double l_angle = Math.atan2(l_seg[3] - l_seg[1], l_seg[2] - l_seg[0]);
            double l_along = l_at - l_seg[4];
            AffineTransform l_transform = new AffineTransform();
            l_transform.translate(l_seg[0] + l_along * Math.cos(l_angle), l_seg[1] + l_along * Math.sin(l_angle));
            l_transform.rotate(l_angle);
            l_transform.translate(-l_glyphX - l_half, 0);
            l_result.append(l_transform.createTransformedShape(l_glyphs.getGlyphOutline(i)), false);
        }
        return l_result;
    }
}
