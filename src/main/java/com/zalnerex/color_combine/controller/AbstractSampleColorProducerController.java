/*
 * Base for controllers that produce a sampled color from a ColorProducer model. It keeps the
 * model, the last produced color, an enabled flag and two listener lists. Subclasses publish
 * colors through fireColorProduceEvent. Changing the model or its scheme notifies change listeners
 * with one reused ChangeEvent.
 */
package com.zalnerex.color_combine.controller;

import com.zalnerex.color_combine.events.ColorProduceEvent;
import com.zalnerex.color_combine.events.ColorProduceListener;
import com.zalnerex.color_combine.model.ColorProducer;
import com.zalnerex.color_combine.model.ColorScheme;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class AbstractSampleColorProducerController<T extends ColorProducer>
		implements SampleColorProducerController {

	protected T model = null;
	protected Color sampledColor;
	private boolean enabled;
	protected final ArrayList<ColorProduceListener> colorProduceListeners;
	protected final ArrayList<ChangeListener> changeListeners;
	protected final ChangeEvent defaultChangeEvent;
	
	protected AbstractSampleColorProducerController() {
		colorProduceListeners = new ArrayList<>();
		changeListeners = new ArrayList<>();
		defaultChangeEvent = new ChangeEvent(this);
		
		sampledColor = null;
		enabled = true;
	}
	 
	@Override
	public boolean isEnabled() {
		return enabled;
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	@Override
	public ColorProducer getModel() {
		return model;
	}

	/**
	 * Because of erasure, the cast to T does not check anything here. A producer of the wrong kind
	 * is stored, and a ClassCastException appears later, where a subclass uses the model as its
	 * concrete type.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void setModel(ColorProducer model) {
		this.model = (T) model;
		fireChangeEvent(defaultChangeEvent);
	}
	
	@Override
	public void setColorScheme(ColorScheme colorScheme) {
		// Needs a model already set. The change event fires only after the scheme has been
		// applied.
		model.setColorScheme(colorScheme);
		fireChangeEvent(defaultChangeEvent);
	}

	protected void fireColorProduceEvent(ColorProduceEvent event) {
		// The color is stored before listeners run, so getColor already returns it inside their
		// callbacks.
		sampledColor = event.getColor();
		for(ColorProduceListener l : colorProduceListeners)
			l.colorProduced(event);
	}
	
	@Override
	public Color getColor() {
		return sampledColor;
	}
	
	@Override
	public void addColorProduceListener(ColorProduceListener l) {
		colorProduceListeners.add(l);
	}

	@Override
	public void removeColorProduceListener(ColorProduceListener l) {
		colorProduceListeners.remove(l);
	}


	@Override
	public void addChangeListener(ChangeListener l) {
		changeListeners.add(l);
	}

	@Override
	public void removeChangeListener(ChangeListener l) {
		changeListeners.remove(l);
	}

	protected void fireChangeEvent(ChangeEvent e) {
		for(ChangeListener l : changeListeners)
			l.stateChanged(e);
	}
}
