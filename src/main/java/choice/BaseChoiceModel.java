/*
 * Shared logic for a choice row that owns a list of dropdowns, one per SKU of the choice.
 * createSpecificationModel builds that list through the view-model factory. The other methods read
 * the list back from the subclass's getSpecificationModel, cast each entry to DropdownView, and
 * use it to toggle visibility or collect selections.
 */
package choice;

import app.cell.DropdownView;
import app.cell.PropertyItem;
import app.survey2.ChoiceSkuBase;
import app.survey2.ChoiceSkuItem;
import app.survey2.ChoiceSkuSelectionItemBase;
import app.survey2.ChoiceSkuSelectionItemWrapper;

import com.annimon.stream.Stream;

import app.property.ViewModelHolder;

import viewmodel2.ViewModelFactory;

import java.util.List;

public abstract class BaseChoiceModel implements ViewModelHolder {

    /**
     * Each SKU is wrapped with the choice's code and handed to the factory as a DropdownView
     * argument. The model starts hidden, so nothing shows until a subclass calls setHidden(false).
     */
    protected SpecificationListModel createSpecificationModel(ChoiceSkuBase choiceItem, ViewModelFactory injector) {
        return SpecificationModel.builder()
                .hidden(true)
                .specificationList(
                        Stream.of(choiceItem.getAllSkus())
                                .map(e -> buildItemState(choiceItem, e))
                                .map(e -> resolveSpecification(injector, e))
                                .toList()
                )
                .build();
    }

    /**
     * Every list entry must be a DropdownView, or the cast throws ClassCastException once the
     * stream is consumed.
     */
    protected Stream<DropdownView> specificationObservable() {
        return Stream.of(getSpecificationModel().getSpecificationList())
                .map(BaseChoiceModel::asSpecification);
    }

    protected void setHidden(boolean hide) {
        // An empty list leaves the visibility flag untouched. Otherwise the model must be a
        // SpecificationModel for the cast below.
        if (specificationObservable().count() == 0) return;

        ((SpecificationModel) getSpecificationModel()).setHidden(hide);
    }

    public abstract SpecificationListModel getSpecificationModel();

    public List<ChoiceSkuItem> getSpecifications() {
        // Dropdowns with no selection are dropped, so three dropdowns with one choice made yield a
        // one-element list.
        return specificationObservable()
                .map(DropdownView::getSelectedItem)
                .withoutNulls()
                .toList();
    }

    private static DropdownView asSpecification(PropertyItem propertyItem) {
        return (DropdownView) propertyItem;
    }

    private static ChoiceSkuSelectionItemWrapper buildItemState(ChoiceSkuBase choiceItem, ChoiceSkuSelectionItemBase subItem) {
        return ChoiceSkuSelectionItemWrapper.builder()
                .choiceCode(choiceItem.getChoice().getCode())
                .item(subItem)
                .build();
    }

    private static PropertyItem resolveSpecification(ViewModelFactory injector, ChoiceSkuSelectionItemWrapper item) {
        return injector.createWithArgs(DropdownView.class, item);
    }
}
