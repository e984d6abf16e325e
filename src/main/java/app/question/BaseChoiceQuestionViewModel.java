/*
 * Abstract choice-list question model whose choice list, number label, question text and tooltip
 * button are stored in one PropertyStore, under the Property2 keys of ChoiceQuestionMetadata2.
 * Getters read through getProperty. Changes are made on a Builder and handed over with apply. The
 * constructor connects the store's change stream to a binder that holds the data-binding
 * callbacks. Equality and hashing depend only on the stored values.
 */
package app.question;

import app.binding.ObservableBinding;
import app.text2.TextItem;
import app.button.ButtonModel;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import java.util.List;

public abstract class BaseChoiceQuestionViewModel implements ChoiceListModel {

    private final PropertyStore state = new PropertyStore();
    /**
     * Created in the constructor from createObservable; the add and remove callback methods
     * forward to it.
     */
    private ObservableBinding binder;


    BaseChoiceQuestionViewModel() {
        // createObservable can be overridden and runs before subclass fields are set, so an
        // override must not depend on them.
        binder = new ObservableBinding(this, createObservable());
    }

    @Override
    public ButtonModel getTooltipButton() {
        return getProperty(ChoiceQuestionMetadata2.tooltipButtonProperty);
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
     * release and detach are final and forward straight to the store, so subclasses cannot extend
     * them.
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
        return getProperty(ChoiceQuestionMetadata2.numberLabelProperty);
    }

    /**
     * Shares the object lock with createBuilder, so cancelling and starting a new set of values
     * never overlap on one model.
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
     * Only the stored values are compared, not the subclass or the binder, which keeps equals in
     * line with hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaseChoiceQuestionViewModel)) {
            return false;
        }
        BaseChoiceQuestionViewModel other = (BaseChoiceQuestionViewModel) obj;
        return state.equals(other.state);
    }

    @Override
    public List<CountableQuestion> getChoiceList() {
        return getProperty(ChoiceQuestionMetadata2.choiceListProperty);
    }

    @Override
    public TextItem getQuestion() {
        return getProperty(ChoiceQuestionMetadata2.questionProperty);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return state.get(key);
    }

    @Override
    public int hashCode() {
        return state.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return state.observeChanges();
    }

    /**
     * Here edit returns the Builder and createBuilder returns the raw PropertyValues, which is the
     * reverse of BaseChoiceListViewModel.
     */
    public Builder edit() {
        return new Builder(createBuilder());
    }

    public synchronized PropertyValues createBuilder() {
        return state.createValues();
    }

    public static class Builder {

        private final PropertyValues values;

        Builder(PropertyValues values) {
            this.values = values;
        }

        public Builder setChoiceList(List<CountableQuestion> val) {
            values.set(ChoiceQuestionMetadata2.choiceListProperty, val);
            return this;
        }

        public Builder setNumberLabel(TextItem val) {
            values.set(ChoiceQuestionMetadata2.numberLabelProperty, val);
            return this;
        }

        public Builder setQuestion(TextItem val) {
            values.set(ChoiceQuestionMetadata2.questionProperty, val);
            return this;
        }

        public Builder setTooltipButton(ButtonModel val) {
            values.set(ChoiceQuestionMetadata2.tooltipButtonProperty, val);
            return this;
        }

        /**
         * Without this call the values set on the builder are never passed on.
         */
        public void apply() {
            values.apply();
        }
    }
}
