package localization

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Holds the texts of one language for the Kotlin screens. load(code, paths) reads each classpath
 * resource "{path}.json" ({"key": {"en": "Text", …}}) and keeps the texts of that language; a key
 * the language lacks falls back to English, then to "{missing translation key}".
 */
object TranslationStore : Localizer {
    private const val FALLBACK = "en"

    @Volatile
    private var texts: Map<String, Map<String, String>> = emptyMap()

    @Volatile
    var language: String = FALLBACK
        private set

    fun load(code: String, paths: List<String>) {
        val loaded = HashMap<String, Map<String, String>>()
        for (path in paths) {
            val stream = TranslationStore::class.java.getResourceAsStream("$path.json") ?: continue
            val root = stream.use { Json.parseToJsonElement(it.readBytes().decodeToString()).jsonObject }
            for ((key, value) in root) {
                loaded[key] = (value as JsonObject).mapValues { it.value.jsonPrimitive.content }
            }
        }
        texts = loaded
        language = code.substringBefore('-').substringBefore('_').lowercase()
    }

    override fun translate(key: LocalizedKey, vararg args: Any?): String {
        val byLanguage = texts[key.translationKey]
        val text = byLanguage?.get(language) ?: byLanguage?.get(FALLBACK)
            ?: return "{missing translation ${key.translationKey}}"
        return if (args.isEmpty()) text else String.format(text, *args)
    }
}
