package renderer

import app.drawing2.PlanObjectType

/**
 * Names of object types and the default plan label, supplied by the app.
 */
interface I18nService {
    fun resolve(key: PlanObjectType): String

    fun localeCode(): String
}
