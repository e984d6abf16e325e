/*
 * Mutable value object for one downloadable file: a file name and a URL, both nullable. It can be
 * filled through setters or copied from any ProductDownloadFileInfo, and build() returns the same
 * instance.
 */
package app.product.download;

public class ProductDownloadFile implements ProductDownloadFileInfo {

  String fileName;

  String url;

  public ProductDownloadFile(ProductDownloadFileInfo source) {
    this();
    copyFrom(source);
  }

  public ProductDownloadFile build() {
    return this;
  }

  /**
   * Copies both strings by reference; source must be non-null.
   */
  public void copyFrom(ProductDownloadFileInfo source) {
    this.fileName = source.getFileName();
    this.url = source.getUrl();
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    // An exact class match is required, so another ProductDownloadFileInfo implementation with
    // equal fields does not count as equal.
    if (obj == null || getClass() != obj.getClass()) return false;

    ProductDownloadFileInfo that = (ProductDownloadFileInfo) obj;

    if(getFileName() != null ? !getFileName().equals(that.getFileName()) : that.getFileName() != null) return false;
    if(getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Null fields count as 0. Example: fileName null and url "a" gives 0 * 31 + 97 = 97.
    return (getFileName() != null ? getFileName().hashCode() : 0) * 31 + (getUrl() != null ? getUrl().hashCode() : 0);
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public String getFileName() {
    return fileName;
  }

  @Override
  public String toString() {
    return "ProductDownloadFile{" +
      "fileName=" + fileName +
      ", url=" + url +
      '}';
  }

  public ProductDownloadFile() {
  }
}
