/*
 * Converts the app's platform-side models (estimates, plans, floor plan drawings, product
 * catalogue data, navigation arguments and configuration) into shared common model types through a
 * family of toCommon extension functions. Composite mappers call toCommon on each nested field, so
 * converting a root object such as an estimate or a product walks its whole tree depth-first.
 * Kotlin resolves each call by the static type of its receiver. Enum conversions go by constant
 * name through valueOf, which ties each source enum to a target enum with the same constant names.
 * The functions hold no state and need no call order, and each builds a new object from its
 * receiver.
 */
package app.bridge

import app.bootstrap.AppEnvironment
import app.cloud.CloudDataBase
import app.di3.AppConfig
import app.draw.InteractionMode
import app.drawing2.DimensionsModel
import app.drawing2.DrawingSize
import app.drawing2.FloorPlan
import app.drawing2.FloorPlanElement
import app.drawing2.FloorPlanElementType
import app.drawing2.FloorPlanSegment
import app.drawing2.PlanType as FloorPlanType
import app.drawing2.FloorPlanWrapper
import app.drawing2.HeatOptions
import app.drawing2.ObjectTypeListModel
import app.drawing2.PlanAttributes
import app.drawing2.PlanElementKind
import app.drawing2.PlanIcon
import app.drawing2.PlanObjectDefinition
import app.drawing2.PlanObjectSpecification
import app.drawing2.PlanObjectType2 as PlanObjectType
import app.drawing2.Point2
import app.drawing2.UndoStack
import app.estimate.Estimate
import app.estimate.GenericEstimator as EstimatorSelection
import app.floorplan4.PlanAttributes as FloorPlanAttributes
import app.floorplan4.FloorPlanWrapper as FloorPlanDocument
import app.floorplan4.FloorPlanItem
import app.floorplan4.FloorPlanLayers
import app.floorplan4.FloorType
import app.floorplan4.FloorPlanElement as Wall
import app.floorplan4.FloorPlanSegment as WallSegment
import app.floorplan4.FloorPlanElementType as WallType
import app.network.ConnectionTypeSource
import app.plan.HeatOptions as ClearanceOptions
import app.plan.Plan
import app.plan.PlanHeader
import app.plan.PlanType
import app.plan.MeasurementSystem2 as WallMeasurement
import app.product3.ProductData
import app.product3.ProductTypeInfo
import app.product.configurator.Entry
import app.product.configurator.Facets
import app.product.configurator.PdfLink
import app.product.configurator.ProductVariants
import app.product.configurator.ProductVariantsWithType
import app.product.configurator.TooltipText
import app.product.configurator.VariantGroup
import app.product.download.ProductDownloadFileInfo
import app.product.download.ProductDownloadSource
import app.product.download.ProductDownloads
import app.product.model.AccessoryRecord
import app.product.model.PlaylistInfo
import app.product.model.ProductCertificationEntry
import app.product.model.ProductCertificationGroupEntry
import app.product.model.ProductImageData
import app.product.model.ProductVideoEntry
import app.product.model.RelatedProductInfo
import app.project.model.ApplicationType
import app.project.model.ConnectionType
import app.project.model.EstimatorType
import app.project.model.KtPlan as FloorPlanEntry
import app.project.model.KtGenericEstimator as GenericEstimator
import app.project.model.NamedReference
import app.project.model.KtProject as Project
import app.project.model.KtRoom as Room
import app.floorplan3.RoomType
import app.floorplan5.ContentImageType
import app.floorplan5.CreateProjectManuallyNavigationDataSource
import app.floorplan5.DrawingSizeData
import app.floorplan5.InteractionMode as EditorMode
import app.floorplan5.EstimatorListNavigationDataSource
import app.floorplan5.EstimatorNavigationDataSource
import app.floorplan5.ObjectSize
import app.floorplan5.OverlayHole as OverlayShape
import app.floorplan5.PlanObjectSpecifications
import app.floorplan5.PlanObjectTypeCollection
import app.floorplan5.PlanObjectTypeModel
import app.floorplan5.ProjectContentNavigation
import app.survey2.EstimatorType as Estimator
import app.ui.icon.Icon
import checkout.BaseProduct
import checkout.CalculationPrice
import checkout.ProductEntry
import checkout.VariantRecord
import floorplan.drawing2.ExportKind
import math.vector.AbstractVector2D
import tutorial.OverlayHole
import com.solvodex.app.common.estimator.viewmodel.EstimatorNavigationData
import com.solvodex.app.common.estimator.viewmodel.list.EstimatorListNavigationData
import com.solvodex.app.common.model.KtCalculationPrice
import com.solvodex.app.common.model.KtEntry
import com.solvodex.app.common.model.KtFacets
import com.solvodex.app.common.model.KtPdfLink
import com.solvodex.app.common.model.KtProduct
import com.solvodex.app.common.model.KtProductAccessory
import com.solvodex.app.common.model.KtProductCertification
import com.solvodex.app.common.model.KtProductCertificationGroup
import com.solvodex.app.common.model.KtProductDownload
import com.solvodex.app.common.model.KtProductDownloadFile
import com.solvodex.app.common.model.KtProductDownloads
import com.solvodex.app.common.model.KtProductEntry
import com.solvodex.app.common.model.KtProductEntryBaseProduct
import com.solvodex.app.common.model.KtProductEntryVariant
import com.solvodex.app.common.model.KtProductImage
import com.solvodex.app.common.model.KtProductType
import com.solvodex.app.common.model.KtProductVariants
import com.solvodex.app.common.model.KtProductVariantsWithType
import com.solvodex.app.common.model.KtProductVideo
import com.solvodex.app.common.model.KtProductVideoPlaylist
import com.solvodex.app.common.model.KtRelatedProduct
import com.solvodex.app.common.model.KtTooltipText
import com.solvodex.app.common.model.KtVariant
import com.solvodex.app.common.model.LabelValue
import com.solvodex.app.common.project.creation.viewmodel.CreateProjectManuallyNavigationData
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedContentNavigationData
import com.solvodex.app.renderer.model.MeasurementSystem

/**
 * Builds a plan entry whose id is taken from the plan's label, with the nested floor plan
 * converted through its own toCommon.
 */
fun Plan.toCommon() = FloorPlanEntry(
    floorPlan = floorPlan.toCommon(),
    uniqueId = this.label
)

/**
 * Maps an estimate to a project: dimensions become the room, code becomes the name, and each item
 * of itemList becomes a plan entry in the same order. A null dimensions or currency gives a null
 * room or cloud data rather than failing, and an empty item list yields an empty plan list.
 */
fun Estimate.toCommon() = Project(
    room = dimensions?.toCommon(),
    uniqueId = this.uniqueId,
    planList = itemList.map { it.toCommon() },
    name = code,
    cloudData = currency?.toCommon()
)

/**
 * The header carries only two enums, each converted by name, so a constant missing on the target
 * side makes this throw.
 */
fun PlanHeader.toCommon() = Room(
    measurementSystem = measurementSystem.toCommon(),
    applicationType = applicationType.toCommon()
)



/**
 * Edit mode is read through the isEditMode() call, the estimator enum is converted by name, and
 * the ids and token pass through unchanged.
 */
fun EstimatorNavigationDataSource.toCommon() = EstimatorNavigationData(
    estimator = estimator.toCommon(),
    projectId = projectId,
    projectName = projectName,
    isEditMode = isEditMode(),
    partialEstimatorToken = partialEstimatorToken
)

fun EstimatorListNavigationDataSource.toCommon() = EstimatorListNavigationData(
    folderId = folderId
)

/**
 * The amount comes from the value() accessor, while the currency code passes through as is.
 */
fun CalculationPrice.toCommon() = KtCalculationPrice(
    currencyIso = currencyIso,
    value = value()
)

fun Entry.toCommon() = KtEntry(
    key = key(),
    value = value()
)

/**
 * When entries() is null, the common facets get null entries rather than an empty list, so
 * consumers can tell an absent list from an empty one.
 */
fun Facets.toCommon() = KtFacets(
    entries = entries()?.map { it.toCommon() }
)

fun PdfLink.toCommon() = KtPdfLink(
    link = link,
    text = text
)

/**
 * Each nested collection is mapped only when present, so a null list stays null. Scalar fields
 * such as the description blocks and the function, installation and maintenance text pass through
 * unchanged.
 */
fun ProductData.toCommon() = KtProduct(
    name = name,
    images = images?.map { it.toCommon() },
    type = type,
    shortDescriptionBlocks = shortDescriptionBlocks,
    longDescriptionBlocks = longDescriptionBlocks,
    educationalVideos = educationalVideos?.map { it.toCommon() },
    estimatorVideos = estimatorVideos?.map { it.toCommon() },
    playList = playList?.toCommon(),
    productAccessories = productAccessories?.map { it.toCommon() },
    relatedProducts = relatedProducts?.map { it.toCommon() },
    productTypes = productTypes?.map { it.toCommon() },
    function = function,
    installation = installation,
    maintenance = maintenance,
    certificationGroups = certificationGroups?.map { it.toCommon() },
    spinImages = spinImages?.map { it.toCommon() }
)

fun AccessoryRecord.toCommon() = KtProductAccessory(
    imageUrl = imageUrl,
    link = link,
    name = name,
    baseProductCode = baseProductCode,
    productTypeCode = productTypeCode
)

fun ProductCertificationEntry.toCommon() = KtProductCertification(
    title = title,
    url = url
)

/**
 * The certifications list uses a plain map, unlike most lists here, so it is treated as never
 * null.
 */
fun ProductCertificationGroupEntry.toCommon() = KtProductCertificationGroup(
    header = header,
    certifications = certifications.map { it.toCommon() }
)

/**
 * Downloads are optional, and a null downloads object yields a wrapper with null downloads.
 */
fun ProductDownloadSource.toCommon() = KtProductDownload(
    downloads = downloads?.toCommon()
)

fun ProductDownloadFileInfo.toCommon() = KtProductDownloadFile(
    fileName = fileName,
    url = url
)

/**
 * All five download categories reuse the file mapper, and each stays null when its list is absent.
 */
fun ProductDownloads.toCommon() = KtProductDownloads(
    articles = articles?.map { it.toCommon() },
    brochures = brochures?.map { it.toCommon() },
    datasheets = datasheets?.map { it.toCommon() },
    handbooks = handbooks?.map { it.toCommon() },
    warranties = warranties?.map { it.toCommon() }
)

/**
 * The shower cable flag comes from isShowerCable. Variant and base product are optional, while
 * specifications are converted to label and value pairs through the nested Specification mapper.
 */
fun ProductEntry.toCommon() = KtProductEntry(
    quantity = quantity,
    showerCable = isShowerCable,
    uid = uid,
    variant = variant?.toCommon(),
    specifications = specifications.map { it.toCommon() },
    baseProduct = baseProduct?.toCommon()
)

fun BaseProduct.toCommon() = KtProductEntryBaseProduct(
    code = code,
    name = name,
    url = url,
    images = images.map { it.toCommon() },
    shortProductDescription = shortProductDescription
)

/**
 * The variant keeps baseProduct as given, without running it through the base product mapper.
 * Optional images and price become null when absent.
 */
fun VariantRecord.toCommon() = KtProductEntryVariant(
    baseProduct = baseProduct,
    code = code,
    name = name,
    url = url,
    images = images?.map { it.toCommon() },
    price = price?.toCommon(),
    shortProductDescription = shortProductDescription
)

fun ProductImageData.toCommon() = KtProductImage(
    format = format,
    imageType = imageType,
    galleryIndex = galleryIndex,
    url = url
)

fun ProductTypeInfo.toCommon() = KtProductType(
    code = url,
    name = name
)

fun ProductVariants.toCommon() = KtProductVariants(
    essentialItemText = essentialItemText,
    facets = facets?.toCommon(),
    pdfLinks = pdfLinks?.map { it.toCommon() },
    resultSize = resultSize,
    tooltipTexts = tooltipTexts?.map { it.toCommon() },
    variantItems = variantItems?.map { it.toCommon() }
)

fun ProductVariantsWithType.toCommon() = KtProductVariantsWithType(
    productType = productType?.toCommon(),
    productVariants = productVariants?.toCommon()
)

fun ProductVideoEntry.toCommon() = KtProductVideo(
    videoId = videoId
)

fun PlaylistInfo.toCommon() = KtProductVideoPlaylist(
    playlistId = playlistId,
    title = title
)

/**
 * Product images stay null when the source list is absent, and each image goes through the shared
 * image mapper.
 */
fun RelatedProductInfo.toCommon() = KtRelatedProduct(
    productName = productName,
    productUrl = productUrl,
    productCode = productCode,
    productImages = productImages?.map { it.toCommon() }
)

/**
 * Builds the runtime environment: the display name is the environment's label, the API key
 * property fills the authentication client secret field, and the debug flag controls whether debug
 * messages are shown.
 */
fun AppConfig.toCommon() = AppEnvironment(
    displayableName = this.environment.label,
    baseUrl = this.apiBaseUrl,
    remotePromotionalContentKey = this.remotePromotionalContentKey,
    authClientSecret = this.apiKey,
    showDebugMessage = this.isDebug
)

fun TooltipText.toCommon() = KtTooltipText(
    text = text
)

/**
 * Relies on both mode enums declaring the same constant names.
 */
fun EditorMode.toCommon(): InteractionMode {
    // valueOf throws IllegalArgumentException when no constant with this name exists, for example
    // a mode added on the source side only.
    return InteractionMode.valueOf(this.name)
}

/**
 * Variant entries come from the items property and stay null when it is null.
 */
fun VariantGroup.toCommon() = KtVariant(
    entries = items?.map { it.toCommon() }
)

/**
 * Width and height are converted to Double, as the drawing size expects.
 */
fun DrawingSizeData.toCommon() = DrawingSize(
    width = width.toDouble(),
    height = height.toDouble()
)

/**
 * The specification label passes through, and the value is read through value().
 */
fun ProductEntry.Specification.toCommon() = LabelValue(
    label = label,
    value = value()
)

/**
 * Splits the floor plan three ways: walls come from the single element property, objects from each
 * entry of elements, and attributes from properties.
 */
fun FloorPlanItem.toCommon() = FloorPlan(
    walls = this.element.toCommon(),
    objects = this.elements.map { it.toCommon() },
    planAttributes = this.properties.toCommon()
)

fun CreateProjectManuallyNavigationDataSource.toCommon() = CreateProjectManuallyNavigationData(
    projectId = this.projectId,
    folderId = this.folderId
)

/**
 * The flags are read from the is-prefixed properties, and each segment maps to a segment with
 * converted endpoints, keeping the original order.
 */
fun Wall.toCommon() = FloorPlanElement(
    type = this.type.toCommon(),
    segments = this.segments.map { it.toCommon() },
    tiled = this.isTiled,
    heated = this.isHeated,
    mirrored = this.isMirrored
)

fun ProjectContentNavigation.toCommon() = ProjectRelatedContentNavigationData(
    projectId = this.projectId
)

/**
 * objectType is optional and stays null when absent, while value is an enum category converted by
 * name.
 */
fun WallType.toCommon() = FloorPlanElementType(
    isClearanceInside = this.isClearanceInside,
    value = this.value.toCommon(),
    objectType = this.objectType?.toCommon()
)

/**
 * Converted by name, so both measurement enums must keep matching constants.
 */
fun WallMeasurement.toCommon() = MeasurementSystem.valueOf(this.name)

fun WallType.ObjectType.toCommon() =
    PlanObjectType.valueOf(this.name)


fun WallType.Category.toCommon() = PlanElementKind.valueOf(this.name)

/**
 * Both endpoints go through the vector mapper, and clearance is converted to Double.
 */
fun WallSegment.toCommon() =
    FloorPlanSegment(
        from = this.from.toCommon(),
        to = this.to.toCommon(),
        clearance = this.clearance.toDouble()
    )

fun FloorType.toCommon() =
    FloorPlanType.valueOf(this.name)

/**
 * The measurement system is stored as its enum constant's name string rather than mapped to the
 * renderer enum. Callers that need the enum must parse it back.
 */
fun FloorPlanDocument.toCommon() =
    FloorPlanWrapper(
        floorPlan = this.floorPlan.toCommon(),
        measurementSystem = this.measurementSystem.name
    )

/**
 * Clearance becomes a Double, while heated and tiled take the boolean properties.
 */
fun ClearanceOptions.toCommon() =
    HeatOptions(
        clearance = this.clearance.toDouble(),
        heated = this.isHeated,
        tiled = this.isTiled
    )

fun Icon.toCommon() =
    PlanIcon.valueOf(this.name)

/**
 * Width is read as a property and length through length(), and both are converted to Double.
 */
fun ObjectSize.toCommon() =
        DimensionsModel(
            width = this.width.toDouble(),
            length = this.length().toDouble()
        )

fun FloorPlanAttributes.toCommon() =
    PlanAttributes(
        floorPlanType = this.floorPlanType.toCommon(),
        isHeatable = this.isHeatable
    )

/**
 * Each specification carries both an imperial and a metric size, each converted through the size
 * mapper.
 */
fun PlanObjectSpecifications.toCommon() =
    PlanObjectSpecification(
        name = this.name,
        imperialSize = this.imperialSize.toCommon(),
        metricSize = this.metricSize.toCommon()
    )

/**
 * Keeps imperial and metric clearance side by side, converting both to Double. The icon image goes
 * through the by-name icon mapper, and specifications are converted in order.
 */
fun PlanObjectTypeModel.toCommon() =
    PlanObjectDefinition(
        type = this.type.toCommon(),
        image = this.image.toCommon(),
        name = this.name,
        imperialClearance = this.imperialClearance.toDouble(),
        metricClearance = this.metricClearance.toDouble(),
        heated = this.heated,
        tiled = this.tiled,
        specifications = this.specifications.map { it.toCommon() },
        fixedSize = this.fixedSize
    )


fun PlanObjectTypeCollection.toCommon() =
    ObjectTypeListModel(
        types = this.objectTypes.map { it.toCommon() }
    )

fun FloorPlanLayers.toCommon() =
    UndoStack(
        undo = this.objects.map { it.toCommon() },
        redo = this.walls.map { it.toCommon() }
    )

// region Vector model
fun AbstractVector2D.toCommon() = Point2(
    x = x.toDouble(),
    y = y.toDouble()
)
// endregion

fun ContentImageType.toCommon() = ExportKind.valueOf(this.name)

/**
 * The plan type maps to the application type by constant name.
 */
fun PlanType.toCommon() = ApplicationType.valueOf(name)

/**
 * Being private, this is reachable only from mappers in this file. It copies the id and name into
 * a reference.
 */
private fun CloudDataBase.toCommon() =
    NamedReference(
        id = this.id,
        name = this.name
    )

// region Estimator selection
fun ConnectionTypeSource.ConnectionType.toCommon(): ConnectionType {
    // Follows the same by-name rule as the other enum mappers, so an unmatched connection type
    // throws.
    return ConnectionType.valueOf(this.name)
}

fun Estimator.toCommon(): EstimatorType {
    return EstimatorType.valueOf(this.name)
}

/**
 * cloudData is optional and stays null when absent. The estimator enum converts by name, and the
 * token passes through.
 */
fun EstimatorSelection.toCommon() =
    GenericEstimator(
        estimator = this.estimator.toCommon(),
        estimatorToken = this.estimatorToken,
        cloudData = this.cloudData?.toCommon()
    )
// endregion

// region Room type
fun RoomType.toCommon() = when(this){
    // The when has no else branch, so adding a RoomType constant stops this compiling until a
    // string is given for it. Each value maps to its lowercase name, for example KITCHEN to
    // "kitchen".
    RoomType.BATHROOM -> "bathroom"
    RoomType.KITCHEN -> "kitchen"
    RoomType.OTHER -> "other"
    RoomType.UNDEFINED -> "undefined"
}
// endregion

fun OverlayShape.toCommon(): OverlayHole {
    // Each point of the shape goes through the vector mapper in order to build the tutorial
    // overlay hole.
    return OverlayHole(
        points = this.points.map { it.toCommon() }
    )
}
