package app.bridge

import analytics.events.AnalyticsEvent
import analytics.events.EstimatorUserRole
import analytics.events.EventProperty
import analytics.events2.AnalyticsEventData
import analytics.model.AnalyticsEventProperty
import app.analytics.Event
import app.analytics.EventData
import app.analytics.EventDataImpl
import app.analytics.EventImpl
import app.canvas.DrawingFloorPlan
import app.drawing2.DimensionsModel
import app.drawing.DrawingObjectType
import app.drawing.DrawingSize
import app.drawing.FloorPlan
import app.drawing.FloorPlanElement
import app.drawing.FloorPlanSegment
import app.drawing2.ObjectTypeListModel
import app.drawing.PlanAttributes
import app.drawing2.PlanElementKind
import app.drawing.PlanElementType
import app.drawing.PlanHeatOptions
import app.drawing2.PlanIcon
import app.drawing2.PlanObjectDefinition
import app.drawing2.PlanObjectSpecification
import app.drawing.PlanPoint
import app.drawing.PlanType
import app.drawing.UndoStack
import app.drawing.state.ActionsAllowed
import app.drawing.state.CurrentSelection
import app.drawing.state.FloorPlanState
import app.drawing.state.HeatOptionsState
import app.floorplan.state.SelectionState
import app.editor.ActionsAllowedData
import app.editor.CoreActionsAllowed
import app.editor.CoreCurrentSelection
import app.editor.CoreDrawingFloorPlan
import app.editor.CoreDrawingSize
import app.editor.CoreFloorPlanState
import app.editor.CoreHeatOptionsState
import app.editor.CoreOverlayHole
import app.editor.CorePlanObjectType
import app.editor.CoreTutorialState
import app.floorplan5.CurrentSelectionData
import app.floorplan5.DrawingFloorPlanData
import app.floorplan5.DrawingSizeData
import app.floorplan5.FloorPlanStateData
import app.editor.HeatOptionsStateData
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
import app.floorplan.CoreFloorPlan
import app.floorplan.CoreFloorPlanElement
import app.floorplan.CoreFloorPlanSegment
import app.floorplan.CorePlanAttributes
import app.floorplan.CoreUndoStack
import app.floorplan.FloorPlanData
import app.floorplan.FloorPlanElementType
import app.floorplan4.FloorPlanSegmentValue
import app.floorplan4.FloorType
import app.floorplan4.MutableFloorPlanElement
import app.floorplan4.MutableFloorPlanElementType
import app.floorplan4.PlanAttributesValue
import app.floorplan.UndoStackData
import app.plan.ApplicationKind
import app.plan.HeatOptions
import app.plan.HeatOptionsImpl
import app.plan.MeasurementUnits
import app.product.model.ProductImage
import app.product.model.ProductImageData
import app.profile.UserType
import app.project.model.ApplicationType
import app.tutorial.OverlayHole
import app.tutorial.TutorialState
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
 * The holes keep their order and count through map, so the positions in buttonHoleIndices still
 * point at the same holes in the core list.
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
 * Point order is kept, so the outline of the hole is traced the same way in the core model.
 */
fun OverlayHole.toCore(): CoreOverlayHole =
    MutableOverlayHole.builder()
        .withPoints(points.map { it.toCore() })
        .build()

fun PlanObjectDefinition.toCore(): CorePlanObjectType =
    PlanObjectType.builder()
        .withType(this.type.toCore())
        .withName(this.name)
        .withImage(this.image.toCore())
        .withImperialClearance(this.imperialClearance)
        .withMetricClearance(this.metricClearance)
        .withHeated(this.isHeated)
        .withTiled(this.isTiled)
        .withSpecifications(this.specifications.map { it.toCore() })
        .withFixedSize(this.isFixedSize)
        .build()

fun ObjectTypeListModel.toCore(): PlanObjectTypeCollection =
    PlanObjectTypeCollectionImpl.builder()
        .setObjectTypes(this.objectTypes.map { it.toCore() })
        .build()

fun PlanObjectSpecification.toCore(): PlanObjectSpecifications =
    MutablePlanObjectSpecifications.builder()
        .setName(this.name)
        .setImperialSize(this.imperialSize.toCore())
        .setMetricSize(this.metricSize.toCore())
        .build()

/**
 * Maps by constant name, so every PlanIcon name must also exist in Icon. A name with no match
 * makes valueOf throw IllegalArgumentException.
 */
fun PlanIcon.toCore(): Icon = Icon.valueOf(this.name)

fun DimensionsModel.toCore(): ObjectSize =
    MutableObjectSize.builder()
        .setWidth(this.width)
        .setLength(this.length)
        .build()

/**
 * Matched by constant name; a PlanType with no FloorType of the same name throws
 * IllegalArgumentException.
 */
fun PlanType.toCore(): FloorType = FloorType.valueOf(this.name)

/**
 * The core field gets isValidFlag exactly as it is. Nothing is recomputed here.
 */
fun DrawingFloorPlan.toCore(): CoreDrawingFloorPlan =
    DrawingFloorPlanData.builder()
        .setHasObjectsAndNoWallConstrainedObjects(this.isValidFlag)
        .build()

fun CurrentSelection.toCore(): CoreCurrentSelection =
    CurrentSelectionData.builder()
        .setHeatOptionState(this.heatOptionState.toCore())
        .setSelectedElementId(this.selectedElementId)
        .setSelectionState(this.selectionState.toCore())
        .build()

/**
 * SelectionState becomes HoleType by constant name, so the two enums must keep matching names or
 * valueOf throws.
 */
fun SelectionState.toCore(): HoleType = HoleType.valueOf(this.name)

fun DrawingSize.toCore(): CoreDrawingSize =
    DrawingSizeData.builder()
        .setWidth(this.width)
        .setHeight(this.height)
        .build()

fun FloorPlanElement.toCore(): CoreFloorPlanElement =
    MutableFloorPlanElement.newBuilder()
        .setType(this.type.toCore())
        .setSegments(this.segments.map { it.toCore() })
        .setTiled(this.isTiled)
        .setHeated(this.isHeated)
        .setMirrored(this.isMirrored)
        .build()

fun FloorPlanSegment.toCore(): CoreFloorPlanSegment =
    FloorPlanSegmentValue.builder()
        .setClearance(this.clearance)
        .setFrom(from.toCore())
        .setTo(to.toCore())
        .build()

/**
 * A missing objectType stays null in the core type instead of getting a default.
 */
fun PlanElementType.toCore(): FloorPlanElementType =
    MutableFloorPlanElementType.newBuilder()
        .setClearanceInside(this.isClearanceInside)
        .setValue(this.value.toCore())
        .setObjectType(this.objectType?.toCore())
        .build()

/**
 * Matched by constant name; any PlanElementKind without a Category of the same name throws
 * IllegalArgumentException.
 */
fun PlanElementKind.toCore(): FloorPlanElementType.Category = FloorPlanElementType.Category.valueOf(this.name)

fun FloorPlanState.toCore(): CoreFloorPlanState =
    FloorPlanStateData.builder()
        .setActionsAllowed(this.actionsAllowed.toCore())
        .setCurrentSelection(this.currentSelection.toCore())
        .build()

fun HeatOptionsState.toCore(): CoreHeatOptionsState =
    HeatOptionsStateData.builder()
        .setHeatOptions(this.heatOptions.toCore())
        .setFloorPlanElementType(this.floorPlanElementType.toCore())
        .build()

/**
 * The walls go through one conversion as a whole, while each object is converted one by one in the
 * same order.
 */
fun FloorPlan.toCore(): CoreFloorPlan =
    FloorPlanData.builder()
        .walls(this.walls.toCore())
        .objects(this.objects.map { it.toCore() })
        .planAttributes(this.planAttributes.toCore())
        .build()

fun PlanAttributes.toCore(): CorePlanAttributes =
    PlanAttributesValue.builder()
        .setFloorPlanType(this.floorPlanType.toCore())
        .setHeatable(this.isHeatable)
        .build()

/**
 * Both stacks keep their order, so the next entry to undo or redo is still the same one after
 * conversion.
 */
fun UndoStack.toCore(): CoreUndoStack =
    UndoStackData.newBuilder()
        .setUndo(this.undo.map { it.toCore() })
        .setRedo(this.redo.map { it.toCore() })
        .build()

fun ActionsAllowed.toCore(): CoreActionsAllowed =
    ActionsAllowedData.builder()
        .setAddPoint(this.addPoint)
        .setDeletePoint(this.deletePoint)
        .setAddObject(this.addObject)
        .setDeleteObject(this.deleteObject)
        .setEditHeatOptions(this.editHeatOptions)
        .setUndo(this.undo)
        .setRedo(this.redo)
        .setObjectRotation(this.objectRotation)
        .setObjectResize(this.objectResize)
        .setLineResize(this.lineResize)
        .setChangeDoorDirection(this.changeDoorDirection)
        .setKeyboardReturnKey(this.keyboardReturnKey)
        .build()

fun PlanHeatOptions.toCore(): HeatOptions =
    HeatOptionsImpl.builder()
        .setHeatingSystem(this.heatingSystem)
        .setVoltage(this.voltage)
        .setThermostat(this.thermostat)
        .build()

/**
 * Each role is mapped explicitly with no else branch. A new role breaks the build until it gets a
 * UserType here.
 */
fun EstimatorUserRole.toCore(): UserType = when (this) {
    EstimatorUserRole.DIYER -> UserType.DIYER
    EstimatorUserRole.CONTRACTOR -> UserType.CONTRACTOR
    EstimatorUserRole.INSTALLER -> UserType.INSTALLER
    EstimatorUserRole.ARCHITECT -> UserType.ARCHITECT
    EstimatorUserRole.OTHER -> UserType.OTHER
}

fun AnalyticsEvent.toCore(): Event =
    EventImpl.builder()
        .withName(this.name)
        .withId(this.id)
        .withData(this.data.map { it.toCore() })
        .build()

/**
 * This event type can carry null data. Null becomes an empty list, so the core Event always has a
 * list.
 */
fun AnalyticsEventData.toCore(): Event =
    EventImpl.builder()
        .withName(this.name)
        .withId(this.id)
        .withData(this.data?.map { it.toCore() } ?: emptyList())
        .build()

fun EventProperty.toCore(): EventData =
    EventDataImpl.builder()
        .setName(this.name)
        .setAlphaData(this.alphaData)
        .setNumericalData(this.numericalData)
        .build()

/**
 * The property's name is the name of its type, since this model has no separate name field.
 */
fun AnalyticsEventProperty.toCore(): EventData =
    EventDataImpl.builder()
        .setName(this.type.name)
        .setAlphaData(this.alphaData)
        .setNumericalData(this.numericalData)
        .build()

fun KtProductImage.toCore(): ProductImage =
    ProductImageData.builder()
        .setFormat(this.format)
        .setImageType(this.imageType)
        .setGalleryIndex(this.galleryIndex)
        .setUrl(this.url)
        .build()

fun KtCalculationPrice.toCore(): CalculationPrice =
    CalculationPriceData.newBuilder()
        .setCurrencyIso(this.currencyIso)
        .setValue(this.value)
        .build()

fun LabelValue.toCore(): ProductEntry.Specification =
    ProductEntryData.SpecificationData.newBuilder()
        .setLabel(this.label)
        .setValue(this.value)
        .build()

/**
 * A missing variant or base product is passed on as null. Specifications are always mapped.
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
 * Null images become an empty list here. The variant mapping below passes null images through
 * unchanged.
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
 * Images and price stay null when they are missing. baseProduct is copied as it is, not converted.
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

fun PlanPoint.toCore(): AbstractVector2D = AbstractVector2D.create(this.x, this.y)

/**
 * Matched by constant name; an ApplicationType with no ApplicationKind of the same name throws
 * IllegalArgumentException.
 */
fun ApplicationType.toCore(): ApplicationKind = ApplicationKind.valueOf(this.name)

/**
 * The when must cover every case, so adding a measurement system breaks the build until it is
 * mapped here.
 */
fun MeasurementSystem.toCore(): MeasurementUnits = when (this) {
    MeasurementSystem.METRIC -> MeasurementUnits.METRIC
    MeasurementSystem.IMPERIAL -> MeasurementUnits.IMPERIAL
}
