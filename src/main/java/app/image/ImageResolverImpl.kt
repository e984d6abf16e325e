package app.image

import app.R
import app.binding2.ImageResolver
import app.property.ImageResource
import app.ui.icon.Icon

/**
 * Resolves each Icon to the drawable of the same name in lower case (Icon.ICN_CLOSE → R.drawable.icn_close).
 */
class ImageResolverImpl : ImageResolver(iconDrawables())

private fun iconDrawables(): Map<ImageResource, Int> =
    Icon.values().associate { icon ->
        icon as ImageResource to R.drawable::class.java.getField(icon.name.lowercase()).getInt(null)
    }
