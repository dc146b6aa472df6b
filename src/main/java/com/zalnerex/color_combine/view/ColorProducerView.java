/*
 * Binds ColorCombineView to SampleColorProducerController as its controller type, adding no
 * members of its own.
 */
package com.zalnerex.color_combine.view;

import com.zalnerex.color_combine.controller.SampleColorProducerController;
import com.zalnerex.color_combine.interfaces.ColorCombineView;

public interface ColorProducerView 
        extends ColorCombineView<SampleColorProducerController> { }
