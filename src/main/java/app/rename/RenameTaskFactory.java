package app.rename;

/**
 * Bound in app.res.InjectionScope; nothing else in the app resolves it, so it declares no members.
 */
public class RenameTaskFactory {
}
