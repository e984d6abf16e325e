package app.cloud;

import app.estimate.Estimate;
import app.estimate.Project;

import java.util.Date;

/**
 * Copies another Estimate through Project's copy constructor.
 */
public class CloudProject2 extends Project {
    public CloudProject2(Estimate other) {
        super(other);
    }

    // The date is ignored; this project is returned unchanged.
    @Override
    public Estimate fromDate(Date date) {
        return this;
    }
}
