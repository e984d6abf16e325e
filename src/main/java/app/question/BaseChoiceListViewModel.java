/*
 * Abstract question model that keeps its choice list, number label, question text and tooltip
 * button in one PropertyStore, keyed by ChoiceQuestionPresenterProperties. Reads go through
 * getProperty. Writes go through a Builder that wraps the PropertyValues returned by edit and
 * passes them on with apply. The constructor hooks the store's change stream into a binder, which
 * holds the data-binding callbacks added and removed here. Equality and the hash code come only
 * from the store, so two models with equal stored values compare equal.
 */
package app.question;

import app.binding.ObservableBinding;
import app.text2.TextItem;
import app.button.ButtonModel;
import choice.ChoiceModel;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import java.util.List;

public abstract class BaseChoiceListViewModel implements QuestionModel {

    private final PropertyStore state = new PropertyStore();
    /**
     * Set once in the constructor; every data-binding callback is registered on it.
     */
    private ObservableBinding binder;


    BaseChoiceListViewModel() {
        // createObservable is public and can be overridden, and it runs here before any subclass
        // constructor body, so an override cannot rely on subclass fields.
        binder = new ObservableBinding(this, createObservable());
    }

    @Override
    public ButtonModel getTooltipButton() {
        return getProperty(ChoiceQuestionPresenterProperties.TOOLTIP_BUTTON);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.removeOnPropertyChangedCallback(callback);
    }

    /**
     * release and detach are final and only forward to the store, so subclasses cannot add steps
     * to them.
     */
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
        return getProperty(ChoiceQuestionPresenterProperties.NUMBER_LABEL);
    }

    /**
     * cancel and edit take the same object lock, so on one model they never run at the same time.
     */
    @Override
    public synchronized void cancel() {
        state.cancel();
    }

    @Override
    public final void detach() {
        state.detach();
    }

    /**
     * Ignores the concrete subclass and the binder; hashCode uses the same store, so the two stay
     * consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaseChoiceListViewModel)) {
            return false;
        }
        BaseChoiceListViewModel other = (BaseChoiceListViewModel) obj;
        return state.equals(other.state);
    }

    @Override
    public List<ChoiceModel> getChoiceList() {
        return getProperty(ChoiceQuestionPresenterProperties.CHOICE_LIST);
    }

    @Override
    public TextItem getQuestion() {
        return getProperty(ChoiceQuestionPresenterProperties.QUESTION);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return state.get(key);
    }

    @Override
    public int hashCode() {
        return state.hashCode();
    }

    /**
     * The constructor calls this for the binder, and each call asks the store for its change
     * stream.
     */
    public SCRATCHObservable<ChangeEvent> createObservable() {
        return state.observeChanges();
    }

    /**
     * Chain the setters and end with apply, which is the only Builder call that passes the
     * collected values on.
     */
    public Builder createBuilder() {
        return new Builder(edit());
    }

    public synchronized PropertyValues edit() {
        return state.createValues();
    }

    public static class Builder {

        private final PropertyValues values;

        Builder(PropertyValues values) {
            this.values = values;
        }

        public Builder setChoiceList(List<ChoiceModel> val) {
            values.set(ChoiceQuestionPresenterProperties.CHOICE_LIST, val);
            return this;
        }

        public Builder setNumberLabel(TextItem val) {
            values.set(ChoiceQuestionPresenterProperties.NUMBER_LABEL, val);
            return this;
        }

        public Builder setQuestion(TextItem val) {
            values.set(ChoiceQuestionPresenterProperties.QUESTION, val);
            return this;
        }

        public Builder setTooltipButton(ButtonModel val) {
            values.set(ChoiceQuestionPresenterProperties.TOOLTIP_BUTTON, val);
            return this;
        }

        public void apply() {
            values.apply();
        }
    }
}
