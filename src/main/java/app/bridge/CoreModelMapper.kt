/*
 * Converts the app's drawing, floor-plan state, tutorial, analytics and product-entry models into
 * the core library's types, almost all through each target type's builder. The conversions nest: a
 * floor plan converts its walls and each object, elements convert each segment, and segments
 * convert their endpoints. Enum-to-enum mappings mostly go through valueOf on the constant's name,
 * so they throw IllegalArgumentException at runtime when the target enum has no constant of that
 * name. The two role and unit mappings instead use an exhaustive when. The functions keep no state
 * and can be called in any order.
 */
package app.bridge

import analytics.events.AnalyticsEvent
import analytics.events.EstimatorUserRole
import analytics.events.EventProperty
import analytics.events2.AnalyticsEvent as AnalyticsEventData
import analytics.events2.AnalyticsEventData as AnalyticsEventProperty
import app.analytics.Event
import app.analytics.EventData
import app.analytics.EventDataImpl
import app.analytics.EventImpl
import app.drawing.DrawingFloorPlan
import app.drawing2.DimensionsModel
import app.drawing2.PlanObjectType2 as DrawingObjectType
import app.drawing2.DrawingSize
import app.drawing2.FloorPlan
import app.drawing2.FloorPlanElement
import app.drawing2.FloorPlanSegment
import app.drawing2.ObjectTypeListModel
import app.drawing2.PlanAttributes
import app.drawing2.PlanElementKind
import app.drawing2.FloorPlanElementType as PlanElementType
import app.drawing2.HeatOptions as PlanHeatOptions
import app.drawing2.PlanIcon
import app.drawing2.PlanObjectDefinition
import app.drawing2.PlanObjectSpecification
import app.drawing2.Point2 as PlanPoint
import app.drawing2.PlanType
import app.drawing2.UndoStack
import app.floorplan.state.ActionsAllowed
import app.floorplan.state.CurrentSelection
import app.floorplan.state.FloorPlanState
import app.floorplan.state.HeatOptionsState
import app.floorplan.state.SelectionState
import app.floorplan5.ActionsAllowed as ActionsAllowedData
import app.floorplan5.ToggleFlags as CoreActionsAllowed
import app.floorplan5.CurrentSelectionData as CoreCurrentSelection
import app.floorplan5.DrawingFloorPlanData as CoreDrawingFloorPlan
import app.floorplan5.DrawingSizeData as CoreDrawingSize
import app.floorplan5.FloorPlanStateData as CoreFloorPlanState
import app.floorplan5.HeatOptionState as CoreHeatOptionsState
import app.floorplan5.OverlayHole as CoreOverlayHole
import app.floorplan5.PlanObjectTypeModel as CorePlanObjectType
import app.floorplan5.TutorialState as CoreTutorialState
import app.floorplan5.CurrentSelection as CurrentSelectionData
import app.floorplan5.DrawingFloorPlan as DrawingFloorPlanData
import app.floorplan5.DrawingSize as DrawingSizeData
import app.floorplan5.FloorPlanState as FloorPlanStateData
import app.floorplan5.HeatOptionsState as HeatOptionsStateData
import app.floorplan5.HoleType
import app.floorplan5.MutableObjectSize
import app.floorplan5.MutableOverlayHole
import app.floorplan5.MutablePlanObjectSpecifications
import app.floorplan5.ObjectSize
import app.floorplan5.PlanObjectSpecifications
import app.floorplan5.PlanObjectType
import app.floorplan5.PlanObjectTypeCollection
import app.floorplan5.PlanObjectTypeCollectionImpl
import app.floorplan5.TutorialStateModel
import app.floorplan4.FloorPlanItem as CoreFloorPlan
import app.floorplan4.FloorPlanElement as CoreFloorPlanElement
import app.floorplan4.FloorPlanSegment as CoreFloorPlanSegment
import app.floorplan4.PlanAttributes as CorePlanAttributes
import app.floorplan4.FloorPlanLayers as CoreUndoStack
import app.floorplan4.FloorPlan as FloorPlanData
import app.floorplan4.FloorPlanElementType
import app.floorplan4.FloorPlanSegmentValue
import app.floorplan4.FloorType
import app.floorplan4.MutableFloorPlanElement
import app.floorplan4.MutableFloorPlanElementType
import app.floorplan4.PlanAttributesValue
import app.floorplan4.UndoStack as UndoStackData
import app.plan.PlanType as ApplicationKind
import app.plan.HeatOptions
import app.plan.HeatOptionsImpl
import app.plan.MeasurementSystem2 as MeasurementUnits
import app.product.model.ProductImage
import app.product.model.ProductImageData
import app.profile.UserType
import app.project.model.ApplicationType
import tutorial.OverlayHole
import tutorial.TutorialState
import app.ui.icon.Icon
import checkout.BaseProduct
import checkout.BaseProductData
import checkout.CalculationPrice
import checkout.CalculationPriceData
import checkout.ProductEntry
import checkout.ProductEntryData
import checkout.VariantRecord
import checkout.VariantRecordData
import math.vector.AbstractVector2D
import com.solvodex.app.common.model.KtCalculationPrice
import com.solvodex.app.common.model.KtProductEntry
import com.solvodex.app.common.model.KtProductEntryBaseProduct
import com.solvodex.app.common.model.KtProductEntryVariant
import com.solvodex.app.common.model.KtProductImage
import com.solvodex.app.common.model.LabelValue
import com.solvodex.app.renderer.model.MeasurementSystem

// Conversions from the app models to the core library's builder-based models.

fun DrawingObjectType.toCore(): FloorPlanElementType.ObjectType = FloorPlanElementType.ObjectType.valueOf(this.name)
/**
 * The tutorial step, button hole indices, custom holes and keyboard flag are handed to the builder
 * as they are. Only the holes are converted, one by one, so the hole list keeps its order and
 * length.
 */
fun TutorialState.toCore(): CoreTutorialState =
    TutorialStateModel.builder()
        .withTutorialStep(this.tutorialStep)
        .withHoles(this.holes.map { it.toCore() })
        .withButtonHoleIndices(this.buttonHoleIndices)
        .withCustomHoles(this.customHoles)
        .withCloseKeyboardIfOpen(this.closeKeyboardIfOpen)
        .build()

/**
 * Each point becomes a core vector in the same order, so a hole outline with four points yields a
 * core hole with four vectors.
 */
fun OverlayHole.toCore(): CoreOverlayHole =
    MutableOverlayHole.builder()
        .withPoints(points.map { it.toCore() })
        .build()

/**
 * Nested fields (type, image, each specification) go through their own toCore conversions, so an
 * unknown enum name in any of them makes this whole conversion throw. Clearances and the heated,
 * tiled and fixed-size flags are copied as they are.
 */
fun PlanObjectDefinition.toCore(): CorePlanObjectType =
    PlanObjectType.builder()
        .withType(this.type.toCore())
        .withName(this.name)
        .withImage(this.image.toCore())
        .withImperialClearance(this.imperialClearance)
        .withMetricClearance(this.metricClearance)
        .withHeated(this.heated)
        .withTiled(this.tiled)
        .withSpecifications(this.specifications.map { it.toCore() })
        .withFixedSize(this.fixedSize)
        .build()

/**
 * The list is converted element by element, which keeps the order and count of object types.
 */
fun ObjectTypeListModel.toCore(): PlanObjectTypeCollection =
    PlanObjectTypeCollectionImpl.builder()
        .withObjectTypes(this.objectTypes.map { it.toCore() })
        .build()

/**
 * Imperial and metric sizes are converted separately, so each unit system keeps its own width and
 * length.
 */
fun PlanObjectSpecification.toCore(): PlanObjectSpecifications =
    MutablePlanObjectSpecifications.builder()
        .withName(this.name)
        .withImperialSize(this.imperialSize.toCore())
        .withMetricSize(this.metricSize.toCore())
        .build()

/**
 * The icon is matched by constant name. A constant with no same-named Icon makes valueOf throw
 * IllegalArgumentException.
 */
fun PlanIcon.toCore(): Icon = Icon.valueOf(this.name)

/**
 * Width and length are copied as they are, with no unit conversion.
 */
fun DimensionsModel.toCore(): ObjectSize =
    MutableObjectSize.builder()
        .withWidth(this.width)
        .withLength(this.length)
        .build()

/**
 * The constant name must exist in FloorType, or valueOf throws IllegalArgumentException.
 */
fun PlanType.toCore(): FloorType = FloorType.valueOf(this.name)

/**
 * isValidFlag is the only value carried over, and it lands in the core flag for having objects and
 * no wall-constrained objects.
 */
fun DrawingFloorPlan.toCore(): CoreDrawingFloorPlan =
    DrawingFloorPlanData.builder()
        .withHasObjectsAndNoWallConstrainedObjects(this.isValidFlag)
        .build()

/**
 * The heat option state and selection state are converted through their own toCore extensions. The
 * selected element id is passed through unchanged, whatever its value.
 */
fun CurrentSelection.toCore(): CoreCurrentSelection =
    CurrentSelectionData.builder()
        .withHeatOptionState(this.heatOptionState.toCore())
        .withSelectedElementId(this.selectedElementId)
        .withSelectionState(this.selectionState.toCore())
        .build()

/**
 * A selection state is mapped to the HoleType constant with the same name. Any name missing from
 * HoleType throws IllegalArgumentException.
 */
fun SelectionState.toCore(): HoleType = HoleType.valueOf(this.name)

/**
 * Width and height are copied one to one.
 */
fun DrawingSize.toCore(): CoreDrawingSize =
    DrawingSizeData.builder()
        .withWidth(this.width)
        .withHeight(this.height)
        .build()

/**
 * This uses the core's newBuilder and set-style API rather than with-style. Segments are converted
 * individually and keep their order.
 */
fun FloorPlanElement.toCore(): CoreFloorPlanElement =
    MutableFloorPlanElement.newBuilder()
        .setType(this.type.toCore())
        .setSegments(this.segments.map { it.toCore() })
        .setTiled(this.tiled)
        .setHeated(this.heated)
        .setMirrored(this.mirrored)
        .build()

/**
 * The clearance is copied as it is. Both endpoints go through their own toCore, so for example a
 * segment from (0, 0) to (3, 4) becomes core vectors (0, 0) and (3, 4).
 */
fun FloorPlanSegment.toCore(): CoreFloorPlanSegment =
    FloorPlanSegmentValue.builder()
        .clearance(this.clearance)
        .from(from.toCore())
        .to(to.toCore())
        .build()

/**
 * The object type is optional. The safe call passes null straight to setObjectType when an element
 * type has no object type, instead of converting it.
 */
fun PlanElementType.toCore(): FloorPlanElementType =
    MutableFloorPlanElementType.newBuilder()
        .setClearanceInside(this.isClearanceInside)
        .setValue(this.value.toCore())
        .setObjectType(this.objectType?.toCore())
        .build()

/**
 * The category constant is matched by name and throws IllegalArgumentException if it is absent
 * from FloorPlanElementType.Category.
 */
fun PlanElementKind.toCore(): FloorPlanElementType.Category = FloorPlanElementType.Category.valueOf(this.name)

/**
 * The state is assembled from two converted parts: the allowed-action flags and the current
 * selection.
 */
fun FloorPlanState.toCore(): CoreFloorPlanState =
    FloorPlanStateData.builder()
        .withActionsAllowed(this.actionsAllowed.toCore())
        .withCurrentSelection(this.currentSelection.toCore())
        .build()

/**
 * Both the heat options and the element type they apply to are converted through their own toCore
 * extensions.
 */
fun HeatOptionsState.toCore(): CoreHeatOptionsState =
    HeatOptionsStateData.builder()
        .withHeatOptions(this.heatOptions.toCore())
        .withFloorPlanElementType(this.floorPlanElementType.toCore())
        .build()

/**
 * Walls are converted as one value through their own toCore, not mapped element by element.
 * Objects are mapped one by one, keeping their order.
 */
fun FloorPlan.toCore(): CoreFloorPlan =
    FloorPlanData.builder()
        .walls(this.walls.toCore())
        .objects(this.objects.map { it.toCore() })
        .planAttributes(this.planAttributes.toCore())
        .build()

/**
 * The floor plan type is mapped by name to FloorType, and the heatable flag is copied.
 */
fun PlanAttributes.toCore(): CorePlanAttributes =
    PlanAttributesValue.builder()
        .floorPlanType(this.floorPlanType.toCore())
        .heatable(this.isHeatable)
        .build()

/**
 * The undo and redo lists are each converted element by element. This keeps their order, and
 * therefore which entry comes next.
 */
fun UndoStack.toCore(): CoreUndoStack =
    UndoStackData.newBuilder()
        .setUndo(this.undo.map { it.toCore() })
        .setRedo(this.redo.map { it.toCore() })
        .build()

/**
 * All twelve permission flags are copied one to one under the same names. A new flag added on
 * either side has to be wired here by hand.
 */
fun ActionsAllowed.toCore(): CoreActionsAllowed =
    ActionsAllowedData.builder()
        .withAddPoint(this.addPoint)
        .withDeletePoint(this.deletePoint)
        .withAddObject(this.addObject)
        .withDeleteObject(this.deleteObject)
        .withEditHeatOptions(this.editHeatOptions)
        .withUndo(this.undo)
        .withRedo(this.redo)
        .withObjectRotation(this.objectRotation)
        .withObjectResize(this.objectResize)
        .withLineResize(this.lineResize)
        .withChangeDoorDirection(this.changeDoorDirection)
        .withKeyboardReturnKey(this.keyboardReturnKey)
        .build()

/**
 * Clearance, heated and tiled are copied onto the core HeatOptionsImpl builder.
 */
fun PlanHeatOptions.toCore(): HeatOptions =
    HeatOptionsImpl.builder()
        .setClearance(this.clearance)
        .setHeated(this.heated)
        .setTiled(this.tiled)
        .build()

/**
 * This is an explicit when expression rather than valueOf. Because it has no else branch, the
 * compiler requires every role to be handled, so a new role breaks the build instead of failing at
 * runtime.
 */
fun EstimatorUserRole.toCore(): UserType = when (this) {
    EstimatorUserRole.DIYER -> UserType.DIYER
    EstimatorUserRole.CONTRACTOR -> UserType.CONTRACTOR
    EstimatorUserRole.INSTALLER -> UserType.INSTALLER
    EstimatorUserRole.ARCHITECT -> UserType.ARCHITECT
    EstimatorUserRole.OTHER -> UserType.OTHER
}

/**
 * This event's data list is non-null, so it is mapped directly, with each property converted by
 * EventProperty.toCore.
 */
fun AnalyticsEvent.toCore(): Event =
    EventImpl.builder()
        .name(this.name)
        .id(this.id)
        .data(this.data.map { it.toCore() })
        .build()

/**
 * Here data may be null, and a null list becomes an empty list. A core event therefore always gets
 * a list, for example zero properties instead of null.
 */
fun AnalyticsEventData.toCore(): Event =
    EventImpl.builder()
        .name(this.name)
        .id(this.id)
        .data(this.data?.map { it.toCore() } ?: emptyList())
        .build()

/**
 * The name, alpha and numerical data are copied unchanged.
 */
fun EventProperty.toCore(): EventData =
    EventDataImpl.builder()
        .name(this.name)
        .alphaData(this.alphaData)
        .numericalData(this.numericalData)
        .build()

/**
 * The core property name is taken from the name of the property's type, not from a name field.
 */
fun AnalyticsEventProperty.toCore(): EventData =
    EventDataImpl.builder()
        .name(this.type.name)
        .alphaData(this.alphaData)
        .numericalData(this.numericalData)
        .build()

/**
 * Format, image type, gallery index and URL are copied as they are into the core image.
 */
fun KtProductImage.toCore(): ProductImageData =
    ProductImage.builder()
        .withFormat(this.format)
        .withImageType(this.imageType)
        .withGalleryIndex(this.galleryIndex)
        .withUrl(this.url)
        .build()

/**
 * The currency code and value are copied without any rounding or currency conversion.
 */
fun KtCalculationPrice.toCore(): CalculationPrice =
    CalculationPriceData.newBuilder()
        .withCurrencyIso(this.currencyIso)
        .withValue(this.value)
        .build()

/**
 * A label–value pair becomes one product specification with the same label and value.
 */
fun LabelValue.toCore(): ProductEntry.Specification =
    ProductEntryData.SpecificationData.newBuilder()
        .withLabel(this.label)
        .withValue(this.value)
        .build()

/**
 * Variant and base product are optional. Null passes through as null, and present values are
 * converted. Specifications are mapped one by one.
 */
fun KtProductEntry.toCore(): ProductEntry =
    ProductEntryData.newBuilder()
        .withQuantity(this.quantity)
        .withShowerCable(this.showerCable)
        .withUid(this.uid)
        .withVariant(this.variant?.toCore())
        .withBaseProduct(this.baseProduct?.toCore())
        .withSpecifications(this.specifications.map { it.toCore() })
        .build()

/**
 * Null images become an empty list, so the core base product always receives a list.
 */
fun KtProductEntryBaseProduct.toCore(): BaseProduct =
    BaseProductData.newBuilder()
        .withCode(this.code)
        .withName(this.name)
        .withUrl(this.url)
        .withShortProductDescription(this.shortProductDescription)
        .withImages(this.images?.map { it.toCore() } ?: emptyList())
        .build()

/**
 * Unlike the base product, null images stay null here, and a null price is also passed through as
 * null.
 */
fun KtProductEntryVariant.toCore(): VariantRecord =
    VariantRecordData.newBuilder()
        .withBaseProduct(this.baseProduct)
        .withCode(this.code)
        .withName(this.name)
        .withUrl(this.url)
        .withImages(this.images?.map { it.toCore() })
        .withPrice(this.price?.toCore())
        .withShortProductDescription(this.shortProductDescription)
        .build()

/**
 * The core vector is built from x and y in that order.
 */
fun PlanPoint.toCore(): AbstractVector2D = AbstractVector2D.of(this.x, this.y)

/**
 * The application type is mapped by constant name to the plan type and throws
 * IllegalArgumentException if no constant matches.
 */
fun ApplicationType.toCore(): ApplicationKind = ApplicationKind.valueOf(this.name)

/**
 * An exhaustive when over the two measurement systems, so adding a system forces this mapping to
 * be updated.
 */
fun MeasurementSystem.toCore(): MeasurementUnits = when (this) {
    MeasurementSystem.METRIC -> MeasurementUnits.METRIC
    MeasurementSystem.IMPERIAL -> MeasurementUnits.IMPERIAL
}
