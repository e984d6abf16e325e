/*
 * Shows the home section listing product categories. The constructor sets an upper-cased
 * translated title, a view-all button and a container of list, error and loading view models, then
 * subscribes to the repository's category list source. Each emitted list rebuilds the items and
 * moves the view between loading, normal and error states, each showing one of the three child
 * view models. Items start disabled and are enabled once their own category loads; the loaded
 * category is then cached by id so taps navigate through the presenter, while taps on a disabled
 * item refresh that category.
 */
package app.home;

import app.content.LoadState;
import app.content.UrlBuilder;

import app.form.HiddenToggleItemImpl;
import app.form.ImageLabelActionView;
import app.form.ImageLabelActionViewImpl;

import app.product3.Category;
import app.product3.CategoryList;

import app.faq.FaqRepository;
import app.datasource.DataSource;

import app.ui.categories.CategoryItemViewModel;
import app.ui.categories.CategoryItemViewModelImpl;
import app.ui.categories.CategoryListViewModelImpl;
import app.ui.categories.CategoryScreenViewModelImpl;

import app.platform.LocalizationKey;

import app.localization2.Localizer;

import app.text2.TextItemImpl;

import app.ui.icon.Icon;

import app.ui3.ComponentFactory;

import app.events3.StateData;
import app.events3.ValidatedChildEvent;

import app.action.ButtonCallback;
import app.action.NoOpTapAction;

import util.Lists;

import com.annimon.stream.Stream;

import com.annimon.stream.function.Function;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HomeSectionView extends AbstractHeaderView implements SectionView {

	private final Localizer configuration;
	private final FaqRepository contentRepository;
	private final DataSource<CategoryList> loader;
	private HomePresenter presenter;
	/**
	 * updateViewStates runs only through setState, so this initial value by itself changes no view
	 * model's visibility.
	 */
	private LoadState state = LoadState.LOADING_NO_DATA;
	/**
	 * Loaded categories by id, written by each item's category subscription and read by
	 * refreshItem on tap; a missing id means that category has not loaded.
	 */
	private final Map<String, Category> sectionsByKey = new ConcurrentHashMap<>();

	public HomeSectionView(Localizer configuration, FaqRepository contentRepository) {
		this.configuration = configuration;
		this.contentRepository = contentRepository;
		this.loader = this.contentRepository.getCategoryListSource();
		setHeader(ComponentFactory.createHiddenText(this.configuration.translate(LocalizationKey.HOME_PRODUCT_SECTION_TITLE).toUpperCase()));
		addViewAllButton();
		setCategoryListContainer(CategoryScreenViewModelImpl.builder()
				.categoryListViewModel(ComponentFactory.createAvatarOrLabel(""))
				.errorViewModel(createErrorState())
				.loadingViewModel(HiddenToggleItemImpl.builder().build())
				.build()
				);
		// Subscribing last means the title, button and container already exist when an emission
		// reaches applySections and setState, which cast the container's children.
		observeSectionResult();
	}

	/**
	 * Navigates to the loaded section, or shows the empty state if none was loaded
	 * @param category The category representing a Section
	 * @param presenter The home presenter
	 */
	private void refreshItem (Category category, HomePresenter presenter) {
		// Example: a loaded section with sub-categories navigates to the category by id and name;
		// a loaded section without any goes to navigateToSection with the loaded object; an id not
		// in the map shows the empty state.
		Category section = sectionsByKey.get(category.getId());

		if( section != null ) {
			if( Lists.isNotEmpty(section.getSubCategories()) ) {
				presenter.navigateToCategory(category.getId(), category.getName());
			} else {
				presenter.navigateToSection(section, category.getName());
			}
		} else {
			presenter.showEmptyState();
		}
	}

	private void setState(LoadState state) {
		this.state = state;
		updateViewStates();
	}

	/**
	 * Update states for all the loading items
	 */
	@SuppressWarnings("incomplete-switch")
	private void updateViewStates() {
		// These casts rely on the container and its children being the Impl classes; any other
		// implementation fails with a ClassCastException.
		CategoryListViewModelImpl categoryListViewModel = (CategoryListViewModelImpl) getScreenViewModel().getCategoryListViewModel();
		ImageLabelActionViewImpl errorViewModel = (ImageLabelActionViewImpl) getScreenViewModel().getErrorViewModel();
		HiddenToggleItemImpl loadingViewModel = (HiddenToggleItemImpl) getScreenViewModel().getLoadingViewModel();

		// Each listed state shows exactly one of the three view models; a state not listed leaves
		// visibility as it was.
		switch (state) {
		case NORMAL: 
		case LOADING_WITH_DATA:
			categoryListViewModel.setIsHidden(false);
			loadingViewModel.setIsHidden(true);
			errorViewModel.setIsHidden(true);
			break;
		case LOADING_NO_DATA:
			categoryListViewModel.setIsHidden(true);
			loadingViewModel.setIsHidden(false);
			errorViewModel.setIsHidden(true);
			break;
		case ERROR:
			categoryListViewModel.setIsHidden(true);
			loadingViewModel.setIsHidden(true);
			errorViewModel.setIsHidden(false);
			break;
		}
	}

	private CategoryScreenViewModelImpl getScreenViewModel() {
		return (CategoryScreenViewModelImpl) getCategoryListContainer();
	}

	private void observeSectionResult () {
		// The subscription is registered with the store's event group from getStateEvents and
		// handed this view as its parent.
		loader.observe().subscribe(new ValidatedChildEvent<StateData<CategoryList>, HomeSectionView>(getStateEvents(), this) {
			
			@Override
			protected void handleValidWithParent(StateData<CategoryList> event, final HomeSectionView parent) {
				CategoryList categories = event.getData();

				// A non-null but empty list still reaches applySections, which replaces the items
				// with an empty list.
				if( categories != null ) {
					parent.applySections(categories);
				}

				// Worked cases: a three-category list gives LOADING_WITH_DATA while pending and
				// NORMAL once not; null data or an empty list gives LOADING_NO_DATA while pending
				// and ERROR once not.
				if( categories != null && Lists.isNotEmpty(categories.getCategories()) ) {
					parent.setState(event.isPending() ? LoadState.LOADING_WITH_DATA : LoadState.NORMAL);
				} else {
					parent.setState(event.isPending() ?  LoadState.LOADING_NO_DATA : LoadState.ERROR);
				}
			}
		});
	}

	private void observeItemImage (final CategoryItemViewModelImpl item, final String id) {
		contentRepository.getCategory(id).observe().subscribe(new ValidatedChildEvent<StateData<Category>, HomeSectionView>(getStateEvents(), this) {
			@Override
			protected void handleValidWithParent(StateData<Category> stateData, HomeSectionView parent) {
				Category section = stateData.getData();
				// Only non-null data enables the item and caches the category; null data leaves
				// the item disabled and out of the map.
				if( section != null) {
					getSubscription2().cancel();
					item.setIsEnabled(true);
					parent.sectionsByKey.put(id, section);
				}
			}
		});
	}

	/**
	 * @param category The category to transform into a category item view model
	 * @return the category item view model
	 */
	private CategoryItemViewModel createSectionItem (final Category category) {
		// The item starts disabled with a no-op tap action; the real callback is set afterwards
		// because it reads isEnabled from the built item.
		final CategoryItemViewModelImpl item = CategoryItemViewModelImpl.builder()
				.nameLabel(TextItemImpl.builder().text(category.getName()).build())
				.image(ComponentFactory.createIconLabel(UrlBuilder.categoryImageUrl(category.getId()), Icon.ICN_GENERIC_GREY_PLACEHOLDER))
				.isEnabled(false)
				.tapAction(new NoOpTapAction())
				.build();
		item.setTapAction(new ButtonCallback<HomeSectionView>(this) {
			@Override
			protected void onTap(HomeSectionView view) {
				// Enabled items navigate only once a presenter is set; disabled items instead ask
				// the repository to refresh that one category.
				if( item.isEnabled() ) {
					HomePresenter presenter = view.presenter;

					if( presenter == null ) {
						return;
					}

					view.refreshItem(category, presenter);
				} else {
					view.contentRepository.getCategory(category.getId()).refresh(view.getStateEvents());
				}
			}
		});

		// A category subscription is made for every item built, so each list emission subscribes
		// again for each category in it.
		observeItemImage(item, category.getId());
		return item;
	}

	/**
	 * @return the iconLabelAction view for the error state
	 */
	private ImageLabelActionView createErrorState() {
		return ComponentFactory.createIconTextRow(configuration.translate(LocalizationKey.ERROR_NO_CATEGORY),
				Icon.SEARCH_ERROR,  configuration.translate(LocalizationKey.GENERIC_BUTTON_RETRY),
				new ButtonCallback<HomeSectionView>(this) {
			@Override
			protected void onTap(HomeSectionView view) {
				// Retry refreshes the same category list source that observeSectionResult
				// subscribed to.
				view.loader.refresh(view.getStateEvents());
			}
		});
	}

	/**
	 * Adds the view all button.
	 */
	private void addViewAllButton() {
		setHeaderButton(ComponentFactory.createLabelButton(configuration.translate(LocalizationKey.HOME_PRODUCT_SECTION_VIEW_ALL).toUpperCase(),
				new ButtonCallback<HomeSectionView>(this) {
			@Override
			protected void onTap(HomeSectionView view) {
				// The presenter is read at tap time, so a tap before setPresenter is called does
				// nothing.
				HomePresenter presenter = view.presenter;

				if( presenter == null ) {
					return;
				}

				presenter.navigateToViewAll();
			}
		}));
	}


	private void applySections (CategoryList categoryList) {
		List<Category> categories = categoryList.getCategories();

		// A list object whose categories are null leaves the current items in place, while an
		// empty list clears them.
		if ( categories == null ) {
			return;
		}

		List<CategoryItemViewModel> items = Stream.of(categories).map(new Function<Category, CategoryItemViewModel>() {
			@Override
			public CategoryItemViewModel apply(Category category) {
				return createSectionItem(category);
			}}).toList();
		((CategoryListViewModelImpl) getScreenViewModel().getCategoryListViewModel()).setCategoryItems(items);
	}

	@Override
	public void setPresenter(HomePresenter presenter) {
		this.presenter = presenter;
	}

}
