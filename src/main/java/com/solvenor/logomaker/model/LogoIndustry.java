/*
 * Filled by Gson from the wizard data; id and name have no setters.
 */
package com.solvenor.logomaker.model;

/** A business sector of the new-logo wizard; ids run 1..N in list order. */
public class LogoIndustry {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
