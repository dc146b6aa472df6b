package com.zalnerex.colorwheel_harmony.actions;

/**
 * Base of the actions that work on files and documents.
 */
public abstract class AbstractFileAction extends AbstractApplicationAction {

    /**
     * @param name the name shown for the action
     * @param command the command of the action
     */
    protected AbstractFileAction(final String name, final String command) {
        super(name, command);
    }
}
