package com.zalnerex.colorwheel_harmony.app_core;

import com.zalnerex.colorwheel_harmony.actions.AbstractApplicationAction;

import java.util.HashMap;

/**
 * The actions of the application by their command names.
 */
public class Actions extends HashMap<String, AbstractApplicationAction> {
}
