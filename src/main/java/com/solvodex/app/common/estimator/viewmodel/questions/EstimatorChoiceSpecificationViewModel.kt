/*
 * Declares what a choice specification shows: an optional right image, a title, a value button
 * with text content, and whether that value is a placeholder, as identifiable view-model content.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

public interface EstimatorChoiceSpecificationViewModel : VMDViewModel, VMDIdentifiableContent {
  /**
   * May be null, so callers must handle a specification with no right image.
   */
  public val rightImage: VMDImageViewModel?

  public val title: VMDTextViewModel

  public val value: VMDButtonViewModel<VMDTextContent>

  /**
   * BaseEstimatorChoiceSpecificationViewModelImpl backs this with an observable property that can
   * be bound to a flow.
   */
  public val isValuePlaceholder: Boolean
}
