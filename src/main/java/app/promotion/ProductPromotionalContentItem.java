/*
 * Mutable product promotion with a code, a subtitle map and a content type, built on
 * BasePromotionalContentItem. Copying duplicates the subtitle map one level deep, while the
 * setters keep the caller's references. equals and hashCode use the same three fields.
 */
package app.promotion;

import app.contenttypes.ContentType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ProductPromotionalContentItem extends BasePromotionalContentItem {
    String code;
    Map<String, String> subtitle;
    /**
     * Backs the override of the base class's PRODUCT default, so getType returns null until a type
     * is set.
     */
    ContentType type;

    public ProductPromotionalContentItem() {
    }

    public ProductPromotionalContentItem(BasePromotionalContentItem copy) {
        this();
        copyFrom(copy);
    }

    /**
     * Null stays null; otherwise the keys and values go into a new HashMap that is detached from
     * the source map.
     */
    private Map<String, String> copyMap(Map<String, String> source) {
        if (source == null) {
            return null;
        }

        Map<String, String> result = new HashMap<String, String>();

        Iterator<Map.Entry<String, String>> iter = source.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            result.put(entry.getKey(), entry.getValue());
        }

        return result;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public ContentType getType() {
        return type;
    }

    @Override
    public Map<String, String> getSubtitle() {
        return subtitle;
    }

    public ProductPromotionalContentItem self() {
        return this;
    }

    /**
     * Accepts any BasePromotionalContentItem, so copying from another subclass takes that
     * subclass's getType result, including the base PRODUCT default.
     */
    public void copyFrom(BasePromotionalContentItem source) {
        this.code = source.getCode();
        this.subtitle = copyMap(source.getSubtitle());
        this.type = source.getType();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Exact class check: an instance of any other BasePromotionalContentItem subclass never
        // compares equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        BasePromotionalContentItem that = (BasePromotionalContentItem) obj;

        if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) {
            return false;
        }
        if (getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null) {
            return false;
        }
        if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
            return false;
        }

        return true;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public void setSubtitle(Map<String, String> values) {
        this.subtitle = values;
    }

    @Override
    public int hashCode() {
        // A 31-based fold with null counted as 0: code hash c with null subtitle and type gives
        // 961 times c, and all three null gives 0.
        int result = getCode() != null ? getCode().hashCode() : 0;
        result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        return result;
    }

    public void setType(ContentType value) {
        this.type = value;
    }

    @Override
    public String toString() {
        return "ProductPromotionalContentItem{" +
            "code=" + code +
            ", subtitle=" + subtitle +
            ", type=" + type +
            '}';
    }
}
