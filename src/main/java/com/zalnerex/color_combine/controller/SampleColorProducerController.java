/*
 * Contract for color producers backed by a replaceable ColorProducer model. Callers can swap the
 * model or its color scheme and register change listeners. The abstract base fires a change event
 * after each of these setters.
 */
package com.zalnerex.color_combine.controller;

import com.zalnerex.color_combine.controller.interfaces.ColorProducerController;
import com.zalnerex.color_combine.model.ColorProducer;
import com.zalnerex.color_combine.model.ColorScheme;

import javax.swing.event.ChangeListener;

public interface SampleColorProducerController extends ColorProducerController{
	
	public void setModel(ColorProducer model);

	public ColorProducer getModel();
	
	public void setColorScheme(ColorScheme colorScheme);
	
	public void addChangeListener(ChangeListener listener);
	
	public void removeChangeListener(ChangeListener listener);
}
