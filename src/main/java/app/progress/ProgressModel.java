/*
 * Adds a progress reading, as a boxed Double, to the Hidable contract.
 */
package app.progress;

import app.binding.model.Hidable;

public interface ProgressModel extends Hidable {
    Double getProgress();
}
