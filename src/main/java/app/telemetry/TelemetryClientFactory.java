/*
 * Factory that the telemetry Api uses to create its client. buildClient casts the untyped options
 * to TelemetryOptions and passes them, with the connection listeners, to a new
 * TelemetryServiceClient. Options of any other type make the cast throw ClassCastException.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import playapi.ConnectionFailedListener;
import playapi.ConnectionListener;

import playclient.ClientConfig;
import playclient.TelemetryOptions;

final class TelemetryClientFactory extends Api.AbstractClientBuilder {
  @Override
  public final Api.Client buildClient(Context context,
      Looper looper,
      ClientConfig clientConfig,
      Object options,
      ConnectionListener connectionCallbacks,
      ConnectionFailedListener connectionFailedListener) {

    TelemetryOptions settings = (TelemetryOptions) options;
    return new TelemetryServiceClient(context, looper, clientConfig, settings, connectionCallbacks, connectionFailedListener);
  }
}
