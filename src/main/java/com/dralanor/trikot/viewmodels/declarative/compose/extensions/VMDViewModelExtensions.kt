package com.dralanor.trikot.viewmodels.declarative.compose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.flow.merge
import kotlin.reflect.KProperty

/**
 * The view model as Compose state: each change of one of its properties (except
 * [excludedProperties]) recomposes the readers of the returned state.
 */
@Composable
fun <VM : VMDViewModel> VM.observeAsState(excludedProperties: List<KProperty<*>> = emptyList()): State<VM> {
    val viewModel = this
    val state = remember(viewModel) { mutableStateOf(viewModel, neverEqualPolicy()) }
    val excludedNames = excludedProperties.map { it.name }.toSet()
    LaunchedEffect(viewModel, excludedNames) {
        val flows = (viewModel as? VMDViewModelImpl)?.propertyMapping.orEmpty()
            .filterKeys { it !in excludedNames }
            .values.map { it.stateFlow }
        merge(*flows.toTypedArray()).collect { state.value = viewModel }
    }
    return state
}

/** The drawable the app's image provider gives for [resource]; nothing for None or unknown ones. */
@Composable
fun painterResource(resource: VMDImageResource): Painter {
    val id = if (resource == VMDImageResource.None) null
    else TrikotViewModelDeclarative.imageProvider.resourceForImage(resource)
    return if (id == null) NoPainter else androidx.compose.ui.res.painterResource(id)
}

/** Paints nothing and takes no room (a painter without a size would fill all that it is given). */
private object NoPainter : Painter() {
    override val intrinsicSize: Size get() = Size.Zero
    override fun DrawScope.onDraw() {}
}

/** Draws nothing while [isHidden], keeping the place. */
fun Modifier.hidden(isHidden: Boolean): Modifier = if (isHidden) alpha(0f) else this

/** Whether this modifier sets the alpha itself (a graphics layer), so [hidden] would be overridden. */
fun Modifier.isOverridingAlpha(): Boolean = any { it::class.simpleName?.contains("GraphicsLayer") == true }
