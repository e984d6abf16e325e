/*
 * Describes one rollout assignment as five values read through abstract getters, made through an
 * abstract Builder whose concrete form comes from RolloutAssignmentValue. ENCODER is one shared
 * DataEncoder built once, configured through RolloutAssignmentConfigurator.INSTANCE.
 */
package app.rollout;

import encoding.DataEncoder;

import encoding2.ObjectEncoderBuilder;

public abstract class RolloutAssignment {

    public static final DataEncoder ENCODER =
            new ObjectEncoderBuilder().configure(RolloutAssignmentConfigurator.INSTANCE).createFormatter();

    public abstract String getRolloutId();

    public abstract String getVariantId();

    public abstract String getParameterKey();

    public abstract String getParameterValue();

    public abstract long getTemplateVersion();

    /**
     * Returns a new builder on each call; every setter returns the builder so calls can be chained
     * before build.
     */
    public static RolloutAssignment.Builder newBuilder() {
        return new RolloutAssignmentValue.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setRolloutId(String rolloutId);

        public abstract Builder setVariantId(String variantId);

        public abstract Builder setParameterKey(String parameterKey);

        public abstract Builder setParameterValue(String parameterValue);

        public abstract Builder setTemplateVersion(long templateVersion);

        public abstract RolloutAssignment build();
    }
}
