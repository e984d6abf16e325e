/*
 * Drives the product details screen in two steps. setArguments stores the product id and fills the
 * view model with empty sections, with the rows hidden. Later, bindProductDetails fills those
 * sections from a ProductData and reveals the rows. Tap callbacks built here call private
 * handlers, which log an analytics event and forward to the ProductDetailsView given through
 * setView. Most handlers do nothing unless both productId and view are set. bindProductDetails
 * casts the stored sections to the concrete types created in bindSections, so it must run after
 * setArguments.
 */
package app.productdetails3;

import app.accessory.Accessory;
import app.accessory.AccessoryItem;
import app.accessory.AccessorySection;
import app.accessory.AccessorySectionItem;
import app.action.ButtonCallback;
import app.action.TapAction;
import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.content.StringUtils;
import app.content.UrlBuilder;
import app.button.ButtonControl;
import app.form.RangeFieldContract;
import app.form.RangeFieldModel;
import com.annimon.stream.function.Function;
import app.localization2.Localizer;
import app.platform.LocalizationKey;
import app.product.model.AccessoryRecord;
import app.product.model.PlaylistInfo;
import app.product.model.ProductImageData;
import app.product.model.ProductVideoEntry;
import app.product.model.RelatedProductInfo;
import app.product2.ProductSorter;
import app.product3.ProductData;
import app.products2.ProductItem;
import app.products2.ProductItemModel;
import app.products2.RelatedProductsList;
import app.products2.RelatedProductsModel;
import com.annimon.stream.Stream;
import app.text2.TextItem;
import app.ui.carousel.CarouselItem;
import app.ui.carousel.CarouselItemModel;
import app.ui.carousel.CarouselSection;
import app.ui.carousel.CarouselSectionModel;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import util.Lists;
import util.UrlUtils;
import viewmodel2.ArgumentsReceiver;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class ProductDetailsPresenter extends ProductDetailsViewModel implements ArgumentsReceiver<String> {

  /**
   * Navigation targets that the presenter forwards taps to; they are only called while a view is
   * set.
   */
  interface ProductDetailsView {

    void renameAccessory(String productId, String productName);

    void changeAccessory(String productId, String productName);

    void showDownloads(String productId);

    void show360View(String productId, String urls);

    void showFaq(String productId);

    void showLearnMore(String productId);

    void playVideoUrl(String videoUrl );

    void openRelatedProduct(String productId, String title);

  }

  private final Localizer resources;

  /**
   * Set through setView and may stay null; every handler that uses it checks for null first.
   */
  private ProductDetailsView view;

  private final AnalyticsTracker analytics;

  /**
   * Null until setArguments runs; until then, the handlers that check it do nothing.
   */
  private String productId;

  ProductDetailsPresenter(Localizer resources, AnalyticsTracker analytics) {
    this.resources = resources;
    this.analytics = analytics;
  }

  /**
   * Writes all sections in one builder chain ending with build. The downloads, learn-more and FAQ
   * rows start hidden through createRowViewModel. Images start as an empty list until bindImages
   * replaces them.
   */
  private void bindSections() {
    builder().setPageControl(createPageControl())
        .setImages(createEmptyImages())
        .setVideosSection(createVideosSection())
        .setDownloadsSection(createRowViewModel(Icon.ICN_DOWNLOADS, resources.translate(LocalizationKey.PRODUCT_DETAILS_DOWNLOADS),
            createDownloadsAction()))
        .setLearnMoreSection(createRowViewModel(Icon.ICN_LEARN_MORE, resources.translate(LocalizationKey.PRODUCT_DETAILS_LEARN_MODE_SECTION_TITLE),
            createLearnMoreAction()))
        .setFaqSection(createRowViewModel(Icon.ICN_FAQ, resources.translate(LocalizationKey.PRODUCT_DETAILS_FAQ),
            createFaqAction()))
        .setAccessoriesSection(createAccessoriesSection())
        .setRelatedProductsSection(createRelatedProductsSection())
        .build();
  }

  /**
   * On null or empty input, the section is only hidden and its item list is left as it was.
   * Otherwise, each record is mapped to a tappable item.
   */
  private void bindAccessories(List<AccessoryRecord> accessories) {
    ((AccessorySectionItem) getAccessoriesSection()).setIsHidden(Lists.isEmpty(accessories));

    if (Lists.isNotEmpty(accessories)) {
      ((AccessorySectionItem) getAccessoriesSection()).setAccessories(Stream.of(accessories)
          .map(new Function<AccessoryRecord, Accessory>() {
            @Override
            public Accessory apply(AccessoryRecord accessory) {
              return createAccessoryItem(accessory);
            }
          })
          .toList());
    }
  }

  /**
   * Tapping the item calls updateAccessory with this record. The name label falls back to
   * createVisibleText when the record has no name.
   */
  private Accessory createAccessoryItem(final AccessoryRecord accessory) {
    return AccessoryItem.builder()
        .setImage(ComponentFactory.createPlaceholderLabel(accessory.getImageUrl()))
        .setName(createAccessoryTitle(accessory))
        .setTapAction(new ButtonCallback<ProductDetailsPresenter>(this) {
          @Override
          protected void onTap(ProductDetailsPresenter screen) {
            screen.updateAccessory(accessory);
          }
        })
        .build();
  }

  private TapAction createFaqAction() {
    return new ButtonCallback<ProductDetailsPresenter>(this) {
      @Override
      protected void onTap(ProductDetailsPresenter screen) {
        screen.openFaq();
      }
    };
  }

  private AccessorySection createAccessoriesSection() {
    return AccessorySectionItem.builder()
        .setSectionTitle(ComponentFactory.createHiddenText(resources.translate(LocalizationKey.PRODUCT_DETAILS_ACCESSORIES_SECTION_TITLE).toUpperCase()))
        .setAccessories(Collections.emptyList())
        .build();
  }

  private List<View360ViewModel> createEmptyImages() {
    return Collections.emptyList();
  }

  /**
   * Reveals the three rows that bindSections created hidden. It runs last in bindProductDetails,
   * so these rows appear only after a product is bound.
   */
  private void showSections() {
    ((RowViewModelImpl) getLearnMoreSection()).setHidden(false);
    ((RowViewModelImpl) getFaqSection()).setHidden(false);
    ((RowViewModelImpl) getDownloadsSection()).setHidden(false);
  }

  /**
   * Only the primary image gets a 360 button, and only when spin images exist; every other image
   * gets a null control. productImage holds the spin images that bindImages passes in. On tap,
   * their URLs are joined with commas (URLs a and b give "a,b") and passed with the title to
   * show360View.
   */
  private View360ViewModel create360ViewItem(boolean hasSpinImages, List<ProductImageData> productImage,
      String title, ProductImageData image) {

    ButtonControl controlViewModel = hasSpinImages && image.isPrimary() ?
        ComponentFactory.createPlainButton(Icon.ICN_360_VIEW, resources.translate(LocalizationKey.PRODUCT_DETAILS_360_VIEW),
            new ButtonCallback<ProductDetailsPresenter>(this) {
              @Override
              protected void onTap(ProductDetailsPresenter screen) {
                if (screen.view != null && screen.productId != null) {
                  List<String> urls = productImage.stream().map(spinImage -> spinImage.getUrl()).collect(Collectors.toList());
                  screen.view.show360View(title, String.join(",", urls));
                }
              }
            }) :
        null;

    return ComponentFactory.createPlaceholderItem(image.getUrl(), controlViewModel);
  }

  /**
   * Chooses the video content. A playlist with an id wins over educational videos, and the section
   * is hidden when neither exists. For example, a product with a playlist id and three educational
   * videos shows one playlist tile, not three video tiles.
   */
  private void bindVisibility(ProductData product) {
    CarouselSectionModel section = (CarouselSectionModel) getVideosSection();

    PlaylistInfo info = product.getPlayList();
    if (info != null && info.getPlaylistId() != null) {
      section.setHidden(false);
      bindPlaylist(info);
    } else if (Lists.isNotEmpty(product.getEducationalVideos())) {
      section.setHidden(false);
      bindVideos(product.getEducationalVideos());
    } else {
      section.setHidden(true);
    }
  }

  private void bindPlaylist(final PlaylistInfo info) {
    ((CarouselSectionModel) getVideosSection()).setThumbnails(Collections.singletonList(createPlaylistItem(info)));
  }

  /**
   * One tile per educational video, keyed by its video id.
   */
  private void bindVideos(List<ProductVideoEntry> videos) {
    ((CarouselSectionModel) getVideosSection()).setThumbnails(Stream.of(videos)
        .map(new Function<ProductVideoEntry, CarouselItem>() {
          @Override
          public CarouselItem apply(ProductVideoEntry it) {
            return createVideoItem(it.getVideoId());
          }
        })
        .toList());
  }

  private RelatedProductsList createRelatedProductsSection() {
    return RelatedProductsModel.builder()
        .setSectionTitle(ComponentFactory.createHiddenText(resources.translate(LocalizationKey.PRODUCT_DETAILS_RELATED_PRODUCTS_SECTION_TITLE).toUpperCase()))
        .setRelatedProducts(Collections.emptyList())
        .build();
  }

  private CarouselSection createVideosSection() {
    return CarouselSectionModel.builder()
        .setSectionTitle(ComponentFactory.createHiddenText(resources.translate(LocalizationKey.PROJECT_RELATED_VIDEOS_TITLE).toUpperCase()))
        .setThumbnails(Collections.emptyList())
        .build();
  }

  private TapAction createLearnMoreAction() {
    return new ButtonCallback<ProductDetailsPresenter>(this) {
      @Override
      protected void onTap(ProductDetailsPresenter screen) {
        screen.openLearnMore();
      }
    };
  }

  /**
   * The page control's callback only logs an image-scroll event.
   */
  private RangeFieldContract createPageControl() {
    return ComponentFactory.createStepperItem(new ButtonCallback<ProductDetailsPresenter>(this) {
      @Override
      protected void onTap(ProductDetailsPresenter screen) {
        screen.onImageScrolled();
      }
    });
  }

  /**
   * Chooses between switching and renaming. With current product "A", an accessory whose base code
   * is "B" calls changeAccessory("B", name). A base code of "A" or null calls renameAccessory("A",
   * name) instead. If the name is also null, nothing happens.
   */
  private void updateAccessory(AccessoryRecord accessory) {
    if (productId != null && view != null) {
      String productName = accessory.getName();
      String accessoryId = accessory.getBaseProductCode();

      if (accessoryId != null && !accessoryId.equals(productId)) {
        view.changeAccessory(accessoryId, productName);
      } else if (productName != null) {
        view.renameAccessory(productId, productName);
      }
    }
  }

  /**
   * The playlist tile has a placeholder thumbnail and the playlist title. The play tap builds the
   * playlist URL from the id at tap time and skips playback when the id is null.
   */
  private CarouselItem createPlaylistItem(final PlaylistInfo info) {
    return CarouselItemModel.builder()
        .setThumbnailImageView(ComponentFactory.createPlaceholderRow())
        .setTitle(ComponentFactory.createHiddenText(info.getTitle()))
        .setPlayButton(ComponentFactory.createButtonWithAction(Icon.ICN_PLAY, new ButtonCallback<ProductDetailsPresenter>(this) {
          @Override
          protected void onTap(ProductDetailsPresenter screen) {
            String playlistId = info.getPlaylistId();

            if (playlistId != null) {
              String videoUrl = UrlBuilder.youtubePlaylistUrl(playlistId);
              screen.playVideo(videoUrl, playlistId);
            }
          }
        }))
        .build();
  }

  /**
   * The thumbnail URL is derived from the video id; the play tap passes that same id on for
   * analytics.
   */
  private CarouselItem createVideoItem(final String videoId) {
    return CarouselItemModel.builder()
        .setThumbnailImageView(ComponentFactory.createPlaceholderLabel(UrlBuilder.youtubeThumbnailUrl(videoId)))
        .setTitle(ComponentFactory.createVisibleText())
        .setPlayButton(ComponentFactory.createButtonWithAction(Icon.ICN_PLAY, new ButtonCallback<ProductDetailsPresenter>(this) {
          @Override
          protected void onTap(ProductDetailsPresenter screen) {
            screen.playVideo(UrlBuilder.youtubeVideoUrl(videoId), videoId);
          }
        }))
        .build();
  }

  /**
   * Logs analytics before navigating, and only when both productId and view are set. openFaq and
   * openLearnMore follow the same pattern.
   */
  private void openDownloads() {
    if (productId != null && view != null) {
      analytics.trackEvent(AnalyticsEvents.opensDownloads(productId));
      view.showDownloads(productId);
    }
  }

  private void openFaq() {
    if (productId != null && view != null) {
      analytics.trackEvent(AnalyticsEvents.opensFAQ(productId));
      view.showFaq(productId);
    }
  }

  private TapAction createDownloadsAction() {
    return new ButtonCallback<ProductDetailsPresenter>(this) {
      @Override
      protected void onTap(ProductDetailsPresenter screen) {
        screen.openDownloads();
      }
    };
  }

  /**
   * Logs without checking productId or view.
   */
  private void onImageScrolled() {
    analytics.trackEvent(AnalyticsEvents.scrollProductImage(productId));
  }

  private void openLearnMore() {
    if (productId != null && view != null) {
      analytics.trackEvent(AnalyticsEvents.openLearnMore(productId));
      view.showLearnMore(productId);
    }
  }

  /**
   * Shared shape of the downloads, learn-more and FAQ rows: icon, title, right chevron and the
   * given tap action. Rows are created hidden so that showSections can reveal them after binding.
   */
  private RowViewModel createRowViewModel(Icon icon, String label, TapAction tapAction) {
    return RowViewModelImpl.newBuilder()
        .withIcon(ComponentFactory.createHiddenIcon(icon))
        .withTitle(ComponentFactory.createHiddenText(label))
        .withNext(ComponentFactory.createHiddenIcon(Icon.ICN_CHEVRON_RIGHT))
        .withTap(tapAction)
        .withHidden(true)
        .build();
  }

  /**
   * Requires only a view; productId is passed to the analytics event as it is.
   */
  private void playVideo(String videoUrl, String videoId) {
    if (view != null) {
      view.playVideoUrl(videoUrl);
      analytics.trackEvent(AnalyticsEvents.viewProductVideo(productId, videoId));
    }
  }

  /**
   * Encodes the primary image URL, using "" when there is no primary image. The tap reads the code
   * and name from info and opens the related product only when both they and the view are
   * non-null. The label shows the product name with HTML stripped.
   */
  private ProductItem createRelatedProductItem(final RelatedProductInfo info) {
    ProductImageData image = info.getPrimaryImage();
    String imageUrl = (image != null) ? UrlUtils.encodeUrl(image.getUrl()) : "";

    return ProductItemModel.builder()
        .setTapAction(new ButtonCallback<ProductDetailsPresenter>(this) {
          @Override
          protected void onTap(ProductDetailsPresenter screen) {
            String productId = info.getProductCode();
            String productName = info.getProductName();

            if (screen.view != null && productId != null && productName != null) {
              screen.view.openRelatedProduct(productId, productName);
            }
          }
        })
        .setNameLabel(ComponentFactory.createHiddenText(StringUtils.stripHtml(info.getProductName())))
        .setImage(ComponentFactory.createPlaceholderLabel(imageUrl))
        .build();
  }

  private TextItem createAccessoryTitle(AccessoryRecord accessory) {
    if (accessory.getName() != null) {
      return ComponentFactory.createHiddenText(accessory.getName());
    } else {
      return ComponentFactory.createVisibleText();
    }
  }

  public void setView(ProductDetailsView view) {
    this.view = view;
  }

  /**
   * The id is stored before bindSections because the callbacks built there read productId at tap
   * time. Each call rebuilds every section as a new, empty one.
   */
  @Override
  public void setArguments(String productId) {
    this.productId = productId;

    bindSections();
  }

  /**
   * Images and content sections are bound first, and showSections runs last. Each binder casts a
   * section that bindSections created, so setArguments must have run before this.
   */
  void bindProductDetails(ProductData product) {
    bindImages(product.getName(), product.getImages(), product.getSpinImages());

    bindVisibility(product);
    bindAccessories(product.getProductAccessories());
    bindRelatedProducts(product.getRelatedProducts());

    showSections();
  }

  /**
   * With images, the page control shows only for two or more images; a single image hides it. The
   * images are ordered by ProductSorter.sortVisible before mapping.
   */
  private void bindImages(String productName, List<ProductImageData> productImages, List<ProductImageData> spinImages) {
    final boolean hasSpinImages = (spinImages != null && !spinImages.isEmpty());

    if (Lists.isNotEmpty(productImages)) {
      ((RangeFieldModel) getPageControl()).setHidden(productImages.size() <= 1 ? true : false);

      setImages(Stream.of(ProductSorter.sortVisible(productImages))
          .map(productImage -> create360ViewItem(hasSpinImages, spinImages, productName, productImage))
          .toList());
    } else {
      ((RangeFieldModel) getPageControl()).setHidden(true);
      // With null or empty images, one placeholder with no URL and no 360 control is shown.
      setImages(Collections.singletonList(ComponentFactory.createPlaceholderItem(null, null)));
    }
  }

  /**
   * Same hide-when-empty rule as bindAccessories; on empty input, the earlier items stay in place.
   */
  private void bindRelatedProducts(List<RelatedProductInfo> relatedProducts) {
    final RelatedProductsModel model = (RelatedProductsModel) getRelatedProductsSection();
    model.setHidden(Lists.isEmpty(relatedProducts));

    if (Lists.isNotEmpty(relatedProducts)) {
      ((RelatedProductsModel) getRelatedProductsSection()).setRelatedProducts(Stream.of(relatedProducts)
          .map(new Function<RelatedProductInfo, ProductItem>() {
            @Override
            public ProductItem apply(RelatedProductInfo relatedProduct) {
              return createRelatedProductItem(relatedProduct);
            }
          })
          .toList());
    }
  }

}
