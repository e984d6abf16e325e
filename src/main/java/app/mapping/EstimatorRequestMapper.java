/*
 * Turns a cloud project into a local project by filling a ProjectBuilder from the cloud fields and
 * then from its sections, wrapping the result in CloudProject2 and deriving floor plans from that
 * wrapped estimate. Sections are sorted by two tests: one with a heat calculator request is
 * primary, one with a configurator is secondary, and one with neither becomes a product list. A
 * section with both tests true is handled as primary and as secondary. Timestamps go through the
 * injected DateConverter, and missing ids come from the IdGenerator.
 */
package app.mapping;

import com.annimon.stream.Stream;
import app.cloud.AbstractLocalProject;
import app.cloud.CloudProject;
import app.cloud.CloudProject2;
import app.cloud.CloudProjectSection;
import app.cloud.FloorPlanData;
import app.cloud.LocalProject;
import app.cloud.MobileData;
import app.content.IdGenerator;
import app.estimate.Estimate;
import app.estimate.GenericEstimator;
import app.estimate.Project;
import app.estimate.Project.ProjectBuilder;
import app.events3.ValueFunction;
import app.plan.Plan;
import app.plan.PlanImpl;
import app.plan.PlanImpl.PlanBuilder;
import app.product3.AbstractAddedProductList;

import com.annimon.stream.function.Function;

import java.util.List;

/** Mapper that converts {@link CloudProject} to {@link AbstractLocalProject} for Estimator. */
public class EstimatorRequestMapper implements ValueFunction<CloudProject, AbstractLocalProject>, Function<CloudProject, AbstractLocalProject> {

  private final DateConverter dateConverter;
  private final IdGenerator idGenerator;

  public EstimatorRequestMapper(DateConverter dateConverter, IdGenerator idGenerator) {
    this.dateConverter = dateConverter;
    this.idGenerator = idGenerator;
  }

  /**
   * @param cloudModel the server domain project.
   * @return The model.
   */
  @Override
  public AbstractLocalProject apply(CloudProject cloudModel) {
    ProjectBuilder builder = Project.newBuilder()
        .withCloudData(DomainConverters.toRequestSettings(cloudModel))
        .withName(cloudModel.getName())
        .withNote(cloudModel.getNotes())
        .withClientInformation(DomainConverters.toSourcePoint(cloudModel.getCustomerContact()))
        .withCreationDate(dateConverter.parseTimestamp(cloudModel.getCreationTime()))
        .withModificationDate(dateConverter.parseTimestamp(cloudModel.getModifiedTime()));
    // May be null; applyAddress, addSegments, applyLabel and the folder fields below each check
    // for that.
    MobileData mobileData = cloudModel.getMobileData();
    // applyAddress and addPrimaryEntries both call withRoom on the builder, so the room from the
    // first primary section is the last one set.
    addLines(builder, cloudModel.getSections());
    applyAddress(builder, mobileData);
    addPrimaryEntries(builder, cloudModel);
    addSegments(builder, cloudModel, mobileData);
    // The plans are built from this wrapped estimate, so each plan takes its unique id (as the
    // plan's project id) and creation date.
    Estimate project = new CloudProject2(builder.build());
    // Only primary sections that carry floor plan data yield plans; the rest are dropped by
    // withoutNulls in buildEstimators.
    List<Plan> estimators = buildEstimators(cloudModel, project, mobileData);
    // Without mobile data, folder id and name are null, and DomainConverters.toProjectList later
    // files such a project as standalone.
    return LocalProject.builder()
        .withProject(project.withItemList(estimators))
        .withFolderId(mobileData == null ? null : mobileData.getFloorplanUid())
        .withFolderName(mobileData == null ? null : mobileData.getName())
        .build();
  }

  /**
   * Only the first primary section sets the heat estimator and room; any later primary sections
   * still produce plans in buildEstimators.
   */
  private void addPrimaryEntries(ProjectBuilder builder, CloudProject cloudModel) {
    Stream.of(cloudModel.getSections()).filter(this::hasPrimaryItem).findFirst().ifPresent(item -> applyComponents(builder, item));
  }

  private void addSegments(ProjectBuilder builder, CloudProject cloudModel, MobileData mobileData) {
    List<CloudProjectSection> projectItems = cloudModel.getSections();
    List<CloudProjectSection> secondaryItems = Stream.of(projectItems).filter(this::hasSecondaryItem).toList();
    // The mobile data fallback is used only when no section has a configurator.
    if (secondaryItems.size() > 0) {
      // forEachIndexed counts positions within secondaryItems, so addIndexedComponent can look the
      // same section up again by index.
      Stream.of(secondaryItems).forEachIndexed(
          (index, item) -> addIndexedComponent(secondaryItems, builder, index, item));
    } else if (mobileData != null && !projectItems.isEmpty()) {
      // no configurator sections: fall back to the generic estimator kept in the mobile data
      GenericEstimator layout = mobileData.getSource();
      // The fallback takes the cloud id and name from the first section, whatever its kind, and
      // the estimator and token from the stored estimator.
      if (layout != null) {
        builder.withGenericEstimator(DomainConverters.toProjectItemWithLayout(projectItems.get(0), layout));
      }
    }
  }

  /**
   * @param builder builder
   * @param mobileData the mobile data or null to generate a new unique id
   */
  private void applyAddress(ProjectBuilder builder, MobileData mobileData) {
    // Without mobile data a fresh id is generated; otherwise the id, room, photos and status all
    // come from the mobile data.
    if (mobileData == null) {
      builder.withUniqueId(idGenerator.generate());
    } else {
      builder
          .withUniqueId(mobileData.getKind())
          .withRoom(mobileData.getUnits())
          .withPhotos(mobileData.getSections())
          .withProjectStatus(mobileData.getStatus());
    }
  }

  /**
   * @param builder builder
   * @param mobileData model with label
   */
  private void applyLabel(PlanBuilder builder, MobileData mobileData) {
    if (mobileData == null) {
      builder.setUniqueId(idGenerator.generate());
    } else {
      // The generator runs only when the stored version is null; a null generated id makes
      // firstNonNull throw NullPointerException.
      builder.setUniqueId((String) Fallbacks.firstNonNull(mobileData.getVersion(), idGenerator::generate));
    }
  }

  /**
   * The index counts only sections that passed both filters, so the first plain section becomes
   * the main product list even if configurator sections come before it.
   */
  private void addLines(ProjectBuilder builder, List<CloudProjectSection> items) {
    Stream.of(items)
        .filter(this::lacksPrimaryItem)
        .filter(this::lacksSecondaryItem)
        .map(DomainConverters::toSectionGroup)
        .forEachIndexed((index, item) -> addSectionAtIndex(builder, index, item));
  }

  private boolean lacksPrimaryItem(CloudProjectSection item) {
    return !hasPrimaryItem(item);
  }

  private boolean lacksSecondaryItem(CloudProjectSection item) {
    return !hasSecondaryItem(item);
  }

  private static void addSectionAtIndex(ProjectBuilder builder, int index, AbstractAddedProductList item) {
    // Exactly one list is set as the main one; every later list is appended as an extra list.
    if (index == 0) {
      builder.withAddedProductList(item);
    } else {
      builder.addOtherProductList(item);
    }
  }

  /**
   * Convert a {@link CloudProjectSection} back to an estimator.
   * Only floor-plan items may be converted.
   *
   * @param project    the estimate.
   * @param mobileData the mobile data containing label information to be applied.
   * @param item       the server domain model.
   * @return estimator or null if the section has no floor plan data.
   */
  private Plan toEstimatorItem(
      Estimate project, MobileData mobileData, CloudProjectSection item) {
    FloorPlanData floorPlanData = item.getFloorPlanObject();
    // A primary section without floor plan data gives no plan, and buildEstimators drops the null.
    if (floorPlanData == null) {
      return null;
    }

    // The plan's project id and creation date come from the wrapped estimate, so it must be built
    // before this runs.
    PlanBuilder planBuilder = PlanImpl.builder()
        .setFloorPlan(floorPlanData.getFloorplanData())
        .setProjectId(project.getUniqueId())
        .setCreationDate(project.getCreationDate())
        .setMeasurementSystem(floorPlanData.getMeasurementSystem());

    applyLabel(planBuilder, mobileData);
    return planBuilder.build();
  }

  private boolean hasPrimaryItem(CloudProjectSection projectItem) {
    return projectItem.getDitraHeatCalculatorRequest() != null;
  }

  private boolean hasSecondaryItem(CloudProjectSection item) {
    return item.getConfigurator() != null;
  }

  private void addIndexedComponent(List<CloudProjectSection> items, ProjectBuilder builder,
      int index, CloudProjectSection item) {
    // toProjectItem returns null when the configurator or its state is missing or the code matches
    // no EstimatorType.
    GenericEstimator estimator = DomainConverters.toProjectItem(items.get(index));
    // The first secondary section is always set, even to null; later ones are added only when they
    // convert.
    if (index == 0) {
      builder.withGenericEstimator(estimator);
    } else if (estimator != null) {
      builder.addExtraGenericEstimator(estimator);
    }
  }

  private List<Plan> buildEstimators(
      CloudProject project, Estimate resultProject, MobileData mobileData) {
    return Stream.of(project.getSections())
        .filter(this::hasPrimaryItem)
        .map(item -> toEstimatorItem(resultProject, mobileData, item))
        .withoutNulls()
        .toList();
  }

  /**
   * Called only for primary sections, so toSourceInfo and toResult both find a request and do not
   * return null here.
   */
  private static void applyComponents(ProjectBuilder builder, CloudProjectSection item) {
    builder.withDitraHeatEstimator(DomainConverters.toSourceInfo(item));
    builder.withRoom(DomainConverters.toResult(item));
  }
}
