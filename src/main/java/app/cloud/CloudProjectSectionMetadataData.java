/*
 * Mutable implementation of CloudProjectSectionMetadata that holds a name and a uid, with a copy
 * constructor, validation and value equality. It has no step that fills defaults: build returns
 * this as it is, and validate throws when either field is null.
 */
package app.cloud;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class CloudProjectSectionMetadataData implements CloudProjectSectionMetadata {
    String name;
    String uid;

    public CloudProjectSectionMetadataData(CloudProjectSectionMetadata model) {
        this();
        copyFrom(model);
    }

    @Override
    public String getName() {
        return name;
    }

    public CloudProjectSectionMetadataData build() {
        return this;
    }

    @Override
    public String getUid() {
        return uid;
    }

    /**
     * Copies both strings from model, which must be non-null.
     */
    public void copyFrom(CloudProjectSectionMetadata model) {
        this.uid = model.getUid();
        this.name = model.getName();
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Equal only to an object of exactly this runtime class whose uid and name both match, where
     * null matches only null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        CloudProjectSectionMetadata other = (CloudProjectSectionMetadata) obj;
        if (getUid() == null ? other.getUid() != null : !getUid().equals(other.getUid())) return false;
        if (getName() == null ? other.getName() != null : !getName().equals(other.getName())) return false;
        return true;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Lists uid and then name for each one that is null, and throws SCRATCHModelNullFieldException
     * naming them; returns this when both are set.
     */
    public CloudProjectSectionMetadata validate() {
        final List<String> nulls = new ArrayList<String>();
        if (getUid() == null) nulls.add("uid");
        if (getName() == null) nulls.add("name");
        if (!nulls.isEmpty()) throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nulls, ", "));
        return this;
    }

    /**
     * Agrees with equals: the uid hash times 31 plus the name hash, with null counted as 0, so a
     * null uid and a name with hash n give n.
     */
    @Override
    public int hashCode() {
        int result = (getUid() == null ? 0 : getUid().hashCode());
        result = 31 * result + (getName() == null ? 0 : getName().hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CloudProjectSectionMetadata{" +
                "uid=" + this.uid +
                ", name=" + this.name +
                "}";
    }

    /* package */ CloudProjectSectionMetadataData() {
    }
}
