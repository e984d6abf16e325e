/*
 * Presenter contract for a FAQ screen, exposing toolbar, loading toggle, content and error models.
 */
package app.norlario;

import app.content.ToolbarModel;

import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;

import app.ui3.ValidatedItem;

public interface FaqPresenter extends ValidatedItem<FaqScreen> {
    FaqContent getContent();
    ImageLabelActionView getError();
    HiddenToggleItem getLoading();
    ToolbarModel getToolbar();
}
