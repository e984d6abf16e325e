/*
 * Starts a WebSourceParams builder for the given registration URI, leaving further settings to the
 * caller.
 */
package app.measurement.builders;

import android.adservices.measurement.WebSourceParams;
import android.net.Uri;

public final class WebSourceParamsFactory {

    public static WebSourceParams.Builder create(Uri registrationUri) {
        return new WebSourceParams.Builder(registrationUri);
    }
}
