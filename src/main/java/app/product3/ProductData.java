/*
 * Gives read-only access to a product's fields. ProductModel implements it, and ProductSerializer
 * maps each getter to one JSON key.
 */
package app.product3;

import app.product.model.AccessoryRecord;
import app.product.model.PlaylistInfo;
import app.product.model.ProductCertificationGroupEntry;
import app.product.model.ProductImageData;
import app.product.model.ProductVideoEntry;
import app.product.model.RelatedProductInfo;

import java.util.List;

public interface ProductData {

    String getName();

    String getType();

    List<String> getInstallation();

    List<String> getLongDescriptionBlocks();

    List<String> getFunction();

    List<ProductCertificationGroupEntry> getCertificationGroups();

    List<ProductImageData> getImages();

    List<AccessoryRecord> getProductAccessories();

    /**
     * This is a single playlist, not a list; ProductSerializer writes it under the key
     * educationalPlaylist.
     */
    PlaylistInfo getPlayList();

    /**
     * ProductSerializer stores these blocks under textBlockDescription.
     */
    List<String> getShortDescriptionBlocks();

    List<ProductTypeInfo> getProductTypes();

    List<RelatedProductInfo> getRelatedProducts();

    List<ProductVideoEntry> getEstimatorVideos();

    List<ProductVideoEntry> getEducationalVideos();

    List<ProductImageData> getSpinImages();

    List<String> getMaintenance();
}
