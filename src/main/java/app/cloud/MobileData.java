/*
 * Abstract read-only view of a project's mobile-side data, including the estimator source that
 * CloudProject.withMobileDataDefaults inspects. withSource is its only non-abstract method.
 */
package app.cloud;

import app.estimate.Estimate;
import app.estimate.GenericEstimator;
import app.estimate.PhotoSource;
import app.plan.PlanHeader;
import app.survey2.EstimatorType;

import java.util.List;

public abstract class MobileData {

    /**
     * Builds a new CloudProjectMobileData from this one through CloudProjectMobileData's builder,
     * with the estimator source replaced by newSource.
     */
    public MobileData withSource(GenericEstimator newSource) {
        return CloudProjectMobileData.builderFrom(this)
                .withGenericEstimator(newSource)
                .build();
    }

    public abstract String getVersion();

    public abstract String getKind();

    public abstract Estimate.EstimateStatus getStatus();

    public abstract String getFloorplanUid();

    public abstract String getName();

    public abstract PlanHeader getUnits();

    public abstract EstimatorType getMetadata();

    public abstract GenericEstimator getSource();

    public abstract List<PhotoSource> getSections();

}
