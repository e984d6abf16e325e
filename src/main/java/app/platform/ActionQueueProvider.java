/*
 * Returns a new ActionQueue on every get().
 */
package app.platform;

import app.provider.DependentProvider;

public final class ActionQueueProvider extends DependentProvider<ActionQueue> {
    @Override
    public ActionQueue get() {
        return new ActionQueue();
    }
}
