/*
 * Keeps the login dialog's four parts in one PropertyStore keyed by LoginViewProperties, with
 * getters and setters as store reads and writes. An ObservableBinding relays the store's change
 * stream to androidx data-binding callbacks. release, cancel and detach forward to the same store.
 * LoginViewModel fills the parts through the setters in its constructor.
 */
package login;

import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.button.ButtonModel;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class LoginViewBindingBase implements LoginViewBinding
{
    /**
     * Sole backing state, also the basis of equals and hashCode.
     */
    private final PropertyStore observableStore = new PropertyStore();
    private ObservableBinding bindingHelper;

    /**
     * The store is initialized before this body runs, so getObservable() already has a stream to
     * bind.
     */
    LoginViewBindingBase()
    {
        bindingHelper = new ObservableBinding(this, getObservable());
    }

    /**
     * Listeners are held by the helper, which forwards store changes to them.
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

    @Override public LoginScreen getLoginViewModel() { return getValue(LoginViewProperties.loginViewModelProperty); }

    public void setContinueAsGuestButton(ButtonModel value) { setValue(LoginViewProperties.continueAsGuestButtonProperty, value); }

    public void setCreateAccountButton(ButtonModel value) { setValue(LoginViewProperties.createAccountButtonProperty, value); }

    public void setLoginViewModel(LoginScreen value) { setValue(LoginViewProperties.loginViewModelProperty, value); }

    public void setOrLabel(TextItem value) { setValue(LoginViewProperties.orLabelProperty, value); }
    public <T> void setValue(PropertyKey<T> key, T value) { observableStore.setValue(key, value); }

    /**
     * Synchronized; LoginViewModel overrides it to detach its screen's presenter before calling
     * this.
     */
    @Override public synchronized void cancel()
    {
        observableStore.cancel();
    }

    @Override public final void detach()
    {
        observableStore.detach();
    }

    /**
     * Equality and hash come from the store, so any two LoginViewBindingBase instances with equal
     * stores compare equal regardless of subclass.
     */
    @Override
    public boolean equals(Object o)
    {
        if(this == o)
        {
            return true;
        }

        if(!(o instanceof LoginViewBindingBase))
        {
            return false;
        }

        LoginViewBindingBase that = (LoginViewBindingBase) o;
        return observableStore.equals(that.observableStore);
    }

    @Override
    public int hashCode()
    {
        return observableStore.hashCode();
    }

    @Override public ButtonModel getCreateAccountButton() { return getValue(LoginViewProperties.createAccountButtonProperty); }

    @Override public ButtonModel getContinueAsGuestButton() { return getValue(LoginViewProperties.continueAsGuestButtonProperty); }

    @Override public TextItem getOrLabel() { return getValue(LoginViewProperties.orLabelProperty); }
}
