package com.zalnerex.colorwheel_harmony.app_core;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.Action;

/**
 * The actions queued while the application starts, run in order once the window shows.
 */
public class StartupActionBunch extends ArrayList<Action> {

    /**
     * Runs every queued action.
     */
    public void run() {
        for (final Action a : this) {
            a.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
        }
    }
}
