/*
 * Contract for a filter dialog model: a title, a subtitle and the entries, validated with a
 * ResultListener.
 */
package app.projectlist;

import java.util.List;

import app.listeners.ResultListener;
import app.text2.TextItem;
import app.ui3.ValidatedItem;

/**
 * The filter list contract.
 */
public interface FilterList extends ValidatedItem<ResultListener> {
    List<FilterItem> getFilterItems();

    TextItem getSubtitle();

    TextItem getTitle();
}
