/*
 * Declares five pager property descriptors: current page and page count as Integer, a TapAction
 * for page changes, and isEnabled and isHidden as Boolean. They go as one unmodifiable list, with
 * the enabled and required flags, to a ValidatedField typed on RangeFieldModel.
 */
package app.form;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PagerProperties extends  ValidatedField<RangeFieldModel> {
    
      /**
       * Integer, so a page number read through this key may be null rather than a primitive zero.
       */
      public static final Property2<Integer> currentPageProperty = new Property2<>("currentPage",  "getCurrentPage", "setCurrentPage", Integer.class);
    
      public static final Property2<Integer> numberOfPagesProperty = new Property2<>("numberOfPages",  "getNumberOfPages", "setNumberOfPages", Integer.class);
    
      /**
       * These accessor names carry no get prefix: pageChanged here, and isEnabled and isHidden
       * below.
       */
      public static final Property2<TapAction> pageChangedProperty = new Property2<>("pageChanged",  "pageChanged", "setPageChanged", TapAction.class);
    
      public static final Property2<Boolean> isEnabledProperty = new Property2<>("isEnabled",  "isEnabled", "setIsEnabled", Boolean.class);
    
      public static final Property2<Boolean> isHiddenProperty = new Property2<>("isHidden",  "isHidden", "setIsHidden", Boolean.class);
    
    /**
     * The order is currentPage, numberOfPages, pageChanged, isEnabled, isHidden; the list cannot
     * be modified.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(
                Arrays.asList(
    currentPageProperty,
    numberOfPagesProperty,
    pageChangedProperty,
    isEnabledProperty,
    isHiddenProperty
                )
            );

    public PagerProperties(final RangeFieldModel value, final boolean enabled, final boolean required) {
        super(value, enabled, required, properties);
    }
}
