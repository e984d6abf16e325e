/*
 * Serializable navigation payload with no fields, used for opening the user survey dialog.
 */
package com.solvodex.app.common.estimator.viewmodel.dialog

import kotlinx.serialization.Serializable

@Serializable
class UserSurveyDialogNavigationData
