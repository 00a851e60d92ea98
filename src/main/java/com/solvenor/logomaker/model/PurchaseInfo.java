/*
 * Immutable value; the price string is kept as given and never parsed here.
 */
package com.solvenor.logomaker.model;

/**
 * The formatted price of a product and its free trial length in days.
 */
public class PurchaseInfo {
    private final String price;
    private final int freeTrialDays;

    public PurchaseInfo(String price, int freeTrialDays) {
        this.price = price;
        this.freeTrialDays = freeTrialDays;
    }

    public String getPrice() {
        return price;
    }

    public int getFreeTrialDays() {
        return freeTrialDays;
    }
}
