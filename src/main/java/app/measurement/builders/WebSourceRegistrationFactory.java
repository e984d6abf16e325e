/*
 * Starts a WebSourceRegistrationRequest builder from a raw list of web source parameters and the
 * top-level origin URI; callers finish and build it.
 */
package app.measurement.builders;

import android.adservices.measurement.WebSourceRegistrationRequest;
import android.net.Uri;

import java.util.List;

public final class WebSourceRegistrationFactory {

    public static WebSourceRegistrationRequest.Builder create(List webSourceParams, Uri topOriginUri) {
        return new WebSourceRegistrationRequest.Builder(webSourceParams, topOriginUri);
    }
}
