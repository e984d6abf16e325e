/*
 * Read side of a content screen: its text and toolbar, validated against a ContentView.
 */
package app.content2;

import app.content.ToolbarModel;

import app.text2.TextItem;

import app.ui3.ValidatedItem;

public interface ContentViewModel extends ValidatedItem<ContentView> {
    TextItem getText();

    ToolbarModel getToolbar();
}
