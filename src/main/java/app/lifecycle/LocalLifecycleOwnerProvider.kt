/*
 * Uses reflection to read Compose UI's LocalLifecycleOwner through its static getter. The result
 * is kept only if the getter has no Deprecated annotation and the value casts to
 * ProvidableCompositionLocal. Any failure along the way, or a null result, falls back to a static
 * local that throws when read without a provider.
 */
package app.lifecycle

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

internal object LocalLifecycleOwnerProvider {
    val localLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> =
        runCatching {
            val classLoader = LifecycleOwner::class.java.classLoader

            val androidCompositionLocalsKtClass =
                classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")

            androidCompositionLocalsKtClass
                .let { clazz ->
                    clazz.getMethod("getLocalLifecycleOwner")
                }.takeIf { method ->
                    method.annotations.none { it is Deprecated }
                }?.invoke(null)
                .let { field ->
                    field as? ProvidableCompositionLocal<LifecycleOwner>
                }
        }.getOrNull() ?: staticCompositionLocalOf { error("CompositionLocal LocalLifecycleOwner not present") }
}
