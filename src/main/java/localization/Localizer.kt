package localization

/** Texts for the Kotlin screens, in the language loaded last (TranslationStore). */
interface Localizer {
    fun translate(key: LocalizedKey, vararg args: Any?): String

    fun localize(key: LocalizedKey): String = translate(key)
}
