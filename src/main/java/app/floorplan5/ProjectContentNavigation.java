package app.floorplan5;

/**
 * Exposes a single project id string.
 */
public interface ProjectContentNavigation {
    String getProjectId();
}
