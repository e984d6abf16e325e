package renderer

import app.drawing2.PlanObjectType

/**
 * Names of object types and the code of the language they are in, supplied by the app.
 */
interface I18nService {
    fun resolve(key: PlanObjectType): String

    fun localeCode(): String
}
