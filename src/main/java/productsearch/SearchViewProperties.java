/*
 * Declares the four property keys behind SearchScreenBase, one for each screen-level model, each
 * with a property name, accessor method names and value class, and gathers them in allProperties
 * for the ValidatedField base.
 */
package productsearch;

import app.binding.ValidatedField;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionItem;
import app.property.Property2;
import searchtoolbar.SearchToolbarViewModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchViewProperties extends ValidatedField<SearchScreenBase> {

/**
 * Setter names given here, such as setSearchToolbar, are the SearchHost methods implemented in
 * SearchScreenImpl, not the Property-suffixed setters of SearchScreenBase.
 */
public static final Property2<SearchToolbarViewModel> searchToolbarProperty = new Property2<>("searchToolbar","getSearchToolbar", "setSearchToolbar", SearchToolbarViewModel.class);

public static final Property2<ImageLabelActionItem> emptyViewModelProperty = new Property2<>("emptyViewModel","getEmptyViewModel", "setEmptyViewModel", ImageLabelActionItem.class);

public static final Property2<HiddenToggleItem> loadingIndicatorProperty = new Property2<>("loadingIndicator","getLoadingIndicator", "setLoadingIndicator", HiddenToggleItem.class);

public static final Property2<SearchResultsState> searchResultsProperty = new Property2<>("searchResults","getSearchResults", "setSearchResults", SearchResultsState.class);

/**
 * Unmodifiable list in declaration order, passed whole to ValidatedField by the constructor.
 */
public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(searchToolbarProperty,emptyViewModelProperty,loadingIndicatorProperty,searchResultsProperty));

public SearchViewProperties(SearchScreenBase validated, boolean filterDuplicate, boolean discardDuplicate){
    super(validated, filterDuplicate, discardDuplicate, allProperties);
}
}
