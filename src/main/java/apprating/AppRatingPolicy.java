/*
 * Contract for deciding when to show the app rating prompt and recording that it was shown.
 */
package apprating;

public interface AppRatingPolicy {
    void markShown();

    boolean shouldShow();
}
