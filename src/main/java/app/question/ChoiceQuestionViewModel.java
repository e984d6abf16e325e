/*
 * Page for a single-choice question with SKUs. setArguments turns each item of the question into a
 * selectable item view built by the ViewModelFactory, and stores these views with the title, step
 * number and help button. Item callbacks for selection, deselection and dialog results update the
 * items and then call notifySelection. notifySelection reports the first valid item's answer to
 * the QuestionListener, or clears the listener. The listener arrives through setListener and is
 * kept in choiceState. Until both a listener and a question are present, notifications are
 * dropped.
 */
package app.question;

import app.cell.HelpButtonItem;
import app.form.Pager;
import app.navigation.NavigationLinks;
import app.survey2.Choice;
import app.survey2.ChoiceSkuBase;
import app.survey2.ChoiceSkuItem;
import app.survey2.ChoiceSkuSelectionItemBase;
import app.survey2.ListQuestionBase;
import app.survey2.Question;
import app.survey2.QuestionBase;
import app.survey2.SingleChoiceAndSkuQuestionBase;
import app.survey2.SingleChoiceQuestion;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;
import choice.SelectableBaseModel;
import choice.SelectableItemView;
import net.soltezo.Route;
import com.annimon.stream.Stream;
import util.UrlUtils;
import viewmodel2.ArgumentsReceiver;
import viewmodel2.ViewModelFactory;

import java.util.Collections;
import java.util.List;

public class ChoiceQuestionViewModel extends AbstractQuestionModel implements SelectableItemView.SelectableItemViewListener, ArgumentsReceiver<SingleChoiceAndSkuQuestionBase> {

    /**
     * Null until setArguments; applyPreviousAnswer, notifySelection, getChoiceViewModels and
     * getTitle5 each check for that.
     */
    private SingleChoiceAndSkuQuestionBase question;
    /**
     * Factory that toChoice uses to create one item view model per choice entry.
     */
    private final ViewModelFactory eventBus;
    /**
     * Replaced as a whole by setListener; readers take its value and skip their work when it is
     * null.
     */
    private LazyValue<QuestionListener> choiceState = new LazyValue<>();

    public ChoiceQuestionViewModel(ViewModelFactory eventBus) {
        this.eventBus = eventBus;
        // Gives choiceStream an empty list to walk before setArguments supplies the items.
        setChoiceList(Collections.emptyList());
    }

    @Override
    public void setArguments(SingleChoiceAndSkuQuestionBase question) {
        // Must be stored before the editor runs, because getChoiceViewModels reads this field and
        // would otherwise return an empty list.
        this.question = question;
        Question page = question.getQuestion();
        createEditor()
                .withTitle(ComponentFactory.createHiddenText(page.getStep().getTitle()))
                .withCountLabel(ComponentFactory.createHiddenText(page.getNavigation().getCurrentStepNum().toString()))
                .withChoiceList(getChoiceViewModels())
                .withIconImage(new HelpButtonItem(page.getStep()))
                .commit();
    }

    private SelectableBaseModel toChoice(ChoiceSkuBase choiceEntry) {
        // The factory result must be both a SelectableBaseModel for the list and a
        // SelectableItemView for choiceStream, because both casts are applied to it.
        return (SelectableBaseModel) eventBus.createWithArgs(SelectableItemView.class, choiceEntry);
    }

    private static SelectableItemView toChoiceViewModel(SelectableBaseModel option) {
        return (SelectableItemView) option;
    }

    private static boolean isSelectedOption(SingleChoiceQuestion.SingleChoiceAnswerData previousAnswer, SelectableItemView choiceOption) {
        ChoiceSkuBase choice = choiceOption.getSelectableItem();
        // Matches on the choice code only; an item without a selectable entry never matches.
        return choice != null && choice.getChoice().getCode().equals(previousAnswer.getCode());
    }

    private static void applyOption(SingleChoiceQuestion.SingleChoiceAnswerData previousAnswer, SelectableItemView choiceOption) {
        // Passes the previously chosen SKU code to the matching item.
        choiceOption.loadImage(previousAnswer.getSkuCode());
    }

    @Override
    public void applyPreviousAnswer() {
        SingleChoiceAndSkuQuestionBase question = this.question;
        if (question == null) {
            return;
        }
        SingleChoiceQuestion.SingleChoiceAnswerData previousAnswer = question.answerBuilder();
        if (previousAnswer == null) {
            return;
        }
        // Every item whose code matches is updated, and then notifySelection reports the restored
        // state once.
        choiceStream()
                .filter((option) -> isSelectedOption(previousAnswer, option))
                .forEach((option) -> applyOption(previousAnswer, option));
        notifySelection();
    }

    private static boolean isChoiceSelected(Choice selected, SelectableItemView v) {
        ChoiceSkuBase item = v.getSelectableItem();
        return item != null && item.getChoice().equals(selected);
    }

    private static void applyDialogSelection(String dialogId, String selected, SelectableItemView item) {
        item.setKeyValue(dialogId, selected);
    }

    @Override
    public void setListener(QuestionListener listener) {
        // Each call makes a new LazyValue, so the latest listener replaces any earlier one.
        this.choiceState = new LazyValue<>(listener);
        // Only items that exist now are wired, so call this after setArguments, because items
        // created later are not bound here; a null listener unwires the items.
        choiceStream().forEach(item -> bindChoiceState(listener, item));
        ((HelpButtonItem) getTooltipButton()).setListener(listener);
    }

    @Override
    public void handleDialogResult(Route route) {
        // Both route params are URL-decoded, and the same pair is then pushed to every item.
        String dialogId = UrlUtils.decode(route.getParam("dialogId"));
        String selected = UrlUtils.decode(route.getParam("currentSelection"));
        choiceStream().forEach((choice) -> applyDialogSelection(dialogId, selected, choice));
        notifySelection();
    }

    @Override
    public void onDeselected() {
        notifySelection();
    }

    @Override
    public boolean isSamePage(Pager other) {
        // Always false, so a page comparison never treats this page as the same as another.
        return false;
    }

    private void notifySelection() {
        QuestionListener questionListener = this.choiceState.get();
        if (questionListener == null) {
            return;
        }
        if (question == null) {
            return;
        }
        // Only the first item reporting isValid counts. For example, with items A invalid, B valid
        // and C valid, the answer is built from B. With no valid item, or one without a selectable
        // entry, the listener is cleared.
        SelectableItemView selectedItem = choiceStream()
                .filter(SelectableItemView::isValid)
                .findFirst()
                .orElse(null);
        if (selectedItem != null) {
            ChoiceSkuBase choiceItemSku = selectedItem.getSelectableItem();
            if (choiceItemSku != null) {
                questionListener.showChoices(question.createQuestion(choiceItemSku, selectedItem.getSpecifications()));
                return;
            }
        }
        questionListener.clear();
    }

    @Override
    public void onSelected(Choice selected) {
        // Activates the matching items and leaves the others as they are.
        choiceStream()
                .filter(option -> isChoiceSelected(selected, option))
                .forEach(SelectableItemView::activate);
        notifySelection();
    }

    @Override
    public void onSelectionChanged(String dialogId, ChoiceSkuSelectionItemBase activeItem, ChoiceSkuItem selectedItem) {
        QuestionListener dialogListener = this.choiceState.get();
        if (dialogListener != null) {
            // The dialog is shown only when a listener has been set.
            dialogListener.showDialog(NavigationLinks.simpleChoicePickerDialogLink(dialogId, activeItem, selectedItem));
        }
    }

    private void bindChoiceState(QuestionListener listener, SelectableItemView item) {
        // A non-null listener routes item events back to this view model; a null listener detaches
        // them.
        item.setListener(listener == null ? null : this);
    }

    private List<SelectableBaseModel> getChoiceViewModels() {
        ListQuestionBase question = this.question;
        if (question == null) {
            return Collections.emptyList();
        }
        // One item view model per question item, in the question's order.
        return Stream.of(question.getItems())
                .map(this::toChoice)
                .toList();
    }

    private Stream<SelectableItemView> choiceStream() {
        return Stream.of(getChoiceList())
                .map(ChoiceQuestionViewModel::toChoiceViewModel);
    }

    @Override
    public String getTitle5() {
        QuestionBase question = this.question;
        // Empty string until a question is set.
        return question != null
                ? question.getQuestion().getToken()
                : "";
    }
}
