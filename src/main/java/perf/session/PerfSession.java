/*
 * Parcelable performance session carrying a dash-free id, a gauge-collection flag and timing
 * details. create() picks the flag once by sampling. toProtoArray converts a list of sessions
 * while moving a gauged session to the front. isExpired compares elapsed minutes with a configured
 * limit.
 */
package perf.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.perf.config.ConfigResolver;

import timing.SessionDetails;
import timing.SessionDetailsBuilder;

import proto.PerfSessionProto;
import proto.SessionVerbosity;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PerfSession implements Parcelable {
  public static final Parcelable.Creator<PerfSession> CREATOR =
      new Parcelable.Creator<PerfSession>() {
        @Override
        public PerfSession createFromParcel(Parcel parcel) {
          return new PerfSession(parcel);
        }

        @Override
        public PerfSession[] newArray(int size) {
          return new PerfSession[size];
        }
      };

  private final SessionDetails sessionDetails;
  private final String sessionId;
  private boolean gaugesEnabled = false;

  public static PerfSession create(String sessionId) {
    // Dashes are stripped, so "ab-12-cd" becomes "ab12cd".
    PerfSession session = new PerfSession(sessionId.replace("-", ""), new SessionDetailsBuilder());
    session.setGaugesEnabled(shouldCollect());

    return session;
  }

  public static boolean shouldCollect() {
    ConfigResolver configurator = ConfigResolver.getInstance();
    // True only when K() holds and a uniform draw in [0, 1) is below D(). With D() at 0.25,
    // roughly one call in four passes.
    return configurator.K() && (Math.random() < configurator.D());
  }

  public static PerfSessionProto[] toProtoArray(List<PerfSession> sessions) {
    // An empty list yields null, not an empty array.
    if (sessions.isEmpty()) {
      return null;
    }

    PerfSessionProto[] result = new PerfSessionProto[sessions.size()];

    PerfSessionProto firstProto = sessions.get(0).toProto();
    boolean hasGaugedSession = false;
    // The scan starts at index 1, and the first gauged session after index 0 swaps places with the
    // first session. Sessions [A, B, C gauged, D gauged] give [C, B, A, D]. If no session after
    // index 0 is gauged, the order is kept.
    for (int indx = 1; indx < sessions.size(); indx++) {
      PerfSessionProto proto = sessions.get(indx).toProto();
      if (!hasGaugedSession && sessions.get(indx).isGaugesEnabledFlag()) {
        result[0] = proto;
        result[indx] = firstProto;
        hasGaugedSession = true;
      } else {
        result[indx] = proto;
      }
    }

    if (!hasGaugedSession) {
      result[0] = firstProto;
    }

    return result;
  }

  public PerfSession(String sessionId, SessionDetailsBuilder sessionDetailsBuilder) {
    this.sessionId = sessionId;
    this.sessionDetails = sessionDetailsBuilder.build();
  }

  public PerfSessionProto toProto() {
    PerfSessionProto.Builder sessionBuilder = PerfSessionProto.newBuilder().setSessionId(this.sessionId);
    // Ungauged sessions get no verbosity entry at all.
    if (this.gaugesEnabled) {
      sessionBuilder.addSessionVerbosity(SessionVerbosity.GAUGES_AND_SYSTEM_EVENTS);
    }
    return sessionBuilder.build();
  }

  public SessionDetails getDetails() {
    return this.sessionDetails;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getSessionId() {
    return sessionId;
  }

  public boolean isGaugesEnabled() {
    return this.gaugesEnabled;
  }

  public boolean isExpired() {
    // The conversion truncates: 5,400,000,000 microseconds is 90 minutes. That session is not
    // expired when A() returns 90, because the test is strictly greater.
    long durationMinutes = TimeUnit.MICROSECONDS.toMinutes(sessionDetails.getDurationMicros());
    return durationMinutes > ConfigResolver.getInstance().A();
  }

  public void setGaugesEnabled(boolean gaugesEnabled) {
    this.gaugesEnabled = gaugesEnabled;
  }

  public boolean isGaugesEnabledFlag() {
    return this.gaugesEnabled;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(sessionId);
    // The boolean goes over as one byte, 1 or 0. The private constructor reads the id, the byte
    // and the details in this same order.
    parcel.writeByte((byte) (gaugesEnabled ? 1 : 0));

    parcel.writeParcelable(sessionDetails, 0);
  }

  private PerfSession(Parcel parcel) {
    sessionId = parcel.readString();
    gaugesEnabled = parcel.readByte() != 0;

    sessionDetails = parcel.readParcelable(SessionDetails.class.getClassLoader());
  }
}
