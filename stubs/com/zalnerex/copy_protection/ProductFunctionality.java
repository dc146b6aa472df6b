/*
 * Stand-in for the maker's copy-protection library: the functionality levels of a product.
 */
package com.zalnerex.copy_protection;

/**
 * How much of the product works.
 */
public enum ProductFunctionality {
    FULL_FUNCTIONALITY,
    LIMITED_FUNCTIONALITY
}
