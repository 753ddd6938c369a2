/*
 * Stand-in for Google Play Billing (com.android.billingclient.api): only what BillingManager and
 * ConsumeResponseHandler call, under the library's names. Not the real billing service.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
