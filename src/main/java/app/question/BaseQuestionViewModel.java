/*
 * Base for question pages that wrap an inner Question and a QuestionState in one property store.
 * Getters read from the store, and the nested Builder writes both values through a store mutator
 * that apply() commits. Data-binding callbacks go through an ObservableBinding over the store's
 * change observable. Lifecycle calls (reset, cancel, detach, observe) forward to the store, and
 * equality and hashing compare stores.
 */
package app.question;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class BaseQuestionViewModel implements QuestionModel2 {

  /**
   * All state lives here; the builder, the observable and the getters share it.
   */
  private final PropertyStore subscriptions = new PropertyStore();

  BaseQuestionViewModel() {}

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
  public synchronized void cancel() {
    subscriptions.cancel();
  }

  @Override
  public final void detach() {
    subscriptions.detach();
  }

  /**
   * The stores decide equality, so two wrappers of any subclasses with equal stores are equal;
   * hashCode matches this.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof BaseQuestionViewModel)) {
      return false;
    }
    BaseQuestionViewModel that = (BaseQuestionViewModel) other;
    return this.subscriptions.equals(that.subscriptions);
  }

  @Override
  public Question getQuestion() {
    return getProperty(QuestionViewModelProperties.QUESTION);
  }

  @Override
  public QuestionState getState() {
    return getProperty(QuestionViewModelProperties.STATE);
  }

  public <T> T getProperty(PropertyKey<T> key) {
    return subscriptions.get(key);
  }

  @Override
  public int hashCode() {
    return subscriptions.hashCode();
  }

  public SCRATCHObservable<ChangeEvent> createObservable() {
    return subscriptions.createObservable();
  }

  public Builder builder() {
    return new Builder(createMutator());
  }

  /**
   * Synchronized on this instance together with cancel(), so the two never run at once on one view
   * model.
   */
  public synchronized PropertyValues createMutator() {
    return subscriptions.createMutator();
  }

  /**
   * Must stay below subscriptions: fields initialise in declaration order, and above it
   * createObservable() would dereference a null store.
   */
  private ObservableBinding observable = new ObservableBinding(this, createObservable());

  /**
   * Only the setters chained before apply() are committed, together, by that call.
   */
  public static class Builder {
    private final PropertyValues mutator;

    Builder(PropertyValues mutator) {
      this.mutator = mutator;
    }

    public void apply() {
      mutator.commit();
    }

    public Builder question(Question question) {
      mutator.set(QuestionViewModelProperties.QUESTION, question);
      return this;
    }

    public Builder state(QuestionState state) {
      mutator.set(QuestionViewModelProperties.STATE, state);
      return this;
    }
  }
}
