package com.zalnerex.colorwheel_harmony.document.io.txt_paint_net;

import com.zalnerex.color_combine.model.ColorPalette;
import com.zalnerex.colorwheel_harmony.document.AbstractColorDocument;
import com.zalnerex.mdi.DocumentReader;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.text.ParseException;

/**
 * Reads a Paint.NET palette: lines starting with ";" are comments ("; label: TEXT" gives the label
 * of the next colour), blank lines are skipped, every other line is an AARRGGBB hex colour.
 * Colours past the palette's eight entries are not read.
 */
public class TXTReader implements DocumentReader<AbstractColorDocument> {

    @Override
    public void read(final BufferedReader in, final AbstractColorDocument document)
            throws IOException, ParseException {
        final ColorPalette l_palette = new ColorPalette(AbstractColorDocument.PALETTE_SIZE);
        String l_label = null;
        int l_entry = 0;
        int l_lineNumber = 0;
        String l_line;
        while ((l_line = in.readLine()) != null && l_entry < l_palette.size()) {
            l_lineNumber++;
            if (l_line.startsWith(TXTWriter.LABEL)) {
                l_label = l_line.substring(TXTWriter.LABEL.length());
            } else if (!l_line.trim().isEmpty() && !l_line.trim().startsWith(TXTWriter.COMMENT)) {
                final String l_code = l_line.trim();
                if (!l_code.matches("[0-9A-Fa-f]{8}")) {
                    throw new ParseException("Line " + l_lineNumber + ": not an AARRGGBB colour: " + l_code,
                            l_lineNumber);
                }
                l_palette.set(l_entry, new Color((int) Long.parseLong(l_code, 16), true));
                l_palette.setLabel(l_entry, l_label);
                l_label = null;
                l_entry++;
            }
        }
        document.setColorPalette(l_palette, 0);
    }
}
