/*
 * Mutable accessory record with five string fields, filled by Lombok-generated setters or copied
 * from any other AccessoryRecord. Its getters override the AccessoryRecord ones. Equals, hashCode
 * and toString all work from those five values, so two instances parsed from identical JSON
 * compare equal. ProductAccessoryConverter creates it when parsing.
 */
package app.product.model;

import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@NoArgsConstructor
public class ProductAccessory extends AccessoryRecord {

    String imageUrl;
    String link;
    String name;
    String baseProductCode;
    String productTypeCode;

    /**
     * Copies all five values from another record; the strings are shared references.
     */
    public ProductAccessory(AccessoryRecord from) {
        this();
        copyFrom(from);
    }

    @Override
    public String getBaseProductCode() {
        return baseProductCode;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getLink() {
        return link;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getProductTypeCode() {
        return productTypeCode;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        // Requires the exact same runtime class, so a different AccessoryRecord subclass with
        // identical values is never equal.
        if(o == null || getClass() != o.getClass()) return false;
        AccessoryRecord that = (AccessoryRecord) o;
        if(getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null)
            return false;
        if(getLink() != null ? !getLink().equals(that.getLink()) : that.getLink() != null)
            return false;
        if(getName() != null ? !getName().equals(that.getName()) : that.getName() != null)
            return false;
        if(getBaseProductCode() != null ? !getBaseProductCode().equals(that.getBaseProductCode()) : that.getBaseProductCode() != null)
            return false;
        if(getProductTypeCode() != null ? !getProductTypeCode().equals(that.getProductTypeCode()) : that.getProductTypeCode() != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the five fields in equals order with multiplier 31, with nulls counting 0. With
        // only name "a" set, the steps give 0, 0, 97, 31*97=3007, then 31*3007=93217.
        int result = getImageUrl() != null ? getImageUrl().hashCode() : 0;
        result = 31 * result + (getLink() != null ? getLink().hashCode() : 0);
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getBaseProductCode() != null ? getBaseProductCode().hashCode() : 0);
        result = 31 * result + (getProductTypeCode() != null ? getProductTypeCode().hashCode() : 0);
        return result;
    }

    /**
     * Returns this same instance rather than a new object.
     */
    public ProductAccessory copy() {
        return this;
    }

    public void copyFrom(AccessoryRecord from) {
        imageUrl = from.getImageUrl();
        link = from.getLink();
        name = from.getName();
        baseProductCode = from.getBaseProductCode();
        productTypeCode = from.getProductTypeCode();
    }

    @Override
    public String toString() {
        return "ProductAccessory{imageUrl=" + imageUrl + ", link=" + link + ", name=" + name + ", baseProductCode=" + baseProductCode
                + ", productTypeCode=" + productTypeCode + "}";
    }
}
