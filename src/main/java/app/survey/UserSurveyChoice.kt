/*
 * Survey option that pairs an identifier, satisfying VMDIdentifiableContent, with a selectable
 * text button; as a data class, it compares equal by both fields.
 */
package app.survey

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.solvodex.app.common.shared.viewmodel.VMDSelectableButtonViewModel

data class UserSurveyChoice(override val identifier: String, val button: VMDSelectableButtonViewModel<VMDTextContent>) : VMDIdentifiableContent
