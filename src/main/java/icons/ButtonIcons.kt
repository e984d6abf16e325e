package icons

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/**
 * The app's local icons as the declarative view models name them; configuration.ViewModelConfiguration
 * gives each its drawable.
 */
enum class ButtonIcons : VMDImageResource {
    alert,
    chapterSkippedDrain,
    chevronDown,
    completionTime,
    countArrows,
    edit,
    estimatorChapterCheckmark,
    estimatorChoiceSelected,
    estimatorChoiceUnselected,
    estimatorDitraHeat,
    estimatorInfoDialogTopIcon,
    estimatorKerdiBoard,
    estimatorMembrane,
    estimatorProfile,
    estimatorQuestionChoiceMoreInformation,
    estimatorQuestionChoiceVideo,
    estimatorQuestionMoreInformation,
    estimatorQuestionVideo,
    estimatorShower,
    estimatorThinset,
    minusSign,
    placeholderGrey,
    playVideo,
    playVideoWhite,
    plusSign,
    plusSignSmall,
    toolbarBack,
    toolbarClose,
    trashCan,
    view360,
}
