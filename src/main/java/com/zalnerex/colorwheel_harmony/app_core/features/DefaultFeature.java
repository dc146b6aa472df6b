package com.zalnerex.colorwheel_harmony.app_core.features;

import com.zalnerex.app_skeleton.AbstractFeature;

/**
 * The basic feature every version of the application has.
 */
public class DefaultFeature extends AbstractFeature {

    public DefaultFeature() {
        super(0, "feature.default");
    }
}
