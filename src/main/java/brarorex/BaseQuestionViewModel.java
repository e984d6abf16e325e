/*
 * Backs a question row's displayed values (title, answer, image, answered flag, right arrow and
 * tap action) with one PropertyStore keyed by the QuestionProperties keys. Every typed setter and
 * getter goes through setValue and getValue, so the store is the only place these values live.
 * Data-binding callbacks are routed through an ObservableBinding built over the store's change
 * stream, so a store write can reach subscribed callbacks. The attach, detach and cancel calls are
 * forwarded to the store, and equality and hash code are decided by the store alone.
 */
package brarorex;

import app.action.TapAction;
import app.binding.ObservableBinding;
import app.text2.TextItem;
import app.ui3.IconItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.icon.IconModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

public abstract class BaseQuestionViewModel implements QuestionViewModel {
    private final PropertyStore store = new PropertyStore();
    /**
     * The binder's initializer calls createObservable, which reads store, so store must stay
     * declared above this field; swapping the two would have createObservable run against a null
     * store.
     */
    private ObservableBinding binder = new ObservableBinding(this, createObservable());

    BaseQuestionViewModel() {
    }

    public void setTapAction(TapAction tapAction) {
        setValue(QuestionProperties.tapAction, tapAction);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.unsubscribe(callback);
    }

    public void setTitle(TextItem textItem) {
        setValue(QuestionProperties.title, textItem);
    }

    /**
     * The key's type parameter ties the value type at compile time, so a title key only accepts a
     * TextItem.
     */
    public <T> void setValue(PropertyKey<T> propertyKey, T value) {
        store.set(propertyKey, value);
    }

    @Override
    public final void attach() {
        store.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> propertyKey) {
        return store.observeProperty(propertyKey);
    }

    @Override
    public TapAction getTapAction() {
        return getValue(QuestionProperties.tapAction);
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The check is against the base class, so instances of two different subclasses compare
        // equal when their stores are equal.
        if (!(obj instanceof BaseQuestionViewModel)) {
            return false;
        }
        BaseQuestionViewModel baseQuestionViewModel = (BaseQuestionViewModel) obj;
        return this.store.equals(baseQuestionViewModel.store);
    }

    @Override
    public TextItem getAnswer() {
        return getValue(QuestionProperties.answer);
    }

    @Override
    public IconItem getImage() {
        return getValue(QuestionProperties.image);
    }

    @Override
    public TextItem getTitle() {
        return getValue(QuestionProperties.title);
    }

    public <T> T getValue(PropertyKey<T> propertyKey) {
        return store.get(propertyKey);
    }

    @Override
    public int hashCode() {
        // Hashes the same store that equals compares, which keeps equal instances at equal hash
        // codes.
        return this.store.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return store.observeChanges();
    }

    public void setAnswer(TextItem textItem) {
        setValue(QuestionProperties.answer, textItem);
    }

    @Override
    public Boolean isAnswered() {
        return getValue(QuestionProperties.isAnswered);
    }

    public void setImage(IconItem iconItem) {
        setValue(QuestionProperties.image, iconItem);
    }

    @Override
    public IconModel getRightArrow() {
        return getValue(QuestionProperties.rightArrow);
    }

    public void setIsAnswered(Boolean bool) {
        setValue(QuestionProperties.isAnswered, bool);
    }

    public void setRightArrow(IconModel iconModel) {
        setValue(QuestionProperties.rightArrow, iconModel);
    }
}
