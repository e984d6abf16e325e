/*
 * Mutable holder for a product's five download lists, with value-based equality, hash and text
 * form. The setters keep the given list objects, while copyFrom deep-copies each list into a new
 * ArrayList of new ProductDownloadFile entries. Null lists are kept as null through copying,
 * equality and hashing.
 */
package app.product.download;

import java.util.ArrayList;
import java.util.List;

public class ProductDownloadsData implements ProductDownloads {
    List<ProductDownloadFileInfo> datasheets;

    List<ProductDownloadFileInfo> brochures;

    List<ProductDownloadFileInfo> warranties;

    List<ProductDownloadFileInfo> handbooks;

    List<ProductDownloadFileInfo> articles;

    public ProductDownloadsData(ProductDownloads source) {
        this();
        copyFrom(source);
    }

    /**
     * Deep copy: a null list stays null, null entries stay null, and every other entry becomes a
     * new ProductDownloadFile, so later setter changes on the source's file objects do not reach
     * this copy. The result is a mutable ArrayList even when the source list was unmodifiable.
     */
    private List<ProductDownloadFileInfo> copyFiles(List<ProductDownloadFileInfo> files) {
        if (files == null) return null;

        List<ProductDownloadFileInfo> copy = new ArrayList<>();
        for (ProductDownloadFileInfo o : files) {
            copy.add(o == null ? null : new ProductDownloadFile(o));
        }
        return copy;
    }

    @Override
    public List<ProductDownloadFileInfo> getDatasheets() {
        return datasheets;
    }

    @Override
    public List<ProductDownloadFileInfo> getBrochures() {
        return brochures;
    }

    @Override
    public List<ProductDownloadFileInfo> getWarranties() {
        return warranties;
    }

    @Override
    public List<ProductDownloadFileInfo> getHandbooks() {
        return handbooks;
    }

    @Override
    public List<ProductDownloadFileInfo> getArticles() {
        return articles;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Needs an exact class match, then compares the five lists through List.equals with null
        // treated as equal only to null. Copied entries are ProductDownloadFile, whose equals also
        // demands the exact class.
        if (obj == null || getClass() != obj.getClass()) return false;

        ProductDownloads that = (ProductDownloads) obj;

        if(getArticles() != null ? !getArticles().equals(that.getArticles()) : that.getArticles() != null) return false;
        if(getBrochures() != null ? !getBrochures().equals(that.getBrochures()) : that.getBrochures() != null) return false;
        if(getDatasheets() != null ? !getDatasheets().equals(that.getDatasheets()) : that.getDatasheets() != null) return false;
        if(getHandbooks() != null ? !getHandbooks().equals(that.getHandbooks()) : that.getHandbooks() != null) return false;
        if(getWarranties() != null ? !getWarranties().equals(that.getWarranties()) : that.getWarranties() != null) return false;

        return true;
    }

    public ProductDownloadsData build() {
        return this;
    }

    public void copyFrom(ProductDownloads source) {
        // source must be non-null; each category is copied on its own.
        this.articles = copyFiles(source.getArticles());
        this.brochures = copyFiles(source.getBrochures());
        this.datasheets = copyFiles(source.getDatasheets());
        this.handbooks = copyFiles(source.getHandbooks());
        this.warranties = copyFiles(source.getWarranties());
    }

    @Override
    public int hashCode() {
        // Combines the list hashes in the order articles, brochures, datasheets, handbooks,
        // warranties, counting null as 0 and wrapping on int overflow. Example: only articles set
        // with hash 2 gives 2 * 31^4 = 1847042; only warranties with hash 2 gives 2.
        return ((((getArticles() != null ? getArticles().hashCode() : 0) * 31 +
          (getBrochures() != null ? getBrochures().hashCode() : 0)) * 31 +
          (getDatasheets() != null ? getDatasheets().hashCode() : 0)) * 31 +
          (getHandbooks() != null ? getHandbooks().hashCode() : 0)) * 31 +
          (getWarranties() != null ? getWarranties().hashCode() : 0);
    }

    /**
     * Setters store the list object itself without copying, so later changes to a modifiable list
     * show through this holder.
     */
    public void setArticles(List<ProductDownloadFileInfo> articles) {
        this.articles = articles;
    }

    public void setBrochures(List<ProductDownloadFileInfo> brochures) {
        this.brochures = brochures;
    }

    public void setDatasheets(List<ProductDownloadFileInfo> datasheets) {
        this.datasheets = datasheets;
    }

    public void setHandbooks(List<ProductDownloadFileInfo> handbooks) {
        this.handbooks = handbooks;
    }

    public void setWarranties(List<ProductDownloadFileInfo> warranties) {
        this.warranties = warranties;
    }

    @Override
    public String toString() {
        return "ProductDownloads{" +
          "articles=" + articles +
          ", brochures=" + brochures +
          ", datasheets=" + datasheets +
          ", handbooks=" + handbooks +
          ", warranties=" + warranties +
          '}';
    }

    public ProductDownloadsData() {
    }
}
