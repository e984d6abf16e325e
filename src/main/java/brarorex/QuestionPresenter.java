/*
 * Runs one question screen. The constructor fills the inherited screen properties with a toolbar,
 * an empty choice list and previous and next buttons. setArguments, given a route with questionId
 * and projectId, registers the question with CartService and subscribes to its updates, each of
 * which reaches bindQuestion to rebuild the title, choice items, button states and question
 * tooltip. Taps record an analytics event and then either pass an answer code to the cart or call
 * the QuestionView stored by validate, which every caller of the view checks for null first.
 */
package brarorex;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.button.ButtonControl;
import app.button.ButtonModel;
import app.cart.CartService;
import app.content.StringUtils;
import app.content.ToolbarModel;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.platform.LocalizationKey;
import app.text2.TextItem;
import app.text2.TextItemImpl;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import util.Lists;
import util.UrlUtils;
import app.util.lazy.LazyValue;
import viewmodel2.ArgumentsReceiver;
import java.util.Collections;
import java.util.List;
import net.soltezo.Route;
import brinorex.Choice;
import brinorex.QuestionWithAnswerBase;

public class QuestionPresenter extends AbstractQuestionScreen implements ArgumentsReceiver<Route>, ViewCallbacks {

	/**
	 * Both come from the route in setArguments and stay null before it; navigation needs
	 * projectId, and analytics events use questionId.
	 */
	private String questionId;
	private String projectId;
	/**
	 * Replaced by validate with the attached view; tap handlers read it at tap time and do nothing
	 * while get() yields null.
	 */
	private LazyValue<QuestionView> viewRef = new LazyValue<>();
	private final AnalyticsTracker eventTracker;
	private final Localizer localizer;
	private final CartService configurator;

	/**
	 * The property setters run after the superclass constructor has built the binding. Later code
	 * casts the choice list back to ChoiceListModelImpl and the previous and next buttons to
	 * ButtonControl, so whatever is set here must keep those concrete types.
	 */
	public QuestionPresenter(Localizer localizer, CartService configurator, AnalyticsTracker eventTracker) {
		this.localizer = localizer;
		this.configurator = configurator;
		this.eventTracker = eventTracker;
		ViewBinder.bind(this);
		setToolbar(createToolbar());
		setChoicesList(createChoiceList());
		setPreviousButton(createButton(localizer.translate(LocalizationKey.GENERIC_BUTTON_PREVIOUS), createPreviousAction()));
		setNextButton(createButton(localizer.translate(LocalizationKey.GENERIC_BUTTON_NEXT), createNextAction()));
	}

	private TapAction createInfoAction(final String title, final String info) {
		return new ButtonCallback<QuestionPresenter>(this) {

			@Override
			protected void onTap(QuestionPresenter presenter) {
				QuestionView view = presenter.viewRef.get();
				if (view == null) return;
				view.onDestroy2(NavigationLinks.dialogTextLink(title, info));
			}
		};
	}

	private TapAction createPreviousAction() {
		return new ButtonCallback<QuestionPresenter>(this) {

			@Override
			protected void onTap(QuestionPresenter presenter) {
				presenter.navigatePrevious();
			}
		};
	}

	/**
	 * Starts with no choices, an empty title and a hidden question-icon tooltip; bindQuestion
	 * later fills this same list, and bindRecommendedLabel may unhide the tooltip.
	 */
	private ChoiceListModel createChoiceList() {
		return ChoiceListModelImpl.newBuilder()
				.withChoices(Collections.<ChoiceItem>emptyList())
				.withTitle(ComponentFactory.createEmptyText())
				.withTooltip(ComponentFactory.createHiddenImageButton(Icon.ICN_QUESTION))
				.build();
	}

	/**
	 * An info button is made only when both the headline and the HTML-stripped description are
	 * non-blank; otherwise the default button is used.
	 */
	private ButtonModel buildInfoLabel(Choice choice) {
		String headline = choice.getHeadline();
		String info = StringUtils.stripHtml(choice.getDescriptionText());
		if (UrlUtils.isNotBlank(headline) && UrlUtils.isNotBlank(info)) {
			return ComponentFactory.createButtonWithAction(Icon.ICN_INFORMATION_WHITE_BG, createInfoAction(headline, info));
		} else {
			return ComponentFactory.createDefaultButton();
		}
	}

	private void bindChoices(List<Choice> choices, final String selectedChoiceCode) {
		// A null list clears the choices to an empty list rather than keeping those of an earlier
		// question.
		if (choices == null) {
			((ChoiceListModelImpl) getChoicesList()).setChoices(Collections.<ChoiceItem>emptyList());
			return;
		}
		List<ChoiceItem> map = com.annimon.stream.Stream.of(choices).map(new com.annimon.stream.function.Function<Choice, ChoiceItem>() {

		    @Override
		    public ChoiceItem apply(final Choice choice) {
				final String code = choice.getCode();
				AbstractChoiceItem choiceItem = new DefaultChoiceItem();
				choiceItem.setTitle(ComponentFactory.createHiddenText(choice.getHeadline()));
				choiceItem.setImage(ComponentFactory.createPlaceholderLabel(choice.getPreviewImageUrl()));
				choiceItem.setTapAction(createAnswerAction(choice));
				// Selected only if the code is non-null and equals selectedChoiceCode: with "B",
				// only the item coded "B" is selected, and a null selectedChoiceCode selects none.
				choiceItem.setSelected(code != null && code.equals(selectedChoiceCode));
				choiceItem.setTooltip(buildInfoLabel(choice));
				// the recommended label stays hidden unless the choice is highlighted
				TextItem recommendedLabel = ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.RECOMMENDED));
				((TextItemImpl) recommendedLabel).setIsHidden(!isChoiceSelected(choice));
				choiceItem.setRecommendedLabel(recommendedLabel);
				return choiceItem;
		    }
		}).toList();
		((ChoiceListModelImpl) getChoicesList()).setChoices(map);
	}

	/**
	 * While the cart is busy the next button reads Done instead of Next. It is enabled only when a
	 * choice code is selected, and the previous button only while the cart reports ready.
	 */
	private void bindButtons(String currentChoiceCode) {
		ButtonControl nextButton = ((ButtonControl) getNextButton());
		nextButton.setLabel(configurator.isBusy()
				? localizer.translate(LocalizationKey.GENERIC_BUTTON_DONE) : localizer.translate(LocalizationKey.GENERIC_BUTTON_NEXT));
		nextButton.setEnabled(currentChoiceCode != null);
		((ButtonControl) getPreviousButton()).setEnabled(configurator.isReady());
	}

	/**
	 * A non-empty highlight key list is passed to CartService.removeItems, and its result is the
	 * answer. bindChoices and the answer tap both call this, so that cart call repeats for each
	 * bound choice and each tap.
	 */
	private boolean isChoiceSelected(Choice choice) {
		List<String> keys = choice.getHighlightedOnSelectedChoices();
		if (Lists.isNotEmpty(keys)) {
			return configurator.removeItems(keys);
		} else {
			return false;
		}
	}

	/**
	 * Binds the question's own info to the choice list's tooltip button. When both headline and
	 * stripped tooltip text are non-blank, it unhides the button and gives it a dialog action;
	 * otherwise the button keeps its previous state.
	 */
	private void bindRecommendedLabel(QuestionWithAnswerBase questionWithAnswerBase) {
		String headline = questionWithAnswerBase.getQuestion().getHeadline();
		String info = StringUtils.stripHtml(questionWithAnswerBase.getQuestion().getTooltipText());
		if (UrlUtils.isNotBlank(headline) && UrlUtils.isNotBlank(info)) {
			((ButtonControl) getChoicesList().getTooltip()).setHidden(false);
			((ButtonControl) getChoicesList().getTooltip()).setAction(createInfoAction(headline, info));
		}
	}

	/**
	 * A busy cart finishes the question with a done event and an empty link; otherwise the next
	 * link is built from projectId and the cart id, and a null cart id does nothing.
	 */
	private void submitOrNavigateNext() {
		QuestionView view = viewRef.get();
		if (view == null || projectId == null) return;
		if (configurator.isBusy()) {
			eventTracker.trackEvent(AnalyticsEvents.doneQuestion(questionId));
			view.onShow(NavigationLinks.emptyLink());
		} else {
			String cartId = configurator.getCartId();
			if (cartId != null) {
				eventTracker.trackEvent(AnalyticsEvents.nextQuestion(cartId));
				view.showNextQuestion(NavigationLinks.roomQuestionLink(projectId, cartId));
			}
		}
	}

	private ButtonModel createButton(String title, TapAction tapAction) {
		return ButtonControl.builder()
				.title(title)
				.tapAction(tapAction)
				.hidden(false)
				.build();
	}

	/**
	 * Goes back only when the cart is ready and has a session id, which together with projectId
	 * builds the link.
	 */
	private void navigatePrevious() {
		QuestionView view = viewRef.get();
		if (view == null || projectId == null) return;
		String sessionId = configurator.getSessionId();
		if (configurator.isReady() && sessionId != null) {
			eventTracker.trackEvent(AnalyticsEvents.previousQuestion(sessionId));
			view.showPreviousQuestion(NavigationLinks.roomQuestionLink(projectId, sessionId));
		}
	}

	/**
	 * Null data is skipped. The buttons and the choice items read the same selected code, so both
	 * agree on what is selected.
	 */
	private void bindQuestion(StateData<QuestionWithAnswerBase> stateData) {
		QuestionWithAnswerBase questionWithAnswer = stateData.getData();
		if (questionWithAnswer == null) return;
		ComponentFactory.setTextValue(questionWithAnswer.getQuestion().getHeadline(), getChoicesList().getTitle());
		bindChoices(questionWithAnswer.getQuestion().getChoices(), questionWithAnswer.getSelectedChoiceCode());
		bindButtons(questionWithAnswer.getSelectedChoiceCode());
		bindRecommendedLabel(questionWithAnswer);
	}

	/**
	 * Both the highlight flag and questionId are read when the tap happens, not when the action is
	 * created.
	 */
	private TapAction createAnswerAction(final Choice choice) {
		return new ButtonCallback<QuestionPresenter>(this) {

			@Override
			protected void onTap(QuestionPresenter presenter) {
				boolean selected = isChoiceSelected(choice);
				final String answerCode = choice.getCode();
				presenter.eventTracker.trackEvent(AnalyticsEvents.answerProvided(questionId, answerCode, selected));
				presenter.configurator.setCartId(answerCode);
			}
		};
	}

	private void finishRoomConfiguration() {
		QuestionView view = viewRef.get();
		if (view == null) return;
		eventTracker.trackEvent(AnalyticsEvents.backToList(questionId));
		view.onShow(NavigationLinks.emptyLink());
	}

	private TapAction createNextAction() {
		return new ButtonCallback<QuestionPresenter>(this) {

			@Override
			protected void onTap(QuestionPresenter presenter) {
				submitOrNavigateNext();
			}
		};
	}

	private TapAction createFinishAction() {
		return new ButtonCallback<QuestionPresenter>(this) {

			@Override
			protected void onTap(QuestionPresenter presenter) {
				finishRoomConfiguration();
			}
		};
	}

	private ToolbarModel createToolbar() {
		return ComponentFactory.createHeader(
				ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.ROOM_CONFIGURATOR_QUESTION_TITLE)),
				ComponentFactory.createBackButton(createFinishAction()),
				ComponentFactory.createDefaultButton());
	}

	@Override
	public void onBack() {
		eventTracker.trackView(ScreenName.ROOM_CONFIGURATION_ANSWER);
	}

	@Override
	public void onDismiss() {
	}

	@Override
	public void setNavigator(Route navigator) {
	}

	/**
	 * Both parameters are stored before the blank check, so a blank one leaves the fields set but
	 * registers nothing. Each successful call registers the question again and adds another cart
	 * subscription, and its handler passes updates to bindQuestion with this presenter as the
	 * parent.
	 */
	@Override
	public void setArguments(Route route) {
		questionId = route.getParam("questionId");
		projectId = route.getParam("projectId");
		if (UrlUtils.isBlank(questionId) || UrlUtils.isBlank(projectId)) return;
		configurator.addItem(getEventSource(), projectId, questionId);
		configurator.observeCart()
			.subscribe(new ValidatedChildEvent<StateData<QuestionWithAnswerBase>, QuestionPresenter>(getEventSource(), this) {

				@Override
				protected void handleValidWithParent(StateData<QuestionWithAnswerBase> s, QuestionPresenter parent) {
					parent.bindQuestion(s);
				}
			});
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void validate(QuestionView view) {
		viewRef = new LazyValue<QuestionView>(view);
	}
}
