/*
 * Carries one telemetry record into a service call. accept receives the connected
 * TelemetryServiceClient and a TaskSource, sends the record through the client's
 * ClientTelemetryService, then completes the task with a null result. The task therefore succeeds
 * as soon as sendRequest returns. If sendRequest throws, setResult is never reached.
 */
package app.telemetry;

import playapi.ServiceCall;

import playclient.BaseClient;
import playclient.TelemetryRecord;

import tasks.TaskSource;

public final class TelemetryRequestCallback implements ServiceCall {
  public final TelemetryRecord request;

  public TelemetryRequestCallback(TelemetryRecord request) {
    this.request = request;
  }

  @Override
  public final void accept(Object service, Object taskSource) {
    // Both arguments arrive untyped; a service of any other type fails here with
    // ClassCastException.
    BaseClient client = (TelemetryServiceClient) service;
    TaskSource source = (TaskSource) taskSource;

    int telemetryFeature = ClientTelemetryClient.DEFAULT_FEATURE;
    ((ClientTelemetryService) client.getService()).sendRequest(request);
    source.setResult(null);
  }
}
