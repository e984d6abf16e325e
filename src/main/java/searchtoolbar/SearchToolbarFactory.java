/*
 * Provider that returns a new, unconfigured SearchToolbarPresenter on each get call.
 */
package searchtoolbar;

import app.provider.DependentProvider;

public final class SearchToolbarFactory extends DependentProvider<SearchToolbarPresenter> {
    @Override
    public SearchToolbarPresenter get() {
        return new SearchToolbarPresenter();
    }
}
