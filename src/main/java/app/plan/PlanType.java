/*
 * Enum of FLOOR_WARMING and BLANK, keyed by their own names; Plan.withPlanType marks a plan
 * heatable only for FLOOR_WARMING.
 */
package app.plan;

import enums.Keyed;

public enum PlanType implements Keyed {
    FLOOR_WARMING("FLOOR_WARMING"),
    BLANK("BLANK");

    PlanType(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    private final String key;
}
