/*
 * Sends telemetry records through a Google Play services API connection. The static block builds
 * the Api descriptor once from a client key and a TelemetryClientFactory. Every instance is
 * created against that descriptor with the default GoogleApi settings. sendTelemetryRequest wraps
 * each record in a TelemetryRequestCallback inside an ApiCall that requires the logging feature
 * and has auto-resolve turned off.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

import playapi.ApiCall;

import playclient.TelemetryLogger;
import playclient.TelemetryOptions;
import playclient.TelemetryRecord;

import tasks.PendingTask;

import telemetryfeatures.TelemetryFeatures;

public final class ClientTelemetryClient extends GoogleApi implements TelemetryLogger {
  /**
   * Read by TelemetryRequestCallback.
   */
  public static final int DEFAULT_FEATURE;
  private static final Api.ClientKey CLIENT_KEY;
  private static final Api.AbstractClientBuilder CLIENT_FACTORY;
  private static final Api TELEMETRY_API;

  static {
    DEFAULT_FEATURE = 0;
    // The key and factory are assigned before TELEMETRY_API, so both exist when the Api is
    // constructed.
    CLIENT_KEY = new Api.ClientKey<>();
    CLIENT_FACTORY = new TelemetryClientFactory();
    TELEMETRY_API = new Api<>("ClientTelemetry.API", CLIENT_FACTORY, CLIENT_KEY);
  }

  public ClientTelemetryClient(Context context, TelemetryOptions settings) {
    super(context, TELEMETRY_API, settings, GoogleApi.Settings.DEFAULT_SETTINGS);
  }

  @Override
  public final PendingTask<Void> sendTelemetryRequest(TelemetryRecord request) {
    ApiCall.Builder builder = ApiCall.builder();
    builder.setFeatures(TelemetryFeatures.LOGGING);
    builder.setAutoResolve(false);
    // The callback does the actual send and sets the task's result.
    builder.setCall(new TelemetryRequestCallback(request));
    return h(builder.build());
  }
}
