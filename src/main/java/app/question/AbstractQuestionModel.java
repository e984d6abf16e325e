/*
 * Base view model for a choice question: the question text, a number label, a tooltip button and
 * the list of choice models. All of these are stored in one PropertyStore under
 * ChoiceQuestionMetadata keys. Reads go through getValue, and writes go through setValue or
 * through a QuestionEditor from createEditor, which wraps the store's edit(). The store's change
 * stream drives an ObservableBinding created in the constructor. The lifecycle calls release,
 * cancel and detach are forwarded to the store.
 */
package app.question;

import androidx.databinding.Observable;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import choice.SelectableBaseModel;

import java.util.List;

/**
 * Base view model for a choice question.
 */
public abstract class AbstractQuestionModel implements QuestionChoiceModel {
    /**
     * Chains writes into one PropertyValues and ends with commit(). withCountLabel writes
     * numberLabelProperty, the key getNumberLabel reads. withIconImage writes
     * tooltipButtonProperty, which getTooltipButton reads.
     */
    public static class QuestionEditor {
        private final PropertyValues editor;

        QuestionEditor(PropertyValues editor) {
            this.editor = editor;
        }

        public void commit() {
            editor.commit();
        }

        public QuestionEditor withChoiceList(List<SelectableBaseModel> choiceList) {
            editor.set(ChoiceQuestionMetadata.choiceListProperty, choiceList);

            return this;
        }

        public QuestionEditor withCountLabel(TextItem countLabel) {
            editor.set(ChoiceQuestionMetadata.numberLabelProperty, countLabel);

            return this;
        }

        public QuestionEditor withTitle(TextItem title) {
            editor.set(ChoiceQuestionMetadata.questionProperty, title);

            return this;
        }

        public QuestionEditor withIconImage(ButtonModel icon) {
            editor.set(ChoiceQuestionMetadata.tooltipButtonProperty, icon);

            return this;
        }
    }

    /**
     * Holds every question attribute; equals and hashCode use only its contents.
     */
    private final PropertyStore state = new PropertyStore();
    private ObservableBinding binding;

    AbstractQuestionModel() {
        // Built from the change stream in the constructor and never reassigned, so callback
        // registration always has a binding to forward to.
        this.binding = new ObservableBinding(this, attributeEvents());
    }

    public QuestionEditor createEditor() {
        return new QuestionEditor(getEditor());
    }

    @Override
    public ButtonModel getTooltipButton() {
        return getValue(ChoiceQuestionMetadata.tooltipButtonProperty);
    }

    // Property-changed callbacks are handled by the binding.
    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public final void release() {
        state.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return state.observeAttribute(key);
    }

    @Override
    public TextItem getNumberLabel() {
        return getValue(ChoiceQuestionMetadata.numberLabelProperty);
    }

    @Override
    public synchronized void cancel() {
        state.cancel();
    }

    @Override
    public final void detach() {
        state.detach();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Subclasses compare equal whenever their stored values match, whatever their concrete
        // class.
        if (!(obj instanceof AbstractQuestionModel)) {
            return false;
        }
        AbstractQuestionModel other = (AbstractQuestionModel) obj;
        return state.equals(other.state);
    }

    @Override
    public List<SelectableBaseModel> getChoiceList() {
        return getValue(ChoiceQuestionMetadata.choiceListProperty);
    }

    @Override
    public TextItem getQuestion() {
        return getValue(ChoiceQuestionMetadata.questionProperty);
    }

    @Override
    public int hashCode() {
        return state.hashCode();
    }

    public <T> T getValue(PropertyKey<T> key) {
        return state.getValue(key);
    }

    public SCRATCHObservable<ChangeEvent> attributeEvents() {
        return state.observeChanges();
    }

    /**
     * Writes the whole list to the store directly; the editor's withChoiceList sets the same key
     * as part of a batch.
     */
    public void setChoiceList(List<SelectableBaseModel> choiceList) {
        setValue(ChoiceQuestionMetadata.choiceListProperty, choiceList);
    }

    public <T> void setValue(PropertyKey<T> key, T value) {
        state.setValue(key, value);
    }

    /**
     * Synchronized on this model, as cancel is; createEditor wraps the result.
     */
    public synchronized PropertyValues getEditor() {
        return state.edit();
    }
}
