/*
 * Keeps a count in a state flow seeded with initialCount. The buttons change it, and the label
 * shows its text form through a mapped flow. The overlay starts hidden.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import icons.ButtonIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class CountOverlayViewModelImpl(
    initialCount: Int,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), CountOverlayViewModel {
    private val internalCount: MutableStateFlow<Int> =
        MutableStateFlow(initialCount)

    /**
     * Read-only view of the same flow, so outside code can observe the count but not change it.
     */
    val count: StateFlow<Int> = internalCount

    override val countLabel = text {
        bindText(internalCount.map { it.toString() })
    }

    override val minusButton = buttonWithImage(
        ButtonIcons.minusSign,
        {
            // The decrement floors at 1, so pressing at 1 gives 0, which is coerced back to 1. The
            // floor does not apply to initialCount, so a start of 0 becomes 1 on the first press.
            internalCount.value = (internalCount.value - 1).coerceAtLeast(1)
        }
    )
    override val plusButton = buttonWithImage(
        ButtonIcons.plusSign,
        {
            internalCount.value += 1
        }
    )

    init {
        // The overlay stays hidden from construction until something sets isHidden to false.
        isHidden = true
    }
}
