/*
 * Abstract base giving animation view models the Hidable contract.
 */
package animation;

import app.binding.model.Hidable;

public abstract class AnimationViewBase implements Hidable {

}
