/*
 * Holds an optional tutorial state in an AndroidX ViewModel; null until assigned.
 */
package app.projects.ui

import androidx.lifecycle.ViewModel
import app.manageprojects.tutorial.ManageProjectsTutorialState

class DialogStateViewModel : ViewModel() {
    var state: ManageProjectsTutorialState? = null
}
