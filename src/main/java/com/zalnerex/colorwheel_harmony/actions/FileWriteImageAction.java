/*
 * Writes the toolkit's current image to a file the user picks, as a lengthy task. With no image it
 * only warns, naming the Load image action and the File menu as arguments 0 and 1 of the message.
 * Otherwise getImageSaveAsFile asks for the target, suggesting image.png, and a null descriptor
 * means nothing is written.
 */
package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorwheel_harmony.actions.image_io.ImageHelper;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.MessageFormat;

/**
 * Writes the current image of the toolkit to a file; a warning when there is no image.
 */
public class FileWriteImageAction extends AbstractApplicationAction {

    private static final String STR_NO_IMAGE = "dialog.write_image.msg.no_image";
    private static final String STR_WRITING_IMAGE = "dialog.write_image.msg.writing_image";
    private static final String MENU_FILE = "menu.file.name";
    private static final String ACTION_LOAD_IMAGE = "action.file.load_image";
    private static final String SUGGESTED_FILE = "image.png";

    /**
     * Creates new FileWriteImageAction.
     */
    public FileWriteImageAction() {
        super(getString("action.file.write_image"), "action.file.write_image");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        final BufferedImage l_image = colorCombineToolkit.getImage();
        if (l_image == null) {
            showWarningDialog(MessageFormat.format(getString(STR_NO_IMAGE), getString(ACTION_LOAD_IMAGE),
                    getString(MENU_FILE)), null);
            return;
        }
        final ImageHelper.ImageFileDescriptor l_descriptor = getImageSaveAsFile(new File(SUGGESTED_FILE), null);
        if (l_descriptor != null) {
            // The descriptor's suffix is passed as the format to write, so the file's type follows
            // the chosen descriptor rather than the suggested name.
            performLengthyTask(new ImageHelper.WriteImageTask(l_image, l_descriptor.suffix, l_descriptor.file),
                    getString(STR_WRITING_IMAGE));
        }
    }
}
