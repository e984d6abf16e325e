package app.faq;

/**
 * Registered with InjectionScope; no other file of the app names it.
 */
public class FaqApi {
}
