/*
 * Mutable CloudConfiguratorModel with five string fields: code, description text, headline,
 * next-step text and preview image URL. fillDefaults replaces each null field with what
 * EmptyStringAttributeReader gives for an empty map. validate then throws if any field is still
 * null and names all such fields at once; the converter calls these two methods in that order
 * after parsing. The builder sets only the code directly and runs fillDefaults on build, while
 * copyFrom and the copy constructor take all five fields from any model.
 */
package app.cloud;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import app.attribute.EmptyStringAttributeReader;
import util.MapBuilder;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CloudConfigurator extends CloudConfiguratorModel {
    String code;
    String descriptionText;
    String headline;
    String nextStepText;
    String previewImageUrl;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getDescriptionText() {
        return descriptionText;
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getNextStepText() {
        return nextStepText;
    }

    @Override
    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Requires the exact same class, even though the cast is to the base model type, so
        // another model subclass with equal values is not equal.
        if (other == null || getClass() != other.getClass()) return false;
        CloudConfiguratorModel that = (CloudConfiguratorModel) other;
        if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) return false;
        if (getDescriptionText() != null ? !getDescriptionText().equals(that.getDescriptionText()) : that.getDescriptionText() != null) return false;
        if (getHeadline() != null ? !getHeadline().equals(that.getHeadline()) : that.getHeadline() != null) return false;
        if (getNextStepText() != null ? !getNextStepText().equals(that.getNextStepText()) : that.getNextStepText() != null) return false;
        if (getPreviewImageUrl() != null ? !getPreviewImageUrl().equals(that.getPreviewImageUrl()) : that.getPreviewImageUrl() != null) return false;
        return true;
    }

    // Replaces missing text fields with default values.
    public CloudConfigurator fillDefaults() {
        // Each null field gets its own fresh empty map and reader; fields already set, even to an
        // empty string, are left unchanged.
        if (getCode() == null) {
            Map<String, Object> map = MapBuilder.instance().newMap();
            setCode(new EmptyStringAttributeReader().readValue(String.class, map));
        }
        if (getDescriptionText() == null) {
            Map<String, Object> map = MapBuilder.instance().newMap();
            setDescriptionText(new EmptyStringAttributeReader().readValue(String.class, map));
        }
        if (getHeadline() == null) {
            Map<String, Object> map = MapBuilder.instance().newMap();
            setHeadline(new EmptyStringAttributeReader().readValue(String.class, map));
        }
        if (getNextStepText() == null) {
            Map<String, Object> map = MapBuilder.instance().newMap();
            setNextStepText(new EmptyStringAttributeReader().readValue(String.class, map));
        }
        if (getPreviewImageUrl() == null) {
            Map<String, Object> map = MapBuilder.instance().newMap();
            setPreviewImageUrl(new EmptyStringAttributeReader().readValue(String.class, map));
        }
        return this;
    }

    @Override
    public int hashCode() {
        // Combines the five fields with the multiplier 31, in the same order equals checks them; a
        // null field adds 0, so all-null fields give 0.
        int result = getCode() != null ? getCode().hashCode() : 0;
        result = 31 * result + (getDescriptionText() != null ? getDescriptionText().hashCode() : 0);
        result = 31 * result + (getHeadline() != null ? getHeadline().hashCode() : 0);
        result = 31 * result + (getNextStepText() != null ? getNextStepText().hashCode() : 0);
        result = 31 * result + (getPreviewImageUrl() != null ? getPreviewImageUrl().hashCode() : 0);
        return result;
    }

    /**
     * Copies the five string references through the source's getters; source must be non-null, and
     * no defaults or validation run.
     */
    public void copyFrom(CloudConfiguratorModel source) {
        code = source.getCode();
        descriptionText = source.getDescriptionText();
        headline = source.getHeadline();
        nextStepText = source.getNextStepText();
        previewImageUrl = source.getPreviewImageUrl();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setNextStepText(String nextStepText) {
        this.nextStepText = nextStepText;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    /**
     * Checks all five fields before throwing, so the message lists every null field, not just the
     * first one found.
     */
    public CloudConfiguratorModel validate() {
        List<String> nullFields = new ArrayList<String>();
        if (getCode() == null) {
            nullFields.add("code");
        }
        if (getDescriptionText() == null) {
            nullFields.add("descriptionText");
        }
        if (getHeadline() == null) {
            nullFields.add("headline");
        }
        if (getNextStepText() == null) {
            nullFields.add("nextStepText");
        }
        if (getPreviewImageUrl() == null) {
            nullFields.add("previewImageUrl");
        }
        if (!nullFields.isEmpty()) {
            throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullFields, ", "));
        }
        return this;
    }

    @Override
    public String toString() {
        return "CloudConfigurator{" +
                "code=" + code +
                ", descriptionText=" + descriptionText +
                ", headline=" + headline +
                ", nextStepText=" + nextStepText +
                ", previewImageUrl=" + previewImageUrl+"}";
    }

    /**
     * Package-private; the builder and CloudConfiguratorConverter create instances through it from
     * inside the package.
     */
    CloudConfigurator(){}

    public CloudConfigurator(CloudConfiguratorModel source) {
        this();
        copyFrom(source);
    }

    public static class CloudConfiguratorBuilder {
        private final CloudConfigurator data;

        public CloudConfiguratorBuilder() {
            data = new CloudConfigurator();
        }

        public CloudConfigurator build() {
            // Returns the builder's own instance after filling defaults, so calling build twice
            // returns the same object.
            return data.fillDefaults();
        }

        /**
         * Code is the only field with a builder setter; the other fields come either from a source
         * model, through the copying constructor, or from fillDefaults.
         */
        public CloudConfiguratorBuilder withCode(String code) {
            data.setCode(code);
            return this;
        }

        public CloudConfiguratorBuilder(CloudConfiguratorModel source) {
            // Starts from a copy of the source's five fields, so later with-calls do not touch the
            // source.
            data = new CloudConfigurator(source);
        }
    }

    public static CloudConfiguratorBuilder builder() {
        return new CloudConfiguratorBuilder();
    }
}
