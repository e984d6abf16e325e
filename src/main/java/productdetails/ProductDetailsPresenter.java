/*
 * Drives the product details screen. The constructor fills in the toolbar and five navigation
 * rows, and setArguments takes a product id from the route and subscribes to the FaqRepository
 * product stream. Each successful, non-null result is stored and used to hide the rows whose
 * sections have no content. Row taps run ButtonCallback objects that reach a private show method
 * through static helpers. The show method checks the state it needs, logs an analytics event and
 * asks the view to navigate. It returns early while productId, details or the view is still null.
 */
package productdetails;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;

import app.localization2.Localizer;

import app.navigation.NavigationLinks;
import app.navigation.ParamReader;

import app.platform.LocalizationKey;

import app.product.model.ProductCertificationGroupEntry;

import app.product3.ProductData;

import app.productdetails3.RowViewModel;
import app.productdetails3.RowViewModelImpl;

import app.ui.icon.Icon;

import app.ui3.ComponentFactory;

import app.util.lazy.LazyValue;

import com.annimon.stream.function.BiFunction;
import com.annimon.stream.function.Predicate;

import app.action.ButtonCallback;
import app.action.TapAction;

import net.soltezo.Route;

import util.Lists;
import util.UrlUtils;

import app.faq.FaqRepository;

import viewmodel2.ArgumentsReceiver;

import app.events3.StateData;
import app.events3.ValidatedChildEvent;

import java.util.List;

public class ProductDetailsPresenter extends BaseProductDetailsViewModel  implements ArgumentsReceiver<Route> {

  private final Localizer resources;
  private final FaqRepository fetcher;
  private final AnalyticsTracker analytics;

  /**
   * Set only from a route that yields a non-null id; the tap handlers need it before they log or
   * navigate.
   */
  private String productId;
  /**
   * Latest successful product data; until the first load delivers it, the function, installation
   * and maintenance taps do nothing.
   */
  private ProductData details;
  /**
   * Wraps null until validate replaces it, so every reader checks the result of get() for null
   * before using the view.
   */
  private LazyValue<ProductDetailsView> viewRef = new LazyValue<>(null);

  public ProductDetailsPresenter(Localizer resources, FaqRepository fetcher, AnalyticsTracker analytics) {
    this.resources = resources;
    this.fetcher = fetcher;
    this.analytics = analytics;

    // The toolbar pairs the translated learn-mode title with a back button that runs
    // createLearnModeAction; its third component is a hidden image button built with null.
    setToolbar(ComponentFactory.createHeader(
      ComponentFactory.createHiddenText(resources.translate(LocalizationKey.PRODUCT_DETAILS_LEARN_MODE_SECTION_TITLE)),
      ComponentFactory.createBackButton(createLearnModeAction()),
      ComponentFactory.createHiddenImageButton(null)));

    initRows();
  }

  @Override
  public void setArguments(Route route) {
    String productId = ParamReader.getProductId(route);

    // A route without an id keeps any earlier productId and starts no load.
    if (productId == null) {
      return;
    }

    this.productId = productId;
    loadDetails(productId);
  }

  @Override
  public void setNavigator(Route link) {
    // empty
  }

  @Override
  public boolean onBackPressed() {
    return false;
  }

  @Override
  public void validate(ProductDetailsView view) {
    viewRef = new LazyValue<>(view);
  }

  private void loadDetails(String productId) {
    fetcher.getProduct(productId)
      .observe()
      .subscribe(new ValidatedChildEvent<StateData<ProductData>, ProductDetailsPresenter>(getEvents(), this) {

        @Override
        protected void handleValidWithParent(StateData<ProductData> details, ProductDetailsPresenter parent) {
          ProductData productData = details.getData();
          // Failed states and successes without data are ignored, so the rows and details stay as
          // they were.
          if (!details.isSuccess() || productData == null) {
            return;
          }

          applyDetailsTo(parent, productData);
        }
      });
  }

  /**
   * Each hidden flag comes from a helper that returns true when the section is empty. For example,
   * a function list holding only empty strings hides the function row, while one non-empty entry
   * shows it; the product description row is always shown. The casts require every stored row to
   * be a RowViewModelImpl, so a different RowViewModel passed to a public setter would throw
   * ClassCastException here.
   */
  private void updateRowVisibilities(ProductData details) {
    ((RowViewModelImpl) getProductDescriptionRowViewModel()).setHidden(false);
    ((RowViewModelImpl) getFunctionRowViewModel()).setHidden(hasAnyValue(details.getFunction()));
    ((RowViewModelImpl) getInstallationRowViewModel()).setHidden(hasAnyValue(details.getInstallation()));
    ((RowViewModelImpl) getMaintenanceRowViewModel()).setHidden(hasAnyValue(details.getMaintenance()));
    ((RowViewModelImpl) getCertificationsRowViewModel()).setHidden(hasCertifications(details.getCertificationGroups()));
  }

  private void applyDetails(ProductData details) {
    this.details = details;
    updateRowVisibilities(details);
  }

  private void initRows() {
    setProductDescriptionRowViewModel(createRow(
      Icon.ICN_PRODUCT_DESCRIPTION,
      resources.translate(LocalizationKey.PRODUCT_DETAILS_PRODUCT_DESCRIPTION_SECTION_TITLE),
      createProductDescriptionAction()));
    setFunctionRowViewModel(createRow(
      Icon.ICN_FUNCTION,
      resources.translate(LocalizationKey.PRODUCT_DETAILS_FUNCTION),
      createFunctionAction()));
    setInstallationRowViewModel(createRow(
      Icon.ICN_INSTALLATION,
      resources.translate(LocalizationKey.PRODUCT_DETAILS_INSTALLATION),
      createInstallationAction()));
    setMaintenanceRowViewModel(createRow(
      Icon.ICN_MAINTENANCE,
      resources.translate(LocalizationKey.PRODUCT_DETAILS_MAINTENANCE),
      createMaintenanceAction()));
    setCertificationsRowViewModel(createRow(
      Icon.ICN_CERTIFICATION,
      resources.translate(LocalizationKey.PRODUCT_DETAILS_CERTIFICATION),
      createCertificationAction()));
  }

  /**
   * Every row gets a hidden-style icon, a title and a trailing chevron plus its tap action, and
   * starts with hidden set to false until data arrives.
   */
  private RowViewModel createRow(Icon icon, String text, TapAction tapAction) {
    return RowViewModelImpl.newBuilder()
      .withIcon(ComponentFactory.createHiddenIcon(icon))
      .withTitle(ComponentFactory.createHiddenText(text))
      .withNext(ComponentFactory.createHiddenIcon(Icon.ICN_CHEVRON_RIGHT))
      .withTap(tapAction)
      .withHidden(false)
      .build();
  }

  static void applyDetailsTo(ProductDetailsPresenter presenter, ProductData details) {
    presenter.applyDetails(details);
  }

  private void sendDocument(Route route) {
    ProductDetailsView view = viewRef.get();
    if (view == null) {
      return;
    }

    view.showDocument(route);
  }

  private void showProductDescription() {
    ProductDetailsView view = viewRef.get();
    if (view == null || productId == null) {
      return;
    }

    analytics.trackEvent(AnalyticsEvents.openLearnMoreSection(productId, "productDescription"));
    view.showProductDescription(NavigationLinks.productDescriptionLink(productId));
  }

  private void showCertificates() {
    ProductDetailsView view = viewRef.get();
    if (view == null || productId == null) {
      return;
    }

    analytics.trackEvent(AnalyticsEvents.openLearnMoreSection(productId, "certificates"));
    view.showCertificates(NavigationLinks.certificationsLink(productId));
  }

  private void showFunctionSection() {
    // Needs loaded details and an id; the view is checked later in sendDocument, so the analytics
    // event is logged even when no view is attached.
    if (details == null || productId == null) {
      return;
    }

    analytics.trackEvent(AnalyticsEvents.openLearnMoreSection(productId, "function"));
    showSectionText(
      details.getFunction(),
      resources.translate(LocalizationKey.PRODUCT_DETAILS_FUNCTION),
      ScreenName.PRODUCT_DETAILS_FUNCTION);
  }

  private void showInstallation() {
    if (details == null || productId == null) {
      return;
    }

    analytics.trackEvent(AnalyticsEvents.openLearnMoreSection(productId, "installation"));
    showSectionText(
      details.getInstallation(),
      resources.translate(LocalizationKey.PRODUCT_DETAILS_INSTALLATION),
      ScreenName.PRODUCT_DETAILS_INSTALLATION);
  }

  private void showMaintenance() {
    if (details == null || productId == null) {
      return;
    }

    analytics.trackEvent(AnalyticsEvents.openLearnMoreSection(productId, "maintenance"));
    showSectionText(
      details.getMaintenance(),
      resources.translate(LocalizationKey.PRODUCT_DETAILS_MAINTENANCE),
      ScreenName.PRODUCT_DETAILS_MAINTENANCE);
  }

  /**
   * Nothing is sent unless UrlUtils.isNotEmpty accepts the joined text, which is null for an empty
   * list. The translated title and the ScreenName's enum name go into the text container link.
   */
  private void showSectionText(List<String> paragraphs, String name, ScreenName screenName) {
    String joined = joinParagraphs(paragraphs);
    if (UrlUtils.isNotEmpty(joined)) {
      sendDocument(NavigationLinks.textContainerLink(name, joined, screenName.name()));
    }
  }

  /**
   * Folds the paragraphs left to right with a blank line between each pair. For example, ["A",
   * "B", "C"] becomes "A\n\nB\n\nC", a single entry comes back unchanged, and an empty stream
   * gives null. The list first passes through Lists.nullToEmpty.
   */
  private String joinParagraphs(List<String> paragraphs) {
    Optional<String> all = Stream.of(Lists.nullToEmpty(paragraphs))
      .reduce(new BiFunction<String, String, String>() {
        @Override
        public String apply(String first, String second) {
          return first.concat("\n\n" + second);
        }
      });

    if (all.isPresent()) {
      return all.get();
    }

    return null;
  }

  // True when no entry is non-empty; used as the row's hidden flag.
  private boolean hasAnyValue(List<String> values) {
    // Negating findFirst().isPresent() yields false once any entry passes UrlUtils.isNotEmpty, so
    // one filled paragraph is enough to show the row.
    return !Stream.of(Lists.nullToEmpty(values))
      .filter(new Predicate<String>() {
        @Override
        public boolean test(String value) {
          return UrlUtils.isNotEmpty(value);
        }
      })
      .findFirst().isPresent();
  }

  // True when no group holds any certification; used as the row's hidden flag.
  private boolean hasCertifications(List<ProductCertificationGroupEntry> certifications) {
    return !Stream.of(Lists.nullToEmpty(certifications))
      .filter(new Predicate<ProductCertificationGroupEntry>() {
        @Override
        public boolean test(ProductCertificationGroupEntry entry) {
          // A group counts only when its certification list has at least one element.
          return !entry.getCertifications().isEmpty();
        }
      })
      .findFirst().isPresent();
  }

  /**
   * Reads the view through getView on the passed presenter and, when one is set, calls onShow with
   * NavigationLinks.emptyLink(); before validate, the tap does nothing.
   */
  private TapAction createLearnModeAction() {
    return new ButtonCallback<ProductDetailsPresenter>(this) {
      @Override
      protected void onTap(ProductDetailsPresenter parent) {
        ProductDetailsView productDetailsView = getView(parent).get();

        if (productDetailsView == null) {
          return;
        }

        productDetailsView.onShow(NavigationLinks.emptyLink());
      }
    };
  }

  /**
   * Each create*Action method wraps one static open* helper in a ButtonCallback built with this
   * presenter, which onTap receives back as its parameter.
   */
  private TapAction createProductDescriptionAction() {
    return new ButtonCallback<ProductDetailsPresenter>(this) {
      @Override protected void onTap(ProductDetailsPresenter presenter) {
        openProductDescription(presenter);
      }
    };
  }

  private TapAction createFunctionAction() {
    return new ButtonCallback<ProductDetailsPresenter>(this) {
      @Override protected void onTap(ProductDetailsPresenter presenter) {
        openFunction(presenter);
      }
    };
  }

  private TapAction createInstallationAction() {
    return new ButtonCallback<ProductDetailsPresenter>(this) {
      @Override protected void onTap(ProductDetailsPresenter presenter) {
        openInstallation(presenter);
      }
    };
  }

  private TapAction createMaintenanceAction() {
    return new ButtonCallback<ProductDetailsPresenter>(this) {
      @Override protected void onTap(ProductDetailsPresenter presenter) {
        openMaintenance(presenter);
      }
    };
  }

  private TapAction createCertificationAction() {
    return new ButtonCallback<ProductDetailsPresenter>(this) {
      @Override protected void onTap(ProductDetailsPresenter presenter) {
        openCertificates(presenter);
      }
    };
  }

  /**
   * These static helpers only forward to the matching private show method on the presenter they
   * are given.
   */
  static void openProductDescription(ProductDetailsPresenter presenter) {
    presenter.showProductDescription();
  }

  static void openFunction(ProductDetailsPresenter presenter) {
    presenter.showFunctionSection();
  }

  static void openInstallation(ProductDetailsPresenter presenter) {
    presenter.showInstallation();
  }

  static void openMaintenance(ProductDetailsPresenter presenter) {
    presenter.showMaintenance();
  }

  static void openCertificates(ProductDetailsPresenter presenter) {
    presenter.showCertificates();
  }

  /**
   * Returns the wrapper itself, so a later get() sees whichever view validate installed last.
   */
  static LazyValue<ProductDetailsView> getView(ProductDetailsPresenter presenter) {
    return presenter.viewRef;
  }
}
