package com.zalnerex.colorwheel_harmony.document.io.chp;

import com.zalnerex.color_combine.model.ColorPalette;
import com.zalnerex.colorwheel_harmony.document.AbstractColorDocument;
import com.zalnerex.mdi.DocumentWriter;

import java.awt.Color;
import java.io.IOException;
import java.io.Writer;

/**
 * Writes the native .chp palette text: the header line "CHP 1", the line "selected N" (the
 * selected entry, 0 to 7), then one line per palette entry: the colour as six hex digits
 * RRGGBB, or "-" for an empty entry, followed by a space and the label when it has one.
 */
public class CHPWriter implements DocumentWriter<AbstractColorDocument> {

    static final String HEADER = "CHP 1";
    static final String SELECTED = "selected ";
    static final String EMPTY = "-";

    @Override
    public void write(final Writer out, final AbstractColorDocument document) throws IOException {
        final ColorPalette l_palette = document.getColorPalette();
        out.write(HEADER + "\n");
        out.write(SELECTED + l_palette.getSelectedIndex() + "\n");
        for (int i = 0; i < l_palette.size(); i++) {
            final Color l_color = l_palette.get(i);
            final String l_label = l_palette.getLabel(i);
            out.write(l_color == null ? EMPTY : String.format("%06X", l_color.getRGB() & 0xFFFFFF));
            out.write((l_label != null ? " " + l_label : "") + "\n");
        }
    }
}
