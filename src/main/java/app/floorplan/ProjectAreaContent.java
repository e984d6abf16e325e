/*
 * Area card that asks a handler to start editing the project's dimensions.
 */
package app.floorplan;

public interface ProjectAreaContent extends AreaContent {
    void setHandler(ProjectAreaHandler handler);

    interface ProjectAreaHandler {
        void onEditDimensions();
    }
}
