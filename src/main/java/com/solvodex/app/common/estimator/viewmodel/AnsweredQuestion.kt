/*
 * Holds one question the user has already answered, with its answers as separate text view models
 * and an image button for editing it.
 */
package com.solvodex.app.common.estimator.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

/**
 * The identifier fulfils VMDIdentifiableContent, so a list can tell answered questions apart.
 */
data class AnsweredQuestion(
    override val identifier: String,
    val question: VMDTextViewModel,
    val answers: List<VMDTextViewModel>,
    val editButton: VMDButtonViewModel<VMDImageContent>
) : VMDIdentifiableContent
