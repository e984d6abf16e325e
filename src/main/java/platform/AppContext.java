/*
 * Exposes the running app's environment: platform, version and build identifiers, device and
 * display traits, locale, store link, and an observable reduced-motion setting.
 */
package platform;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Locale;

public interface AppContext {
    Platform getPlatform();

    String getAppVersion();

    String getBuildNumber();

    String getBundleId();

    boolean isTablet();

    boolean isDebug();

    boolean isRtl();

    float getScale();

    Locale getLocale();

    String getStoreUrl();

    SCRATCHObservable<Boolean> getReducedMotionObservable();
}
