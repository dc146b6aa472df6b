package com.zalnerex.colorwheel_harmony.actions;

import java.awt.event.ActionEvent;

/**
 * Quits the application, after asking to save changed documents.
 */
public class FileExitAction extends AbstractApplicationAction {

    private static final String ACTION_NAME = "action.file.exit";

    public FileExitAction() {
        super(getString(ACTION_NAME), ACTION_NAME);
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        application.quit();
    }
}
