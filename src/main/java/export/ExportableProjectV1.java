/*
 * Mutable ExportableItem for one exported project: its rooms, name, unique id, client information,
 * creation and modification dates, plan ids and added products. The mapper fills a blank instance
 * through the setters and finishes with validate, which lists every missing required field in one
 * exception. The copy constructor instead duplicates another ExportableItem through copyFrom,
 * copying the lists, client information and added products into new objects. equals and hashCode
 * read the same eight values through the getters.
 */
package export;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import util.UrlUtils;
import app.estimate.ClientInformation;
import app.estimate.MutableClientInformation;
import app.product3.AbstractAddedProductList;
import app.product3.AddedProductList;
import app.v1.model.Room;
import app.v1.model.V1Room;

import java.util.ArrayList;
import java.util.List;

public class ExportableProjectV1 extends ExportableItem {
    /**
     * Returned by getItems and written under the JSON key exportedPlanList.
     */
    List<Room> exportedPlans;
    
    String name;
    
    String uniqueId;
    
    ClientInformation clientInformation;
    
    Long creationDate;
    
    Long modificationDate;
    
    List<String> planIds;
    
    /**
     * Returned by getAddedProductList and written under the JSON key addedProductList.
     */
    AbstractAddedProductList addedProducts;
    
    /**
     * Calls the package-private no-argument constructor and then copies every value from param, so
     * param must not be null.
     */
    public ExportableProjectV1(ExportableItem param) {
        this();
        copyFrom(param);
    }
    
    /**
     * Builds a new list in which each Room is wrapped in a new V1Room, null entries stay null and
     * order is kept; a null list returns null.
     */
    private List<Room> copyExportedPlans(List<Room> exportedPlanList) {
        if (exportedPlanList == null) {
            return null;
        }
        List<Room> copied = new ArrayList<>();
        for (Room element : exportedPlanList) {
            copied.add(element == null ? null : new V1Room(element));
        }
        return copied;
    }
    
    /**
     * New list with the same String references in the same order, so later changes to the source
     * list do not reach this one; a null list returns null.
     */
    private List<String> copyPlanIds(List<String> planIds) {
        if (planIds == null) {
            return null;
        }
        List<String> copied = new ArrayList<>();
        for (String element : planIds) {
            copied.add(element);
        }
        return copied;
    }
    
    @Override
    public AbstractAddedProductList getAddedProductList() {
        return addedProducts;
    }
    
    @Override
    public ClientInformation getClientInformation() {
        return clientInformation;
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
    public String getName() {
        return name;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass comparison means an instance of a subclass is never equal to a plain
        // ExportableProjectV1.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ExportableItem that = (ExportableItem) o;
        // Each of the eight values is compared null-safely: two nulls match, a null and a non-null
        // do not.
        if (this.getItems() != null ? !this.getItems().equals(that.getItems()) : that.getItems() != null) {
            return false;
        }
        if (this.getName() != null ? !this.getName().equals(that.getName()) : that.getName() != null) {
            return false;
        }
        if (this.getUniqueId() != null ? !this.getUniqueId().equals(that.getUniqueId()) : that.getUniqueId() != null) {
            return false;
        }
        if (this.getClientInformation() != null ? !this.getClientInformation().equals(that.getClientInformation()) : that.getClientInformation() != null) {
            return false;
        }
        if (this.getCreationDate() != null ? !this.getCreationDate().equals(that.getCreationDate()) : that.getCreationDate() != null) {
            return false;
        }
        if (this.getModificationDate() != null ? !this.getModificationDate().equals(that.getModificationDate()) : that.getModificationDate() != null) {
            return false;
        }
        if (this.getPlanIds() != null ? !this.getPlanIds().equals(that.getPlanIds()) : that.getPlanIds() != null) {
            return false;
        }
        if (this.getAddedProductList() != null ? !this.getAddedProductList().equals(that.getAddedProductList()) : that.getAddedProductList() != null) {
            return false;
        }
        return true;
    }
    
    @Override
    public List<String> getPlanIds() {
        return planIds;
    }
    
    @Override
    public String getUniqueId() {
        return uniqueId;
    }
    
    @Override
    public int hashCode() {
        // Folds the eight values in equals order with result = 31 * result + hash, a null counting
        // 0 and int overflow wrapping; if only name is set, with hash h, the result is 31^6 * h.
        int result = getItems() != null ? getItems().hashCode() : 0;
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getUniqueId() != null ? getUniqueId().hashCode() : 0);
        result = 31 * result + (getClientInformation() != null ? getClientInformation().hashCode() : 0);
        result = 31 * result + (getCreationDate() != null ? getCreationDate().hashCode() : 0);
        result = 31 * result + (getModificationDate() != null ? getModificationDate().hashCode() : 0);
        result = 31 * result + (getPlanIds() != null ? getPlanIds().hashCode() : 0);
        result = 31 * result + (getAddedProductList() != null ? getAddedProductList().hashCode() : 0);
        return result;
    }
    
    @Override
    public List<Room> getItems() {
        return exportedPlans;
    }
    
    public ExportableProjectV1 self() {
        return this;
    }
    
    /**
     * Lists, client information and added products are copied into new objects, while name,
     * uniqueId and the two Long dates are shared, since String and Long are immutable.
     */
    public void copyFrom(ExportableItem param) {
        this.exportedPlans = copyExportedPlans(param.getItems());
        this.name = param.getName();
        this.uniqueId = param.getUniqueId();
        this.clientInformation = param.getClientInformation() == null ? null : new MutableClientInformation(param.getClientInformation());
        this.creationDate = param.getCreationDate();
        this.modificationDate = param.getModificationDate();
        this.planIds = copyPlanIds(param.getPlanIds());
        this.addedProducts = param.getAddedProductList() != null ? new AddedProductList(param.getAddedProductList()) : null;
    }
    
    /**
     * Setters store the given reference as is, without the copying that copyFrom does.
     */
    public void setAddedProducts(
        AbstractAddedProductList addedProducts) {
        this.addedProducts = addedProducts;
    }
    
    public void setClientInformation(ClientInformation clientInformation) {
        this.clientInformation = clientInformation;
    }
    
    public void setCreationDate(Long creationDate) {
        this.creationDate = creationDate;
    }
    
    public void setExportedPlans(
        List<Room> exportedPlans) {
        this.exportedPlans = exportedPlans;
    }
    
    public void setModificationDate(Long modificationDate) {
        this.modificationDate = modificationDate;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * Labels use the JSON key names exportedPlanList and addedProductList rather than the field
     * names.
     */
    @Override
    public String toString() {
        return "ExportableProjectV1{" +
            "exportedPlanList=" + exportedPlans +
            ", name=" + name +
            ", uniqueId=" + uniqueId +
            ", clientInformation=" + clientInformation +
            ", creationDate=" + creationDate +
            ", modificationDate=" + modificationDate +
            ", planIds=" + planIds +
            ", addedProductList=" + addedProducts +
            "}";
    }
    
    public void setPlanIds(List<String> planIds) {
        this.planIds = planIds;
    }
    
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
    
    // Throws when any required field is missing; addedProductList may stay null.
    public ExportableItem validate() {
        // Every missing name is collected before throwing, in check order; with name and planIds
        // null the message is "Null nonnull fields: name, planIds".
        final List<String> nullFieldNames = new ArrayList<>();
        if (getItems() == null) {
            nullFieldNames.add("exportedPlanList");
        }
        if (getName() == null) {
            nullFieldNames.add("name");
        }
        if (getUniqueId() == null) {
            nullFieldNames.add("uniqueId");
        }
        if (getClientInformation() == null) {
            nullFieldNames.add("clientInformation");
        }
        if (getCreationDate() == null) {
            nullFieldNames.add("creationDate");
        }
        if (getModificationDate() == null) {
            nullFieldNames.add("modificationDate");
        }
        if (getPlanIds() == null) {
            nullFieldNames.add("planIds");
        }
        if (!nullFieldNames.isEmpty()) {
            throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullFieldNames, ", "));
        }
        return this;
    }
    
    /**
     * Package-private so the mapper and the copy constructor can start from an empty instance.
     */
    ExportableProjectV1() {
    }
}
