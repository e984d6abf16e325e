/*
 * Declares the four bindable properties of a section model (title, view-all button, items
 * container and empty-state card). Each is tied to getter and setter names and a value class, and
 * all four go in this order to the validating base class.
 */
package app.cards;

import app.binding.ValidatedField;
import app.text2.TextItem;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.button.ButtonModel;

public class SectionDescriptor extends ValidatedField<SectionBase> {
    public static final Property2<TextItem> title = new Property2<>("title", "getTitle", "setTitle", TextItem.class);
    public static final Property2<ButtonModel> viewAllButton = new Property2<>("viewAllButton", "getViewAllButton", "setViewAllButton", ButtonModel.class);
    public static final Property2<ItemsContainer> container = new Property2<>("container", "getContainer", "setContainer", ItemsContainer.class);
    public static final Property2<Card> emptyView = new Property2<>("emptyView", "getEmptyView", "setEmptyView", Card.class);
    /**
     * Wrapped as unmodifiable because this static list is shared by every descriptor instance and
     * passed straight to the base constructor.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
            title,
            viewAllButton,
            container,
            emptyView
    ));

    public SectionDescriptor(SectionBase model, boolean inEditMode, boolean forWizard) {
        super(model, inEditMode, forWizard, properties);
    }
}
