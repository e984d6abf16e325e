/*
 * Holds the full variant payload as six mutable fields with plain setters and no builder;
 * ProductVariantsConverter.fromMap fills one through the no-argument constructor and the setters.
 * copyFrom makes a deep copy of the nested parts. The facets go into a new MutableFacets, and each
 * of the three lists is rebuilt element by element into MutablePdfLink, MutableTooltipText and
 * MutableVariant objects, while the text and result size are shared. equals and hashCode use all
 * six fields in one fixed order.
 */
package app.product.configurator;

import java.util.ArrayList;
import java.util.List;

public class MutableProductVariants extends ProductVariants {

    /**
     * Copies from other via copyFrom; other must not be null.
     */
    public MutableProductVariants(ProductVariants other) {
        this();
        copyFrom(other);
    }

    /**
     * Like the two helpers below, turns a null list into null, keeps null elements in place and
     * wraps every other element in a new mutable copy inside a fresh ArrayList, so the result can
     * be modified without touching the source.
     */
    private List<PdfLink> copyPdfLinks(List<PdfLink> from) {
        if (from == null) return null;
        List<PdfLink> to = new ArrayList<>();
        for (PdfLink e : from) {
            to.add(e == null ? null : new MutablePdfLink(e));
        }
        return to;
    }

    private List<TooltipText> copyTooltipTexts(List<TooltipText> from) {
        if (from == null) return null;
        List<TooltipText> to = new ArrayList<>();
        for (TooltipText e : from) {
            to.add(e == null ? null : new MutableTooltipText(e));
        }
        return to;
    }

    /**
     * Each non-null group is passed to new MutableVariant, whatever its own class.
     */
    private List<VariantGroup> copyVariantItems(List<VariantGroup> from) {
        if (from == null) return null;
        List<VariantGroup> to = new ArrayList<>();
        for (VariantGroup e : from) {
            to.add(e == null ? null : new MutableVariant(e));
        }
        return to;
    }

    public void setTooltipTexts(final List<TooltipText> tooltipTexts) {
        this.tooltipTexts = tooltipTexts;
    }

    public void setVariantItems(final List<VariantGroup> variantItems) {
        this.variantItems = variantItems;
    }

    @Override
    public String getEssentialItemText() {
        return essentialItemText;
    }

    @Override
    public Facets getFacets() {
        return facets;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison: an instance of another ProductVariants subclass never counts as
        // equal.
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        final ProductVariants that = (ProductVariants) o;
        if (getEssentialItemText() != null ? !getEssentialItemText().equals(that.getEssentialItemText()) : (that.getEssentialItemText() != null))
            return false;
        if (getFacets() != null ? !getFacets().equals(that.getFacets()) : (that.getFacets() != null))
            return false;
        if (getPdfLinks() != null ? !getPdfLinks().equals(that.getPdfLinks()) : (that.getPdfLinks() != null))
            return false;
        if (getResultSize() != null ? !getResultSize().equals(that.getResultSize()) : (that.getResultSize() != null))
            return false;
        // The lists compare element by element in order, so each element class's own equals
        // decides the result.
        if (getTooltipTexts() != null ? !getTooltipTexts().equals(that.getTooltipTexts()) : (that.getTooltipTexts() != null))
            return false;
        if (getVariantItems() != null ? !getVariantItems().equals(that.getVariantItems()) : (that.getVariantItems() != null))
            return false;
        return true;
    }

    @Override
    public List<PdfLink> getPdfLinks() {
        return pdfLinks;
    }

    @Override
    public Integer getResultSize() {
        return resultSize;
    }

    @Override
    public int hashCode() {
        // Folds the six field hashes in equals order, multiplying the running value by 31 before
        // each addition and using 0 for null; overflow wraps around.
        int result = (getEssentialItemText() != null ? getEssentialItemText().hashCode() : 0);
        result = (31 * result) + (getFacets() != null ? getFacets().hashCode() : 0);
        result = (31 * result) + (getPdfLinks() != null ? getPdfLinks().hashCode() : 0);
        result = (31 * result) + (getResultSize() != null ? getResultSize().hashCode() : 0);
        result = (31 * result) + (getTooltipTexts() != null ? getTooltipTexts().hashCode() : 0);
        result = (31 * result) + (getVariantItems() != null ? getVariantItems().hashCode() : 0);
        return result;
    }

    @Override
    public List<TooltipText> getTooltipTexts() {
        return tooltipTexts;
    }

    @Override
    public List<VariantGroup> getVariantItems() {
        return variantItems;
    }

    public MutableProductVariants self() {
        return this;
    }

    public void copyFrom(final ProductVariants other) {
        this.essentialItemText = other.getEssentialItemText();
        // A null facets value is kept as null rather than passed to the MutableFacets constructor.
        this.facets = other.getFacets() == null ? null : new MutableFacets(other.getFacets());
        this.pdfLinks = copyPdfLinks(other.getPdfLinks());
        this.resultSize = other.getResultSize();
        this.tooltipTexts = copyTooltipTexts(other.getTooltipTexts());
        this.variantItems = copyVariantItems(other.getVariantItems());
    }

    public void setEssentialItemText(final String essentialItemText) {
        this.essentialItemText = essentialItemText;
    }

    /**
     * Stores the reference as given, without a copy; the list setters in this class do the same.
     */
    public void setFacets(final Facets facets) {
        this.facets = facets;
    }

    public void setPdfLinks(final List<PdfLink> pdfLinks) {
        this.pdfLinks = pdfLinks;
    }

    public void setResultSize(final Integer resultSize) {
        this.resultSize = resultSize;
    }

    @Override
    public String toString() {
        return "ProductVariants{" +
                "essentialItemText=" + this.essentialItemText +
                ", facets=" + this.facets +
                ", pdfLinks=" + this.pdfLinks +
                ", resultSize=" + this.resultSize +
                ", tooltipTexts=" + this.tooltipTexts +
                ", variantItems=" + this.variantItems +
                '}';
    }

    /**
     * Leaves every field null until set.
     */
    public MutableProductVariants() {
    }

    String essentialItemText;
    Facets facets;
    List<PdfLink> pdfLinks;
    Integer resultSize;
    List<TooltipText> tooltipTexts;
    List<VariantGroup> variantItems;
}
