/*
 * Drives a sub-category screen from a Route to a list of tappable sub-categories. setArguments
 * reads the title, breadcrumb and category id, fills the toolbar and image, shows the loading
 * state and calls loadCategory. Each StateData the repository's DataSource emits sets the toolbar
 * title, maps sub-categories to item view models and chooses a LoadState. applyLoadState turns
 * that state into the visibility of the list, loading and error view models. An item tap reaches
 * showCategory, which logs analytics and hands the bound CategoryView a Route whose breadcrumbs
 * are extended by the tapped name.
 */
package category;

import com.annimon.stream.Stream;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;

import app.content.LoadState;
import app.content.ToolbarViewModel;
import app.content.UrlBuilder;
import app.content.ViewBinder;
import app.content.ViewCallbacks;

import app.events3.StateData;
import app.events3.ValidatedChildEvent;

import app.form.HiddenToggleItemImpl;
import app.form.ImageLabelActionView;
import app.form.ImageLabelActionViewImpl;

import app.localization2.Localizer;

import app.navigation.NavigationLinks;
import app.navigation.ParamReader;

import app.platform.LocalizationKey;

import app.product3.Category;

import app.text2.TextItemImpl;

import app.ui.categories.CategoryItemViewModel;
import app.ui.categories.CategoryItemViewModelImpl;
import app.ui.categories.CategoryListViewModelImpl;
import app.ui.categories.CategoryScreenViewModelImpl;

import app.ui.icon.Icon;

import app.ui3.ComponentFactory;

import app.util.lazy.LazyValue;

import com.annimon.stream.function.Function;

import app.action.ButtonCallback;

import app.button.ButtonControl;
import app.button.ButtonModel;

import net.soltezo.Route;

import util.Lists;
import util.UrlUtils;

import app.datasource.DataSource;
import app.faq.FaqRepository;

import app.iconview.IconViewModel;

import viewmodel2.ArgumentsReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryPresenter extends CategoryViewBase implements ArgumentsReceiver<Route>, ViewCallbacks {

    private final FaqRepository repository;
    private final AnalyticsTracker tracker;
    private final Localizer context;
    /**
     * Starts empty and is replaced only by validate, so every caller checks get() for null before
     * using the view.
     */
    private LazyValue<CategoryView> viewRef = new LazyValue<>();
    /**
     * Breadcrumb trail read from the Route in setArguments; it may be null, which showCategory
     * tolerates through nullToEmpty.
     */
    private List<String> categoryIds;

    /**
     * Stays null until setArguments runs loadCategory, which is why the retry callback checks it
     * first.
     */
    private DataSource<Category> categoryRequest;

    public CategoryPresenter(final Localizer context, AnalyticsTracker tracker, final FaqRepository repository) {
        this.context = context;
        this.tracker = tracker;
        this.repository = repository;
        ViewBinder.bind(this);
        // Set here so `getScreen` and `applyLoadState` always find a container, even before
        // `setArguments`.
        setCategoryListContainer(CategoryScreenViewModelImpl.builder()
                .categoryListViewModel(ComponentFactory.createAvatarOrLabel(""))
                .errorViewModel(createErrorState())
                .loadingViewModel(HiddenToggleItemImpl.builder()
                        .build())
                .build());
    }

    /**
     * The returned button goes into the toolbar header; a tap before validate has bound a view
     * does nothing, otherwise the view receives an empty link through onShow.
     */
    private ButtonModel createRetryAction() {
        return ComponentFactory.createBackButton(new ButtonCallback<CategoryPresenter>(this) {
            @Override
            protected void onTap(final CategoryPresenter parent) {
                final CategoryView view = parent.viewRef.get();
                if (view == null) return;
                view.onShow(NavigationLinks.emptyLink());
            }
        });
    }

    /**
     * Translations are resolved once, when the constructor builds this view model, not each time
     * the error is shown.
     */
    private ImageLabelActionView createErrorState() {
        return ImageLabelActionViewImpl.builder()
                .setLabel(TextItemImpl.builder()
                        .text(context.translate(LocalizationKey.ERROR_NO_CATEGORY))
                        .build())
                .setImageView(IconViewModel.builder()
                        .withIcon(Icon.SEARCH_ERROR)
                        .build())
                .setActionButton(ButtonControl.builder()
                        .setLabel(context.translate(LocalizationKey.GENERIC_BUTTON_RETRY))
                        .setCallback(new ButtonCallback<CategoryPresenter>(this) {
                            @Override
                            protected void onTap(final CategoryPresenter parent) {
                                // Retry re-runs the existing request and passes the events group,
                                // so it only works after setArguments has started a load.
                                if (parent.categoryRequest != null) {
                                    parent.categoryRequest.refresh(parent.getEvents());
                                }
                            }
                        }).build())
                .build();
    }

    /**
     * The method is static, so the presenter is passed in explicitly and given to each item's
     * callback. The image URL is derived from the category id, with a grey placeholder icon.
     */
    private static Function<Category, CategoryItemViewModel> createItemMapper(CategoryPresenter screen) {
        return new Function<Category, CategoryItemViewModel>() {
            @Override
            public CategoryItemViewModel apply(final Category category) {
                return CategoryItemViewModelImpl.builder()
                        .nameLabel(TextItemImpl.builder()
                                .text(category.getName())
                                .build())
                        .image(ComponentFactory.createIconLabel(
                                UrlBuilder.categoryImageUrl(category.getId()), Icon.ICN_GENERIC_GREY_PLACEHOLDER))
                        .tapAction(new ButtonCallback<CategoryPresenter>(screen) {
                            @Override
                            protected void onTap(final CategoryPresenter parent) {
                                parent.showCategory(category);
                            }
                        })
                        .build();
            }
        };
    }

    /**
     * Exactly one of the three view models is left visible; NORMAL and LOADING_WITH_DATA both show
     * the list. The casts assume the container holds these Impl types, and a LoadState not listed
     * in the switch leaves visibility unchanged.
     */
    private void applyLoadState(LoadState loadState) {
        final CategoryListViewModelImpl categoryList = (CategoryListViewModelImpl) getScreen().getCategoryListViewModel();
        final ImageLabelActionViewImpl errorViewModel = (ImageLabelActionViewImpl) getScreen().getErrorViewModel();
        final HiddenToggleItemImpl loadingViewModel = (HiddenToggleItemImpl) getScreen().getLoadingViewModel();
        switch (loadState) {
            case NORMAL:
            case LOADING_WITH_DATA:
                categoryList.setIsHidden(false);
                loadingViewModel.setIsHidden(true);
                errorViewModel.setIsHidden(true);
                break;
            case LOADING_NO_DATA:
                categoryList.setIsHidden(true);
                loadingViewModel.setIsHidden(false);
                errorViewModel.setIsHidden(true);
                break;
            case ERROR:
                categoryList.setIsHidden(true);
                loadingViewModel.setIsHidden(true);
                errorViewModel.setIsHidden(false);
                break;
        }
    }

    private CategoryScreenViewModelImpl getScreen() {
        return (CategoryScreenViewModelImpl) getCategoryListContainer();
    }

    /**
     * Overwrites any earlier request, and ties the subscription to the getEvents() group so it is
     * cancelled together with the other subscriptions in that group.
     */
    private void loadCategory(final String categoryId) {
        this.categoryRequest = repository.getCategory(categoryId);
        this.categoryRequest.observe().subscribe(new ValidatedChildEvent<StateData<Category>, CategoryPresenter>(getEvents(), this) {
            @Override
            protected void handleValidWithParent(final StateData<Category> state, final CategoryPresenter parent) {
                final Category category = state.getData();

                // noData also becomes true further down when the category exists but has no
                // sub-categories, so the screen shows the error or loading state instead of an
                // empty list.
                boolean noData = (category == null);
                if (category != null) {
                    final ToolbarViewModel toolbar = (ToolbarViewModel) getToolbar();
                    toolbar.setTitle(
                        ComponentFactory.createHiddenText(
                            category.getName()
                        )
                    );
                    // A non-empty trail is replaced by a one-element list holding the loaded
                    // category's name, while a null or empty trail is left as it is; for example
                    // ["A","B"] becomes ["Shoes"].
                    if (Lists.isNotEmpty(parent.categoryIds)) {
                        parent.categoryIds = Collections.singletonList(category.getName());
                    }
                    List<Category> categories = category.getSubCategories();
                    if (Lists.isNotEmpty(categories)) {
                        final List<CategoryItemViewModel> items =
                            Stream.of(categories)
                                .map(createItemMapper(parent))
                                .toList();
                        final CategoryListViewModelImpl categoryListViewModel =
                            (CategoryListViewModelImpl) parent.getScreen().getCategoryListViewModel();
                        categoryListViewModel.setCategoryItems(items);
                    } else {
                        noData = true;
                    }
                }

                // Pending with data gives LOADING_WITH_DATA and pending without data gives
                // LOADING_NO_DATA; settled with data gives NORMAL and settled without data gives
                // ERROR.
                parent.applyLoadState(state.isPending()
                    ? (noData ? LoadState.LOADING_NO_DATA : LoadState.LOADING_WITH_DATA)
                    : (noData ? LoadState.ERROR : LoadState.NORMAL));
            }
        });
    }

    /**
     * Navigation is skipped, and nothing is tracked, when no view is bound.
     */
    private void showCategory(final Category category) {
        final CategoryView view = viewRef.get();
        if (view == null) return;
        this.tracker.trackEvent(AnalyticsEvents.openProductList(category.getId()));

        final List<String> allIds = category.getAllIds();
        final List<String> allNames = category.getAllNames();
        // Copying is needed because categoryIds may be an immutable singletonList, on which add
        // throws. It also leaves the field unchanged, so trail ["Tools"] plus "Drills" yields
        // ["Tools","Drills"] only in the Route.
        List<String> breadcrumbs = new ArrayList<>(Lists.nullToEmpty(this.categoryIds));
        breadcrumbs.add(category.getName());
        Route route = NavigationLinks.subCategoryProductListLink(category.getName(), allIds, allNames, breadcrumbs, category.getId());
        view.showCategories(route);
    }

    @Override
    public void onBack() {
        tracker.trackView(ScreenName.SUB_CATEGORY);
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void setNavigator(Route data) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setArguments(final Route screen) {
        // A missing title becomes an empty string, so the header always receives text.
        final String title = UrlUtils.decode(ParamReader.getTitle(screen));
        this.setToolbar(
            ComponentFactory.createHeader(
                ComponentFactory.createHiddenText(
                    title == null ? "" : title
                ),
                createRetryAction(),
                ComponentFactory.createDefaultButton()
            )
        );
        this.categoryIds = ParamReader.getBreadcrumb(screen);
        final String categoryId = ParamReader.getCategoryId(screen);

        this.setCategoryImageView(
            ComponentFactory.createTextItem(
                UrlBuilder.categoryImageUrl(categoryId)
            )
        );

        // The loading state is shown before the request starts, so the screen stays in loading
        // until the first emission picks a state.
        applyLoadState(LoadState.LOADING_NO_DATA);
        this.loadCategory(categoryId);
    }


    @Override
    public void validate(CategoryView view) {
        this.viewRef = new LazyValue<>(view);
    }
}
