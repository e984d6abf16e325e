/*
 * A record keyed by id and dated by creation and modification, whose tag list holds the labels of
 * the estimates it groups. Every change copies through ProjectFolder.newBuilderFrom. The tag
 * methods work on a fresh copy of getTags, so the current list is never modified in place.
 */
package app.estimate;

import com.annimon.stream.Stream;
import app.geo.DateRange;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class EstimateAttributes extends DateRange<EstimateAttributes> {
    public abstract String getUniqueId();

    public abstract Long getCreationDate();

    public abstract Long getModificationDate();

    /** The range's label, start and end are this record's id, creation and modification dates. */
    @Override
    public String getLabel() {
        return getUniqueId();
    }

    @Override
    public Long getStartMillis() {
        return getCreationDate();
    }

    @Override
    public Long getEndMillis() {
        return getModificationDate();
    }

    public abstract String getName();

    /**
     * Unlike Estimate.fromDate, this moves the start of the range, because it sets the creation
     * date.
     */
    @Override
    public EstimateAttributes fromDate(final Date date) {
        return ProjectFolder.newBuilderFrom(this)
                .setCreationDate(date.getTime())
                .build();
    }

    public EstimateAttributes withName(final String value) {
        return ProjectFolder.newBuilderFrom(this)
                .setName(value)
                .build();
    }

    /**
     * Appends the estimate's label, which is its unique id, with no duplicate check; adding the
     * same estimate twice gives two entries.
     */
    public EstimateAttributes withEstimate(final Estimate estimate) {
        final List<String> tags = new ArrayList<>(getTags());
        tags.add(estimate.getLabel());
        return ProjectFolder.newBuilderFrom(this)
                .setProjectIds(tags)
                .build();
    }

    public abstract List<String> getTags();

    public EstimateAttributes withTags(final List<String> tags) {
        final List<String> updated = new ArrayList<>(getTags());
        updated.addAll(tags);
        return ProjectFolder.newBuilderFrom(this)
                .setProjectIds(updated)
                .build();
    }

    /**
     * removeAll drops every occurrence of each given tag, and tags that are not present are
     * ignored.
     */
    public EstimateAttributes withoutTags(final List<String> tags) {
        final List<String> updated = new ArrayList<>(getTags());
        updated.removeAll(tags);
        return ProjectFolder.newBuilderFrom(this)
                .setProjectIds(updated)
                .build();
    }

    public EstimateAttributes withoutEstimates(final List<Estimate> projects) {
        return withoutTags(Stream.of(projects).map(Estimate::getLabel).toList());
    }

}
