/*
 * Content for a chapter popup: image, message, close label and the action it runs.
 */
package com.solvodex.app.common.estimator.viewmodel

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

data class EstimatorChapterPopup(
    val image: VMDImageDescriptor,
    val message: String,
    val closeLabel: String,
    val actionBlock: () -> Unit
)
