package com.booster.eqpro;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the billing service, which is not rebuilt here: nothing is bought, so every item
 * answers unpaid unless a test marks it bought.
 */
public class Billing {
    private static final Set<String> purchased = new HashSet<>();

    public static boolean isPurchased(Context context, String sku) {
        return purchased.contains(sku);
    }

    /**
     * For tests only: marks an item bought or not.
     */
    public static void setPurchased(String sku, boolean bought) {
        if (bought) {
            purchased.add(sku);
        } else {
            purchased.remove(sku);
        }
    }
}
