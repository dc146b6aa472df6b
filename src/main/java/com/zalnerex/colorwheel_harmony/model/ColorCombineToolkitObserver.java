package com.zalnerex.colorwheel_harmony.model;

import com.zalnerex.color_combine.controller.ColorWheelController;
import com.zalnerex.colorwheel_harmony.document.AbstractColorDocument;
import com.zalnerex.mdi.AbstractDocumentManager;

import java.awt.Color;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoManager;

/**
 * Watches the palette colors of the toolkit: each change becomes one undoable edit in the undo
 * manager and marks the selected document changed. While the ignore flag is set (undo and redo
 * set it), changes are not recorded.
 */
public class ColorCombineToolkitObserver {

    private static boolean ignoreColorChange = false;

    private final ColorCombineToolkit toolkit;

    private AbstractDocumentManager<AbstractColorDocument> documentManager = null;

    private ColorWheelController colorWheelController = null;

    /**
     * Starts watching the palette colors of the toolkit, whichever palette it holds.
     *
     * @param toolkit the toolkit to watch
     * @param undoManager the manager receiving the edits
     */
    public ColorCombineToolkitObserver(ColorCombineToolkit toolkit, UndoManager undoManager) {
        this.toolkit = toolkit;
        toolkit.addColorChangeListener(evt -> {
            if (!ignoreColorChange) {
                // The palette event carries no index; the changed entry is the selected one.
                undoManager.addEdit(new ColorEdit(toolkit.getColorPaletteSelectedIndex(),
                        (Color) evt.getOldValue(), (Color) evt.getNewValue()));
                setDocumentChanged();
            }
        });
    }

    /**
     * Returns true while palette color changes are not recorded.
     */
    public static boolean getIgnoreColorChange() {
        return ignoreColorChange;
    }

    /**
     * Sets whether palette color changes are recorded (false) or ignored (true).
     */
    public static void setIgnoreColorChage(boolean ignore) {
        ignoreColorChange = ignore;
    }

    /**
     * Sets the document manager whose selected document is marked changed.
     */
    public void setDocumentManager(AbstractDocumentManager<AbstractColorDocument> documentManager) {
        this.documentManager = documentManager;
    }

    /**
     * Sets the controller of the main color wheel.
     */
    public void setColorWheelController(ColorWheelController colorWheelController) {
        this.colorWheelController = colorWheelController;
    }

    private void setDocumentChanged() {
        final AbstractColorDocument l_document =
                (documentManager != null) ? documentManager.getSelectedDocument() : null;
        if (l_document != null) {
            l_document.setChanged(true);
        }
    }

    /**
     * One palette color change: undo puts the old color back at its index, redo the new one;
     * either way the document has changed.
     */
    private class ColorEdit extends AbstractUndoableEdit {

        private final int index;
        private final Color oldColor;
        private final Color newColor;

        ColorEdit(int index, Color oldColor, Color newColor) {
            this.index = index;
            this.oldColor = oldColor;
            this.newColor = newColor;
        }

        @Override
        public void undo() {
            super.undo();
            toolkit.setColor(index, oldColor);
            setDocumentChanged();
        }

        @Override
        public void redo() {
            super.redo();
            toolkit.setColor(index, newColor);
            setDocumentChanged();
        }
    }
}
