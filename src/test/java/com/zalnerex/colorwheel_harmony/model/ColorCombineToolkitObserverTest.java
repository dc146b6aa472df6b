/*
 * Drives a ColorCombineToolkit that has an eight-entry palette and no views, while a
 * ColorCombineToolkitObserver records its colour changes as undo edits in an UndoManager. Undo and
 * redo go through undoOrRedo, which sets the observer's static ignore flag so that replaying an
 * edit is not itself recorded.
 */
package com.zalnerex.colorwheel_harmony.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zalnerex.color_combine.model.ColorPalette;

import java.awt.Color;

import javax.swing.undo.UndoManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Rules of the undo edits the observer records, on a toolkit without views.
 */
class ColorCombineToolkitObserverTest {

    private ColorCombineToolkit toolkit;
    private UndoManager undoManager;

    @BeforeEach
    void setUp() {
        toolkit = new ColorCombineToolkit();
        toolkit.setColorPalette(new ColorPalette(8));
        undoManager = new UndoManager();
        // The observer is not kept in a field; the tests see only the edits it adds to
        // undoManager.
        new ColorCombineToolkitObserver(toolkit, undoManager);
    }

    /** Undo and redo run with the ignore flag set, as EditUndoAction and EditRedoAction do. */
    private void undoOrRedo(boolean undo) {
        // The flag is static and so shared by every toolkit. The finally clears it even when undo
        // or redo throws, otherwise later changes would go unrecorded.
        ColorCombineToolkitObserver.setIgnoreColorChage(true);
        try {
            if (undo) {
                undoManager.undo();
            } else {
                undoManager.redo();
            }
        } finally {
            ColorCombineToolkitObserver.setIgnoreColorChage(false);
        }
    }

    @Test
    void severalChangesUndoInReverseOrderAndRedo() {
        toolkit.setColor(Color.RED);
        toolkit.setColor(Color.GREEN);
        // Setting null is recorded too, so three undos return to the empty start.
        toolkit.setColor(null);
        undoOrRedo(true);
        assertEquals(Color.GREEN, toolkit.getColor());
        undoOrRedo(true);
        assertEquals(Color.RED, toolkit.getColor());
        undoOrRedo(true);
        assertNull(toolkit.getColor());
        assertFalse(undoManager.canUndo());
        // Two redos replay RED and then GREEN.
        undoOrRedo(false);
        undoOrRedo(false);
        assertEquals(Color.GREEN, toolkit.getColor());
    }

    @Test
    void undoRestoresTheEntryThatChangedNotTheSelectedOne() {
        toolkit.setColorPaletteSelectedIndex(4);
        toolkit.setColor(Color.ORANGE);
        toolkit.setColorPaletteSelectedIndex(1);
        toolkit.setColor(Color.BLUE);
        toolkit.setColorPaletteSelectedIndex(4);
        // The last edit set entry 1 to blue, but entry 4 is selected now; undo clears entry 1 and
        // leaves the shown entry 4 orange.
        undoOrRedo(true);
        assertNull(toolkit.getColorPalette().get(1));
        assertEquals(Color.ORANGE, toolkit.getColor());
    }

    @Test
    void changesAreNotRecordedWhileIgnored() {
        ColorCombineToolkitObserver.setIgnoreColorChage(true);
        try {
            toolkit.setColor(Color.RED);
        } finally {
            ColorCombineToolkitObserver.setIgnoreColorChage(false);
        }
        assertFalse(undoManager.canUndo());
    }
}
