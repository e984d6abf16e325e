/*
 * Builds the whole tab model in the constructor and then keeps it current from the category data
 * source. The constructor sets the search title button, the promotional carousel and a screen
 * model with an empty category list, an error view with a retry button and a loading view, then
 * subscribes to the source. Each state from the source rebuilds the items when there is data and
 * switches which of the three views is visible. Taps on the search button, categories or carousel
 * reach the screen only through the listener that validate stores, so validate must run before
 * they do anything.
 */
package app.ui.categories;

import app.action.ButtonCallback;
import app.content.LoadState;
import app.content.UrlBuilder;
import app.datasource.DataSource;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import app.faq.FaqRepository;
import app.form.HiddenToggleItemImpl;
import app.form.ImageLabelActionViewImpl;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.platform.LocalizationKey;
import app.product3.Category;
import app.product3.CategoryList;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import net.soltezo.Route;
import promotion.PromotionalScreenBase;
import util.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Products tab: the grid of top-level catalogue categories, the search button and the
 * promotional carousel. A category with sub-categories opens the sub-category screen, one without
 * opens its product list; the search button opens product search.
 */
public class ProductTabViewModel extends CategoryScreenComponentImpl {

  private final Localizer localizer;
  private final DataSource<CategoryList> categories;
  /**
   * Null until validate runs; both tap paths check it and drop the tap while it is null.
   */
  private CategoryScreenListener listener;

  public ProductTabViewModel(Localizer localizer, FaqRepository repository, PromotionalScreenBase promotions) {
    this.localizer = localizer;
    // The same source serves the initial subscription and the retry button, so a retry's result
    // arrives through the subscription made in loadCategories.
    this.categories = repository.getCategoryListSource();
    setCategoryScreenTitle(ComponentFactory.createLabelButton(
        localizer.translate(LocalizationKey.PRODUCT_SEARCH_PLACEHOLDER),
        new ButtonCallback<ProductTabViewModel>(this) {
          @Override
          protected void onTap(ProductTabViewModel owner) {
            if (owner.listener != null) {
              owner.listener.onEvent(NavigationLinks.productSearchLink());
            }
          }
        }));
    setCategoryScreenAction(promotions);
    // onCategories and applyLoadState cast these sub-models back to their Impl classes, so each
    // must stay built from the Impl builders used here or those casts fail.
    setCategoryScreenViewModel(CategoryScreenViewModelImpl.builder()
        .categoryListViewModel(CategoryListViewModelImpl.builder()
            .categoryItems(Collections.<CategoryItemViewModel>emptyList())
            .titleLabel(ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.NAVIGATION_PRODUCTS)))
            .build())
        .errorViewModel(ImageLabelActionViewImpl.builder()
            .setLabel(ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.ERROR_NO_CATEGORY)))
            .setActionButton(ComponentFactory.createLabelButton(
                localizer.translate(LocalizationKey.GENERIC_BUTTON_RETRY),
                new ButtonCallback<ProductTabViewModel>(this) {
                  @Override
                  protected void onTap(ProductTabViewModel owner) {
                    // Returns nothing to this callback; the refreshed state reaches onCategories
                    // through the existing subscription.
                    owner.categories.refresh(owner.cancellableGroup());
                  }
                }))
            .build())
        .loadingViewModel(HiddenToggleItemImpl.builder().build())
        .build());
    // Runs last, after the screen model exists, because the first state may be handled while
    // subscribing and onCategories reads that model.
    loadCategories();
  }

  private void loadCategories() {
    // The subscription is tied to cancellableGroup(), the same group the retry refresh uses.
    categories.observe().subscribe(new ValidatedChildEvent<StateData<CategoryList>, ProductTabViewModel>(cancellableGroup(), this) {
      @Override
      protected void handleValidWithParent(StateData<CategoryList> state, ProductTabViewModel parent) {
        parent.onCategories(state);
      }
    });
  }

  private void onCategories(StateData<CategoryList> state) {
    CategoryList list = state.getData();
    // A null list and an empty category list both count as no data.
    boolean noData = list == null || Lists.isEmpty(list.getCategories());
    // With no data the earlier items are left in place rather than cleared; the load state below
    // decides whether they are shown.
    if (!noData) {
      List<CategoryItemViewModel> items = new ArrayList<>();
      for (Category category : list.getCategories()) {
        items.add(createItem(category));
      }
      ((CategoryListViewModelImpl) getCategoryScreenViewModel().getCategoryListViewModel()).setCategoryItems(items);
    }
    // Pending with no data gives LOADING_NO_DATA, pending with data gives LOADING_WITH_DATA,
    // settled with data gives NORMAL, and settled without data gives ERROR, which hides the list
    // even when older items remain.
    applyLoadState(state.isPending()
        ? (noData ? LoadState.LOADING_NO_DATA : LoadState.LOADING_WITH_DATA)
        : (noData ? LoadState.ERROR : LoadState.NORMAL));
  }

  /**
   * Every item is enabled and shows the category's image by its id, with the grey placeholder icon
   * in place of it.
   */
  private CategoryItemViewModel createItem(final Category category) {
    return CategoryItemViewModelImpl.builder()
        .nameLabel(ComponentFactory.createHiddenText(category.getName()))
        .image(ComponentFactory.createIconLabel(UrlBuilder.categoryImageUrl(category.getId()), Icon.ICN_GENERIC_GREY_PLACEHOLDER))
        .isEnabled(Boolean.TRUE)
        .tapAction(new ButtonCallback<ProductTabViewModel>(this) {
          @Override
          protected void onTap(ProductTabViewModel owner) {
            owner.showCategory(category);
          }
        })
        .build();
  }

  private void showCategory(Category category) {
    if (listener == null) {
      return;
    }
    String products = localizer.translate(LocalizationKey.NAVIGATION_PRODUCTS);
    // The breadcrumb differs by branch: a sub-category link gets only the translated products
    // label, while a product list for a category named "Tools" gets that label followed by
    // "Tools".
    if (Lists.isNotEmpty(category.getSubCategories())) {
      listener.showProductListing(NavigationLinks.subCategoryLink(category.getId(), category.getName(), Collections.singletonList(products)));
    } else {
      List<String> breadcrumb = new ArrayList<>();
      breadcrumb.add(products);
      breadcrumb.add(category.getName());
      listener.showFilteredProducts(NavigationLinks.productListByCategoryLink(category.getId(), category.getName(), breadcrumb));
    }
  }

  private void applyLoadState(LoadState loadState) {
    CategoryScreenViewModel screen = getCategoryScreenViewModel();
    CategoryListViewModelImpl list = (CategoryListViewModelImpl) screen.getCategoryListViewModel();
    HiddenToggleItemImpl loading = (HiddenToggleItemImpl) screen.getLoadingViewModel();
    ImageLabelActionViewImpl error = (ImageLabelActionViewImpl) screen.getErrorViewModel();
    // Exactly one view is visible per state: the loading view for LOADING_NO_DATA, the error view
    // for ERROR, and the list for LOADING_WITH_DATA and NORMAL.
    list.setIsHidden(loadState == LoadState.LOADING_NO_DATA || loadState == LoadState.ERROR);
    loading.setIsHidden(loadState != LoadState.LOADING_NO_DATA);
    error.setIsHidden(loadState != LoadState.ERROR);
  }

  @Override
  public void validate(CategoryScreenListener listener) {
    this.listener = listener;
    // The carousel gets the same listener as its presenter, so its taps go to the same screen as
    // the category taps.
    getCategoryScreenAction().setPresenter(listener);
  }

  /**
   * The route is ignored; every navigation in this class goes through the listener given to
   * validate.
   */
  @Override
  public void setNavigator(Route navigator) {
  }

  @Override
  public boolean onBackPressed() {
    return false;
  }
}
