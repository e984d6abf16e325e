/*
 * Service connection for telemetry. It supplies the bind action, interface descriptor, required
 * features and minimum version, and hands the stored TelemetryOptions to the base class as a
 * Bundle. It turns the binder it receives into a ClientTelemetryService, which
 * TelemetryRequestCallback later reads through getService.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import apifeature.ApiFeature;

import playapi.ConnectionFailedListener;
import playapi.ConnectionListener;

import playclient.ClientConfig;
import playclient.ServiceClient;
import playclient.TelemetryOptions;

import telemetryfeatures.TelemetryFeatures;

public final class TelemetryServiceClient extends ServiceClient {
  /**
   * Kept only to be converted by getExtraArgs.
   */
  private final TelemetryOptions settings;

  public TelemetryServiceClient(Context context,
      Looper looper,
      ClientConfig clientConfig,
      TelemetryOptions clientSettings,
      ConnectionListener connectionCallbacks,
      ConnectionFailedListener connectionFailedListener) {
    super(context, looper, 270, clientConfig, connectionCallbacks, connectionFailedListener);
    this.settings = clientSettings;
  }

  @Override
  protected final Bundle getExtraArgs() {
    return this.settings.toBundle();
  }

  @Override
  protected final String getServiceDescriptor() {
    return "com.google.android.gms.common.internal.service.IClientTelemetryService";
  }

  @Override
  protected final String getStartServiceAction() {
    return "com.google.android.gms.common.telemetry.service.START";
  }

  @Override
  protected final boolean requiresGooglePlayServices() {
    return true;
  }

  @Override
  public final int getMinApkVersion() {
    return 203400000;
  }

  @Override
  public final ApiFeature[] getRequiredFeatures() {
    return TelemetryFeatures.REQUIRED;
  }

  /**
   * A null binder yields null. If the binder's local interface is already a
   * ClientTelemetryService, as in the same process, it is reused. Otherwise, the binder is wrapped
   * in a new ClientTelemetryService.
   */
  @Override
  protected final IInterface createServiceInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }

    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
    return localInterface instanceof ClientTelemetryService ? (ClientTelemetryService) localInterface : new ClientTelemetryService(binder);
  }
}
