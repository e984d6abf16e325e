/*
 * Base model for a project folder: attributes plus a list of estimates, counted by type, with
 * copy-on-write adding of estimates.
 */
package app.estimate;

import com.annimon.stream.Stream;
import java.util.ArrayList;
import java.util.List;

abstract public class ProjectFolder2 {
    public abstract EstimateAttributes getFolder();

    public abstract List<Estimate> getProjects();

    private static boolean isEstimator(Estimate input) {
        return input.getEstimateType() == Estimate.EstimateType.DITRA_HEAT_ESTIMATOR || input.getEstimateType() == Estimate.EstimateType.GENERIC_ESTIMATOR;
    }

    private static boolean isProductList(Estimate input) {
        return input.getEstimateType() == Estimate.EstimateType.PRODUCT_LIST;
    }

    /**
     * Counts DITRA_HEAT_ESTIMATOR and GENERIC_ESTIMATOR entries together. For types
     * [DITRA_HEAT_ESTIMATOR, GENERIC_ESTIMATOR, PRODUCT_LIST] this gives 2, and countProductLists
     * gives 1.
     */
    public int countEstimators() {
        return (int) Stream.of(getProjects()).filter(input -> isEstimator(input)).count();
    }

    public int countProductLists() {
        return (int) Stream.of(getProjects()).filter(input -> isProductList(input)).count();
    }

    public String getName() {
        return getFolder().getName();
    }

    /**
     * Builds a new folder from a deep copy of this one, then replaces its attributes with
     * getFolder().withEstimate(project) and its projects with a new list holding this folder's own
     * entries plus the project. This folder's project list is not changed.
     */
    public ProjectFolder2 addProject(Estimate project) {
        final List<Estimate> mutableList = new ArrayList<Estimate>(getProjects());
        mutableList.add(project);
        return MutableProjectFolder.builderFrom(this)
                .folder(getFolder().withEstimate(project))
                .projects(mutableList)
                .build();
    }
}
