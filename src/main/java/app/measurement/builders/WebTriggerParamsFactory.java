/*
 * Starts a WebTriggerParams builder for the given trigger URI; callers add settings and build it.
 */
package app.measurement.builders;

import android.adservices.measurement.WebTriggerParams;
import android.net.Uri;

public final class WebTriggerParamsFactory {

    public static WebTriggerParams.Builder create(Uri triggerUri) {
        return new WebTriggerParams.Builder(triggerUri);
    }
}
