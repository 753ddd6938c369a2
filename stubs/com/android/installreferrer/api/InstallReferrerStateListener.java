/*
 * Stand-in for Play's install-referrer client (com.android.installreferrer.api): only what
 * AttributionManager calls.
 */
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
