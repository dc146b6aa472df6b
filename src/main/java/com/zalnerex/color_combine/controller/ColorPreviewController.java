/*
 * Contract for a controller holding one color for preview, with getColor and setColor and
 * registration of change listeners.
 */
package com.zalnerex.color_combine.controller;

import com.zalnerex.color_combine.interfaces.ColorCombineController;

import java.awt.Color;

import javax.swing.event.ChangeListener;

public interface ColorPreviewController extends ColorCombineController{
	
	public Color getColor();
	
	public void setColor(Color color);

	public void addChangeListener(ChangeListener listener);

	public void removeChangeListener(ChangeListener listener);
}
