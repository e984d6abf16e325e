/*
 * Shows a looping Lottie animation, loaded from the raw loading resource and centred in a
 * full-width box.
 */
package app.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LoadingView() {
    val loadingRawResId = R.raw.loading
    // The composition result is remembered across recompositions; its value stays null until the
    // resource is parsed, and LottieAnimation draws nothing until then.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(loadingRawResId))
    // Padding comes after height, so the 20dp above and below sit inside the 100dp, leaving 60dp
    // for the animation.
    Box(
        Modifier
            .fillMaxWidth()
            .height(100.dp)
            .padding(vertical = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        LottieAnimation(
            composition = composition.value,
            iterations = LottieConstants.IterateForever
        )
    }
}
