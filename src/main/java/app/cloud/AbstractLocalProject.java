/*
 * Base for a locally stored project whose subclasses supply folder id, name and estimate;
 * hasValidProject needs a non-null estimate.
 */
package app.cloud;

import app.estimate.Estimate;

public abstract class AbstractLocalProject {
    public abstract String getFolderId();
    public abstract String getFolderName();
    public abstract Estimate getProject();

    public boolean hasValidProject() {
        return getProject().getFlag();
    }

    public boolean hasFolderId() {
        return getFolderId() != null;
    }
}
