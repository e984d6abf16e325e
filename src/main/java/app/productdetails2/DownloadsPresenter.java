/*
 * Drives a product's downloads screen. The constructor fills the inherited property store with a
 * toolbar, an unchecked loading toggle, a hidden empty section list and a footer showing the
 * empty-downloads message. setArguments reads the product id from the route and subscribes to the
 * repository's downloads stream on the given event sink. Each result comes back through
 * dispatchResult to handleResult, which either builds titled sections of document links or shows
 * the empty or error text in the footer. Link taps and the back button reach the navigator that
 * validate stores, and do nothing until it is set.
 */
package app.productdetails2;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;

import app.content.EventSink;

import app.events3.PairConsumer;
import app.events3.StateData;

import app.form.ImageLabelActionViewImpl;

import app.localization2.Localizer;

import app.navigation.NavigationLinks;
import app.navigation.ParamReader;

import app.platform.LocalizationKey;

import app.product.download.ProductDownloadFileInfo;
import app.product.download.ProductDownloadSource;
import app.product.download.ProductDownloads;

import app.ui.icon.Icon;

import app.ui3.ComponentFactory;

import app.util.lazy.LazyValue;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;

import filter.ActivePredicate;

import net.soltezo.Route;

import app.faq.FaqRepository;

import viewmodel2.ArgumentsReceiver;

import app.action.ButtonCallback;
import app.action.TapAction;

import com.annimon.stream.Stream;

import util.Lists;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class DownloadsPresenter extends DownloadsScreenBase implements ArgumentsReceiver<Route> {
  private final Localizer strings;
  private final FaqRepository downloadsRepository;
  private final EventSink scheduler;
  private final AnalyticsTracker tracker;

  /**
   * Holds null until validate supplies the navigator, so the tap and back handlers check for null
   * and do nothing before then.
   */
  private LazyValue<DocumentNavigator> viewRef = new LazyValue<>(null);
  /**
   * Set by setArguments; while it is null, nothing is loaded and document taps are ignored.
   */
  private String productId;

  public DownloadsPresenter(Localizer strings, FaqRepository downloadsRepository, EventSink scheduler, AnalyticsTracker tracker) {
    this.strings = strings;
    this.downloadsRepository = downloadsRepository;
    this.scheduler = scheduler;
    this.tracker = tracker;

    // The toolbar holds the translated title, a back button wired to createNavigateAction, and an
    // image button created with null.
    setToolbar(ComponentFactory.createHeader(
            ComponentFactory.createHiddenText(strings.translate(LocalizationKey.PRODUCT_DETAILS_DOWNLOADS_TITLE)),
            ComponentFactory.createBackButton(createNavigateAction()),
            ComponentFactory.createHiddenImageButton(null)
    ));

    // Stored under the loading property; it starts unchecked and handleResult checks it once any
    // result arrives.
    setContent(ComponentFactory.createToggleRow(false));

    // The list starts hidden with no sections; showSections replaces the sections and unhides it.
    setSectionList(SectionListModelImpl.builder()
            .setHidden(Boolean.TRUE)
            .setSections(Collections.<SectionModel>emptyList())
            .build());

    // The footer starts with the empty-downloads text and icon; later results relabel it, show it
    // or hide it.
    setFooter(ComponentFactory.createIconItem(strings.translate(LocalizationKey.PRODUCT_DETAILS_DOWNLOADS_EMPTY), Icon.ICN_NO_PRODUCT, true));
  }

  /**
   * Does nothing with this route; loading is driven by the route passed to setArguments.
   */
  @Override
  public void setNavigator(Route arg) {
  }

  @Override
  public boolean onBackPressed() {
    return false;
  }

  /**
   * Runs for every state the subscription delivers. A failed state relabels the footer with the
   * error text and unhides it. On either outcome the loading toggle is checked afterwards, so it
   * stays checked from the first result on.
   */
  private void handleResult(StateData<ProductDownloadSource> arg) {
    if (arg.isSuccess()) {
      showResults(arg);
    } else {
      ((ImageLabelActionViewImpl) getFooter()).getWrapper()
              .setIsHidden(false)
              .setLabel(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.PRODUCT_DETAILS_DOWNLOADS_ERROR)))
              .commit();
    }
    ComponentFactory.setToggleChecked(getContent(), true);
  }

  /**
   * Needs both a navigator and a product id; without either it returns before tracking, so no
   * analytics event is sent for a document that is not opened.
   */
  private void onDocumentTapped(String url) {
    DocumentNavigator view = viewRef.get();
    if (view == null) {
      return;
    }

    if (productId == null) {
      return;
    }

    // The event is tracked before navigation, using the product id and the URL that buildSection
    // already normalized.
    tracker.trackEvent(AnalyticsEvents.downloadDocument(productId, url));

    view.navigateToDocument(url);
  }

  /**
   * Called only when hasAnyDocuments is true. Sections are added in a fixed order: articles,
   * brochures, datasheets, handbooks, warranties. A category with no files gets no section, so
   * data with only brochures and warranties yields two sections. The list is then shown and the
   * footer hidden, so the constructor's empty message no longer appears.
   */
  private void showSections(ProductDownloads downloads) {
    List<SectionModel> sections = new ArrayList<>();

    addSection(sections, strings.translate(LocalizationKey.PRODUCT_DETAILS_DOWNLOADS_ARTICLES_SECTION_TITLE), downloads.getArticles());
    addSection(sections, strings.translate(LocalizationKey.PRODUCT_DETAILS_DOWNLOADS_BROCHURES_SECTION_TITLE), downloads.getBrochures());
    addSection(sections, strings.translate(LocalizationKey.PRODUCT_DETAILS_DOWNLOADS_DATASHEETS_SECTION_TITLE), downloads.getDatasheets());
    addSection(sections, strings.translate(LocalizationKey.PRODUCT_DETAILS_DOWNLOADS_HANDBOOKS_SECTION_TITLE), downloads.getHandbooks());
    addSection(sections, strings.translate(LocalizationKey.PRODUCT_DETAILS_DOWNLOADS_WARRANTIES_SECTION_TITLE), downloads.getWarranties());

    ((SectionListModelImpl) getSectionList()).newEditor()
            .setSections(sections)
            .setHidden(false)
            .apply();
    ((ImageLabelActionViewImpl) getFooter()).getWrapper().setIsHidden(true).commit();
  }

  /**
   * Uppercases the translated title, so a title of Brochures becomes BROCHURES; a list that
   * Lists.isNotEmpty rejects adds nothing.
   */
  private void addSection(List<SectionModel> sections, String title, List<ProductDownloadFileInfo> infos) {
    if (Lists.isNotEmpty(infos)) {
      sections.add(buildSection(title.toUpperCase(), infos));
    }
  }

  /**
   * True when at least one of the five categories passes Lists.isNotEmpty. showResults relies on
   * this to choose between sections and the empty message; without it, showSections would show an
   * empty list and hide the footer.
   */
  private boolean hasAnyDocuments(ProductDownloads downloads) {
    List<List<ProductDownloadFileInfo>> downLoadsList = Arrays.asList(
            downloads.getArticles(),
            downloads.getBrochures(),
            downloads.getDatasheets(),
            downloads.getHandbooks(),
            downloads.getWarranties());

    return Stream.of(downLoadsList).anyMatch(new Predicate<List<ProductDownloadFileInfo>>() {
      @Override
      public boolean test(List<ProductDownloadFileInfo> productDownloadFileInfos) {
        return Lists.isNotEmpty(productDownloadFileInfos);
      }
    });
  }

  /**
   * Each link gets its own callback bound to this presenter; on tap it hands that presenter and
   * the captured URL to dispatchTap, which reaches onDocumentTapped.
   */
  private TapAction newTapAction(final String url) {
    return new ButtonCallback<DownloadsPresenter>(this) {
      @Override
      protected void onTap(DownloadsPresenter view) {
        dispatchTap(view, url);
      }
    };
  }

  /**
   * Turns each file info into a link item, keeping the input order. The item's title is the
   * normalized file name and its tap action carries the normalized URL.
   */
  private SectionModel buildSection(String title, List<ProductDownloadFileInfo> fileInfos) {
    return SectionModelImpl.builder()
            .setTitle(ComponentFactory.createHiddenText(title))
            .setItems(Stream.of(fileInfos).map(new Function<ProductDownloadFileInfo, LinkItemModel>() {
              @Override
              public LinkItemModel apply(ProductDownloadFileInfo productDownloadFileInfo) {
                return LinkItemModelImpl.builder()
                        .setTitle(ComponentFactory.createHiddenText(UrlUtils.normalize(productDownloadFileInfo.getFileName())))
                        .setTapAction(newTapAction(UrlUtils.normalize(productDownloadFileInfo.getUrl())))
                        .build();
              }
            }).toList())
            .build();
  }

  /**
   * Back button handler: it reads the navigator from the presenter handed to onTap and, if one is
   * set, passes it an empty navigation link through onShow.
   */
  private TapAction createNavigateAction() {
    return new ButtonCallback<DownloadsPresenter>(this) {
      @Override
      protected void onTap(DownloadsPresenter arg) {
        DocumentNavigator view = arg.viewRef.get();
        if (view == null) {
          return;
        }

        view.onShow(NavigationLinks.emptyLink());
      }
    };
  }

  /**
   * The route arguments start loading; if no product id can be read, no subscription is made and
   * the screen keeps its constructor state.
   */
  @Override
  public void setArguments(Route properties) {
    productId = ParamReader.getProductId(properties);

    if (productId == null) {
      return;
    }

    loadDocuments(productId);
  }

  /**
   * Subscribes to the repository stream filtered by ActivePredicate and observed on the event
   * sink. The subscription is parented to getEvents(), the screen store's subscription group. Each
   * result arrives with the presenter as its second argument and goes through the static
   * dispatchResult.
   */
  private void loadDocuments(String productId) {
    downloadsRepository.getDownloads(productId).observe()
            .filter(new ActivePredicate())
            .observeOn(scheduler)
            .subscribeWithParent(getEvents(), this, new PairConsumer<StateData<ProductDownloadSource>, DownloadsPresenter>() {
              @Override
              public void accept(StateData<ProductDownloadSource> data, DownloadsPresenter obj) {
                dispatchResult(obj, data);
              }
            });
  }

  /**
   * Sections are used only when the data, its downloads and at least one document are all present.
   * Null data, null downloads, or five empty lists instead put the empty text in the footer and
   * unhide it.
   */
  private void showResults(StateData<ProductDownloadSource> arg) {
    ProductDownloadSource result = arg.getData();
    ProductDownloads downloads = result == null ? null : result.getDownloads();

    if (downloads != null && hasAnyDocuments(downloads)) {
      showSections(downloads);
    } else {
      ((ImageLabelActionViewImpl) getFooter()).getWrapper().setIsHidden(false).setLabel(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.PRODUCT_DETAILS_DOWNLOADS_EMPTY))).commit();
    }
  }

  /**
   * Replaces the navigator holder, so from now on taps and the back button reach this view.
   */
  @Override
  public void validate(DocumentNavigator view) {
    viewRef = new LazyValue<>(view);
  }

  /**
   * These static entry points let the subscription and tap callbacks reach the private handlers
   * through the presenter instance they receive.
   */
  static void dispatchResult(DownloadsPresenter downloadsPresenter, StateData<ProductDownloadSource> arg) {
    downloadsPresenter.handleResult(arg);
  }

  static void dispatchTap(DownloadsPresenter downloadsPresenter, String url) {
    downloadsPresenter.onDocumentTapped(url);
  }
}
