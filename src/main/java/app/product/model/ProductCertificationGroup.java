/*
 * Mutable group of certifications under a header. It is filled by Lombok setters, by a deep copy
 * from another ProductCertificationGroupEntry, or by ProductCertificationGroupConverter followed
 * by applyDefaults. The copy constructor wraps each certification in a new ProductCertification,
 * so a copy shares no entry objects with its source. Equality and hashing compare the header and
 * the certifications list.
 */
package app.product.model;

import app.attribute.ListAttributeReader;

import util.MapBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@NoArgsConstructor
public class ProductCertificationGroup implements ProductCertificationGroupEntry {

    String header;
    List<ProductCertificationEntry> certifications;

    public ProductCertificationGroup(ProductCertificationGroupEntry from) {
        this();
        copyFrom(from);
    }

    /**
     * Null stays null and null items stay null. The result is a new mutable ArrayList in source
     * order, so an unmodifiable input list becomes modifiable in the copy.
     */
    private List<ProductCertificationEntry> copyCertifications(List<ProductCertificationEntry> inputList) {
        if(inputList == null) {
            return null;
        }

        List<ProductCertificationEntry> result = new ArrayList<>();
        for(ProductCertificationEntry inputItem : inputList) {
            result.add(inputItem == null ? null : new ProductCertification(inputItem));
        }

        return result;
    }

    @Override
    public List<ProductCertificationEntry> getCertifications() {
        return certifications;
    }

    @Override
    public String getHeader() {
        return header;
    }

    // Fills in certifications when none were set.
    public ProductCertificationGroup applyDefaults() {
        // Only a null list is replaced, with whatever ListAttributeReader reads as a List from an
        // empty map. An existing list, even an empty one, is kept. Returns this for chaining.
        if(getCertifications() == null) {
            Map listMap = MapBuilder.create().build();
            setCertifications(new ListAttributeReader().readValue(List.class, listMap));
        }

        return this;
    }


    public void copyFrom(ProductCertificationGroupEntry from) {
        header = from.getHeader();
        certifications = copyCertifications(from.getCertifications());
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        ProductCertificationGroupEntry that = (ProductCertificationGroupEntry) o;
        if(getHeader() != null ? !getHeader().equals(that.getHeader()) : that.getHeader() != null)
            return false;
        // Relies on List.equals, which compares elements in order, so the same certifications in a
        // different order are unequal.
        if(getCertifications() != null ? !getCertifications().equals(that.getCertifications()) : that.getCertifications() != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = getHeader() != null ? getHeader().hashCode() : 0;
        // The header hash times 31 plus the list's hash, with nulls counting 0.
        result = 31 * result + (getCertifications() != null ? getCertifications().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ProductCertificationGroup{header=" + header + ", certifications=" + certifications + "}";
    }
}
