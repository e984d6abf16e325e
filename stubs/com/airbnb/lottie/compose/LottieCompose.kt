// Stands in for Lottie's Compose API (com.airbnb.android:lottie-compose): rememberLottieComposition,
// LottieCompositionSpec, LottieAnimation and LottieConstants. The composition is known at once and
// LottieAnimation draws a plain placeholder box instead of the animation.
package com.airbnb.lottie.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieComposition

sealed interface LottieCompositionSpec {
    data class RawRes(val resId: Int) : LottieCompositionSpec
    data class Asset(val assetName: String) : LottieCompositionSpec
    data class Url(val url: String) : LottieCompositionSpec
}

object LottieConstants {
    const val IterateForever: Int = Int.MAX_VALUE
}

/** The composition as a state; here it is ready at once. */
class LottieCompositionResult(override val value: LottieComposition?) : State<LottieComposition?> {
    val isComplete: Boolean get() = true
}

@Composable
fun rememberLottieComposition(spec: LottieCompositionSpec): LottieCompositionResult =
    remember(spec) {
        LottieCompositionResult(
            LottieComposition(
                when (spec) {
                    is LottieCompositionSpec.RawRes -> "raw:" + spec.resId
                    is LottieCompositionSpec.Asset -> "asset:" + spec.assetName
                    is LottieCompositionSpec.Url -> spec.url
                }
            )
        )
    }

@Composable
fun LottieAnimation(
    composition: LottieComposition?,
    modifier: Modifier = Modifier,
    isPlaying: Boolean = true,
    restartOnPlay: Boolean = true,
    iterations: Int = 1,
    // The placeholder box is drawn inside the modifier's bounds either way.
    clipToCompositionBounds: Boolean = true,
) {
    if (composition == null) return
    Box(modifier.size(48.dp).background(Color.LightGray))
}
