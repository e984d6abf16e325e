/*
 * Mutable holder for one ProductDownloads value, with value-based equality, hash and text form.
 * The copy constructor deep-copies the source's downloads into a new ProductDownloadsData, while
 * setDownloads stores the given object as is.
 */
package app.product.download;

public class ProductDownloadData implements ProductDownloadSource {

  ProductDownloads downloads;

  public ProductDownloadData(ProductDownloadSource source) {
    this();
    copyFrom(source);
  }

  @Override
  public ProductDownloads getDownloads() {
    return downloads;
  }

  public ProductDownloadData build() {
    return this;
  }

  public void copyFrom(ProductDownloadSource source) {
    // A null downloads value stays null and does not become an empty copy; source itself must be
    // non-null.
    this.downloads = source.getDownloads() == null ? null : new ProductDownloadsData(source.getDownloads());
  }

  public void setDownloads(ProductDownloads downloads) {
    this.downloads = downloads;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    // The getClass comparison means an instance of a subclass never equals this class, even with
    // the same downloads.
    if (obj == null || getClass() != obj.getClass()) return false;

    ProductDownloadSource that = (ProductDownloadSource) obj;

    if(getDownloads() != null ? !getDownloads().equals(that.getDownloads()) : that.getDownloads() != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return getDownloads() != null ? getDownloads().hashCode() : 0;
  }

  @Override
  public String toString() {
    return "ProductDownload{" +
      "downloads=" + downloads +
      '}';
  }

  public ProductDownloadData() {
  }
}
