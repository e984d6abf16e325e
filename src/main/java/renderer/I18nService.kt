package renderer

import app.drawing2.PlanObjectType

/**
 * Names of object types and the default plan label, supplied by the app.
 */
interface I18nService {
    fun translate(key: PlanObjectType): String

    fun localeCode(): String
}
