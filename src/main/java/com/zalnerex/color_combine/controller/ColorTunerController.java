package com.zalnerex.color_combine.controller;

import com.zalnerex.color_combine.controller.interfaces.ColorConsumerController;
import com.zalnerex.color_combine.controller.interfaces.ColorProducerController;

/**
 * <p>ColorTunerController serves selected color transformations,
 * providing transformed color and its changes.</p>
 */
public interface ColorTunerController extends ColorConsumerController, ColorProducerController {
	
	/**
	 * In AbstractVariateColorTunerController this fires a ColorProduceEvent for the selected
	 * variation.
	 */
	void approve();
}
