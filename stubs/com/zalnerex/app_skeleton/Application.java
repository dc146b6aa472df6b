/*
 * Stand-in for the maker's application skeleton library (com.zalnerex.app_skeleton), which no
 * registry serves: the application's name, its features and its life cycle, with only the members
 * the program calls.
 */
package com.zalnerex.app_skeleton;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a desktop application: name, features and the init, run and quit life cycle.
 */
public abstract class Application {

    private final String name;

    /**
     * The features of the application, looked up by id or by name.
     */
    protected final List<AbstractFeature> features = new ArrayList<>();

    /**
     * Creates the application.
     *
     * @param name the name of the application
     */
    protected Application(final String name) {
        this.name = name;
    }

    /**
     * @return the name of the application
     */
    public String getName() {
        return name;
    }

    /**
     * @return the version of the application
     */
    public abstract String getVersion();

    /**
     * @param id the id of the feature
     * @return the feature with the given id, or null
     */
    public AbstractFeature getFeature(final int id) {
        for (final AbstractFeature f : features) {
            if (f.getId() == id) {
                return f;
            }
        }
        return null;
    }

    /**
     * @param featureName the name of the feature
     * @return the feature with the given name, or null
     */
    public AbstractFeature getFeature(final String featureName) {
        for (final AbstractFeature f : features) {
            if (f.getName().equals(featureName)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Initialises the application before it runs.
     */
    protected void applicationInit() {
    }

    /**
     * Runs the application.
     *
     * @param args the command line arguments
     */
    protected void applicationRun(final String[] args) {
    }

    /**
     * Ends the program.
     */
    protected void applicationQuit() {
        System.exit(0);
    }

    /**
     * @param displayAlerts true if the user may be asked
     * @return true if the application may quit
     */
    protected boolean canQuit(final boolean displayAlerts) {
        return true;
    }

    /**
     * Quits the application if it may quit.
     */
    public void quit() {
        if (canQuit(true)) {
            applicationQuit();
        }
    }

    /**
     * Initialises and runs the application.
     *
     * @param args the command line arguments
     */
    public void run(final String[] args) {
        applicationInit();
        applicationRun(args);
    }
}
