/*
 * Shows the help page bundled next to HarmonyResources in a read-only dialog over the main window
 * that does not block it. When the page cannot be loaded, an error dialog appears instead and no
 * help window opens.
 */
package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorwheel_harmony.resources.HarmonyResources;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * Shows the bundled help page.
 */
public class HelpContentsAction extends AbstractApplicationAction {

    private static final String HELP_PAGE = "help/index.html";
    private static final String STR_TITLE = "dialog.help.title";
    private static final String STR_NOT_FOUND = "dialog.help.not_found";

    /**
     * Creates new HelpContentsAction.
     */
    public HelpContentsAction() {
        super(getString("action.help.contents"), "action.help.contents");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        // getResource resolves the path against the package of HarmonyResources and returns null
        // when the page is absent. JEditorPane throws IOException for a null URL, so a missing
        // page also ends in the not-found error.
        final URL l_page = HarmonyResources.class.getResource(HELP_PAGE);
        final JEditorPane l_pane;
        try {
            l_pane = new JEditorPane(l_page);
        } catch (IOException ex) {
            showErrorDialog(getString(STR_NOT_FOUND), null);
            return;
        }
        l_pane.setEditable(false);
        final JDialog l_dialog = new JDialog(getMainWindow(), getString(STR_TITLE), false);
        // Each call creates a new dialog, so disposing it on close frees it.
        l_dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        l_dialog.add(new JScrollPane(l_pane));
        l_dialog.setSize(560, 480);
        l_dialog.setLocationRelativeTo(getMainWindow());
        l_dialog.setVisible(true);
    }
}
