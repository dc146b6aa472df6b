package com.zalnerex.color_combine;

import com.zalnerex.color_combine.cms.ColorMatchingSystem;
import com.zalnerex.color_combine.controller.ColorPreviewController;
import com.zalnerex.color_combine.controller.ColorTunerController;
import com.zalnerex.color_combine.controller.SampleColorProducerController;
import com.zalnerex.color_combine.events.ColorProduceEvent;
import com.zalnerex.color_combine.events.ColorProduceListener;
import com.zalnerex.color_combine.model.ColorPalette;
import com.zalnerex.color_combine.model.ColorProducer;
import com.zalnerex.color_combine.model.ColorTuner;
import com.zalnerex.color_combine.view.ColorPalettePreview;
import com.zalnerex.color_combine.view.ColorProducerView;
import com.zalnerex.color_combine.view.ColorTunerView;

import java.awt.Color;
import java.awt.color.ColorSpace;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Binds one palette to the sample producer, the color tuners, the color matching system and the
 * previews, and relays the palette's events outward. The palette must be set, by toolkitInit or
 * setColorPalette, before any method that reads it, since those methods dereference it without a
 * null check.
 */
public abstract class AbstractColorCombineToolkit extends ColorCombineComponents {

    public static final String LIST_DELIMITER = ";";


    private ColorPalette colorPalette = null;

    private ColorProducer selectedColorSampleProducer = null;

    private SampleColorProducerController colorSampleProducerController = null;

    private final ArrayList<ColorTunerController> colorTunerControllers = new ArrayList<>();

    private final ArrayList<ColorPreviewController> colorPreviewControllers = new ArrayList<>();

    private final ColorProduceListener colorSamplerListener = new ColorProduceListener() {
        @Override
        public void colorProduced(ColorProduceEvent e) {
            colorPalette.setColor(e.getColor());
        }
    };

    private final ActionListener colorMatchingListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Only the "approve" command copies the matching system's sample into the palette; any
            // other command leaves the palette unchanged.
            if (e.getActionCommand().equals("approve"))
                colorPalette.setColor(colorMatchingSystem.getSampleColor());
        } // end of actionPerformed
    }; // end of colorMatchingListener

    private final ColorProduceListener colorTunerListener = new ColorProduceListener() {
        @Override
        public void colorProduced(ColorProduceEvent e) {
            colorPalette.setColor(e.getColor());
        }
    };

    private final ItemListener colorPaletteItemListener = new ItemListener() {
        @Override
        public void itemStateChanged(ItemEvent evt) {
            notifyColorPaletteItemListeners(evt);
        }
    }; // end of colorPaletteItemListener


    private final ChangeListener colorPaletteChangeListener = new ChangeListener() {
        @Override
        public void stateChanged(ChangeEvent evt) {
            notifyColorPaletteChangeListeners(evt);
        }
    };

    // everytime color changes inside color palette
    // we pass information that we get from inside

    private final PropertyChangeListener colorPalettePropertyChangeListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (ColorPalette.isColorChange(evt)) {
                // color has changed
                PropertyChangeEvent ev = new PropertyChangeEvent(AbstractColorCombineToolkit.this, evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
                fireColorChangeEvent(ev);
            }
        }
    };

    private final ArrayList<PropertyChangeListener> colorChangeListeners =
            new ArrayList<>();

    private final ArrayList<ChangeListener> externalColorPaletteChangeListeners =
            new ArrayList<>();

    private final ArrayList<ItemListener> externalColorPaletteItemListeners =
            new ArrayList<>();

    private final ArrayList<ChangeListener> externalColorMatchingChangeListeners =
            new ArrayList<>();

    /**
     * One event instance is shared by every color matching notification; its source is the
     * toolkit.
     */
    private final ChangeEvent defaultColorMatchingChangeEvent =
            new ChangeEvent(this);


    protected AbstractColorCombineToolkit() {
    }

    /**
     * Order matters: the palette is attached first so its listeners are in place, and the scheme
     * is set on the producer before its view is built. The sampler, the scheme and every tuner
     * name must already be registered. An unknown sampler name gives null from the map and fails
     * at the setColorScheme call.
     */
    protected void toolkitInit(
            ColorPalette colorPalette,
            String colorSampler,
            String colorScheme,
            String colorTuners) {

        setColorPalette(colorPalette);

        this.selectedColorSampleProducer = colorSampleProducerList.get(colorSampler);
        selectedColorScheme = colorSchemeList.get(colorScheme);

        selectedColorSampleProducer.setColorScheme(selectedColorScheme);

        setColorSampleProducerController(
                attachView(selectedColorSampleProducer).getController());

        // A null tuner list means no tuners. split drops trailing empty strings, so "a;b;" gives
        // two names.
        if (colorTuners != null) {
            String[] modelList = colorTuners.split(LIST_DELIMITER);

            for (String modelName : modelList) {
                addColorTunerController(
                        attachView(colorTunerList.get(modelName)).getController());
            }
        }
    }

    /**
     * Builds the view for a model; only the view's controller is kept, and it is wired to the
     * palette.
     */
    public abstract ColorProducerView attachView(ColorProducer model);


    public abstract ColorTunerView attachView(ColorTuner model);

    /**
     * Returns the color palette model.
     */
    public ColorPalette getColorPalette() {
        return colorPalette;
    }

    public void setSelectedPaletteEntryLabel(String label) {
        colorPalette.setLabel(label);
    }

    public String getSelectedPaletteEntryLabel() {
        return colorPalette.getLabel();
    }

    public int getColorPaletteSelectedIndex() {
        return colorPalette.getSelectedIndex();
    }

    /**
     * Registers the color palette model to be used by the color combine toolkit.
     *
     * @param colorPalette the color palette model to be used
     */
    public void setColorPalette(ColorPalette colorPalette) {
        // Detaches from the old palette first, so its events no longer reach this toolkit after
        // the switch. A null palette is accepted and leaves the toolkit detached.
        if (this.colorPalette != null) {
            this.colorPalette.removeItemListener(colorPaletteItemListener);
            this.colorPalette.removeChangeListener(colorPaletteChangeListener);
            this.colorPalette.removePropertyChangeListener(colorPalettePropertyChangeListener);
        }

        this.colorPalette = colorPalette;

        if (colorPalette != null) {
            colorPalette.addItemListener(colorPaletteItemListener);
            colorPalette.addChangeListener(colorPaletteChangeListener);
            colorPalette.addPropertyChangeListener(colorPalettePropertyChangeListener);
        }

        // Previews are pointed at the new palette even when it is null. Previews added later are
        // not updated here.
        for (ColorPalettePreview v : colorPalettePreviews) {
            v.setColorPalette(this.colorPalette);
        }

        // The new palette's selected color goes inward, as a selection would send it.
        if (colorPalette != null && colorPalette.getSelectedIndex() >= 0) {
            setSelectedColorInward();
        }
    } // end of setColorPalette

    public void setColorPaletteSelectedIndex(int selectedIndex) {
        colorPalette.setSelectedIndex(selectedIndex);
    } // end of setColorPaletteSelectedIndex

    /**
     * Sets the {@code ColorSpace} of the <I>Color Matching</I> component.
     *
     * @param cs the {@code ColorSpace} of the <I>Color Matching</I>
     *           component
     */
    public void setColorMatchingColorSpace(ColorSpace cs) {
        // The superclass pushes the space to the matching system, if one is set, before listeners
        // hear of the change.
        super.setColorMatchingColorSpace(cs);
        fireColorMatchingChangeEvent();
    }

    /**
     * Registers the Color Matching system to be used by the Color Combine
     * toolkit.
     *
     * @param cms the {@link ColorMatchingSystem} to be used
     */
    public void setColorMatchingSystem(ColorMatchingSystem cms) {
        // Must run before super replaces the field; otherwise the old system would keep driving
        // the palette.
        if (colorMatchingSystem != null) {
            colorMatchingSystem.removeActionListener(this.colorMatchingListener);
        }

        //this sets up local value
        super.setColorMatchingSystem(cms);

        if (cms != null) {
            cms.addActionListener(this.colorMatchingListener);
        }

        // Listeners are notified even when the system is cleared to null.
        fireColorMatchingChangeEvent();
    } // end of setColorMatchingSystem

    /**
     * Returns the selected color.
     *
     * @return the selected color
     */
    public Color getColor() {
        return colorPalette.getColor();
    } // end of getColor()

    /**
     * Sets the color.
     *
     * @param color the color to set
     * @see #getColor()
     * @see #setColor(int, Color)
     */
    public void setColor(Color color) {
        colorPalette.setColor(color);
    } // end of setColor(Color)

    /**
     * Sets the color at the specified index.
     *
     * @param index new color index
     * @param color the new color for the specified color index
     * @see #getColor()
     * @see #setColor(Color)
     */
    public void setColor(int index, Color color) {

        colorPalette.setColor(index, color);
    } // end of setColor(int, Color)

    /**
     * @see ColorCombineComponents#setSelectedColorScheme(String)
     */
    public void setSelectedColorScheme(String colorSchemeName) {
        super.setSelectedColorScheme(colorSchemeName);
        // Reads the field the superclass call just updated; an unknown name passes null on.
        // Requires the sample producer controller set by toolkitInit.
        colorSampleProducerController.setColorScheme(selectedColorScheme);
    }

    /**
     * Passes the current palette color to the color tuners, the color
     * matching system and the color previews, then forwards the event to the
     * palette previews and the external listeners.
     *
     * @param evt The {@code ChangeEvent} from which this method is called.
     */
    private void notifyColorPaletteChangeListeners(ChangeEvent evt) {
        // Internal components are updated before any preview or external listener runs, so those
        // listeners see tuners and the matching system already holding the new color.
        setSelectedColorInward();

        for (ChangeListener ch : colorPalettePreviews) {
            ch.stateChanged(evt);
        }

        for (ChangeListener ch : externalColorPaletteChangeListeners) {
            ch.stateChanged(evt);
        }
    } // end of notifyColorPaletteChangeListeners

    /**
     * When a palette entry becomes selected, passes its color to the color
     * tuners, the color matching system and the color previews. The event is
     * always forwarded to the palette previews and the external listeners.
     *
     * @param evt The {@code ItemEvent} from which this method is called.
     */
    private void notifyColorPaletteItemListeners(ItemEvent evt) {
        // Only a selection pushes the color inward; a deselection is still forwarded to previews
        // and external listeners.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            setSelectedColorInward();
        }

        for (ItemListener i : colorPalettePreviews) {
            i.itemStateChanged(evt);
        }

        for (ItemListener i : externalColorPaletteItemListeners) {
            i.itemStateChanged(evt);
        }
    } // end of notifyColorPaletteItemListeners

    /**
     * Passes the palette's selected color to the color tuners, the color matching system and the
     * color previews.
     */
    private void setSelectedColorInward() {
        ColorMatchingSystem cms = getColorMatchingSystem();
        Color c = colorPalette.getColor();

        for (ColorTunerController ctc : colorTunerControllers) {
            ctc.setColor(c);
        }

        if (cms != null) {
            cms.setReferenceColor(c);
        }

        for (ColorPreviewController cpm : colorPreviewControllers) {
            cpm.setColor(c);
        }
    }


    protected void setColorSampleProducerController(
            SampleColorProducerController colorSampleProducerController) {

        // Moves the sampler listener from the old controller to the new one; null only detaches.
        if (this.colorSampleProducerController != null) {
            this.colorSampleProducerController.removeColorProduceListener(this.colorSamplerListener);
        }

        this.colorSampleProducerController = colorSampleProducerController;

        if (this.colorSampleProducerController != null) {
            this.colorSampleProducerController.addColorProduceListener(this.colorSamplerListener);
        }
    } // end of setColorSampleProducerController

    /**
     * Adds new color preview controller.
     */
    protected void addColorPreviewController(
            ColorPreviewController colorPreviewController) {

        // No duplicate check: a controller added twice is updated twice per palette event.
        this.colorPreviewControllers.add(colorPreviewController);
    }


    /**
     * Removes the specified color preview controller.
     */
    protected void removeColorPreviewController(
            ColorPreviewController colorPreviewController) {

        this.colorPreviewControllers.remove(colorPreviewController);
    }


    /**
     * Adds new color tuner controller.
     */
    protected void addColorTunerController(
            ColorTunerController colorTunerController) {

        // The shared tuner listener sends each tuned color into the palette.
        this.colorTunerControllers.add(colorTunerController);
        colorTunerController.addColorProduceListener(this.colorTunerListener);
    }


    /**
     * Removes the specified color tuner controller.
     */
    protected void removeColorTunerController(
            ColorTunerController colorTunerController) {

        // ArrayList.remove drops only the first matching entry.
        this.colorTunerControllers.remove(colorTunerController);
        colorTunerController.removeColorProduceListener(this.colorTunerListener);
    }

    /**
     * Registers a {@code ChangeListener} to the color palette model.
     *
     * @param cl the {@code ChangeListener} to be added to the color
     *           palette model
     */
    public void addColorPaletteChangeListener(ChangeListener cl) {
        // Duplicates are kept; each registration is called once per event.
        this.externalColorPaletteChangeListeners.add(cl);
    } // end of addColorPaletteChangeListener

    /**
     * Un-registers a {@code ChangeListener} from the color palette model.
     *
     * @param cl the {@code ChangeListener} to be removed from the
     *           color palette model
     */
    public void removeColorPaletteChangeListener(ChangeListener cl) {
        this.externalColorPaletteChangeListeners.remove(cl);
    } // end of removeColorPaletteChangeListener

    /**
     * Registers a listener notified when the palette color changes.
     *
     * @param pcl the listener to be added
     */
    public void addColorChangeListener(PropertyChangeListener pcl) {
        this.colorChangeListeners.add(pcl);
    }

    /**
     * Un-registers a listener notified when the palette color changes.
     *
     * @param pcl the listener to be removed
     */
    public void removeColorChangeListener(PropertyChangeListener pcl) {
        this.colorChangeListeners.remove(pcl);
    }

    /**
     * Registers an {@code java.awt.event.ItemListener} to the
     * color palette model.
     *
     * @param il the {@code java.awt.event.ItemListener} to be added
     *           to the color palette model
     */
    public void addColorPaletteItemListener(ItemListener il) {
        this.externalColorPaletteItemListeners.add(il);
    } // end of addColorPaletteItemListener

    /**
     * Un-registers an {@code java.awt.event.ItemListener} from the
     * color palette model.
     *
     * @param il the Item Listener to be removed from the color palette model
     */
    public void removeColorPaletteItemListener(ItemListener il) {
        this.externalColorPaletteItemListeners.remove(il);
    } // end of removeColorPaletteItemListener

    /**
     * Notifies the Color Matching change listeners.
     */
    protected void fireColorMatchingChangeEvent() {
        // Listeners run in registration order. Adding or removing a listener of the same list from
        // inside the callback makes the iteration throw ConcurrentModificationException.
        for (ChangeListener cl : this.externalColorMatchingChangeListeners) {
            cl.stateChanged(defaultColorMatchingChangeEvent);
        }
    }

    /**
     * Fires color changes .
     */
    protected void fireColorChangeEvent(PropertyChangeEvent ev) {
        // Called from the palette relay with the re-sourced event; listeners run in registration
        // order.
        for (PropertyChangeListener l : colorChangeListeners) {
            l.propertyChange(ev);
        }
    }

    /**
     * Registers a Change Listener to the Color Matching component.
     *
     * @param cl the Change Listener to be added to the Color Matching component
     */
    public void addColorMatchingChangeListener(ChangeListener cl) {
        this.externalColorMatchingChangeListeners.add(cl);
    } // end of addColorMatchingChangeListener

    /**
     * Un-registers a Change Listener from the Color Matching component.
     *
     * @param cl the Change Listener to be removed from the Color Matching
     *           component
     */
    public void removeColorMatchingChangeListener(ChangeListener cl) {
        this.externalColorMatchingChangeListeners.remove(cl);
    } // end of removeColorMatchingChangeListener


} // end of class AbstractColorCombineToolkit
