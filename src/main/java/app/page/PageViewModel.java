/*
 * View model bound to a page view that supplies the page's toolbar and content container.
 */
package app.page;

import app.content.ToolbarModel;
import app.ui3.ValidatedItem;

public interface PageViewModel extends ValidatedItem<PageView> {
    ToolbarModel getToolbar();
    ContentGroup getContainer();
}
