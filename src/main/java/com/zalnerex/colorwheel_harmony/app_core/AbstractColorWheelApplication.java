package com.zalnerex.colorwheel_harmony.app_core;

import com.zalnerex.app_skeleton.AbstractFeature;
import com.zalnerex.app_skeleton.Application;
import com.zalnerex.color_combine.model.ColorScheme;
import com.zalnerex.colorwheel_harmony.actions.AbstractApplicationAction;
import com.zalnerex.colorwheel_harmony.actions.FileSaveAction;
import com.zalnerex.colorwheel_harmony.actions.SelectColorSchemeAction;
import com.zalnerex.colorwheel_harmony.actions.application.ApplicationInformationAction;
import com.zalnerex.colorwheel_harmony.actions.copy_protection.CPReaction;
import com.zalnerex.colorwheel_harmony.app_core.features.ColorChartsFeature;
import com.zalnerex.colorwheel_harmony.app_core.features.DefaultFeature;
import com.zalnerex.colorwheel_harmony.document.AbstractColorDocument;
import com.zalnerex.colorwheel_harmony.document.ColorDocumentFactory;
import com.zalnerex.colorwheel_harmony.document.ColorDocumentViewFactory;
import com.zalnerex.colorwheel_harmony.document.DefaultDocumentManagerListener;
import com.zalnerex.colorwheel_harmony.document.SupportedFileFormats;
import com.zalnerex.colorwheel_harmony.document.io.chp.CHPReader;
import com.zalnerex.colorwheel_harmony.document.io.chp.CHPWriter;
import com.zalnerex.colorwheel_harmony.document.io.gpl_gimp.GPLReader;
import com.zalnerex.colorwheel_harmony.document.io.gpl_gimp.GPLWriter;
import com.zalnerex.colorwheel_harmony.document.io.txt_paint_net.TXTReader;
import com.zalnerex.colorwheel_harmony.document.io.txt_paint_net.TXTWriter;
import com.zalnerex.colorwheel_harmony.model.ColorCombineToolkit;
import com.zalnerex.colorwheel_harmony.model.ColorCombineToolkitObserver;
import com.zalnerex.colorwheel_harmony.model.ColorSetter;
import com.zalnerex.colorwheel_harmony.ui.ApplicationMainWindow;
import com.zalnerex.colorwheel_harmony.ui.ColorSchemeSelectionPanel;
import com.zalnerex.colorwheel_harmony.ui.model.ColorChartView;
import com.zalnerex.colorwheel_harmony.ui.swing.AbstractApplicationIconFactory;
import com.zalnerex.copy_protection.CopyProtection;
import com.zalnerex.copy_protection.LicensingModel;
import com.zalnerex.copy_protection.ProductFunctionality;
import com.zalnerex.copy_protection.policies.ProductEvaluationPolicy;
import com.zalnerex.mdi.AbstractDocumentManager;
import com.zalnerex.mdi.DocumentIO;
import com.zalnerex.mdi.FileFormat;
import com.zalnerex.mdi.FileType;
import com.zalnerex.mdi.event.DocumentManagerListener;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PermissionCollection;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * Base of the application. The constructor builds the string table, undo manager, toolkit and
 * factories. applicationInit wires readers, writers, actions and the main window. applicationRun
 * opens documents and runs the startup actions.
 */
public abstract class AbstractColorWheelApplication extends Application implements PropertyChangeListener {

    /**
     * The name of the node in the Preferences tree.
     */
    private static final String PREFERENCES_NODE = "colorwheel_harmony";

    private static final String STR_APPDATA_CORRUPTED = "application.message.appdata_corrupted";

    private static final int UNDO_LIMIT = 64;

    private static final String STR_PREFIX_WINDOWS = "windows";
    private static final String STR_PREFIX_MACOS = "mac";
    private static final String STR_PREFIX_LINUX = "linux";
    private static final String KEY_OS_NAME = "os.name";

    public enum OS {WINDOWS, MACOS, LINUX, OTHER}

    private static OS os = null;

    protected final ColorCombineToolkit colorCombineToolkit;

    protected AbstractDocumentManager<AbstractColorDocument> documentManager;
    protected ColorCombineToolkitObserver colorCombineToolkitObserver;
    protected ColorDocumentFactory documentFactory;
    protected ColorDocumentViewFactory viewFactory;

    /* Swing components */
    protected ApplicationMainWindow mainWindow;
    protected final Actions actions;

    /**
     * A default action event for actions happening by manually closing the
     * application window.
     */
    private final ActionEvent defaultActionEvent;
    /**
     * The settings of the application.
     */
    protected final ApplicationSettings settings = new ApplicationSettings(PREFERENCES_NODE);
    protected JMenuBar menuBar;
    protected final FileType defaultFileType;
    protected final FileFormat nativeFileFormat;
    /**
     * The undo manager of the application.
     */
    protected final UndoManager undoManager;

    /**
     * Create the application skeleton.
     *
     * @param name the title of the application
     */
    protected AbstractColorWheelApplication(final String name) {
        super(name);

        final Locale l_locale = settings.getLanguage();
        // The string table is created first, from the saved language or else the platform default,
        // so every later string lookup finds it.
        StringTable.createInstance(l_locale != null ? l_locale : Locale.getDefault());

        undoManager = new CustomUndoManager("action.edit.undo", "action.edit.redo");
        // At most 64 edits are kept; once the limit is reached the oldest are dropped as new ones
        // arrive.
        undoManager.setLimit(UNDO_LIMIT);

        this.colorCombineToolkit = new ColorCombineToolkit();
        // The observer gets the undo manager here. It gets its document manager and wheel
        // controller only in applicationInit.
        this.colorCombineToolkitObserver = new ColorCombineToolkitObserver(colorCombineToolkit, undoManager);

        // This one event is reused for every close through the window's close button.
        defaultActionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null);

        // support for file format documentFactory
        documentFactory = new ColorDocumentFactory();
        viewFactory = new ColorDocumentViewFactory();

        defaultFileType = SupportedFileFormats.DEFAULT_FILE_TYPE;
        nativeFileFormat = SupportedFileFormats.NATIVE_FILE_FORMAT;

        actions = new Actions();

        // Features are added here so getFeature finds them during applicationInit and
        // applicationRun.
        features.add(new DefaultFeature());
        features.add(new ColorChartsFeature());
    }

    @Override
    protected void applicationInit() {
        super.applicationInit();

        // application specific
        settings.addPropertyChangeListener(this);

        // The feature found under this name must be a ColorChartsFeature, or the cast throws. If
        // none is found, setToolkit throws NullPointerException.
        final ColorChartsFeature l_colorChartsFeature = (ColorChartsFeature) getFeature("feature.color_charts");
        l_colorChartsFeature.setToolkit(colorCombineToolkit);

        // readers and writer of application internal format(File format for
        // saving and loading of documents).
        DocumentIO.registerReader(new CHPReader(), nativeFileFormat);
        // Each format has its reader and writer registered under the same FileFormat key.
        DocumentIO.registerWriter(new CHPWriter(), nativeFileFormat);

        // Registration of addition readers and writer
         DocumentIO.registerReader(new GPLReader(), SupportedFileFormats.GIMP_GPL_FILE_FORMAT);
         DocumentIO.registerWriter(new GPLWriter(), SupportedFileFormats.GIMP_GPL_FILE_FORMAT);
         
         DocumentIO.registerReader(new TXTReader(), SupportedFileFormats.PAINTNET_TXT_FILE_FORMAT);
         DocumentIO.registerWriter(new TXTWriter(), SupportedFileFormats.PAINTNET_TXT_FILE_FORMAT);

        // configure the document manager of this application
        documentManager.setDocumentFactory(documentFactory);
        // documentManager is not assigned in this class. It must be set before this point, or
        // these calls throw NullPointerException.
        documentManager.setViewFactory(viewFactory);
        documentManager.addDocumentListener(createDocumentManagerListener());

        colorCombineToolkitObserver.setDocumentManager(documentManager);

        // Create the actions. They are stored in memory and saved
        // for later use (see getAction(String)). The Components are created later
        // as needed, they access the same instances of the actions.
        AbstractApplicationAction.setApplication(this);
        final AbstractApplicationAction[] l_actions = createActions();
        for (final AbstractApplicationAction a : l_actions) {
            actions.put(a.getCommand(), a);
        }

        mainWindow = createMainWindow();
        // register the application main window
        mainWindow.addWindowListener(new CWWindowListener());

        // The model is initialized before the view, and both receive the same toolkit and
        // settings.
        colorCombineToolkit.modelInit(mainWindow, settings);
        mainWindow.viewInit(colorCombineToolkit, settings);

        final ColorChartView l_colorChartView = mainWindow.getColorChartWindow();
        l_colorChartView.setColorCharts(l_colorChartsFeature.getColorCharts());
        l_colorChartView.setColorSetter(new ColorSetter(colorCombineToolkit));

        // The wheel controller exists only once the main window is built, so the observer is
        // linked to it last. The controller must be a ColorWheelController.
        colorCombineToolkitObserver.setColorWheelController(mainWindow.getColorWheelComponent().getController());

    }

    /**
     * Gives back the undo manager.
     *
     * @return
     */
    public UndoManager getUndoManager() {
        return undoManager;
    }

    /**
     * Returns the operating system on which the application is running.
     *
     * @return WINDOWS, MACOS, LINUX or OTHER
     */
    public static OS getOS() {
        // The OS is read once from "os.name" and cached. Prefixes are compared in lower case, so
        // "Windows 10" gives WINDOWS and "Mac OS X" gives MACOS.
        if (os == null) {
            final String l_name = java.lang.System.getProperty(KEY_OS_NAME);
            if (l_name.toLowerCase().startsWith(STR_PREFIX_WINDOWS)) {
                os = OS.WINDOWS;
            } else if (l_name.toLowerCase().startsWith(STR_PREFIX_MACOS)) {
                os = OS.MACOS;
            } else if (l_name.toLowerCase().startsWith(STR_PREFIX_LINUX)) {
                os = OS.LINUX;
            } else {
                os = OS.OTHER;
            }
        }
        return os;
    }

    protected void applicationRun(final String[] args) {
        final StartupActionBunch l_actions = new StartupActionBunch();
        AbstractColorDocument l_document = null;
        boolean l_ignoreCode = false;

        // security permission must be set in all situation in order to be able
        // to continue working with the copy protections
        final PermissionCollection l_cpPermissions = CopyProtection.RESET_SECUTITY.newPermissionCollection();
        boolean l_cpReset = false;

        // evaluate the hint of the update assistant, if available
        final AbstractFeature l_updateFeature = getFeature("feature.update_assistant");
        if (l_updateFeature != null) {
            final UpdateAssistant l_ua = (UpdateAssistant) l_updateFeature
                    .getFeaturedObject();

            l_cpPermissions.add(CopyProtection.RESET_SECUTITY);

            // Hint 1 queues an error message and skips both the copy protection block and the
            // command-line files. Hints 2 to 4 request a reset and allow the evaluation period
            // reset. Hint 5 and any other value change nothing.
            switch (l_ua.getHint()) {
                case 1:
                    // application data corrupted
                    l_actions
                            .add(new ApplicationInformationAction(
                                    MessageFormat.format(
                                            StringTable.get(STR_APPDATA_CORRUPTED),
                                            getName()), JOptionPane.ERROR_MESSAGE, true));

                    // ignore any further code
                    l_ignoreCode = true;
                    break;
                case 2:
                case 3:
                case 4:
                    l_cpReset = true;
                    l_cpPermissions
                            .add(ProductEvaluationPolicy.RESET_EVALUATION_PERIOD);
                    break;
                case 5:
                    l_cpReset = false;
                    break;
                default:
                    break;
            }
        }

        // check if copy protection is enabled
        if (!l_ignoreCode && CopyProtection.isEnabled()) {
            final CopyProtection l_cp = CopyProtection.getCopyProtection();

            if (l_cpReset) {
                try {
                    // A failed reset is only logged, and the check below still runs.
                    l_cp.reset(l_cpPermissions);
                } catch (GeneralSecurityException ex) {
                    Logger.getLogger(AbstractColorWheelApplication.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            try {
                // A failed check is only logged. CPReaction is queued in either case.
                l_cp.check();
            } catch (GeneralSecurityException ex) {
                Logger.getLogger(AbstractColorWheelApplication.class.getName()).log(Level.SEVERE, null, ex);
            }
            l_actions.add(new CPReaction());
        }

        if (!l_ignoreCode && args != null) {
            // Each argument naming an existing file is opened into a document of the format for
            // its file type. A missing or unreadable file is reported once the window shows. With
            // a single-document manager the loop stops after the first argument, whether or not
            // it opened.
            for (int i = 0; i < args.length; i++) {
                final File l_file = new File(args[i]);
                // show document if exists
                if (l_file.exists()) {
                    // create a document for the file format and open the file into it
                    l_document = documentFactory.createDocument(documentManager
                            .getFileType(l_file).getFileFormat(l_file));
                    try {
                        l_document = documentManager
                                .fileOpen(l_file, l_document, false);
                        documentManager.add(l_document);
                    } catch (IOException | ParseException ex) {
                        // A file that cannot be read or parsed is logged, shown and not added.
                        Logger.getLogger(AbstractColorWheelApplication.class.getName()).log(Level.SEVERE, null, ex);
                        l_document = null;
                        l_actions.add(new ApplicationInformationAction(MessageFormat.format(StringTable.get(
                                "message.file.read_error"), l_file, ex.getMessage()), JOptionPane.ERROR_MESSAGE, false));
                    }
                } else {
                    l_actions.add(new ApplicationInformationAction(MessageFormat.format(StringTable.get(
                            "message.file.read_error"), l_file, StringTable.get("message.file.not_found")),
                            JOptionPane.ERROR_MESSAGE, false));
                }
                if (!documentManager.isMultipleDocumentManager()) {
                    break;
                }
            }
        }

        // create new document if no file specified
        if (l_document == null) {
            // A new empty document is made only when no document was created from the arguments,
            // including when hint 1 skipped them.
            l_document = documentManager.fileNew();
            documentManager.add(l_document);
        }

        // set the first document as selected
        documentManager.setSelectedDocument(l_document);

        // call the run methods on the window and startup actions
        // to show the window and execute whatever startup actions
        // are defined
        SwingUtilities.invokeLater(new Runnable() {
            // On the event dispatch thread the window is packed and shown first, and the queued
            // startup actions run only afterwards.
            @Override
            public void run() {
                mainWindow.pack();
                mainWindow.setVisible(true);  // show window
                l_actions.run();        // run all actions
            }
        });
    }

    @Override
    protected void applicationQuit() {
        // The window is disposed before the base class quits.
        mainWindow.dispose();

        super.applicationQuit();
    }

    /**
     * Checks if the application may be closed. If documents have been
     * changed, the user will be asked, if the changed documents should
     * be saved.
     *
     * @param displayAlerts true if the user should be asked about changed
     * documents
     * @return
     */
    protected boolean canQuit(final boolean displayAlerts) {
        // Only changed documents prompt. Yes saves through FileSaveAction and moves on, since
        // OK_OPTION has the same value as YES_OPTION. No moves on unsaved. Cancel or closing the
        // dialog returns false, and later documents are not asked about. With displayAlerts false,
        // true is returned without looking at any document.
        String message = "application.message.save_changed_file";
        if (displayAlerts) {
            final List<AbstractColorDocument> l_documents = documentManager.listDocuments();

            for (final AbstractColorDocument d : l_documents) {
                if (d.isChanged()) {
                    // inform and ask for saving document if changed
                    String l_text = MessageFormat.format(
                            StringTable.get(message), d.getName());
                    final int l_option = JOptionPane.showConfirmDialog(mainWindow,
                            l_text, getName(), JOptionPane.YES_NO_CANCEL_OPTION);
                    if (l_option == JOptionPane.OK_OPTION) {
                        // save the selected document
                        final Action l_action = new FileSaveAction(d);
                        // The save action is called directly, with a null event.
                        l_action.actionPerformed(null);
                    } else if (l_option == JOptionPane.CANCEL_OPTION
                            || l_option == JOptionPane.CLOSED_OPTION) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The application name (internal). This name may be used for example as a
     * download archive name.
     *
     * @return
     */
    protected abstract String getInternalName();

    /**
     * Returns information about the application-specific license.
     *
     * @return the license information of the application
     */
    public abstract LicensingModel getLicensingModel();

    /**
     * Returns the directory associated with this application in the user's home
     * directory.
     *
     * @return the directory where information is saved on the given
     * application.
     */
    public String getAppDataDir() {
        // Example: user.home "/home/u" and name "App" give "/home/u/App".
        return System.getProperty("user.home") + File.separator + getName();
    }

    /**
     * Returns the unique application id that will identify the application.
     *
     * @return the id of the application
     */
    public abstract int getAppId();

    /**
     * Returns the settings for the application.
     *
     * @return the settings for the application
     */
    public ApplicationSettings getSettings() {
        return settings;
    }

    /**
     * Returns a menu item with the specified command. The search takes place
     * within the main window.
     *
     * @param commandName
     * @return
     */
    public JMenuItem getMenuItem(String commandName) {
        // menuBar is set only in createMainWindow, and before that this call throws
        // NullPointerException. Returns null when no item matches.
        return findMenuItem(menuBar, commandName);
    }

    /**
     * Recursively search for menu item.
     *
     * @param menu
     * @param commandName
     * @return
     */
    private JMenuItem findMenuItem(MenuElement menu, String commandName) {
        JMenuItem l_item = null;
        // Depth-first search. Each element's action command is compared case-insensitively before
        // its sub-elements are searched, so the first match in menu order wins. Items without an
        // action are still searched into.
        MenuElement[] l_elements = menu.getSubElements();
        for (MenuElement e : l_elements) {
            Component c = e.getComponent();
            if (c instanceof JMenuItem) {
                Action a = ((JMenuItem) c).getAction();
                if (a != null) {
                    // check if the action has the same command
                    String l_cmd = (String) a.getValue(Action.ACTION_COMMAND_KEY);
                    if (commandName.equalsIgnoreCase(l_cmd)) {
                        l_item = (JMenuItem) c;
                        break;
                    }
                }
            }
            MenuElement[] l_elements2 = e.getSubElements();
            if (l_elements2 != null && l_elements2.length > 0) {
                l_item = findMenuItem(e, commandName);
                if (l_item != null) {
                    break;
                }
            }
        }

        return l_item;
    }

    /**
     * Returns the ColorCombineToolkit instance of the application.
     *
     * @return
     */
    public ColorCombineToolkit getColorCombineToolkit() {
        return colorCombineToolkit;
    }

    /**
     * Creates the main window of the application.
     *
     * @return the main window of the application.
     */
    protected ApplicationMainWindow createMainWindow() {
        final ApplicationMainWindow l_frame = new ApplicationMainWindow();

        l_frame.setTitle(getTitle());
        // Closing through the title bar goes to CWWindowListener, so the window closes only
        // through the exit action.
        l_frame.setDefaultCloseOperation(
                WindowConstants.DO_NOTHING_ON_CLOSE);
        // set the application icons
        l_frame.setIconImages(AbstractApplicationIconFactory
                .getInstance().getApplicationIconImages());
        // The menu bar is kept in the field for getMenuItem.
        l_frame.setJMenuBar(menuBar = createMenuBar());

        // set icon for color chart window
        l_frame.getColorChartWindow().setIconImages(AbstractApplicationIconFactory
                .getInstance().getColorChartIconImages());

        // The buttons are built from the already registered actions, like the menu bar.
        createColorSchemeButtons(l_frame.getColorSchemeSelectionPanel());

        return l_frame;
    }

    /**
     * Returns the currently used main view for this application. If no frame is
     * set <code>null</code> will be returned.
     *
     * @return the main frame, or <code>null</code> if no main window exists
     */
    public ApplicationMainWindow getMainWindow() {
        return mainWindow;
    }

    /**
     * Returns a valid title for the application window.
     *
     * @return
     */
    public String getTitle() {
        return getName();
    }

    /**
     * Returns the instance of the document manager used by this application.
     *
     * @return
     */
    public AbstractDocumentManager getDocumentManager() {
        return documentManager;
    }

    /**
     * Creates the listener registered at the document manager.
     *
     * @return
     */
    protected DocumentManagerListener createDocumentManagerListener() {
        return new DefaultDocumentManagerListener(this);
    }

    /**
     * Creates the buttons for the ColorScheme selection.
     *
     * @param panel
     */
    protected void createColorSchemeButtons(ColorSchemeSelectionPanel panel) {
        final List<String> l_schemeList = colorCombineToolkit.getColorSchemeList();
        for (final String n : l_schemeList) {
            // Each scheme name needs an action registered under
            // SelectColorSchemeAction.commandName(n). Otherwise null is passed to the panel.
            final SelectColorSchemeAction l_action = (SelectColorSchemeAction) actions
                    .get(SelectColorSchemeAction.commandName(n));
            final ColorScheme l_colorScheme = colorCombineToolkit.getColorScheme(n);
            panel.addColorSchemeButton(l_action, l_colorScheme);
        }
    }

    /**
     * Creates the action objects for this application.
     *
     * @return
     */
    protected abstract AbstractApplicationAction[] createActions();

    /**
     * Returns the action object for the given command string if exists
     * otherwise the call will return <code>null</code>.
     *
     * @param name
     * @return
     */
    public AbstractApplicationAction getAction(String name) {
        return actions.get(name);
    }

    /**
     * Creates the menu bar for this application.
     *
     * @return
     */
    protected abstract JMenuBar createMenuBar();

    /**
     * Creates an <code>JMenuItem</code> for the given action and its
     * keystroke.
     *
     * @param action
     * @param keyStroke
     * @return
     */
    protected JMenuItem createMenuItem(final AbstractApplicationAction action,
                                       final KeyStroke keyStroke) {
        final JMenuItem l_mi = new JMenuItem(action);
        if (action == null) {
            throw new IllegalArgumentException("Action cannot be null.");
        }
        l_mi.setAccelerator(keyStroke);
        return l_mi;
    }

    /**
     * Creates an <code>JMenuItem</code> for the given action.
     *
     * @param action
     * @return
     */
    protected JMenuItem createMenuItem(final AbstractApplicationAction action) {
        if (action == null) {
            throw new IllegalArgumentException("Action cannot be null.");
        }
        return new JMenuItem(action);
    }

    /**
     * Creates an <code>JRadioButtonMenuItem</code> for the given action.
     *
     * @param action
     * @return
     */
    protected JRadioButtonMenuItem createRadioButtonMenuItem(final AbstractApplicationAction action) {
        if (action == null) {
            throw new IllegalArgumentException("Action cannot be null.");
        }
        return new JRadioButtonMenuItem(action);
    }

    /**
     * Creates an <code>JRadioButtonMenuItem</code> for the given action and its
     * keystroke.
     *
     * @param action
     * @param keyStroke
     * @return
     */
    protected JRadioButtonMenuItem createRadioButtonMenuItem(final AbstractApplicationAction action,
                                                             final KeyStroke keyStroke) {
        final JRadioButtonMenuItem l_mi = new JRadioButtonMenuItem(action);
        if (action == null) {
            throw new IllegalArgumentException("Action cannot be null.");
        }
        l_mi.setAccelerator(keyStroke);
        return l_mi;
    }

    /**
     * Creates an <code>JCheckBoxMenuItem</code> for the given action.
     *
     * @param action
     * @return
     */
    protected JCheckBoxMenuItem createCheckBoxMenuItem(
            final AbstractApplicationAction action) {
        if (action == null) {
            throw new IllegalArgumentException("Action cannot be null.");
        }
        return new JCheckBoxMenuItem(action);
    }

    /**
     * Sets the functionality of the current product.
     *
     * @param functionality
     */
    public void setFunctionality(final ProductFunctionality functionality) {

        // do nothing so far
    }

    /**
     * The listener for the main window of the Application.
     */
    private class CWWindowListener extends WindowAdapter {

        @Override
        public void windowClosing(WindowEvent e) {
            // An action must be registered as "action.file.exit", or getAction returns null here.
            AbstractColorWheelApplication.this.getAction("action.file.exit")
                    .actionPerformed(defaultActionEvent);
        }
    }

    /**
     * The undo manager of the application does update the
     * enabled state of the undo and redo application actions.
     */
    private class CustomUndoManager extends UndoManager {

        /**
         * The actions are looked up by name on each change rather than held. The manager is
         * created in the constructor, before any action exists.
         */
        private final String undoAction;
        private final String redoAction;

        /**
         * Creates a new undo manager.
         *
         * @param undoActionName the name of the undo action
         * @param redoActionName the name of the redo action
         */
        public CustomUndoManager(final String undoActionName,
                                 final String redoActionName) {
            this.undoAction = undoActionName;
            this.redoAction = redoActionName;
        }

        @Override
        public boolean addEdit(final UndoableEdit anEdit) {
            final boolean l_ret = super.addEdit(anEdit);
            // A new edit drops the edits that could be redone.
            setEnableAction(undoAction, canUndo());
            setEnableAction(redoAction, canRedo());
            return l_ret;
        }

        @Override
        public synchronized void undo() throws CannotUndoException {
            super.undo();
            setEnableAction(undoAction, canUndo());
            setEnableAction(redoAction, canRedo());
        }

        @Override
        public synchronized void redo() throws CannotRedoException {
            super.redo();
            setEnableAction(undoAction, canUndo());
            setEnableAction(redoAction, canRedo());
        }

        @Override
        public synchronized void discardAllEdits() {
            super.discardAllEdits();
            // After discarding, nothing can be undone or redone, so both actions are disabled
            // directly.
            setEnableAction(undoAction, false);
            setEnableAction(redoAction, false);
        }

        /**
         * Sets the enabled state of the action with the given name.
         *
         * @param actionName the name of the action
         * @param flag the enabled state of the action
         */
        private void setEnableAction(final String actionName,
                                     final boolean flag) {
            final AbstractAction l_action = getAction(actionName);
            // Actions not registered yet are skipped, so edits made before applicationInit do not
            // fail here.
            if (l_action != null) {
                l_action.setEnabled(flag);
            }
        }
    } // end of class CustomUndoManager


}
