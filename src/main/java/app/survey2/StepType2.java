/*
 * Enumerates step types with the keys StepConverter uses to read and write a step's "stepType"
 * field.
 */
package app.survey2;

import enums.Keyed;

public enum StepType2 implements Keyed {
    SINGLE_CHOICE("singleChoice"),
    SINGLE_PRODUCT("singleProduct"),
    MULTI_CHOICE("multiChoice"),
    /**
     * Keys do not always follow the constant names, so lookups must go by key; for example
     * "singleChoiceOrProduct" maps to SINGLE_CHOICE_AND_SKU.
     */
    MULTI_CHOICE_QUANTITY("multipleChoiceWithQuantity"),
    SINGLE_CHOICE_AND_SKU("singleChoiceOrProduct"),
    MULTI_SKU_QUANTITY("multipleSkuWithQuantity"),
    /**
     * StepModel.fillDefaults falls back to this constant, referring to it by name.
     */
    UNKNOWN("unknown"),
    DIMENSIONS("dimensions"),
    DIMENSIONS_MEMBRANE("dimensionsMembrane"),
    DIMENSIONS_THINSET("dimensionsThinSet"),
    DIMENSIONS_KERDI_BOARD("dimensionsKerdiBoard"),
    DIMENSIONS_PROFILE("dimensionsProfile"),
    PROFILE_LOOP("profileloop");

    private final String key;

    StepType2(final java.lang.String key) {
        this.key = key;
    }

    @Override
    public java.lang.String getKey() {
        return key;
    }

}
