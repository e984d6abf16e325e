/*
 * Describes one estimator list row: its image, title, description and label view models, the
 * identifier it is keyed by, and the callback its tap runs.
 */
package com.solvodex.app.common.estimator.viewmodel.list

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

data class EstimatorListItemContent(
    override val identifier: String,
    val image: VMDImageViewModel,
    val title: VMDTextViewModel,
    val description: VMDTextViewModel,
    val label: VMDTextViewModel,
    val actionBlock: () -> Unit) : VMDIdentifiableContent
