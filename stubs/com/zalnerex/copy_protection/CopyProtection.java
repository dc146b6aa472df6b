/*
 * Stand-in for the maker's copy-protection library (com.zalnerex.copy_protection), which no
 * registry serves. It keeps the date of the program's first start on this machine
 * (java.util.prefs), so the evaluation period counts from it; it hands product keys to a
 * licence-server stand-in that refuses every key and asks a billing stand-in, which answers
 * unpaid, about a purchase. It makes and accepts no key.
 */
package com.zalnerex.copy_protection;

import com.zalnerex.copy_protection.policies.ProductEvaluationPolicy;

import java.security.BasicPermission;
import java.security.GeneralSecurityException;
import java.security.Permission;
import java.security.PermissionCollection;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * The copy protection of the product: the first start, the licence state, product keys and
 * purchases.
 */
public final class CopyProtection {

    /**
     * The permission to reset the copy protection.
     */
    public static final Permission RESET_SECUTITY = new Grant("copy_protection.reset");

    private static final String KEY_FIRST_START = "first_start";
    private static final CopyProtection INSTANCE = new CopyProtection();

    /**
     * Where the first start is kept on this machine.
     */
    private final Preferences storage = Preferences.userNodeForPackage(CopyProtection.class);

    private CopyProtection() {
    }

    /**
     * @return true: the copy protection is always in force
     */
    public static boolean isEnabled() {
        return true;
    }

    public static CopyProtection getCopyProtection() {
        return INSTANCE;
    }

    /**
     * Checks the copy protection at a start: records the first start when there is none yet.
     *
     * @throws GeneralSecurityException when the system date lies before the first start
     */
    public void check() throws GeneralSecurityException {
        if (System.currentTimeMillis() < getFirstStart()) {
            throw new GeneralSecurityException("The system date lies before the first start.");
        }
    }

    /**
     * Reloads the copy-protection data kept on this machine. The first start stays as it is.
     *
     * @param permissions the granted permissions; RESET_SECUTITY and
     * ProductEvaluationPolicy.RESET_EVALUATION_PERIOD are needed
     * @throws GeneralSecurityException when a permission is missing or the data cannot be read
     */
    public void reset(final PermissionCollection permissions) throws GeneralSecurityException {
        if (permissions == null || !permissions.implies(RESET_SECUTITY)
                || !permissions.implies(ProductEvaluationPolicy.RESET_EVALUATION_PERIOD)) {
            throw new GeneralSecurityException("Reset refused: permission missing.");
        }
        try {
            storage.sync();
        } catch (BackingStoreException ex) {
            throw new GeneralSecurityException(ex);
        }
    }

    /**
     * Returns the time of the first start, recording the current time when none is kept yet. An
     * unreadable record counts as a start long ago.
     *
     * @return the first start in milliseconds since 1970
     */
    public long getFirstStart() {
        final String l_value = storage.get(KEY_FIRST_START, null);
        if (l_value == null) {
            final long l_now = System.currentTimeMillis();
            storage.putLong(KEY_FIRST_START, l_now);
            return l_now;
        }
        try {
            return Long.parseLong(l_value);
        } catch (NumberFormatException ex) {
            return 0L;
        }
    }

    /**
     * @return true when a product key was accepted; the licence server accepts none
     */
    public boolean isLicensed() {
        return false;
    }

    /**
     * Submits a product key to the licence server.
     *
     * @param productKey the product key
     * @throws GeneralSecurityException when the server refuses the key
     */
    public void submitProductKey(final String productKey) throws GeneralSecurityException {
        LicenseServer.activate(productKey);
    }

    /**
     * @return true when the billing service reports the product as paid
     */
    public boolean isPurchased() {
        return BillingService.isPaid();
    }

    /**
     * A permission of the copy protection.
     */
    public static final class Grant extends BasicPermission {

        private static final long serialVersionUID = 1L;

        /**
         * @param name the name of the permission
         */
        public Grant(final String name) {
            super(name);
        }
    }
}
