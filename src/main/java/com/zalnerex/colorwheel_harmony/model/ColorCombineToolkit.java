package com.zalnerex.colorwheel_harmony.model;

import com.zalnerex.color_combine.AbstractColorCombineToolkit;
import com.zalnerex.color_combine.cms.ColorMatchingSystem;
import com.zalnerex.color_combine.controller.AbstractVariateColorTunerController;
import com.zalnerex.color_combine.controller.impl.DefaultColorPreviewController;
import com.zalnerex.color_combine.controller.impl.DefaultColorWheelController;
import com.zalnerex.color_combine.controller.impl.DefaultVariateColorTunerController;
import com.zalnerex.color_combine.controller.impl.GrayscaleColorTunerController;
import com.zalnerex.color_combine.model.ColorPalette;
import com.zalnerex.color_combine.model.ColorProducer;
import com.zalnerex.color_combine.model.ColorSpectrum;
import com.zalnerex.color_combine.model.ColorTuner;
import com.zalnerex.color_combine.model.ColorWheel;
import com.zalnerex.color_combine.model.GrayscaleColorTuner;
import com.zalnerex.color_combine.model.VariateColorTuner;
import com.zalnerex.color_combine.model.color_schemes.AnalogousColorScheme;
import com.zalnerex.color_combine.model.color_schemes.ComplementaryColorScheme;
import com.zalnerex.color_combine.model.color_schemes.DoubleComplementaryColorScheme;
import com.zalnerex.color_combine.model.color_schemes.MonochromaticColorScheme;
import com.zalnerex.color_combine.model.color_schemes.SplitComplementaryColorScheme;
import com.zalnerex.color_combine.model.color_schemes.TriadicColorScheme;
import com.zalnerex.color_combine.model.color_tuners.Default3X3VariateColorTuner;
import com.zalnerex.color_combine.model.color_tuners.DefaultColorWheelVariateColorTuner;
import com.zalnerex.color_combine.model.color_tuners.GrayscaleVariateColorTuner;
import com.zalnerex.color_combine.view.ColorProducerView;
import com.zalnerex.color_combine.view.ColorTunerView;
import com.zalnerex.colorwheel_harmony.app_core.ApplicationSettings;
import com.zalnerex.colorwheel_harmony.document.AbstractColorDocument;
import com.zalnerex.colorwheel_harmony.ui.ApplicationMainWindow;
import com.zalnerex.colorwheel_harmony.ui.ColorCombinePanel;
import com.zalnerex.colorwheel_harmony.ui.swing.components.JxColorWheel;
import com.zalnerex.colorwheel_harmony.ui.swing.components.JxVariateColorTuner;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

/**
 * The toolkit of the application. The constructor registers the models (the RYB color wheel, the
 * six schemes for its sectors, the 3x3 and grayscale tuners), so the scheme buttons can be built
 * before the views exist; modelInit adds the color matching system and joins the models to the
 * views of the main window. The toolkit also holds the current image of the image jobs.
 */
public class ColorCombineToolkit extends AbstractColorCombineToolkit {

    /**
     * Name of the property change event fired by setImage.
     */
    public static final String PROPERTY_IMAGE = "image";

    private final String colorTunerNames;

    private ApplicationMainWindow mainWindow = null;

    private BufferedImage image = null;

    private final ArrayList<PropertyChangeListener> imageChangeListeners = new ArrayList<>();

    public ColorCombineToolkit() {
        final ColorWheel l_wheel = new ColorWheel(new ColorSpectrum(RYBColors.DEFAULT_SPECTRUM,
                RYBColors.COLOR_NAMES, new DefaultColorWheelVariateColorTuner()));
        addColorSampleProducer(l_wheel);

        // The order is the order of the scheme buttons; the first one is selected at start.
        final int l_sectors = l_wheel.getSectorCount();
        addColorScheme(new AnalogousColorScheme(l_sectors));
        addColorScheme(new ComplementaryColorScheme(l_sectors));
        addColorScheme(new DoubleComplementaryColorScheme(l_sectors));
        addColorScheme(new MonochromaticColorScheme(l_sectors));
        addColorScheme(new SplitComplementaryColorScheme(l_sectors));
        addColorScheme(new TriadicColorScheme(l_sectors));
        selectedColorScheme = getColorScheme(getColorSchemeList().get(0));

        final ColorTuner l_variateTuner = new Default3X3VariateColorTuner();
        final ColorTuner l_grayscaleTuner = new GrayscaleVariateColorTuner();
        addColorTuner(l_variateTuner);
        addColorTuner(l_grayscaleTuner);
        colorTunerNames = l_variateTuner.getName() + LIST_DELIMITER + l_grayscaleTuner.getName();
    }

    /**
     * Adds the color matching system, on the chart space already set or else the saved matching
     * chart, and joins the palette, the wheel and the tuners to the views of the main window.
     *
     * @param mainWindow the window holding the views
     * @param settings the application settings
     */
    public void modelInit(ApplicationMainWindow mainWindow, ApplicationSettings settings) {
        this.mainWindow = mainWindow;

        ColorSpace l_cs = getColorMatchingColorSpace();
        final String l_chart = settings.getMatchingColorSystem();
        if (l_cs == null && l_chart != null && !l_chart.isEmpty()) {
            l_cs = ColorSpaceProvider.getInstance().provide(l_chart);
        }
        setColorMatchingSystem(new ColorMatchingSystem(null));
        setColorMatchingColorSpace(l_cs);

        toolkitInit(new ColorPalette(AbstractColorDocument.PALETTE_SIZE), ColorWheel.NAME,
                selectedColorScheme.getName(), colorTunerNames);
    }

    /**
     * Gives the wheel view of the main window the wheel, a new wheel controller and a preview
     * controller that follows the selected color.
     */
    @Override
    public ColorProducerView attachView(ColorProducer model) {
        final ColorWheel l_wheel = (ColorWheel) model;
        final DefaultColorWheelController l_controller = new DefaultColorWheelController();
        l_controller.setModel(l_wheel);

        final JxColorWheel l_view = mainWindow.getColorWheelComponent();
        l_view.setModel(l_wheel);
        l_view.setController(l_controller);

        final DefaultColorPreviewController l_preview = new DefaultColorPreviewController();
        addColorPreviewController(l_preview);
        l_view.setColorPreviewController(l_preview);
        return l_view;
    }

    /**
     * Gives the tuner view of the main window that shows this kind of tuner the tuner and a new
     * controller for it.
     */
    @Override
    public ColorTunerView attachView(ColorTuner model) {
        final ColorCombinePanel l_panel = mainWindow.getColorCombinePanel();
        final boolean l_grayscale = model instanceof GrayscaleColorTuner;
        final AbstractVariateColorTunerController l_controller = l_grayscale
                ? new GrayscaleColorTunerController() : new DefaultVariateColorTunerController();
        final JxVariateColorTuner l_view = l_grayscale ? l_panel.grayscaleTuner : l_panel.variateTuner;
        l_controller.setModel((VariateColorTuner) model);
        l_view.setModel((VariateColorTuner) model);
        l_view.setController(l_controller);
        return l_view;
    }

    /**
     * Returns the current image, null when none is loaded.
     */
    public BufferedImage getImage() {
        return image;
    }

    /**
     * Sets the current image and fires the property change event {@value #PROPERTY_IMAGE}.
     *
     * @param image the new image, null for none
     */
    public void setImage(BufferedImage image) {
        final BufferedImage l_old = this.image;
        this.image = image;
        final PropertyChangeEvent l_event = new PropertyChangeEvent(this, PROPERTY_IMAGE, l_old, image);
        for (PropertyChangeListener l : imageChangeListeners) {
            l.propertyChange(l_event);
        }
    }

    /**
     * Registers a listener told of each setImage.
     */
    public void addImageChangeListener(PropertyChangeListener listener) {
        imageChangeListeners.add(listener);
    }
}
