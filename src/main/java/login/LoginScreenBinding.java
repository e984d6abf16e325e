/*
 * Stores each LoginScreen part in one PropertyStore, keyed by the LoginScreenProperties constants,
 * so every getter and setter is a read or write on that store. An ObservableBinding turns the
 * store's change stream into androidx data-binding property-changed callbacks. observe,
 * getPropertyChanges and the lifecycle calls release, cancel and detach are forwarded to the same
 * store. Subclasses such as LoginScreenController fill the parts through the setters.
 */
package login;

import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.button.ButtonModel;
import app.content.ToolbarModel;
import app.form.TextFieldLabelItem;
import app.text2.TextItem;
import app.ui3.LoadingItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class LoginScreenBinding implements LoginScreen
{
    /**
     * Sole backing state; equality and hash code are also taken from it.
     */
    private final PropertyStore observableStore = new PropertyStore();
    private ObservableBinding bindingHelper;

    /**
     * Field initializers run before this body, so the store already exists when getObservable() is
     * passed to the helper. The constructor is package-private, so only classes in this package
     * can subclass.
     */
    LoginScreenBinding()
    {
        this.bindingHelper = new ObservableBinding(this, getObservable());
    }

    /**
     * Data-binding listeners go to the helper, not the store; the helper relays the store's change
     * events to them.
     */
    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener)
    {
        bindingHelper.subscribe(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener)
    {
        bindingHelper.unsubscribe(listener);
    }
    @Override public final void release() { observableStore.release(); }
    @Override public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) { return observableStore.observe(key); }

    public <T> T getValue(PropertyKey<T> key) { return observableStore.getValue(key); }

    public SCRATCHObservable<ChangeEvent> getObservable() { return observableStore.getObservable(); }

    @Override public TextFieldLabelItem getEmailAddress() { return getValue(LoginScreenProperties.emailAddressProperty); }

    public void setEmailAddress(TextFieldLabelItem value) { setValue(LoginScreenProperties.emailAddressProperty, value); }

    @Override public ButtonModel getForgotPasswordButton() { return getValue(LoginScreenProperties.forgotPasswordButtonProperty); }

    public void setForgotPasswordButton(ButtonModel value) { setValue(LoginScreenProperties.forgotPasswordButtonProperty, value); }

    @Override public LoadingItem getLoginButton() { return getValue(LoginScreenProperties.loginButtonProperty); }

    public void setLoginButton(LoadingItem value) { setValue(LoginScreenProperties.loginButtonProperty, value); }

    @Override public TextFieldLabelItem getPassword() { return getValue(LoginScreenProperties.passwordProperty); }

    public void setPassword(TextFieldLabelItem value) { setValue(LoginScreenProperties.passwordProperty, value); }

    @Override public ToolbarModel getToolbar() { return getValue(LoginScreenProperties.toolbarProperty); }

    public void setToolbar(ToolbarModel value) { setValue(LoginScreenProperties.toolbarProperty, value); }

    @Override public TextItem getWelcome() { return getValue(LoginScreenProperties.welcomeProperty); }

    public void setWelcome(TextItem value) { setValue(LoginScreenProperties.welcomeProperty, value); }

    /**
     * Exposes the store's change group; LoginScreenController hands it to the ValidatedChildEvent
     * that watches the text fields.
     */
    public CancellableGroup getPropertyChanges()
    {
        return observableStore.getChangeGroup();
    }
    public <T> void setValue(PropertyKey<T> key, T value) { observableStore.setValue(key, value); }

    @Override public synchronized void cancel()
    {
        observableStore.cancel();
    }

    @Override public final void detach()
    {
        observableStore.detach();
    }

    public void setOnBackListener(Runnable listener)
    {
        observableStore.setOnBackListener(listener);
    }

    public void setOnDismissListener(Runnable listener)
    {
        observableStore.setOnDismissListener(listener);
    }

    /**
     * Two bindings are equal when their stores are equal, whichever concrete subclass they are,
     * since the check is instanceof LoginScreenBinding; hashCode uses the same store so equal
     * objects hash alike.
     */
    @Override
    public boolean equals(Object o)
    {
        if(this == o)
        {
            return true;
        }

        if(!(o instanceof LoginScreenBinding))
        {
            return false;
        }

        LoginScreenBinding that = (LoginScreenBinding) o;
        return observableStore.equals(that.observableStore);
    }

    @Override
    public int hashCode()
    {
        return observableStore.hashCode();
    }

}
