package app.content.page;

/**
 * Registered with InjectionScope; no other file of the app names it.
 */
public class ContentPageModel {
}
