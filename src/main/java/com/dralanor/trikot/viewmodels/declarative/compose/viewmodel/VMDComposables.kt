/*
 * Compose views that draw declarative view models with Material and foundation components. The
 * view-model overloads read their view model through the State that observeAsState gives, and pass
 * isHidden to the hidden modifier, so what they show comes from that state at each composition.
 * VMDImage with a view model hands its image descriptor to the descriptor overload. That overload
 * draws a local resource through LocalImage, or loads a remote url on the IO dispatcher and shows
 * the placeholder while the load runs or after it fails. Text field keyboard settings go through
 * the two private converters at the end.
 */
package com.dralanor.trikot.viewmodels.declarative.compose.viewmodel

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDProgressViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.hidden
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/** Why a VMDImage shows its placeholder: the remote image is on its way, or failed to load. */
enum class PlaceholderState {
    LOADING, ERROR
}

/**
 * Only the text and the hidden flag come from the view model; colour, alignment, overflow, line
 * count and style are the caller's.
 */
@Composable
fun VMDText(
    modifier: Modifier = Modifier,
    viewModel: VMDTextViewModel,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current
) {
    val textViewModel by viewModel.observeAsState()
    Text(
        text = textViewModel.text,
        modifier = modifier.hidden(textViewModel.isHidden),
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = style
    )
}

/**
 * The click is enabled only when isEnabled is true and isHidden is false, so isEnabled true with
 * isHidden true gives a Box that takes no click and never runs actionBlock.
 */
@Composable
fun <C : VMDContent> VMDButton(
    modifier: Modifier = Modifier,
    viewModel: VMDButtonViewModel<C>,
    contentAlignment: Alignment = Alignment.Center,
    content: @Composable BoxScope.(C) -> Unit
) {
    val buttonViewModel by viewModel.observeAsState()
    Box(
        modifier = modifier
            .hidden(buttonViewModel.isHidden)
            .clickable(enabled = buttonViewModel.isEnabled && !buttonViewModel.isHidden) { buttonViewModel.actionBlock() },
        contentAlignment = contentAlignment
    ) {
        // content gets the view model's content, typed C, inside the Box's scope, so it can place
        // itself with Modifier.align; otherwise contentAlignment places it.
        content(buttonViewModel.content)
    }
}

/**
 * The image of [viewModel]: a local resource, or a remote one loaded from its url, with
 * [placeholder] showing its placeholder resource until it has come (or when it can't).
 */
@Composable
fun VMDImage(
    viewModel: VMDImageViewModel,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    fallbackContentScale: ContentScale = contentScale,
    colorFilter: ColorFilter? = null,
    placeholder: @Composable (VMDImageResource, PlaceholderState) -> Unit = { image, _ ->
        LocalImage(imageResource = image, contentScale = fallbackContentScale, colorFilter = colorFilter)
    }
) {
    // hidden is applied here to the caller's modifier before it goes on, and fallbackContentScale
    // becomes the placeholder's scale; the default placeholder draws the placeholder resource with
    // that scale and the same colour filter.
    val imageViewModel by viewModel.observeAsState()
    VMDImage(
        image = imageViewModel.image,
        modifier = modifier.hidden(imageViewModel.isHidden),
        alignment = alignment,
        contentScale = contentScale,
        placeholderContentScale = fallbackContentScale,
        colorFilter = colorFilter,
        placeholder = placeholder
    )
}

/** The image [image] describes, as VMDImage shows a view model's image, filling the size [modifier] gives. */
@Composable
fun VMDImage(
    image: VMDImageDescriptor,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    placeholderContentScale: ContentScale = contentScale,
    colorFilter: ColorFilter? = null,
    placeholder: @Composable (VMDImageResource, PlaceholderState) -> Unit = { placeholderImage, _ ->
        LocalImage(imageResource = placeholderImage, contentScale = placeholderContentScale, colorFilter = colorFilter)
    }
) {
    // propagateMinConstraints passes the Box's minimum size to its one child, so the image or
    // placeholder is laid out at least as large as the modifier makes the Box.
    Box(modifier = modifier, contentAlignment = alignment, propagateMinConstraints = true) {
        when (image) {
            is VMDImageDescriptor.Local ->
                LocalImage(imageResource = image.image, contentScale = contentScale, colorFilter = colorFilter)
            is VMDImageDescriptor.Remote -> {
                // The result is null while a load runs, a success holding the bitmap, or a
                // failure. produceState restarts its block when the url changes but keeps the same
                // state, so without the next line the old result would stay.
                val loaded by produceState<Result<ImageBitmap>?>(null, image.url) {
                    // Resetting to null first makes a new url show the LOADING placeholder instead
                    // of the previous url's bitmap or error.
                    value = null
                    // A null url skips the load and becomes a failure at once, so it shows the
                    // ERROR placeholder.
                    value = image.url?.let { url ->
                        withContext(Dispatchers.IO) {
                            // runCatching turns an exception from parsing the url, reading it or
                            // decoding the bytes into a failure instead of throwing out of the
                            // coroutine; the whole body is read into memory before Skia decodes
                            // it.
                            runCatching {
                                org.jetbrains.skia.Image.makeFromEncoded(URL(url).readBytes()).toComposeImageBitmap()
                            }
                        }
                    } ?: Result.failure(IllegalArgumentException("no url"))
                }
                val bitmap = loaded?.getOrNull()
                // Example: while the load runs, loaded is null and LOADING shows; a success draws
                // the bitmap with the caller's scale and filter; a failure, such as an unreachable
                // host or a null url, gives ERROR.
                when {
                    bitmap != null -> Image(bitmap, null, contentScale = contentScale, colorFilter = colorFilter)
                    loaded == null -> placeholder(image.placeholderImageResource, PlaceholderState.LOADING)
                    else -> placeholder(image.placeholderImageResource, PlaceholderState.ERROR)
                }
            }
        }
    }
}

/** A local image resource, drawn through the app's image provider. */
@Composable
fun LocalImage(
    imageResource: VMDImageResource,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null
) {
    // contentDescription is null, so accessibility services get no description, and the modifier
    // goes through unchanged, with no hidden flag.
    Image(
        painter = painterResource(imageResource),
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter
    )
}

@Composable
fun <E : VMDIdentifiableContent> VMDLazyColumn(
    modifier: Modifier = Modifier,
    viewModel: VMDListViewModel<E>,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    itemContent: @Composable LazyItemScope.(E) -> Unit
) {
    val listViewModel by viewModel.observeAsState()
    LazyColumn(
        modifier = modifier.hidden(listViewModel.isHidden),
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        // Each element is keyed by its identifier, so rows keep their remembered state when the
        // list reorders; two elements with the same identifier make LazyColumn throw, because its
        // keys must be unique.
        items(listViewModel.elements, key = { it.identifier }) { element -> itemContent(element) }
    }
}

@Composable
fun VMDTextField(
    modifier: Modifier = Modifier,
    viewModel: VMDTextFieldViewModel,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholderTextStyle: TextStyle = textStyle,
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    colors: TextFieldColors = TextFieldDefaults.textFieldColors()
) {
    val textFieldViewModel by viewModel.observeAsState()
    // The field shows textFieldViewModel.text and passes each edit to onValueChange, so typed
    // characters appear only once the observed text holds them. The caller's keyboardOptions are
    // kept except keyboardType and imeAction, which come from the view model, and singleLine is
    // fixed to true.
    TextField(
        value = textFieldViewModel.text,
        onValueChange = { textFieldViewModel.onValueChange(it) },
        modifier = modifier.hidden(textFieldViewModel.isHidden),
        enabled = textFieldViewModel.isEnabled,
        textStyle = textStyle,
        placeholder = { Text(textFieldViewModel.placeholder, style = placeholderTextStyle) },
        keyboardOptions = keyboardOptions.copy(
            keyboardType = textFieldViewModel.keyboardType.toKeyboardType(),
            imeAction = textFieldViewModel.keyboardReturnKeyType.toImeAction()
        ),
        keyboardActions = keyboardActions,
        singleLine = true,
        colors = colors
    )
}

/**
 * trackColor defaults to color at the Material indicator background opacity.
 */
@Composable
fun VMDLinearProgressIndicator(
    modifier: Modifier = Modifier,
    viewModel: VMDProgressViewModel,
    color: Color = MaterialTheme.colors.primary,
    trackColor: Color = color.copy(alpha = ProgressIndicatorDefaults.IndicatorBackgroundOpacity)
) {
    val progressViewModel by viewModel.observeAsState()
    val progress = progressViewModel.progress
    // A null progress draws the indeterminate bar, which animates without a value; a value such as
    // 0.4f draws a determinate bar filled to 40 percent of its track.
    if (progress != null) {
        LinearProgressIndicator(progress, modifier.hidden(progressViewModel.isHidden), color, trackColor)
    } else {
        LinearProgressIndicator(modifier.hidden(progressViewModel.isHidden), color, trackColor)
    }
}

/**
 * Default asks for the plain text keyboard; the when has no else branch, so a new VMDKeyboardType
 * entry does not compile until it is mapped here.
 */
private fun VMDKeyboardType.toKeyboardType(): KeyboardType = when (this) {
    VMDKeyboardType.Default -> KeyboardType.Text
    VMDKeyboardType.Number -> KeyboardType.Number
}

/**
 * Each entry maps to the ImeAction of the same name, which sets the action on the keyboard's
 * return key.
 */
private fun VMDKeyboardReturnKeyType.toImeAction(): ImeAction = when (this) {
    VMDKeyboardReturnKeyType.Default -> ImeAction.Default
    VMDKeyboardReturnKeyType.Next -> ImeAction.Next
    VMDKeyboardReturnKeyType.Done -> ImeAction.Done
}
