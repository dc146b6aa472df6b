/*
 * Stand-in for the maker's application skeleton library (com.zalnerex.app_skeleton): a feature of
 * an application, found by its id or its name.
 */
package com.zalnerex.app_skeleton;

/**
 * A feature of an application.
 */
public abstract class AbstractFeature {

    private final int id;
    private final String name;

    /**
     * @param id the id of the feature
     * @param name the name of the feature
     */
    protected AbstractFeature(final int id, final String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the object that provides the feature
     */
    public Object getFeaturedObject() {
        return this;
    }
}
