/*
 * Stand-in for Play's install-referrer client (com.android.installreferrer.api): only what
 * AttributionManager calls. It answers with this app's own install facts from the PackageManager
 * and no referrer; it keeps how often it was asked so that a run can read it.
 */
package com.android.installreferrer.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

public class InstallReferrerClient {
    public interface InstallReferrerResponse {
        int OK = 0;
    }

    public static int connections;

    private final Context context;

    private InstallReferrerClient(Context context) {
        this.context = context;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient(context);
        }
    }

    public void startConnection(InstallReferrerStateListener listener) {
        connections++;
        Log.i("InstallReferrerStandIn", "connection " + connections);
        listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
    }

    public ReferrerDetails getInstallReferrer() throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return new ReferrerDetails("", 0, info.firstInstallTime / 1000, info.versionName);
    }

    public void endConnection() {
    }
}
