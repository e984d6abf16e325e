package localization

/** A key of the translation files, as the Kotlin screens look it up. */
interface LocalizedKey {
    val translationKey: String
}
