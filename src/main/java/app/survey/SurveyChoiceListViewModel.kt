/*
 * Marker interface that adds no members to DialogNavigator.
 */
package app.survey

import com.solvodex.app.common.shared.viewmodel.DialogNavigator

interface SurveyChoiceListViewModel : DialogNavigator
