package app.dealers.search;

import androidx.databinding.BaseObservable;

import app.text2.TextItem;
import icontext.IconTextModel;

import java.util.Collections;
import java.util.List;

/**
 * The rows of a search, whether they show, and the text shown in their place when there are none.
 */
public class SearchResultsModel extends BaseObservable {
    private final TextItem emptyState;
    private List<IconTextModel> itemList = Collections.emptyList();
    private boolean hidden = true;

    public SearchResultsModel(TextItem emptyState) {
        this.emptyState = emptyState;
    }

    public Boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        notifyChange();
    }

    public List<IconTextModel> getItemList() {
        return itemList;
    }

    public void setItemList(List<IconTextModel> itemList) {
        this.itemList = itemList;
        notifyChange();
    }

    public TextItem getEmptyState() {
        return emptyState;
    }
}
