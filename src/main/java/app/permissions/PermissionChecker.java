/*
 * Wraps a Context to answer permission and package questions, delegating each lookup to the
 * Context or its PackageManager. The package lookups let NameNotFoundException reach the caller.
 * isCallerInstantApp and checkAppOpPackage reduce their checks on the binder caller's uid or a
 * given uid to booleans.
 */
package app.permissions;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.util.l_2;

public class PermissionChecker {

    protected final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    /**
     * Checks the IPC caller, or this process when no IPC is in progress, and returns a
     * PackageManager PERMISSION_ constant.
     */
    public int checkCallingPermission(String permission) {
        return this.context.checkCallingOrSelfPermission(permission);
    }

    public int checkPackagePermission(String permission, String packageName) {
        return this.context.getPackageManager().checkPermission(permission, packageName);
    }

    public ApplicationInfo getApplicationInfo2(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * Fetches the ApplicationInfo with flags 0 and asks the PackageManager for its label, so an
     * unknown package raises NameNotFoundException.
     */
    public CharSequence getApplicationLabel2(String packageName)
            throws PackageManager.NameNotFoundException {
        return this.context
                .getPackageManager()
                .getApplicationLabel(
                        this.context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public PackageInfo getPackageInfo2(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * When the binder caller is this process, the answer comes from InstantApps for this context;
     * otherwise the caller's package name is looked up from its uid only when l_2.e() returns
     * true, and a uid with no name, or a false l_2.e(), yields false.
     */
    public boolean isCallerInstantApp() {
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantApps.isInstantApp(this.context);
        }
        if (l_2.e()) {
            String packageName = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (packageName != null) {
                return this.context.getPackageManager().isInstantApp(packageName);
            }
        }
        return false;
    }

    /**
     * AppOpsManager.checkPackage throws SecurityException when the uid does not own the package,
     * which becomes false; a missing service is raised as NullPointerException rather than
     * returned as false.
     */
    @TargetApi(19)
    public final boolean checkAppOpPackage(int uid, String packageName) {
        try {
            AppOpsManager appOpsManager = ((AppOpsManager) this.context.getSystemService(Context.APP_OPS_SERVICE));
            if (appOpsManager == null) {
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) " + "is null");
            }
            appOpsManager.checkPackage(uid, packageName);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }
}
