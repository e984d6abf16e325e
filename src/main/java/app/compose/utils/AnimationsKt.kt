/*
 * Wraps Compose AnimatedVisibility in helpers that fade content in and out, or that show content
 * while a nullable value is non-null. The nullable variant keeps the last non-null value in
 * remembered state, so its content can keep drawing while the exit transition runs. It then clears
 * that cache when the exiting content is disposed. The fade-only nullable helper just forwards to
 * it with plain fade transitions.
 */
package app.compose.utils

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun AnimatedVisibilityFade(
    visible: Boolean,
    modifier: Modifier = Modifier,
    exitSpec: FiniteAnimationSpec<Float> = spring(
        stiffness = Spring.StiffnessMediumLow,
    ),
    enterSpec: FiniteAnimationSpec<Float> = spring(
        stiffness = Spring.StiffnessMediumLow,
    ),
    content: @Composable() AnimatedVisibilityScope.() -> Unit
) {
    // Only opacity animates; both specs default to the same medium-low stiffness spring, so enter
    // and exit match unless one is overridden.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(animationSpec = enterSpec),
        exit = fadeOut(animationSpec = exitSpec),
        content = content,
    )
}

@Composable
fun <T> AnimatedVisibilityWithNullable(
    modifier: Modifier = Modifier,
    value: T?,
    enter: EnterTransition = fadeIn() + expandIn(),
    exit: ExitTransition = shrinkOut() + fadeOut(),
    label: String = "AnimatedVisibilityNullable",
    content: @Composable() AnimatedVisibilityScope.(T) -> Unit
) {
    // Keeps the last non-null value so the content can still be shown while it animates out
    val cachedNullable = remember(Unit) { mutableStateOf(value) }
    // Takes any new non-null value but ignores null, so going from "A" to null leaves "A" cached,
    // and that is what the exit animation draws.
    if (cachedNullable.value == null && value != null || cachedNullable.value != null && value != null && cachedNullable.value != value) {
        cachedNullable.value = value
    }
    val isExiting = cachedNullable.value != null && value == null
    AnimatedVisibility(
        visible = value != null,
        enter = enter,
        exit = exit,
        modifier = modifier,
        label = label,
    ) {
        cachedNullable.value?.apply {
            content(this)
        }
        // When this effect is disposed while isExiting is true, such as when the finished exit
        // removes this content, the cache is reset to null so a stale value is not kept.
        DisposableEffect(isExiting) {
            object : DisposableEffectResult {
                override fun dispose() {
                    if (isExiting) {
                        cachedNullable.value = null
                    }
                }
            }
        }
    }
}

@Composable
fun <T> AnimatedVisibilityWithNullableFade(
    modifier: Modifier = Modifier,
    value: T?,
    label: String = "AnimatedVisibilityNullable",
    content: @Composable() AnimatedVisibilityScope.(T) -> Unit
) {
    AnimatedVisibilityWithNullable(
        modifier = modifier,
        value = value,
        enter = fadeIn(),
        exit = fadeOut(),
        label = label,
        content = content,
    )
}
