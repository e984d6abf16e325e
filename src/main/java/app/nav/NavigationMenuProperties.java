/*
 * Declares the typed property keys behind the navigation menu model. Each key names its property,
 * getter, setter and value class. The keys are gathered into one list and handed to the
 * validated-field base, together with the model and its processed and required flags.
 */
package app.nav;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NavigationMenuProperties extends ValidatedField<NavigationMenu> {
    public static final Property2<ButtonModel> homeButton = new Property2<ButtonModel>("homeButton",
            "getHomeButton",
            "setHomeButton",
            ButtonModel.class);

    public static final Property2<ButtonModel> projectsButton = new Property2<ButtonModel>("projectsButton",
            "getProjectsButton",
            "setProjectsButton",
            ButtonModel.class);

    public static final Property2<ButtonModel> productsButton = new Property2<ButtonModel>("productsButton",
            "getProductsButton",
            "setProductsButton",
            ButtonModel.class);

    public static final Property2<ButtonModel> locatorButton = new Property2<ButtonModel>("locatorButton",
            "getLocatorButton",
            "setLocatorButton",
            ButtonModel.class);

    public static final Property2<ButtonModel> moreButton = new Property2<ButtonModel>("moreButton",
            "getMoreButton",
            "setMoreButton",
            ButtonModel.class);

    /**
     * Uses the raw List.class because a class literal cannot carry the ButtonModel type argument.
     */
    public static final Property2<List<ButtonModel>> buttons = new Property2<List<ButtonModel>>("buttons",
            "getButtons",
            "setButtons",
            List.class);

    /**
     * Fixed, read-only list of all six keys in declaration order. A new key must also be added
     * here, or it is not passed to the base class.
     */
    public static final List<? extends Property2> allProperties =
            Collections.unmodifiableList(Arrays.asList(homeButton,
                    projectsButton,
                    productsButton,
                    locatorButton,
                    moreButton,
                    buttons));

    public NavigationMenuProperties(NavigationMenu model, boolean processed, boolean required) {
        super(model, processed, required, allProperties);
    }
}
