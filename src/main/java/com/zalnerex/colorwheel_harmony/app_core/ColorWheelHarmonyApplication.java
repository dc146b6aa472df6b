/*
 * Sets up a single-document palette editor on top of AbstractColorWheelApplication. The
 * constructor fixes the document manager and the colour-naming system, and createActions builds
 * every command object. createMenuBar fetches those commands from the inherited actions map by key
 * and arranges them into five menus, and applicationInit later sets check, radio and enabled
 * states from saved settings. Both createActions and createMenuBar walk the colour charts
 * feature's chart list and spare-slot count, and each menu lookup uses the command name of an
 * action made earlier, so the two walks must stay in step. setFunctionality and propertyChange
 * react afterwards to licence state and settings changes.
 */
package com.zalnerex.colorwheel_harmony.app_core;

import com.zalnerex.cns.color_wheel.ColorWheelCNS;
import com.zalnerex.color_chart.ColorChart;
import com.zalnerex.colorimetry.colour_difference.CIE94Formula;
import com.zalnerex.colorwheel_harmony.actions.AbstractApplicationAction;
import com.zalnerex.colorwheel_harmony.actions.EditAddBlueFlavorAction;
import com.zalnerex.colorwheel_harmony.actions.EditAddCommentAction;
import com.zalnerex.colorwheel_harmony.actions.EditAddGreenFlavorAction;
import com.zalnerex.colorwheel_harmony.actions.EditAddRedFlavorAction;
import com.zalnerex.colorwheel_harmony.actions.EditAddYellowFlavorAction;
import com.zalnerex.colorwheel_harmony.actions.EditColorComponentsAction;
import com.zalnerex.colorwheel_harmony.actions.EditCopyAction;
import com.zalnerex.colorwheel_harmony.actions.EditCutAction;
import com.zalnerex.colorwheel_harmony.actions.EditDeleteAction;
import com.zalnerex.colorwheel_harmony.actions.EditEnterColorCodeAction;
import com.zalnerex.colorwheel_harmony.actions.EditPasteAction;
import com.zalnerex.colorwheel_harmony.actions.EditRedoAction;
import com.zalnerex.colorwheel_harmony.actions.EditUndoAction;
import com.zalnerex.colorwheel_harmony.actions.FileExitAction;
import com.zalnerex.colorwheel_harmony.actions.FileExportAction;
import com.zalnerex.colorwheel_harmony.actions.FileImportAction;
import com.zalnerex.colorwheel_harmony.actions.FileLoadColorChartAction;
import com.zalnerex.colorwheel_harmony.actions.FileLoadImageAction;
import com.zalnerex.colorwheel_harmony.actions.FileNewAction;
import com.zalnerex.colorwheel_harmony.actions.FileOpenAction;
import com.zalnerex.colorwheel_harmony.actions.FilePageSetupAction;
import com.zalnerex.colorwheel_harmony.actions.FilePrintAction;
import com.zalnerex.colorwheel_harmony.actions.FilePrintImageAction;
import com.zalnerex.colorwheel_harmony.actions.FileSaveAction;
import com.zalnerex.colorwheel_harmony.actions.FileSaveAsAction;
import com.zalnerex.colorwheel_harmony.actions.FileWriteImageAction;
import com.zalnerex.colorwheel_harmony.actions.HelpAboutAction;
import com.zalnerex.colorwheel_harmony.actions.HelpContactSupportAction;
import com.zalnerex.colorwheel_harmony.actions.HelpContentsAction;
import com.zalnerex.colorwheel_harmony.actions.HelpPurchaseAction;
import com.zalnerex.colorwheel_harmony.actions.HelpVisitWebSiteAction;
import com.zalnerex.colorwheel_harmony.actions.SelectColorSchemeAction;
import com.zalnerex.colorwheel_harmony.actions.ToolsCaptureScreenAction;
import com.zalnerex.colorwheel_harmony.actions.ToolsColorSpyAction;
import com.zalnerex.colorwheel_harmony.actions.ToolsOptionsAction;
import com.zalnerex.colorwheel_harmony.actions.ToolsSetColorMatchingNoneAction;
import com.zalnerex.colorwheel_harmony.actions.ToolsSetMatchingColorChartAction;
import com.zalnerex.colorwheel_harmony.actions.ViewColorChartWindowAction;
import com.zalnerex.colorwheel_harmony.actions.ViewLabelPaletteColorsAction;
import com.zalnerex.colorwheel_harmony.actions.ViewLabelSelectedColorAction;
import com.zalnerex.colorwheel_harmony.actions.ViewSelectColorToolAction;
import com.zalnerex.colorwheel_harmony.actions.ViewSelectPaletteLayoutAction;
import com.zalnerex.colorwheel_harmony.actions.copy_protection.CPOpenProductKeyDialogAction;
import com.zalnerex.colorwheel_harmony.actions.filters.GradientFilterAction;
import com.zalnerex.colorwheel_harmony.actions.filters.SeamlessTextureFilterAction;
import com.zalnerex.colorwheel_harmony.app_core.copy_protection.ApplicationLicenseProvider;
import com.zalnerex.colorwheel_harmony.app_core.features.ColorChartsFeature;
import com.zalnerex.colorwheel_harmony.document.SupportedFileFormats;
import com.zalnerex.colorwheel_harmony.model.ColorDetails;
import com.zalnerex.colorwheel_harmony.model.ColorSpaceProvider;
import com.zalnerex.colorwheel_harmony.model.RYBColors;
import com.zalnerex.copy_protection.CopyProtection;
import com.zalnerex.copy_protection.LicensingModel;
import com.zalnerex.copy_protection.ProductFunctionality;
import com.zalnerex.mdi.FileType;
import com.zalnerex.mdi.SingleDocumentManager;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Supplies the product-specific parts (identity, action set, menu layout, start-up state, licence
 * model) through overrides of the abstract base, which drives them.
 */
public class ColorWheelHarmonyApplication extends AbstractColorWheelApplication {

    /**
     * Passed to the superclass constructor as the application name.
     */
    public static final String NAME = "ColorWheel Harmony";

    private static final String INTERNAL_NAME = "colorwheel_harmony";
    private static final String VERSION = "2.4";
    /**
     * Returned unchanged by getAppId; getVersion and getInternalName likewise return the two
     * constants above it.
     */
    private static final int APP_ID = 100;

    public ColorWheelHarmonyApplication() {
        super(NAME);
        // Extra palette file types accepted besides the inherited defaultFileType, which is passed
        // separately to the manager on the next line.
        FileType[] supportedFileTypes = new FileType[] {
            SupportedFileFormats.GIMP_FILE_TYPE, SupportedFileFormats.PAINTNET_FILE_TYPE
        };
        // Assigned in the constructor, so the manager exists before main calls run.
        documentManager = new SingleDocumentManager(defaultFileType, supportedFileTypes);
        // setUCL is static, so this naming system, built from the default RYB spectrum, applies to
        // every ColorDetails in the process and is in place before any window opens.
        ColorDetails.setUCL(new ColorWheelCNS(RYBColors.DEFAULT_SPECTRUM));
    }

    /**
     * Starts the application; the arguments are palette files to open.
     *
     * @param args the palette files
     */
    public static void main(String[] args) {
        // All start-up, including the applicationInit override below, runs inside the inherited
        // run method.
        new ColorWheelHarmonyApplication().run(args);
    }

    @Override
    public int getAppId() {
        return APP_ID;
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    protected String getInternalName() {
        return INTERNAL_NAME;
    }

    @Override
    protected void applicationInit() {
        // The CMYK space exists only once a profile is set: the saved one, else the first listed.
        String cmykProfile = settings.getCMYKProfile();
        // This runs before super.applicationInit(), so the profile is already set when any of the
        // superclass start-up runs.
        ColorSpaceProvider.getInstance().setCMYKProfile(cmykProfile != null ? cmykProfile
                : ColorSpaceProvider.getInstance().listCMYKProfiles().get(0));

        super.applicationInit();

        // Setting Action.SELECTED_KEY on the shared action, rather than on a menu item, lets any
        // check-box button bound to that action follow the saved flag.
        actions.get("action.view.show_selected_color").putValue(Action.SELECTED_KEY,
                settings.getLabelSelectedColorEnabled());
        actions.get("action.view.show_palette_colors").putValue(Action.SELECTED_KEY,
                settings.getLabelPaletteColorsEnabled());

        // Undo and redo always start disabled, whatever the saved settings say.
        actions.get("action.edit.undo").setEnabled(false);
        actions.get("action.edit.redo").setEnabled(false);

        // Expects the saved layout to be one of the two layout keys registered in createActions,
        // for example "color_palette_layout.default_2r4c". Both layout items share one
        // ButtonGroup, so selecting this one clears the other.
        JMenuItem menuItem = getMenuItem(ViewSelectPaletteLayoutAction.commandName(settings.getColorPaletteLayout()));
        menuItem.setSelected(true);

        String matchingColorSystem = settings.getMatchingColorSystem();
        // Reset so that the null check below can tell "no usable saved chart" apart from the
        // layout item found above.
        menuItem = null;
        // Falls back to "none" in three cases: no saved system, an empty string, or a name with no
        // menu item. For example, a saved chart that is no longer in the feature's list yields
        // null from getMenuItem, and the "none" item is selected instead.
        if (matchingColorSystem != null && !matchingColorSystem.isEmpty()) {
            menuItem = getMenuItem(ToolsSetMatchingColorChartAction.commandName(matchingColorSystem));
        }
        if (menuItem == null) {
            menuItem = getMenuItem("action.tools.match_color_chart.none");
        }
        menuItem.setSelected(true);

        // The key-entry item stays visible but greyed when copy protection is off, while the
        // purchase item is both disabled and hidden.
        boolean copyProtectionEnabled = CopyProtection.isEnabled();
        menuItem = getMenuItem("action.copy_protection.enter_pak");
        menuItem.setEnabled(copyProtectionEnabled);
        menuItem = getMenuItem("action.help.purchase");
        menuItem.setEnabled(copyProtectionEnabled);
        menuItem.setVisible(copyProtectionEnabled);
    }

    @Override
    protected AbstractApplicationAction[] createActions() {
        // createMenuBar reaches these actions through actions.get(key), not by position, so the
        // order of this list does not set the menu order.
        List<AbstractApplicationAction> actionList = new ArrayList<AbstractApplicationAction>();

        // The cast assumes getFeature(ColorChartsFeature.ID) returns a ColorChartsFeature. Any other
        // type fails here with ClassCastException before any action is created.
        ColorChartsFeature colorChartsFeature = (ColorChartsFeature) getFeature(ColorChartsFeature.ID);

        actionList.add(new FileNewAction());
        actionList.add(new FileOpenAction());
        actionList.add(new FileSaveAction());
        actionList.add(new FileSaveAsAction());
        actionList.add(new FileLoadImageAction());
        actionList.add(new FileWriteImageAction());
        actionList.add(new FileImportAction());
        actionList.add(new FileExportAction());
        actionList.add(new FilePageSetupAction());
        actionList.add(new FilePrintAction());
        actionList.add(new FilePrintImageAction());
        actionList.add(new FileExitAction());

        actionList.add(new EditUndoAction());
        actionList.add(new EditRedoAction());
        actionList.add(new EditCutAction());
        actionList.add(new EditCopyAction());
        actionList.add(new EditPasteAction());
        actionList.add(new EditDeleteAction());
        actionList.add(new EditColorComponentsAction());
        actionList.add(new EditEnterColorCodeAction());
        actionList.add(new EditAddCommentAction());

        // One SelectColorSchemeAction per scheme key, six in all, each told apart only by the key
        // string passed in.
        actionList.add(new SelectColorSchemeAction("color_scheme.analogous"));
        actionList.add(new SelectColorSchemeAction("color_scheme.complementary"));
        actionList.add(new SelectColorSchemeAction("color_scheme.double_complementary"));
        actionList.add(new SelectColorSchemeAction("color_scheme.monochromatic"));
        actionList.add(new SelectColorSchemeAction("color_scheme.split_complementary"));
        actionList.add(new SelectColorSchemeAction("color_scheme.triadic"));
        // These four flavour actions are bound in createMenuBar to the shortcut key plus R, G, B
        // and L.
        actionList.add(new EditAddRedFlavorAction());
        actionList.add(new EditAddGreenFlavorAction());
        actionList.add(new EditAddBlueFlavorAction());
        actionList.add(new EditAddYellowFlavorAction());

        // The mode and layout keys given here must match, character for character, the keys that
        // createMenuBar passes through commandName, or its lookups find nothing.
        actionList.add(new ViewSelectColorToolAction("mode.color_wheel"));
        actionList.add(new ViewSelectColorToolAction("mode.contrast_pattern"));
        actionList.add(new ViewSelectColorToolAction("mode.color_picker"));
        actionList.add(new ViewSelectPaletteLayoutAction("color_palette_layout.default_2r4c"));
        actionList.add(new ViewSelectPaletteLayoutAction("color_palette_layout.artistic_60x30x10"));

        actionList.add(new ViewColorChartWindowAction());
        actionList.add(new ViewLabelSelectedColorAction());
        actionList.add(new ViewLabelPaletteColorsAction());

        // The "none" matching action always comes first, before the chart-specific ones.
        actionList.add(new ToolsSetColorMatchingNoneAction());
        // Besides one action per known chart, poolSize index-based actions are made as spare
        // slots. For example, 3 charts and a pool of 5 give 8 chart actions plus "none".
        int poolSize = colorChartsFeature.getAdditionalColorChartNumber();
        Collection<ColorChart> colorCharts = colorChartsFeature.getColorCharts();
        // This loop and the pool loop below are repeated in createMenuBar, and the names and
        // indices used here must be the ones looked up there.
        for (ColorChart cc : colorCharts) {
            actionList.add(new ToolsSetMatchingColorChartAction(cc.getName()));
        }
        for (int i = 0; i < poolSize; i++) {
            actionList.add(new ToolsSetMatchingColorChartAction(i));
        }
        actionList.add(new FileLoadColorChartAction());
        // Color spy is given the CIE94 colour-difference formula to measure how far colours are
        // from each other.
        actionList.add(new ToolsColorSpyAction(new CIE94Formula()));
        actionList.add(new SeamlessTextureFilterAction());
        actionList.add(new GradientFilterAction());
        actionList.add(new ToolsCaptureScreenAction());
        actionList.add(new ToolsOptionsAction());

        actionList.add(new HelpContentsAction());
        actionList.add(new HelpVisitWebSiteAction());
        actionList.add(new HelpContactSupportAction());
        actionList.add(new HelpPurchaseAction());
        actionList.add(new CPOpenProductKeyDialogAction());
        actionList.add(new HelpAboutAction());

        // The array is presized to the list, so toArray fills and returns that same array.
        AbstractApplicationAction[] array = new AbstractApplicationAction[actionList.size()];
        return actionList.toArray(array);
    }

    @Override
    protected JMenuBar createMenuBar() {

        // The same cast is repeated here, and the chart list and pool size read below must match
        // what createActions saw.
        ColorChartsFeature colorChartsFeature = (ColorChartsFeature) getFeature(ColorChartsFeature.ID);

        // The platform's menu shortcut modifier is used, so the same shortcuts follow local
        // convention (Ctrl on most desktops, Command on macOS).
        int keyMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();

        JMenuBar menuBar = new JMenuBar();
        // Menu titles come from StringTable keys, not literal text.
        JMenu menuFile = new JMenu(StringTable.get("menu.file.name"));
        JMenu menuEdit = new JMenu(StringTable.get("menu.edit.name"));
        JMenu menuView = new JMenu(StringTable.get("menu.view.name"));
        JMenu menuTools = new JMenu(StringTable.get("menu.tools.name"));
        JMenu menuHelp = new JMenu(StringTable.get("menu.help.name"));

        menuBar.add(menuFile);
        menuBar.add(menuEdit);
        menuBar.add(menuView);
        menuBar.add(menuTools);
        menuBar.add(menuHelp);

        // menuFile
        menuFile.add(createMenuItem(actions.get("action.file.new"), KeyStroke.getKeyStroke(KeyEvent.VK_N, keyMask)));
        menuFile.add(createMenuItem(actions.get("action.file.open"), KeyStroke.getKeyStroke(KeyEvent.VK_O, keyMask)));
        menuFile.add(createMenuItem(actions.get("action.file.save"), KeyStroke.getKeyStroke(KeyEvent.VK_S, keyMask)));
        menuFile.add(createMenuItem(actions.get("action.file.saveas")));
        menuFile.addSeparator();
        menuFile.add(createMenuItem(actions.get("action.file.load_image")));
        menuFile.add(createMenuItem(actions.get("action.file.write_image")));
        menuFile.addSeparator();
        menuFile.add(createMenuItem(actions.get("action.file.import")));
        menuFile.add(createMenuItem(actions.get("action.file.export")));
        menuFile.addSeparator();
        menuFile.add(createMenuItem(actions.get("action.file.page_setup")));
        menuFile.add(createMenuItem(actions.get("action.file.print"), KeyStroke.getKeyStroke(KeyEvent.VK_P, keyMask)));
        menuFile.add(createMenuItem(actions.get("action.file.print_image")));
        menuFile.addSeparator();
        menuFile.add(createMenuItem(actions.get("action.file.exit")));

        // menuEdit
        menuEdit.add(createMenuItem(actions.get("action.edit.undo"), KeyStroke.getKeyStroke(KeyEvent.VK_Z, keyMask)));
        menuEdit.add(createMenuItem(actions.get("action.edit.redo"), KeyStroke.getKeyStroke(KeyEvent.VK_Y, keyMask)));
        menuEdit.addSeparator();
        menuEdit.add(createMenuItem(actions.get("action.edit.cut"), KeyStroke.getKeyStroke(KeyEvent.VK_X, keyMask)));
        menuEdit.add(createMenuItem(actions.get("action.edit.copy"), KeyStroke.getKeyStroke(KeyEvent.VK_C, keyMask)));
        menuEdit.add(createMenuItem(actions.get("action.edit.paste"), KeyStroke.getKeyStroke(KeyEvent.VK_V, keyMask)));
        // Delete and Enter use a modifier of 0, so the bare key triggers the action.
        menuEdit.add(createMenuItem(actions.get("action.edit.delete"), KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)));
        menuEdit.addSeparator();
        menuEdit.add(createMenuItem(actions.get("action.edit.color"), KeyStroke.getKeyStroke(KeyEvent.VK_E, keyMask)));
        menuEdit.add(createMenuItem(actions.get("action.edit.enter_color_code"),
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)));
        menuEdit.add(createMenuItem(actions.get("action.edit.comment")));
        menuEdit.addSeparator();
        menuEdit.add(createMenuItem(actions.get("action.edit.add_red"), KeyStroke.getKeyStroke(KeyEvent.VK_R, keyMask)));
        menuEdit.add(createMenuItem(actions.get("action.edit.add_green"),
                KeyStroke.getKeyStroke(KeyEvent.VK_G, keyMask)));
        menuEdit.add(createMenuItem(actions.get("action.edit.add_blue"),
                KeyStroke.getKeyStroke(KeyEvent.VK_B, keyMask)));
        // Yellow uses L because the shortcut key plus Y is already bound to redo.
        menuEdit.add(createMenuItem(actions.get("action.edit.add_yellow"),
                KeyStroke.getKeyStroke(KeyEvent.VK_L, keyMask)));

        // menuView
        menuView.add(createMenuItem(actions.get(ViewSelectColorToolAction.commandName("mode.color_wheel")), //$NON-NLS-1$
                KeyStroke.getKeyStroke(KeyEvent.VK_1, keyMask)));
        menuView.add(createMenuItem(actions.get(ViewSelectColorToolAction.commandName("mode.contrast_pattern")), //$NON-NLS-1$
                KeyStroke.getKeyStroke(KeyEvent.VK_2, keyMask)));
        menuView.add(createMenuItem(actions.get(ViewSelectColorToolAction.commandName("mode.color_picker")), //$NON-NLS-1$
                KeyStroke.getKeyStroke(KeyEvent.VK_3, keyMask)));
        menuView.addSeparator();
        menuView.add(createMenuItem(actions.get("action.view.color_chart_window"),
                KeyStroke.getKeyStroke(KeyEvent.VK_T, keyMask)));
        menuView.addSeparator();
        // A ButtonGroup makes the two palette-layout radio items mutually exclusive.
        // applicationInit selects one of them from settings.
        ButtonGroup group = new ButtonGroup();
        JMenuItem item = createRadioButtonMenuItem(
                actions.get(ViewSelectPaletteLayoutAction.commandName("color_palette_layout.default_2r4c")));
        group.add(item);
        menuView.add(item);
        item = createRadioButtonMenuItem(actions.get(
                ViewSelectPaletteLayoutAction.commandName("color_palette_layout.artistic_60x30x10")));
        group.add(item);
        menuView.add(item);
        menuView.addSeparator();
        menuView.add(createCheckBoxMenuItem(actions.get("action.view.show_selected_color")));
        menuView.add(createCheckBoxMenuItem(actions.get("action.view.show_palette_colors")));

        // sub-menu matchColorChart
        JMenu subMenuColorMatching = new JMenu(StringTable.get("menu.match_color_chart.name"));
        // A fresh group holds "none", every named chart and every pool slot, so at most one
        // matching choice is selected at a time.
        group = new ButtonGroup();
        item = createRadioButtonMenuItem(actions.get("action.tools.match_color_chart.none"));
        group.add(item);
        subMenuColorMatching.add(item);
        subMenuColorMatching.addSeparator();
        Collection<ColorChart> colorCharts = colorChartsFeature.getColorCharts();
        for (ColorChart cc : colorCharts) {
            item = createRadioButtonMenuItem(actions.get(ToolsSetMatchingColorChartAction.commandName(cc.getName())));
            group.add(item);
            subMenuColorMatching.add(item);
        }
        int poolSize = colorChartsFeature.getAdditionalColorChartNumber();
        // pool[i] is bound to the action made with index i in createActions.
        JMenuItem[] pool = new JMenuItem[poolSize];
        for (int i = 0; i < poolSize; i++) {
            item = createRadioButtonMenuItem(actions.get(ToolsSetMatchingColorChartAction.commandName(i)));
            // Pool items start hidden; the menu shows only "none", the named charts and the load
            // item until something makes a slot visible.
            item.setVisible(false);
            pool[i] = item;
            group.add(item);
            subMenuColorMatching.add(item);
        }
        // The feature is handed the pool items it is told to manage; this happens only here, after
        // every item is in the menu.
        colorChartsFeature.setAdditionalColorChartMenuItems(pool);
        subMenuColorMatching.addSeparator();
        // The chart-loading entry goes after the pool slots and a separator, at the foot of the
        // matching sub-menu.
        subMenuColorMatching.add(createMenuItem(actions.get("action.file.load_color_chart")));

        // menuTools
        menuTools.add(subMenuColorMatching);
        menuTools.add(createMenuItem(actions.get("action.tools.color_spy")));
        menuTools.addSeparator();
        menuTools.add(createMenuItem(actions.get("action.filter.gradient")));
        menuTools.add(createMenuItem(actions.get("action.filter.seamless_texture")));
        menuTools.addSeparator();
        menuTools.add(createMenuItem(actions.get("action.tools.capture_screen"), KeyStroke.getKeyStroke(KeyEvent.VK_F9,
                0)));
        menuTools.addSeparator();
        menuTools.add(createMenuItem(actions.get("action.tools.options")));

        // menuHelp
        menuHelp.add(createMenuItem(actions.get("action.help.contents"), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0)));
        menuHelp.addSeparator();
        menuHelp.add(createMenuItem(actions.get("action.help.visit_website")));
        menuHelp.add(createMenuItem(actions.get("action.help.contact_support")));
        menuHelp.addSeparator();
        menuHelp.add(createMenuItem(actions.get("action.help.purchase")));
        // These two help items are enabled, or hidden, by applicationInit according to the
        // copy-protection state.
        menuHelp.add(createMenuItem(actions.get("action.copy_protection.enter_pak")));
        menuHelp.addSeparator();
        menuHelp.add(createMenuItem(actions.get("action.help.about")));

        return menuBar;
    }

    @Override
    public LicensingModel getLicensingModel() {
        // The licence model is looked up by the "license.shareware" key on each call.
        return ApplicationLicenseProvider.provide("license.shareware");
    }

    @Override
    public void setFunctionality(ProductFunctionality functionality) {
        // Only LIMITED_FUNCTIONALITY has an effect: it disables Save and Save As. Other values
        // change nothing, and nothing here turns the two actions back on.
        if (functionality.equals(ProductFunctionality.LIMITED_FUNCTIONALITY)) {
            actions.get("action.file.save").setEnabled(false);
            actions.get("action.file.saveas").setEnabled(false);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String property = evt.getPropertyName();
        // Only the "cmyk_profile" property is handled and any other name is ignored. This keeps
        // the CMYK space in step with the setting after start-up, just as applicationInit does at
        // launch. The new value is cast to String, so a value of any other type throws
        // ClassCastException.
        if (property.equals("cmyk_profile")) {
            ColorSpaceProvider.getInstance().setCMYKProfile((String) evt.getNewValue());
        }
    }

}
