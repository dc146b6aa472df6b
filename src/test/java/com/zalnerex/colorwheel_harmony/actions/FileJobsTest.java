/*
 * Drives the file actions of the shared application on the event thread and then checks the
 * selected document, the toolkit and the main window title. Each test writes its input into a
 * temporary folder, opens it with FileOpenAction, then runs save, import, export or new and reads
 * any written file back. Where an action shows a modal dialog, TestApplication.answerDialog is
 * called first, so a background thread is already waiting to answer it. The setup clears the
 * changed flag of whichever document is selected, so each test starts from an unchanged document.
 */
package com.zalnerex.colorwheel_harmony.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnerex.colorwheel_harmony.app_core.ColorWheelHarmonyApplication;
import com.zalnerex.colorwheel_harmony.app_core.TestApplication;
import com.zalnerex.colorwheel_harmony.document.AbstractColorDocument;
import com.zalnerex.colorwheel_harmony.document.SupportedFileFormats;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The file jobs from their actions: J3 (offer to save), J4, J5, J6.
 */
class FileJobsTest {

    /**
     * One application is shared by every test in the JVM, so the selected document and the
     * settings carry over from earlier tests.
     */
    private final ColorWheelHarmonyApplication app = TestApplication.get();
    /**
     * A lambda cannot assign to a local variable, so values set inside event-thread code are
     * passed out through this array element.
     */
    private final boolean[] result = {false};

    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards.
     */
    @TempDir
    Path dir;

    /**
     * The cast throws ClassCastException if the selected document is of another kind.
     */
    private AbstractColorDocument selected() {
        return (AbstractColorDocument) app.getDocumentManager().getSelectedDocument();
    }

    /**
     * Files.writeString writes UTF-8 and replaces any file of that name; the path is returned as a
     * File, which the action methods take.
     */
    private File write(final String name, final String text) throws Exception {
        return Files.writeString(dir.resolve(name), text).toFile();
    }

    @BeforeEach
    void unchanged() {
        TestApplication.onEdt(() -> selected().setChanged(false));
    }

    @Test
    void j4OpenShowsTheFileAndBadFilesLeaveTheDocument() throws Exception {
        // A native file with one colour, 00FF00 labelled Green, which must become the toolkit's
        // current colour, equal to Color.GREEN.
        final File l_good = write("good.chp", "CHP 1\nselected 1\n-\n00FF00 Green\n");
        TestApplication.onEdt(() -> new FileOpenAction().openFile(l_good));
        final AbstractColorDocument l_doc = selected();
        assertEquals(l_good, l_doc.getFile());
        // assertSame, not assertEquals: the toolkit must show the document's own palette object,
        // so its edits reach the document.
        assertSame(l_doc.getColorPalette(), app.getColorCombineToolkit().getColorPalette());
        assertEquals(Color.GREEN, app.getColorCombineToolkit().getColor());
        // The title is the file name, a dash, then the application title; a changed document adds
        // an asterisk after the name.
        assertEquals("good.chp - " + app.getTitle(), app.getMainWindow().getTitle());

        // Two failing inputs: a GIMP palette whose colour line holds only two numbers, and a path
        // that was never written.
        for (final File f : new File[] {write("bad.gpl", "GIMP Palette\n1 2\n"), dir.resolve("gone.txt").toFile()}) {
            // Each failure shows a modal message; without an answer, invokeAndWait would block
            // until the dialog closed.
            TestApplication.answerDialog("OK", null);
            // openFile returns false on failure, and the document opened above must stay selected.
            TestApplication.onEdt(() -> result[0] = new FileOpenAction().openFile(f));
            assertFalse(result[0]);
            assertSame(l_doc, selected());
        }
    }

    @Test
    void j5SaveWritesTheChangedDocumentToItsFile() throws Exception {
        final File l_file = write("save.txt", "FF000000\n");
        TestApplication.onEdt(() -> {
            new FileOpenAction().openFile(l_file);
            // Setting a colour marks the document changed, which the title shows as an asterisk.
            app.getColorCombineToolkit().setColor(0, Color.RED);
            assertTrue(app.getMainWindow().getTitle().startsWith("save.txt * - "));
            new FileSaveAction().actionPerformed(null);
        });
        // Saving clears the changed flag and the asterisk.
        assertFalse(selected().isChanged());
        assertTrue(app.getMainWindow().getTitle().startsWith("save.txt - "));
        // FFFF0000 is Color.RED's ARGB value in hex; only its presence is checked, not the file
        // layout.
        assertTrue(Files.readString(l_file.toPath()).contains("FFFF0000"));
    }

    @Test
    void j6ImportAndExportKeepTheDocumentsFileAndFormat() throws Exception {
        // The document whose file and format the import and export must leave alone.
        final File l_own = write("own.chp", "CHP 1\nselected 0\n");
        // One colour line separates the label with a tab, the other with a space, so both forms
        // are read.
        final File l_gpl = write("in.gpl", "GIMP Palette\n0 0 255\tBlue\n255 255 0 Yellow\n");
        final File l_txt = dir.resolve("out.txt").toFile();
        TestApplication.onEdt(() -> {
            new FileOpenAction().openFile(l_own);
            new FileImportAction().importFile(l_gpl);
            new FileExportAction().exportFile(l_txt);
        });
        final AbstractColorDocument l_doc = selected();
        // Yellow at index 1 shows the imported colours keep their file order and labels.
        assertEquals("Yellow", l_doc.getColorPalette().getLabel(1));
        // Import changes the document without saving it, and export leaves the flag set.
        assertTrue(l_doc.isChanged());
        assertEquals(l_own, l_doc.getFile());
        // The format stays native although the content came from a GIMP palette.
        assertSame(SupportedFileFormats.NATIVE_FILE_FORMAT, l_doc.getFileFormat());
        // Only the tail is checked: each label is a line of its own before its colour, and colours
        // are eight hex digits with FF alpha first.
        assertTrue(Files.readString(l_txt.toPath()).endsWith("\nFF0000FF\n; label: Yellow\nFFFFFF00\n"));
    }

    @Test
    void j3NewOffersToSaveAChangedDocument() throws Exception {
        // Because the document has a file, Yes can save without a second dialog; only one dialog
        // is answered per call.
        final File l_file = write("keep.chp", "CHP 1\nselected 0\n");
        TestApplication.onEdt(() -> new FileOpenAction().openFile(l_file));
        final AbstractColorDocument l_doc = selected();
        // Color.ORANGE is 255, 200, 0, so the saved file must contain FFC800.
        TestApplication.onEdt(() -> app.getColorCombineToolkit().setColor(0, Color.ORANGE));
        // Cancel leaves the changed document selected and unsaved.
        TestApplication.answerDialog("Cancel", null);
        TestApplication.onEdt(() -> new FileNewAction().actionPerformed(null));
        assertSame(l_doc, selected());
        assertTrue(l_doc.isChanged());
        // Yes saves to keep.chp, clears the flag and then creates the new document.
        TestApplication.answerDialog("Yes", null);
        TestApplication.onEdt(() -> new FileNewAction().actionPerformed(null));
        assertFalse(l_doc.isChanged());
        assertTrue(Files.readString(l_file.toPath()).contains("FFC800"));
        assertNotSame(l_doc, selected());
        assertEquals("Untitled", selected().getName());

        // Changing the Untitled document makes the next New ask again.
        TestApplication.onEdt(() -> app.getColorCombineToolkit().setColor(0, Color.PINK));
        final AbstractColorDocument l_untitled = selected();
        // No discards the change: a new unchanged document replaces it without saving.
        TestApplication.answerDialog("No", null);
        TestApplication.onEdt(() -> new FileNewAction().actionPerformed(null));
        assertNotSame(l_untitled, selected());
        assertFalse(selected().isChanged());
    }
}
