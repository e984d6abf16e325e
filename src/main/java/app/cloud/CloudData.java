/*
 * Concrete CloudDataBase holding an id and a name, filled through a builder or copied from another
 * CloudDataBase. validate checks that both fields are present: it collects the name of every null
 * field, throws one SCRATCHModelNullFieldException whose message is built from them, and otherwise
 * returns the same object so the call can be chained. equals and hashCode use the same two fields.
 */
package app.cloud;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;
import util.UrlUtils;
import java.util.ArrayList;

@SuppressWarnings("all")
public class CloudData extends CloudDataBase {
    public static class CloudDataBuilder {
        private final CloudData cloudData;

        public CloudDataBuilder() {
            cloudData = new CloudData();
        }

        public CloudDataBuilder(CloudDataBase cloudDataBase) {
            cloudData = new CloudData(cloudDataBase);
        }


        /**
         * Hands back the instance the builder has been mutating; later with-calls still change it.
         */
        public CloudData build() {
            return cloudData.self();
        }

        public CloudDataBuilder withId(String id) {
            cloudData.setId(id);
            return this;
        }

        public CloudDataBuilder withName(String name) {
            cloudData.setName(name);
            return this;
        }
    }

    String id;

    String name;

    public static CloudDataBuilder builder() {
        return new CloudDataBuilder();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public CloudData self() {
        return this;
    }

    public void copyFrom(final CloudDataBase cloudData) {
        id = cloudData.getId();
        name = cloudData.getName();
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        final CloudDataBase that = (CloudDataBase)other;

        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
            return false;
        }

        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
            return false;
        }

        return true;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Checks all fields before throwing, so an object with both null reports "id" and "name"
     * together; the list order follows the checks, id first.
     */
    public CloudDataBase validate() {
        final ArrayList<String> missing = new ArrayList<String>();

        if (getId() == null) {
            missing.add("id");
        }

        if (getName() == null) {
            missing.add("name");
        }

        if (!missing.isEmpty()) {
            throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(missing, ", "));
        }

        return this;
    }

    @Override
    public int hashCode() {
        // With id null and name "b", the result is 0 * 31 + 98 = 98.
        int result = getId() != null ? getId().hashCode() : 0;
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CloudData{" + "id=" + id + ", name=" + name + '}';
    }

    /**
     * Package-private, so code outside app.cloud creates instances through builder() or the copy
     * constructor.
     */
    CloudData() {
    }

    public CloudData(final CloudDataBase cloudData) {
        this();
        copyFrom(cloudData);
    }
}
