package app.tags

/**
 * The ViewTags key under which a text field's watcher is kept.
 */
object TextWatcherKey
