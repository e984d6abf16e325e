/*
 * Anything that can supply a product's grouped downloads.
 */
package app.product.download;

public interface ProductDownloadSource {

  ProductDownloads getDownloads();
}
