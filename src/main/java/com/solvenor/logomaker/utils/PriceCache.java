/*
 * Keeps formatted prices in a singleton map, created lazily: contains tells whether a price was
 * stored, put overwrites any earlier price for the same id, and get returns null for an unknown
 * id.
 */
package com.solvenor.logomaker.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Formatted prices by product id, kept in memory for the life of the process.
 */
public class PriceCache {
    private static PriceCache instance;

    private final Map<String, String> prices = new HashMap<>();

    public static PriceCache getInstance() {
        // Created on first use, with no locking.
        if (instance == null) {
            instance = new PriceCache();
        }
        return instance;
    }

    public boolean contains(String productId) {
        return prices.containsKey(productId);
    }

    public void put(String productId, String price) {
        prices.put(productId, price);
    }

    public String get(String productId) {
        return prices.get(productId);
    }
}
