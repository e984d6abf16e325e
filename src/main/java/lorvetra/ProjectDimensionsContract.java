/*
 * Read side of the dimensions screen: header text, field list and toolbar, validated against a
 * ProjectDimensionsView.
 */
package lorvetra;

import app.content.ToolbarModel;

import app.form.TextFieldLabelView;

import app.text2.TextItem;

import app.ui3.ValidatedItem;

import java.util.List;

public interface ProjectDimensionsContract extends ValidatedItem<ProjectDimensionsView> {
    TextItem getHeader();

    List<TextFieldLabelView> getItemList();

    ToolbarModel getToolbar();
}
