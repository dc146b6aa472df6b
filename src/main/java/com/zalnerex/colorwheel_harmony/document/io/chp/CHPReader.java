package com.zalnerex.colorwheel_harmony.document.io.chp;

import com.zalnerex.color_combine.model.ColorPalette;
import com.zalnerex.colorwheel_harmony.document.AbstractColorDocument;
import com.zalnerex.mdi.DocumentReader;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.text.ParseException;

/**
 * Reads the native .chp palette text written by CHPWriter. Blank lines are skipped; entries past
 * the palette's eight, a wrong header, a bad colour or selected index are errors.
 */
public class CHPReader implements DocumentReader<AbstractColorDocument> {

    @Override
    public void read(final BufferedReader in, final AbstractColorDocument document)
            throws IOException, ParseException {
        final ColorPalette l_palette = new ColorPalette(AbstractColorDocument.PALETTE_SIZE);
        // This default is never used: input shorter than two lines throws after the loop.
        int l_selected = 0;
        int l_entry = 0;
        int l_lineNumber = 0;
        String l_line;
        while ((l_line = in.readLine()) != null) {
            l_lineNumber++;
            if (l_lineNumber == 1) {
                if (!l_line.trim().equals(CHPWriter.HEADER)) {
                    throw new ParseException("Not a palette file: the first line must be \""
                            + CHPWriter.HEADER + "\"", l_lineNumber);
                }
            } else if (l_lineNumber == 2) {
                l_selected = parseSelected(l_line.trim(), l_lineNumber);
            } else if (!l_line.isBlank()) {
                // The check comes before parsing, so a ninth non-blank entry line fails even if it
                // is well formed.
                if (l_entry >= l_palette.size()) {
                    throw new ParseException("Line " + l_lineNumber + ": more than "
                            + l_palette.size() + " entries", l_lineNumber);
                }
                // Only the first space splits code from label, so "FF8800 warm orange" gives the
                // label "warm orange". The code is not trimmed when a space follows, so a leading
                // space gives an empty code and an error.
                final int l_space = l_line.indexOf(' ');
                final String l_code = l_space < 0 ? l_line.trim() : l_line.substring(0, l_space);
                if (!l_code.equals(CHPWriter.EMPTY)) {
                    if (!l_code.matches("[0-9A-Fa-f]{6}")) {
                        throw new ParseException("Line " + l_lineNumber + ": not a colour: " + l_code, l_lineNumber);
                    }
                    // Six hex digits always fit in an int: FF8800 becomes 16746496, that is red
                    // 255, green 136, blue 0.
                    l_palette.set(l_entry, new Color(Integer.parseInt(l_code, 16)));
                }
                // An empty "-" entry can still keep a label.
                if (l_space >= 0) {
                    l_palette.setLabel(l_entry, l_line.substring(l_space + 1));
                }
                l_entry++;
            }
        }
        // This catches both empty input and a file with only the header line.
        if (l_lineNumber < 2) {
            throw new ParseException("Not a palette file: the header is missing", l_lineNumber);
        }
        document.setColorPalette(l_palette, l_selected);
    }

    /**
     * @param line the second line, "selected N"
     * @param lineNumber its number
     * @return N, from 0 to 7
     * @throws ParseException if the line is no such line
     */
    private static int parseSelected(final String line, final int lineNumber) throws ParseException {
        if (line.startsWith(CHPWriter.SELECTED)) {
            try {
                // For "selected 3" this gives 3. Non-numeric or out-of-range values fall through
                // to the single throw below.
                final int l_index = Integer.parseInt(line.substring(CHPWriter.SELECTED.length()).trim());
                if (l_index >= 0 && l_index < AbstractColorDocument.PALETTE_SIZE) {
                    return l_index;
                }
            } catch (NumberFormatException ex) {
                // reported below
            }
        }
        throw new ParseException("Line " + lineNumber + ": expected \"" + CHPWriter.SELECTED
                + "N\" with N from 0 to " + (AbstractColorDocument.PALETTE_SIZE - 1), lineNumber);
    }
}
