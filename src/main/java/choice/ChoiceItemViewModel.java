/*
 * Drives a checkbox choice row for one SKU choice. setArguments stores the choice and fills the
 * store with a CheckboxChoiceView that listens to this object, plus a hidden list of SKU
 * dropdowns. After that, selection changes show or hide the dropdowns and are forwarded to the
 * outer listener. External answers select the checkbox and push product data into the dropdowns,
 * and buildState reads the count and the dropdown selections back out.
 */
package choice;

import app.cell.DropdownView;
import app.cell.PropertyItem;
import app.product.configurator.ProductVariant;
import app.question.CheckboxChoiceView;
import app.survey2.Choice;
import app.survey2.ChoiceQuantitySkuValue;
import app.survey2.ChoiceQuantitySkuValueModel;
import app.survey2.ChoiceSkuBase;
import app.survey2.MultiSkuQuantityAnswerBase;
import app.util.lazy.LazyValue;

import com.annimon.stream.Stream;

import viewmodel2.ArgumentsReceiver;
import viewmodel2.ViewModelFactory;

public class ChoiceItemViewModel extends ChoiceItemModel implements ArgumentsReceiver<ChoiceSkuBase>, ChoiceItemView, CheckboxChoiceView.CheckboxSelectionListener {

    private ChoiceSkuBase choiceItem;
    private final ViewModelFactory injector;

    /**
     * Callers of get() null-check the result, which covers the case where setListener was never
     * called.
     */
    private LazyValue<ChoiceItemViewListener> listenerHolder = new LazyValue<>();

    public ChoiceItemViewModel(ViewModelFactory injector) {
        this.injector = injector;
    }

    private CheckboxChoiceView createSelectionView(Choice choice) {
        final CheckboxChoiceView choiceViewModel = injector.createWithArgs(CheckboxChoiceView.class, choice);
        choiceViewModel.setListener(this);

        return choiceViewModel;
    }

    @Override
    public boolean isSelected() {
        // Requires setArguments to have stored the checkbox view first.
        return getChoiceViewModel().isSelected();
    }

    @Override
    public ChoiceQuantitySkuValue buildState() {
        return ChoiceQuantitySkuValueModel.builder()
                .choiceSku(choiceItem)
                .choiceValues(getSpecifications())
                .quantity(getChoiceViewModel().getCount())
                .build();
    }

    @Override
    public void onKeyValueChanged(String choiceCode, String key, String value) {
        // Updates that arrive before setArguments are ignored.
        if (choiceItem == null) return;

        // Only updates addressed to this choice's code reach the dropdowns, each of which gets
        // selectItem(key, value).
        if (!choiceItem.getChoice().getCode().equals(choiceCode)) return;
        specificationObservable()
                .forEach(e -> setKeyValueOn(key, value, e));
    }

    @Override
    public void onChoicesChanged(MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerData choices) {
        if (choiceItem == null) return;

        // Every answer item whose code equals this choice's code is applied, in list order.
        Stream.of(choices.getItems())
                .filter(this::isSameChoice)
                .forEach(this::applyChoiceUpdate);
    }

    @Override
    public void setArguments(ChoiceSkuBase choiceItem) {
        this.choiceItem = choiceItem;

        edit()
                .setChoiceViewModel(createSelectionView(choiceItem.getChoice()))
                .setSpecificationModel(createSpecificationModel(choiceItem, injector))
                .apply();
    }

    private boolean isSameChoice(MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem item) {
        return choiceItem.getChoice().getCode().equals(item.getCode());
    }

    /**
     * Selecting with the answered quantity and showing the dropdowns happen even when the SKU code
     * matches no product. Only the push of product data to the dropdowns is skipped then.
     */
    private void applyChoiceUpdate(MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem item) {
        ((CheckboxChoiceView) getChoiceViewModel()).selectWithCount(item.getQuantity());
        setHidden(false);

        ProductVariant product = choiceItem.findProduct(item.getSkuCode());
        if (product == null) return;
        specificationObservable()
                .forEach(e -> setImageOn(product, e));
    }

    @Override
    public void setListener(ChoiceItemViewListener listener) {
        // Only dropdowns that exist now get the listener, and ones built by a later setArguments
        // do not, so setArguments has to come first.
        this.listenerHolder = new LazyValue<>(listener);
        specificationObservable()
                .forEach(e -> setListenerOn(listener, e));
    }

    private static void setImageOn(ProductVariant product, DropdownView view) {
        view.onOptionsChanged(product);
    }

    private static void setListenerOn(ChoiceItemViewListener listener, DropdownView spec) {
        spec.setListener(listener);
    }

    private static void setKeyValueOn(String key, String value, DropdownView spec) {
        spec.selectItem(key, value);
    }

    @Override
    public void onSelectionChanged() {
        final boolean selected = getChoiceViewModel().isSelected();
        // Dropdowns are visible exactly while the checkbox is selected, and the outer listener is
        // told afterwards.
        setHidden(!selected);

        final ChoiceItemViewListener listener = listenerHolder.get();
        if (listener == null) return;
        listener.onSelectionChanged();
    }

    @Override
    public boolean isValid() {
        // Read-only dropdowns don't count. With one read-only selected dropdown and one editable
        // unselected dropdown the row is invalid, and a row with no editable dropdown is never
        // valid.
        return specificationObservable()
                .filterNot(PropertyItem::isReadOnly)
                .anyMatch(ChoiceItemViewModel::isChoiceSelected);
    }

    private static boolean isChoiceSelected(DropdownView spec) {
        return (spec.getSelectedItem() != null);
    }
}
