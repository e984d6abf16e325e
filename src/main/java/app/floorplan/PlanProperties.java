/*
 * Declares the five keys the plan view model stores its values under, and collects them into one
 * fixed list that is passed to the ValidatedField base. Each key pairs a property name with a
 * getter name, a setter name and a value class. BasePlanViewModel reads and writes its store
 * through these same constants. A new key only reaches the list given to the base class if it is
 * also added to allProperties.
 */
package app.floorplan;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.form.RangeFieldContract;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PlanProperties extends ValidatedField<BasePlanViewModel> {

    public static final Property2<TextItem> title = new Property2<TextItem>("title",
                                                                                    "getTitle",
                                                                                    "setTitle",
                                                                                    TextItem.class);
    public static final Property2<ButtonModel> createNewPlanButton = new Property2<ButtonModel>(
            "createNewPlanButton",
            "getCreateNewPlanButton",
            "setCreateNewPlanButton",
            ButtonModel.class);
    public static final Property2<PlanListContent> planContainer = new Property2<PlanListContent>("planContainer",
                                                                                                          "getPlanContainer",
                                                                                                          "setPlanContainer",
                                                                                                          PlanListContent.class);
    public static final Property2<RangeFieldContract> pageControl = new Property2<RangeFieldContract>(
            "pageControl",
            "getPageControl",
            "setPageControl",
            RangeFieldContract.class);
    /**
     * The property name and the getter name are both isHidden, which matches the isHidden accessor
     * in BasePlanViewModel rather than a getIsHidden form.
     */
    public static final Property2<Boolean> hiddenProperty = new Property2<Boolean>("isHidden",
                                                                                           "isHidden",
                                                                                           "setIsHidden",
                                                                                           Boolean.class);
    /**
     * An unmodifiable view over a fixed-size list in declaration order; the raw Property2 wildcard
     * lets keys with different value types share one list.
     */
    public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(title,
                                                                                                                 createNewPlanButton,
                                                                                                                 planContainer,
                                                                                                                 pageControl,
                                                                                                                 hiddenProperty));

    /**
     * Hands the view model, both flags unchanged and the complete key list to the base class;
     * nothing else happens here.
     */
    public PlanProperties(BasePlanViewModel viewModel, boolean firstOption, boolean secondOption) {
        super(viewModel,
              firstOption,
              secondOption,
              allProperties);
    }
}
