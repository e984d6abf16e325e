/*
 * Holds one estimator step decoded with kotlinx.serialization: only code is required, and every
 * other field falls back to null, UNKNOWN, DEFAULT or an empty list when its JSON key is absent.
 */
package com.solvodex.app.common.estimator.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys stepImageURL and surfaceThicknessMap fill imageUrl and surfaceThicknessList, and
 * previousAnswer decodes through EstimatorAnswerSerializer.
 */
@Serializable
data class EstimatorStep (

    val code: String,
    val question: String? = null,
    val tooltipText: String? = null,
    val stepType: StepType = StepType.UNKNOWN,
    val stepStyle: EstimatorStepStyle = EstimatorStepStyle.DEFAULT,
    val choiceGroups: List<EstimatorChoiceGroup> = emptyList(),
    val youtubeVideo: String? = null,
    @SerialName("stepImageURL")
    val imageUrl: String? = null,
    val mandatorySurfaces: List<EstimatorMandatorySurface> = emptyList(),
    val surfaceTypeTileOptions: List<EstimatorSurfaceTypeTileOption> = emptyList(),

    @Serializable(with = EstimatorAnswerSerializer::class)
    val previousAnswer: EstimatorAnswer? = null,
    val additionalInfo: List<String> = emptyList(),
    @SerialName("surfaceThicknessMap")
    val surfaceThicknessList: List<EstimatorSurfaceThicknessOption> = emptyList(),
)
