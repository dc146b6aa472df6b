/*
 * Saves palettes as native .chp, GIMP .gpl and .txt files and reads them back through the test
 * application's shared document manager, and feeds that manager hand-written foreign and malformed
 * files. Each save or open picks the format from the file via
 * getFileType(file).getFileFormat(file), and the tests rely on the extension deciding it.
 * roundTrip fills three entries, saves, reopens into a fresh document and compares every entry.
 * The other tests check the name written into files, the cap on read colours, and that a failed
 * read or write leaves a document as it was.
 */
package com.zalnerex.colorwheel_harmony.document;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnerex.color_combine.model.ColorPalette;
import com.zalnerex.colorwheel_harmony.app_core.TestApplication;
import com.zalnerex.mdi.AbstractDocumentManager;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The palette files through the registered readers and writers and the document manager.
 */
class PaletteFilesTest {

    @SuppressWarnings("unchecked")
    private final AbstractDocumentManager<AbstractColorDocument> manager =
            TestApplication.get().getDocumentManager();

    @TempDir
    Path dir;

    /**
     * Reads the file into a new blank document of the file's format; the tests below expect
     * ParseException for bad content and IOException for a file that cannot be read.
     */
    private AbstractColorDocument open(final File file) throws IOException, ParseException {
        return manager.fileOpen(file,
                manager.getDocumentFactory().createDocument(manager.getFileType(file).getFileFormat(file)), false);
    }

    private void roundTrip(final String name, final int selectedAfter) throws Exception {
        final AbstractColorDocument l_doc = manager.fileNew();
        final ColorPalette l_palette = l_doc.getColorPalette();
        l_palette.setColor(0, new Color(255, 0, 0));
        l_palette.setLabel(0, "Warm red");
        l_palette.setColor(1, new Color(0, 128, 64));
        l_palette.setColor(2, new Color(10, 20, 30));
        // The label has a double space and a semicolon, which every format must keep, since labels
        // are compared after reading.
        l_palette.setLabel(2, "Deep  blue; night");
        l_palette.setSelectedIndex(2);
        final File l_file = dir.resolve(name).toFile();
        manager.fileSave(l_doc, l_file, manager.getFileType(l_file).getFileFormat(l_file));

        final ColorPalette l_read = open(l_file).getColorPalette();
        for (int i = 0; i < AbstractColorDocument.PALETTE_SIZE; i++) {
            assertEquals(l_palette.get(i), l_read.get(i), name);
            assertEquals(l_palette.getLabel(i), l_read.getLabel(i), name);
        }
        // Only the native format keeps the selection: the test expects 2 back from .chp and 0 from
        // .gpl and .txt.
        assertEquals(selectedAfter, l_read.getSelectedIndex());
        // Saving names the document after the file, extension included, and clears its changed
        // flag.
        assertEquals(name, l_doc.getName());
        assertFalse(l_doc.isChanged());
    }

    @Test
    void j5RoundTripOfEachFormat() throws Exception {
        roundTrip("native.chp", 2);
        roundTrip("gimp.gpl", 0);
        roundTrip("paint.txt", 0);
    }

    @Test
    void saveAsWritesTheNewNameAndAFailedWriteKeepsTheOldFile() throws Exception {
        final AbstractColorDocument l_doc = manager.fileNew();
        final String l_untitled = l_doc.getName();
        final File l_noFolder = dir.resolve("none/sunset.chp").toFile();
        assertThrows(IOException.class, () -> manager.fileSave(l_doc, l_noFolder,
                manager.getFileType(l_noFolder).getFileFormat(l_noFolder)));
        // The save into the missing folder 'none' fails, and the document still has no file and
        // keeps its untitled name.
        assertNull(l_doc.getFile());
        assertEquals(l_untitled, l_doc.getName());
        l_doc.getColorPalette().setColor(0, Color.RED);
        for (final String l_name : new String[] {"sunset.gpl", "sunset.txt"}) {
            final File l_file = dir.resolve(l_name).toFile();
            manager.fileSave(l_doc, l_file, manager.getFileType(l_file).getFileFormat(l_file));
        }
        // The palette name inside each file is the file name without its extension.
        assertTrue(Files.readString(dir.resolve("sunset.gpl")).contains("\nName: sunset\n"));
        assertTrue(Files.readString(dir.resolve("sunset.txt")).startsWith("; Palette: sunset\n"));
    }

    @Test
    void foreignPalettesAreReadUpToEightColours() throws Exception {
        // Twenty entries are written, more than a document palette takes; for i = 7 the lines are
        // '7<tab>7 7<tab>gray 7' and 'ff070707'.
        final StringBuilder l_gpl = new StringBuilder("GIMP Palette\nName: big\nColumns: 16\n#\n\n");
        final StringBuilder l_txt = new StringBuilder(";\n");
        for (int i = 0; i < 20; i++) {
            l_gpl.append(i).append('\t').append(i).append(' ').append(i).append("\tgray ").append(i).append('\n');
            l_txt.append(String.format("ff%02x%02x%02x%n", i, i, i));
        }
        final ColorPalette l_fromGpl = open(Files.writeString(dir.resolve("big.gpl"), l_gpl).toFile()).getColorPalette();
        final ColorPalette l_fromTxt = // with a byte order mark
                open(Files.writeString(dir.resolve("big.txt"), "\uFEFF" + l_txt).toFile()).getColorPalette();
        // Index 7 keeps its colour and its .gpl label, and the surplus entries do not make the
        // read fail.
        assertEquals(new Color(7, 7, 7), l_fromGpl.get(7));
        assertEquals("gray 7", l_fromGpl.getLabel(7));
        assertEquals(new Color(7, 7, 7), l_fromTxt.get(7));
    }

    @Test
    void malformedOrMissingFilesFailAndLeaveTheDocument() throws Exception {
        // Each case must fail with ParseException: selection 8 or -1, a five-digit colour, nine
        // colour lines, an unknown header, a component of 256, another format's header in a .gpl
        // file, and a six-digit .txt colour where the lines above have eight.
        final String[][] l_cases = {
            {"a.chp", "CHP 1\nselected 8\n"},
            {"b.chp", "CHP 1\nselected 0\nFF000\n"},
            {"c.chp", "CHP 1\nselected 0\n" + "000000\n".repeat(9)},
            {"d.chp", "not a palette\n"},
            {"e.gpl", "GIMP Palette\n256 0 0\tToo red\n"},
            {"f.gpl", "JASC-PAL\n0100\n"},
            {"g.txt", "; comment\nFF0000\n"},
            {"h.chp", "CHP 1\nselected -1\n"},
        };
        for (final String[] c : l_cases) {
            final File l_file = Files.writeString(dir.resolve(c[0]), c[1]).toFile();
            assertThrows(ParseException.class, () -> open(l_file), c[0]);
        }
        assertThrows(IOException.class, () -> open(dir.resolve("none.gpl").toFile()));
        final AbstractColorDocument l_doc = manager.fileNew();
        l_doc.getColorPalette().setColor(0, Color.CYAN);
        // A failed read into an existing document must leave it untouched: colour 0 stays cyan and
        // no file is set.
        assertThrows(ParseException.class, () -> manager.fileOpen(dir.resolve("c.chp").toFile(), l_doc, false));
        assertEquals(Color.CYAN, l_doc.getColorPalette().get(0));
        assertNull(l_doc.getFile());
    }
}
