package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorwheel_harmony.actions.image_io.ImageHelper;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Loads an image file as the current image of the toolkit and shows it in the image colour
 * picker.
 */
public class FileLoadImageAction extends AbstractApplicationAction {

    private static final String STR_FILTER = "dialog.load_image.filter";
    private static final String STR_ERROR = "dialog.load_image.error";

    /**
     * Creates new FileLoadImageAction.
     */
    public FileLoadImageAction() {
        super(getString("action.file.load_image"), "action.file.load_image");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        final File l_file = chooseFileToOpen(
                new FileNameExtensionFilter(getString(STR_FILTER), ImageIO.getReaderFileSuffixes()));
        if (l_file != null) {
            loadImage(l_file);
        }
    }

    /**
     * Reads the image file into the toolkit and selects the image colour picker; an error
     * dialog when the file cannot be read.
     *
     * @param file the image file
     */
    public void loadImage(File file) {
        try {
            colorCombineToolkit.setImage(ImageHelper.readImage(file));
        } catch (IOException ex) {
            Logger.getLogger(FileLoadImageAction.class.getName()).log(Level.SEVERE, null, ex);
            showErrorDialog(MessageFormat.format(getString(STR_ERROR), file.getName()), null);
            return;
        }
        getMainWindow().getColorCombinePanel().selectColorTool("mode.color_picker");
    }
}
