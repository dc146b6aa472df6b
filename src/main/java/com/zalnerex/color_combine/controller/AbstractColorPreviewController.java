package com.zalnerex.color_combine.controller;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Base of the preview controllers: holds one color and tells the change listeners each time it
 * is set. Subclasses supply the component name.
 */
public abstract class AbstractColorPreviewController implements ColorPreviewController {

    private Color color = null;
    private boolean enabled = true;
    private final ArrayList<ChangeListener> changeListeners = new ArrayList<>();
    private final ChangeEvent changeEvent = new ChangeEvent(this);

    @Override
    public Color getColor() {
        return color;
    }

    /**
     * Sets the previewed color, null for none, and notifies the change listeners.
     */
    @Override
    public void setColor(Color color) {
        this.color = color;
        for (ChangeListener l : changeListeners) {
            l.stateChanged(changeEvent);
        }
    }

    @Override
    public void addChangeListener(ChangeListener listener) {
        changeListeners.add(listener);
    }

    @Override
    public void removeChangeListener(ChangeListener listener) {
        changeListeners.remove(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
