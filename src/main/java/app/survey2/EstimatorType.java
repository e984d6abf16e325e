/*
 * Enumerates the estimator tools, each carrying a string key, an icon and localization keys for
 * its title and description.
 */
package app.survey2;

import app.platform.LocalizationKey;
import app.ui.icon.Icon;
import enums.Keyed;

public enum EstimatorType implements Keyed {

    /**
     * The first constructor argument is the key that both getKey and getCode return.
     */
    THIN_SET("thin-set-estimator", Icon.ICN_ESTIMATOR_THINSET, LocalizationKey.ESTIMATOR_THINSET_TITLE, LocalizationKey.ESTIMATOR_THINSET_DESCRIPTION),
    MEMBRANE("membrane-estimator", Icon.ICN_ESTIMATOR_MEMBRANE, LocalizationKey.ESTIMATOR_MEMBRANE_TITLE, LocalizationKey.ESTIMATOR_MEMBRANE_DESCRIPTION),
    KERDI_BOARD("kerdiboard-estimator", Icon.ICN_ESTIMATOR_KERDIBOARD, LocalizationKey.ESTIMATOR_KERDIBOARD_TITLE, LocalizationKey.ESTIMATOR_KERDIBOARD_DESCRIPTION),
    PROFILE("profile-configurator", Icon.ICN_ESTIMATOR_PROFILE, LocalizationKey.ESTIMATOR_PROFILE_TITLE, LocalizationKey.ESTIMATOR_PROFILE_DESCRIPTION),
    DITRA_HEAT("", Icon.ICN_ESTIMATOR_DITRA, LocalizationKey.ESTIMATOR_DITRA_HEAT_TITLE,LocalizationKey.ESTIMATOR_DITRA_DESCRIPTION),
    SHOWER("shower-system-estimator", Icon.ICN_ESTIMATOR_SHOWER, LocalizationKey.ESTIMATOR_SHOWER_TITLE, LocalizationKey.ESTIMATOR_SHOWER_DESCRIPTION);

    /**
     * The key serves Keyed lookups; the other three fields hold the display resources passed to
     * the constructor.
     */
    private final String key;
    private final Icon icon;
    private final LocalizationKey title;
    private final LocalizationKey description;

    EstimatorType(String key, Icon icon, LocalizationKey title, LocalizationKey description) {
        this.key = key;
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    /**
     * Returns the localization key for the title, not resolved text.
     */
    public LocalizationKey getTitle() {
        return title;
    }


    @Override
    public String getKey() {
        return key;
    }

    /**
     * Returns the same value as getKey, so code and key are interchangeable for these constants.
     */
    public String getCode() {
        return key;
    }

}
