package app.product.detail;

import app.action.TapAction;
import app.binding.ObservableBinding;
import app.form.TextImageView;
import app.text2.TextItem;
import app.ui3.IconItem;
import app.button.ButtonModel;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

/**
 * @see ProductItem
 */
public abstract class ProductItemBase implements ProductRowViewModel
{
    /**
     * Holds every property value. All getters and setters go through it, and equals and hashCode
     * compare only this store.
     */
    private final PropertyStore store = new PropertyStore();

    private ObservableBinding binding;

    ProductItemBase()
    {
        // The binding is built here, before any subclass constructor runs, so the values
        // ProductItem sets in its constructor already go into the store this binding was given.
        binding = new ObservableBinding(this, observeChanges());
    }

    /**
     * Observe the changes on the object, useful for binding only when notified of a change.
     *
     * @return An observable that notify when the object changes
     */
    public SCRATCHObservable<ChangeEvent> observeChanges()
    {
        return store.changes();
    }

    /**
     * Retrieves the product count
     *
     * @return The value of the <i>count</i> property.
     */
    @Override
    public Integer getCount()
    {
        return getProperty(ProductItemProperties.count);
    }

    /**
     * Retrieves the product code
     *
     * @return The value of the <i>code</i> property.
     */
    @Override
    public TextItem getCode()
    {
        return getProperty(ProductItemProperties.code);
    }

    /**
     * Retrieves the button to delete the product
     *
     * @return The value of the <i>deleteButton</i> property.
     */
    @Override
    public ButtonModel getTrailingButton()
    {
        // The trailing button is backed by the deleteButton key, so setDeleteButton is what
        // changes it.
        return getProperty(ProductItemProperties.deleteButton);
    }

    /**
     * Retrieves the product total price
     *
     * @return The value of the <i>totalPrice</i> property.
     */
    @Override
    public TextItem getPriceLabel()
    {
        return getProperty(ProductItemProperties.totalPrice);
    }

    /**
     * Retrieves the configure label
     *
     * @return The value of the <i>configureLabel</i> property.
     */
    @Override
    public TextItem getSecondaryLabel()
    {
        // The secondary label is backed by the configureLabel key and set through
        // setConfigureLabel.
        return getProperty(ProductItemProperties.configureLabel);
    }

    /**
     * Retrieves the product count label
     *
     * @return The value of the <i>countLabel</i> property.
     */
    @Override
    public TextItem getCountLabel()
    {
        return getProperty(ProductItemProperties.countLabel);
    }

    /**
     * Retrieves the product image
     *
     * @return The value of the <i>image</i> property.
     */
    @Override
    public IconItem getImage()
    {
        return getProperty(ProductItemProperties.image);
    }

    /**
     * Retrieves the product name
     *
     * @return The value of the <i>name</i> property.
     */
    @Override
    public TextItem getName()
    {
        return getProperty(ProductItemProperties.name);
    }

    /**
     * Retrieves the shower cable label
     *
     * @return The value of the <i>showerCableLabel</i> property.
     */
    @Override
    public TextImageView getBadge()
    {
        // The badge is backed by the showerCableLabel key and set through setShowerCableLabel.
        return getProperty(ProductItemProperties.showerCableLabel);
    }

    /**
     * Retrieves the editable flag
     *
     * @return The value of the <i>isEditable</i> property.
     */
    @Override
    public Boolean isRemovable()
    {
        // Removability reads the isEditable flag. It is null until setIsEditable or setProperty
        // stores a value.
        return getProperty(ProductItemProperties.isEditable);
    }

    /**
     * The unit label is backed by the unitPrice key and set through setUnitPrice.
     */
    @Override
    public TextItem getUnitLabel()
    {
        return getProperty(ProductItemProperties.unitPrice);
    }

    /**
     * Null until setTapAction is called; ProductItem's constructor does not set it.
     */
    @Override
    public TapAction getClickAction()
    {
        return getProperty(ProductItemProperties.tapAction);
    }

    /**
     * Changes only the numeric count. The count label is a separate property and keeps its old
     * text.
     */
    @Override
    public void setCount(Integer count)
    {
        setProperty(ProductItemProperties.count, count);
    }

    /**
     * Modifies the product count label
     *
     * @param countLabel
     */
    public void setCountLabel(TextItem countLabel)
    {
        setProperty(ProductItemProperties.countLabel, countLabel);
    }

    /**
     * Modifies the product image
     *
     * @param image
     */
    public void setImage(IconItem image)
    {
        setProperty(ProductItemProperties.image, image);
    }

    /**
     * Modifies the product name
     *
     * @param name
     */
    public void setName(TextItem name)
    {
        setProperty(ProductItemProperties.name, name);
    }

    /**
     * Modifies the product code
     *
     * @param code
     */
    public void setCode(TextItem code)
    {
        setProperty(ProductItemProperties.code, code);
    }

    /**
     * Modifies the shower cable label
     *
     * @param showerCableLabel
     */
    public void setShowerCableLabel(TextImageView showerCableLabel)
    {
        setProperty(ProductItemProperties.showerCableLabel, showerCableLabel);
    }

    /**
     * Modifies the configure label
     *
     * @param configureLabel
     */
    public void setConfigureLabel(TextItem configureLabel)
    {
        setProperty(ProductItemProperties.configureLabel, configureLabel);
    }

    /**
     * Modifies the flag to edit the product.
     *
     * @param isEditable
     */
    public void setIsEditable(Boolean isEditable)
    {
        setProperty(ProductItemProperties.isEditable, isEditable);
    }

    /**
     * Modifies the product's unit price
     *
     * @param unitPrice
     */
    public void setUnitPrice(TextItem unitPrice)
    {
        setProperty(ProductItemProperties.unitPrice, unitPrice);
    }

    /**
     * Modifies the product's total price
     *
     * @param totalPrice
     */
    public void setTotalPrice(TextItem totalPrice)
    {
        setProperty(ProductItemProperties.totalPrice, totalPrice);
    }

    /**
     * Modifies the product delete button
     *
     * @param deleteButton
     */
    public void setDeleteButton(ButtonModel deleteButton)
    {
        setProperty(ProductItemProperties.deleteButton, deleteButton);
    }

    /**
     * Modifies the click action for one item
     *
     * @param tapAction
     */
    public void setTapAction(TapAction tapAction)
    {
        setProperty(ProductItemProperties.tapAction, tapAction);
    }

    @Override
    public final void dispose()
    {
        // Final: subclasses cannot override disposal of the store.
        store.dispose();
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback)
    {
        binding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback)
    {
        binding.unsubscribe(callback);
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        // Any ProductItemBase subclass can be equal to this one. Subclass fields, such as
        // ProductItem's product, play no part.
        if (!(object instanceof ProductItemBase))
        {
            return false;
        }

        ProductItemBase other = (ProductItemBase)object;
        // Equal only when both stores hold equal values, so two rows with the same text, image and
        // flags compare equal.
        return store.equals(other.store);
    }

    @Override
    public int hashCode()
    {
        // Derived from the store, so it stays consistent with equals.
        return store.hashCode();
    }

    /**
     * Retrieves the property value of the specified <i>key</i>.
     *
     * @param key the key
     * @return The property value or <code>null</code> if none was set.
     */
    public <T> T getProperty(PropertyKey<T> key)
    {
        return store.get(key);
    }

    /**
     * Sets the property value for the specified <i>key</i>
     *
     * @param key the key to set
     * @param value the value to set
     */
    public <T> void setProperty(PropertyKey<T> key, T value)
    {
        store.set(key, value);
    }

    /**
     * Cancels the property store.
     */
    @Override
    public synchronized void cancel()
    {
        // Synchronized on this object; the other calls into the store are not.
        store.cancel();
    }

    /**
     * Detaches the property store.
     */
    @Override
    public final void detach()
    {
        // Final, like dispose.
        store.detach();
    }

    /**
     * Observes a specific property key.
     *
     * @param key the key to observe
     * @return An observable on the property key.
     */
    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key)
    {
        return store.observe(key);
    }
}
