/*
 * Stand-in for Google Play Billing (com.android.billingclient.api): only what BillingManager and
 * ConsumeResponseHandler call, under the library's names. Not the real billing service.
 */
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
