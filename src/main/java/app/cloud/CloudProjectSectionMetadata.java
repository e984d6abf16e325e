package app.cloud;

/**
 * The identity of a project section: its name and uid.
 */
public interface CloudProjectSectionMetadata {
    String getName();
    String getUid();
}
