/*
 * Generic presenter for single-step choice questions. setArguments keeps the question and builds
 * the page with one RadioChoiceView per choice, each reporting selection changes back here. Each
 * change rebuilds the list of selected Choices; when it is non-empty, the subclass's
 * createController turns it and the question into an answer sent to the listener. Deselecting the
 * last choice sends clear(). Subclasses also supply getChoiceLabels, which lists the choice codes
 * of a previous answer.
 */
package app.question;

import com.annimon.stream.Stream;
import app.cell.HelpButtonItem;
import app.form.Pager;
import app.survey2.Choice;
import app.survey2.ProductQuestion;
import app.survey2.QuestionBase;
import app.survey2.Question;
import app.ui3.ComponentFactory;
import app.ui3.ItemDiffer;
import app.util.lazy.LazyValue;
import viewmodel2.ViewModelFactory;

import java.util.List;

public abstract class ChoiceQuestionPresenterBase<T extends QuestionBase> extends ChoiceQuestionViewModel2 implements RadioChoiceView.RadioSelectionListener {
    private final ViewModelFactory container;

    private T question;
    /**
     * Replaced by setListener; notifications are dropped while it yields null.
     */
    private LazyValue<QuestionListener> listenerRef = new LazyValue<>();

    public ChoiceQuestionPresenterBase(ViewModelFactory container) {
        this.container = container;
    }

    /**
     * Each view is made by the factory from its Choice and registered with this presenter before
     * it is stored.
     */
    private ChoiceItemModel createChoice(Choice choice) {
        RadioChoiceView radioChoiceView = container.createWithArgs(RadioChoiceView.class, choice);
        radioChoiceView.setListener(this);
        return radioChoiceView;
    }

    private List<ChoiceItemModel> createChoices(List<Choice> choices) {
        return Stream.of(choices)
            .map(this::createChoice)
            .toList();
    }

    /**
     * Matches by choice code, so getChoiceLabels must return codes; a previous answer [A, C]
     * selects the views for A and C.
     */
    private static boolean isAnswerSelected(List answerChoices, RadioChoiceView choiceView) {
        return answerChoices.contains(choiceView.getData().getCode());
    }

    private static RadioChoiceView asChoice(ChoiceItemModel choiceItemModel) {
        return (RadioChoiceView) choiceItemModel;
    }

    /**
     * Builds the answer sent to the listener from the selected choices, given in choice-list
     * order.
     */
    protected abstract ProductQuestion createController(List<Choice> answer, T question);

    protected abstract List<String> getChoiceLabels(T question);

    private void notifyStateChange() {
        QuestionListener listener = listenerRef.get();
        if (listener == null) {
            return;
        }

        List<Choice> selected = choiceViews()
            .filter(ChoiceItemModel::isSelected)
            .map(RadioChoiceView::getData)
            .toList();

        // An empty selection sends nothing here; only onDeselected sends clear().
        if (selected.size() != 0 && question != null) {
            listener.showChoices(createController(selected, question));
        }
    }

    private void notifyEmpty() {
        QuestionListener listener = listenerRef.get();
        if (listener == null) {
            return;
        }

        listener.clear();
    }

    @Override
    public void applyPreviousAnswer() {
        if (question == null) {
            return;
        }

        // Selects each view whose code is in the previous answer, then reports once; views outside
        // it keep their current state.
        List answerChoices = getChoiceLabels(question);
        choiceViews()
            .filter(choiceView -> isAnswerSelected(answerChoices, choiceView))
            .forEach(RadioChoiceView::select);

        notifyStateChange();
    }

    protected Stream<RadioChoiceView> choiceViews() {
        return Stream.of(getChoiceList()).map(ChoiceQuestionPresenterBase::asChoice);
    }

    /**
     * Must run before setListener, which casts the tooltip button built here.
     */
    public void setArguments(T question) {
        this.question = question;

        Question questionData = question.getQuestion();
        builder()
            .question(ComponentFactory.createHiddenText(questionData.getStep().getTitle()))
            .choiceList(createChoices(questionData.getStep().getChoices()))
            .numberLabel(ComponentFactory.createHiddenText(questionData.getNavigation().getCurrentStepNum().toString()))
            .tooltipButton(new HelpButtonItem(questionData.getStep()))
            .apply();
    }

    @Override
    public void setListener(QuestionListener listener) {
        listenerRef = new LazyValue<>(listener);
        ((HelpButtonItem)getTooltipButton()).setListener(listener);
    }

    /**
     * After a deselection, the remaining selections are re-sent; with none left, the listener is
     * cleared.
     */
    @Override
    public void onDeselected() {
        if (choiceViews().anyMatch(ChoiceItemModel::isSelected)) {
            notifyStateChange();
        } else {
            notifyEmpty();
        }
    }

    @Override
    public boolean isSamePage(Pager anotherPage) {
        // Same page when the number label, question text and choice items all match; any subclass
        // of this base is accepted.
        if (!(anotherPage instanceof ChoiceQuestionPresenterBase)) {
            return false;
        }

        ChoiceQuestionPresenterBase other = (ChoiceQuestionPresenterBase)anotherPage;
        return ItemDiffer.areSameTextFields(getNumberLabel(), other.getNumberLabel())
            && ItemDiffer.areSameTextFields(getQuestion(), other.getQuestion())
            && ItemDiffer.areSameItemLists(getChoiceList(), other.getChoiceList());
    }

    /**
     * The chosen Choice is not used; the state is rebuilt from all the views.
     */
    @Override
    public void onSelected(Choice choice) {
        notifyStateChange();
    }

    @Override
    public String getTitle5() {
        T question = this.question;
        if (question == null) {
            return "";
        }
        return question.getQuestion().getToken();
    }
}
