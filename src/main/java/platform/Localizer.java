/*
 * Turns a text key into its translated string through one platform-supplied method.
 */
package platform;

public interface Localizer {
    String translate(String key);
}
