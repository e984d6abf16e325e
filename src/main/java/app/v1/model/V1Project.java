/*
 * Mutable concrete project used when building a project from JSON or copying another one. Fields
 * are set either one at a time through setters, as the JSON adapter does, or all at once by
 * copyFrom, which builds new nested objects; validate then rejects any instance whose required
 * fields are still null. equals and hashCode use the same seven fields, so equal instances share a
 * hash code.
 */
package app.v1.model;

import app.estimate.ClientInformation;
import app.estimate.MutableClientInformation;
import app.product3.AbstractAddedProductList;
import app.product3.AddedProductList;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class V1Project extends Project {

    /**
     * Copies into a new list element by element; strings are immutable, so sharing them is enough.
     * Null stays null, and an empty list gives a new empty list.
     */
    private List<String> copyList(List<String> other) {
        if (other == null) {
            return null;
        }
        List<String> copy = new ArrayList<>();
        for(String otherItem : other) {
            copy.add(otherItem);
        }
        return copy;
    }

    /**
     * Package-private fields. After validate, only addedProductList may still be null.
     */
    String name;
    String uniqueId;
    ClientInformation clientInformation;
    Long creationDate;
    Long modificationDate;
    List<String> planIds;
    AbstractAddedProductList addedProductList;

    @Override
    public AbstractAddedProductList getAddedProductList() {
        return addedProductList;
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

    /**
     * Requires the exact same runtime class, so a V1Project never equals another Project subclass.
     * Each field is then compared null-safely, in the same order hashCode uses.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Project that = (Project) o;

        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) return false;
        if (getUniqueId() != null ? !getUniqueId().equals(that.getUniqueId()) : that.getUniqueId() != null)
            return false;
        if (getClientInformation() != null ? !getClientInformation().equals(that.getClientInformation()) : that.getClientInformation() != null)
            return false;
        if (getCreationDate() != null ? !getCreationDate().equals(that.getCreationDate()) : that.getCreationDate() != null)
            return false;
        if (getModificationDate() != null ? !getModificationDate().equals(that.getModificationDate()) : that.getModificationDate() != null)
            return false;
        if (getPlanIds() != null ? !getPlanIds().equals(that.getPlanIds()) : that.getPlanIds() != null) return false;
        return !(getAddedProductList() != null ? !getAddedProductList().equals(that.getAddedProductList()) : that.getAddedProductList() != null);
    }

    @Override
    public List<String> getPlanIds() {
        return planIds;
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Standard 31-multiplier hash over the same seven fields as equals, counting null as 0. Int
     * arithmetic wraps silently: a name hashing to 97 with all else null gives 97 * 31^6,
     * truncated to int.
     */
    @Override
    public int hashCode() {
        int result = getName() != null ? getName().hashCode() : 0;
        result = 31 * result + (getUniqueId() != null ? getUniqueId().hashCode() : 0);
        result = 31 * result + (getClientInformation() != null ? getClientInformation().hashCode() : 0);
        result = 31 * result + (getCreationDate() != null ? getCreationDate().hashCode() : 0);
        result = 31 * result + (getModificationDate() != null ? getModificationDate().hashCode() : 0);
        result = 31 * result + (getPlanIds() != null ? getPlanIds().hashCode() : 0);
        result = 31 * result + (getAddedProductList() != null ? getAddedProductList().hashCode() : 0);
        return result;
    }

    /**
     * Package-private: outside this package, a V1Project can only be made by copying another
     * project.
     */
    V1Project() {
    }

    /**
     * Copy constructor; a null source throws at the first getter call in copyFrom.
     */
    public V1Project(Project other) {
        this();
        copyFrom(other);
    }

    /**
     * Returns this without change, so builder-style code can end its chain before validate.
     */
    public V1Project finish() {
        return this;
    }

    /**
     * Overwrites every field from the source. Client information, the plan id list and the product
     * list become new objects, while strings and Long dates are immutable and shared. The source
     * is not validated here.
     */
    public void copyFrom(Project other) {
        name = other.getName();
        uniqueId = other.getUniqueId();
        clientInformation = (other.getClientInformation() == null) ? null : new MutableClientInformation(other.getClientInformation());
        creationDate = other.getCreationDate();
        modificationDate = other.getModificationDate();
        planIds = copyList(other.getPlanIds());
        addedProductList = (other.getAddedProductList() != null) ? new AddedProductList(other.getAddedProductList()) : null;
    }

    public void setAddedProductList(AbstractAddedProductList addedProductList) {
        this.addedProductList = addedProductList;
    }

    public void setClientInformation(ClientInformation clientInformation) {
        this.clientInformation = clientInformation;
    }

    public void setCreationDate(Long creationDate) {
        this.creationDate = creationDate;
    }

    public void setModificationDate(Long modificationDate) {
        this.modificationDate = modificationDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the list as given, with no copy, unlike copyFrom.
     */
    public void setPlanIds(List<String> planIds) {
        this.planIds = planIds;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Collects every missing required field before throwing, so one exception names them all in
     * check order, joined with ", ". addedProductList is not checked. Returns this so the adapter
     * can return the result directly.
     */
    public Project validate() {
        List<String> nullFields = new ArrayList<String>();
        if (getName() == null) { nullFields.add("name"); }
        if (getUniqueId() == null) { nullFields.add("uniqueId"); }
        if (getClientInformation() == null) { nullFields.add("clientInformation"); }
        if (getCreationDate() == null) { nullFields.add("creationDate"); }
        if (getModificationDate() == null) { nullFields.add("modificationDate"); }
        if (getPlanIds() == null) { nullFields.add("planIds"); }
        if (!nullFields.isEmpty()) {
            throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullFields, ", "));
        }
        return this;
    }

    /**
     * Prints the fields directly rather than through the getters; nested values show their own
     * toString.
     */
    @Override
    public String toString() {
        return "V1Project{" +
                "name=" + name +
                ", uniqueId=" + uniqueId +
                ", clientInformation=" + clientInformation +
                ", creationDate=" + creationDate +
                ", modificationDate=" + modificationDate +
                ", planIds=" + planIds +
                ", addedProductList=" + addedProductList +
                '}';
    }

}
