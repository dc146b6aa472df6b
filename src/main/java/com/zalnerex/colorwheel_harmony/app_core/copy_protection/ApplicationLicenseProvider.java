package com.zalnerex.colorwheel_harmony.app_core.copy_protection;

import com.zalnerex.copy_protection.LicensingModel;
import com.zalnerex.copy_protection.policies.ProductEvaluationPolicy;

/**
 * Gives the licensing models of the program.
 */
public final class ApplicationLicenseProvider {

    /**
     * The shareware model: an evaluation period counted from the first start.
     */
    public static final String SHAREWARE = "license.shareware";

    /**
     * The evaluation period of the shareware model, in days.
     */
    public static final int EVALUATION_PERIOD = 30;

    private ApplicationLicenseProvider() {
    }

    /**
     * @param name the name of the licensing model
     * @return the licensing model
     * @throws IllegalArgumentException for an unknown name
     */
    public static LicensingModel provide(final String name) {
        if (!SHAREWARE.equals(name)) {
            throw new IllegalArgumentException("Unknown licensing model: " + name);
        }
        return new LicensingModel(name, new ProductEvaluationPolicy(EVALUATION_PERIOD));
    }
}
