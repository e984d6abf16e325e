/*
 * Marker interface that adds no members to DialogResultNavigator.
 */
package app.survey

import com.solvodex.app.common.shared.viewmodel.DialogResultNavigator

interface SurveyChoiceViewModel : DialogResultNavigator
