package app.rename;

/**
 * Registered in app.res.InjectionScope with its injector; nothing else in the app names it, so it
 * declares no members.
 */
public class RenameHelper {
}
