package app.mapping;

import com.annimon.stream.Stream;
import checkout.BaseProduct;
import checkout.BaseProductData;
import checkout.CalculationPrice;
import checkout.CalculationPriceData;
import checkout.ProductEntry;
import checkout.ProductEntryData;
import checkout.VariantRecordData;
import checkout.VariantRecord;

import app.cloud.AbstractLocalProject;
import app.cloud.CloudAddProductsData;
import app.cloud.CloudConfigurator;
import app.cloud.CloudConfiguratorModel;
import app.cloud.CloudConfiguratorState;
import app.cloud.CloudConfiguratorState.StepState;
import app.cloud.CloudCustomerContact;
import app.cloud.CloudData;
import app.cloud.CloudDataBase;
import app.cloud.CloudDitraHeatCalculatorRequest;
import app.cloud.CloudDitraHeatCalculatorRequestBase;
import app.cloud.CloudFloorPlanData;
import app.cloud.CloudProject;
import app.cloud.CloudProjectMobileData;
import app.cloud.CloudProjectSection;
import app.cloud.CloudProjectSectionData;
import app.cloud.CustomerContact;
import app.cloud.FloorPlanData;
import app.cloud.ItemsHolder;
import app.cloud.LocalProject;
import app.cloud.MobileData;
import app.cloud.SectionUpdate;
import app.cloud.SectionUpdateData;

import app.content.UnitConverter;

import app.estimate.ClientInformation;
import app.estimate.DitraHeatEstimator;
import app.estimate.Estimate;
import app.estimate.GenericEstimator;
import app.estimate.MutableClientInformation;
import app.estimate.MutableDitraHeatEstimator;
import app.estimate.MutableGenericEstimator;
import app.estimate.MutableProjectFolder;
import app.estimate.ProjectFolder;
import app.estimate.ProjectFolder2;
import app.estimate.ProjectsAndFolders;
import app.estimate.ProjectsAndFoldersBase;

import app.floorplan3.RoomType;
import app.floorplan4.FloorPlanItem;

import app.plan.MeasurementSystem2;
import app.plan.MutableRoom;
import app.plan.Plan;
import app.plan.PlanHeader;
import app.plan.PlanType;

import app.product3.AbstractAddedProduct;
import app.product3.AbstractAddedProductList;
import app.product3.AddedProduct;
import app.product3.AddedProductList;

import app.survey2.EstimatorType;

import brinorex.QuestionUserAnswer;
import brinorex.UserAnswer;

import enums.EnumLookup;
import util.Lists;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DomainConverters {

  /**
   * @param model the client information model.
   * @return the cloud model or null if none given.
   */
  public static CustomerContact toBuildingInfo(ClientInformation model) {
    // Returns null for a missing contact, whereas toSourcePoint returns an empty instance.
    return model == null ? null : CloudCustomerContact.builder()
        .withEmailAddress(model.getEmailAddress())
        .withLocation(model.getLocation())
        .withName(model.getName())
        .withPhoneNumber(model.getPhoneNumber())
        .build();
  }

  /**
   * Convert type form to cloud model.
   *
   * @param info  the heated floor form model.
   * @param plan the floor plan estimator or null if none.
   * @return the server cloud model.
   */
  public static CloudDitraHeatCalculatorRequestBase toSettings(DitraHeatEstimator info, Plan plan) {
    CloudDitraHeatCalculatorRequest.CloudDitraHeatCalculatorRequestBuilder builder =
        CloudDitraHeatCalculatorRequest.builder();
    // Area values are copied only when there is no plan. With a plan, the request carries only the
    // unit and the choices.
    if (info != null && plan == null) {
      DitraHeatEstimator.StaticValues values = info.getStaticValues();
      if (values != null) {
        builder
            .withHeatedArea(values.getHeatedArea())
            .withShowerBenchArea(values.getShowerBenchArea())
            .withThermostatShowerDistance(values.getThermostatShowerDistance())
            .withTiledArea(values.getTiledArea());
      }
    }
    // The unit comes from the estimator's static values when present, otherwise from the plan, and
    // is null when neither exists.
    builder.withUnit(measurementSystemName(info, plan));
    // Choices are set only when there is at least one answer.
    if (info != null && Lists.isNotEmpty(info.getQuestionUserAnswers())) {
      builder.withChoices(answerCodes(info.getQuestionUserAnswers()));
    }
    return builder.build();
  }

  /**
   * Returns heated form from custom cloud model.
   *
   * @param item the response model.
   * @return the heated form or null if unable to create an instance.
   */
  public static DitraHeatEstimator toSourceInfo(CloudProjectSection item) {
    CloudDitraHeatCalculatorRequestBase source = item.getDitraHeatCalculatorRequest();
    if (source == null) {
      // cannot create estimate as source values are required
      return null;
    }
    CloudDataBase sourceData = toCloudDataBase(item);
    return MutableDitraHeatEstimator.builder()
        .cloudData(sourceData)
        .staticValues(MutableDitraHeatEstimator.MutableStaticValues.builder()
            .heatedArea(source.getHeatedAreaValue())
            .showerBenchArea(source.getShowerBenchAreaValue())
            .thermostatShowerDistance(source.getThermostatShowerDistanceValue())
            .tiledArea(source.getTiledAreaValue())
            .measurementSystem(MeasurementSystem2.fromKey(source.getUnit()))
            .build())
        .staticRecommendedProducts(productEntries(item))
        .questionUserAnswers(toLayers(item.getConfiguratorState()))
        .build();
  }

  private static List<ProductEntry> productEntries(CloudProjectSection item) {
    // Entries are kept only for configured sections; other sections get an empty list.
    return item.isConfigured() ? item.getEntries() : Collections.emptyList();
  }

  private static List<UserAnswer> toLayers(CloudConfiguratorState state) {
    if (state == null) {
      return Collections.emptyList();
    }
    List<StepState> layers = state.getStepStatesData();
    if (layers == null) {
      return Collections.emptyList();
    }
    // Reversing a copy leaves the section's own step list in its original order. Answers come out
    // with the last step first.
    List<StepState> snapshot = new ArrayList<>(layers);
    Collections.reverse(snapshot);
    return Stream.of(snapshot)
        .filter(DomainConverters::isNotExcludedStep)
        .map(DomainConverters::toUserAnswer)
        .toList();
  }

  private static boolean isNotExcludedStep(StepState state) {
    String stepId = state.getStep();
    // Steps with no id are dropped, along with the calculation-method choice step and the result
    // step.
    return stepId != null
        && !stepId.equals("ditra-heat-calculation-method-choiceStep")
        && !stepId.equals("ditra-heat-configurator-resultStep");
  }

  /**
   * Converts a configurator step state to a question answer.
   *
   * @param state the step state.
   * @return the question answer.
   */
  private static UserAnswer toUserAnswer(StepState state) {
    String question = UrlUtils.nullToEmpty(state.getStep());
    String answer = UrlUtils.nullToEmpty(state.getChoice());
    return QuestionUserAnswer.builder().setQuestionCode(question).setAnswerCode(answer).build();
  }

  /**
   * @param item the domain model.
   * @return the section domain model associated with DitraHeat measurements.
   */
  public static PlanHeader toResult(CloudProjectSection item) {
    CloudDitraHeatCalculatorRequestBase source = item.getDitraHeatCalculatorRequest();
    if (source == null) {
      return null;
    }
    // The type is always FLOOR_WARMING; only the measurement system comes from the request.
    return MutableRoom.builder()
        .applicationType(PlanType.FLOOR_WARMING)
        .measurementSystem(MeasurementSystem2.fromKey(source.getUnit()))
        .build();
  }

  private static FloorPlanData toFloorPlanData(Plan estimator, DitraHeatEstimator ditraHeatEstimator) {
    // The estimator and its floor plan must be non-null, because the measurements read the plan
    // directly. Without a DitraHeat estimator the room type is UNDEFINED.
    FloorPlanItem plan = estimator.getFloorPlan();
    MeasurementSystem2 system = estimator.getMeasurementSystem();
    // translate design data
    return CloudFloorPlanData.builder()
        .withFloorplanData(plan)
        .withMeasurementSystem(system)
        .withRoomType(ditraHeatEstimator == null ? RoomType.UNDEFINED : ditraHeatEstimator.getRoomType())
        .withMeasurements(CloudFloorPlanData.CloudMeasurements.builder()
            .withTiledArea(UnitConverter.toStoredValue(system, plan.getWidth()))
            .withHeatedArea(UnitConverter.toStoredValue(system, plan.getElevation()))
            .withShowerHeatedArea(UnitConverter.toStoredValue(system, plan.getHeight()))
            .withThermostatCableLength(UnitConverter.toDisplayLength(system, plan.getDepth()))
            .build())
        .build();
  }

  private static String planIdOf(Plan item) {
    return item == null ? null : item.getLabel();
  }

  /**
   * Parse cloud form model and convert it to a local generic estimator model.
   *
   * @param item the response item containing cloud form data.
   * @return the estimator project model or null if unable to parse it.
   */
  public static GenericEstimator toProjectItem(CloudProjectSection item) {
    CloudConfiguratorModel form = item.getConfigurator();
    CloudConfiguratorState state = item.getConfiguratorState();
    // Both the configurator and its state are required; if either is missing the result is null.
    if (form == null || state == null) {
      return null;
    }
    EstimatorType info = EnumLookup.fromKey(form.getCode(), EstimatorType.values(), null);
    if (info == null) {
      // unable to parse estimator model
      return null;
    }
    return MutableGenericEstimator.builder()
        .cloudData(toCloudDataBase(item))
        .recommendedProducts(productEntries(item))
        .estimator(info)
        .estimatorToken(state.getToken())
        .build();
  }

  public static GenericEstimator toProjectItemWithLayout(CloudProjectSection item,
      GenericEstimator layout) {
    // Cloud data comes from the section, and the estimator and token come from layout, which must
    // be non-null. No entries are copied.
    return MutableGenericEstimator.builder()
        .cloudData(toCloudDataBase(item))
        .estimator(layout.getEstimator())
        .estimatorToken(layout.getEstimatorToken())
        .build();
  }

  public static List<AbstractLocalProject> toEstimators(ProjectsAndFoldersBase source) {
    List<AbstractLocalProject> projects = new ArrayList<>();
    // Standalone projects come first, then projects from folders. Unsupported projects are removed
    // at the end.
    for (Estimate project : source.getProjects()) {
      projects.add(LocalProject.builder().withProject(project).build());
    }
    projects.addAll(Stream.of(source.getFolders()).flatMap(DomainConverters::toLocalProjects).toList());
    return Stream.of(projects).filter(DomainConverters::isSupportedProject).toList();
  }

  private static AbstractLocalProject toLocalProject(ProjectFolder2 folder, Estimate project) {
    // Each project in a folder keeps that folder's id and name, which toProjectList uses to group
    // projects again.
    return LocalProject.builder()
        .withProject(project)
        .withFolderName(folder.getFolder().getName())
        .withFolderId(folder.getFolder().getUniqueId())
        .build();
  }

  private static Stream toLocalProjects(ProjectFolder2 folder) {
    return Stream.of(folder.getProjects()).map(project -> toLocalProject(folder, project));
  }

  private static boolean isSupportedProject(AbstractLocalProject project) {
    return project.getProject().isSupportedType();
  }

  /**
   * @param item the local project to map.
   * @return the cloud model ready to be sent to the server.
   */
  public static MobileData toRequestItem(AbstractLocalProject item) {
    Estimate estimate = item.getProject();
    // Empty generic lines are not sent. planId is null when the estimate has no floor item.
    return CloudProjectMobileData.builder()
        .withRoom(estimate.getDimensions())
        .withLocalUniqueId(estimate.getUniqueId())
        .withProjectStatus(estimate.getStatus())
        .withLocalFolderId(item.getFolderId())
        .withLocalFolderName(item.getFolderName())
        .withGenericEstimator(nonEmptyGenericLine(estimate))
        .withLocalPlanUniqueId(planIdOf(estimate.findFloorItem()))
        .withPhotos(estimate.getOptionsList())
        .build();
  }

  private static GenericEstimator nonEmptyGenericLine(Estimate item) {
    GenericEstimator genericEstimator = item.getGenericLine();
    // empty generic estimators are not sent
    return genericEstimator == null || UrlUtils.isEmpty(genericEstimator.getEstimatorToken()) ? null : genericEstimator;
  }

  /**
   * Converts ProjectList domain model to cloud model.
   *
   * @param items the collection of project domain items to be converted.
   * @return the projects grouped by folder.
   */
  public static ProjectsAndFoldersBase toProjectList(List<AbstractLocalProject> items) {
    // Example: A in folder f1, B with no folder and C in f1 give standalone [B] and one folder f1
    // holding A and C.
    if (items.isEmpty()) {
      return ProjectsAndFoldersBase.empty();
    }
    Map<String, ProjectFolder2> folderMap = new HashMap<>();
    List<Estimate> standaloneProjects = new ArrayList<>();
    for (AbstractLocalProject item : items) {
      String folderId = item.getFolderId();
      String folderName = item.getFolderName();
      // A project is grouped only if it has both a folder id and a folder name; if either is
      // missing it stays standalone.
      if (folderId == null || folderName == null) {
        // folder data not specified
        standaloneProjects.add(item.getProject());
        continue;
      }
      // A folder's name and dates come from the first project seen with that id. Later projects
      // with the same id keep them, even if their folder name differs.
      ProjectFolder2 folder;
      if (folderMap.containsKey(folderId)) {
        // has folder - use existing to add project
        folder = folderMap.get(folderId);
      } else {
        // make a new folder instance with zero projects folder instance.
        ProjectFolder folderModel = ProjectFolder.newBuilder()
            .setUniqueId(folderId)
            .setName(folderName)
            .setCreationDate(item.getProject().getCreationDate())
            .setModificationDate(item.getProject().getModificationDate())
            .build();
        folder = MutableProjectFolder.builder()
            .folder(folderModel)
            .projects(Collections.emptyList())
            .build();
      }
      // new folder instance with added new item
      folderMap.put(folderId, folder.addProject(item.getProject()));
    }
    // HashMap values have no defined order, so the order of folders in the result is unspecified.
    List<ProjectFolder2> folders = new ArrayList<>(folderMap.values());
    return ProjectsAndFolders.newBuilder()
        .withProjects(standaloneProjects)
        .withFolders(folders)
        .build();
  }

  public static SectionUpdate toRequestMeta(CloudProjectSection item) {
    CloudDitraHeatCalculatorRequestBase request = item.getDitraHeatCalculatorRequest();
    if (request != null) {
      // The result of clearEmptyChoices replaces the request sent in the update.
      request = request.clearEmptyChoices();
    }
    return SectionUpdateData.builder()
        .withDitraHeatCalculatorRequest(request)
        .withFloorPlanObject(item.getFloorPlanObject())
        .withConfigurator(item.getConfigurator())
        .withConfiguratorState(item.getConfiguratorState())
        .build();
  }

  private static String measurementSystemName(DitraHeatEstimator value, Plan plan) {
    if (value != null) {
      DitraHeatEstimator.StaticValues info = value.getStaticValues();
      if (info != null) {
        return unitName(info.getMeasurementSystem());
      }
    }
    return plan != null ? unitName(plan.getMeasurementSystem()) : null;
  }

  /**
   * Convert measurement system to a custom server name.
   *
   * @param value the measurement system value.
   * @return the server accepted unit type name.
   */
  private static String unitName(MeasurementSystem2 value) {
    // A null value makes this switch throw NullPointerException, so callers must pass a
    // measurement system.
    switch (value) {
      case IMPERIAL:
        return "IMPERIAL";
      case METRIC:
        // The server name for metric is "METRICS", not the enum constant name.
        return "METRICS";
      default:
        // Any other measurement system maps to an empty string.
        return "";
    }
  }

  private static List<String> answerCodes(List<UserAnswer> questions) {
    return Stream.of(questions)
        .filter(DomainConverters::hasAnswerCode)
        .map(UserAnswer::getAnswerCode)
        .toList();
  }

  private static boolean hasAnswerCode(UserAnswer item) {
    // Answers without a code are left out of the choices.
    return UrlUtils.isNotEmpty(item.getAnswerCode());
  }

  /**
   * Convert models to domain client information model.
   *
   * @param model the model to convert.
   * @return the client info or empty instance if none found.
   */
  public static ClientInformation toSourcePoint(CustomerContact model) {
    // Never returns null; a missing contact gives an empty client information.
    return model == null ? MutableClientInformation.builder().build() : MutableClientInformation.builder()
        .emailAddress(model.getEmailAddress())
        .location(model.getLocation())
        .name(model.getName())
        .phoneNumber(model.getPhoneNumber())
        .build();
  }

  public static CloudDataBase toRequestSettings(CloudProject model) {
    // The cloud data takes the project uid and the project name.
    return CloudData.builder()
        .withId(model.getProjectUid())
        .withName(model.getName())
        .build();
  }

  private static CloudDataBase toCloudDataBase(CloudProjectSection item) {
    return CloudData.builder()
        .withId(item.getUid())
        .withName(item.getName())
        .build();
  }

  /**
   * @param info  the heated floor estimator or null if none.
   * @param layer the floor plan or null if none.
   * @return the project section model.
   */
  public static CloudProjectSection toEstimatorItem(DitraHeatEstimator info, Plan layer) {
    // Section uid and name come from the DitraHeat estimator's cloud data, so a floor-plan-only
    // section gets empty ones.
    CloudProjectSectionData.Builder itemBuilder = sectionDataBuilder(info != null ? info.getCloudData() : null);
    if (layer != null || info != null) {
      // The fixed configurator id "ditra-heat-estimator" and the calculator request are written
      // whenever there is an estimator or a plan.
      itemBuilder.withConfigurator(CloudConfigurator.builder().withCode("ditra-heat-estimator").build());
      itemBuilder.withDitraHeatCalculatorRequest(toSettings(info, layer));
    }
    if (info != null && info.getStaticRecommendedProducts() != null) {
      itemBuilder.withEntries(info.getStaticRecommendedProducts());
    }
    if (layer != null) {
      itemBuilder.withFloorPlanObject(toFloorPlanData(layer, info));
    }
    return itemBuilder.build();
  }

  private static CloudProjectSectionData.Builder sectionDataBuilder(CloudDataBase info) {
    // Null cloud data gives empty strings, not nulls, for both uid and name.
    String sectionId = info == null ? "" : info.getId();
    String sectionName = info == null ? "" : info.getName();
    return CloudProjectSectionData.builder()
        .withUid(sectionId)
        .withName(sectionName);
  }

  public static CloudProjectSection toSectionItemModel(AbstractAddedProductList item) {
    return sectionDataBuilder(item.getCloudData())
        .withEntries(toEntries(item))
        .build();
  }

  public static CloudProjectSection toProjectItemModel(GenericEstimator item) {
    // Generic estimator sections carry only a uid and a name.
    return sectionDataBuilder(item.getCloudData()).build();
  }

  public static List<ProductEntry> toEntries(AbstractAddedProductList section) {
    return toEntryList(section.getAddedProducts());
  }

  public static List<ProductEntry> toEntryList(List<AbstractAddedProduct> products) {
    return Stream.of(products)
        .map(DomainConverters::toProductEntry)
        .toList();
  }

  public static AbstractAddedProduct toDomainItem(ProductEntry entry) {
    if (entry == null) {
      return null;
    }
    VariantRecord variant = entry.getVariant();
    BaseProduct baseProduct = entry.getBaseProduct();
    // A variant takes precedence over a base product. An entry with neither converts to null.
    if (variant == null && baseProduct != null) {
      return baseProductToAddedProduct(entry, baseProduct);
    } else if (variant != null) {
      return variantToAddedProduct(entry, variant);
    }
    return null;
  }

  /**
   * Converts a cloud section to a product list with its convertible entries.
   *
   * @param item the cloud section.
   * @return the product list domain model.
   */
  public static AbstractAddedProductList toSectionGroup(CloudProjectSection item) {
    return AddedProductList.builder()
        .withCloudData(toCloudDataBase(item))
        .withAddedProducts(Stream.of(item.getEntries()).map(DomainConverters::toDomainItem).withoutNulls().toList())
        .build();
  }

  /**
   * Convert base product domain item data to added product.
   *
   * @param entry   product entry with id, quantity and other associated data.
   * @param product the product meta-data to convert.
   * @return the added product domain item
   */
  private static AbstractAddedProduct baseProductToAddedProduct(ProductEntry entry, BaseProduct product) {
    // Products built from a base product get no variant id and no unit price here.
    return AddedProduct.builder()
        .withCloudEntryId(entry.getUid())
        .withProductId(product.getCode())
        .withName(product.getName())
        .withImageUrl(product.getFirstImageUrl())
        .withCount(entry.getQuantity())
        .withIsShowerCable(entry.isShowerCable())
        .build()
        .applyDefaults()
        .validate();
  }

  /**
   * @param entry   the variant entry.
   * @param variant the variant object retrieved via loader.
   * @return the added product or null if the variant lacks an id or a name
   */
  private static AbstractAddedProduct variantToAddedProduct(ProductEntry entry, VariantRecord variant) {
    // name holds the variant id here, not the display name.
    String name = variant.getCode();
    String priceLabel = variant.getBaseProduct();
    if (priceLabel == null) {
      // A missing product id is sent as the literal "undefined".
      priceLabel = "undefined";
    }
    // A missing price gives a unit price of 0.0.
    CalculationPrice price = variant.getPrice();
    // Without a variant id or a variant name, the entry converts to null.
    if (name == null || variant.getName() == null) {
      return null;
    }
    return AddedProduct.builder()
        .withCloudEntryId(entry.getUid())
        .withVariantId(name)
        .withProductId(priceLabel)
        .withName(variant.getName())
        .withImageUrl(variant.getFirstImageUrl())
        .withUnitPrice(price != null ? price.value() : 0.0)
        .withCount(entry.getQuantity())
        .withIsShowerCable(entry.isShowerCable())
        .build()
        .applyDefaults()
        .validate();
  }

  /**
   * Add products to be sent to cloud service include variant products only.
   *
   * @param list the product list to filter from.
   * @return the request model ready to be sent to cloud.
   */
  public static ItemsHolder toBuilderList(List<ProductEntry> list) {
    return CloudAddProductsData.builder()
        .withEntries(Stream.of(list)
            .filter(DomainConverters::hasVariant)
            .map(DomainConverters::toAddProductsItem)
            .toList())
        .build();
  }

  /**
   * @param item the product entry to filter out.
   * @return true when the item contains a product with a variant, false - otherwise.
   */
  private static boolean hasVariant(ProductEntry item) {
    // Entries passing this check have a non-null variant, which toAddProductsItem reads without a
    // null check.
    return item.getVariant() != null;
  }

  /**
   * @param item the product entry to filter out.
   * @return the add-products item to include into add-products list.
   */
  private static ItemsHolder.Item toAddProductsItem(ProductEntry item) {
    return CloudAddProductsData.AddProductsEntryData.builder()
        .withCode(item.getVariant().getCode())
        .withQuantity(item.getQuantity())
        .build();
  }

  /**
   * Converts an added product domain model to a cloud product entry model holding a base product
   * reference and, when the product has a variant id, a variant reference.
   *
   * @param item the entry to be converted.
   * @return the product entry.
   */
  private static ProductEntry toProductEntry(AbstractAddedProduct item) {
    // Every entry carries a base product reference, and a variant reference only when a variant id
    // is present, both built from the same product id. The quantity comes from getCount.
    CalculationPriceData price = CalculationPriceData.newBuilder()
        .withValue(item.getUnitPrice())
        .build();
    VariantRecordData variantBuilder = VariantRecordData.newBuilder()
        .withBaseProduct(item.getProductId())
        .withCode(item.getVariantId())
        .withPrice(price)
        .build();
    BaseProductData baseProductItem = BaseProductData.newBuilder()
        .withCode(item.getProductId())
        .withName(item.getName())
        .build();

    return ProductEntryData.newBuilder()
        .withQuantity(item.getCount())
        .withUid(item.getCloudEntryId())
        .withVariant(item.getVariantId() != null ? variantBuilder : null)
        .withBaseProduct(baseProductItem)
        .build();
  }
}
