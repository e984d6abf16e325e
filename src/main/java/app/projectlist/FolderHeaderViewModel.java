package app.projectlist;

import androidx.databinding.Observable;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.button.ButtonModel;
import util.MapBuilder;
import app.property.ChangeEvent;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

/**
 * Models a view for managing title, subtitle, cameraButton, organizeTitle, manuallyButton, estimateButton, productListButton, emptyFolderButton, isHidden.
 */
public class FolderHeaderViewModel
        implements FolderHeader {
    /**
     * Retrieves a builder that helps create a {@link FolderHeaderViewModel}
     */
    public static Builder builder() {
        // Each call starts a separate view model with its own open editor.
        return new Builder();
    }

    /**
    * Stores the property values
    */
    private final PropertyStore store = new PropertyStore();

    /**
     * Created in the constructor and used only to forward addOnPropertyChangedCallback and removeOnPropertyChangedCallback.
     */
    private ObservableBinding binding;

    /**
     * Creates a new instance of the {@link FolderHeaderViewModel}
     */
    FolderHeaderViewModel() {
        // Field initializers run before this body, so store already exists when observeState() is
        // called here. Moving store's creation into the constructor after this line would break
        // that.
        binding = new ObservableBinding(this, observeState());
    }

    /**
     * Retrieves the value of title
     */
    @Override
    public TextItem getTitle() {
        return get(FolderHeaderProperties.TITLE);
    }

    /**
     * Retrieves the value of subtitle
     */
    @Override
    public TextItem getSubtitle() {
        return get(FolderHeaderProperties.SUBTITLE);
    }

    /**
     * Retrieves the value of cameraButton
     */
    @Override
    public ButtonModel getCameraButton() {
        return get(FolderHeaderProperties.CAMERA_BUTTON);
    }

    /**
     * Retrieves the value of organizeTitle
     */
    @Override
    public TextItem getOrganizeTitle() {
        return get(FolderHeaderProperties.ORGANIZE_TITLE);
    }

    /**
     * Retrieves the value of manuallyButton
     */
    @Override
    public ButtonModel getManuallyButton() {
        return get(FolderHeaderProperties.MANUALLY_BUTTON);
    }

    /**
     * Retrieves the value of estimateButton
     */
    @Override
    public ButtonModel getEstimateButton() {
        return get(FolderHeaderProperties.ESTIMATE_BUTTON);
    }

    /**
     * Retrieves the value of productListButton
     */
    @Override
    public ButtonModel getProductListButton() {
        return get(FolderHeaderProperties.PRODUCT_LIST_BUTTON);
    }

    /**
     * Retrieves the value of emptyFolderButton
     */
    @Override
    public ButtonModel getEmptyFolderButton() {
        return get(FolderHeaderProperties.EMPTY_FOLDER_BUTTON);
    }

    /**
     * Gets the value of {@link FolderHeaderProperties#IS_HIDDEN}.
     */
    @Override
    public Boolean isHidden() {
        return get(FolderHeaderProperties.IS_HIDDEN);
    }

    /**
     * Sets the value of {@link FolderHeaderProperties#IS_HIDDEN}.
     * @param value The value to set.
     */
    public void setHidden(Boolean value) {
        set(FolderHeaderProperties.IS_HIDDEN, value);
    }

    /**
     * Reads straight from the store. Values set through an editor are seen here only after that
     * editor commits.
     */
    public <T> T get(PropertyKey<T> key) {
        return store.get(key);
    }

    /**
     * Applies the default value of isHidden when it has no value yet.
     * @param values The values being edited.
     */
    public void applyDefaults(PropertyValues values) {
        // If the property does not have a value, it should have the default value.
        Property2 isHidden = FolderHeaderProperties.IS_HIDDEN;
        // Only a null value is replaced. An explicit true or false from withHidden is kept.
        if (values.get(isHidden) == null) {
            Map attributes = MapBuilder.create()
                .put("value", false)
                .build();
            // The default passes through BooleanAttributeReader as a map with "value" set to
            // false, rather than being set to Boolean.FALSE directly.
            values.set(isHidden, new BooleanAttributeReader().readValue(Boolean.class, attributes));
        }
    }

    /**
     * Opens the editor to edit the properties in a transaction.
     */
    public synchronized PropertyValues openEditor() {
        // Shares this object's lock with cancel, so openEditor and cancel never run at the same
        // time on one instance.
        return store.edit();
    }

    public SCRATCHObservable<ChangeEvent> observeState() {
        return store.observeState();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observe(key);
    }


    /**
     * Writes to the store directly, outside any editor transaction.
     */
    public <T> void set(PropertyKey<T> key, T value) {
        store.set(key, value);
    }

    /**
     * Equality and hashCode depend only on the stored values. Two instances holding equal values
     * are equal, whatever their bindings.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FolderHeaderViewModel)) return false;
        FolderHeaderViewModel bindable = (FolderHeaderViewModel)o;
        return store.equals(bindable.store);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.removeOnPropertyChangedCallback(callback);
    }


    /**
    * Detaches all the bindings and frees resources.
    */
    @Override
    public final void detach() {
        // Final, so subclasses cannot change how detach and clearSubscriptions reach the store.
        store.detach();
    }

    @Override
    public final void clearSubscriptions() {
        store.clear();
    }

    /**
     * A builder used to help create a {@link FolderHeaderViewModel}.
     */
    public static class Builder {

        /**
         * The view model created by this builder.
         */
        private final FolderHeaderViewModel viewModel;
        
        /**
         * Holds the list of values that will be committed to the editor.
         */
        private final PropertyValues values;

        /**
         * The editor is opened once, here. Every with call writes into it, and nothing reaches the
         * view model until build commits.
         */
        Builder() {
            viewModel = new FolderHeaderViewModel();
            values = viewModel.openEditor();
        }

        /**
         * Builds the {@link FolderHeaderViewModel} specified by this builder.
         * @return The resulting view model.
         */
        public FolderHeaderViewModel build() {
            viewModel.applyDefaults(values);
            values.commit();
            return viewModel;
        }

        /**
         * Sets the value of {@link FolderHeaderProperties#CAMERA_BUTTON} with the specified value, and returns a reference to this builder so that method calls can be chained together.
         * @param value The value to be set.
         */
        public Builder withCameraButton(ButtonModel value) {
            values.set(FolderHeaderProperties.CAMERA_BUTTON, value);
            return this;
        }

        /**
         * Sets the value of {@link FolderHeaderProperties#EMPTY_FOLDER_BUTTON} with the specified value, and returns a reference to this builder so that method calls can be chained together.
         * @param value The value to be set.
         */
        public Builder withEmptyFolderButton(ButtonModel value) {
            values.set(FolderHeaderProperties.EMPTY_FOLDER_BUTTON, value);
            return this;
        }

        /**
         * Sets the value of {@link FolderHeaderProperties#ESTIMATE_BUTTON} with the specified value, and returns a reference to this builder so that method calls can be chained together.
         * @param value The value to be set.
         */
        public Builder withEstimateButton(ButtonModel value) {
            values.set(FolderHeaderProperties.ESTIMATE_BUTTON, value);
            return this;
        }

        /**
         * Sets the value of {@link FolderHeaderProperties#IS_HIDDEN} with the specified value, and returns a reference to this builder so that method calls can be chained together.
         * @param value The value to be set.
         */
        public Builder withHidden(Boolean value) {
            values.set(FolderHeaderProperties.IS_HIDDEN, value);
            return this;
        }

        /**
         * Sets the value of {@link FolderHeaderProperties#MANUALLY_BUTTON} with the specified value, and returns a reference to this builder so that method calls can be chained together.
         * @param value The value to be set.
         */
        public Builder withManuallyButton(ButtonModel value) {
            values.set(FolderHeaderProperties.MANUALLY_BUTTON, value);
            return this;
        }

        /**
         * Sets the value of {@link FolderHeaderProperties#ORGANIZE_TITLE} with the specified value, and returns a reference to this builder so that method calls can be chained together.
         * @param value The value to be set.
         */
        public Builder withOrganizeTitle(TextItem value) {
            values.set(FolderHeaderProperties.ORGANIZE_TITLE, value);
            return this;
        }

        /**
         * Sets the value of {@link FolderHeaderProperties#PRODUCT_LIST_BUTTON} with the specified value, and returns a reference to this builder so that method calls can be chained together.
         * @param value The value to be set.
         */
        public Builder withProductListButton(ButtonModel value) {
            values.set(FolderHeaderProperties.PRODUCT_LIST_BUTTON, value);
            return this;
        }

        /**
         * Sets the value of {@link FolderHeaderProperties#SUBTITLE} with the specified value, and returns a reference to this builder so that method calls can be chained together.
         * @param value The value to be set.
         */
        public Builder withSubtitle(TextItem value) {
            values.set(FolderHeaderProperties.SUBTITLE, value);
            return this;
        }

        /**
         * Sets the value of {@link FolderHeaderProperties#TITLE} with the specified value, and returns a reference to this builder so that method calls can be chained together.
         * @param value The value to be set.
         */
        public Builder withTitle(TextItem value) {
            values.set(FolderHeaderProperties.TITLE, value);
            return this;
        }
    }
}
