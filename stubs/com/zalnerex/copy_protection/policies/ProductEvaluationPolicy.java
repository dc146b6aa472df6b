/*
 * Stand-in for the maker's copy-protection library: the evaluation period of a product, counted
 * in whole days from its first start.
 */
package com.zalnerex.copy_protection.policies;

import com.zalnerex.copy_protection.CopyProtection;

import java.security.Permission;

/**
 * The evaluation period of a product.
 */
public final class ProductEvaluationPolicy {

    /**
     * The permission to reset the evaluation period.
     */
    public static final Permission RESET_EVALUATION_PERIOD =
            new CopyProtection.Grant("copy_protection.reset_evaluation_period");

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final int evaluationPeriod;

    /**
     * @param evaluationPeriod the evaluation period in days
     */
    public ProductEvaluationPolicy(final int evaluationPeriod) {
        this.evaluationPeriod = evaluationPeriod;
    }

    /**
     * A date before the first start ends the period.
     *
     * @param firstStart the first start in milliseconds since 1970
     * @param now the current time in milliseconds since 1970
     * @return the whole days left, 0 when the period has ended
     */
    public int getDaysLeft(final long firstStart, final long now) {
        if (now < firstStart) {
            return 0;
        }
        return (int) Math.max(0, evaluationPeriod - (now - firstStart) / DAY);
    }
}
