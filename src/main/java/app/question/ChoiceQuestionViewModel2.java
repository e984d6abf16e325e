/*
 * Stores a choice question's page fields (question text, number label, choice list, tooltip
 * button) in one property store. They are read through typed getters keyed by
 * ChoiceQuestionViewModelProperties and written through a Builder whose mutator comes from the
 * same store. Data-binding callbacks pass to an ObservableBinding over the store's change
 * observable. Reset, cancel, detach and observe forward to the store, and equality and hashing
 * compare stores.
 */
package app.question;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.text2.TextItem;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.button.ButtonModel;

import java.util.List;

public abstract class ChoiceQuestionViewModel2 implements ChoiceQuestionModel  {
    /**
     * Shared by the getters, the builder's mutator and the binding below.
     */
    private final PropertyStore subscriptions = new PropertyStore();
    /**
     * Must stay below subscriptions: fields initialise in declaration order, and
     * createObservable() reads the store.
     */
    private ObservableBinding observable = new ObservableBinding(this, createObservable());

    ChoiceQuestionViewModel2() {}

    @Override
    public ButtonModel getTooltipButton() {
        return getProperty(ChoiceQuestionViewModelProperties.TOOLTIP_BUTTON);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        observable.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        observable.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public final void reset() {
        subscriptions.reset();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
        return subscriptions.observe(property);
    }

    @Override
    public TextItem getNumberLabel() {
        return getProperty(ChoiceQuestionViewModelProperties.NUMBER_LABEL);
    }

    @Override
    public synchronized void cancel() {
        subscriptions.cancel();
    }

    @Override
    public final void detach() {
        subscriptions.detach();
    }

    /**
     * Equal whenever the stores are equal, across subclasses; hashCode also comes from the store,
     * so the two agree.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChoiceQuestionViewModel2)) {
            return false;
        }
        ChoiceQuestionViewModel2 that = (ChoiceQuestionViewModel2)other;
        return this.subscriptions.equals(that.subscriptions);
    }

    /**
     * Item type follows CHOICE_LIST in ChoiceQuestionViewModelProperties, the key every read and
     * write here uses.
     */
    @Override
    public List<ChoiceItemModel> getChoiceList() {
        return getProperty(ChoiceQuestionViewModelProperties.CHOICE_LIST);
    }

    @Override
    public TextItem getQuestion() {
        return getProperty(ChoiceQuestionViewModelProperties.QUESTION);
    }

    @Override
    public int hashCode() {
        return subscriptions.hashCode();
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return subscriptions.get(key);
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return subscriptions.createObservable();
    }

    public Builder builder() {
        return new Builder(createMutator());
    }

    /**
     * Synchronized on this instance together with cancel(), so a mutator is never created while
     * the store is being cancelled.
     */
    public synchronized PropertyValues createMutator() {
        return subscriptions.createMutator();
    }

    /**
     * Each setter records one property on the mutator and returns the builder; apply() commits
     * everything set in the chain at once.
     */
    public static class Builder {
        private final PropertyValues mutator;

        Builder(PropertyValues mutator) {
            this.mutator = mutator;
        }

        public void apply() {
            mutator.commit();
        }

        public Builder choiceList(List<ChoiceItemModel> choiceList) {
            mutator.set(ChoiceQuestionViewModelProperties.CHOICE_LIST, choiceList);
            return this;
        }

        public Builder numberLabel(TextItem numberLabel) {
            mutator.set(ChoiceQuestionViewModelProperties.NUMBER_LABEL, numberLabel);
            return this;
        }

        public Builder question(TextItem question) {
            mutator.set(ChoiceQuestionViewModelProperties.QUESTION, question);
            return this;
        }

        public Builder tooltipButton(ButtonModel tooltipButton) {
            mutator.set(ChoiceQuestionViewModelProperties.TOOLTIP_BUTTON, tooltipButton);
            return this;
        }
    }
}
