package com.zalnerex.colorwheel_harmony.app_core;

/**
 * The hint an update assistant leaves for the next start of the application. No update assistant
 * feature is registered in this version.
 */
public class UpdateAssistant {

    private final int hint;

    /**
     * @param hint the hint for the application start
     */
    public UpdateAssistant(final int hint) {
        this.hint = hint;
    }

    public int getHint() {
        return hint;
    }
}
