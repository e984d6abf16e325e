/*
 * Holds the Estimator screen's five view properties (toolbar, question list, previous and next
 * buttons, progress bar) in one PropertyStore and exposes typed getters, setters and observation
 * on top of it. Data binding callbacks go through an ObservableBinding fed by the store's change
 * stream, so every store write reaches registered callbacks. Several properties can be set
 * together through Builder, which writes into the PropertyValues returned by getState and applies
 * them on commit. Lifecycle calls (release, cancel, detach), equality and hashing all delegate to
 * the store.
 */
package estimator2;

import app.binding.ObservableBinding;
import app.content.ToolbarModel;
import app.progress.ProgressModel;
import app.question.QuestionModel2;

import androidx.databinding.Observable;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

import app.button.ButtonModel;

/**
 * Observable and viewModel for the Estimator feature.
 */
public abstract class AbstractEstimatorPresenter implements EstimatorContract {

    /**
     * Declared before binder on purpose: field initializers run top to bottom, and binder's
     * initializer calls createObservable, which reads this field.
     */
    private final PropertyStore store = new PropertyStore();

    /**
     * Built during construction from store.changes(), so it forwards change events from the first
     * write on, including the Builder commit made in setArguments.
     */
    private ObservableBinding binder = new ObservableBinding(this, createObservable());

    AbstractEstimatorPresenter() {
    }

    public void setToolbar(ToolbarModel value) {
        setValue(EstimatorBindings.TOOLBAR, value);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback observer) {
        binder.addOnPropertyChangedCallback(observer);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback observer) {
        binder.removeOnPropertyChangedCallback(observer);
    }

    /**
     * Each call starts from a fresh getState() result, so a Builder should be used for one chain
     * of with-calls ending in commit.
     */
    public Builder createBuilder() {
        return new Builder(getState());
    }

    /**
     * Subclasses pass this group to subscribeNext, tying their subscriptions to the store.
     */
    public com.dralanor.scratch.core.event.CancellableGroup getEvents() {
        return store.events();
    }

    public <T> void setValue(PropertyKey<T> property, T value) {
        store.set(property, value);
    }

    @Override
    public ButtonModel getNextButton() {
        return getValue(EstimatorBindings.NEXT_BUTTON);
    }

    @Override
    public List<QuestionModel2> getQuestions() {
        return getValue(EstimatorBindings.QUESTION_LIST);
    }

    /**
     * Synchronized on the presenter, the same lock cancel uses, so an edit is not obtained while a
     * cancel is running.
     */
    public synchronized PropertyValues getState() {
        return store.edit();
    }

    @Override
    public final void release() {
        store.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
        return store.observe(property);
    }

    @Override
    public ButtonModel getPreviousButton() {
        return getValue(EstimatorBindings.PREVIOUS_BUTTON);
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public final void detach() {
        store.detach();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof AbstractEstimatorPresenter)) return false;
        final AbstractEstimatorPresenter model = (AbstractEstimatorPresenter) o;
        // Two presenters are equal when their stores are equal, whatever their concrete subclass;
        // hashCode follows the same rule.
        return store.equals(model.store);
    }

    @Override
    public ProgressModel getProgressBar() {
        return getValue(EstimatorBindings.PROGRESS_BAR);
    }

    @Override
    public ToolbarModel getToolbar() {
        return getValue(EstimatorBindings.TOOLBAR);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    public <T> T getValue(PropertyKey<T> property) {
        return store.get(property);
    }

    /**
     * Public and overridable, yet called from the binder initializer during construction, before
     * any subclass field is assigned.
     */
    public SCRATCHObservable<ChangeEvent> createObservable() {
        return store.changes();
    }

    public void setQuestions(List<QuestionModel2> value) {
        setValue(EstimatorBindings.QUESTION_LIST, value);
    }

    /**
     * Chains puts for the five properties into one PropertyValues; each with-method returns the
     * same Builder, and only commit calls apply.
     */
    public static class Builder {
        private final PropertyValues state;

        Builder(PropertyValues state) {
            this.state = state;
        }

        /**
         * The with-calls only call put on the edit; nothing in this class applies them except this
         * call.
         */
        public void commit() {
            state.apply();
        }

        public Builder withNextButton(ButtonModel value) {
            state.put(EstimatorBindings.NEXT_BUTTON, value);
            return this;
        }

        public Builder withPreviousButton(ButtonModel value) {
            state.put(EstimatorBindings.PREVIOUS_BUTTON, value);
            return this;
        }

        public Builder withProgressBar(ProgressModel value) {
            state.put(EstimatorBindings.PROGRESS_BAR, value);
            return this;
        }

        public Builder withQuestions(List<QuestionModel2> value) {
            state.put(EstimatorBindings.QUESTION_LIST, value);
            return this;
        }

        public Builder withToolbar(ToolbarModel value) {
            state.put(EstimatorBindings.TOOLBAR, value);
            return this;
        }
    }
}
