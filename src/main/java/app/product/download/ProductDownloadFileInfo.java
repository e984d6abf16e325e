/*
 * Read access to one downloadable file's URL and file name.
 */
package app.product.download;

public interface ProductDownloadFileInfo {

  String getUrl();

  String getFileName();
}
