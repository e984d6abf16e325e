package contracts;

/**
 * A collator for the app's current language (app.preferences.LocaleCollator).
 */
public interface LocaleCollatorContract {
}
