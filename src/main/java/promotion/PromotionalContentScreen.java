/*
 * Drives the promotional carousel screen. It seeds a hidden, empty list and a loading row, then
 * keeps the list in step with the FaqRepository content source. Each update that has content
 * becomes one card model per PromotionalContent, written in one batch; a pending update without
 * content hides the list and shows the loading row. Coming back to the foreground triggers a
 * refresh. Taps on cards with a URL go to DeepLinkHandler through the presenter.
 */
package promotion;

import static app.analytics.AnalyticsEvents.scrollPromotionalImage;
import static app.lifecycle.AppLifecycle.State.FOREGROUND;
import static app.ui.icon.Icon.ICN_GENERIC_GREY_PLACEHOLDER;
import static app.ui.icon.Icon.ICN_NEXT_SMALL;
import static app.ui3.ComponentFactory.createToggleRow;
import static app.ui3.ComponentFactory.createHiddenIcon;
import static app.ui3.ComponentFactory.createHiddenText;
import static app.ui3.ComponentFactory.createIconLabel;

import app.action.ButtonCallback;
import app.action.NoOpTapAction;
import app.action.TapAction;
import app.analytics.AnalyticsTracker;
import app.content.ContentListSource;
import app.faq.FaqRepository;
import app.deeplink.DeepLinkHandler;
import app.deeplink.DeepLinkNavigator;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import app.form.HiddenToggleItemImpl;
import app.iconview.IconViewModel;
import app.icon.IconModel;
import app.lifecycle.AppLifecycle;
import app.promotion.PromotionalContent;
import com.annimon.stream.Stream;
import util.Lists;
import util.UrlUtils;
import app.util.lazy.LazyValue;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import logging.Logger;
import predicates.PredicateFactory;

import java.util.Collections;
import java.util.List;

public class PromotionalContentScreen extends PromotionalScreenModel {

    private static final String TAG = "d";

    private final DeepLinkHandler deepLinkHandler;
    private final ContentListSource<List<PromotionalContent>> contentListObservable;

    private final AnalyticsTracker navigator;
    private final AppLifecycle paymentTracker;

    /**
     * Replaced as a whole by setPresenter; openUrl reads it on each tap.
     */
    private LazyValue<DeepLinkNavigator> presenterResult = new LazyValue<>();

    PromotionalContentScreen(AnalyticsTracker navigator, FaqRepository faqRepository, AppLifecycle paymentTracker, DeepLinkHandler deepLinkHandler) {
        this.navigator = navigator;
        this.paymentTracker = paymentTracker;
        this.deepLinkHandler = deepLinkHandler;
        this.contentListObservable = faqRepository.getContentListSource();

        // Seeds the screen store with a loading row created with false and an initial list that is
        // hidden and empty, then commits both in one apply.
        PromotionalScreenBuilder builder = createBuilder()
                                                    .setLoadingViewModel(createToggleRow(false))
                                                    .setPromotionalContentListViewModel(createInitialState());

        builder.apply();

        // Runs after apply so the update handlers, which cast and read both child view models,
        // find them already set.
        bindObservers();
    }

    private void bindObservers() {
        contentListObservable
                .observe()
                .subscribe(new ValidatedChildEvent<StateData<List<PromotionalContent>>, PromotionalContentScreen>(this.getEventSource(), this) {
                    @Override
                    protected void handleValidWithParent(StateData<List<PromotionalContent>> event, PromotionalContentScreen parent) {
                        updateContent(parent, event);
                    }
                });

        // Skips the first state delivered, drops repeats and keeps only FOREGROUND, so a refresh
        // fires on each later move into the foreground rather than on subscription.
        paymentTracker
                .observeState()
                .skip(1)
                .distinctUntilChanged()
                .filter(PredicateFactory.of(FOREGROUND))
                .subscribe(new SCRATCHObservable.ParentAwareConsumer<AppLifecycle.State, PromotionalContentScreen>(PromotionalContentScreen.this) {
                    @Override
                    protected void accept(SCRATCHObservable.Disposable ignored, AppLifecycle.State appState, PromotionalContentScreen parent) {
                        getContentListObservable(parent).refresh(parent.getEventSource());
                    }
                });
    }

    private static ContentListSource<List<PromotionalContent>> getContentListObservable(PromotionalContentScreen parent) {
        return parent.contentListObservable;
    }

    private static void onTapAction(PromotionalContentScreen parent, PromotionalContent item) {
        parent.handleTap(item);
    }

    private static void updateContent(PromotionalContentScreen parent, StateData<List<PromotionalContent>> event) {
        parent.handleContentUpdate(event);
    }

    /**
     * The hidden flag is set explicitly, so the list model's defaults hook leaves it alone, and
     * the empty list means getItems starts out non-null.
     */
    private PromotionalContentListModel createInitialState() {
        return PromotionalContentListModel
                        .builder()
                        .setHidden(Boolean.TRUE)
                        .setItems(Collections.emptyList())
                        .build();
    }

    private List<PromotionalContentItem> toItemList(List<PromotionalContent> content) {
        return Stream.of(content)
                        .map(item -> createItemViewModel(this, item))
                        .toList();
    }

    /**
     * Returns without navigating when the lazy value yields null; otherwise the handler gets the
     * URL, the screen's event source and the presenter.
     */
    private void openUrl(String url) {
        DeepLinkNavigator presenter = presenterResult.get();
        if (presenter == null) {
            return;
        }

        this.deepLinkHandler.handle(url, this.getEventSource(), presenter);
    }

    //********** Item Creation - STARTS HERE *********//
    private PromotionalContentItem createItemViewModel(PromotionalContentScreen parent, PromotionalContent promotionalContent) {
        // An empty URL gives a hidden arrow and a no-op tap. Any other URL shows the arrow and
        // sends taps through handleTap, which checks again with isValidUrl, so a non-empty but
        // invalid URL only logs.
        final IconModel arrowImage = createHiddenIcon(ICN_NEXT_SMALL);
        final TapAction tapAction;
        // The cast assumes createHiddenIcon returns an IconViewModel; any other type throws
        // ClassCastException.
        if (UrlUtils.isEmptyUrl(promotionalContent.getUrl())) {
            ((IconViewModel) arrowImage).setIsHidden(Boolean.TRUE);
            tapAction = new NoOpTapAction();
        } else {
            tapAction = new ButtonCallback<PromotionalContentScreen>(parent) {
                @Override
                protected void onTap(PromotionalContentScreen parent) {
                    onTapAction(parent, promotionalContent);
                }
            };
        }

        // The subtitle is normalized and then upper-cased, so "new offer" shows as "NEW OFFER"
        // when normalize leaves it unchanged; the grey placeholder icon is passed alongside the
        // image URL.
        return PromotionalContentItemModel
                            .builder()
                                .setTitle(createHiddenText(promotionalContent.getTitle()))
                                .setSubtitle(createHiddenText(UrlUtils.normalize(promotionalContent.getSubtitle()).toUpperCase()))
                                .setImage(createIconLabel(promotionalContent.getImageUrl(), ICN_GENERIC_GREY_PLACEHOLDER))
                                .setArrowImage(arrowImage)
                                .setTap(tapAction)
                            .build();
    }

    //********** Item Creation - ENDS HERE *********//

    private void handleTap(PromotionalContent promotionalContent) {
        // Only a URL that passes isValidUrl is opened; anything else is logged with the card title
        // and the tap ends there.
        String url = promotionalContent.getUrl();
        if (UrlUtils.isValidUrl(url)) {
            openUrl(url);
        } else {
            Logger.info(TAG, "Empty URL for promotional content: " + promotionalContent.getTitle());
        }
    }

    /**
     * With content, the loading row is unhidden during the batched list update and hidden again
     * after it, and the list is shown with newly built cards. With no content while pending, the
     * list is hidden and the loading row shown; empty, non-pending updates change nothing. The
     * casts rely on the stored children being a PromotionalContentListModel and a
     * HiddenToggleItemImpl.
     */
    private void handleContentUpdate(StateData<List<PromotionalContent>> input) {
        List<PromotionalContent> content = input.getData();
        if(Lists.isNotEmpty(content)) {
            ((HiddenToggleItemImpl) getLoadingViewModel()).setIsHidden(Boolean.FALSE);
            ((PromotionalContentListModel)getPromotionalContentListViewModel())
                    .createScreenModel()
                        .setHidden(Boolean.FALSE)
                        .setItems(toItemList(content))
                    .apply();

            ((HiddenToggleItemImpl) getLoadingViewModel()).setIsHidden(Boolean.TRUE);
        } else if(input.isPending()) {
            ((PromotionalContentListModel)getPromotionalContentListViewModel()).setHidden(Boolean.TRUE);
            ((HiddenToggleItemImpl) getLoadingViewModel()).setIsHidden(Boolean.FALSE);
        }
    }

    /**
     * Six, in the seconds unit that the base contract gives for the carousel's auto-scroll.
     */
    @Override
    public int autoScrollDelay() {
        return 6;
    }

    @Override
    public void onPromotionalContentSwiped() {
        navigator.trackEvent(scrollPromotionalImage());
    }

    /**
     * Replaces the lazy holder with one built from the given presenter, so later taps can
     * navigate.
     */
    @Override
    public void setPresenter(DeepLinkNavigator presenter) {
        this.presenterResult = new LazyValue<>(presenter);
    }
}
