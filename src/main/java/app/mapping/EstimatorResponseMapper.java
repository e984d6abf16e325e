package app.mapping;

import com.annimon.stream.Stream;
import app.cloud.AbstractLocalProject;
import app.cloud.CloudDataBase;
import app.cloud.CloudProject;
import app.cloud.CloudProjectSection;
import app.cloud.CloudProjectValue;
import app.estimate.DitraHeatEstimator;
import app.estimate.Estimate;
import app.estimate.GenericEstimator;
import app.events3.ValueFunction;
import app.localization2.Localizer;
import app.platform.LocalizationKey;
import app.plan.Plan;
import app.product3.AbstractAddedProductList;

import com.annimon.stream.function.Function;

import util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/** Mapper that converts {@link AbstractLocalProject} to {@link CloudProject} for Estimator. */
public class EstimatorResponseMapper implements ValueFunction<AbstractLocalProject, CloudProject>, Function<AbstractLocalProject, CloudProject> {

  private final DateConverter dateConverter;
  private final Localizer sectionNames;

  /**
   * Creates a new mapper instance.
   *
   * @param dateConverter a date converter reference.
   * @param sectionNames  a localized resource used to retrieve section names.
   */
  public EstimatorResponseMapper(DateConverter dateConverter, Localizer sectionNames) {
    this.dateConverter = dateConverter;
    this.sectionNames = sectionNames;
  }

  /**
   * Converts an {@link AbstractLocalProject} domain model to {@link CloudProject} cloud entity.
   *
   * @param model the local project.
   * @return The converted model to be send to cloud.
   */
  @Override
  public CloudProject apply(AbstractLocalProject model) {
    Estimate project = model.getProject();
    List<CloudProjectSection> sections = buildItems(project);
    CloudDataBase data = project.getCurrency();
    // projectUid takes the id of the getCurrency data, or an empty string rather than null when
    // that data is absent.
    String currency = data != null ? data.getId() : "";
    return CloudProjectValue.builder()
        .setProjectUid(currency)
        .setCreationTime(dateConverter.formatTimestamp(project.getCreationDate()))
        .setModifiedTime(dateConverter.formatTimestamp(project.getModificationDate()))
        .setCustomerContact(DomainConverters.toBuildingInfo(project.getCategory()))
        .setSections(sections)
        .setNumberOfSections(sections.size())
        .setName(project.getCode())
        .setNotes(project.getLabel2())
        .setMobileData(DomainConverters.toRequestItem(model))
        .setEntriesDeleted(DomainConverters.toEntryList(project.getAdditions()))
        .build();
  }

  /**
   * Build cloud sections from local project.
   *
   * @param project the local project to extract data.
   * @return list of sections ready to be sent to cloud.
   */
  private List<CloudProjectSection> buildItems(Estimate project) {
    // Section order is fixed: the estimator section, then the generic line, then each line item,
    // then the editable product summaries.
    List<CloudProjectSection> sections = new ArrayList<>();
    DitraHeatEstimator ditraHeatEstimator = project.getDimensionsInfo();
    GenericEstimator genericEstimator = project.getGenericLine();
    List<GenericEstimator> lineItemList = project.getLineItemList();
    Plan floorPlan = project.findFloorItem();

    // A single combined section covers both the DitraHeat estimator and the floor plan. It is
    // added when either one exists.
    if (ditraHeatEstimator != null || floorPlan != null) {
      CloudProjectSection section = DomainConverters.toEstimatorItem(ditraHeatEstimator, floorPlan);
      sections.add(applyDefaultSectionName(section, LocalizationKey.CLOUD_DEFAULT_SECTION_ESTIMATOR_NAME));
    }

    if (genericEstimator != null) {
      CloudProjectSection section = DomainConverters.toProjectItemModel(genericEstimator);
      sections.add(applyDefaultSectionName(section, LocalizationKey.CLOUD_DEFAULT_SECTION_ESTIMATOR_NAME));
    }

    // A null or empty line item list adds nothing.
    if (lineItemList != null && !lineItemList.isEmpty()) {
      for (GenericEstimator item : lineItemList) {
        CloudProjectSection section = DomainConverters.toProjectItemModel(item);
        sections.add(applyDefaultSectionName(section, LocalizationKey.CLOUD_DEFAULT_SECTION_ESTIMATOR_NAME));
      }
    }

    // Only editable summaries are sent. They get the general default section name, not the
    // estimator one.
    List<CloudProjectSection> productSections = Stream.of(project.getSummaries())
        .filter(AbstractAddedProductList::isEditable)
        .map(this::toSectionItem)
        .toList();
    sections.addAll(productSections);
    return sections;
  }

  /**
   * Convert {@link AbstractAddedProductList} to model to be sent to the server.
   *
   * @param sections a product section to be converted.
   * @return the converted section to be send to cloud server.
   */
  private CloudProjectSection toSectionItem(AbstractAddedProductList sections) {
    CloudProjectSection item = DomainConverters.toSectionItemModel(sections);
    return applyDefaultSectionName(item, LocalizationKey.CLOUD_DEFAULT_SECTION_NAME);
  }

  /**
   * Applies the localized default name when the section has none.
   *
   * @param item the product section item.
   * @param key the resource key required to retrieve localized section name.
   * @return section.
   */
  private CloudProjectSection applyDefaultSectionName(CloudProjectSection item, LocalizationKey key) {
    // Only unnamed sections receive the localized default; an existing name is kept. withName
    // returns a section that replaces item, so callers must use the return value.
    if (UrlUtils.isEmpty(item.getName())) {
      String defaultOverviewName = sectionNames.translate(key);
      item = item.withName(defaultOverviewName);
    }
    return item;
  }
}
