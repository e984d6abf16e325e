/*
 * Holds one exportable estimate as plain mutable fields, each returned by an inherited getter
 * whose name often differs from the field. Instances come from three paths. The Builder sets
 * fields and calls applyDefaults in build. The copy constructor deep-copies another
 * ExportableProject through copyFrom. The serializer in this package uses the package-private
 * constructor and the setters, then calls applyDefaults and checkRequiredFields in that order.
 * equals and hashCode use the same eighteen getters, and checkRequiredFields rejects the instance
 * when any of its eleven required values is null.
 */
package export;

import app.cloud.CloudData;
import app.cloud.CloudDataBase;

import app.attribute.BooleanAttributeReader;
import app.attribute.EnumAttributeReader;
import app.attribute.ListAttributeReader;

import app.estimate.ClientInformation;
import app.estimate.DitraHeatEstimator;
import app.estimate.GenericEstimator;
import app.estimate.MutableClientInformation;
import app.estimate.MutableDitraHeatEstimator;
import app.estimate.MutableGenericEstimator;
import app.estimate.Photo;
import app.estimate.PhotoSource;

import app.plan.MutableRoom;
import app.plan.Plan;
import app.plan.PlanHeader;
import app.plan.PlanImpl;

import app.product3.AbstractAddedProduct;
import app.product3.AbstractAddedProductList;
import app.product3.AddedProduct;
import app.product3.AddedProductList;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.MapBuilder;
import util.UrlUtils;

public class ExportableProjectImpl extends ExportableProject {

  /**
   * Field-to-getter pairs: name is getCode, note getLabel2, clientInformation getCategory, room
   * getDimensions, addedProductList getFee, otherProductLists getLinePricing, addedProductTrashCan
   * getAdditions, ditraHeatEstimator getDimensionsInfo, genericEstimator getGenericLine,
   * extraGenericEstimators getLineItemList, projectStatus getStatus, photos getOptionsList,
   * cloudData getCurrency and isTrashed getFlag; the remaining four share their field's name.
   */
  List<Plan> exportedPlanList;
  String name;
  String note;
  ClientInformation clientInformation;
  PlanHeader room;
  AbstractAddedProductList addedProductList;
  List<AbstractAddedProductList> otherProductLists;
  List<AbstractAddedProduct> addedProductTrashCan;
  DitraHeatEstimator ditraHeatEstimator;
  GenericEstimator genericEstimator;
  List<GenericEstimator> extraGenericEstimators;
  EstimateStatus projectStatus;
  List<PhotoSource> photos;
  CloudDataBase cloudData;
  Boolean isTrashed;
  String uniqueId;
  Long creationDate;
  Long modificationDate;


  /**
   * Runs the empty constructor, then copies every field from the given project; it does not call
   * applyDefaults, so null values in the source stay null here.
   */
  public ExportableProjectImpl(
      ExportableProject estimate) {
    this();
    copyFrom(estimate);
  }

  /**
   * Starts from an empty project; build applies defaults but never calls checkRequiredFields.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns null for a null list, otherwise a new ArrayList with each plan rebuilt through
   * PlanImpl's copy constructor and null entries kept as null at the same positions. The four
   * helpers below follow the same pattern with AddedProductList, AddedProduct,
   * MutableGenericEstimator and Photo as their copy types.
   */
  private List<Plan> copyExportedPlanList(List<Plan> values) {
    if (values == null) {
      return null;
    }

    List<Plan> copy = new ArrayList<Plan>();
    for (Plan item : values) {
      copy.add(item == null ? null : new PlanImpl(item));
    }
    return copy;
  }

  private List<AbstractAddedProductList> copyOtherProductLists(
      List<AbstractAddedProductList> values) {
    if (values == null) {
      return null;
    }

    List<AbstractAddedProductList> copy = new ArrayList<AbstractAddedProductList>();
    for (AbstractAddedProductList item : values) {
      copy.add(item == null ? null : new AddedProductList(item));
    }
    return copy;
  }

  private List<AbstractAddedProduct> copyAddedProductTrashCan(
      List<AbstractAddedProduct> values) {
    if (values == null) {
      return null;
    }

    List<AbstractAddedProduct> copy = new ArrayList<AbstractAddedProduct>();
    for (AbstractAddedProduct item : values) {
      copy.add(item == null ? null : new AddedProduct(item));
    }
    return copy;
  }

  private List<GenericEstimator> copyExtraGenericEstimators(
      List<GenericEstimator> values) {
    if (values == null) {
      return null;
    }

    List<GenericEstimator> copy = new ArrayList<GenericEstimator>();
    for (GenericEstimator item : values) {
      copy.add(item == null ? null : new MutableGenericEstimator(item));
    }
    return copy;
  }

  private List<PhotoSource> copyPhotos(List<PhotoSource> values) {
    if (values == null) {
      return null;
    }

    List<PhotoSource> copy = new ArrayList<PhotoSource>();
    for (PhotoSource item : values) {
      copy.add(item == null ? null : new Photo(item));
    }
    return copy;
  }

  @Override
  public List<Plan> getExportedPlanList() {
    return exportedPlanList;
  }

  /**
   * Fills only the five values that have a default, and only when they are currently null, so
   * values already set are left alone. List fields take whatever ListAttributeReader reads from a
   * map with no entries. The status is read as EstimateStatus from a "value" entry of
   * PENDING_APPROVAL, and the trash flag from a "value" entry of FALSE. Plans, name, client
   * information, id and both dates get no default, so checkRequiredFields can still fail
   * afterwards.
   */
  public ExportableProjectImpl applyDefaults() {
    // Each test goes through the getter mapped to the field it fills: getLinePricing for
    // otherProductLists, getAdditions for the trash can, getStatus, getOptionsList for photos and
    // getFlag for isTrashed.
    if (getLinePricing() == null) {
      Map<String, Object> data = MapBuilder.create()
          .build();
      setOtherProductLists(new ListAttributeReader().readValue(List.class, data));
    }
    if (getAdditions() == null) {
      Map<String, Object> data = MapBuilder.create()
          .build();
      setAddedProductTrashCan(new ListAttributeReader().readValue(List.class, data));
    }
    if (getStatus() == null) {
      Map<String, Object> data = MapBuilder.create()
          .put("value", "PENDING_APPROVAL")
          .build();
      setProjectStatus(new EnumAttributeReader().readValue(EstimateStatus.class, data));
    }
    if (getOptionsList() == null) {
      Map<String, Object> data = MapBuilder.create()
          .build();
      setPhotos(new ListAttributeReader().readValue(List.class, data));
    }
    if (getFlag() == null) {
      Map<String, Object> data = MapBuilder.create()
          .put("value", Boolean.FALSE)
          .build();
      setIsTrashed(new BooleanAttributeReader().readValue(Boolean.class, data));
    }
    return this;
  }

  /**
   * Overwrites all eighteen fields from source, reading through source's getters. Nested objects
   * and list entries are passed through copy constructors such as PlanImpl, MutableRoom and
   * AddedProductList rather than shared. Strings, Long and Boolean values and the status enum are
   * assigned directly, which is enough because they are immutable. A null in source becomes null
   * here, never a default.
   */
  public void copyFrom(ExportableProject source) {
    exportedPlanList = copyExportedPlanList(source.getExportedPlanList());
    name = source.getCode();
    note = source.getLabel2();
    clientInformation = source.getCategory() == null ? null
        : new MutableClientInformation(source.getCategory());
    room = source.getDimensions() == null ? null : new MutableRoom(source.getDimensions());
    addedProductList = source.getFee() == null ? null
        : new AddedProductList(source.getFee());
    otherProductLists = copyOtherProductLists(source.getLinePricing());
    addedProductTrashCan = copyAddedProductTrashCan(source.getAdditions());
    ditraHeatEstimator = source.getDimensionsInfo() == null ? null
        : new MutableDitraHeatEstimator(source.getDimensionsInfo());
    genericEstimator = source.getGenericLine() == null ? null
        : new MutableGenericEstimator(source.getGenericLine());
    extraGenericEstimators = copyExtraGenericEstimators(source.getLineItemList());
    // The status is copied by reference, since enum constants are shared singletons.
    projectStatus = source.getStatus();
    photos = copyPhotos(source.getOptionsList());
    // The copy is always a CloudData, whatever CloudDataBase subtype the source holds.
    cloudData = source.getCurrency() != null ? new CloudData(source.getCurrency()) : null;
    isTrashed = source.getFlag();
    uniqueId = source.getUniqueId();
    creationDate = source.getCreationDate();
    modificationDate = source.getModificationDate();
  }

  /**
   * Setters store the given reference as is, with no copy and no null check; the Builder and the
   * serializer fill fields through them.
   */
  public void setAddedProductTrashCan(List<AbstractAddedProduct> addedProductTrashCan) {
    this.addedProductTrashCan = addedProductTrashCan;
  }

  public void setClientInformation(ClientInformation clientInformation) {
    this.clientInformation = clientInformation;
  }

  public void setCloudData(CloudDataBase cloudData) {
    this.cloudData = cloudData;
  }

  public void setCreationDate(Long creationDate) {
    this.creationDate = creationDate;
  }

  public void setAddedProductList(AbstractAddedProductList addedProductList) {
    this.addedProductList = addedProductList;
  }

  public void setDitraHeatEstimator(DitraHeatEstimator ditraHeatEstimator) {
    this.ditraHeatEstimator = ditraHeatEstimator;
  }

  public void setExportedPlanList(List<Plan> exportedPlanList) {
    this.exportedPlanList = exportedPlanList;
  }

  public void setExtraGenericEstimators(List<GenericEstimator> extraGenericEstimators) {
    this.extraGenericEstimators = extraGenericEstimators;
  }

  public void setGenericEstimator(GenericEstimator genericEstimator) {
    this.genericEstimator = genericEstimator;
  }

  public void setIsTrashed(Boolean isTrashed) {
    this.isTrashed = isTrashed;
  }

  public void setModificationDate(Long modificationDate) {
    this.modificationDate = modificationDate;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public void setOtherProductLists(
      List<AbstractAddedProductList> otherProductLists) {
    this.otherProductLists = otherProductLists;
  }

  public void setPhotos(List<PhotoSource> photos) {
    this.photos = photos;
  }

  public void setProjectStatus(EstimateStatus projectStatus) {
    this.projectStatus = projectStatus;
  }

  public void setRoom(PlanHeader room) {
    this.room = room;
  }

  public void setUniqueId(String uniqueId) {
    this.uniqueId = uniqueId;
  }

  /**
   * Two objects are equal only when they have the exact same runtime class and all eighteen
   * getters return pairwise equal values, two nulls counting as equal. Lists compare by
   * List.equals, so element order matters.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass rather than instanceof means a subclass instance never equals an
    // ExportableProjectImpl, which keeps the relation symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ExportableProject that = (ExportableProject) o;
    if (getExportedPlanList() != null ? !getExportedPlanList().equals(that.getExportedPlanList())
        : that.getExportedPlanList() != null) {
      return false;
    }
    if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) {
      return false;
    }
    if (getLabel2() != null ? !getLabel2().equals(that.getLabel2()) : that.getLabel2() != null) {
      return false;
    }
    if (getCategory() != null ? !getCategory().equals(that.getCategory())
        : that.getCategory() != null) {
      return false;
    }
    if (getDimensions() != null ? !getDimensions().equals(that.getDimensions())
        : that.getDimensions() != null) {
      return false;
    }
    if (getFee() != null ? !getFee().equals(that.getFee()) : that.getFee() != null) {
      return false;
    }
    if (getLinePricing() != null ? !getLinePricing().equals(that.getLinePricing())
        : that.getLinePricing() != null) {
      return false;
    }
    if (getAdditions() != null ? !getAdditions().equals(that.getAdditions())
        : that.getAdditions() != null) {
      return false;
    }
    if (getDimensionsInfo() != null ? !getDimensionsInfo().equals(that.getDimensionsInfo())
        : that.getDimensionsInfo() != null) {
      return false;
    }
    if (getGenericLine() != null ? !getGenericLine().equals(that.getGenericLine())
        : that.getGenericLine() != null) {
      return false;
    }
    if (getLineItemList() != null ? !getLineItemList().equals(that.getLineItemList())
        : that.getLineItemList() != null) {
      return false;
    }
    if (getStatus() != null ? !getStatus().equals(that.getStatus()) : that.getStatus() != null) {
      return false;
    }
    if (getOptionsList() != null ? !getOptionsList().equals(that.getOptionsList())
        : that.getOptionsList() != null) {
      return false;
    }
    if (getCurrency() != null ? !getCurrency().equals(that.getCurrency())
        : that.getCurrency() != null) {
      return false;
    }
    if (getFlag() != null ? !getFlag().equals(that.getFlag()) : that.getFlag() != null) {
      return false;
    }
    if (getUniqueId() != null ? !getUniqueId().equals(that.getUniqueId())
        : that.getUniqueId() != null) {
      return false;
    }
    if (getCreationDate() != null ? !getCreationDate().equals(that.getCreationDate())
        : that.getCreationDate() != null) {
      return false;
    }
    if (getModificationDate() != null ? !getModificationDate().equals(that.getModificationDate())
        : that.getModificationDate() != null) {
      return false;
    }
    return true;
  }

  /**
   * Combines the same eighteen getters, in the same order as equals, with the 31-multiplier
   * scheme, so equal objects hash alike; a null counts as 0. With every value null the result is
   * 0. With only getExportedPlanList non-null and hashing to h, the result is h * 31^17, wrapping
   * silently on int overflow.
   */
  @Override
  public int hashCode() {
    int result = getExportedPlanList() != null ? getExportedPlanList().hashCode() : 0;
    result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
    result = 31 * result + (getLabel2() != null ? getLabel2().hashCode() : 0);
    result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
    result = 31 * result + (getDimensions() != null ? getDimensions().hashCode() : 0);
    result = 31 * result + (getFee() != null ? getFee().hashCode() : 0);
    result = 31 * result + (getLinePricing() != null ? getLinePricing().hashCode() : 0);
    result = 31 * result + (getAdditions() != null ? getAdditions().hashCode() : 0);
    result = 31 * result + (getDimensionsInfo() != null ? getDimensionsInfo().hashCode() : 0);
    result = 31 * result + (getGenericLine() != null ? getGenericLine().hashCode() : 0);
    result = 31 * result + (getLineItemList() != null ? getLineItemList().hashCode() : 0);
    result = 31 * result + (getStatus() != null ? getStatus().hashCode() : 0);
    result = 31 * result + (getOptionsList() != null ? getOptionsList().hashCode() : 0);
    result = 31 * result + (getCurrency() != null ? getCurrency().hashCode() : 0);
    result = 31 * result + (getFlag() != null ? getFlag().hashCode() : 0);
    result = 31 * result + (getUniqueId() != null ? getUniqueId().hashCode() : 0);
    result = 31 * result + (getCreationDate() != null ? getCreationDate().hashCode() : 0);
    result = 31 * result + (getModificationDate() != null ? getModificationDate().hashCode() : 0);
    return result;
  }

  /**
   * Collects every required value that is null, then throws one SCRATCHModelNullFieldException
   * naming all of them in the order checked. The names are field names, not getter names: a null
   * getCode is reported as name, a null getCategory as clientInformation. Note, room,
   * addedProductList, both estimators, the extra estimators and cloudData may be null. Returns
   * this so it can end a call chain.
   */
  public ExportableProject checkRequiredFields() {
    List<String> missingFields = new ArrayList<String>();
    if (getExportedPlanList() == null) {
      missingFields.add("exportedPlanList");
    }
    if (getCode() == null) {
      missingFields.add("name");
    }
    if (getCategory() == null) {
      missingFields.add("clientInformation");
    }
    if (getLinePricing() == null) {
      missingFields.add("otherProductLists");
    }
    if (getAdditions() == null) {
      missingFields.add("addedProductTrashCan");
    }
    if (getStatus() == null) {
      missingFields.add("projectStatus");
    }
    if (getOptionsList() == null) {
      missingFields.add("photos");
    }
    if (getFlag() == null) {
      missingFields.add("isTrashed");
    }
    if (getUniqueId() == null) {
      missingFields.add("uniqueId");
    }
    if (getCreationDate() == null) {
      missingFields.add("creationDate");
    }
    if (getModificationDate() == null) {
      missingFields.add("modificationDate");
    }
    if (!missingFields.isEmpty()) {
      throw new SCRATCHModelNullFieldException(
          "Null nonnull fields: " + UrlUtils.join(missingFields, ", "));
    }
    return this;
  }

  /**
   * Reads the fields directly rather than through getters; addedProductList is printed under the
   * label defaultProductList.
   */
  @Override
  public String toString() {
    return "ExportableProject{exportedPlanList=" + exportedPlanList
        + ", name=" + name
        + ", note=" + note
        + ", clientInformation=" + clientInformation
        + ", room=" + room
        + ", defaultProductList=" + addedProductList
        + ", otherProductLists=" + otherProductLists
        + ", addedProductTrashCan=" + addedProductTrashCan
        + ", ditraHeatEstimator=" + ditraHeatEstimator
        + ", genericEstimator=" + genericEstimator
        + ", extraGenericEstimators=" + extraGenericEstimators
        + ", projectStatus=" + projectStatus
        + ", photos=" + photos
        + ", cloudData=" + cloudData
        + ", isTrashed=" + isTrashed
        + ", uniqueId=" + uniqueId
        + ", creationDate=" + creationDate
        + ", modificationDate=" + modificationDate + "}";
  }

  /**
   * The overridden getters below return the backing fields unchanged, so callers receive the
   * stored references themselves, including the stored lists.
   */
  @Override
  public String getCode() {
    return name;
  }

  @Override
  public String getLabel2() {
    return note;
  }

  @Override
  public Boolean getFlag() {
    return isTrashed;
  }

  @Override
  public Long getCreationDate() {
    return creationDate;
  }

  @Override
  public Long getModificationDate() {
    return modificationDate;
  }

  @Override
  public String getUniqueId() {
    return uniqueId;
  }

  @Override
  public List<AbstractAddedProductList> getLinePricing() {
    return otherProductLists;
  }

  @Override
  public List<PhotoSource> getOptionsList() {
    return photos;
  }

  @Override
  public EstimateStatus getStatus() {
    return projectStatus;
  }


  @Override
  public List<AbstractAddedProduct> getAdditions() {
    return addedProductTrashCan;
  }

  @Override
  public CloudDataBase getCurrency() {
    return cloudData;
  }

  @Override
  public ClientInformation getCategory() {
    return clientInformation;
  }

  @Override
  public AbstractAddedProductList getFee() {
    return addedProductList;
  }

  @Override
  public DitraHeatEstimator getDimensionsInfo() {
    return ditraHeatEstimator;
  }

  @Override
  public GenericEstimator getGenericLine() {
    return genericEstimator;
  }

  @Override
  public List<GenericEstimator> getLineItemList() {
    return extraGenericEstimators;
  }

  @Override
  public PlanHeader getDimensions() {
    return room;
  }

  /**
   * Package-private: outside callers obtain instances through builder() or the copy constructor,
   * while the serializer in this package starts from this empty state.
   */
  ExportableProjectImpl() {
  }

  /**
   * Wraps one ExportableProjectImpl and fills it through the setters. Every build call returns
   * that same instance, so with-calls made after build still change the object already handed out.
   * There are no with-methods for the trash can, extra estimators, status, photos, cloud data or
   * trash flag; applyDefaults in build covers the status, trash flag, photos and trash can when
   * they are null.
   */
  public static class Builder {

    private final ExportableProjectImpl project;

    /**
     * Starts from a copy of the given project; with-calls then replace fields of the copy only,
     * leaving the source's fields as they were.
     */
    public Builder(ExportableProject estimate) {
      project = new ExportableProjectImpl(estimate);
    }

    public Builder() {
      project = new ExportableProjectImpl();
    }

    /**
     * Applies defaults but does not run checkRequiredFields; callers that need the required values
     * checked must call it themselves.
     */
    public ExportableProjectImpl build() {
      return project.applyDefaults();
    }


    public Builder withClientInformation(ClientInformation clientInformation) {
      project.setClientInformation(clientInformation);
      return this;
    }


    public Builder withCreationDate(Long creationDate) {
      project.setCreationDate(creationDate);
      return this;
    }


    public Builder withAddedProductList(AbstractAddedProductList addedProductList) {
      project.setAddedProductList(addedProductList);
      return this;
    }


    public Builder withDitraHeatEstimator(DitraHeatEstimator ditraHeatEstimator) {
      project.setDitraHeatEstimator(ditraHeatEstimator);
      return this;
    }


    public Builder withExportedPlanList(List<Plan> exportedPlanList) {
      project.setExportedPlanList(exportedPlanList);
      return this;
    }


    public Builder withGenericEstimator(GenericEstimator genericEstimator) {
      project.setGenericEstimator(genericEstimator);
      return this;
    }


    public Builder withModificationDate(Long modificationDate) {
      project.setModificationDate(modificationDate);
      return this;
    }


    public Builder withName(String name) {
      project.setName(name);
      return this;
    }


    public Builder withNote(String note) {
      project.setNote(note);
      return this;
    }


    public Builder withOtherProductLists(
        List<AbstractAddedProductList> otherProductLists) {
      project.setOtherProductLists(otherProductLists);
      return this;
    }


    public Builder withRoom(PlanHeader room) {
      project.setRoom(room);
      return this;
    }


    public Builder withUniqueId(String uniqueId) {
      project.setUniqueId(uniqueId);
      return this;
    }
  }
}
