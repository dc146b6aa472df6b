/*
 * Holds the state for picking colors from an image: the current image, a sample count fixed at 16,
 * the user's sample colors and two actions for getting an image. Each setter stores the new value
 * and then calls every registered listener directly, on the caller's thread and in the order they
 * were added. Each call passes a PropertyChangeEvent that carries the property name and the old
 * and new values. Because no equality check is made, setting the same value again still notifies
 * listeners.
 */
package com.zalnerex.colorwheel_harmony.ui.model;

import com.zalnerex.colorwheel_harmony.actions.FileLoadImageAction;
import com.zalnerex.colorwheel_harmony.actions.ToolsCaptureScreenAction;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractAction;

public class ImageColorPickerModel {
    // PropertyChangeEvent : property names
    public static final String PROPERTY_IMAGE = "color_picker_model.property.image";
    public static final String PROPERTY_SAMPLE_COLORS = "color_picker_model.property.sample_colors";

    // Actions
    private final AbstractAction captureScreenAction, loadImageAction;

    /**
     * Stays null until setImage is called, so readers of getImage must handle null.
     */
    private BufferedImage image = null;

    // the default sample count
    private final int DEFAULT_SAMPLES_COUNT = 16;
    /**
     * Set only by the constructor and never changed afterwards, so getSamplesCount always returns
     * 16.
     */
    private int samplesCount;

    // sample colors chosen by user
    private Color[] sampleColors = null;

    /**
     * A plain list, so a listener added twice is called twice for each event, and one remove call
     * drops only one of those entries.
     */
    private final ArrayList<PropertyChangeListener> listeners;

    public ImageColorPickerModel() {
        this.samplesCount = DEFAULT_SAMPLES_COUNT;
        this.captureScreenAction = new ToolsCaptureScreenAction();
        this.loadImageAction = new FileLoadImageAction();
        this.listeners = new ArrayList<>();
    }

    public AbstractAction getCaptureScreenAction() {
        return captureScreenAction;
    }

    public AbstractAction getLoadImageAction() {
        return loadImageAction;
    }

    public int getSamplesCount() {
        return samplesCount;
    }

    public void setImage(BufferedImage image) {
        BufferedImage oldImage = this.image;
        this.image = image;
        firePropertyChangeEvent(PROPERTY_IMAGE, oldImage, image);
    }

    public BufferedImage getImage() {
        return image;
    }

    public void setSampleColors(Color[] sampleColors) {
        Color[] oldColors = this.sampleColors;
        // The array is copied before it is stored, so later edits to the caller's array do not
        // reach the model. The copy is shallow and shares the Color objects. A null argument
        // throws NullPointerException before anything is changed.
        this.sampleColors = Arrays.copyOf(sampleColors, sampleColors.length);
        firePropertyChangeEvent(PROPERTY_SAMPLE_COLORS, oldColors, this.sampleColors);
    }

    public Color[] getSampleColors() {
        return sampleColors;
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        listeners.add(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        listeners.remove(l);
    }

    /**
     * The loop walks the live list, so a listener that adds or removes listeners while it is being
     * called makes the ArrayList iterator throw ConcurrentModificationException.
     */
    protected void firePropertyChangeEvent(String propertyName, Object oldValue, Object newValue) {
        PropertyChangeEvent event = new PropertyChangeEvent(this, propertyName, oldValue, newValue);
        for (PropertyChangeListener l : listeners) {
            l.propertyChange(event);
        }
    }
}
