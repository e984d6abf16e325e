package app.localization

/** The Kotlin screens name the app's translation keys TranslationKey; the enum is app.platform.LocalizationKey. */
typealias TranslationKey = app.platform.LocalizationKey
