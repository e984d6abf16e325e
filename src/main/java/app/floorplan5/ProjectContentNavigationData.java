/*
 * Mutable value holding a project id, built through a builder that writes into one instance or
 * copied from any ProjectContentNavigation. Equality and hashing depend only on the id, and a null
 * id is allowed. There are no defaults, so build() returns the instance unchanged.
 */
package app.floorplan5;

public class ProjectContentNavigationData implements ProjectContentNavigation {
    String projectId;

    // use the builder or copy constructor
    ProjectContentNavigationData() {
    }

    /**
     * Copies the id from init; a null init throws when copyFrom reads it.
     */
    public ProjectContentNavigationData(ProjectContentNavigation init) {
        this();
        copyFrom(init);
    }

    public static class ProjectContentNavigationDataBuilder {
        private final ProjectContentNavigationData data;

        public ProjectContentNavigationDataBuilder() {
            data = new ProjectContentNavigationData();
        }

        public ProjectContentNavigationDataBuilder(ProjectContentNavigation init) {
            data = new ProjectContentNavigationData(init);
        }

        /**
         * applyDefaults changes nothing here, so an id that was never set stays null.
         */
        public ProjectContentNavigationData build() {
            return data.applyDefaults();
        }

        public ProjectContentNavigationDataBuilder withProjectId(String projectId) {
            data.setProjectId(projectId);
            return this;
        }
    }

    public static ProjectContentNavigationDataBuilder builder() {
        return new ProjectContentNavigationDataBuilder();
    }

    @Override
    public String getProjectId() {
        return projectId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so another ProjectContentNavigation implementation with
        // the same id is not equal.
        if (o == null || getClass() != o.getClass()) return false;

        ProjectContentNavigation that = (ProjectContentNavigation) o;

        return getProjectId() != null ? getProjectId().equals(that.getProjectId()) : that.getProjectId() == null;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals, where two null ids are equal.
        return getProjectId() != null ? getProjectId().hashCode() : 0;
    }

    public ProjectContentNavigationData applyDefaults() {
        return this;
    }

    /**
     * Overwrites the id even when init's id is null.
     */
    public void copyFrom(ProjectContentNavigation init) {
        projectId = init.getProjectId();
    }


    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public String toString() {
        return "JavaProjectRelatedContentNavigationData{" +
                "projectId=" + projectId +
                '}';
    }
}
