package com.zalnerex.colorwheel_harmony.ui;

import com.zalnerex.color_combine.model.ColorPalette;
import com.zalnerex.color_combine.view.ColorPalettePreview;
import com.zalnerex.colorwheel_harmony.actions.EditColorComponentsAction;
import com.zalnerex.colorwheel_harmony.app_core.ApplicationSettings;
import com.zalnerex.colorwheel_harmony.model.ColorCombineToolkit;
import com.zalnerex.colorwheel_harmony.ui.swing.components.JxColorPalette;
import com.zalnerex.colorwheel_harmony.ui.swing.components.JxColorWheel;
import com.zalnerex.colorwheel_harmony.ui.swing.layout.CellLayoutManager;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.event.ChangeEvent;

/**
 * The main window of the application: it holds the {@link ColorCombinePanel}.
 */
public class ApplicationMainWindow extends JFrame {

    private final ColorCombinePanel colorCombinePanel = new ColorCombinePanel();
    private ColorChartWindow colorChartWindow = null;

    /**
     * Creates the main window and its panel.
     */
    public ApplicationMainWindow() {
        colorCombinePanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        getContentPane().add(colorCombinePanel, BorderLayout.CENTER);
    }

    /**
     * Joins the views of the panel to the toolkit: the palette view shows the toolkit's palette
     * (also after the toolkit gets another one) with the saved layout and label toggles, a double
     * click on a card edits its colour components, and the matching view shows the toolkit's
     * colour matching system.
     *
     * @param toolkit the toolkit, its models already made
     * @param settings the application settings
     */
    public void viewInit(ColorCombineToolkit toolkit, ApplicationSettings settings) {
        final JxColorPalette l_palette = colorCombinePanel.colorPalette;
        colorCombinePanel.setColorCombineToolkit(toolkit);

        // the model must be set before the layout
        l_palette.setModel(toolkit.getColorPalette());
        toolkit.addColorPalettePreview(new ColorPalettePreview() {
            @Override
            public void setColorPalette(ColorPalette palette) {
                l_palette.setModel(palette);
                l_palette.repaint();
            }

            @Override
            public void stateChanged(ChangeEvent e) {
            }

            @Override
            public void itemStateChanged(ItemEvent e) {
            }

            @Override
            public String getName() {
                return "view.color_palette";
            }
        });
        l_palette.setLayout(CellLayoutManager.create(settings.getColorPaletteLayout()));
        l_palette.setLabelSelectedColor(settings.getLabelSelectedColorEnabled());
        l_palette.setLabelPaletteColors(settings.getLabelPaletteColorsEnabled());
        l_palette.setColorPropertiesAction(new EditColorComponentsAction());

        colorCombinePanel.colorMatching.setColorMatchingSystem(toolkit.getColorMatchingSystem());
    }

    /** @return the panel holding the colour tools, palette and tuners */
    public ColorCombinePanel getColorCombinePanel() {
        return colorCombinePanel;
    }

    /**
     * @return the colour chart window, made on the first call
     */
    public ColorChartWindow getColorChartWindow() {
        if (colorChartWindow == null) {
            colorChartWindow = new ColorChartWindow();
        }
        return colorChartWindow;
    }

    /** @return the row of scheme buttons under the colour wheel */
    public ColorSchemeSelectionPanel getColorSchemeSelectionPanel() {
        return colorCombinePanel.colorSchemePanel;
    }

    /**
     * @return the colour wheel view; its controller is the wheel's controller
     */
    public JxColorWheel getColorWheelComponent() {
        return colorCombinePanel.colorWheel;
    }
}
