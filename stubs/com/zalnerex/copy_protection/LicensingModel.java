/*
 * Stand-in for the maker's copy-protection library: a licensing model (its name and evaluation
 * policy), which tells the licence state from the copy protection.
 */
package com.zalnerex.copy_protection;

import com.zalnerex.copy_protection.policies.ProductEvaluationPolicy;

/**
 * The licensing model of a product.
 */
public final class LicensingModel {

    private final String name;
    private final ProductEvaluationPolicy evaluationPolicy;

    /**
     * @param name the name of the model
     * @param evaluationPolicy the evaluation period of the model
     */
    public LicensingModel(final String name, final ProductEvaluationPolicy evaluationPolicy) {
        this.name = name;
        this.evaluationPolicy = evaluationPolicy;
    }

    public String getName() {
        return name;
    }

    /**
     * @return true when the product is licensed
     */
    public boolean isLicensed() {
        return CopyProtection.getCopyProtection().isLicensed();
    }

    /**
     * @return the whole days left in the evaluation period, 0 when it has ended
     */
    public int getDaysLeft() {
        return evaluationPolicy.getDaysLeft(CopyProtection.getCopyProtection().getFirstStart(),
                System.currentTimeMillis());
    }

    /**
     * @return full functionality when licensed or within the evaluation period, else limited
     */
    public ProductFunctionality getFunctionality() {
        return (isLicensed() || getDaysLeft() > 0) ? ProductFunctionality.FULL_FUNCTIONALITY
                : ProductFunctionality.LIMITED_FUNCTIONALITY;
    }
}
