/*
 * Drives a radio-style row for one SKU choice. setArguments creates the RadioChoiceView and the
 * hidden dropdown list, and setListener then wires this object to the radio view and the outer
 * listener to each dropdown. Radio events are forwarded outward and show or hide the dropdowns,
 * while loadImage and activate select or reset the row from outside.
 */
package choice;

import app.cell.DropdownView;
import app.product.configurator.ProductVariant;
import app.question.RadioChoiceView;
import app.survey2.Choice;
import app.survey2.ChoiceSkuBase;
import app.util.lazy.LazyValue;

import viewmodel2.ArgumentsReceiver;
import viewmodel2.ViewModelFactory;

public class SelectableItemViewModel extends SelectableItemModel implements ArgumentsReceiver<ChoiceSkuBase>, SelectableItemView, RadioChoiceView.RadioSelectionListener {

    private RadioChoiceView itemViewModel;
    private ChoiceSkuBase selectableItem;

    private final ViewModelFactory injector;
    private LazyValue<SelectableItemViewListener> listenerHolder = new LazyValue<>();

    SelectableItemViewModel(ViewModelFactory injector) {
        this.injector = injector;
    }

    @Override
    public void setListener(SelectableItemViewListener listener) {
        // The listener is stored even before setArguments. It is only wired to the radio view and
        // dropdowns once itemViewModel exists, so setArguments has to come first.
        listenerHolder = new LazyValue<>(listener);
        if (itemViewModel == null) return;
        // A null listener unhooks this object from the radio view, so radio events stop reaching
        // it.
        if (listener == null) {
            itemViewModel.setListener(null);
        } else {
            itemViewModel.setListener(this);
        }

        specificationObservable()
                .forEach(e -> setListenerOn(listener, e));
    }

    @Override
    public void setKeyValue(String key, String value) {
        specificationObservable()
                .forEach(e -> setKeyValueOn(key, value, e));
    }

    @Override
    public void activate() {
        // Before setArguments there is no radio view to reset.
        if (itemViewModel == null) return;

        itemViewModel.deselect();
        setHidden(true);
    }

    @Override
    public void onDeselected() {
        // With no listener set, the event is dropped and the dropdowns keep their current
        // visibility.
        SelectableItemViewListener listener = listenerHolder.get();
        if (listener == null) return;
        listener.onDeselected();

        setHidden(true);
    }

    @Override
    public void onSelected(Choice choice) {
        SelectableItemViewListener listener = listenerHolder.get();
        if (listener == null) return;
        listener.onSelected(choice);

        setHidden(false);
    }

    @Override
    public void loadImage(String imageUrl) {
        // The row is selected and its dropdowns shown even when imageUrl is null or matches no
        // product.
        if (selectableItem == null) return;
        ((RadioChoiceView) getItemViewModel()).select();
        setHidden(false);

        if (imageUrl == null) return;
        ProductVariant image = selectableItem.findProduct(imageUrl);
        if (image == null) return;

        specificationObservable()
                .forEach(e -> setImageOn(image, e));

    }

    @Override
    public boolean isValid() {
        // Unlike the checkbox row, read-only dropdowns count here. The radio must be selected and
        // at least one dropdown must hold a selection, so a row with no dropdowns is invalid.
        return getItemViewModel().isSelected() && specificationObservable().anyMatch(SelectableItemViewModel::isItemSelected);
    }

    private static boolean isItemSelected(DropdownView spec) {
        return (spec.getSelectedItem() != null);
    }

    @Override
    public void setArguments(ChoiceSkuBase selectableItem) {
        this.selectableItem = selectableItem;
        // The radio view gets no listener here; setListener attaches this object to it.
        this.itemViewModel = injector.createWithArgs(RadioChoiceView.class, selectableItem.getChoice());

        setItemViewModel(itemViewModel);
        setSpecificationModel(createSpecificationModel(selectableItem, injector));
    }

    @Override
    public ChoiceSkuBase getSelectableItem() {
        return selectableItem;
    }

    private static void setListenerOn(SelectableItemViewListener listener, DropdownView spec) {
        spec.setListener(listener);
    }

    private static void setKeyValueOn(String key, String value, DropdownView spec) {
        spec.selectItem(key, value);
    }

    private static void setImageOn(ProductVariant product, DropdownView view) {
        view.onOptionsChanged(product);
    }
}
