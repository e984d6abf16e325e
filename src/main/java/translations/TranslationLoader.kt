/*
 * Loads the translations for a given code from one fixed resource path through TranslationStore.
 */
package translations

import localization.TranslationStore

object TranslationLoader {
    private val translationPaths = listOf("/translations/translation")

    fun loadTranslation(code: String) {
        TranslationStore.load(code, translationPaths)
    }
}
