/*
 * Presents a multi-SKU quantity question as a list of choice views and reports the selection to a
 * QuestionListener. setArguments keeps the question model and builds the page: title, step number,
 * help button and one ChoiceItemView per SKU entry from the ViewModelFactory, each listening back
 * here. A view event either opens a picker dialog, whose Route result is decoded and pushed to
 * every choice view, or triggers a recompute. A recompute sends the listener either a built
 * ProductQuestion or a clear. setArguments must run before setListener and applyPreviousAnswer.
 */
package app.question;

import app.cell.HelpButtonItem;
import app.navigation.NavigationLinks;
import app.form.Pager;
import app.survey2.ChoiceSkuBase;
import app.survey2.ChoiceSkuItem;
import app.survey2.ChoiceSkuSelectionItemBase;
import app.survey2.MultiSkuQuantityAnswerBase;
import app.survey2.MultiSkuQuantityQuestionModel;
import app.survey2.ProductQuestion;
import app.survey2.QuestionBase;
import app.survey2.Question;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;
import com.annimon.stream.Stream;
import choice.ChoiceItemView;
import choice.ChoiceModel;
import net.soltezo.Route;
import util.UrlUtils;
import viewmodel2.ArgumentsReceiver;
import viewmodel2.ViewModelFactory;

import java.util.Collections;
import java.util.List;

public class ChoiceQuestionPresenter extends BaseChoiceListViewModel implements ArgumentsReceiver<MultiSkuQuantityQuestionModel>, ChoiceItemView.ChoiceItemViewListener {
    private final ViewModelFactory container;

    private MultiSkuQuantityQuestionModel question;
    /**
     * Replaced by setListener; while it yields null, every notification is dropped.
     */
    private LazyValue<QuestionListener> listenerRef = new LazyValue<>();

    public ChoiceQuestionPresenter(ViewModelFactory container) {
        this.container = container;
    }

    /**
     * Choice entries are created as ChoiceItemView and stored as ChoiceModel; the casts here and
     * below rely on each entry implementing both types.
     */
    private static ChoiceItemView asChoiceViewModel(ChoiceModel choiceModel) {
        return (ChoiceItemView) choiceModel;
    }

    private static void applySelection(String itemCode, String skuCode, String value, ChoiceItemView choice) {
        choice.onKeyValueChanged(itemCode, skuCode, value);
    }

    private static ChoiceModel asChoiceItem(ChoiceItemView choiceViewModel) {
        return (ChoiceModel) choiceViewModel;
    }

    private static void applyChoices(MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerData answerData, ChoiceItemView item) {
        item.onChoicesChanged(answerData);
    }

    @Override
    public void applyPreviousAnswer() {
        if (question == null) {
            return;
        }

        // With no stored answer the views are left untouched and nothing is sent.
        MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerData answerData = question.toAnswer();
        if (answerData == null) {
            return;
        }

        choiceViewModels().forEach(choice -> applyChoices(answerData, choice));
        notifyStateChange();
    }

    @Override
    public void setArguments(MultiSkuQuantityQuestionModel args) {
        // Must be set before toChoiceItems below, which returns an empty list while this field is
        // null.
        question = args;

        // This local shadows the field for the rest of the method.
        Question question  = args.getQuestion();
        createBuilder()
            .setQuestion(ComponentFactory.createHiddenText(question.getStep().getTitle()))
            .setNumberLabel(ComponentFactory.createHiddenText(question.getNavigation().getCurrentStepNum().toString()))
            .setChoiceList(toChoiceItems(args.getItems()))
            .setTooltipButton(new HelpButtonItem(question.getStep()))
            .apply();
    }

    @Override
    public void setListener(QuestionListener listener) {
        // Casts the help button built in setArguments and hands it the listener, so this call must
        // follow setArguments.
        listenerRef = new LazyValue<>(listener);
        ((HelpButtonItem)getTooltipButton()).setListener(listener);
    }

    /**
     * Never the same page as another, not even itself.
     */
    @Override
    public boolean isSamePage(Pager anotherPage) {
        return false;
    }

    @Override
    public void onSelectionChanged(String itemCode, ChoiceSkuSelectionItemBase item, ChoiceSkuItem skuItem) {
        // Opens the picker dialog for one SKU; without a listener the event is ignored.
        QuestionListener listener = listenerRef.get();
        if (listener == null) {
            return;
        }

        Route linkToDialog = NavigationLinks.simpleChoicePickerDialogLink(itemCode, item, skuItem);
        listener.showDialog(linkToDialog);
    }

    @Override
    public void handleDialogResult(Route result) {
        // The dialog id, current selection and choice code are decoded with UrlUtils before use.
        String skuCode = UrlUtils.decode(result.getParam("dialogId"));
        String value = UrlUtils.decode(result.getParam("currentSelection"));
        String itemCode = UrlUtils.decode(result.getParam("choiceCode"));

        // Every choice view receives the same triple, not only the one that opened the dialog.
        choiceViewModels()
            .forEach(choice -> applySelection(itemCode, skuCode, value, choice));

        notifyStateChange();
    }

    @Override
    public String getTitle5() {
        QuestionBase question = this.question;
        if (question == null) {
            return "";
        }
        return question.getQuestion().getToken();
    }

    @Override
    public void onSelectionChanged() {
        notifyStateChange();
    }

    private void notifyStateChange() {
        QuestionListener listener = listenerRef.get();
        // Needs both a listener and arguments before anything is sent.
        if (listener == null || question == null) {
            return;
        }

        List<ChoiceItemView> selected = choiceViewModels()
            .filter(ChoiceItemView::isSelected)
            .toList();

        // Clears when nothing is selected or any selected view is invalid; for example, two
        // selected with one invalid sends clear() and no answer.
        if (selected.size() == 0 || !Stream.of(selected).allMatch(ChoiceItemView::isValid)) {
            listener.clear();
            return;
        }

        // Raw list: each selected view's buildState result goes to toChoiceQuestion in choice-list
        // order.
        List choices = Stream.of(selected)
            .map(ChoiceItemView::buildState)
            .toList();

        ProductQuestion answer = question.toChoiceQuestion(choices);
        listener.showChoices(answer);
    }

    private List<ChoiceModel> toChoiceItems(List<ChoiceSkuBase> choices) {
        if (question == null) {
            return Collections.emptyList();
        }

        List<ChoiceItemView> choiceItemViewsModels = Stream.of(choices)
            .map(this::toChoiceViewModel)
            .toList();

        // Each view gets this presenter as its listener before the list is returned.
        Stream.of(choiceItemViewsModels)
            .forEach(this::attachChoice);

        return Stream.of(choiceItemViewsModels)
            .map(ChoiceQuestionPresenter::asChoiceItem)
            .toList();
    }

    private ChoiceItemView toChoiceViewModel(ChoiceSkuBase data) {
        return container.createWithArgs(ChoiceItemView.class, data);
    }

    private void attachChoice(ChoiceItemView choiceViewModel) {
        choiceViewModel.setListener(this);
    }

    private Stream<ChoiceItemView> choiceViewModels() {
        return Stream.of(getChoiceList()).map(ChoiceQuestionPresenter::asChoiceViewModel);
    }
}
