package productdetail;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.content.StringUtils;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import app.faq.FaqRepository;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.platform.LocalizationKey;
import app.product3.ProductData;
import com.annimon.stream.function.BiFunction;
import com.annimon.stream.function.Function;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import app.ui3.BulletsComponent;
import app.ui3.ComponentFactory;
import app.ui3.ImageTextControls;
import app.ui3.ImageTextView;
import util.Lists;
import util.UrlUtils;
import app.util.lazy.LazyValue;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;

import java.util.Collections;
import java.util.List;

/**
 * Loads a product by the id in the route arguments. It shows the joined short description text and
 * a bullet for each long-description block that is a URL.
 */
public class ProductDetailsPresenter extends ProductDetailsBasePresenter implements ArgumentsReceiver<Route> {

    private final Localizer appComponent;
    /**
     * Holds null until attachScreen runs, and the back button checks for null before using it.
     */
    private LazyValue<ProductDetailsScreen> screenRef = new LazyValue<ProductDetailsScreen>(null);
    private final FaqRepository productService;

    public ProductDetailsPresenter(final Localizer context, FaqRepository productService) {
        this.appComponent = context;
        this.productService = productService;
        setToolbar(ComponentFactory.createHeader(ComponentFactory.createHiddenText(context.translate(LocalizationKey.PRODUCT_DETAILS_PRODUCT_DESCRIPTION_SECTION_TITLE)), ComponentFactory.createBackButton(createCallback()), ComponentFactory.createHiddenImageButton(null)));
        setShortDescriptionValue(ComponentFactory.createVisibleText());
        // Starts hidden with no bullets. showBulletPoints makes it visible only when at least one
        // bullet is produced.
        setLongDescription(createDefaultDetails());
    }

	private ImageTextControls createDefaultDetails() {
		return BulletsComponent.builder().setBullets(Collections.<ImageTextView>emptyList()).setIsHidden(true).build();
	}

	@Override
    public void setNavigator(Route navigator) {
    }

    @Override
    public void validate(ProductDetailsScreen screen) {
        this.screenRef = new LazyValue<ProductDetailsScreen>(screen);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private TapAction createCallback() {
        return new ButtonCallback<ProductDetailsPresenter>(this) {
            @Override
            protected void onTap(ProductDetailsPresenter context) {
                ProductDetailsScreen productDetailsScreen = context.screenRef.get();
                // Tapping back before a screen is attached does nothing.
                if (productDetailsScreen == null) return;

                productDetailsScreen.onShow(NavigationLinks.emptyLink());
            }
        };
    }

    @Override
    public void setArguments(Route arguments) {
        String productId = ParamReader.getProductId(arguments);
        // Without a product id nothing is loaded, and the default empty content stays.
        if(productId != null) {
            loadProduct(productId);
        }
    }

    private void loadProduct(String productId) {
        productService.getProduct(productId).observe().subscribe(new ValidatedChildEvent<StateData<ProductData>, ProductDetailsPresenter>(getEventSource(), this) {
            @Override
            protected void handleValidWithParent(StateData<ProductData> stateData, ProductDetailsPresenter parentContext) {
                ProductData productData = stateData.getData();
                // Failed or unsuccessful states, and success with null data, leave the current
                // content unchanged.
                if (stateData.isSuccess() && productData != null) {
                    applyContent(parentContext, productData);
                }
            }
        });
    }

    private static void applyContent(ProductDetailsPresenter productDetailsPresenter, ProductData productData) {
        productDetailsPresenter.showProduct(productData);
    }

    private void showProduct(ProductData productData) {
        showDescription(productData.getShortDescriptionBlocks());
        showBulletPoints(productData.getLongDescriptionBlocks());
    }

    private void showBulletPoints(List<String> longDescriptionBlocks) {
        List<ImageTextView> bullets = Stream.of(Lists.toIterable(longDescriptionBlocks))
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String linkish) {
                        // Only blocks that are URLs become bullets. Other long-description text is
                        // dropped.
                        return UrlUtils.isUrl(linkish);
                    }
                })
                .map(new Function<String, ImageTextView>() {
                    @Override
                    public ImageTextView apply(String linkish) {
                        return ComponentFactory.createBulletItem(linkish);
                    }
                }).toList();
        ((BulletsComponent) getLongDescription()).setBullets(bullets);
        if (!bullets.isEmpty()) {
            ((BulletsComponent) getLongDescription()).setIsHidden(Boolean.FALSE);
        }
    }

    private void showDescription(List<String> shortDescriptionBlocks) {
        Optional<String> shortDescription = Stream.of(Lists.toIterable(shortDescriptionBlocks))
                .reduce(new BiFunction<String, String, String>() {
                    @Override
                    public String apply(String s, String inner) {
                        // Joins blocks with newlines, so ["A", "B", "C"] gives "A\nB\nC". With no
                        // blocks the reduce is empty and "" is used before HTML is stripped.
                        return s.concat("\n" + inner);
                    }
                });
        ComponentFactory.setTextValue(StringUtils.stripHtml(shortDescription.isPresent() ? shortDescription.get() : ""), getShortDescription());
    }
}
