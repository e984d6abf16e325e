package com.solvodex.app.common.project.creation.viewmodel

import com.solvodex.app.common.shared.viewmodel.DialogNavigator

/**
 * Navigation of the create-project-manually screen: the dialogs of DialogNavigator, and closing
 * the screen to open the new project's plan details at the given route.
 */
interface NavigationDelegate : DialogNavigator {
    fun closeAndNavigateToPlanDetails(route: String)
}
