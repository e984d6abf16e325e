/*
 * Marker for the privacy screen, bound to a PrivacyView.
 */
package privacy;

import app.ui3.ValidatedItem;

public interface PrivacyScreen extends ValidatedItem<PrivacyView> {

}
