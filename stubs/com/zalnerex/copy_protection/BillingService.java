/*
 * Stand-in for the maker's billing service: it answers that the product is unpaid.
 */
package com.zalnerex.copy_protection;

/**
 * The billing service, which reports payments.
 */
final class BillingService {

    private BillingService() {
    }

    /**
     * @return false: no payment was received
     */
    static boolean isPaid() {
        return false;
    }
}
