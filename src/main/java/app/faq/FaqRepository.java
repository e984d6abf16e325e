package app.faq;

import app.catalog2.RoomConfiguratorFetcher;
import app.catalog2.CategoryListFetcher;
import app.catalog2.CategoryLookup;
import app.catalog2.CategoryProductsFetcher;
import app.catalog2.MultiCategoryProducts;
import app.catalog2.ProductFaqFetcher;
import app.catalog2.ProductConfiguratorFetcher;
import app.catalog2.ProductDownloadsFetcher;
import app.catalog2.ProductFetcher;
import app.catalog2.ProductSearch;
import app.content.ContentListSource;
import app.content3.ContentViewModel;
import app.content4.ContentLoader;
import app.data.provider.ProductsProvider;
import app.data.provider.SummaryProvider;
import app.datasource.DataSource;
import app.estimate.Estimate;
import app.di2.ServiceRegistry;
import app.floorplan3.RoomType;
import app.floorplan4.FloorPlanElementType;
import app.floorplan4.PlanAttributes;
import app.product.configurator.ProductVariantsWithType;
import app.product.download.ProductDownloadSource;
import app.promotion.PromotionalContent;
import app.product3.Category;
import app.product3.CategoryList;
import app.product3.Product;
import app.product3.ProductData;
import app.product3.ProductTypeInfo;
import app.products.ProductFaqList;
import app.project3.FolderList;
import app.project3.FolderLoader;
import app.project3.ProjectFolderTree;
import app.project3.ProjectListLoader;
import app.project3.ProjectLoader;
import app.projects2.PlanLoader;
import app.projects2.ProjectPlanListLoader;
import app.search.ProductSearchResult;
import brinorex.AbstractResponse;
import app.user.CachedUserRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The registry of the app's data sources: catalogue data (categories, products, variants, FAQs,
 * downloads, search) fetched from the backend and cached on disk, and the locally stored projects,
 * folders and plans. Each source is made once per id and filled by its injector, so every screen
 * that asks for the same data shares one source and sees its refreshes.
 */
public class FaqRepository {

    private final ServiceRegistry registry;
    private final Map<String, Object> sources = new HashMap<>();

    public FaqRepository(ServiceRegistry registry) {
        this.registry = registry;
    }

    private interface Factory<T> {
        T create();
    }

    /** The source stored under the key, made and injected on first use. */
    @SuppressWarnings("unchecked")
    private synchronized <T> T shared(String key, Factory<T> factory) {
        Object source = sources.get(key);
        if (source == null) {
            source = inject(factory.create());
            sources.put(key, source);
        }
        return (T) source;
    }

    private <T> T inject(T source) {
        registry.injectMembers(source);
        return source;
    }

    // ---- catalogue ----

    public DataSource<CategoryList> getCategoryListSource() {
        return shared("categories", CategoryListFetcher::new);
    }

    public DataSource<Category> getCategory(final String categoryId) {
        return shared("category/" + categoryId, () -> new CategoryLookup(categoryId));
    }

    public DataSource<Product> getCategoryProductsSource(final String categoryId) {
        return shared("categoryProducts/" + categoryId, () -> new CategoryProductsFetcher(categoryId));
    }

    /** The products of each category, in the order of the ids. */
    public DataSource<List<Product>> getProducts(List<String> categoryIds) {
        return inject(new MultiCategoryProducts(categoryIds, this));
    }

    public DataSource<ProductData> getProduct(final String productId) {
        return shared("product/" + productId, () -> new ProductFetcher(productId));
    }

    public DataSource<ProductVariantsWithType> getVariants(final String productId, final ProductTypeInfo productType) {
        return shared("variants/" + productId + "/" + productType.getUrl(), () -> new ProductConfiguratorFetcher(productId, productType));
    }

    public DataSource<ProductVariantsWithType> getVariants(final String productId, final String productType) {
        return shared("variants/" + productId + "/" + productType, () -> new ProductConfiguratorFetcher(productId, productType));
    }

    public DataSource<ProductFaqList> requestFaqs(final String productId) {
        return shared("faq/" + productId, () -> new ProductFaqFetcher(productId));
    }

    public DataSource<ProductDownloadSource> getDownloads(final String productId) {
        return shared("downloads/" + productId, () -> new ProductDownloadsFetcher(productId));
    }

    /** The room configurator's questions (steps and choices), shared by its screens. */
    public DataSource<AbstractResponse> getRoomConfigurator() {
        return shared("brinoRex", RoomConfiguratorFetcher::new);
    }

    /** The promotional carousel's content, read from the remote configuration. */
    public ContentListSource<List<PromotionalContent>> getContentListSource() {
        return shared("content", ContentViewModel::new);
    }

    /** A new search for each query; searches are not shared. */
    public DataSource<ProductSearchResult> searchProducts(String query) {
        return inject(new ProductSearch(query));
    }

    // ---- local projects ----

    /** A new loader each call, so each caller reads the project's file as it is when it subscribes. */
    public ProjectLoader getProject(final String projectId) {
        return inject(new ProjectLoader(projectId));
    }

    public ProjectListLoader getProjects() {
        return shared("projects", ProjectListLoader::new);
    }

    public FolderList getFolders() {
        return shared("folders", FolderList::new);
    }

    public FolderLoader getFolder(final String folderId) {
        return shared("folder/" + folderId, () -> new FolderLoader(folderId));
    }

    /** The projects and folders as a tree; includeFlagged keeps the projects flagged for removal. */
    public ProjectFolderTree getProjectsAndFolders(final boolean includeFlagged) {
        return shared("tree/" + includeFlagged, () -> new ProjectFolderTree(includeFlagged));
    }

    /** One plan of a project, read from its file. */
    public PlanLoader loadPlan(final String planId, final String projectId) {
        return shared("plan/" + projectId + "/" + planId, () -> new PlanLoader(projectId, planId));
    }

    public ProjectPlanListLoader getPlans(final String projectId) {
        return shared("plans/" + projectId, () -> new ProjectPlanListLoader(projectId));
    }

    /** The legacy question flow of the estimate's estimator, resumed at the token's page; a new loader each call. */
    public ContentLoader loadQuestionFlow(final Estimate estimate, final String estimatorToken) {
        return inject(new ContentLoader(estimate, estimatorToken));
    }

    // ---- plan objects ----

    /** The model of one object type offered in the room type, for the plan's attributes. */
    public ProductsProvider requestObjectModel(FloorPlanElementType.ObjectType type, RoomType roomType, PlanAttributes attributes) {
        return inject(new ProductsProvider(type, roomType, attributes));
    }

    /** All object types offered in the room type, for the plan's attributes. */
    public SummaryProvider requestRoomTypeObjects(RoomType roomType, PlanAttributes attributes) {
        return inject(new SummaryProvider(roomType, attributes));
    }

    // ---- user ----

    /** The signed-in user's details for the email, kept in a file. */
    public CachedUserRequest getSession(final String email) {
        return shared("session/" + email, () -> new CachedUserRequest(email));
    }
}
