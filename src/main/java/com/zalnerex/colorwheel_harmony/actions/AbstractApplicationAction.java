package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorwheel_harmony.actions.image_io.ImageHelper;
import com.zalnerex.colorwheel_harmony.app_core.AbstractColorWheelApplication;
import com.zalnerex.colorwheel_harmony.app_core.ApplicationSettings;
import com.zalnerex.colorwheel_harmony.app_core.StringTable;
import com.zalnerex.colorwheel_harmony.model.ColorCombineToolkit;
import com.zalnerex.colorwheel_harmony.ui.ApplicationMainWindow;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Base of the actions of the application. It gives the actions the application, its settings and
 * its toolkit, the application clipboard and the common dialogs.
 */
public abstract class AbstractApplicationAction extends AbstractAction {

    protected static AbstractColorWheelApplication application = null;
    protected static ApplicationSettings settings = null;
    protected static ColorCombineToolkit colorCombineToolkit = null;

    private static Object clipboard = null;
    private static JDialog progressDialog = null;

    /**
     * @param name the name shown for the action
     * @param command the command of the action, its key in the application
     */
    protected AbstractApplicationAction(final String name, final String command) {
        super(name);
        putValue(ACTION_COMMAND_KEY, command);
    }

    /**
     * Sets the application all actions work on.
     *
     * @param app the application
     */
    public static void setApplication(final AbstractColorWheelApplication app) {
        application = app;
        settings = app.getSettings();
        colorCombineToolkit = app.getColorCombineToolkit();
    }

    public static String getString(final String key) {
        return StringTable.get(key);
    }

    public String getCommand() {
        return (String) getValue(ACTION_COMMAND_KEY);
    }

    public ApplicationMainWindow getMainWindow() {
        return application.getMainWindow();
    }

    public ColorCombineToolkit getColorCombineToolkit() {
        return colorCombineToolkit;
    }

    /**
     * Puts an object into the application clipboard.
     *
     * @param object the object
     */
    protected static void putClipboard(final Object object) {
        clipboard = object;
    }

    protected static Object getClipboard() {
        return clipboard;
    }

    /**
     * Puts the text into the system clipboard.
     *
     * @param text the text
     */
    protected static void putSystemClipboard(final String text) {
        final StringSelection l_selection = new StringSelection(text);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(l_selection, l_selection);
    }

    protected void showErrorDialog(final String message, final String title) {
        showMessageDialog(message, title, JOptionPane.ERROR_MESSAGE);
    }

    protected void showWarningDialog(final String message, final String title) {
        showMessageDialog(message, title, JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Shows a message over the main window.
     *
     * @param message the message
     * @param title the title, or null for the application name
     * @param type the JOptionPane message type
     */
    protected void showMessageDialog(final String message, final String title, final int type) {
        JOptionPane.showMessageDialog(getMainWindow(), message,
                (title != null) ? title : application.getName(), type);
    }

    /**
     * Shows a message that a lengthy task is running, until hideProgressMessage.
     *
     * @param message the message
     * @param title the title, or null for the application name
     */
    protected void showProgressMessage(final String message, final String title) {
        hideProgressMessage();
        progressDialog = new JDialog(getMainWindow(), (title != null) ? title : application.getName());
        final JLabel l_label = new JLabel(message);
        l_label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        final JProgressBar l_bar = new JProgressBar();
        l_bar.setIndeterminate(true);
        progressDialog.add(l_label, BorderLayout.CENTER);
        progressDialog.add(l_bar, BorderLayout.SOUTH);
        progressDialog.pack();
        progressDialog.setLocationRelativeTo(getMainWindow());
        progressDialog.setVisible(true);
    }

    protected void hideProgressMessage() {
        if (progressDialog != null) {
            progressDialog.dispose();
            progressDialog = null;
        }
    }

    /**
     * Runs the task off the event thread behind a progress message. A failure of the task is
     * shown as an error.
     *
     * @param task the task
     * @param message the progress message
     */
    protected void performLengthyTask(final Runnable task, final String message) {
        showProgressMessage(message, null);
        new SwingWorker<Object, Object>() {
            @Override
            protected Object doInBackground() {
                task.run();
                return null;
            }

            @Override
            protected void done() {
                hideProgressMessage();
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(AbstractApplicationAction.class.getName()).log(Level.SEVERE, null, ex);
                    showErrorDialog(String.valueOf(ex.getCause()), null);
                }
            }
        }.execute();
    }

    /**
     * Asks for a file to open. The chooser keeps its filter of all files.
     *
     * @param filter the filter chosen at first
     * @return the file, or null when cancelled
     */
    protected File chooseFileToOpen(final FileFilter filter) {
        final JFileChooser l_chooser = new JFileChooser();
        l_chooser.setFileFilter(filter);
        return (l_chooser.showOpenDialog(getMainWindow()) == JFileChooser.APPROVE_OPTION)
                ? l_chooser.getSelectedFile() : null;
    }

    /**
     * Asks for the file to write an image to, among the formats ImageIO writes.
     *
     * @param suggestedFile the file suggested first
     * @param title the title of the dialog, or null
     * @return the file and its format, or null when cancelled
     */
    protected ImageHelper.ImageFileDescriptor getImageSaveAsFile(final File suggestedFile, final String title) {
        final JFileChooser l_chooser = new JFileChooser();
        final TreeSet<String> l_suffixes = new TreeSet<>();
        for (final String s : ImageIO.getWriterFileSuffixes()) {
            l_suffixes.add(s.toLowerCase());
        }
        for (final String s : l_suffixes) {
            l_chooser.addChoosableFileFilter(new FileNameExtensionFilter(s.toUpperCase(), s));
        }
        l_chooser.setAcceptAllFileFilterUsed(false);
        if (suggestedFile != null) {
            l_chooser.setSelectedFile(suggestedFile);
        }
        if (title != null) {
            l_chooser.setDialogTitle(title);
        }
        if (l_chooser.showSaveDialog(getMainWindow()) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        File l_file = l_chooser.getSelectedFile();
        final String l_name = l_file.getName();
        final int l_dot = l_name.lastIndexOf('.');
        String l_suffix = (l_dot > 0) ? l_name.substring(l_dot + 1).toLowerCase() : "";
        if (!l_suffixes.contains(l_suffix)) {
            l_suffix = ((FileNameExtensionFilter) l_chooser.getFileFilter()).getExtensions()[0];
            l_file = new File(l_file.getPath() + "." + l_suffix);
        }
        return new ImageHelper.ImageFileDescriptor(l_file, l_suffix);
    }
}
