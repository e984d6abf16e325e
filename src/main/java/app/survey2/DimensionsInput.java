/*
 * Abstract input for one dimension, pairing a DimensionsType with a string value; the nested enum
 * turns each type into a localized label.
 */
package app.survey2;

import app.localization2.Localizer;
import app.platform.LocalizationKey;

public abstract class DimensionsInput {
    public abstract DimensionsType getType();

    public abstract String getValue();

    public static enum DimensionsType {
        WIDTH,
        LENGTH,
        THICKNESS,
        AREA,
        SIZE,
        SURFACE_TYPE;

        public String resolveLabel(Localizer localizer) {
            // LENGTH and SIZE fall through to the same LENGTH key, so both show the same label.
            switch (this) {
                case WIDTH:
                    return localizer.translate(LocalizationKey.WIDTH);
                case LENGTH:
                case SIZE:
                    return localizer.translate(LocalizationKey.LENGTH);
                case THICKNESS:
                    return localizer.translate(LocalizationKey.THICKNESS);
                case AREA:
                    return localizer.translate(LocalizationKey.AREA);
                case SURFACE_TYPE:
                    return localizer.translate(LocalizationKey.ESTIMATOR_SURFACE_TYPE);
            }

            // Every current constant returns above; Java still needs a return after a switch
            // statement, and this one also covers a constant added later without a case.
            return "";
        }
    }
}
