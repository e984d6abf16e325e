/*
 * Builds the app-wide dependency registry as a lazily created singleton and fills it in configure.
 * get() creates the one instance under a class lock and refuses a nested call made while that
 * instance is still being created. configure first adds an annotation filter, then maps lookup
 * keys to providers with bindAll, stores ready-made objects with bindInstance, and maps classes to
 * injectors with registerInjector. All but one of the objects created directly in configure
 * receive the registry as this rather than fetching it through get(). Key lookup and class
 * injection live side by side, so one class can appear in both groups.
 */
package app.res;

import app.format.PriceFormatter;
import app.accountdeletion.AccountDeletionDialogPresenterProvider;
import app.accountdeletion.DeletionDialogModel;
import app.accountdetails.AccountDetailsPresenterProvider;
import app.accountdetails.AccountDetailsScreen;
import signup.AccountDetailsViewModel;
import signup.SignUpPresenterFactory;
import forgotpassword.ForgotPasswordModel;
import forgotpassword.ForgotPasswordPresenterProvider;

import app.analytics.AnalyticsTracker;
import app.analytics.FirebaseAnalyticsTrackerProvider;
import app.analytics.UserPropertiesTracker;
import app.analytics.UserPropertiesTrackerProvider;

import animation.AnimationPresenterProvider;
import animation.AnimationViewBase;

import app.auth.AuthManager;
import app.auth.AuthManagerProvider;
import app.auth.EmailAuthRepository;
import app.auth.EmailAuthRepositoryProvider;
import app.auth.TokenApi;
import app.auth.TokenApiClient;
import app.auth.TokenService;
import app.auth.TokenServiceProvider;

import app.cart.CartResolverFactory;
import app.cart.CartService;
import app.cart.QuestionRankSource;
import app.cart.RoomConfiguratorPresenterProvider;

import app.catalog.CatalogApi;
import app.catalog.CatalogRepository;
import app.catalog.CatalogRepositoryFactory;
import app.catalog.CategoryApi;
import app.catalog.CategoryApiClient;
import app.catalog.CategoryRepository;
import app.catalog.CategoryRepositoryFactory;
import app.catalog.ProductApiClient;
import app.ui.categories.CategoryScreenComponent;
import app.catalog.categories.CategoryScreenProvider;
import category.CategoryPresenterFactory;
import category.CategoryScreen;
import app.page.CertificationViewModel;
import app.page.CertificationViewModelProvider;
import app.obrorix.ProductConfiguratorFactory;
import productdetail.ProductDetailsContract;
import app.productdetails3.ProductDetailsPresenterFactory;
import app.productdetails3.ProductDetailsScreen;
import app.productdetails3.ProductDetailsViewModel2;
import app.productdetails2.DownloadsPresenterFactory;
import app.productdetails2.DownloadsScreen;
import app.norlario.FaqPresenter;
import app.norlario.ProductFaqPresenterFactory;
import app.catalog2.CategoryListFetcher;
import app.catalog2.CategoryListFetcherInjector;
import app.catalog2.CategoryLookup;
import app.catalog2.CategoryLookupInjector;
import app.catalog2.CategoryProductsFetcher;
import app.catalog2.CategoryProductsFetcherInjector;
import app.catalog2.MultiCategoryProducts;
import app.catalog2.MultiCategoryProductsInjector;
import app.catalog2.ProductConfiguratorFetcher;
import app.catalog2.ProductConfiguratorFetcherInjector;
import app.catalog2.ProductDownloadsFetcher;
import app.catalog2.ProductDownloadsFetcherInjector;
import app.catalog2.ProductFaqFetcher;
import app.catalog2.ProductFaqFetcherInjector;
import app.catalog2.RoomConfiguratorFetcher;
import app.catalog2.RoomConfiguratorFetcherInjector;
import app.share.ShareController;
import app.share.ShareControllerProvider;
import com.solvodex.app.SolvodexApplication;
import app.talsaren.DealerLocatorDetailsDialogFragment;
import app.talsaren.DealerLocatorDetailsDialogFragmentInjector;
import app.talsaren.DealerLocatorTabFragment;
import app.talsaren.DealerLocatorTabFragmentInjector;
import com.solvodex.app.dealer.DealerSearchActivity;
import com.solvodex.app.dealer.DealerSearchActivityInjector;
import app.catalog2.ProductFetcher;
import app.catalog2.ProductFetcherInjector;
import app.catalog2.ProductSearchInjector;
import app.home.HomeSectionProvider;
import app.home.SectionView;
import productdetails.ProductDetailsViewModel;
import app.productlist.ProductListViewModelFactory;
import app.productlist.ProductPage;
import productsearch.AddProductPresenterFactory;
import productsearch.AddProductScreen;
import productsearch.SearchScreen;
import productsearch.SearchScreenFactory;

import app.di3.ComponentHolder;

import app.config.ApiBaseUrl;
import app.config.ApiBaseUrlProvider;
import app.config.BaseUrlConfig;
import app.config.BaseUrlConfigProvider;

import brarorex.QuestionPresenterProvider;
import brarorex.QuestionScreen;
import brarorex.RoomConfiguratorViewModel;

import app.content.DataUriEncoder;
import app.content.EventQueue;
import app.content.EventQueueProvider;
import app.content.FileDataUriEncoderProvider;
import app.content.IdGenerator;
import app.content.UuidGeneratorProvider;
import app.content4.ContentLoader;
import app.content4.ContentLoaderInjector;
import app.content.page.ContentPageModel;
import app.content.page.ContentPageModelInjector;

import app.content2.ContentScreenFactory;
import app.content2.ContentViewModel;

import app.map.DealerDetailsPresenterFactory;
import app.map.DealerDetailsView;
import app.map.DealerLocatorPresenterProvider;
import app.map.DealerLocatorViewModel;
import app.map.DealerSearchBarViewModelProvider;
import app.map.MapPresenterProvider;
import app.map.MapScreen;
import app.map.MapScreenContract;
import nearby.NearbyProductsRepositoryProvider;
import nearby.NearbyProductsSource;
import app.dealers.search.DealerLocatorSearchViewModel;
import app.dealers.search.DealerLocatorSearchViewModelProvider;

import app.debug.DebugPanelPresenterFactory;
import app.debug.DebugPanelScreen;

import app.deeplink.DeepLinkHandler;
import app.deeplink.DeepLinkRouterFactory;

import app.dialog2.BasicDialogFactory;
import app.dialog2.BasicDialogView;
import app.dialog2.CardFactory;
import app.dialog2.CardView2;
import app.dialog2.ChoiceDialogFactory;
import app.dialog2.ChoiceDialogView;
import app.dialog2.ConfirmDialogFactory;
import app.dialog2.ConfirmDialogView;
import app.dialog2.LoadingMessageFactory;
import app.dialog2.MessageView;
import app.dialog2.TitleBarFactory;
import app.dialog2.TitleBarView;
import app.dialog2.TitledDialogFactory;
import app.dialog2.TitledDialogView;

import estimator2.EstimatorContract;
import estimator2.EstimatorPresenterFactory;
import app.estimator3.EstimatorClient;
import app.estimator3.EstimatorService;
import app.mapping.DateConverter;
import app.mapping.EstimatorRequestMapper;
import app.mapping.EstimatorRequestMapperProvider;
import app.mapping.EstimatorResponseMapper;
import app.mapping.EstimatorResponseMapperProvider;
import app.mapping.IsoDateConverterProvider;

import app.estimator4.AddDimensionEdgeControllerProvider;
import app.estimator4.AreaItemView;
import app.estimator4.DimensionEstimatorItemProvider;
import app.estimator4.DimensionsItemView;
import app.estimator4.MeasurementFieldProvider;
import app.estimator4.MeasurementInput;
import app.estimator4.PlainItemView;
import app.estimator4.SurfaceEstimatorItemProvider;
import app.estimator4.ThicknessItemView;
import app.estimator4.ThinsetEstimatorItemProvider;

import app.project2.AbstractEventTask;
import app.project2.AbstractEventTaskInjector;
import app.project2.EventListenerFactory;
import app.project2.ProjectDeleteListenerFactoryProvider;
import app.project2.ProjectDeleteTask;
import app.project2.ProjectDeleteTaskInjector;

import app.faq.FaqApi;
import app.faq.FaqApiInjector;
import app.faq.FaqCache;
import app.faq.FaqCacheInjector;
import app.faq.FaqRepository;
import app.faq.FaqRepositoryProvider;

import floorplan.edit.ActionButtonsPresenter;
import floorplan.edit.DirectionToggleControls;
import floorplan.edit.DirectionTogglePresenterProvider;
import floorplan.edit.EditViewModelProvider;
import floorplan.edit.FloorPlanEditPresenterProvider;
import floorplan.edit.PlanEditorView;
import measurement.MeasurePresenterProvider;
import measurement.MeasureView;
import app.editplan.AddObjectModel;
import app.editplan.AddObjectPresenterProvider;
import app.editplan.EditPlanPresenterProvider;
import app.editplan.HeatOptionsPresenterProvider;
import app.editplan.HeatOptionsScreen;
import app.editplan.ObjectCategoriesView;
import app.roomconfig.RoomConfigurationProcessorProvider;
import app.roomconfig.RoomPreprocessor;
import app.roomconfig.RoomPreprocessorImplProvider;
import app.roomconfig.RoomProcessor;
import cart.RecommendedProductsPresenterProvider;
import cart.RecommendedProductsView;
import app.room.DefaultRoomFactoryProvider;
import app.room.RoomFactory;
import app.infotip.TipBinderFactory;
import app.infotip.TipContent;

import app.folder.FolderContentsLoadTask;
import app.folder.FolderContentsLoadTaskInjector;
import app.folder.FolderDeleteTask;
import app.folder.FolderDeleteTaskInjector;
import app.folder.FolderSaveTask;
import app.folder.FolderSaveTaskInjector;
import app.folder.FolderTask;
import app.folder.FolderTaskInjector;
import app.folder.ItemLoadPresenter;
import app.folder.ItemLoadPresenterInjector;
import app.folder.ProjectAddToFoldersTask;
import app.folder.ProjectAddToFoldersTaskInjector;
import app.folder.ProjectListCopyTask;
import app.folder.ProjectListCopyTaskInjector;
import app.folder.ProjectListProcessTask;
import app.folder.ProjectListProcessTaskInjector;
import app.folder.ProjectListRemoveTask;
import app.folder.ProjectListRemoveTaskInjector;
import app.folder.ProjectLoadTask;
import app.folder.ProjectLoadTaskInjector;
import app.folder.ProjectMoveTask;
import app.folder.ProjectMoveTaskInjector;
import app.folder.ProjectMoveToFolderTask;
import app.folder.ProjectMoveToFolderTaskInjector;
import app.folder.ProjectWithDataDeleteTask;
import app.folder.ProjectWithDataDeleteTaskInjector;
import app.folder.selector.FolderSelector;
import app.folder.selector.FolderSelectorInjector;
import app.project3.FilteredProjectList;
import app.project3.FilteredProjectListInjector;
import app.project3.FolderList;
import app.project3.FolderListInjector;
import app.project3.FolderLoader;
import app.project3.FolderLoaderInjector;
import app.project3.ProjectFolderTree;
import app.project3.ProjectFolderTreeInjector;
import app.project3.ProjectListLoader;
import app.project3.ProjectListLoaderInjector;
import app.project3.ProjectLoader;
import app.project3.ProjectLoaderInjector;

import app.cards.ListItemProvider;
import app.cards.ListItemWithListener;
import app.cards.ProjectsSection;
import app.cards.ProjectsSectionProvider;
import dealer.DealerScreenProvider;
import dealer.SelectableDealerScreen;
import app.home.measure.MeasureSection;
import app.home.measure.MeasureSectionProvider;

import importprojects.ImportProjectsModel;
import importprojects.ImportProjectsPresenterProvider;

import di.Resolver;

import login.LoginScreen;
import login.LoginScreenControllerProvider;
import login.LoginViewBinding;
import login.LoginViewModelProvider;

import app.galrilix.MeasurementPresenter;
import app.galrilix.MeasurementPresenterProvider;

import app.migration.MigrationRunner;
import app.migration.MigrationRunnerProvider;
import app.migration.ProjectMigrationTask;
import app.migration.ProjectMigrationTaskProvider;

import app.navigation2.MainNavigationViewModelProvider;
import app.navigation2.NavigationScreen;
import app.nav.NavigationMenuBase;
import app.nav.NavigationMenuControllerProvider;

import auth.EmptyHeadersInterceptorProvider;
import auth.GuestSessionRefreshInterceptorProvider;
import auth.TokenBearerHeaderInterceptorProvider;
import auth.UserBearerHeaderInterceptorProvider;
import auth.UserSessionRefreshInterceptorProvider;
import auth.ValidationErrorParser;
import auth.ValidationErrorParserMembersInjector;
import bridge.MessageBridge;
import interceptor.Interceptor;

import app.projects2.PlanLoader;
import app.projects2.PlanLoaderInjector;
import app.projects2.ProjectPlanListLoader;
import app.projects2.ProjectPlanListLoaderInjector;
import app.velnezo.PlanListPresenter;
import app.velnezo.PlanListPresenterInjector;
import app.velnezo.PlanPresenter;
import app.velnezo.PlanPresenterInjector;

import privacy.PrivacyPresenterFactory;
import privacy.PrivacyScreen;

import app.product.model.ProductAccessoriesWriter;
import app.product.model.ProductAccessoriesWriterInjector;
import app.product.detail.ProductScreen;
import app.product.detail.ProductSummaryProvider;
import app.product.detail.ProductSummaryView;
import app.product.detail.ProjectProductListPresenterFactory;
import app.product.detail.RecommendedProductsSection;
import app.product.detail.RecommendedProductsSectionImplFactory;
import app.product.filter.ProductFilter;
import app.product.filter.ProductFilterInjector;
import app.catalog2.ProductSearch;
import app.product.search.ProductSearchProvider;
import app.product.configurator.VariantItemsSerializer;
import app.product.configurator.VariantItemsSerializerInjector;

import app.productdetails.ProductDetailsPresenter;
import app.productdetails.ProductDetailsPresenterProvider;

import app.floorplan.FloorPlanAreaContent;
import app.floorplan.FloorPlanAreaFactory;
import app.floorplan.ProjectAreaContent;
import app.floorplan.ProjectAreaFactory;
import app.floorplan.ProjectPlanPresenterProvider;
import app.floorplan.ProjectPlanView;
import clientinfo.ClientInfoPresenterProvider;
import clientinfo.ClientInfoView;
import clientinfo.EditClientInformationViewModel;
import app.project.client.EditClientInformationViewModelProvider;
import app.projectdetails.ProjectDetailsPresenterProvider;
import app.projectdetails.ProjectDetailsScreen;
import app.picker.AddToProjectPresenterFactory;
import app.picker.AddToProjectScreen;
import app.project.dialogs.EstimatorMultiDialogPresenterProvider;
import app.picker.EstimatorMultiDialogScreen;
import app.picker.MoveToFolderPresenterFactory;
import app.picker.MoveToFolderScreen;
import lorvetra.ProjectDimensionsContract;
import lorvetra.ProjectDimensionsPresenterProvider;
import app.photogallery.PhotoGalleryContract;
import app.photogallery.PhotoGalleryPresenterFactory;
import app.notes.EditableNotesField;
import app.notes.ProjectNotesFieldProvider;
import project.photos.ProjectPhotosPresenterProvider;
import project.photos.ProjectPhotosScreen;
import app.roomdetails.photos.PhotosPresenterProvider;
import app.roomdetails.photos.PhotosView;
import app.planoptions.PlanOptionsPresenterProvider;
import app.planoptions.PlanOptionsView;
import cyneno.ProductListContainer;
import cyneno.ProductListPresenterProvider;
import app.ui.recommendation.RecommendedProductPresenterProvider;
import app.ui.recommendation.RecommendedProducts;
import app.roomdetails.RoomOptionsPresenterProvider;
import app.roomdetails.RoomOptionsView;
import app.items.ProjectStatusPresenterProvider;
import app.items.ProjectStatusScreen;

import app.project4.ProjectFolderPresenterProvider;
import app.project4.ProjectFolderView;
import app.project4.ProjectFormView;
import app.project4.ProjectPresenterProvider;

import app.projectlist.AddProjectMenuPresenter;
import app.projectlist.CameraPermissionPresenterProvider;
import app.projectlist.FilterList;
import app.projectlist.FilterListPresenterProvider;
import app.projectlist.FilterView;
import app.projectlist.FolderActionsPresenterProvider;
import app.projectlist.FolderActionsView;
import app.projectlist.FolderItemView;
import app.projectlist.FolderPresenter;
import app.projectlist.FolderPresenterProvider;
import app.projectlist.ListItem;
import app.projectlist.PhotoOptionsPresenter;
import app.projectlist.PhotoOptionsPresenterFactory;
import app.projectlist.ProjectHelperProvider;
import app.projectlist.ProjectItemView;
import app.projectlist.ProjectItems;
import app.projectlist.ProjectItemsPresenterProvider;
import app.projectlist.ProjectListNavigator;
import app.projectlist.ProjectListPresenterFactory;
import app.projectlist.ProjectListProvider;
import app.projectlist.ProjectRenamePresenterProvider;
import app.projectlist.RenameProjectPresenterProvider;
import app.projects.ProjectListPresenterProvider;
import app.projects.ProjectListScreen;
import app.manageprojects.tutorial.ManageProjectsTutorialProvider;
import app.manageprojects.tutorial.ManageProjectsTutorialState;

import app.projectexport.FloorPlanRenderPresenter;
import app.projectexport.FloorPlanRenderPresenterInjector;
import app.projectexport.ProjectExportPresenter;
import app.projectexport.ProjectExportPresenterInjector;
import app.projectexport.ProjectsLoader;
import app.projectexport.ProjectsLoaderFactory;
import app.projectexport.ProjectsWriter;
import app.projectexport.ProjectsWriterFactory;
import app.projectexport.ProjectImportPresenter;
import app.projectexport.ProjectImportPresenterInjector;

import promotion.PromotionalContentScreenProvider;
import promotion.PromotionalScreenBase;

import app.question.UnansweredChoiceQuestionPresenterFactory;
import app.question.ChoiceListModel;
import app.question.ChoiceQuestionModel;
import app.question.ChoiceQuestionPresenterFactory;
import app.question.ChoiceQuestionProvider;
import app.cell.DropdownItemFactory;
import app.cell.DropdownView;
import app.question.MultiChoiceQuestionProvider;
import app.question.SingleChoiceModel;
import app.question.MultiSkuQuestionProvider;
import app.question.QuestionChoiceModel;
import app.question.QuestionModel;
import app.question.RadioChoiceItemFactory;
import app.question.RadioChoiceView;
import app.question.SingleChoiceProvider;
import app.question.SectionViewModel;
import app.ui3.DualButtonTitleView;
import app.cell.SurfaceItemFactory;
import app.cell.SurfaceView;
import app.welnetor.QuestionFlowPresenter;
import app.welnetor.QuestionFlowPresenterProvider;
import choice.ChoiceItemView;
import choice.ChoiceItemViewModelProvider;
import choice.SelectableItemView;
import choice.SelectableItemViewModelProvider;

import app.platform.ActionQueue;
import app.platform.ActionQueueProvider;

import rank.weight.DefaultWeighterProvider;
import rank.weight.Weighter;

import app.rename.RenameHelper;
import app.rename.RenameHelperInjector;
import app.rename.RenameSource;
import app.rename.RenameSourceInjector;
import app.rename.RenameTask;
import app.rename.RenameTaskFactory;
import app.rename.RenameTaskFactoryProvider;
import app.rename.RenameTaskInjector;

import app.room.products.ProductsSectionListener;
import app.room.products.ProductsSectionProvider;

import app.di2.ServiceRegistry;
import app.di2.Injector;
import annotation.AnnotationValueFilter;
import annotation.AnnotationValues;
import annotation.HttpAuthenticated;

import searchtoolbar.SearchToolbarFactory;
import searchtoolbar.SearchToolbarViewModel;

import app.settings.AppSettings;
import app.settings.AppSettingsProvider;
import app.preferences.ConfigHolder;
import app.preferences.LocaleCollator;
import app.preferences.LocalizedStringResolver;
import app.preferences.MeasurementFormatter;
import app.preferences.RelativeDateFormatter;
import app.settings.SettingsService;
import app.account.AccountSection;
import app.account.AccountSectionPresenterProvider;
import app.preferences.ConfigHolderFactory;
import app.preferences.LocaleCollatorFactory;
import app.preferences.LocalizedStringResolverFactory;
import app.preferences.MeasurementFormatterFactory;
import app.preferences.RelativeDateFormatterFactory;
import app.preferences.UserPreferencesFactory;
import app.region.RegionPage;
import app.region.RegionPagePresenterProvider;
import app.settings2.SettingsPresenterProvider;
import app.settings2.SettingsScreen;

import app.storage2.FilePathFactory;
import app.storage2.FilePathFactoryProvider;
import app.storage2.FileStorage;
import app.storage2.FileStorageImplProvider;
import app.storage2.ProjectListV1SourceProvider;
import state.StateSource;
import app.storage2.ModelJsonMapperRegistryProvider;

import app.data.provider.ProductsProvider;
import app.data.provider.ProductsProviderInjector;
import app.data.provider.SummaryProvider;
import app.data.provider.SummaryProviderInjector;

import app.ticket.TicketFactory;
import app.ticket.TicketFactoryProvider;

import app.projects.api.ProjectServiceImpl;
import app.projects.api.SyncApi;
import app.projects.api.SyncEngineProvider;
import app.projects.api.SyncRepository;
import app.providers.ProjectSyncManager;
import app.providers.ServicesProvider;

import app.task.EntityOperationTask;
import app.task.EntityOperationTaskInjector;
import app.task.ServiceTask;
import app.task.ServiceTaskInjector;
import app.task.SingleEntityTask;
import app.task.SingleEntityTaskInjector;
import app.task.TaskFactory;
import app.task.TaskFactoryProvider;
import app.task.ValidationTask;
import app.task.ValidationTaskInjector;

import app.banner.TutorialModel;
import app.banner.TutorialPresenterFactory;

import app.ui3.DualButtonTitleControls;
import app.ui3.DualButtonTitlePresenterProvider;

import app.user.CachedUserRequest;
import app.user.UserModule;
import app.user.UserRemoteService;
import app.user.UserRepository;
import app.user.UserRepositoryProvider;
import app.user.UserService;
import app.user.UserSessionStore;
import app.user.UserSessionStoreProvider;

import viewmodel2.ViewModelFactory;

import apprating.AppRatingPolicy;
import apprating.AppRatingServiceProvider;

import onboarding.OnboardingView;
import onboarding.OnboardingViewModel;
import onboarding.OnboardingViewModelProvider;
import onboarding.PageViewModel;
import onboarding.PageViewModelProvider;
import onboarding.RoomMeasurementPresenterFactory;

import app.base.AppInjector;
import app.base.BaseBindingFragment;
import app.base.BaseFragment;
import app.base.BottomSheetFragment;
import app.base.BaseViewInjector;
import app.base.MainActivityInjector;
import app.base.ProjectServiceInjector;
import app.base.ResourceServiceInjector;
import app.base.SessionInjector;
import app.data.BaseLoader;
import app.data.BaseLoaderInjector;
import app.data.BaseProvider;
import app.data.BaseProviderInjector;
import app.datasource.CachedDataSource;
import app.datasource.CachedDataSourceInjector;
import app.datasource.BaseDataSource;
import app.datasource.BaseDataSourceInjector;
import app.productentries.ProductEntriesLoadTask;
import app.productentries.ProductEntriesLoadTaskInjector;
import app.question.CheckboxChoiceItemFactory;
import app.question.CheckboxChoiceView;
import com.solvodex.app.base.BaseActivity;
import com.solvodex.app.base.BasePhotoActivity;
import com.solvodex.app.base.MainActivity;
import repository.ObservableSource;
import repository.ObservableSourceInjector;

import com.solvodex.app.debug.DebugPanelActivity;
import debug.panel.DebugPanelInjector;
import com.solvodex.app.settings.RegionSelectionActivity;
import region.RegionSelectionInjector;
import region.RegionSettingsTarget;
import region.ServiceInjector;
import app.product.AddProductToProjectDialog;
import app.product.CommonComponentInjector;
import app.product.SubCategoryFragment;
import app.product.ConfigEventBusInjector;
import app.product.ProductTabFragment;
import app.product.EstimatorEventBusInjector;
import app.product.ProductDetailsFragment;
import app.product.ItemEventBusInjector;
import com.solvodex.app.product.NorlaRioActivity;
import app.product.ProductFaqActivityInjector;
import app.product.ProductConfiguratorFragment;
import app.product.PlanModelEventBusInjector;
import com.solvodex.app.product.ProductCertificationsActivity;
import app.product.ProductCertificationsActivityInjector;
import com.solvodex.app.product.ProductDescriptionActivity;
import app.product.ProductDescriptionActivityInjector;
import com.solvodex.app.product.ProductDetailsActivity;
import app.product.ProductDetailsActivityInjector;
import com.solvodex.app.product.ProductDownloadsActivity;
import app.product.ProductDownloadsActivityInjector;
import com.solvodex.app.product.ProductLearnMoreActivity;
import app.product.ProductLearnMoreActivityInjector;
import app.product.ProductListFragment;
import app.product.ProductListFragmentInjector;
import com.solvodex.app.product.ProductSearchActivity;
import app.product.ProductSearchActivityInjector;
import com.solvodex.app.product.ProductSearchAddToProjectActivity;
import app.product.ProductSearchAddToProjectActivityInjector;
import com.solvodex.app.product.RecommendedProductsActivity;
import app.product.RecommendedProductsActivityInjector;
import com.solvodex.app.product.TextContainerActivity;
import app.product.TextContainerActivityInjector;
import com.solvodex.app.roomconfiguration.RoomConfigurationActivity;
import app.roomconfig2.RoomConfigurationActivityInjector;
import com.solvodex.app.roomconfiguration.RoomConfigurationQuestionDetailsActivity;
import app.roomconfig2.RoomConfigurationQuestionDetailsActivityInjector;
import com.solvodex.app.account.AccountDetailsActivity;
import app.account.dialog.AccountDetailsPresenter;
import com.solvodex.app.account.ForgotPasswordActivity;
import app.account.dialog.ForgotPasswordPresenter;
import app.account.dialog.LoginDialogFragment;
import app.account.dialog.HostPresenter;
import com.solvodex.app.account.LoginActivity;
import app.account.dialog.LoginPresenter;
import app.account.dialog.DeleteAccountDialogFragment;
import app.account.dialog.ServicePresenter;
import com.solvodex.app.account.SignUpActivity;
import app.account.dialog.SignUpPresenter;
import app.dialog3.ErrorDialog;
import app.dialog3.CrashEventHandler;
import app.dialog3.ButtonDialog;
import app.dialog3.DebugEventHandler;
import app.dialog3.InfoDialog;
import app.dialog3.NavigationEventHandler;
import app.dialog3.PickerDialogFragment;
import app.dialog3.PlaylistEventHandler;
import app.dialog3.ChoicesDialog;
import app.dialog3.ReportEventHandler;
import app.dialog3.LoadingDialogFragment;
import app.dialog3.ScreenEventHandler;
import app.dialog3.ConfirmationDialog;
import app.dialog3.TrackEventHandler;
import app.bus.ArRoomMeasurementsTutorialDialog;
import app.bus.BusPostHandler;
import app.content3.ContentViewModelInjector;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Extends ServiceRegistry and supplies its contents through configure. The private constructor and
 * the static get() leave a single instance per loaded class, so every caller shares the same
 * bindings and injectors.
 */
public final class InjectionScope extends ServiceRegistry {
	/**
	 * Written once, by get(), after the constructor returns. volatile makes that write visible to
	 * threads that read the field outside the lock. It also keeps them from seeing the reference
	 * before the object it points to is fully built. Without it, the unlocked first check in get()
	 * could hand out a half-initialised registry.
	 */
	private static volatile InjectionScope instance;

	/**
	 * Returns the shared registry and creates it on the first call. After creation every call
	 * takes the unlocked path: one volatile read and a return. Only a call that finds the field
	 * null pays for the lock. A call made on the same thread while the scope is being created,
	 * directly or through an object it builds, fails with IllegalStateException instead of
	 * recursing.
	 */
	public static InjectionScope get() {
		// Unlocked fast path. Once instance is set this is false for every later call, and no lock
		// is taken.
		if(instance == null) {
			// Locks on the Class object, so racing first calls run one at a time. Java monitors
			// are re-entrant, so a nested call on the same thread passes straight through here. It
			// has to be caught by the flag check below, not by the lock.
			synchronized (InjectionScope.class) {
				// Checked again under the lock. A thread that waited while another thread built
				// the scope now sees it set and skips creation, so a second instance is never
				// built.
				if(instance == null) {
					// guards against re-entrant creation while the scope is being built
					if(!initializing.compareAndSet(false, true)) {
						// Reached when instance is still null but the flag is already true. There
						// are two ways in. The first is a nested call on the same thread during
						// construction. The second is a call after an earlier construction threw,
						// which leaves the field null and the flag true for good. In that second
						// case every later get() throws here instead of retrying.
						throw new IllegalStateException("Scope.get() cannot be called while initializing. " +
								"For example: check for any Scope.get().inject(this) in objects provided by configurators");
					}
					// The field is assigned only after the constructor has returned. Code running
					// during construction still sees null, and through the flag check it can't
					// obtain a partly configured scope.
					instance = new InjectionScope();
				}
			}
		}
		// On the slow path this returns either the object just stored or the one another thread
		// stored while this thread waited for the lock.
		return instance;
	}
	/**
	 * Fills the registry in four steps: one filter, then bindAll calls, then bindInstance calls,
	 * then registerInjector calls. bindAll takes the list of keys a provider answers to, the
	 * provider, a boolean flag and qualifier values. The key is what a caller asks for, and
	 * provider names often don't match it. To find what supplies a type, search for its keyOf here
	 * rather than for a similarly named provider.
	 */
	@Override
	protected void configure() {
		// Added before any binding. Every bindAll below passes AnnotationValues, but only the five
		// HttpAuthenticated bindings near the end pass a non-empty set. All the others use
		// AnnotationValues.empty().
		addFilter(new AnnotationValueFilter());
		// The third argument is true here. Across this method it is true on shared pieces such as
		// formatters, repositories, auth, storage, analytics and the HTTP bindings, and false on
		// most presenter, view-model and view bindings. Match the neighbouring binding of the same
		// kind when adding one.
		bindAll(Arrays.asList(
				Injector.keyOf(TaskFactory.class)
		),
				new TaskFactoryProvider(), true, AnnotationValues.empty());

		// Each bindAll call creates its own provider object, so two calls never share one, even
		// when they use the same provider class.
		bindAll(Arrays.asList(
				Injector.keyOf(MeasurementPresenter.class)
		), new MeasurementPresenterProvider(), false, AnnotationValues.empty());
		// OnboardingView is served by RoomMeasurementPresenterFactory, not by an onboarding-named
		// provider. What a caller receives is decided by the key in the list, whatever the
		// provider's name says.
		bindAll(Arrays.asList(
				Injector.keyOf(OnboardingView.class)
		), new RoomMeasurementPresenterFactory(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(OnboardingViewModel.class)),
				new OnboardingViewModelProvider(), false, AnnotationValues.empty());

		// This PageViewModel is the onboarding one from the imports. The app.page type with the
		// same simple name is a separate key, bound by its full name to
		// CertificationViewModelProvider further down. Switching either reference to the other
		// package would bind the wrong type.
		bindAll(Arrays.asList(
				Injector.keyOf(PageViewModel.class)),
				new PageViewModelProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(ListItemWithListener.class)),
				new ListItemProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
				Injector.keyOf(ProjectsSection.class)),
				new ProjectsSectionProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(ShareController.class)),
				new ShareControllerProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(MeasureSection.class)),
				new MeasureSectionProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(SelectableDealerScreen.class)),
				new DealerScreenProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(Injector.keyOf(BaseUrlConfig.class)),
				new BaseUrlConfigProvider(), true, AnnotationValues.empty());

		// Written with its package because the simple name RoomConfiguratorPresenterProvider is
		// imported from app.cart, and that class serves CartService two bindings down. These are
		// two different classes. Turning this one into an import would clash with the existing
		// import or swap the providers between the two keys.
		bindAll(Arrays.asList(
						Injector.keyOf(RoomConfiguratorViewModel.class)),
				new brarorex.RoomConfiguratorPresenterProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(QuestionScreen.class)),
				new QuestionPresenterProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(CartService.class)),
				new RoomConfiguratorPresenterProvider(), false, AnnotationValues.empty());
		// QuestionRankSource is supplied by CartResolverFactory and bound with true, unlike the
		// false on CartService just above, although both keys come from the cart package.
		bindAll(Arrays.asList(
						Injector.keyOf(QuestionRankSource.class)),
				new CartResolverFactory(), true, AnnotationValues.empty());

		// Every binding from here to AppSettings passes true: date and measurement formatting, the
		// settings service, string resolution, collation and the config holder. SettingsService is
		// provided by UserPreferencesFactory, so searching for a settings-named provider will not
		// find it.
		bindAll(Arrays.asList(
						Injector.keyOf(RelativeDateFormatter.class)),
				new RelativeDateFormatterFactory(), true, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(MeasurementFormatter.class)),
				new MeasurementFormatterFactory(), true, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(SettingsService.class)),
				new UserPreferencesFactory(), true, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(LocalizedStringResolver.class)),
				new LocalizedStringResolverFactory(), true, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(LocaleCollator.class)),
				new LocaleCollatorFactory(), true, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(ConfigHolder.class)),
				new ConfigHolderFactory(), true, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(AppSettings.class)),
				new AppSettingsProvider(), true, AnnotationValues.empty());

		bindAll(Arrays.asList(Injector.keyOf(AppRatingPolicy.class)),
				new AppRatingServiceProvider(), true, AnnotationValues.empty());

		// UserRepository passes true. The account screens bound right after it pass false:
		// deletion dialog, details, sign-up, forgot password and login.
		bindAll(Arrays.asList(Injector.keyOf(UserRepository.class)),
				new UserRepositoryProvider(), true, AnnotationValues.empty());

		bindAll(Arrays.asList(Injector.keyOf(DeletionDialogModel.class)),
				new AccountDeletionDialogPresenterProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(Injector.keyOf(AccountDetailsScreen.class)),
				new AccountDetailsPresenterProvider(), false, AnnotationValues.empty());
		// AccountDetailsViewModel comes from the signup package and is provided by
		// SignUpPresenterFactory. It is a different key from AccountDetailsScreen just above,
		// which has its own provider.
		bindAll(Arrays.asList(
				Injector.keyOf(AccountDetailsViewModel.class)),
				new SignUpPresenterFactory(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(Injector.keyOf(ForgotPasswordModel.class)),
				new ForgotPasswordPresenterProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(LoginViewBinding.class)),
				new LoginViewModelProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(LoginScreen.class)),
				new LoginScreenControllerProvider(), false, AnnotationValues.empty());

		// Only the repository is bound here. FaqApi and FaqCache are not bound with bindAll but
		// registered as injectors in the registerInjector block, so the FAQ types use both
		// mechanisms.
		bindAll(Arrays.asList(
				Injector.keyOf(FaqRepository.class)
		), new FaqRepositoryProvider(), true, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(FolderActionsView.class)),
				new FolderActionsPresenterProvider(), false, AnnotationValues.empty());

		// In this project-list group the provider names often describe a different role than the
		// key. AddProjectMenuPresenter comes from ProjectHelperProvider, ProjectItemView from
		// RenameProjectPresenterProvider, and ListItem from FolderPresenterProvider.
		// ProjectListNavigator comes from CameraPermissionPresenterProvider. Check the key, not
		// the provider, when tracing what a screen receives.
		bindAll(Arrays.asList(
				Injector.keyOf(AddProjectMenuPresenter.class)),
				new ProjectHelperProvider(), false, AnnotationValues.empty());

		// This is app.projectlist.ProjectItemView, the imported one. app.project4.ProjectItemView
		// is bound separately further down by its full name, to ProjectFolderPresenterProvider.
		bindAll(Arrays.asList (
				Injector.keyOf(ProjectItemView.class)
		), new RenameProjectPresenterProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(FilterList.class)),
				new FilterListPresenterProvider(), false, AnnotationValues.empty());

		// FolderPresenter as a key is served by ProjectListPresenterFactory. The class named
		// FolderPresenterProvider belongs to the ListItem binding instead.
		bindAll(Arrays.asList (
						Injector.keyOf(FolderPresenter.class)
				),
				new ProjectListPresenterFactory(), false, AnnotationValues.empty());

		bindAll(Arrays.asList (
						Injector.keyOf(ManageProjectsTutorialState.class)
				),
				new ManageProjectsTutorialProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList (
						Injector.keyOf(ListItem.class)
				),
				new FolderPresenterProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList (
				Injector.keyOf(ProjectListNavigator.class)
		), new CameraPermissionPresenterProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList (
						Injector.keyOf(FolderItemView.class)
				),
				new ProjectRenamePresenterProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList (
						Injector.keyOf(FilterView.class)
				),
				new ProjectListProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
				Injector.keyOf(PhotoOptionsPresenter.class)
		), new PhotoOptionsPresenterFactory(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
				Injector.keyOf(ProjectItems.class)
		), new ProjectItemsPresenterProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(ProjectListScreen.class)
		), new ProjectListPresenterProvider(), false, AnnotationValues.empty());

		// ProductSearch is bound here through ProductSearchProvider and is also registered with
		// ProductSearchInjector near the end of this method. One entry answers lookups by key and
		// the other is found by class, so a change to how ProductSearch is built or filled may
		// need both.
		bindAll(Arrays.asList(
				Injector.keyOf(ProductSearch.class)),
				new ProductSearchProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
				Injector.keyOf(EditableNotesField.class)),
				new ProjectNotesFieldProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(ProductSummaryView.class)),
				new ProductSummaryProvider(), false, AnnotationValues.empty());

		// ProductScreen here is the app.product.detail type. app.obrorix.ProductScreen is a
		// different key, bound to ProductConfiguratorFactory in the catalogue group.
		bindAll(Arrays.asList(
				Injector.keyOf(ProductScreen.class)),
				new ProjectProductListPresenterFactory(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
				Injector.keyOf(RecommendedProductsSection.class)),
				new RecommendedProductsSectionImplFactory(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
				Injector.keyOf(ClientInfoView.class)
		), new ClientInfoPresenterProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(EditClientInformationViewModel.class)
		), new EditClientInformationViewModelProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(PhotosView.class)),
				new PhotosPresenterProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(ProjectStatusScreen.class)),
				new ProjectStatusPresenterProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(PlanOptionsView.class)),
				new PlanOptionsPresenterProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(PhotoGalleryContract.class)),
				new PhotoGalleryPresenterFactory(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(ProjectDetailsScreen.class)
				),
				new ProjectDetailsPresenterProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(ProductListContainer.class)
				),
				new ProductListPresenterProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(ProductsSectionListener.class)),
				new ProductsSectionProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(Injector
						.keyOf(ProjectDimensionsContract.class)),
				new ProjectDimensionsPresenterProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(RecommendedProducts.class)
				),
				new RecommendedProductPresenterProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(ProjectPhotosScreen.class)
				),
				new ProjectPhotosPresenterProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(FloorPlanAreaContent.class)),
				new FloorPlanAreaFactory(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(ProjectAreaContent.class)),
				new ProjectAreaFactory(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(ProjectPlanView.class)),
				new ProjectPlanPresenterProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList (
						Injector.keyOf(RoomOptionsView.class)
				),
				new RoomOptionsPresenterProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(ProjectFormView.class)),
				new ProjectPresenterProvider(), false, AnnotationValues.empty());
		// Written in full because the simple name ProjectItemView is imported from app.projectlist
		// and already bound to RenameProjectPresenterProvider. This key is the app.project4 type.
		bindAll(Arrays.asList(
						Injector.keyOf(
								app.project4.ProjectItemView.class)),
				new ProjectFolderPresenterProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
				Injector.keyOf(
						AddToProjectScreen.class)
				),
				new AddToProjectPresenterFactory(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
				Injector.keyOf(
						EstimatorMultiDialogScreen.class)
				),
				new EstimatorMultiDialogPresenterProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
				Injector.keyOf(MoveToFolderScreen.class)
				),
				new MoveToFolderPresenterFactory(), false, AnnotationValues.empty());

		// TicketFactory and EventQueue pass true, as do the id generator and data URI encoder a
		// few lines below. The search toolbar and content screen bindings between them pass false.
		bindAll(Arrays.asList(Injector.keyOf(TicketFactory.class)),
				new TicketFactoryProvider(), true, AnnotationValues.empty());
		bindAll(Arrays.asList(Injector.keyOf(EventQueue.class)),
				new EventQueueProvider(), true, AnnotationValues.empty());

		bindAll(Arrays.asList(Injector.keyOf(SearchToolbarViewModel.class)),
				new SearchToolbarFactory(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(Injector
						.keyOf(ContentViewModel.class)),
				new ContentScreenFactory(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(Injector.keyOf(IdGenerator.class)),
				new UuidGeneratorProvider(), true, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(DataUriEncoder.class)),
				new FileDataUriEncoderProvider(), true, AnnotationValues.empty());

		// Dialog and card views. Each pairs one view type with one factory, all with false, and no
		// two keys in this group share a factory object.
		bindAll(Arrays.asList(Injector.keyOf(TitledDialogView.class)),
				new TitledDialogFactory(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(ChoiceDialogView.class)
		), new ChoiceDialogFactory(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(ConfirmDialogView.class)),
				new ConfirmDialogFactory(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(MessageView.class)),
				new LoadingMessageFactory(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(Injector.keyOf(CardView2.class)),
				new CardFactory(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(TitleBarView.class)),
				new TitleBarFactory(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(BasicDialogView.class)),
				new BasicDialogFactory(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(AnimationViewBase.class)),
				new AnimationPresenterProvider(), false, AnnotationValues.empty());
		// DualButtonTitlePresenterProvider is used twice: here for DualButtonTitleControls and
		// again in the question group for DualButtonTitleView. Each call builds its own provider
		// object, so state held inside one is not seen by the other.
		bindAll(Arrays.asList (
				Injector.keyOf(
						DualButtonTitleControls.class)
				),
				new DualButtonTitlePresenterProvider(), false, AnnotationValues.empty());

		bindAll(
				Arrays.asList(
						Injector
						.keyOf(PrivacyScreen.class)
				), new PrivacyPresenterFactory(), false, AnnotationValues.empty());
		// The sync, estimator mapping, date conversion and migration bindings all pass true.
		// SyncRepository is provided by SyncEngineProvider, and ProjectSyncManager by a class
		// named ServicesProvider.
		bindAll(Arrays.asList(Injector.keyOf(SyncRepository.class)),
				new SyncEngineProvider(), true, AnnotationValues.empty());

		bindAll(Arrays.asList(Injector
						.keyOf(ProjectSyncManager.class)),
				new ServicesProvider(), true, AnnotationValues.empty());

		bindAll(Arrays.asList(Injector
						.keyOf(EstimatorResponseMapper.class)),
				new EstimatorResponseMapperProvider(), true, AnnotationValues.empty());

		bindAll(Arrays.asList(
				Injector.keyOf(EstimatorRequestMapper.class)),
				new EstimatorRequestMapperProvider(), true, AnnotationValues.empty());

		bindAll(Arrays.asList(
				Injector.keyOf(DateConverter.class)),
				new IsoDateConverterProvider(), true, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(MigrationRunner.class)),
				new MigrationRunnerProvider(), true, AnnotationValues.empty());

		// EventListenerFactory comes from ProjectDeleteListenerFactoryProvider. RenameTaskFactory
		// is bound as a factory here, while RenameTask itself is registered as an injector further
		// down.
		bindAll(Arrays.asList(
				Injector.keyOf(EventListenerFactory.class)),
				new ProjectDeleteListenerFactoryProvider(), true, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(RenameTaskFactory.class)),
				new RenameTaskFactoryProvider(), true, AnnotationValues.empty());

		bindAll(Arrays.asList(Injector.keyOf(ImportProjectsModel.class)),
				new ImportProjectsPresenterProvider(), false, AnnotationValues.empty());

		// Storage group, all true: the action queue, file storage and the path factory.
		// StateSource is served by ProjectListV1SourceProvider, and the Resolver key by
		// ModelJsonMapperRegistryProvider. Resolver is imported from the di package.
		bindAll(Arrays.asList(
				Injector.keyOf(ActionQueue.class)
		), new ActionQueueProvider(), true, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(FileStorage.class)
		), new FileStorageImplProvider(), true, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(FilePathFactory.class)
				),
				new FilePathFactoryProvider(), true, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(StateSource.class)
				),
				new ProjectListV1SourceProvider(), true, AnnotationValues.empty());
		bindAll(Arrays.asList(Injector
						.keyOf(Resolver.class)
				),
				new ModelJsonMapperRegistryProvider(), true, AnnotationValues.empty());

		// CatalogRepository and CategoryRepository pass true. CatalogApi and CategoryApi are not
		// bound with bindAll; each is created once with bindInstance below.
		bindAll(Arrays.asList(
						Injector.keyOf(CatalogRepository.class)),
				new CatalogRepositoryFactory(), true, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(CategoryRepository.class)),
				new CategoryRepositoryFactory(), true, AnnotationValues.empty());

		bindAll(Arrays.asList(
				Injector.keyOf(SectionView.class)
		), new HomeSectionProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(CategoryScreen.class)),
				new CategoryPresenterFactory(), false, AnnotationValues.empty());

		// One of the two bindAll calls in this method with more than one key.
		// CategoryScreenProvider answers for both CategoryScreenComponent and
		// app.ui.categories.ProductTabViewModel. Removing a key from this list drops it from this
		// provider rather than deleting a separate binding.
		bindAll(Arrays.asList(
						Injector.keyOf(CategoryScreenComponent.class),
						Injector.keyOf(app.ui.categories.ProductTabViewModel.class)
				),
				new CategoryScreenProvider(), false, AnnotationValues.empty());
		// The other two-key binding. ProductListViewModelFactory serves ProductPage and
		// app.productlist.ProductListViewModel, and the latter is written in full because it is
		// not imported.
		bindAll(Arrays.asList(
						Injector.keyOf(ProductPage.class),
						Injector.keyOf(app.productlist.ProductListViewModel.class)),
				new ProductListViewModelFactory(), false, AnnotationValues.empty());

		// Four provider classes share the simple name ProductDetailsPresenterProvider. The
		// app.productdetails one is imported and serves ProductDetailsPresenter. The
		// productdetails, productdetail and app.productdetails3 ones are written with their
		// packages and serve ProductDetailsViewModel, ProductDetailsContract and
		// ProductDetailsScreen. Keep the package prefixes, since dropping one would pick up the
		// imported class for the wrong key.
		bindAll(Arrays.asList(
				Injector.keyOf(ProductDetailsViewModel.class)),
				new productdetails.ProductDetailsPresenterProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(DownloadsScreen.class)),
				new DownloadsPresenterFactory(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(FaqPresenter.class)),
				new ProductFaqPresenterFactory(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
				Injector.keyOf(app.obrorix.ProductScreen.class)),
				new ProductConfiguratorFactory(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(ProductDetailsPresenter.class)),
				new ProductDetailsPresenterProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(ProductDetailsContract.class)),
				new productdetail.ProductDetailsPresenterProvider(), false, AnnotationValues.empty());
		// This is the app.page PageViewModel, distinct from the onboarding PageViewModel key bound
		// earlier. It is served by CertificationViewModelProvider.
		bindAll(Arrays.asList(
						Injector.keyOf(app.page.PageViewModel.class)),
				new CertificationViewModelProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(ProductDetailsScreen.class)),
				new app.productdetails3.ProductDetailsPresenterProvider(), false, AnnotationValues.empty());

		// ProductDetailsViewModel2 is provided by ProductDetailsPresenterFactory, which is a
		// different class from the four ProductDetailsPresenterProvider classes above.
		bindAll(Arrays.asList(
				Injector.keyOf(ProductDetailsViewModel2.class)),
				new ProductDetailsPresenterFactory(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(SearchScreen.class)),
				new SearchScreenFactory(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(AddProductScreen.class)),
				new AddProductPresenterFactory(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(PromotionalScreenBase.class)),
				new PromotionalContentScreenProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(DeepLinkHandler.class)),
				new DeepLinkRouterFactory(), false, AnnotationValues.empty());

		// Authentication bindings, all true: AuthManager, TokenService and EmailAuthRepository.
		// TokenApi is not bound here; it is created once below with bindInstance on the
		// authorizationserver path.
		bindAll(Arrays.asList(
				Injector.keyOf(AuthManager.class)),
				new AuthManagerProvider(), true, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(TokenService.class)),
				new TokenServiceProvider(), true, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(EmailAuthRepository.class)),
				new EmailAuthRepositoryProvider(), true, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(DebugPanelScreen.class)
		), new DebugPanelPresenterFactory(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
				Injector.keyOf(EstimatorContract.class)
		), new EstimatorPresenterFactory(), false, AnnotationValues.empty());

		// Question views, where provider names rarely match the key either. ChoiceListModel comes
		// from MultiChoiceQuestionProvider and SectionViewModel from SingleChoiceProvider.
		// ChoiceQuestionModel comes from UnansweredChoiceQuestionPresenterFactory and
		// QuestionModel from ChoiceQuestionPresenterFactory.
		bindAll(Arrays.asList(
				Injector.keyOf(ChoiceListModel.class)),
				new MultiChoiceQuestionProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(SectionViewModel.class)),
				new SingleChoiceProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(Injector
						.keyOf(DualButtonTitleView.class)
				),
				new DualButtonTitlePresenterProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(Injector.keyOf(
				SurfaceView.class)),
				new SurfaceItemFactory(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(DropdownView.class)
		), new DropdownItemFactory(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(
								ChoiceQuestionModel.class)
		), new UnansweredChoiceQuestionPresenterFactory(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(CheckboxChoiceView.class)),
				new CheckboxChoiceItemFactory(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(QuestionModel.class)),
				new ChoiceQuestionPresenterFactory(), false, AnnotationValues.empty());

		// Estimator item views are paired crosswise. AreaItemView comes from
		// ThinsetEstimatorItemProvider and DimensionsItemView from SurfaceEstimatorItemProvider.
		// PlainItemView comes from AddDimensionEdgeControllerProvider and ThicknessItemView from
		// DimensionEstimatorItemProvider. Swapping one provider changes which view a screen gets.
		bindAll(Arrays.asList(
						Injector.keyOf(
								AreaItemView.class)),
				new ThinsetEstimatorItemProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList (
				Injector.keyOf(
						DimensionsItemView.class)
				),
				new SurfaceEstimatorItemProvider(), false, AnnotationValues.empty());


		bindAll(Arrays.asList(
						Injector.keyOf(MeasurementInput.class)
		), new MeasurementFieldProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(PlainItemView.class)),
				new AddDimensionEdgeControllerProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(
								ThicknessItemView.class)),
				new DimensionEstimatorItemProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(SingleChoiceModel.class)),
				new MultiSkuQuestionProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(
						ChoiceItemView.class)),
				new ChoiceItemViewModelProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(
								SelectableItemView.class)),
				new SelectableItemViewModelProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(RadioChoiceView.class)),
				new RadioChoiceItemFactory(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
		Injector.keyOf(QuestionChoiceModel.class)),
		new ChoiceQuestionProvider(), false, AnnotationValues.empty());
		// The one binding in the question group that passes true. The key StepEventFactory is not
		// imported and is written with its package; QuestionFlowPresenterProvider serves it.
		bindAll(Arrays.asList(
						Injector.keyOf(app.welnetor.StepEventFactory.class)),
				new QuestionFlowPresenterProvider(), true, AnnotationValues.empty());

		bindAll(Arrays.asList(Injector
						.keyOf(TutorialModel.class)),
				new TutorialPresenterFactory(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(MeasureView.class)),
				new MeasurePresenterProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(RecommendedProductsView.class)
				),
				new RecommendedProductsPresenterProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(ActionButtonsPresenter.class)
				),
				new FloorPlanEditPresenterProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(PlanEditorView.class)
				),
				new EditViewModelProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(DirectionToggleControls.class)
				),
				new DirectionTogglePresenterProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(TipContent.class)
				),
				new TipBinderFactory(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
				Injector.keyOf(AddObjectModel.class)),
				new EditPlanPresenterProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(Injector.keyOf(
				ObjectCategoriesView.class
		)), new AddObjectPresenterProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
						Injector.keyOf(
								HeatOptionsScreen.class)
				),
				new HeatOptionsPresenterProvider(), false, AnnotationValues.empty());

		// RoomProcessor and RoomPreprocessor pass false, while RoomFactory just below passes true.
		bindAll(Arrays.asList(Injector.keyOf(RoomProcessor.class)),
				new RoomConfigurationProcessorProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
				Injector.keyOf(
						RoomPreprocessor.class
				)),
				new RoomPreprocessorImplProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(Injector
						.keyOf(RoomFactory.class)),
				new DefaultRoomFactoryProvider(), true, AnnotationValues.empty());

		bindAll(Arrays.asList(Injector
						.keyOf(RegionPage.class)),
				new RegionPagePresenterProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(Injector
						.keyOf(AccountSection.class)),
				new AccountSectionPresenterProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
						Injector.keyOf(SettingsScreen.class)),
				new SettingsPresenterProvider(), false, AnnotationValues.empty());

		// Weighter from rank.weight is bound with true and served by DefaultWeighterProvider.
		bindAll(Arrays.asList(
						Injector.keyOf(Weighter.class)),
				new DefaultWeighterProvider(), true, AnnotationValues.empty());
		bindAll(Arrays.asList(Injector
						.keyOf(NearbyProductsSource.class)
		), new NearbyProductsRepositoryProvider(), false, AnnotationValues.empty());
		// Dealer and map group, where names cross over. DealerDetailsView is served by
		// DealerSearchBarViewModelProvider, and MapScreenContract by
		// DealerDetailsPresenterFactory. MapScreen goes to MapPresenterProvider.
		bindAll(Arrays.asList(Injector
						.keyOf(DealerDetailsView.class)
		), new DealerSearchBarViewModelProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(Injector
						.keyOf(MapScreenContract.class)),
				new DealerDetailsPresenterFactory(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(Injector
						.keyOf(MapScreen.class)),
				new MapPresenterProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(Injector
						.keyOf(DealerLocatorViewModel.class)),
				new DealerLocatorPresenterProvider(), false, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(DealerLocatorSearchViewModel.class)),
				new DealerLocatorSearchViewModelProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(
				Injector.keyOf(AnalyticsTracker.class)),
				new FirebaseAnalyticsTrackerProvider(), true, AnnotationValues.empty());
		bindAll(Arrays.asList(
				Injector.keyOf(UserPropertiesTracker.class)),
				new UserPropertiesTrackerProvider(), true, AnnotationValues.empty());

		bindAll(Arrays.asList(Injector
						.keyOf(NavigationMenuBase.class)),
				new NavigationMenuControllerProvider(), false, AnnotationValues.empty());

		bindAll(Arrays.asList(Injector
						.keyOf(NavigationScreen.class)),
				new MainNavigationViewModelProvider(), false, AnnotationValues.empty());

		// Interceptor is bound twice, and the two bindings differ only in the HttpAuthenticated
		// value. "httpAuthenticated" goes to the user-session refresh provider here.
		// "httpClientAuthenticated" goes to the guest-session refresh provider below. No
		// Interceptor binding exists for "httpDefault". The value string is the only thing telling
		// the two apart, so renaming it moves the binding to another qualifier.
		bindAll(Arrays.asList(Injector
						.keyOf(Interceptor.class)),
				new UserSessionRefreshInterceptorProvider(), true,
				AnnotationValues.builder(HttpAuthenticated.class)
						.put("value", "httpAuthenticated")
						.build());

		// MessageBridge is bound three times under different HttpAuthenticated values:
		// "httpClientAuthenticated" to the token bearer header provider here, "httpAuthenticated"
		// to the user bearer header provider, and "httpDefault" to the empty headers provider.
		// Read together with the Interceptor bindings, each authenticated value pairs one refresh
		// provider with one header provider of the same kind. "httpAuthenticated" pairs user
		// session refresh with the user bearer header. "httpClientAuthenticated" pairs guest
		// session refresh with the token bearer header. Change both members of a pair together.
		bindAll(Arrays.asList(Injector
						.keyOf(MessageBridge.class)),
				new TokenBearerHeaderInterceptorProvider(), true,
				AnnotationValues.builder(HttpAuthenticated.class)
						.put("value", "httpClientAuthenticated")
						.build());
		bindAll(Arrays.asList(Injector
					.keyOf(Interceptor.class)),
				new GuestSessionRefreshInterceptorProvider(), true,
				AnnotationValues.builder(HttpAuthenticated.class)
					.put("value", "httpClientAuthenticated")
					.build());

		bindAll(Arrays.asList(Injector
				.keyOf(MessageBridge.class)),
				new UserBearerHeaderInterceptorProvider(), true,
				AnnotationValues.builder(HttpAuthenticated.class)
					.put("value", "httpAuthenticated")
					.build());

		// The only binding under "httpDefault". It has no matching Interceptor binding.
		bindAll(Arrays.asList(
				Injector.keyOf(MessageBridge.class)
		), new EmptyHeadersInterceptorProvider(), true,
				AnnotationValues.builder(HttpAuthenticated.class)
						.put("value", "httpDefault")
						.build());

		// ViewModelFactory is served by the nested FactoryProvider class of ComponentHolder, bound
		// with true. It is the last bindAll in this method.
		bindAll(Arrays.asList(
						Injector.keyOf(ViewModelFactory.class)),
				new ComponentHolder.FactoryProvider(), true, AnnotationValues.empty());

		// bindInstance registers one object built right here instead of a provider. Eight of the
		// nine receive this, the registry being configured, plus a path template. Passing this is
		// how they reach the registry. A call to InjectionScope.get() made on the same thread
		// while the scope is being created finds instance null and the flag set, and throws.
		bindInstance(ApiBaseUrl.class, new ApiBaseUrlProvider(this, "{apiBaseUrl}/rest/v2/"));
		// The REST clients in this block share the template "{apiBaseUrl}/rest/v2/". The string is
		// repeated in each call, so changing that path means editing every line that carries it.
		bindInstance(UserService.class, new UserRemoteService(this, "{apiBaseUrl}/rest/v2/"));
		bindInstance(UserSessionStore.class, new UserSessionStoreProvider(this, "{apiBaseUrl}/rest/v2/"));
		bindInstance(SyncApi.class, new ProjectServiceImpl(this, "{apiBaseUrl}/rest/v2/"));
		bindInstance(CatalogApi.class, new ProductApiClient(this, "{apiBaseUrl}/rest/v2/"));
		bindInstance(CategoryApi.class, new CategoryApiClient(this, "{apiBaseUrl}/rest/v2/"));
		// The token client is the one that differs. Its template ends in /authorizationserver with
		// no trailing slash, while the REST ones end in /rest/v2/ with one.
		bindInstance(TokenApi.class, new TokenApiClient(this, "{apiBaseUrl}/authorizationserver"));
		bindInstance(EstimatorService.class, new EstimatorClient(this, "{apiBaseUrl}/rest/v2/"));
		// PriceFormatter is created with no arguments and does not receive the registry.
		bindInstance(PriceFormatter.class, new PriceFormatter());

		// registerInjector maps a class to the object that fills its members, each built with
		// this. ProjectsWriterFactory, ProjectsLoaderFactory, ProjectMigrationTaskProvider and
		// UserModule take the injector role here despite their names.
		registerInjector(ProjectsWriter.class, new ProjectsWriterFactory(this));
		registerInjector(FolderContentsLoadTask.class, new FolderContentsLoadTaskInjector(this));
		registerInjector(FolderSelector.class, new FolderSelectorInjector(this));
		registerInjector(ProjectFolderTree.class, new ProjectFolderTreeInjector(this));
		registerInjector(FloorPlanRenderPresenter.class,
				new FloorPlanRenderPresenterInjector(this));
		registerInjector(ProjectPlanListLoader.class, new ProjectPlanListLoaderInjector(this));
		registerInjector(FaqApi.class, new FaqApiInjector(this));
		registerInjector(PlanLoader.class, new PlanLoaderInjector(this));
		registerInjector(ProductAccessoriesWriter.class, new ProductAccessoriesWriterInjector(this));
		registerInjector(VariantItemsSerializer.class,
				new VariantItemsSerializerInjector(this));
		registerInjector(ProjectListProcessTask.class,
				new ProjectListProcessTaskInjector(this));
		registerInjector(ProductDownloadsFetcher.class, new ProductDownloadsFetcherInjector(this));
		registerInjector(ProjectListCopyTask.class, new ProjectListCopyTaskInjector(this));
		registerInjector(ProjectsLoader.class, new ProjectsLoaderFactory(this));
		registerInjector(ProjectListLoader.class, new ProjectListLoaderInjector(this));
		registerInjector(ValidationErrorParser.class, new ValidationErrorParserMembersInjector(this));
		registerInjector(RenameHelper.class, new RenameHelperInjector(this));
		registerInjector(ProjectLoadTask.class, new ProjectLoadTaskInjector(this));
		registerInjector(ProjectAddToFoldersTask.class, new ProjectAddToFoldersTaskInjector(this));
		registerInjector(ContentLoader.class, new ContentLoaderInjector(this));
		registerInjector(PlanPresenter.class, new PlanPresenterInjector(this));
		registerInjector(ProjectDeleteTask.class, new ProjectDeleteTaskInjector(this));
		registerInjector(CategoryListFetcher.class, new CategoryListFetcherInjector(this));
		registerInjector(FolderSaveTask.class, new FolderSaveTaskInjector(this));
		registerInjector(ProductFilter.class, new ProductFilterInjector(this));
		registerInjector(RenameTask.class, new RenameTaskInjector(this));
		registerInjector(ProjectMoveToFolderTask.class, new ProjectMoveToFolderTaskInjector(this));
		registerInjector(CategoryLookup.class, new CategoryLookupInjector(this));
		registerInjector(ProductFetcher.class, new ProductFetcherInjector(this));
		registerInjector(ProjectMoveTask.class, new ProjectMoveTaskInjector(this));
		registerInjector(ValidationTask.class, new ValidationTaskInjector(this));
		registerInjector(FolderDeleteTask.class, new FolderDeleteTaskInjector(this));
		registerInjector(FolderLoader.class, new FolderLoaderInjector(this));
		registerInjector(FaqCache.class, new FaqCacheInjector(this));
		registerInjector(FilteredProjectList.class, new FilteredProjectListInjector(this));
		registerInjector(EntityOperationTask.class, new EntityOperationTaskInjector(this));
		registerInjector(AbstractEventTask.class, new AbstractEventTaskInjector(this));
		registerInjector(RenameSource.class, new RenameSourceInjector(this));
		registerInjector(ProjectWithDataDeleteTask.class,
				new ProjectWithDataDeleteTaskInjector(this));
		registerInjector(ProjectMigrationTask.class, new ProjectMigrationTaskProvider(this));
		registerInjector(ProjectExportPresenter.class, new ProjectExportPresenterInjector(this));
		registerInjector(ServiceTask.class, new ServiceTaskInjector(this));
		registerInjector(FolderList.class, new FolderListInjector(this));
		registerInjector(SummaryProvider.class, new SummaryProviderInjector(this));
		registerInjector(CachedUserRequest.class, new UserModule(this));
		registerInjector(PlanListPresenter.class, new PlanListPresenterInjector(this));
		registerInjector(ContentPageModel.class, new ContentPageModelInjector(this));
		registerInjector(
				MultiCategoryProducts.class,
				new MultiCategoryProductsInjector(this)
		);
		registerInjector(ProjectImportPresenter.class, new ProjectImportPresenterInjector(this));
		registerInjector(ItemLoadPresenter.class, new ItemLoadPresenterInjector(this));
		registerInjector(CategoryProductsFetcher.class, new CategoryProductsFetcherInjector(this));
		registerInjector(ProductsProvider.class, new ProductsProviderInjector(this));
		registerInjector(FolderTask.class, new FolderTaskInjector(this));
		// The second entry for ProductSearch. The first is its bindAll with ProductSearchProvider
		// among the project bindings, and both refer to the imported app.catalog2 type.
		registerInjector(ProductSearch.class, new ProductSearchInjector(this));
		registerInjector(SingleEntityTask.class, new SingleEntityTaskInjector(this));
		registerInjector(ProjectLoader.class, new ProjectLoaderInjector(this));
		registerInjector(ProjectListRemoveTask.class, new ProjectListRemoveTaskInjector(this));
		registerInjector(ProductFaqFetcher.class, new ProductFaqFetcherInjector(this));
		registerInjector(RoomConfiguratorFetcher.class, new RoomConfiguratorFetcherInjector(this));
		// SolvodexApplicationInjector is used without an import, so it resolves from this class's
		// own package.
		registerInjector(SolvodexApplication.class, new SolvodexApplicationInjector(this));
		registerInjector(DealerSearchActivity.class, new DealerSearchActivityInjector(this));
		registerInjector(DealerLocatorTabFragment.class, new DealerLocatorTabFragmentInjector(this));
		// From here the screens are registered with BaseClassInjector, given the registry and a
		// base class. Each named base class has its own registration in the base-class block
		// further down. app.base.BaseFragment uses SessionInjector, BaseBindingFragment uses
		// ResourceServiceInjector, BottomSheetFragment uses ProjectServiceInjector and
		// com.solvodex.app.base.BaseActivity uses BaseViewInjector.
		registerInjector(home.HomeFragment.class, new app.di2.BaseClassInjector<>(this, app.base.BaseFragment.class));
		registerInjector(app.projects.ui.ProjectTabFragment.class, new app.di2.BaseClassInjector<>(this, app.base.BaseFragment.class));
		// FloorPlanChangesDialog and MultiEstimatorChoiceDialog are the two dialogs here that name
		// BaseBindingFragment. The other dialogs in this run name BottomSheetFragment.
		registerInjector(app.dialog.FloorPlanChangesDialog.class, new app.di2.BaseClassInjector<>(this, app.base.BaseBindingFragment.class));
		registerInjector(app.dialog.HeatOptionsDialog.class, new app.di2.BaseClassInjector<>(this, app.base.BottomSheetFragment.class));
		registerInjector(app.projects.ui.CreateFolderDialog.class, new app.di2.BaseClassInjector<>(this, app.base.BottomSheetFragment.class));
		registerInjector(app.projects.ui.RenameProjectDialog.class, new app.di2.BaseClassInjector<>(this, app.base.BottomSheetFragment.class));
		registerInjector(app.projects.ui.EstimatorNavigationDialog.class, new app.di2.BaseClassInjector<>(this, app.base.BottomSheetFragment.class));
		registerInjector(app.projects.ui.MultiEstimatorChoiceDialog.class, new app.di2.BaseClassInjector<>(this, app.base.BaseBindingFragment.class));
		registerInjector(app.projects.ui.ProjectListFiltersFragment.class, new app.di2.BaseClassInjector<>(this, app.base.BottomSheetFragment.class));
		registerInjector(app.projects.ui.ProjectTypePickerDialog.class, new app.di2.BaseClassInjector<>(this, app.base.BottomSheetFragment.class));
		registerInjector(app.projects.ui.AddPhotoOptionsPickerDialog.class, new app.di2.BaseClassInjector<>(this, app.base.BottomSheetFragment.class));
		registerInjector(app.projects.ui.RenameFolderDialog.class, new app.di2.BaseClassInjector<>(this, app.base.BottomSheetFragment.class));
		registerInjector(app.projects.ui.MoveProjectsToFolderDialog.class, new app.di2.BaseClassInjector<>(this, app.base.BottomSheetFragment.class));
		// The activities in this run name com.solvodex.app.base.BaseActivity, whose own injector
		// is BaseViewInjector.
		registerInjector(com.solvodex.app.ar.ArRoomMeasurementsActivity.class, new app.di2.BaseClassInjector<>(this, com.solvodex.app.base.BaseActivity.class));
		registerInjector(com.solvodex.app.plan.AddObjectCategoryActivity.class, new app.di2.BaseClassInjector<>(this, com.solvodex.app.base.BaseActivity.class));
		registerInjector(com.solvodex.app.plan.AddObjectSpecificationsActivity.class, new app.di2.BaseClassInjector<>(this, com.solvodex.app.base.BaseActivity.class));
		registerInjector(com.solvodex.app.plan.PlanDetailsActivity.class, new app.di2.BaseClassInjector<>(this, com.solvodex.app.base.BaseActivity.class));
		registerInjector(com.solvodex.app.project.EditClientInformationActivity.class, new app.di2.BaseClassInjector<>(this, com.solvodex.app.base.BaseActivity.class));
		registerInjector(com.solvodex.app.project.FolderActivity.class, new app.di2.BaseClassInjector<>(this, com.solvodex.app.base.BaseActivity.class));
		registerInjector(com.solvodex.app.project.PhotoGalleryActivity.class, new app.di2.BaseClassInjector<>(this, com.solvodex.app.base.BaseActivity.class));
		registerInjector(com.solvodex.app.project.ProjectEditDimensionsActivity.class, new app.di2.BaseClassInjector<>(this, com.solvodex.app.base.BaseActivity.class));
		// RoomProjectDetailsActivity has its own injector class instead of BaseClassInjector. So
		// do ProductListProjectDetailsActivity, RoomProjectPhotoListActivity,
		// RoomProjectProductListActivity and ProjectImportActivity below.
		registerInjector(com.solvodex.app.project.RoomProjectDetailsActivity.class, new com.solvodex.app.project.RoomProjectDetailsActivityInjector(this));
		registerInjector(com.solvodex.app.project.RoomProjectPlanOptionsActivity.class, new app.di2.BaseClassInjector<>(this, com.solvodex.app.base.BaseActivity.class));
		registerInjector(com.solvodex.app.project.RoomProjectStatusActivity.class, new app.di2.BaseClassInjector<>(this, com.solvodex.app.base.BaseActivity.class));
		registerInjector(com.solvodex.app.project.ProductListProjectDetailsActivity.class, new com.solvodex.app.project.ProductListProjectDetailsActivityInjector(this));
		registerInjector(com.solvodex.app.project.RoomProjectPhotoListActivity.class, new com.solvodex.app.project.RoomProjectPhotoListActivityInjector(this));
		registerInjector(com.solvodex.app.project.RoomProjectProductListActivity.class, new com.solvodex.app.project.RoomProjectProductListActivityInjector(this));
		registerInjector(com.solvodex.app.ProjectImportActivity.class, new com.solvodex.app.ProjectImportActivityInjector(this));
		registerInjector(com.solvodex.app.project.estimators.EstimatorActivity.class, new app.di2.BaseClassInjector<>(this, com.solvodex.app.base.BaseActivity.class));
		registerInjector(DealerLocatorDetailsDialogFragment.class, new DealerLocatorDetailsDialogFragmentInjector(this));
		registerInjector(ProductConfiguratorFetcher.class, new ProductConfiguratorFetcherInjector(this));
		// Base-class and screen injectors that the injectors above and the screens reach through
		// getInjector/injectMembers.
		registerInjector(CachedDataSource.class, new CachedDataSourceInjector(this));
		registerInjector(BaseDataSource.class, new BaseDataSourceInjector(this));
		registerInjector(ProductEntriesLoadTask.class, new ProductEntriesLoadTaskInjector(this));
		registerInjector(ObservableSource.class, new ObservableSourceInjector(this));
		registerInjector(BaseLoader.class, new BaseLoaderInjector(this));
		registerInjector(BaseProvider.class, new BaseProviderInjector(this));
		// The pairing of base classes and injectors does not follow their names. BaseActivity uses
		// BaseViewInjector, BasePhotoActivity uses AppInjector and MainActivity uses
		// MainActivityInjector. BaseFragment uses SessionInjector, BaseBindingFragment uses
		// ResourceServiceInjector and BottomSheetFragment uses ProjectServiceInjector.
		registerInjector(BaseActivity.class, new BaseViewInjector(this));
		registerInjector(BasePhotoActivity.class, new AppInjector(this));
		registerInjector(MainActivity.class, new MainActivityInjector(this));
		registerInjector(BaseFragment.class, new SessionInjector(this));
		registerInjector(BaseBindingFragment.class, new ResourceServiceInjector(this));
		registerInjector(BottomSheetFragment.class, new ProjectServiceInjector(this));
		// The screens' injectors (their injectMembers(this) looks them up by class).
		registerInjector(DebugPanelActivity.class, new DebugPanelInjector(this));
		registerInjector(RegionSelectionActivity.class, new RegionSelectionInjector(this));
		registerInjector(RegionSettingsTarget.class, new ServiceInjector(this));
		registerInjector(AddProductToProjectDialog.class, new CommonComponentInjector(this));
		// The one BaseClassInjector in this screen block. ChoiceDialogFragment names
		// BottomSheetFragment, whose own registration is just above.
		registerInjector(com.solvodex.app.common.ChoiceDialogFragment.class, new app.di2.BaseClassInjector<>(this, app.base.BottomSheetFragment.class));
		// Product screens pair with injectors whose names point elsewhere. SubCategoryFragment
		// uses ConfigEventBusInjector, ProductTabFragment uses EstimatorEventBusInjector,
		// ProductDetailsFragment uses ItemEventBusInjector and ProductConfiguratorFragment uses
		// PlanModelEventBusInjector. NorlaRioActivity uses ProductFaqActivityInjector.
		registerInjector(SubCategoryFragment.class, new ConfigEventBusInjector(this));
		registerInjector(ProductTabFragment.class, new EstimatorEventBusInjector(this));
		registerInjector(ProductDetailsFragment.class, new ItemEventBusInjector(this));
		registerInjector(NorlaRioActivity.class, new ProductFaqActivityInjector(this));
		registerInjector(ProductConfiguratorFragment.class, new PlanModelEventBusInjector(this));
		registerInjector(ProductCertificationsActivity.class, new ProductCertificationsActivityInjector(this));
		registerInjector(ProductDescriptionActivity.class, new ProductDescriptionActivityInjector(this));
		registerInjector(ProductDetailsActivity.class, new ProductDetailsActivityInjector(this));
		registerInjector(ProductDownloadsActivity.class, new ProductDownloadsActivityInjector(this));
		registerInjector(ProductLearnMoreActivity.class, new ProductLearnMoreActivityInjector(this));
		registerInjector(ProductListFragment.class, new ProductListFragmentInjector(this));
		registerInjector(ProductSearchActivity.class, new ProductSearchActivityInjector(this));
		registerInjector(ProductSearchAddToProjectActivity.class, new ProductSearchAddToProjectActivityInjector(this));
		registerInjector(RecommendedProductsActivity.class, new RecommendedProductsActivityInjector(this));
		registerInjector(TextContainerActivity.class, new TextContainerActivityInjector(this));
		registerInjector(RoomConfigurationActivity.class, new RoomConfigurationActivityInjector(this));
		registerInjector(RoomConfigurationQuestionDetailsActivity.class, new RoomConfigurationQuestionDetailsActivityInjector(this));
		// Account screens are registered with objects named as presenters, each built with this
		// and placed in the injector role. AccountDetailsActivity goes with
		// AccountDetailsPresenter, LoginDialogFragment with HostPresenter and
		// DeleteAccountDialogFragment with ServicePresenter. registerInjector treats each of them
		// as the injector for its class.
		registerInjector(AccountDetailsActivity.class, new AccountDetailsPresenter(this));
		registerInjector(ForgotPasswordActivity.class, new ForgotPasswordPresenter(this));
		registerInjector(LoginDialogFragment.class, new HostPresenter(this));
		registerInjector(LoginActivity.class, new LoginPresenter(this));
		registerInjector(DeleteAccountDialogFragment.class, new ServicePresenter(this));
		registerInjector(SignUpActivity.class, new SignUpPresenter(this));
		// The dialog3 dialogs are paired one to one with objects named as event handlers, in the
		// same injector role. For example, ErrorDialog goes with CrashEventHandler and
		// ConfirmationDialog with TrackEventHandler.
		registerInjector(ErrorDialog.class, new CrashEventHandler(this));
		registerInjector(ButtonDialog.class, new DebugEventHandler(this));
		registerInjector(InfoDialog.class, new NavigationEventHandler(this));
		registerInjector(PickerDialogFragment.class, new PlaylistEventHandler(this));
		registerInjector(ChoicesDialog.class, new ReportEventHandler(this));
		registerInjector(LoadingDialogFragment.class, new ScreenEventHandler(this));
		registerInjector(ConfirmationDialog.class, new TrackEventHandler(this));
		registerInjector(ArRoomMeasurementsTutorialDialog.class, new BusPostHandler(this));
		// Written in full because the simple name ContentViewModel is imported from app.content2,
		// and that type is the key bound to ContentScreenFactory in the bindAll block. The two
		// types are handled by different mechanisms: that one by key lookup, this one by class
		// injection.
		registerInjector(app.content3.ContentViewModel.class, new ContentViewModelInjector(this));

	}

	/**
	 * Set to true by the first get() that reaches creation and never set back. Static fields
	 * initialise in source order when the class loads, before any call to get(), so placing it
	 * after the methods does no harm. Its only access is the compareAndSet inside the locked block
	 * of get().
	 */
	private static AtomicBoolean initializing = new AtomicBoolean(false);
	/**
	 * Private, so the only instance is the one get() creates.
	 */
	private InjectionScope(){

	}
}
