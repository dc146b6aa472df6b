package com.zalnerex.colorwheel_harmony.actions.filters;

import com.zalnerex.colorwheel_harmony.actions.AbstractApplicationAction;
import com.zalnerex.colorwheel_harmony.actions.image_io.ImageHelper;
import com.zalnerex.colorwheel_harmony.model.ColorCombineToolkit;
import com.zalnerex.colorwheel_harmony.ui.swing.panels.GradientPanel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Creates a gradient starting from the main color to the next color of the palette.
 * Produces an image containing the generated gradient, suggested in PNG format.
 *  
 */
public class GradientFilterAction extends AbstractApplicationAction {
    
    /**
     * Without a current color there is no gradient start; the warning names the load image action
     * and the file menu, and nothing else happens.
     */
    private static final String STR_DIALOG_TITLE = "dialog.gradient.title";
    private static final String STR_WRITING_IMAGE = "dialog.gradient.msg.writing_image";
    private static final String STR_NO_COLOR = "dialog.gradient.msg.no_color";
    private static final String MENU_FILE = "menu.file.name";
    private static final String ACTION_LOAD_IMAGE = "action.file.load_image";

    public GradientFilterAction() {
        super(getString("action.filter.gradient"), "action.filter.gradient");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ColorCombineToolkit l_toolkit = getColorCombineToolkit();
            
        WriteImageAction l_action = new WriteImageAction();
                   
        Color l_color = l_toolkit.getColor();
        if (l_color == null)  {
            showWarningDialog(MessageFormat.format(getString(STR_NO_COLOR), 
                    getString(ACTION_LOAD_IMAGE), getString(MENU_FILE)), getString(STR_DIALOG_TITLE));
            return;
        }
        
        // The end color is the first filled palette entry after the selected one, wrapping to the
        // first. With five entries and index 4 selected, entry 0 is tried next; empty entries are
        // skipped, and with no other color the selected one is used.
        int l_selectedIndex = l_toolkit.getColorPaletteSelectedIndex();
        Color l_color2 = null;
        for (int i = 1; l_color2 == null; i++) {
            l_color2 = l_toolkit.getColorPalette().get((l_selectedIndex + i) % l_toolkit.getColorPalette().size());
        }
           
        GradientPanel l_panel = new GradientPanel(l_color, l_color2, l_action);
        // The panel needs the action and the action needs the panel, so the panel is attached
        // after both exist. It must be set before the action fires.
        l_action.setPanel(l_panel);
        
        JOptionPane.showMessageDialog(application.getMainWindow(), l_panel, getString(STR_DIALOG_TITLE), 
                JOptionPane.PLAIN_MESSAGE);
    }
        
    /**
     * Saves the generated gradient image to a file chosen by the user.
     */
    private class WriteImageAction extends AbstractAction {
        
        private GradientPanel panel = null;
        
        public WriteImageAction() {
        }
        
        public void setPanel(GradientPanel panel) {
            this.panel = panel;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            BufferedImage l_image = panel.getGradientImage();
            String l_name = panel.getGradientName();
           
            // The suggested name is the gradient name plus ".png".
            File l_file = new File(l_name + ".png");
            
            ImageHelper.ImageFileDescriptor l_descriptor = getImageSaveAsFile(l_file, null);
            // A null descriptor ends the action without writing.
            if (l_descriptor == null) {return;}
            
            // The chosen file's suffix is passed as the image format, and writing runs as a
            // lengthy task with a progress message.
            Runnable l_task = new ImageHelper.WriteImageTask(l_image, l_descriptor.suffix, l_descriptor.file);
            performLengthyTask(l_task, getString(STR_WRITING_IMAGE));
        }  
        
        
    } // end of WriteImageAction
    
    
}
