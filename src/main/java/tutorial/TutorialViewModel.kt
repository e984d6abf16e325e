package tutorial

import androidx.lifecycle.ViewModel
import app.banner.TutorialModel

/**
 * Keeps the plan screen's running tutorial across the activity's recreation.
 */
class TutorialViewModel : ViewModel() {
    var tutorial: TutorialModel? = null
}
