package com.zalnerex.colorwheel_harmony.document.io.gpl_gimp;

import com.zalnerex.color_combine.model.ColorPalette;
import com.zalnerex.colorwheel_harmony.document.AbstractColorDocument;
import com.zalnerex.mdi.DocumentWriter;

import java.awt.Color;
import java.io.IOException;
import java.io.Writer;

/**
 * Writes a GIMP palette: "GIMP Palette", "Name:", "Columns: 4", a "#" line, then a row
 * "R G B" per filled palette entry, followed by a tab and the entry's label when it has one.
 * Empty entries are left out.
 */
public class GPLWriter implements DocumentWriter<AbstractColorDocument> {

    static final String HEADER = "GIMP Palette";
    static final String NAME = "Name:";
    static final String COLUMNS = "Columns:";

    @Override
    public void write(final Writer out, final AbstractColorDocument document) throws IOException {
        final ColorPalette l_palette = document.getColorPalette();
        out.write(HEADER + "\n" + NAME + " " + document.getBaseName() + "\n" + COLUMNS + " 4\n#\n");
        for (int i = 0; i < l_palette.size(); i++) {
            final Color l_color = l_palette.get(i);
            if (l_color != null) {
                final String l_label = l_palette.getLabel(i);
                out.write(String.format("%3d %3d %3d", l_color.getRed(), l_color.getGreen(), l_color.getBlue())
                        + (l_label != null ? "\t" + l_label : "") + "\n");
            }
        }
    }
}
