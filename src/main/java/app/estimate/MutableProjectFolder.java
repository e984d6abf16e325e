/*
 * Mutable ProjectFolder2 holding folder attributes and a list of estimates, with copy support and
 * a fluent builder. copyFrom rebuilds the folder as a ProjectFolder and each estimate as a
 * Project, so a copy can be edited without touching the source. Setters and the builder store
 * references as given. There is no defaulting or validation, so folder and projects can be null
 * after build.
 */
package app.estimate;

import java.util.ArrayList;
import java.util.List;

public class MutableProjectFolder extends ProjectFolder2 {
    EstimateAttributes folder;
    List<Estimate> projects;

    public MutableProjectFolder(ProjectFolder2 copyFrom) {
        this();
        copyFrom(copyFrom);
    }

    static public MutableProjectFolderBuilder builder() {
        return new MutableProjectFolderBuilder();
    }

    static public MutableProjectFolderBuilder builderFrom(ProjectFolder2 copyFrom) {
        return new MutableProjectFolderBuilder(copyFrom);
    }

    /**
     * A null list gives null. Null entries stay null, and every other estimate becomes a new
     * Project in a new ArrayList, so [p, null] becomes [copy of p, null].
     */
    private List<Estimate> copyProjects(List<Estimate> copyFrom) {
        if (copyFrom == null) { return null; }
        final List<Estimate> result = new ArrayList<Estimate>();
        for (Estimate item : copyFrom) {
            result.add(item == null ? null : new Project(item));
        }
        return result;
    }

    @Override
    public EstimateAttributes getFolder() {
        return folder;
    }

    /**
     * Checks for exactly the same class, then compares folder and project list null-safely.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if ((o == null) || (getClass() != o.getClass())) { return false; }

        final ProjectFolder2 that = ((ProjectFolder2) (o));

        if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) { return false; }
        if (getProjects() != null ? !getProjects().equals(that.getProjects()) : (that.getProjects() != null)){ return false; }

        return true;
    }

    @Override
    public List<Estimate> getProjects() {
        return projects;
    }

    /**
     * Takes the folder hash times 31 plus the list hash, with null as 0, matching equals.
     */
    @Override
    public int hashCode() {
        int result = (getFolder() != null ? getFolder().hashCode() : 0);
        result = (31 * result) + (getProjects() != null ? getProjects().hashCode() : 0);

        return result;
    }

    /**
     * Returns this; the builder's build ends here.
     */
    public MutableProjectFolder build() {
        return this;
    }

    public void copyFrom(ProjectFolder2 copyFrom) {
        this.folder = copyFrom.getFolder() == null ? null : new ProjectFolder(copyFrom.getFolder());
        this.projects = copyProjects(copyFrom.getProjects());
    }

    public void setFolder(EstimateAttributes folder) {
        this.folder = folder;
    }

    public void setProjects(List<Estimate> projects) {
        this.projects = projects;
    }

    @Override
    public String toString() {
        return "CompleteProjectFolder{" +
                "folder=" + folder +
                ", projects=" + projects +
                "}";
    }

    MutableProjectFolder() {
    }

    /**
     * Wraps one instance. build returns that same object, so builder calls made afterwards still
     * change it.
     */
    public static class MutableProjectFolderBuilder {
        private final MutableProjectFolder model;

        public MutableProjectFolderBuilder() {
            model = new MutableProjectFolder();
        }

        /**
         * Deep-copies the source first, which lets ProjectFolder2.addProject leave the original
         * folder's project list unchanged.
         */
        public MutableProjectFolderBuilder(ProjectFolder2 copyFrom) {
            model = new MutableProjectFolder(copyFrom);
        }

        public MutableProjectFolder build() {
            return model.build();
        }

        public MutableProjectFolderBuilder folder(EstimateAttributes folder) {
            model.setFolder(folder);
            return this;
        }

        public MutableProjectFolderBuilder projects(List<Estimate> projects) {
            model.setProjects(projects);
            return this;
        }
    }
}
