/*
 * Stand-in for the Play Store's install-referrer service: not the real service. The real
 * install-referrer library binds to it; a host that plays the Play Store (the example, the tests)
 * hands this binder to bindService for the component the library asks for. It answers with the
 * asking app's own install time and version from the PackageManager, and no referrer.
 */
package playstore;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

public class InstallReferrerService extends IGetInstallReferrerService.Stub {
    private final Context context;

    public InstallReferrerService(Context context) {
        this.context = context;
    }

    @Override
    public Bundle c(Bundle request) throws RemoteException {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(request.getString("package_name"), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RemoteException(e.getMessage());
        }
        Bundle answer = new Bundle();
        answer.putString("install_referrer", "");
        answer.putLong("referrer_click_timestamp_seconds", 0);
        answer.putLong("install_begin_timestamp_seconds", info.firstInstallTime / 1000);
        answer.putString("install_version", info.versionName);
        return answer;
    }
}
