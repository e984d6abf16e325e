/*
 * Mutable record of a project's mobile data, which implements the MobileData getters over nine
 * package-private fields and adds copy, default and validation steps. Instances come from the copy
 * constructor, from the Builder, or from a converter that fills fields through setters.
 * applyDefaults then fills in a missing photo list and status, and validate rejects a missing
 * localUniqueId, photo list or status. equals and hashCode read the same nine getters in the same
 * order, so they agree while no field changes. Every field can be changed, so editing one after
 * the object is put in a hash-based collection changes its hash.
 */
package app.cloud;

import app.attribute.EnumAttributeReader;
import app.attribute.ListAttributeReader;
import app.estimate.Estimate;
import app.estimate.GenericEstimator;
import app.estimate.MutableGenericEstimator;
import app.estimate.Photo;
import app.estimate.PhotoSource;
import app.plan.MutableRoom;
import app.plan.PlanHeader;
import app.survey2.EstimatorType;
import com.dralanor.scratch.model.SCRATCHModelNullFieldException;
import util.MapBuilder;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CloudProjectMobileData extends MobileData {
    /**
     * Each field backs one MobileData getter under another name: localUniqueId for getKind,
     * localFolderId for getFloorplanUid, localFolderName for getName, localPlanUniqueId for
     * getVersion, room for getUnits, photos for getSections, projectStatus for getStatus,
     * estimator for getMetadata and genericEstimator for getSource.
     */
    String localUniqueId;
    String localFolderId;

    String localFolderName;
    String localPlanUniqueId;
    PlanHeader room;
    List<PhotoSource> photos;
    Estimate.EstimateStatus projectStatus;
    EstimatorType estimator;
    GenericEstimator genericEstimator;

    /**
     * Copies mobileData through copyFrom, so the room, photos and generic estimator are new
     * objects and are not shared with the source.
     */
    public CloudProjectMobileData(MobileData mobileData) {
        this();
        copyFrom(mobileData);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The builder starts from a copy, so its with calls never change mobileData.
     */
    public static Builder builderFrom(MobileData mobileData) {
        return new Builder(mobileData);
    }

    /**
     * Returns null for a null list. Otherwise it returns a new ArrayList in the same order, with
     * each non-null entry wrapped in a new Photo and each null left as null, e.g. [p1, null]
     * becomes [Photo(p1), null].
     */
    private List<PhotoSource> copyPhotos(List<PhotoSource> photos) {
        if (photos == null) return null;
        List<PhotoSource> monCopy = new ArrayList<PhotoSource>();
        for (PhotoSource photo : photos) {
            monCopy.add(photo == null ? null : new Photo(photo));
        }
        return monCopy;
    }

    @Override
    public EstimatorType getMetadata() {
        return estimator;
    }

    @Override
    public GenericEstimator getSource() {
        return genericEstimator;
    }

    @Override
    public String getFloorplanUid() {
        return localFolderId;
    }

    @Override
    public String getName() {
        return localFolderName;
    }

    @Override
    public String getVersion() {
        return localPlanUniqueId;
    }

    /**
     * Equal only to an object of exactly this runtime class whose nine getter values all match,
     * where null matches only null; an instance of a subclass is never equal to a plain one.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        MobileData other = (MobileData) obj;
        if (getKind() == null ? other.getKind() != null : !getKind().equals(other.getKind())) return false;
        if (getFloorplanUid() == null ? other.getFloorplanUid() != null : !getFloorplanUid().equals(other.getFloorplanUid())) return false;
        if (getName() == null ? other.getName() != null : !getName().equals(other.getName())) return false;
        if (getVersion() == null ? other.getVersion() != null : !getVersion().equals(other.getVersion())) return false;
        if (getUnits() == null ? other.getUnits() != null : !getUnits().equals(other.getUnits())) return false;
        if (getSections() == null ? other.getSections() != null : !getSections().equals(other.getSections())) return false;
        if (getStatus() == null ? other.getStatus() != null : !getStatus().equals(other.getStatus())) return false;
        if (getMetadata() == null ? other.getMetadata() != null : !getMetadata().equals(other.getMetadata())) return false;
        if (getSource() == null ? other.getSource() != null : !getSource().equals(other.getSource())) return false;
        return true;
    }

    @Override
    public String getKind() {
        return localUniqueId;
    }

    @Override
    public List<PhotoSource> getSections() {
        return photos;
    }

    @Override
    public Estimate.EstimateStatus getStatus() {
        return projectStatus;
    }

    /**
     * Folds the same nine getters as equals with the multiplier 31 and counts a null as 0; with
     * only getKind set, to a value whose hash is h, the result is h * 31^8 in int arithmetic that
     * may wrap.
     */
    @Override
    public int hashCode() {
        int result = (getKind() == null ? 0 : getKind().hashCode());
        result = 31 * result + (getFloorplanUid() == null ? 0 : getFloorplanUid().hashCode());
        result = 31 * result + (getName() == null ? 0 : getName().hashCode());
        result = 31 * result + (getVersion() == null ? 0 : getVersion().hashCode());
        result = 31 * result + (getUnits() == null ? 0 : getUnits().hashCode());
        result = 31 * result + (getSections() == null ? 0 : getSections().hashCode());
        result = 31 * result + (getStatus() == null ? 0 : getStatus().hashCode());
        result = 31 * result + (getMetadata() == null ? 0 : getMetadata().hashCode());
        result = 31 * result + (getSource() == null ? 0 : getSource().hashCode());
        return result;
    }

    @Override
    public PlanHeader getUnits() {
        return room;
    }

    /**
     * Fills in only the values that are null and returns this for chaining; a field that is
     * already set, even an empty photo list, is kept.
     */
    public CloudProjectMobileData applyDefaults() {
        // A null photo list is replaced with whatever ListAttributeReader returns for an empty
        // attribute map.
        if (getSections() == null) {
            Map map = MapBuilder.create()
                    .build();
            ListAttributeReader reader = new ListAttributeReader();
            setPhotos(reader.readValue(List.class, map));
        }
        // A null status becomes the value that EnumAttributeReader reads from a map whose value
        // entry is PENDING_APPROVAL.
        if (getStatus() == null) {
            Map map = MapBuilder.create()
                    .put("value", "PENDING_APPROVAL")
                    .build();
            EnumAttributeReader reader = new EnumAttributeReader();
            setProjectStatus(reader.readValue(Estimate.EstimateStatus.class, map));
        }
        return this;
    }

    /**
     * Overwrites all nine fields from model, which must be non-null. Strings, status and estimator
     * are assigned directly, while room, photos and generic estimator are passed to copy
     * constructors.
     */
    public void copyFrom(MobileData model) {
        this.localUniqueId = model.getKind();
        this.localFolderId = model.getFloorplanUid();
        this.localFolderName = model.getName();
        this.localPlanUniqueId = model.getVersion();
        // A null room stays null; otherwise MutableRoom copies the plan header.
        this.room = model.getUnits() == null ? null : new MutableRoom(model.getUnits());
        this.photos = copyPhotos(model.getSections());
        this.projectStatus = model.getStatus();
        this.estimator = model.getMetadata();
        this.genericEstimator = model.getSource() == null ? null : new MutableGenericEstimator(model.getSource());
    }

    public void setEstimator(EstimatorType estimator) {
        this.estimator = estimator;
    }

    public void setGenericEstimator(GenericEstimator genericEstimator) {
        this.genericEstimator = genericEstimator;
    }

    public void setLocalFolderId(String localFolderId) {
        this.localFolderId = localFolderId;
    }

    public void setLocalFolderName(String localFolderName) {
        this.localFolderName = localFolderName;
    }

    public void setLocalPlanUniqueId(String localPlanUniqueId) {
        this.localPlanUniqueId = localPlanUniqueId;
    }

    @Override
    public String toString() {
        return "CloudProjectMobileData{" +
                "localUniqueId=" + this.localUniqueId +
                ", localFolderId=" + this.localFolderId +
                ", localFolderName=" + this.localFolderName +
                ", localPlanUniqueId=" + this.localPlanUniqueId +
                ", room=" + this.room +
                ", photos=" + this.photos +
                ", projectStatus=" + this.projectStatus +
                ", estimator=" + this.estimator +
                ", genericEstimator=" + this.genericEstimator +
                "}";
    }

    public void setLocalUniqueId(String localUniqueId) {
        this.localUniqueId = localUniqueId;
    }

    public void setPhotos(List<PhotoSource> photos) {
        this.photos = photos;
    }

    public void setProjectStatus(Estimate.EstimateStatus projectStatus) {
        this.projectStatus = projectStatus;
    }

    public void setRoom(PlanHeader room) {
        this.room = room;
    }

    /**
     * Collects the name of each required field that is null, in the order localUniqueId, photos,
     * projectStatus. It then throws SCRATCHModelNullFieldException with all of them in one
     * message, joined by a comma and space, e.g. "localUniqueId, projectStatus" when those two are
     * missing. Returns this when none is missing.
     */
    public MobileData validate() {
        final List<String> nulls = new ArrayList<String>();
        if (getKind() == null) nulls.add("localUniqueId");
        if (getSections() == null) nulls.add("photos");
        if (getStatus() == null) nulls.add("projectStatus");
        if (!nulls.isEmpty()) throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nulls, ", "));
        return this;
    }

    /* package */ CloudProjectMobileData() {
    }

    /**
     * Holds one instance that every with call changes. build runs applyDefaults and returns that
     * same instance without calling validate, so a with call made after build still changes the
     * built object.
     */
    public static class Builder {
        private final CloudProjectMobileData data;

        public Builder() {
            this.data = new CloudProjectMobileData();
        }

        /**
         * Starts from a copy of model, so later with calls never touch model itself.
         */
        public Builder(MobileData model) {
            this.data = new CloudProjectMobileData(model);
        }

        public CloudProjectMobileData build() {
            return data.applyDefaults();
        }

        public Builder withGenericEstimator(GenericEstimator genericEstimator) {
            data.setGenericEstimator(genericEstimator);
            return this;
        }

        public Builder withLocalFolderId(String localFolderId) {
            data.setLocalFolderId(localFolderId);
            return this;
        }

        public Builder withLocalFolderName(String localFolderName) {
            data.setLocalFolderName(localFolderName);
            return this;
        }

        public Builder withLocalPlanUniqueId(String localPlanUniqueId) {
            data.setLocalPlanUniqueId(localPlanUniqueId);
            return this;
        }

        public Builder withLocalUniqueId(String localUniqueId) {
            data.setLocalUniqueId(localUniqueId);
            return this;
        }

        public Builder withPhotos(List<PhotoSource> photos) {
            data.setPhotos(photos);
            return this;
        }

        public Builder withProjectStatus(Estimate.EstimateStatus projectStatus) {
            data.setProjectStatus(projectStatus);
            return this;
        }

        public Builder withRoom(PlanHeader room) {
            data.setRoom(room);
            return this;
        }
    }
}
