package com.zalnerex.colorwheel_harmony.document;

import com.zalnerex.colorwheel_harmony.app_core.AbstractColorWheelApplication;
import com.zalnerex.colorwheel_harmony.ui.ApplicationMainWindow;
import com.zalnerex.colorwheel_harmony.ui.swing.layout.CellLayoutManager;
import com.zalnerex.mdi.event.DocumentManagerEvent;
import com.zalnerex.mdi.event.DocumentManagerListener;

/**
 * Shows the selected document: its palette becomes the toolkit's palette, the window title shows its name and whether it changed, and the undo history is cleared.
 */
public class DefaultDocumentManagerListener implements DocumentManagerListener {

    private static final String CHANGED_MARK = " *";

    private final AbstractColorWheelApplication application;

    /**
     * @param application the application whose documents are listened to
     */
    public DefaultDocumentManagerListener(final AbstractColorWheelApplication application) {
        this.application = application;
    }

    @Override
    public void documentAdded(final DocumentManagerEvent e) {
        // nothing to show until the document is selected
    }

    @Override
    public void documentRemoved(final DocumentManagerEvent e) {
        // the next selected document replaces it
    }

    @Override
    public void documentSelected(final DocumentManagerEvent e) {
        final AbstractColorDocument l_document = (AbstractColorDocument) e.getDocument();
        if (l_document == null) {
            return;
        }
        // a selected entry that the shown layout has no card for goes to the first card, as a layout switch leaves it
        final ApplicationMainWindow l_window = application.getMainWindow();
        if (l_window != null && l_document.getColorPalette().getSelectedIndex()
                >= ((CellLayoutManager) l_window.getColorCombinePanel().colorPalette.getLayout()).getCellCount()) {
            l_document.getColorPalette().setSelectedIndex(0);
        }
        // the palette view, the tuners, the matching and the previews follow the toolkit's palette
        application.getColorCombineToolkit().setColorPalette(l_document.getColorPalette());
        application.getUndoManager().discardAllEdits();
        updateTitle(l_document);
    }

    @Override
    public void documentChanged(final DocumentManagerEvent e) {
        if (e.getDocument() == application.getDocumentManager().getSelectedDocument()) {
            updateTitle((AbstractColorDocument) e.getDocument());
        }
    }

    /**
     * Shows the document's name, a star when it changed, and the application's title.
     *
     * @param document the selected document
     */
    private void updateTitle(final AbstractColorDocument document) {
        final ApplicationMainWindow l_window = application.getMainWindow();
        if (l_window != null) {
            l_window.setTitle(document.getName() + (document.isChanged() ? CHANGED_MARK : "")
                    + " - " + application.getTitle());
        }
    }
}
