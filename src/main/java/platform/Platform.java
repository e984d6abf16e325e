/*
 * The two mobile platforms that AppContext.getPlatform can report.
 */
package platform;

public enum Platform {
    IOS, ANDROID
}
