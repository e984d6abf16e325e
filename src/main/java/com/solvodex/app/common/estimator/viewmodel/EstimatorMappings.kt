/*
 * Maps each EstimatorType to its display resources: a translation key for the title, a translation
 * key for the description, and a button icon. The three extension properties are independent
 * lookups that share one pattern. Each is a when expression over the enum with no else branch.
 * Adding an EstimatorType constant therefore stops compilation until every mapping here handles
 * it.
 */
package com.solvodex.app.common.estimator.viewmodel

import app.localization.TranslationKey
import app.project.model.EstimatorType
import icons.ButtonIcons

/**
 * Returns the key for the estimator's title text, not the translated text, so callers still have
 * to resolve it through localization.
 */
val EstimatorType.title: TranslationKey
    get() {
        return when (this) {
            EstimatorType.THIN_SET -> TranslationKey.ESTIMATOR_THINSET_TITLE
            EstimatorType.MEMBRANE -> TranslationKey.ESTIMATOR_MEMBRANE_TITLE
            EstimatorType.KERDI_BOARD -> TranslationKey.ESTIMATOR_KERDIBOARD_TITLE
            EstimatorType.PROFILE -> TranslationKey.ESTIMATOR_PROFILE_TITLE
            EstimatorType.DITRA_HEAT -> TranslationKey.ESTIMATOR_DITRA_HEAT_TITLE
            EstimatorType.SHOWER -> TranslationKey.ESTIMATOR_SHOWER_TITLE
        }
    }

/**
 * Returns the key for the estimator's description text; it has one branch per type, like title.
 */
val EstimatorType.description: TranslationKey
    get() {
        return when (this) {
            EstimatorType.THIN_SET -> TranslationKey.ESTIMATOR_THINSET_DESCRIPTION
            EstimatorType.MEMBRANE -> TranslationKey.ESTIMATOR_MEMBRANE_DESCRIPTION
            EstimatorType.KERDI_BOARD -> TranslationKey.ESTIMATOR_KERDIBOARD_DESCRIPTION
            EstimatorType.PROFILE -> TranslationKey.ESTIMATOR_PROFILE_DESCRIPTION
            EstimatorType.DITRA_HEAT -> TranslationKey.ESTIMATOR_DITRA_HEAT_DESCRIPTION
            EstimatorType.SHOWER -> TranslationKey.ESTIMATOR_SHOWER_DESCRIPTION
        }
    }

/**
 * Returns the ButtonIcons entry that serves as the estimator's picture.
 */
val EstimatorType.image: ButtonIcons
    get() {
        return when (this) {
            EstimatorType.THIN_SET -> ButtonIcons.estimatorThinset
            EstimatorType.MEMBRANE -> ButtonIcons.estimatorMembrane
            EstimatorType.KERDI_BOARD -> ButtonIcons.estimatorKerdiBoard
            EstimatorType.PROFILE -> ButtonIcons.estimatorProfile
            EstimatorType.DITRA_HEAT -> ButtonIcons.estimatorDitraHeat
            EstimatorType.SHOWER -> ButtonIcons.estimatorShower
        }
    }
