/*
 * Multi-choice question page with quantities, built on BaseChoiceQuestionViewModel. setArguments
 * creates one checkbox item per step choice, each wired back to this view model, and sets them
 * with the title, step number and help button in one builder pass. On each selection change it
 * gathers the models of all selected items and sends the question's answer for them to the
 * QuestionListener, or clears the listener when nothing is selected. Previous answers are restored
 * by label and count, and then the same report runs.
 */
package app.question;

import app.cell.HelpButtonItem;
import app.form.Pager;
import app.survey2.AbstractMultiChoiceQuantityQuestion;
import app.survey2.Choice;
import app.survey2.ChoiceResultItem;
import app.survey2.OptionSummary;
import app.survey2.Question;
import app.survey2.QuestionBase;
import app.ui3.ComponentFactory;
import app.ui3.ItemDiffer;
import app.util.lazy.LazyValue;
import net.soltezo.Route;
import com.annimon.stream.Stream;
import viewmodel2.ArgumentsReceiver;
import viewmodel2.ViewModelFactory;

import java.util.List;

public class MultiChoiceQuestionViewModel extends BaseChoiceQuestionViewModel implements ArgumentsReceiver<AbstractMultiChoiceQuantityQuestion>, CheckboxChoiceView.CheckboxSelectionListener {

    private final ViewModelFactory eventBus;
    private AbstractMultiChoiceQuantityQuestion question;
    /**
     * Set by setListener; onSelectionChanged does nothing while this yields null.
     */
    private LazyValue<QuestionListener> choiceState = new LazyValue<>();

    public MultiChoiceQuestionViewModel(ViewModelFactory eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void setArguments(AbstractMultiChoiceQuantityQuestion question) {
        this.question = question;
        Question page = question.getQuestion();
        // All four properties are set on one builder and passed on by a single apply.
        edit()
                .setQuestion(ComponentFactory.createHiddenText(page.getStep().getTitle()))
                .setNumberLabel(ComponentFactory.createHiddenText(page.getNavigation().getCurrentStepNum().toString()))
                .setChoiceList(createChoices(page.getStep().getChoices()))
                .setTooltipButton(new HelpButtonItem(page.getStep()))
                .apply();
    }

    private CountableQuestion createChoice(Choice choice) {
        CheckboxChoiceView option = eventBus.createWithArgs(CheckboxChoiceView.class, choice);
        // Each item reports back here from the moment it is created, so setListener does not need
        // to rewire the items.
        option.setListener(this);
        return option;
    }

    private List<CountableQuestion> createChoices(List<Choice> choices) {
        return Stream.of(choices)
                .map(this::createChoice)
                .toList();
    }

    private static CheckboxChoiceView toChoiceViewModel(CountableQuestion option) {
        return (CheckboxChoiceView) option;
    }

    private static boolean isSelectedOption(ChoiceResultItem previousSelected, CheckboxChoiceView ignored) {
        // Matches on the label of the item's built model, so two items with the same label would
        // both take the entry.
        return ignored.buildModel().label().equals(previousSelected.label());
    }

    private static void applyOption(ChoiceResultItem selected, CheckboxChoiceView ignored) {
        // Passes the saved value of the entry to selectWithCount.
        ignored.selectWithCount(selected.value());
    }

    @Override
    public void applyPreviousAnswer() {
        AbstractMultiChoiceQuantityQuestion question = this.question;
        if (question == null) {
            return;
        }
        OptionSummary.SelectionSource previousSelection = question.getPreviousAnswer2();
        if (previousSelection == null) {
            return;
        }
        // Each saved entry is checked against every item; the listener is notified only once,
        // after the loop.
        for (ChoiceResultItem selected : previousSelection.getEntries()) {
            Stream.of(getChoiceList())
                    .map(MultiChoiceQuestionViewModel::toChoiceViewModel)
                    .filter(ignored -> isSelectedOption(selected, ignored))
                    .forEach(ignored -> applyOption(selected, ignored));
        }
        onSelectionChanged();
    }

    private static CheckboxChoiceView toChoice(CountableQuestion option) {
        return (CheckboxChoiceView) option;
    }

    @Override
    public void onSelectionChanged() {
        QuestionListener questionListener = choiceState.get();
        if (questionListener == null) {
            return;
        }
        if (question == null) {
            return;
        }
        // Selection is read from the items, in list order. For example, with items A, B and C
        // where B and C are selected, the models of B and C are sent.
        List optionList = Stream.of(getChoiceList())
                .filter(ChoiceItemModel::isSelected)
                .map(MultiChoiceQuestionViewModel::toChoice)
                .map(checkboxChoiceViewModel -> checkboxChoiceViewModel.buildModel())
                .toList();
        // An empty selection clears the listener instead of sending an empty answer.
        if (optionList.size() > 0) {
            questionListener.showChoices(question.createAnswer(optionList));
            return;
        }
        questionListener.clear();
    }

    /**
     * This page has no dialog flow, so dialog results are ignored.
     */
    @Override
    public void handleDialogResult(Route route) {
    }

    @Override
    public boolean isSamePage(Pager other) {
        // Same page only when the other is a ChoiceListModel whose number label, question text and
        // choice list match according to ItemDiffer.
        if (other instanceof ChoiceListModel) {
            ChoiceListModel choiceViewModel = (ChoiceListModel) other;
            return ItemDiffer.areSameTextFields(this.getNumberLabel(), choiceViewModel.getNumberLabel()) && ItemDiffer.areSameTextFields(this.getQuestion(), choiceViewModel.getQuestion()) && ItemDiffer.areSameItemLists(this.getChoiceList(), choiceViewModel.getChoiceList());
        } else {
            return false;
        }
    }

    @Override
    public void setListener(QuestionListener listener) {
        // Call after setArguments, which installs the HelpButtonItem this cast expects; the items
        // keep reporting to this view model.
        this.choiceState = new LazyValue<>(listener);
        ((HelpButtonItem) getTooltipButton()).setListener(listener);
    }

    @Override
    public String getTitle5() {
        QuestionBase question = this.question;
        // Empty string until a question is set.
        return question == null
                ? ""
                : question.getQuestion().getToken();
    }
}
