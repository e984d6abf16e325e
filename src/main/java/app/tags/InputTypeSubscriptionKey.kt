package app.tags

/**
 * The ViewTags key under which a text field's input type subscription is kept.
 */
object InputTypeSubscriptionKey
