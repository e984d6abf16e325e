/*
 * Maps declarative-view-model image keys to Android drawable resource ids in one when over the
 * ButtonIcons constants; the view layer asks with a key and gets the drawable id to load, or null
 * when the key has no entry.
 */
package configuration

import app.R
import com.dralanor.trikot.viewmodels.declarative.configuration.VMDImageProvider
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import icons.ButtonIcons

/**
 * Gives the declarative view models' local images their drawables; an icon without art gives null.
 */
class ViewModelConfiguration : VMDImageProvider {
    /**
     * Branches are checked in order by equality and the first match wins, so a key listed twice
     * resolves to its first drawable.
     */
    override fun resourceForImage(imageResource: VMDImageResource): Int? = when (imageResource) {
        ButtonIcons.alert -> R.drawable.icn_alert
        ButtonIcons.chapterSkippedDrain -> R.drawable.icn_plumbing_drains
        ButtonIcons.chevronDown -> R.drawable.icn_chevron_down
        ButtonIcons.completionTime -> R.drawable.icn_completion_time
        // countArrows shares the chevron-down drawable with chevronDown.
        ButtonIcons.countArrows -> R.drawable.icn_chevron_down
        ButtonIcons.edit -> R.drawable.icn_edit
        ButtonIcons.estimatorChapterCheckmark -> R.drawable.icn_round_check_mark_small
        ButtonIcons.estimatorChoiceSelected -> R.drawable.icn_round_check_mark
        ButtonIcons.estimatorChoiceUnselected -> R.drawable.icn_estimator_choice_deselected
        ButtonIcons.estimatorDitraHeat -> R.drawable.icn_estimator_ditra
        ButtonIcons.estimatorInfoDialogTopIcon -> R.drawable.icn_information
        ButtonIcons.estimatorKerdiBoard -> R.drawable.icn_estimator_kerdiboard
        ButtonIcons.estimatorMembrane -> R.drawable.icn_estimator_membrane
        ButtonIcons.estimatorProfile -> R.drawable.icn_estimator_profile
        // The choice's info button uses the white-background variant, while the question's info
        // and the dialog's top icon use the plain one.
        ButtonIcons.estimatorQuestionChoiceMoreInformation -> R.drawable.icn_information_white_bg
        ButtonIcons.estimatorQuestionChoiceVideo -> R.drawable.icn_play
        ButtonIcons.estimatorQuestionMoreInformation -> R.drawable.icn_information
        ButtonIcons.estimatorQuestionVideo -> R.drawable.icn_play
        ButtonIcons.estimatorShower -> R.drawable.icn_estimator_shower
        ButtonIcons.estimatorThinset -> R.drawable.icn_estimator_thinset
        ButtonIcons.minusSign -> R.drawable.icn_minus
        ButtonIcons.placeholderGrey -> R.drawable.icn_generic_grey_placeholder
        ButtonIcons.playVideo -> R.drawable.icn_play
        // playVideoWhite gets the same play icon as playVideo and both video keys; no white
        // variant is mapped.
        ButtonIcons.playVideoWhite -> R.drawable.icn_play
        ButtonIcons.plusSign -> R.drawable.icn_add
        ButtonIcons.plusSignSmall -> R.drawable.icn_add_small
        ButtonIcons.toolbarBack -> R.drawable.icn_toolbar_back
        ButtonIcons.toolbarClose -> R.drawable.icn_close
        ButtonIcons.trashCan -> R.drawable.icn_trash
        ButtonIcons.view360 -> R.drawable.icn_rotate
        else -> null
    }
}
