/*
 * Adds a VariateColorTuner model, indexed access to its variations, and a selected index that the
 * abstract implementation's approve reads.
 */
package com.zalnerex.color_combine.controller;

import com.zalnerex.color_combine.model.VariateColorTuner;

import java.awt.Color;

public interface VariateColorTunerController extends ColorTunerController{

	public void setModel(VariateColorTuner model);
	
	public VariateColorTuner getModel();
	
	public int getVariationCount();
	
	public Color getVariation(int index);
	
	public void setSelectedIndex(int index);
	
	public int getSelectedIndex();
}
