/*
 * Mutable implementation of AbstractLocalProject that holds an estimate together with its folder
 * id and folder name. It is made either through the Builder and setters or by copying another
 * AbstractLocalProject, in which case the estimate is wrapped in a new Project. equals and
 * hashCode use the same three getters in the same order.
 */
package app.cloud;

import app.estimate.Estimate;
import app.estimate.Project;

public class LocalProject extends AbstractLocalProject {
    Estimate project;
    String folderId;
    String folderName;

    /**
     * Copies model through copyFrom; model must be non-null.
     */
    public LocalProject(AbstractLocalProject model) {
        this();
        copyFrom(model);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String getFolderId() {
        return folderId;
    }

    @Override
    public String getFolderName() {
        return folderName;
    }

    @Override
    public Estimate getProject() {
        return project;
    }

    /**
     * Equal only to an object of exactly this runtime class whose estimate, folder id and folder
     * name all match, where null matches only null; the estimates are compared with their own
     * equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        AbstractLocalProject other = (AbstractLocalProject) obj;
        if (getProject() == null ? other.getProject() != null : !getProject().equals(other.getProject())) return false;
        if (getFolderId() == null ? other.getFolderId() != null : !getFolderId().equals(other.getFolderId())) return false;
        if (getFolderName() == null ? other.getFolderName() != null : !getFolderName().equals(other.getFolderName())) return false;
        return true;
    }

    /**
     * Returns this as it is, with no defaults and no validation, so Builder.build returns the
     * instance it holds.
     */
    public LocalProject build() {
        return this;
    }

    /**
     * A non-null estimate is passed to the Project copy constructor and is not shared; the folder
     * id and name are assigned directly.
     */
    public void copyFrom(AbstractLocalProject model) {
        this.project = model.getProject() == null ? null : new Project(model.getProject());
        this.folderId = model.getFolderId();
        this.folderName = model.getFolderName();
    }

    /**
     * Folds the estimate, folder id and folder name hashes with the multiplier 31, counting null
     * as 0; with only folderName set, to a hash of n, the result is n.
     */
    @Override
    public int hashCode() {
        int result = (getProject() == null ? 0 : getProject().hashCode());
        result = 31 * result + (getFolderId() == null ? 0 : getFolderId().hashCode());
        result = 31 * result + (getFolderName() == null ? 0 : getFolderName().hashCode());
        return result;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setProject(Estimate project) {
        this.project = project;
    }

    @Override
    public String toString() {
        return "LocalProject{" +
               "project=" + this.project +
               ", folderId=" + this.folderId +
               ", folderName=" + this.folderName +
                "}";
    }

    /* package */ LocalProject() {
    }

    /**
     * Holds one LocalProject that every with call changes; build returns that same instance, so a
     * with call made after build still changes it.
     */
    public static class Builder {
        private final LocalProject data;

        public Builder() {
            this.data = new LocalProject();
        }

        public Builder(AbstractLocalProject model) {
            this.data = new LocalProject(model);
        }

        public LocalProject build() {
            return data.build();
        }

        public Builder withFolderId(String folderId) {
            data.setFolderId(folderId);
            return this;
        }

        public Builder withFolderName(String folderName) {
            data.setFolderName(folderName);
            return this;
        }

        public Builder withProject(Estimate project) {
            data.setProject(project);
            return this;
        }
    }
}
