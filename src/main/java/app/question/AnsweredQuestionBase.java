/*
 * Holds an answered question's fields (question text, number label, answers, last flag, tooltip
 * button) in one property store, read through typed getters keyed by AnsweredQuestionProperties.
 * Writes go through a Builder over a mutator from the same store, committed by apply().
 * Data-binding callbacks are routed to an ObservableBinding built on the store's change
 * observable. Reset, cancel, detach and observe forward to the store, and equality and hash code
 * both come from it.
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

public abstract class AnsweredQuestionBase implements AnsweredQuestionModel {

  /**
   * Single source of state: every getter, the builder's mutator and the change observable come
   * from this store.
   */
  private final PropertyStore subscriptions = new PropertyStore();

  AnsweredQuestionBase() {}

  @Override
  public ButtonModel getTooltipButton() {
    return getProperty(AnsweredQuestionProperties.TOOLTIP_BUTTON);
  }

  @Override
  public List<TextItem> getAnswers() {
    return getProperty(AnsweredQuestionProperties.ANSWERS);
  }

  @Override
  public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    observable.addOnPropertyChangedCallback(callback);
  }

  @Override
  public Boolean isLast() {
    return getProperty(AnsweredQuestionProperties.IS_LAST);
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
    return getProperty(AnsweredQuestionProperties.NUMBER_LABEL);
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
   * Equal when the stores are equal, whatever the concrete subclass; hashCode uses the same store,
   * so the two stay consistent.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof AnsweredQuestionBase)) {
      return false;
    }
    AnsweredQuestionBase that = (AnsweredQuestionBase) other;
    return this.subscriptions.equals(that.subscriptions);
  }

  @Override
  public TextItem getQuestion() {
    return getProperty(AnsweredQuestionProperties.QUESTION);
  }

  /**
   * Generic read that every typed getter above goes through.
   */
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

  public synchronized PropertyValues createMutator() {
    return subscriptions.createMutator();
  }

  /**
   * Declared after subscriptions, and fields initialise in declaration order, so the store already
   * exists when createObservable() runs here.
   */
  private ObservableBinding observable = new ObservableBinding(this, createObservable());

  /**
   * Each setter records one property on the mutator and returns the builder for chaining; commit
   * is called only from apply().
   */
  public static class Builder {
    private final PropertyValues mutator;

    Builder(PropertyValues mutator) {
      this.mutator = mutator;
    }

    public void apply() {
      mutator.commit();
    }

    public Builder answers(List<TextItem> answers) {
      mutator.set(AnsweredQuestionProperties.ANSWERS, answers);
      return this;
    }

    public Builder isLast(Boolean isLast) {
      mutator.set(AnsweredQuestionProperties.IS_LAST, isLast);
      return this;
    }

    public Builder numberLabel(TextItem numberLabel) {
      mutator.set(AnsweredQuestionProperties.NUMBER_LABEL, numberLabel);
      return this;
    }

    public Builder question(TextItem question) {
      mutator.set(AnsweredQuestionProperties.QUESTION, question);
      return this;
    }
  }
}
