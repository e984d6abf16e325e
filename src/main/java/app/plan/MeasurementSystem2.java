/*
 * Enum of METRIC and IMPERIAL, each keyed by its own name. fromKey upper-cases the key and falls
 * back to METRIC on null or unknown input ("imperial" gives IMPERIAL, "yards" gives METRIC); unit
 * maps IMPERIAL to feet and every other case to metre.
 */
package app.plan;

import app.platform.LocalizationKey;

import enums.Keyed;

public enum MeasurementSystem2 implements Keyed {
    METRIC("METRIC"),
    IMPERIAL("IMPERIAL");

    MeasurementSystem2(String key) {
        this.key = key;
    }

    public static MeasurementSystem2 fromKey(String key) {
        if (key == null) {
            return METRIC;
        }
        try {
            return valueOf(key.toUpperCase());
        } catch (IllegalArgumentException e) {
            return METRIC;
        }
    }

    public LocalizationKey unit() {
        switch (this) {
            case IMPERIAL:
                return LocalizationKey.MEASUREMENT_UNIT_FEET;
            default:
                return LocalizationKey.MEASUREMENT_UNIT_METRE;
        }
    }

    @Override
    public String getKey() {
        return this.key;
    }

    private final String key;
}
