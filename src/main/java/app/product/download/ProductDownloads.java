/*
 * Five categories of downloadable files for a product, each exposed as a list of
 * ProductDownloadFileInfo.
 */
package app.product.download;

import java.util.List;

public interface ProductDownloads {
    List<ProductDownloadFileInfo> getDatasheets();

    List<ProductDownloadFileInfo> getBrochures();

    List<ProductDownloadFileInfo> getWarranties();

    List<ProductDownloadFileInfo> getHandbooks();

    List<ProductDownloadFileInfo> getArticles();
}
