/*
 * Immutable event carrying one PurchaseInfo, fixed at construction.
 */
package com.solvenor.logomaker.model;

/**
 * Posted on the event bus once prices are known.
 */
public class BillingSetupSuccessEvent {
    private final PurchaseInfo purchaseInfo;

    public BillingSetupSuccessEvent(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }

    public PurchaseInfo getPurchaseInfo() {
        return purchaseInfo;
    }
}
