/*
 * Returns a fresh DeletionRequest builder for callers to configure and build.
 */
package app.measurement.builders;

import android.adservices.measurement.DeletionRequest;

public final class DeletionRequestFactory {

    public static DeletionRequest.Builder create() {
        return new DeletionRequest.Builder();
    }

}
