/*
 * Lists the typed property keys of the project product list screen model, ProductScreenBase, and
 * passes them with the two validation flags to ValidatedField. The keys cover the toolbar, client
 * information, added-product section, notes, delete button, cost summary, empty view and share
 * block.
 */
package app.product.detail;

import app.binding.ValidatedField;
import clientinfo.ClientInfoContainer;
import app.content.ToolbarModel;
import app.notes.NoteFieldModel;
import app.property.Property2;
import app.subtitle.Subtitle;
import app.button.ButtonModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProjectProductListProperties extends ValidatedField<ProductScreenBase> {
    /**
     * Each key holds a property name, the names of its read and write methods, and the value
     * class.
     */
    public static final Property2<ToolbarModel> toolbarProperty = new Property2<>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
    public static final Property2<ClientInfoContainer> clientInformationProperty = new Property2<> ("clientInformation", "getClientInformation", "setClientInformation", ClientInfoContainer.class);
    /**
     * Typed by the interface, so any AddedProductListSection implementation, such as
     * RecommendedProductsSectionImpl, fits here.
     */
    public static final Property2<AddedProductListSection> addedProductListSectionProperty = new Property2<> ("addedProductListSection", "getAddedProductListSection", "setAddedProductListSection", AddedProductListSection.class);
    public static final Property2<NoteFieldModel> notesProperty = new Property2<> ("notes", "getNotes", "setNotes", NoteFieldModel.class);
    public static final Property2<ButtonModel> deleteButtonProperty = new Property2<> ("deleteButton", "getDeleteButton", "setDeleteButton", ButtonModel.class);
    public static final Property2<Summary> costSummaryProperty = new Property2<>("costSummary", "getCostSummary", "setCostSummary", Summary.class);
    public static final Property2<ProductDialogModel> emptyViewProperty = new Property2<> ("emptyView", "getEmptyView", "setEmptyView", ProductDialogModel.class);
    public static final Property2<Subtitle> shareProjectProperty = new Property2<>("shareProject", "getShareProject", "setShareProject", Subtitle.class);

    /**
     * Eight keys in a fixed, unmodifiable order. A new key must also be added here, or
     * ValidatedField never receives it.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
        toolbarProperty,
        clientInformationProperty,
        addedProductListSectionProperty,
        notesProperty,
        deleteButtonProperty,
        costSummaryProperty,
        emptyViewProperty,
        shareProjectProperty));

    /**
     * validateChildren and validateSelf are passed through unchanged.
     */
    public ProjectProductListProperties(final ProductScreenBase observableModel,
            final boolean validateChildren,
            final boolean validateSelf) {
        super(observableModel, validateChildren, validateSelf, properties);
    }
}
