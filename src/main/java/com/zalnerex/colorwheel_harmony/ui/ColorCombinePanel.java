/*
 * Builds a panel of five titled tool areas in a GridBagLayout: a color source area, a palette, a
 * variation tuner, a chart matcher and a grayscale tuner. The color source area shows one of three
 * tools at a time: the wheel, the contrast pattern or the image picker. `selectColorTool` swaps
 * that tool by its mode key, looking the tool up in `modeComponents` and its controls in
 * `modeControls`. It deactivates the previous tool and activates the new one with the toolkit from
 * `setColorCombineToolkit`, so the toolkit should be set before any switch. Each area is a
 * `ComponentPanel` with a caption and, where a `PaintButtonModel` is given, a hot-spot button that
 * fires that model's actions.
 */
package com.zalnerex.colorwheel_harmony.ui;

import com.zalnerex.colorwheel_harmony.actions.EditAddBlueFlavorAction;
import com.zalnerex.colorwheel_harmony.actions.EditAddGreenFlavorAction;
import com.zalnerex.colorwheel_harmony.actions.EditAddRedFlavorAction;
import com.zalnerex.colorwheel_harmony.actions.EditAddYellowFlavorAction;
import com.zalnerex.colorwheel_harmony.actions.EditColorComponentsAction;
import com.zalnerex.colorwheel_harmony.actions.ToolsMatchColorChartPopupAction;
import com.zalnerex.colorwheel_harmony.actions.ViewCyclePaletteLayoutAction;
import com.zalnerex.colorwheel_harmony.actions.ViewSelectColorToolAction;
import com.zalnerex.colorwheel_harmony.app_core.StringTable;
import com.zalnerex.colorwheel_harmony.model.ColorCombineToolkit;
import com.zalnerex.colorwheel_harmony.ui.swing.AbstractColorWheelSkinFactory;
import com.zalnerex.colorwheel_harmony.ui.swing.AbstractComponentBorderFactory;
import com.zalnerex.colorwheel_harmony.ui.swing.AbstractDropShadowBorderFactory;
import com.zalnerex.colorwheel_harmony.ui.swing.components.JxColorMatching;
import com.zalnerex.colorwheel_harmony.ui.swing.components.JxColorPalette;
import com.zalnerex.colorwheel_harmony.ui.swing.components.JxColorWheel;
import com.zalnerex.colorwheel_harmony.ui.swing.components.JxContrastPattern;
import com.zalnerex.colorwheel_harmony.ui.swing.components.JxGrayscaleColorTuner;
import com.zalnerex.colorwheel_harmony.ui.swing.components.JxHotSpotButton;
import com.zalnerex.colorwheel_harmony.ui.swing.components.JxImageColorPicker;
import com.zalnerex.colorwheel_harmony.ui.swing.components.JxVariateColorTuner;
import com.zalnerex.colorwheel_harmony.ui.swing.icons.paint_buttons.PaintButtonColorTools;
import com.zalnerex.colorwheel_harmony.ui.swing.icons.paint_buttons.PaintButtonDn;
import com.zalnerex.colorwheel_harmony.ui.swing.icons.paint_buttons.PaintButtonLR;
import com.zalnerex.colorwheel_harmony.ui.swing.icons.paint_buttons.PaintButtonRGBY;
import com.zalnerex.colorwheel_harmony.ui.swing.model.PaintButtonModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class ColorCombinePanel extends JPanel
{
    // Resource strings
    private static final String STR_MODE_TITLE = "component.title.color_source";
    private static final String STR_COLORWHEEL_TITLE = "component.title.color_wheel";
    private static final String STR_COLORWHEEL_MENU_TOOLTIP = "component.color_wheel.menu.tooltip";
    private static final String STR_MATCHTUNER_TITLE = "component.title.match_tuner";
    private static final String STR_MATCHTUNER_MENU_TOOLTIP = "component.match_tuner.menu.tooltip";
    private static final String STR_VARIATETUNER_TITLE = "component.title.variate_tuner";
    private static final String STR_COLORPALETTE_TITLE = "component.title.color_palette";
    private static final String STR_COLORPALETTE_MENU_TOOLTIP = "component.color_palette.menu.tooltip";
    private static final String STR_COLORTUNER_MENU_TOOLTIP = "component.color_tuner.menu.tooltip";
    private static final String STR_GRAYSCALE_TITLE = "component.title.grayscale";
    private static final String STR_COLORSCHEME_TITLE = "component.title.color_scheme";
    private static final String STR_BACK_BUTTON = "view.home_button";

    /**
     * MessageFormat pattern; {0} is replaced by the unknown mode key passed to selectColorTool.
     */
    private static final String MSG_WRONG_TOOL = "There is no component registered for: {0}";

    /** Common insets */
    final Insets insets = new Insets(5, 2, 1, 2);

    /** Toolkit passed to color tools on activation */
    private ColorCombineToolkit toolkit;

    /** Color tool panels */
    private final ComponentPanel panelColorTool;
    private final ComponentPanel panelColorPalette;
    private final ComponentPanel panelVariateColor;
    private final ComponentPanel panelMatchColor;
    private final ComponentPanel panelGrayscale;

    /**
     * Stays null until the first selectColorTool call, which caches the wheel's current size here
     * so the other source tools get the same preferred size.
     */
    private Dimension colorToolSize;

    /** Selected color source tool */
    private ColorTool selectedColorTool;

    /** All editing components bound to mode selector */
    private final HashMap<String, JComponent> modeComponents;
    /**
     * Holds the panel shown under each source tool, keyed by the same mode strings as
     * modeComponents; a key is usable only if it is present in both maps.
     */
    private final HashMap<String, JComponent> modeControls;

    /** Wrapper for the color palette component */
    public final JxColorPalette colorPalette;
    /** Wrapper for the color matching component */
    public final JxColorMatching colorMatching;
    /** Wrapper for the variate color tuner */
    public final JxVariateColorTuner variateTuner;
    /** Grayscale color tuner component */
    public final JxGrayscaleColorTuner grayscaleTuner;
    /** Wrapper for the color wheel component */
    public final JxColorWheel colorWheel;
    /** Wrapper for the contrast pattern component */
    private final JxContrastPattern contrastPattern;
    /** Wrapper for color picker component */
    public final JxImageColorPicker colorPicker;

    /** Supplementary panels */
    final ColorSchemeSelectionPanel colorSchemePanel;
    final ColorToolbarPanel contrastToolbar;
    final ColorToolbarPanel imageToolbar;

    public ColorCombinePanel()
    {

        // Side length of the small paint buttons, picked from the look and feel's default button
        // height.
        Dimension l_paintButtonSize;
        {
            JButton l_button = new JButton("Dummy");
            // A default button under 32 pixels tall gives 16 pixel paint buttons, otherwise 24;
            // for a 26 pixel button this gives 16x16, so the source tool button becomes 64x16 and
            // the tuner button 40x16.
            int l_extent = (l_button.getPreferredSize().height < 32) ? 16 : 24;
            l_paintButtonSize = new Dimension(l_extent, l_extent);
        }

        //----------------------------- Assemble components -------------------------------
        setOpaque(true);
        setLayout(new GridBagLayout());

        toolkit = null;

        modeComponents = new HashMap<String, JComponent>();
        modeControls = new HashMap<String, JComponent>();

        // Create combined component and it's panel
        PaintButtonModel l_multipickerPaintButtonModel = this.createColorPickerPaintButtonModel(
                new Dimension( l_paintButtonSize.width*4, l_paintButtonSize.height ));
        panelColorTool = createComponentPanel(
                StringTable.get( STR_COLORWHEEL_TITLE ), null, l_multipickerPaintButtonModel );
        // Left null on purpose, because the wheel has no real size until it has been laid out;
        // selectColorTool fills it in later.
        colorToolSize = null;
        colorWheel = new JxColorWheel(
                AbstractColorWheelSkinFactory.createDefaultColorWheelSkin(),
                AbstractDropShadowBorderFactory.getInstance().getDropTranslate(),
                AbstractDropShadowBorderFactory.getInstance().getOpacity() );
        // Initial controls for the wheel; set under it below and registered for mode.color_wheel.
        colorSchemePanel = new ColorSchemeSelectionPanel();

        // Create contrast pattern component
        contrastPattern = new JxContrastPattern();
        contrastPattern.setBorder( AbstractDropShadowBorderFactory.createDropShadowBorder() );
        // Only this toolbar gets a back button, so the contrast pattern can return to the wheel;
        // the image toolbar is built without one.
        contrastToolbar = this.createColorToolbar( true );
        contrastPattern.putToolbarActions( contrastToolbar );

        // Create image color picker component
        colorPicker = new JxImageColorPicker();
        colorPicker.setBorder( AbstractDropShadowBorderFactory.createDropShadowBorder() );
        imageToolbar = this.createColorToolbar( false );
        colorPicker.putToolbarActions( imageToolbar );

        // Create color chart matching component and it's panel
        colorMatching = new JxColorMatching();
        colorMatching.setBorder( AbstractDropShadowBorderFactory.createDropShadowBorder() );
        // Must follow the creation of colorMatching, because the model's action is bound to that
        // instance; called earlier, it would receive a null field.
        PaintButtonModel l_colorMatchingPaintButtonModel = this.createColorMatchingPaintButtonModel( l_paintButtonSize );
        panelMatchColor = createComponentPanel(
                StringTable.get( STR_MATCHTUNER_TITLE ), colorMatching, l_colorMatchingPaintButtonModel );

        // Create grayscale color tuner
        grayscaleTuner = new JxGrayscaleColorTuner();
        grayscaleTuner.setBorder( AbstractDropShadowBorderFactory.createDropShadowBorder() );
        panelGrayscale = createComponentPanel(
                StringTable.get( STR_GRAYSCALE_TITLE ), grayscaleTuner, null );

        // Create color palette component and it's panel
        colorPalette = new JxColorPalette(null);
        PaintButtonModel l_colorPalettePaintButtonModel = this.createColorPalettePaintButtonModel( l_paintButtonSize );
        panelColorPalette = createComponentPanel(
                StringTable.get( STR_COLORPALETTE_TITLE ), colorPalette, l_colorPalettePaintButtonModel );

        // Create color variation tuner and it's panel
        variateTuner = new JxVariateColorTuner( 3, 3, new EditColorComponentsAction());
        variateTuner.setBorder( AbstractDropShadowBorderFactory.createDropShadowBorder() );
        // The tuner button is 2.5 paint buttons wide; with 16 pixel buttons that is 16*5/2 = 40 by
        // 16.
        PaintButtonModel l_colorTunerPaintButtonModel = this.createColorTunerPaintButtonModel( new Dimension( l_paintButtonSize.width*5/2, l_paintButtonSize.height ) );
        panelVariateColor = createComponentPanel(
                StringTable.get( STR_VARIATETUNER_TITLE ), variateTuner, l_colorTunerPaintButtonModel );

        // Bind editing tools to respective modes
        selectedColorTool = colorWheel;
        panelColorTool.setComponent( colorWheel );
        panelColorTool.setComponentControls( colorSchemePanel );

        // These keys are also StringTable keys for the source panel title and are the strings
        // passed to ViewSelectColorToolAction and BackButtonAction; all of these must stay in
        // step.
        modeComponents.put( "mode.color_wheel", colorWheel );
        modeComponents.put( "mode.contrast_pattern", contrastPattern );
        modeComponents.put( "mode.color_picker", colorPicker );

        modeControls.put( "mode.color_wheel", colorSchemePanel );
        modeControls.put( "mode.contrast_pattern", contrastToolbar );
        modeControls.put( "mode.color_picker", imageToolbar );

        // Add color tools to our main panel
        this.add( panelColorTool, new GridBagConstraints( 0, 0, 1, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, insets, 0, 0 ) );
        this.add( panelColorPalette, new GridBagConstraints( 1, 0, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, insets, 0, 0 ) );
        this.add( panelVariateColor, new GridBagConstraints( 1, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, insets, 0, 0 ) );
        this.add( panelMatchColor, new GridBagConstraints( 2, 1, 1, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, insets, 0, 0 ) );
        this.add( panelGrayscale, new GridBagConstraints( 0, 2, 2, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0 ) );

    }

    /**
     * Wraps a tool in a captioned ComponentPanel; a null paintButtonModel gives a title with no
     * button, as for the grayscale tuner, and a null component leaves the body empty until
     * setComponent is called.
     */
    private ComponentPanel createComponentPanel( String title, JComponent component, PaintButtonModel paintButtonModel )
    {

        // Create paint button event dispatcher
        JxHotSpotButton l_button = (paintButtonModel != null) ? new JxHotSpotButton( paintButtonModel ) : null;

        // Set tooltip
        if( l_button != null )
            l_button.setToolTipText( paintButtonModel.getTooltip() );

        // Create supportive control panel
        return new ComponentPanel( title, component, l_button );

    }

    /**
     * Captioned frame whose body uses a BorderLayout: the tool sits in CENTER and optional
     * controls sit in SOUTH. Both can be replaced later, and the frame stays transparent so the
     * parent's background shows through.
     */
    private class ComponentPanel extends JPanel
    {
        private final JLabel caption;
        private final JPanel titlePanel;
        private final JPanel componentPanel;
        private JComponent component;
        private JComponent controls;

        public ComponentPanel( String title, JComponent component, JComponent icons )
        {

            // Strut width used as padding: 6 pixels before the caption and 12 after the icons,
            // with glue between that pushes any icons to the right edge.
            final int l_arc = 6;

            this.setLayout( new BorderLayout() );
            this.setOpaque( false );

            // Construct panel
            this.component = component;
            controls = null;
            Border l_border = AbstractComponentBorderFactory.createPanelBorder( null );

            // Title
            titlePanel = new JPanel();
            titlePanel.setLayout( new BoxLayout( titlePanel, BoxLayout.X_AXIS ) );
            titlePanel.setOpaque( false );
            titlePanel.setBorder( BorderFactory.createEmptyBorder( 0, 0, 2, 0 ) );
            // Body
            componentPanel = new JPanel( new BorderLayout() );
            componentPanel.setBorder( l_border );
            componentPanel.setOpaque( false );


            // Create title and assemble everything together
            caption = new JLabel( title );
            titlePanel.add( Box.createHorizontalStrut( l_arc ) );
            titlePanel.add( caption );
            titlePanel.add( Box.createHorizontalGlue() );
            if( icons != null )
                titlePanel.add( icons );
            titlePanel.add( Box.createHorizontalStrut( l_arc*2 ) );

            // Assemble all together
            if( component != null )
                componentPanel.add( component, BorderLayout.CENTER );
            add( titlePanel, BorderLayout.NORTH );
            add( componentPanel, BorderLayout.CENTER );

        }

        /**
         * Replaces the CENTER child; the old one is removed first so only one tool is attached. It
         * only invalidates, so the caller must validate and repaint, as selectColorTool does.
         */
        public void setComponent( JComponent component )
        {
            if( this.component != null )
                componentPanel.remove( this.component );
            this.component = component;
            if( component != null )
                componentPanel.add( component, BorderLayout.CENTER );
            componentPanel.invalidate();
        }

        /**
         * Same swap for the SOUTH slot; passing null just removes the current controls.
         */
        public void setComponentControls( JComponent controls )
        {
            if( this.controls != null )
                componentPanel.remove( this.controls );
            this.controls = controls;
            if( controls != null )
                componentPanel.add( controls, BorderLayout.SOUTH );
            componentPanel.invalidate();
        }

        @Override
        public void setBackground( Color bg )
        {
            super.setBackground( bg );
            // Swing's JPanel constructor can call setBackground before the fields of this class
            // are set, so the null check skips forwarding during construction.
            if( titlePanel != null )
            {
                titlePanel.setBackground( bg );
                componentPanel.setBackground( bg );
            }
        }

        public void setTitle( String text ) { caption.setText( text ); }
    }

    @Override
    public void setBackground( Color bg )
    {
        super.setBackground( bg );
        // Guards the same early call from the superclass constructor, when the sub-panels do not
        // exist yet.
        if( panelColorTool != null )
        {
            panelColorTool.setBackground( bg );
            panelColorPalette.setBackground( bg );
            panelVariateColor.setBackground( bg );
            panelMatchColor.setBackground( bg );
            panelGrayscale.setBackground( bg );
        }
    }

    /**
     * The stored toolkit, possibly null, is handed to activateTool on each later selectColorTool
     * call; the tool already showing is not re-activated here.
     */
    public void setColorCombineToolkit( ColorCombineToolkit toolkit ) { this.toolkit = toolkit; }

    /**
     * Retrieves a key value of a selected color tool
     *
     * @return a string key associated with a selected color tool
     */
    public String getSelectedColorTool()
    {
        // Reverse lookup over modeComponents by equals; it returns null if no tool is selected or
        // if the selected tool is not registered under any key.
        if( selectedColorTool == null )
            return null;
        Set<Map.Entry<String, JComponent>> l_toolset = modeComponents.entrySet();
        for (Map.Entry<String, JComponent> me : l_toolset)
            if( me.getValue().equals( selectedColorTool ) )
                return me.getKey();
        return null;
    }

    /**
     * Selects a color tool using its mode key value.
     *
     * @param tool a key value of a color tool to select.
     */
    public final void selectColorTool( String tool )
    {
        // An unknown key fails both lookups and ends in the exception below before any tool is
        // deactivated, so the current tool stays in place.
        JComponent l_component = modeComponents.get( tool );
        JComponent l_control = modeControls.get( tool );
        if( (l_component != null) && (l_control != null) )
        {

            // Tell previous color tool to turn off
            if( selectedColorTool != null )
                selectedColorTool.deactivateTool();

            // Normalize component size
            if( colorToolSize == null )
                colorToolSize = colorWheel.getSize();
            // Identity test: the wheel keeps its own sizing, and only the other tools are forced
            // to its size.
            if( l_component != colorWheel )
                l_component.setPreferredSize( colorToolSize );

            // Set components to panel
            panelColorTool.setTitle( StringTable.get( tool ) );
            panelColorTool.setComponent( l_component );
            panelColorTool.setComponentControls( l_control );
            // The cast requires every component registered in modeComponents to be a ColorTool,
            // otherwise a ClassCastException is thrown here.
            selectedColorTool = (ColorTool)l_component;

            // Tell current color tool to turn on
            selectedColorTool.activateTool( toolkit );

            // Force validation
            panelColorTool.validate();
            panelColorTool.repaint();
        }
        else
        {
            throw new IllegalArgumentException( MessageFormat.format(MSG_WRONG_TOOL, tool ) );
        }
    }


    /**
     * A toolbar panel showing action buttons.
     * 
     * @param backButton if <code>true</code> the {@link BackButtonAction} is
     *                   included.
     *
     * @return a new instance of ColorToolbarPanel.
     */
    private ColorToolbarPanel createColorToolbar( boolean backButton )
    {

        // Create toolbar
        ColorToolbarPanel l_toolbar = new ColorToolbarPanel();

        // Add back button
        if( backButton )
            l_toolbar.add( new BackButtonAction( StringTable.get( STR_BACK_BUTTON ) ) );

        // The toolbar is returned empty when backButton is false; the image picker's toolbar is
        // built this way.
        return l_toolbar;

    }

    /**
     * Action label comes from the view.home_button string.
     */
    private class BackButtonAction extends AbstractAction
    {

        public BackButtonAction( String name )
        {
            super( name );
        }

        public void actionPerformed( ActionEvent e )
        {
            // Goes through selectColorTool, so the current tool is deactivated and the wheel is
            // activated with the stored toolkit.
            selectColorTool( "mode.color_wheel" );
        }
    }

    /**
     * Returns actions for the color tool paint button
     *
     * @return a paint button model selecting the color tool
     */
    private PaintButtonModel createColorPickerPaintButtonModel( Dimension buttonSize )
    {

        // Three actions in this order, one per source mode key; the PaintButtonColorTools icon is
        // painted at the size passed in, four paint buttons wide.
        AbstractAction[] l_actions = new AbstractAction[3];
        l_actions[0] = new ViewSelectColorToolAction( "mode.color_wheel" );
        l_actions[1] = new ViewSelectColorToolAction( "mode.color_picker" );
        l_actions[2] = new ViewSelectColorToolAction( "mode.contrast_pattern" );

        return new PaintButtonModel( new PaintButtonColorTools( buttonSize.width, buttonSize.height, Color.black ), StringTable.get( STR_COLORWHEEL_MENU_TOOLTIP ), l_actions );

    }

    /**
     * Returns actions for the paint button colorpalette
     *
     * @return a paint button model cycling the palette layout
     */
    private PaintButtonModel createColorPalettePaintButtonModel( Dimension buttonSize )
    {

        // Control color palette layout
        AbstractAction[] l_actions = new AbstractAction[2];
        // Steps of -1 and +1 move backward and forward through the palette layouts.
        l_actions[0] = new ViewCyclePaletteLayoutAction( -1 ); // previous layout
        l_actions[1] = new ViewCyclePaletteLayoutAction( 1 ); // next layout
        return new PaintButtonModel( new PaintButtonLR( buttonSize.width, buttonSize.height, Color.black ), StringTable.get( STR_COLORPALETTE_MENU_TOOLTIP ), l_actions );

    }

    /**
     * Returns actions for the paint button colortuner
     *
     * @return a paint button model adding color flavors
     */
    private PaintButtonModel createColorTunerPaintButtonModel( Dimension buttonSize )
    {

        // One action per flavor in red, green, blue, yellow order, matching the PaintButtonRGBY
        // icon.
        AbstractAction[] l_actions = new AbstractAction[]
        {
                new EditAddRedFlavorAction(),
                new EditAddGreenFlavorAction(),
                new EditAddBlueFlavorAction(),
                new EditAddYellowFlavorAction()
        };

        return new PaintButtonModel( new PaintButtonRGBY( buttonSize.width, buttonSize.height, Color.black, 0.45F ), StringTable.get( STR_COLORTUNER_MENU_TOOLTIP ), l_actions );

    }

    /**
     * Returns actions for the paint button colormatching
     *
     * @return a paint button model opening the color chart popup
     */
    private PaintButtonModel createColorMatchingPaintButtonModel( Dimension buttonSize )
    {

        // Open color chart popup
        AbstractAction[] l_actions = new AbstractAction[1];
        // A single action bound to this panel's colorMatching instance, which must already exist
        // when this runs.
        l_actions[0] = new ToolsMatchColorChartPopupAction( colorMatching );
        return new PaintButtonModel( new PaintButtonDn( buttonSize.width, buttonSize.height, Color.black ), StringTable.get( STR_MATCHTUNER_MENU_TOOLTIP ), l_actions );

    }


}
