package com.zalnerex.colorwheel_harmony.document.io.gpl_gimp;

import com.zalnerex.color_combine.model.ColorPalette;
import com.zalnerex.colorwheel_harmony.document.AbstractColorDocument;
import com.zalnerex.mdi.DocumentReader;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.text.ParseException;

/**
 * Reads a GIMP palette. The first line must be "GIMP Palette"; "Name:" and "Columns:" lines,
 * "#" comments and blank lines are skipped; each other line is a row "R G B [name]" with values
 * from 0 to 255, the name becoming the entry's label. Rows past the palette's eight entries are
 * not read.
 */
public class GPLReader implements DocumentReader<AbstractColorDocument> {

    @Override
    public void read(final BufferedReader in, final AbstractColorDocument document)
            throws IOException, ParseException {
        String l_line = in.readLine();
        if (l_line == null || !l_line.trim().equals(GPLWriter.HEADER)) {
            throw new ParseException("Not a GIMP palette: the first line must be \""
                    + GPLWriter.HEADER + "\"", 1);
        }
        final ColorPalette l_palette = new ColorPalette(AbstractColorDocument.PALETTE_SIZE);
        int l_entry = 0;
        int l_lineNumber = 1;
        while ((l_line = in.readLine()) != null && l_entry < l_palette.size()) {
            l_lineNumber++;
            l_line = l_line.trim();
            if (l_line.isEmpty() || l_line.startsWith("#") || l_line.startsWith(GPLWriter.NAME)
                    || l_line.startsWith(GPLWriter.COLUMNS)) {
                continue;
            }
            final String[] l_parts = l_line.split("\\s+", 4);
            try {
                if (l_parts.length < 3) {
                    throw new NumberFormatException();
                }
                l_palette.set(l_entry, new Color(Integer.parseInt(l_parts[0]),
                        Integer.parseInt(l_parts[1]), Integer.parseInt(l_parts[2])));
            } catch (IllegalArgumentException ex) {
                // NumberFormatException, or a value out of 0..255
                throw new ParseException("Line " + l_lineNumber + ": not a row \"R G B name\": " + l_line,
                        l_lineNumber);
            }
            if (l_parts.length == 4) {
                l_palette.setLabel(l_entry, l_parts[3]);
            }
            l_entry++;
        }
        document.setColorPalette(l_palette, 0);
    }
}
