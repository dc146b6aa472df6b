/*
 * Stand-in for the maker's licence server: it refuses every product key.
 */
package com.zalnerex.copy_protection;

import java.security.GeneralSecurityException;

/**
 * The licence server, which activates product keys.
 */
final class LicenseServer {

    private LicenseServer() {
    }

    /**
     * @param productKey the product key
     * @throws GeneralSecurityException always: the key is refused
     */
    static void activate(final String productKey) throws GeneralSecurityException {
        throw new GeneralSecurityException("The licence server refused the product key.");
    }
}
