package com.zalnerex.color_combine;

import com.zalnerex.color_combine.cms.ColorMatchingSystem;
import com.zalnerex.color_combine.model.ColorProducer;
import com.zalnerex.color_combine.model.ColorScheme;
import com.zalnerex.color_combine.model.ColorTuner;
import com.zalnerex.color_combine.view.ColorPalettePreview;

import java.awt.color.ColorSpace;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registries of named schemes, sample producers and tuners, plus previews and the color matching
 * system, shared with the toolkit subclass through protected fields.
 */
public class ColorCombineComponents {
    protected final HashMap<String, ColorProducer> colorSampleProducerList =
            new HashMap<>();

    protected final HashMap<String, ColorScheme> colorSchemeList =
            new HashMap<>();

    protected final ArrayList<String> colorSchemeOrderedList = new ArrayList<>();

    protected final ArrayList<ColorPalettePreview> colorPalettePreviews =
            new ArrayList<>();

    protected final HashMap<String, ColorTuner> colorTunerList =
            new HashMap<>();

    protected ColorMatchingSystem colorMatchingSystem = null;

    protected ColorScheme selectedColorScheme = null;

    private ColorSpace colorSpace = null;

    private ColorSpace colorMatchingColorSpace = null;

    public ColorCombineComponents() { }

    /**
     * A scheme is stored twice: the list keeps insertion order for display, the map serves lookup.
     * Adding a name again appends a duplicate to the list and replaces the map entry.
     */
    public void addColorScheme(ColorScheme colorScheme) {
        colorSchemeOrderedList.add(colorScheme.getName());
        colorSchemeList.put(colorScheme.getName(), colorScheme);
    }

    /**
     * Returns the selected color scheme.
     */
    public ColorScheme getSelectedColorScheme() {
        return selectedColorScheme;
    }

    /**
     * Fetches the specified color scheme.
     * @param name the color scheme name
     */
    public ColorScheme getColorScheme(String name) {
        return colorSchemeList.get(name);
    }

    /**
     * Returns the color scheme names in the order they were added.
     */
    public List<String> getColorSchemeList() {
        // Returns the live list; changes made by the caller alter the toolkit's order.
        return this.colorSchemeOrderedList;
    }

    /**
     * Sets the color scheme used by toolkit's components.
     *
     * @param colorSchemeName color scheme name
     */
    public void setSelectedColorScheme(String colorSchemeName) {
        // An unknown name sets the selection to null.
        selectedColorScheme = getColorScheme(colorSchemeName);
    } // end of setSelectedColorScheme

    /**
     * Adds a new color sample producer to the sample producer list.
     */
    public void addColorSampleProducer(ColorProducer sampleProducer) {
        // A producer with an already registered name replaces the earlier one.
        colorSampleProducerList.put(sampleProducer.getName(), sampleProducer);
    } // end of addColorSampleProducer(ColorProducer)


    /**
     * Adds a new color tuner to the color tuner list.
     *
     * @param colorTuner the new color tuner
     */
    public void addColorTuner(ColorTuner colorTuner) {
        // A tuner with an already registered name replaces the earlier one.
        colorTunerList.put(colorTuner.getName(), colorTuner);
    } // end of addColorTuner(ColorTuner)

    /**
     * Returns the color space of the color combine toolkit.
     */
    public ColorSpace getColorSpace() {
        return colorSpace;
    } // end of getColorSpace

    /**
     * @param cs
     * new color space to be set
     */
    public void setColorSpace(ColorSpace cs) {
        colorSpace = cs;
    } // end of setColorSpace


    /**
     * Assigns a {@link ColorMatchingSystem} to the color combine toolkit.
     *
     * @param cms new color matching system
     */
    public void setColorMatchingSystem(ColorMatchingSystem cms) {
        colorMatchingSystem = cms;
    } // end of setColorMatchingSystem

    /**
     * Returns the current {@link ColorMatchingSystem} object of the
     * color combine toolkit.
     */
    public ColorMatchingSystem getColorMatchingSystem() {
        return colorMatchingSystem;
    } // end of getColorMatchingSystem()


    /**
     * Returns the current color space of the <I>Color Matching</I> component.
     */
    public ColorSpace getColorMatchingColorSpace() {
        return colorMatchingColorSpace;
    } // end of getColorMatchingColorSpace


    /**
     * <p>
     * Sets the {@code ColorSpace} of the <I>Color Matching</I> component.
     * </p>
     *
     * @param cs
     * the {@code ColorSpace} of the <I>Color Matching</I>
     * component
     */
    public void setColorMatchingColorSpace(ColorSpace cs) {
        // The space is kept even without a matching system, but it is pushed only to the system
        // present at this call. Setting a system later does not apply the stored space.
        colorMatchingColorSpace = cs;

        if (colorMatchingSystem != null) {
            colorMatchingSystem.setColorSpace(cs);
        }
    } // end of setColorMatchingColorSpace


    public void addColorPalettePreview(ColorPalettePreview colorPalettePreview) {
        // Previews receive palette events through the toolkit's notify loops in the order they
        // were added.
        colorPalettePreviews.add(colorPalettePreview);
    }


    public void removeColorPalettePreview(ColorPalettePreview colorPalettePreview) {
        colorPalettePreviews.remove(colorPalettePreview);
    }


}
