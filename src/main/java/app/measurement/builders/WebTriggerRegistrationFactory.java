/*
 * Starts a WebTriggerRegistrationRequest builder from a raw list of web trigger parameters and the
 * destination URI, leaving the build to callers.
 */
package app.measurement.builders;

import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.net.Uri;

import java.util.List;

public final class WebTriggerRegistrationFactory {

    public static WebTriggerRegistrationRequest.Builder create(List webTriggerParams, Uri destination) {
        return new WebTriggerRegistrationRequest.Builder(webTriggerParams, destination);
    }
}
