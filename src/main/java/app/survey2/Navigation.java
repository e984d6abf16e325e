/*
 * Read-only view of navigation links and current and total step numbers.
 */
package app.survey2;

public abstract class Navigation {
    public abstract Integer getCurrentStepNum();
    public abstract String getNext();
    public abstract String getPrevious();
    public abstract Integer getTotalStepsNum();
}
