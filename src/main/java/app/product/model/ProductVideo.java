/*
 * Video reference holding a single ID. It has a hand-written setter, a copy constructor from any
 * ProductVideoEntry, and equality, hashing and toString based on that ID alone.
 */
package app.product.model;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class ProductVideo implements ProductVideoEntry {

    String videoId;

    public ProductVideo(ProductVideoEntry from) {
        this();
        copyFrom(from);
    }

    @Override
    public String getVideoId() {
        return videoId;
    }

    /**
     * Returns this same instance.
     */
    public ProductVideo self() {
        return this;
    }

    public void copyFrom(ProductVideoEntry from) {
        videoId = from.getVideoId();
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        // Requires an exact class match, so other ProductVideoEntry implementations with the same
        // ID are unequal.
        if(o == null || getClass() != o.getClass()) return false;
        ProductVideoEntry that = (ProductVideoEntry) o;
        if(getVideoId() != null ? !getVideoId().equals(that.getVideoId()) : that.getVideoId() != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Equals the ID's String hash, or 0 when the ID is null.
        return getVideoId() != null ? getVideoId().hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ProductVideo{videoId=" + videoId + "}";
    }
}
