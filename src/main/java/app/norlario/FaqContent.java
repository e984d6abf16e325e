/*
 * Exposes, as hidable content, the list of FAQ items.
 */
package app.norlario;

import app.binding.model.Hidable;

import java.util.List;

public interface FaqContent extends Hidable {
    List<FaqItem> getItems();
}
