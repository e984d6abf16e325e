/*
 * Mutable value holder for one choice in a dimensions step, with eight fields that back the Choice
 * getters. The copy constructor and copyFrom snapshot any Choice and duplicate both string lists,
 * so later changes to the source lists are not seen here. fillDefaults and validate act on the
 * same five fields: fillDefaults replaces those that are null, and validate throws naming any
 * still null. equals and hashCode cover all eight fields, and equals also needs the exact same
 * runtime class.
 */
package app.survey2;

import app.attribute.EmptyStringAttributeReader;
import app.attribute.ListAttributeReader;
import com.dralanor.scratch.model.SCRATCHModelNullFieldException;
import util.MapBuilder;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DimensionsChoice extends Choice {
    /**
     * The fields are package-private, so other classes in app.survey2 can read or write them
     * directly without going through the setters.
     */
    String code;
    String headline;
    String descriptionText;
    String previewImageUrl;
    String productCode;
    String productTypeCode;
    List<String> visibleSpecificationsForSelection;
    List<String> specificationsForDisplay;

    public DimensionsChoice(Choice choice) {
        // this() runs the package-private no-argument constructor first, then copyFrom fills every
        // field; a null choice throws NullPointerException at its first getter call.
        this();
        copyFrom(choice);
    }

    /**
     * Returns a new ArrayList holding the same String references in order, or null for a null
     * list, so null stays distinct from an empty list. Strings are immutable, so sharing the
     * elements is enough to separate the copy from its source.
     */
    private List<String> copyStrings(List<String> list) {
        if (list == null) {
            return null;
        }
        List<String> copies = new ArrayList<>();
        for (String s : list) {
            copies.add(s);
        }
        return copies;
    }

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
    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    @Override
    public String getProductCode() {
        return productCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Matching uses getClass, so a DimensionsChoice never equals a subclass instance or
        // another Choice implementation, even when every getter agrees.
        if (o != null && getClass() == o.getClass()) {
            Choice other = (Choice) o;
            // Each field check counts two nulls as equal and a null against a non-null as
            // different; the first mismatch returns false.
            if (getCode() != null ? !getCode().equals(other.getCode()) : other.getCode() != null) {
                return false;
            }
            if (getHeadline() != null ? !getHeadline().equals(other.getHeadline()) : other.getHeadline() != null) {
                return false;
            }
            if (getDescriptionText() != null ? !getDescriptionText().equals(other.getDescriptionText()) : other.getDescriptionText() != null) {
                return false;
            }
            if (getPreviewImageUrl() != null ? !getPreviewImageUrl().equals(other.getPreviewImageUrl()) : other.getPreviewImageUrl() != null) {
                return false;
            }
            if (getProductCode() != null ? !getProductCode().equals(other.getProductCode()) : other.getProductCode() != null) {
                return false;
            }
            if (getProductTypeCode() != null ? !getProductTypeCode().equals(other.getProductTypeCode()) : other.getProductTypeCode() != null) {
                return false;
            }
            if (getVisibleSpecificationsForSelection() != null
                    ? !getVisibleSpecificationsForSelection().equals(other.getVisibleSpecificationsForSelection())
                    : other.getVisibleSpecificationsForSelection() != null) {
                return false;
            }
            if (getSpecificationsForDisplay() != null
                    ? !getSpecificationsForDisplay().equals(other.getSpecificationsForDisplay())
                    : other.getSpecificationsForDisplay() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public String getProductTypeCode() {
        return productTypeCode;
    }

    @Override
    public List<String> getSpecificationsForDisplay() {
        return specificationsForDisplay;
    }

    @Override
    public List<String> getVisibleSpecificationsForSelection() {
        return visibleSpecificationsForSelection;
    }

    @Override
    public int hashCode() {
        // Folds the eight field hashes from left to right, multiplying the running total by 31
        // before adding each next one and using 0 for a null field. Example: if only code is set,
        // with hash h, the result is h times 31 to the seventh power, with int overflow wrapping.
        return (((((((getCode() != null ? getCode().hashCode() : 0) * 31 + (getHeadline() != null ? getHeadline().hashCode() : 0)) * 31
                + (getDescriptionText() != null ? getDescriptionText().hashCode() : 0)) * 31 + (getPreviewImageUrl() != null ? getPreviewImageUrl().hashCode() : 0)) * 31
                + (getProductCode() != null ? getProductCode().hashCode() : 0)) * 31 + (getProductTypeCode() != null ? getProductTypeCode().hashCode() : 0)) * 31
                + (getVisibleSpecificationsForSelection() != null ? getVisibleSpecificationsForSelection().hashCode() : 0)) * 31
                + (getSpecificationsForDisplay() != null ? getSpecificationsForDisplay().hashCode() : 0);
    }

    // Replaces missing required values with their defaults.
    public DimensionsChoice fillDefaults() {
        // Only null fields are replaced; descriptionText, productCode and productTypeCode stay as
        // they are even when null. Each default is read from a map built with no entries, so the
        // value comes entirely from the reader's own fallback.
        if (getCode() == null) {
            Map map = MapBuilder.builder().build();
            setCode(new EmptyStringAttributeReader().read(String.class, map));
        }
        if (getHeadline() == null) {
            Map map = MapBuilder.builder().build();
            setHeadline(new EmptyStringAttributeReader().read(String.class, map));
        }
        if (getPreviewImageUrl() == null) {
            Map map = MapBuilder.builder().build();
            setPreviewImageUrl(new EmptyStringAttributeReader().read(String.class, map));
        }
        if (getVisibleSpecificationsForSelection() == null) {
            Map map = MapBuilder.builder().build();
            setVisibleSpecificationsForSelection(new ListAttributeReader().read(List.class, map));
        }
        if (getSpecificationsForDisplay() == null) {
            Map map = MapBuilder.builder().build();
            setSpecificationsForDisplay(new ListAttributeReader().read(List.class, map));
        }
        // Returns this so calls can be chained, for example fillDefaults().validate().
        return this;
    }

    /**
     * Overwrites all eight fields. Strings are taken as they are and both lists are duplicated
     * through copyStrings, while a list passed to a setter later is stored without copying.
     */
    public void copyFrom(Choice choice) {
        code = choice.getCode();
        headline = choice.getHeadline();
        descriptionText = choice.getDescriptionText();
        previewImageUrl = choice.getPreviewImageUrl();
        productCode = choice.getProductCode();
        productTypeCode = choice.getProductTypeCode();
        visibleSpecificationsForSelection = copyStrings(choice.getVisibleSpecificationsForSelection());
        specificationsForDisplay = copyStrings(choice.getSpecificationsForDisplay());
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

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductTypeCode(String productTypeCode) {
        this.productTypeCode = productTypeCode;
    }

    public void setSpecificationsForDisplay(List<String> specificationsForDisplay) {
        this.specificationsForDisplay = specificationsForDisplay;
    }

    public void setVisibleSpecificationsForSelection(List<String> visibleSpecificationsForSelection) {
        this.visibleSpecificationsForSelection = visibleSpecificationsForSelection;
    }

    // Throws when a required field is missing.
    public Choice validate() {
        // Collects the names of the five checked fields that are null, in check order, so a single
        // exception reports all of them at once.
        List list = new ArrayList<>();
        if (getCode() == null) {
            list.add("code");
        }
        if (getHeadline() == null) {
            list.add("headline");
        }
        if (getPreviewImageUrl() == null) {
            list.add("previewImageUrl");
        }
        if (getVisibleSpecificationsForSelection() == null) {
            list.add("visibleSpecificationsForSelection");
        }
        if (getSpecificationsForDisplay() == null) {
            list.add("specificationsForDisplay");
        }
        if (!list.isEmpty()) {
            // Example: with code and specificationsForDisplay null, the list is code then
            // specificationsForDisplay, and the message is the prefix followed by those names
            // joined by UrlUtils.join with a comma separator.
            throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(list, ", "));
        }
        // The return type is Choice, so a chained call loses the DimensionsChoice setters unless
        // the result is cast.
        return this;
    }

    @Override
    public String toString() {
        // Prints the label Choice rather than the class name, and a null field prints as null.
        return "Choice{code=" + code + ", headline=" + headline + ", descriptionText=" + descriptionText + ", previewImageUrl=" + previewImageUrl
                + ", productCode=" + productCode + ", productTypeCode=" + productTypeCode + ", visibleSpecificationsForSelection=" + visibleSpecificationsForSelection
                + ", specificationsForDisplay=" + specificationsForDisplay + "}";
    }

    /**
     * Package-private, so code outside app.survey2 can create instances only through the copy
     * constructor.
     */
    DimensionsChoice() {}
}
