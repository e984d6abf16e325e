/*
 * The snapshot the presenter publishes: the step name plus its holes, button hole indices, custom
 * holes and keyboard flag.
 */
package tutorial

data class TutorialState(
    val tutorialStep: String, // current step
    val holes: List<OverlayHole> = emptyList(),
    val buttonHoleIndices: List<Int> = emptyList(),
    val customHoles: List<String> = emptyList(),
    val closeKeyboardIfOpen: Boolean = false
)
