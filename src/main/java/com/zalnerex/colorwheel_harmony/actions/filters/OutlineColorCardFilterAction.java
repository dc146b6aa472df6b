/*
 * Outlines an image area matching the toolkit's current color. Clicking first checks that a color
 * and an image are loaded, and warns and stops if either is missing. Otherwise it shows a progress
 * message and hands the image and color to a SwingWorker, which runs the search filter off the
 * event thread and hides the message when it finishes.
 */
package com.zalnerex.colorwheel_harmony.actions.filters;

import com.zalnerex.colorwheel_harmony.actions.AbstractApplicationAction;
import com.zalnerex.colorwheel_harmony.model.ColorCombineToolkit;
import com.zalnerex.colorwheel_harmony.model.filters.SearchColorCardFilter;

import java.awt.Color;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

/**
 * Choose a color from the image and outline it.
 */
public class OutlineColorCardFilterAction extends AbstractApplicationAction {

    /**
     * The progress text reuses the message key of the extract-colors filter.
     */
    private static final String STR_PROCESSING = "filter.extract_colors.msg.processing";
    private static final String MENU_FILE = "menu.file.name";
    private static final String ACTION_LOAD_IMAGE = "action.file.load_image";
    private static final String STR_NO_IMAGE = "filter.outline_color.msg.no_image";
    private static final String STR_NO_COLOR = "filter.outline_color.msg.no_color";
    
    public OutlineColorCardFilterAction() {
        super(getString("action.filter.outline_color_card"), "action.filter.outline_color_card");
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        ColorCombineToolkit l_toolkit = getColorCombineToolkit();

        // Before doing any processing check if a color and an image are available;
        // if no color or image is found a warning is shown and nothing is processed.
        Color l_color = l_toolkit.getColor();
        if (l_color == null) {
            // The warning text gets the load-image action name and the file menu name as its first
            // and second format arguments.
            showWarningDialog(MessageFormat.format(getString(STR_NO_COLOR), getString(ACTION_LOAD_IMAGE),
                    getString(MENU_FILE)), null);
            return;
        }
        
        BufferedImage l_image = l_toolkit.getImage();
        if (l_image == null) {
            showWarningDialog(MessageFormat.format(getString(STR_NO_IMAGE), getString(ACTION_LOAD_IMAGE),
                    getString(MENU_FILE)), null);
            return;
        }

        
        FindColorSwingWorker l_task = new FindColorSwingWorker(l_image, l_color);
        // Showing the message before execute() means the worker's later hide can never come before
        // the show.
        showProgressMessage(getString(STR_PROCESSING), null);
        l_task.execute();
    }
 
        
    

    /**
     * Carries the image and color taken at click time, so later toolkit changes do not affect a
     * running search.
     */
    private class FindColorSwingWorker extends SwingWorker<Shape, Object> {

        private final BufferedImage image;
        private final Color color;
        private final SearchColorCardFilter filter;

        public FindColorSwingWorker(BufferedImage image, Color color) {
            this.image = image;
            this.color = color;
            filter = new SearchColorCardFilter(null, 16);
        }

        @Override
        protected Shape doInBackground() throws Exception {
            // Runs on a worker thread, so the event thread stays free during the search.
            return filter.filter(image, color, true);
        }

        @Override
        protected void done() {
            // Runs on the event thread after success, failure or cancellation, so the progress
            // message is hidden in every case.
            hideProgressMessage();
            // get() rethrows any failure from doInBackground, wrapped in an ExecutionException.
            // The failure is only logged here and the user is not told.
            try {
                get();
            } catch (Exception ex) {
                Logger.getLogger(OutlineColorCardFilterAction.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }
}
