/*
 * Process-wide slot for the resolver that the binders in this package read. It stays null until
 * set, and while null every image binding gets no drawable.
 */
package app.binding2

object ImageResolverHolder {
    var resolver: ImageResolver? = null
}
