/*
 * Holds one estimate project as a mutable Estimate, keeping each value in a field whose name
 * differs from the Estimate getter that returns it: name comes back from getCode, note from
 * getLabel2, room from getDimensions, photos from getOptionsList, and so on. A Project is built in
 * one of three ways: by ProjectBuilder, by the copy constructor (which rebuilds nested objects
 * from any Estimate), or by ProjectSerializer through the package-private constructor and setters.
 * The expected order is to set fields, then call withDefaults to fill five list, status and flag
 * fields, then call validate to reject nulls left among the ten required fields. equals and
 * hashCode both walk the same seventeen getters in the same order, so a field added to one must be
 * added to the other.
 */
package app.estimate;

import app.attribute.BooleanAttributeReader;
import app.attribute.EnumAttributeReader;
import app.attribute.ListAttributeReader;
import app.cloud.CloudData;
import app.cloud.CloudDataBase;
import app.plan.MutableRoom;
import app.plan.PlanHeader;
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

public class Project
    extends Estimate
{
  
  /**
   * Every field starts null and is only given a value by a setter, by copyFrom or by withDefaults.
   * The getters hand back the stored reference as it is.
   */
  String name;
  String note;
  ClientInformation clientInformation;
  PlanHeader room;
  /**
   * Returned by getFee and printed as defaultProductList by toString. It is optional for validate
   * and gets no default.
   */
  AbstractAddedProductList addedProductList;
  /**
   * Returned by getLinePricing. It is required by validate and filled by withDefaults when null.
   */
  List<AbstractAddedProductList> otherProductLists;
  /**
   * Returned by getAdditions. It is required by validate and filled by withDefaults when null.
   */
  List<AbstractAddedProduct> addedProductTrashCan;
  DitraHeatEstimator ditraHeatEstimator;
  GenericEstimator genericEstimator;
  /**
   * Returned by getLineItemList. It is optional, and the builder can append to it one estimator at
   * a time.
   */
  List<GenericEstimator> extraGenericEstimators;
  EstimateStatus projectStatus;
  List<PhotoSource> photos;
  /**
   * Returned by getCurrency. It is optional, and copyFrom rebuilds any non-null value as a
   * CloudData.
   */
  CloudDataBase cloudData;
  /**
   * Boxed so that null can mean unset, which withDefaults and validate both test for. It is
   * returned by getFlag.
   */
  Boolean isTrashed;
  String uniqueId;
  Long creationDate;
  Long modificationDate;
  
  /**
   * Runs the no-arg constructor and then copyFrom, so the new Project shares none of the nested
   * mutable objects of source. A null source fails at the first getter call inside copyFrom.
   */
  public Project(final Estimate source) {
    this();
    this.copyFrom(source);
  }
  
  public static ProjectBuilder newBuilder() {
    return new ProjectBuilder();
  }
  
  /**
   * The builder starts from a copy of source, so edits made through the builder never reach
   * source.
   */
  public static ProjectBuilder newBuilderFrom(final Estimate source) {
    return new ProjectBuilder(source);
  }
  
  /**
   * A null list stays null rather than becoming empty, so validate can still report it as missing.
   * A null entry stays null at its index, so [a, null] becomes [copy of a, null]. Each non-null
   * entry is rebuilt as an AddedProductList whatever its concrete type.
   */
  private List<AbstractAddedProductList> copyOtherProductLists(final List<AbstractAddedProductList> list) {
    if (list == null) {
      return null;
    }
    final ArrayList<AbstractAddedProductList> copy = new ArrayList();
    for (final AbstractAddedProductList productList : list) {
      copy.add((productList == null) ? null : new AddedProductList(productList));
    }
    return copy;
  }
  
  /**
   * Same pattern as the product-list copy: null stays null, null entries keep their place, and
   * each product is rebuilt as an AddedProduct.
   */
  private List<AbstractAddedProduct> copyAddedProductTrashCan(final List<AbstractAddedProduct> list) {
    if (list == null) {
      return null;
    }
    final ArrayList<AbstractAddedProduct> copy = new ArrayList();
    for (final AbstractAddedProduct product : list) {
      copy.add((product == null) ? null : new AddedProduct(product));
    }
    return copy;
  }
  
  /**
   * Same pattern, with each estimator rebuilt as a MutableGenericEstimator.
   */
  private List<GenericEstimator> copyExtraGenericEstimators(final List<GenericEstimator> list) {
    if (list == null) {
      return null;
    }
    final ArrayList<GenericEstimator> copy = new ArrayList();
    for (final GenericEstimator estimator : list) {
      copy.add((estimator == null) ? null : new MutableGenericEstimator(estimator));
    }
    return copy;
  }
  
  /**
   * Same pattern, with each photo source rebuilt as a Photo.
   */
  private List<PhotoSource> copyPhotos(final List<PhotoSource> list) {
    if (list == null) {
      return null;
    }
    final ArrayList<PhotoSource> copy = new ArrayList();
    for (final PhotoSource photo : list) {
      copy.add((photo == null) ? null : new Photo(photo));
    }
    return copy;
  }
  
  @Override
  public GenericEstimator getGenericLine() {
    return this.genericEstimator;
  }
  
  // Fills the fields that were left unset with their default values.
  public Project withDefaults() {
    // Each test goes through the overridable getter, so a subclass changes what counts as unset.
    // Here an empty MapBuilder map goes to ListAttributeReader to get the default list for
    // otherProductLists.
    if (this.getLinePricing() == null) {
      final Map defaults = MapBuilder.create().build();
      final ListAttributeReader reader = new ListAttributeReader();
      final List<AbstractAddedProductList> otherProductLists = reader.readValue(List.class, defaults);
      this.setOtherProductLists(otherProductLists);
    }
    // The trash can takes its default the same way, from an empty map read as a List.
    if (this.getAdditions() == null) {
      final Map defaults = MapBuilder.create().build();
      final ListAttributeReader reader = new ListAttributeReader();
      final List<AbstractAddedProduct> trashCan = reader.readValue(List.class, defaults);
      this.setAddedProductTrashCan(trashCan);
    }
    // The status default is asked of EnumAttributeReader as an EstimateStatus, from a map whose
    // "value" entry is the string PENDING_APPROVAL.
    if (this.getStatus() == null) {
      final Map defaults = MapBuilder.create().put("value", "PENDING_APPROVAL").build();
      final EnumAttributeReader reader = new EnumAttributeReader();
      final EstimateStatus projectStatus = reader.readValue(EstimateStatus.class, defaults);
      this.setProjectStatus(projectStatus);
    }
    // photos takes its default from an empty map, like the other lists.
    if (this.getOptionsList() == null) {
      final Map defaults = MapBuilder.create().build();
      final ListAttributeReader reader = new ListAttributeReader();
      final List<PhotoSource> photos = reader.readValue(List.class, defaults);
      this.setPhotos(photos);
    }
    // isTrashed takes its default from a map whose "value" entry is false, read as a Boolean.
    if (this.getFlag() == null) {
      final Map defaults = MapBuilder.create().put("value", false).build();
      final BooleanAttributeReader reader = new BooleanAttributeReader();
      final Boolean trashed = reader.readValue(Boolean.class, defaults);
      this.setIsTrashed(trashed);
    }
    // Returns this so that the builder and the serializer can chain the next call. name,
    // clientInformation, uniqueId and both dates get no default, so validate can still throw after
    // this runs.
    return this;
  }
  
  /**
   * Leaves every field null. ProjectBuilder, the copy constructor and ProjectSerializer.fromJson
   * all start from it.
   */
  Project() {
  }
  
  /**
   * Overwrites all seventeen fields and writes null wherever the source getter returns null, so
   * nothing from the earlier state survives. Nested objects are rebuilt through copy constructors,
   * while strings, Long, Boolean and the status enum are shared because they are immutable.
   */
  public void copyFrom(final Estimate source) {
    this.name = source.getCode();
    this.note = source.getLabel2();
    this.clientInformation = ((source.getCategory() == null) ? null : new MutableClientInformation(source.getCategory()));
    this.room = ((source.getDimensions() == null) ? null : new MutableRoom(source.getDimensions()));
    this.addedProductList = ((source.getFee() == null) ? null : new AddedProductList(source.getFee()));
    this.otherProductLists = this.copyOtherProductLists(source.getLinePricing());
    this.addedProductTrashCan = this.copyAddedProductTrashCan(source.getAdditions());
    this.ditraHeatEstimator = ((source.getDimensionsInfo() == null) ? null : new MutableDitraHeatEstimator(source.getDimensionsInfo()));
    this.genericEstimator = ((source.getGenericLine() == null) ? null : new MutableGenericEstimator(source.getGenericLine()));
    this.extraGenericEstimators = this.copyExtraGenericEstimators(source.getLineItemList());
    this.projectStatus = source.getStatus();
    this.photos = this.copyPhotos(source.getOptionsList());
    this.cloudData = ((source.getCurrency() != null) ? new CloudData(source.getCurrency()) : null);
    this.isTrashed = source.getFlag();
    this.uniqueId = source.getUniqueId();
    this.creationDate = source.getCreationDate();
    this.modificationDate = source.getModificationDate();
  }
  
  /**
   * Can be null until withDefaults or a setter gives isTrashed a value.
   */
  @Override
  public Boolean getFlag() {
    return this.isTrashed;
  }
  
  public void setAddedProductTrashCan(final List<AbstractAddedProduct> addedProductTrashCan) {
    this.addedProductTrashCan = addedProductTrashCan;
  }
  
  public void setClientInformation(final ClientInformation clientInformation) {
    this.clientInformation = clientInformation;
  }
  
  public void setCloudData(final CloudDataBase cloudData) {
    this.cloudData = cloudData;
  }
  
  public void setCreationDate(final Long creationDate) {
    this.creationDate = creationDate;
  }
  
  public void setAddedProductList(final AbstractAddedProductList addedProductList) {
    this.addedProductList = addedProductList;
  }
  
  public void setDitraHeatEstimator(final DitraHeatEstimator ditraHeatEstimator) {
    this.ditraHeatEstimator = ditraHeatEstimator;
  }
  
  public void setExtraGenericEstimators(final List<GenericEstimator> extraGenericEstimators) {
    this.extraGenericEstimators = extraGenericEstimators;
  }
  
  public void setGenericEstimator(final GenericEstimator genericEstimator) {
    this.genericEstimator = genericEstimator;
  }
  
  public void setIsTrashed(final Boolean isTrashed) {
    this.isTrashed = isTrashed;
  }
  
  public void setModificationDate(final Long modificationDate) {
    this.modificationDate = modificationDate;
  }
  
  public void setName(final String name) {
    this.name = name;
  }
  
  public void setNote(final String note) {
    this.note = note;
  }
  
  /**
   * Returns the name field. equals, hashCode and ProjectSerializer all read the name through this
   * getter.
   */
  @Override
  public String getCode() {
    return this.name;
  }
  
  public void setOtherProductLists(final List<AbstractAddedProductList> otherProductLists) {
    this.otherProductLists = otherProductLists;
  }
  
  @Override
  public String getLabel2() {
    return this.note;
  }
  
  public void setPhotos(final List<PhotoSource> photos) {
    this.photos = photos;
  }
  
  public void setProjectStatus(final EstimateStatus projectStatus) {
    this.projectStatus = projectStatus;
  }
  
  public void setRoom(final PlanHeader room) {
    this.room = room;
  }
  
  public void setUniqueId(final String uniqueId) {
    this.uniqueId = uniqueId;
  }
  
  @Override
  public String getUniqueId() {
    return this.uniqueId;
  }
  
  @Override
  public Long getCreationDate() {
    return this.creationDate;
  }
  
  @Override
  public Long getModificationDate() {
    return this.modificationDate;
  }
  
  /**
   * Requires the exact same runtime class, so a Project never equals an instance of another
   * Estimate subclass that holds the same values. Each labelled block breaks out when both sides
   * are null or equals holds; otherwise it falls through to return false, so the first mismatch
   * ends the comparison.
   */
  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o != null && this.getClass() == o.getClass()) {
      final Estimate that = (Estimate)o;
      // Both sides are read through getters, so the comparison follows the Estimate accessors and
      // not the raw fields.
      checkName: {
        if (this.getCode() != null) {
          if (this.getCode().equals(that.getCode())) {
            break checkName;
          }
        }
        else if (that.getCode() == null) {
          break checkName;
        }
        return false;
      }
      checkNote: {
        if (this.getLabel2() != null) {
          if (this.getLabel2().equals(that.getLabel2())) {
            break checkNote;
          }
        }
        else if (that.getLabel2() == null) {
          break checkNote;
        }
        return false;
      }
      checkClientInformation: {
        if (this.getCategory() != null) {
          if (this.getCategory().equals(that.getCategory())) {
            break checkClientInformation;
          }
        }
        else if (that.getCategory() == null) {
          break checkClientInformation;
        }
        return false;
      }
      checkRoom: {
        if (this.getDimensions() != null) {
          if (this.getDimensions().equals(that.getDimensions())) {
            break checkRoom;
          }
        }
        else if (that.getDimensions() == null) {
          break checkRoom;
        }
        return false;
      }
      checkAddedProductList: {
        if (this.getFee() != null) {
          if (this.getFee().equals(that.getFee())) {
            break checkAddedProductList;
          }
        }
        else if (that.getFee() == null) {
          break checkAddedProductList;
        }
        return false;
      }
      // Lists are compared with List.equals, element by element in order. The same product lists
      // in a different order therefore make two projects unequal.
      checkOtherProductLists: {
        if (this.getLinePricing() != null) {
          if (this.getLinePricing().equals(that.getLinePricing())) {
            break checkOtherProductLists;
          }
        }
        else if (that.getLinePricing() == null) {
          break checkOtherProductLists;
        }
        return false;
      }
      checkTrashCan: {
        if (this.getAdditions() != null) {
          if (this.getAdditions().equals(that.getAdditions())) {
            break checkTrashCan;
          }
        }
        else if (that.getAdditions() == null) {
          break checkTrashCan;
        }
        return false;
      }
      checkDitraHeatEstimator: {
        if (this.getDimensionsInfo() != null) {
          if (this.getDimensionsInfo().equals(that.getDimensionsInfo())) {
            break checkDitraHeatEstimator;
          }
        }
        else if (that.getDimensionsInfo() == null) {
          break checkDitraHeatEstimator;
        }
        return false;
      }
      checkGenericEstimator: {
        if (this.getGenericLine() != null) {
          if (this.getGenericLine().equals(that.getGenericLine())) {
            break checkGenericEstimator;
          }
        }
        else if (that.getGenericLine() == null) {
          break checkGenericEstimator;
        }
        return false;
      }
      checkExtraGenericEstimators: {
        if (this.getLineItemList() != null) {
          if (this.getLineItemList().equals(that.getLineItemList())) {
            break checkExtraGenericEstimators;
          }
        }
        else if (that.getLineItemList() == null) {
          break checkExtraGenericEstimators;
        }
        return false;
      }
      checkStatus: {
        if (this.getStatus() != null) {
          if (this.getStatus().equals(that.getStatus())) {
            break checkStatus;
          }
        }
        else if (that.getStatus() == null) {
          break checkStatus;
        }
        return false;
      }
      checkPhotos: {
        if (this.getOptionsList() != null) {
          if (this.getOptionsList().equals(that.getOptionsList())) {
            break checkPhotos;
          }
        }
        else if (that.getOptionsList() == null) {
          break checkPhotos;
        }
        return false;
      }
      checkCloudData: {
        if (this.getCurrency() != null) {
          if (this.getCurrency().equals(that.getCurrency())) {
            break checkCloudData;
          }
        }
        else if (that.getCurrency() == null) {
          break checkCloudData;
        }
        return false;
      }
      checkTrashed: {
        if (this.getFlag() != null) {
          if (this.getFlag().equals(that.getFlag())) {
            break checkTrashed;
          }
        }
        else if (that.getFlag() == null) {
          break checkTrashed;
        }
        return false;
      }
      checkUniqueId: {
        if (this.getUniqueId() != null) {
          if (this.getUniqueId().equals(that.getUniqueId())) {
            break checkUniqueId;
          }
        }
        else if (that.getUniqueId() == null) {
          break checkUniqueId;
        }
        return false;
      }
      checkCreationDate: {
        if (this.getCreationDate() != null) {
          if (this.getCreationDate().equals(that.getCreationDate())) {
            break checkCreationDate;
          }
        }
        else if (that.getCreationDate() == null) {
          break checkCreationDate;
        }
        return false;
      }
      // The last field returns its result directly, since no further check follows it.
      if (this.getModificationDate() != null) {
        if (this.getModificationDate().equals(that.getModificationDate())) {
          return true;
        }
      }
      else if (that.getModificationDate() == null) {
        return true;
      }
      return false;
    }
    return false;
  }
  
  @Override
  public List<AbstractAddedProductList> getLinePricing() {
    return this.otherProductLists;
  }
  
  @Override
  public List<PhotoSource> getOptionsList() {
    return this.photos;
  }
  
  // Throws when any of the required fields is still null.
  public Estimate validate() {
    // Collects every missing name before throwing, so one exception reports them all, in the order
    // checked, joined by UrlUtils.join. note, room, addedProductList, ditraHeatEstimator,
    // genericEstimator, extraGenericEstimators and cloudData may stay null.
    final List<String> nullFields = new ArrayList();
    if (this.getCode() == null) {
      nullFields.add("name");
    }
    if (this.getCategory() == null) {
      nullFields.add("clientInformation");
    }
    if (this.getLinePricing() == null) {
      nullFields.add("otherProductLists");
    }
    if (this.getAdditions() == null) {
      nullFields.add("addedProductTrashCan");
    }
    if (this.getStatus() == null) {
      nullFields.add("projectStatus");
    }
    if (this.getOptionsList() == null) {
      nullFields.add("photos");
    }
    if (this.getFlag() == null) {
      nullFields.add("isTrashed");
    }
    if (this.getUniqueId() == null) {
      nullFields.add("uniqueId");
    }
    if (this.getCreationDate() == null) {
      nullFields.add("creationDate");
    }
    if (this.getModificationDate() == null) {
      nullFields.add("modificationDate");
    }
    if (!nullFields.isEmpty()) {
      throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullFields, ", "));
    }
    // Returns this, typed as Estimate, so a caller can return the checked object in one
    // expression.
    return this;
  }
  
  @Override
  public int hashCode() {
    // Uses the same seventeen getters in the same order as equals, with null counting as 0 and the
    // running total multiplied by 31 before each addition; int overflow wraps. For example, if
    // name hashes to h and note is null, the value after the second line is 31*h.
    int result = (this.getCode() != null) ? this.getCode().hashCode() : 0;
    result = 31 * result + ((this.getLabel2() != null) ? this.getLabel2().hashCode() : 0);
    result = 31 * result + ((this.getCategory() != null) ? this.getCategory().hashCode() : 0);
    result = 31 * result + ((this.getDimensions() != null) ? this.getDimensions().hashCode() : 0);
    result = 31 * result + ((this.getFee() != null) ? this.getFee().hashCode() : 0);
    result = 31 * result + ((this.getLinePricing() != null) ? this.getLinePricing().hashCode() : 0);
    result = 31 * result + ((this.getAdditions() != null) ? this.getAdditions().hashCode() : 0);
    result = 31 * result + ((this.getDimensionsInfo() != null) ? this.getDimensionsInfo().hashCode() : 0);
    result = 31 * result + ((this.getGenericLine() != null) ? this.getGenericLine().hashCode() : 0);
    result = 31 * result + ((this.getLineItemList() != null) ? this.getLineItemList().hashCode() : 0);
    result = 31 * result + ((this.getStatus() != null) ? this.getStatus().hashCode() : 0);
    result = 31 * result + ((this.getOptionsList() != null) ? this.getOptionsList().hashCode() : 0);
    result = 31 * result + ((this.getCurrency() != null) ? this.getCurrency().hashCode() : 0);
    result = 31 * result + ((this.getFlag() != null) ? this.getFlag().hashCode() : 0);
    result = 31 * result + ((this.getUniqueId() != null) ? this.getUniqueId().hashCode() : 0);
    result = 31 * result + ((this.getCreationDate() != null) ? this.getCreationDate().hashCode() : 0);
    result = 31 * result + ((this.getModificationDate() != null) ? this.getModificationDate().hashCode() : 0);
    return result;
  }
  
  @Override
  public EstimateStatus getStatus() {
    return this.projectStatus;
  }
  
  @Override
  public PlanHeader getDimensions() {
    return this.room;
  }
  
  @Override
  public List<AbstractAddedProduct> getAdditions() {
    return this.addedProductTrashCan;
  }
  
  @Override
  public String toString() {
    // Reads the fields directly rather than through getters, and String.valueOf and concatenation
    // print any null as "null". The addedProductList value appears under the label
    // defaultProductList.
    final String name = this.name;
    final String note = this.note;
    final String clientInformation = String.valueOf(this.clientInformation);
    final String room = String.valueOf(this.room);
    final String addedProductList = String.valueOf(this.addedProductList);
    final String otherProductLists = String.valueOf(this.otherProductLists);
    final String addedProductTrashCan = String.valueOf(this.addedProductTrashCan);
    final String ditraHeatEstimator = String.valueOf(this.ditraHeatEstimator);
    final String genericEstimator = String.valueOf(this.genericEstimator);
    final String extraGenericEstimators = String.valueOf(this.extraGenericEstimators);
    final String projectStatus = String.valueOf(this.projectStatus);
    final String photos = String.valueOf(this.photos);
    final String cloudData = String.valueOf(this.cloudData);
    final Boolean isTrashed = this.isTrashed;
    final String uniqueId = this.uniqueId;
    final Long creationDate = this.creationDate;
    final Long modificationDate = this.modificationDate;
    return "Project{name=" + name + ", note=" + note + ", clientInformation=" + clientInformation + ", room=" + room + ", defaultProductList=" + addedProductList + ", otherProductLists=" + otherProductLists + ", addedProductTrashCan=" + addedProductTrashCan + ", ditraHeatEstimator=" + ditraHeatEstimator + ", genericEstimator=" + genericEstimator + ", extraGenericEstimators=" + extraGenericEstimators + ", projectStatus=" + projectStatus + ", photos=" + photos + ", cloudData=" + cloudData + ", isTrashed=" + isTrashed + ", uniqueId=" + uniqueId + ", creationDate=" + creationDate + ", modificationDate=" + modificationDate + "}";
  }
  
  @Override
  public ClientInformation getCategory() {
    return this.clientInformation;
  }
  
  @Override
  public CloudDataBase getCurrency() {
    return this.cloudData;
  }
  
  @Override
  public AbstractAddedProductList getFee() {
    return this.addedProductList;
  }
  
  @Override
  public DitraHeatEstimator getDimensionsInfo() {
    return this.ditraHeatEstimator;
  }
  
  @Override
  public List<GenericEstimator> getLineItemList() {
    return this.extraGenericEstimators;
  }
  
  /**
   * Wraps one Project that every with method changes in place. build only applies withDefaults and
   * returns that same instance: it does not call validate, and calls made on the builder after
   * build still change the returned Project.
   */
  public static class ProjectBuilder
  {
    private final Project project;
    
    public ProjectBuilder() {
      this.project = new Project();
    }
    
    /**
     * Copies the current list into a fresh ArrayList and appends to that, so a list passed in
     * earlier through withExtraGenericEstimators is never modified. With [e1] already set, adding
     * e2 stores a new list [e1, e2]. A null estimator is appended as a null entry.
     */
    public ProjectBuilder addExtraGenericEstimator(final GenericEstimator estimator) {
      final ArrayList<GenericEstimator> estimators = new ArrayList();
      if (this.project.getLineItemList() != null) {
        estimators.addAll(this.project.getLineItemList());
      }
      estimators.add(estimator);
      this.project.setExtraGenericEstimators(estimators);
      return this;
    }
    
    /**
     * Copies and appends the same way as addExtraGenericEstimator. When no list is set yet, the
     * result is a one-element list.
     */
    public ProjectBuilder addOtherProductList(final AbstractAddedProductList list) {
      final ArrayList<AbstractAddedProductList> lists = new ArrayList();
      if (this.project.getLinePricing() != null) {
        lists.addAll(this.project.getLinePricing());
      }
      lists.add(list);
      this.project.setOtherProductLists(lists);
      return this;
    }
    
    public ProjectBuilder withAddedProductTrashCan(final List<AbstractAddedProduct> addedProductTrashCan) {
      this.project.setAddedProductTrashCan(addedProductTrashCan);
      return this;
    }
    
    /**
     * Any list, status or flag left unset is filled here. Missing required values only show up
     * when validate is called.
     */
    public Project build() {
      return this.project.withDefaults();
    }
    
    public ProjectBuilder withClientInformation(final ClientInformation clientInformation) {
      this.project.setClientInformation(clientInformation);
      return this;
    }
    
    public ProjectBuilder withCloudData(final CloudDataBase cloudData) {
      this.project.setCloudData(cloudData);
      return this;
    }
    
    public ProjectBuilder withCreationDate(final Long creationDate) {
      this.project.setCreationDate(creationDate);
      return this;
    }
    
    public ProjectBuilder withAddedProductList(final AbstractAddedProductList addedProductList) {
      this.project.setAddedProductList(addedProductList);
      return this;
    }
    
    public ProjectBuilder withDitraHeatEstimator(final DitraHeatEstimator ditraHeatEstimator) {
      this.project.setDitraHeatEstimator(ditraHeatEstimator);
      return this;
    }
    
    public ProjectBuilder withExtraGenericEstimators(final List<GenericEstimator> extraGenericEstimators) {
      this.project.setExtraGenericEstimators(extraGenericEstimators);
      return this;
    }
    
    public ProjectBuilder withGenericEstimator(final GenericEstimator genericEstimator) {
      this.project.setGenericEstimator(genericEstimator);
      return this;
    }
    
    public ProjectBuilder withIsTrashed(final Boolean isTrashed) {
      this.project.setIsTrashed(isTrashed);
      return this;
    }
    
    public ProjectBuilder withModificationDate(final Long modificationDate) {
      this.project.setModificationDate(modificationDate);
      return this;
    }
    
    public ProjectBuilder withName(final String name) {
      this.project.setName(name);
      return this;
    }
    
    public ProjectBuilder withNote(final String note) {
      this.project.setNote(note);
      return this;
    }
    
    public ProjectBuilder withOtherProductLists(final List<AbstractAddedProductList> otherProductLists) {
      this.project.setOtherProductLists(otherProductLists);
      return this;
    }
    
    public ProjectBuilder withPhotos(final List<PhotoSource> photos) {
      this.project.setPhotos(photos);
      return this;
    }
    
    public ProjectBuilder withProjectStatus(final EstimateStatus projectStatus) {
      this.project.setProjectStatus(projectStatus);
      return this;
    }
    
    public ProjectBuilder withRoom(final PlanHeader room) {
      this.project.setRoom(room);
      return this;
    }
    
    public ProjectBuilder withUniqueId(final String uniqueId) {
      this.project.setUniqueId(uniqueId);
      return this;
    }
    
    /**
     * Starts from a copy of source made by the Project copy constructor.
     */
    public ProjectBuilder(final Estimate source) {
      this.project = new Project(source);
    }
  }
}
