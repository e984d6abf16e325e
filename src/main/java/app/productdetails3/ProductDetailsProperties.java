/*
 * Declares the nine bindable property keys of ProductDetailsViewModel, each with its property
 * name, getter name, setter name and value type. The constructor hands them to ValidatedField as
 * one fixed list.
 */
package app.productdetails3;

import app.accessory.AccessorySection;
import app.binding.ValidatedField;
import app.form.RangeFieldContract;
import app.products2.RelatedProductsList;
import app.property.Property;
import app.ui.carousel.CarouselSection;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductDetailsProperties extends ValidatedField<ProductDetailsViewModel> {

    /**
     * Raw List.class is the only runtime type available here, so the element type View360ViewModel
     * exists only in the generic declaration.
     */
    public final static Property<List<View360ViewModel>> imageViewsProperty = new Property<>("imageViews", "getImageViews", "setImageViews", List.class);
    public final static Property<RangeFieldContract> pageControlProperty = new Property<>("pageControl", "getPageControl", "setPageControl", RangeFieldContract.class);
    /**
     * The second and third strings of each entry name the accessor pair on the model, for example
     * getVideoSectionViewModel and setVideoSectionViewModel.
     */
    public final static Property<CarouselSection> videoSectionViewModelProperty = new Property<>("videoSectionViewModel", "getVideoSectionViewModel", "setVideoSectionViewModel", CarouselSection.class);
    public final static Property<RowViewModel> learnMoreRowViewModelProperty = new Property<>("learnMoreRowViewModel", "getLearnMoreRowViewModel", "setLearnMoreRowViewModel", RowViewModel.class);
    public final static Property<RowViewModel> faqRowViewModelProperty = new Property<>("faqRowViewModel", "getFaqRowViewModel", "setFaqRowViewModel", RowViewModel.class);
    public final static Property<RowViewModel> downloadsRowViewModelProperty = new Property<>("downloadsRowViewModel", "getDownloadsRowViewModel", "setDownloadsRowViewModel", RowViewModel.class);
    public final static Property<AccessorySection> accessoriesSectionViewModelProperty = new Property<>("accessoriesSectionViewModel", "getAccessoriesSectionViewModel", "setAccessoriesSectionViewModel", AccessorySection.class);
    public final static Property<RelatedProductsList> relatedProductsSectionViewModelProperty = new Property<>("relatedProductsSectionViewModel", "getRelatedProductsSectionViewModel", "setRelatedProductsSectionViewModel", RelatedProductsList.class);
    /**
     * The getter name is isHidden, following boolean accessor naming, while the setter is
     * setIsHidden.
     */
    public final static Property<Boolean> isHiddenProperty = new Property<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Unmodifiable view over a fixed-size list; a key not listed here is not passed to
     * ValidatedField.
     */
    public final static List<? extends Property> allProperties = Collections.unmodifiableList(Arrays.asList(
        imageViewsProperty,
        pageControlProperty,
        videoSectionViewModelProperty,
        learnMoreRowViewModelProperty,
        faqRowViewModelProperty,
        downloadsRowViewModelProperty,
        accessoriesSectionViewModelProperty,
        relatedProductsSectionViewModelProperty,
        isHiddenProperty
    ));

    /**
     * dirty and keepState pass straight through together with allProperties.
     */
    public ProductDetailsProperties(ProductDetailsViewModel model, boolean dirty, boolean keepState) {
        super(model, dirty, keepState, allProperties);
    }
}
