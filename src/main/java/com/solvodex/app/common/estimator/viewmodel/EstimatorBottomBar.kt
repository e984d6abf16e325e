/*
 * Pairs the previous and next text buttons shown at the bottom of the estimator.
 */
package com.solvodex.app.common.estimator.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

data class EstimatorBottomBar(
    val previousButton: VMDButtonViewModel<VMDTextContent>,
    val nextButton: VMDButtonViewModel<VMDTextContent>
)
