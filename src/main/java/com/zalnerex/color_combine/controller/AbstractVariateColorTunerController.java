/*
 * Forwards color and variation queries to a VariateColorTuner model and turns user actions into
 * events. setColor pushes a color into the model and then tells the color-change listeners. The
 * selected variation index is held here, not in the model. approve reads that variation from the
 * model and sends it to the color-produce listeners. Model-backed methods need setModel first,
 * because the model starts null and is used without a check.
 */
package com.zalnerex.color_combine.controller;

import com.zalnerex.color_combine.events.ColorChangeEvent;
import com.zalnerex.color_combine.events.ColorChangeListener;
import com.zalnerex.color_combine.events.ColorProduceEvent;
import com.zalnerex.color_combine.events.ColorProduceListener;
import com.zalnerex.color_combine.model.VariateColorTuner;

import java.awt.Color;
import java.util.ArrayList;

public abstract class AbstractVariateColorTunerController implements VariateColorTunerController{

	protected final ArrayList<ColorProduceListener> colorProduceListeners;
	protected final ArrayList<ColorChangeListener> colorChangeListeners;
	
	protected VariateColorTuner model;
	
	/**
	 * -1 means nothing is selected. setSelectedIndex does no range check, so approve passes
	 * whatever index is held straight to model.getVariation.
	 */
	private int selectedIndex;
	
	private boolean enabled;
	
	protected AbstractVariateColorTunerController() {
		colorProduceListeners = new ArrayList<>();
		colorChangeListeners = new ArrayList<>();
		
		model = null;
		selectedIndex = -1;
		enabled = true;
	}

	@Override
	public VariateColorTuner getModel() {
		return model;
	}

	@Override
	public void setModel(VariateColorTuner model) {
		this.model = model;
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void setColor(Color color) {
		model.setColor(color);
		// The event carries the argument itself rather than a value read back from the model.
		fireColorChanged(new ColorChangeEvent(this, color));
	}

	@Override
	public Color getColor() {
		return model.getColor();
	}
	
	@Override
	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}
	
	@Override
	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public int getVariationCount() {
		return model.getVariationCount();
	}
	
	@Override
	public Color getVariation(int index) {
		return model.getVariation(index);
	}

	@Override
	public void approve() {
		// Select an index first. With the initial -1, the model is asked for variation -1.
		Color l_color = model.getVariation(selectedIndex);
		ColorProduceEvent l_event = new ColorProduceEvent(this, l_color);
		fireColorProduced(l_event);
	}

	@Override
	public void addColorChangeListener(ColorChangeListener listener) {
		colorChangeListeners.add(listener);
	}

	@Override
	public void removeColorChangeListener(ColorChangeListener listener) {
		colorChangeListeners.remove(listener);
	}

	protected void fireColorChanged(ColorChangeEvent event) {
		// Listeners are called in registration order. Changing this list from inside a callback
		// throws ConcurrentModificationException.
		for(ColorChangeListener l : colorChangeListeners)
			l.colorChanged(event);
	}

	@Override
	public void addColorProduceListener(ColorProduceListener listener) {
		colorProduceListeners.add(listener);
	}

	protected void fireColorProduced(ColorProduceEvent event) {
		// Same ordering and same restriction on changing the list as in fireColorChanged.
		for(ColorProduceListener l : colorProduceListeners)
			l.colorProduced(event);
	}
	
	@Override
	public void removeColorProduceListener(ColorProduceListener listener) {
		colorProduceListeners.remove(listener);
	}
}
