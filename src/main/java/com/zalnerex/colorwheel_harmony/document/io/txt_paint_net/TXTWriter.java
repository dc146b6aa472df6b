package com.zalnerex.colorwheel_harmony.document.io.txt_paint_net;

import com.zalnerex.color_combine.model.ColorPalette;
import com.zalnerex.colorwheel_harmony.document.AbstractColorDocument;
import com.zalnerex.mdi.DocumentWriter;

import java.awt.Color;
import java.io.IOException;
import java.io.Writer;

/**
 * Writes a Paint.NET palette: ";" comment lines, then one AARRGGBB hex colour a line per filled
 * palette entry. An entry's label goes into the comment line "; label: TEXT" just before its
 * colour. Empty entries are left out.
 */
public class TXTWriter implements DocumentWriter<AbstractColorDocument> {

    static final String COMMENT = ";";
    static final String LABEL = "; label: ";

    @Override
    public void write(final Writer out, final AbstractColorDocument document) throws IOException {
        final ColorPalette l_palette = document.getColorPalette();
        out.write("; Palette: " + document.getBaseName() + "\n");
        out.write("; Colours are AARRGGBB hex numbers, one a line.\n");
        for (int i = 0; i < l_palette.size(); i++) {
            final Color l_color = l_palette.get(i);
            if (l_color != null) {
                if (l_palette.getLabel(i) != null) {
                    out.write(LABEL + l_palette.getLabel(i) + "\n");
                }
                out.write(String.format("%08X", l_color.getRGB()) + "\n");
            }
        }
    }
}
