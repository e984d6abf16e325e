/*
 * Holds a product's fields in a mutable object that serves both as the result of reading JSON and
 * as a copy of any other ProductData. ProductSerializer fills it through the setters and then
 * calls build, which returns the same instance. The copy constructor instead runs copyFrom, which
 * gives each list a new container and rebuilds each element through its copy constructor. equals
 * and hashCode cover all sixteen fields, so two models match only when every field matches.
 */
package app.product3;

import app.product.model.AccessoryRecord;
import app.product.model.PlaylistInfo;
import app.product.model.ProductAccessory;
import app.product.model.ProductCertificationGroup;
import app.product.model.ProductCertificationGroupEntry;
import app.product.model.ProductImage;
import app.product.model.ProductImageData;
import app.product.model.ProductVideo;
import app.product.model.ProductVideoEntry;
import app.product.model.ProductVideoPlaylist;
import app.product.model.RelatedProduct;
import app.product.model.RelatedProductInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductModel implements ProductData {

    /**
     * The fields are package-private, so same-package code can read and set them directly. All
     * start as null through the no-argument constructor, and any of them may stay null.
     */
    String name;
    List<ProductImageData> images;
    String type;
    List<String> shortDescriptionBlocks;
    List<String> longDescriptionBlocks;
    List<ProductVideoEntry> educationalVideos;
    List<ProductVideoEntry> estimatorVideos;
    PlaylistInfo playList;
    List<AccessoryRecord> productAccessories;
    List<RelatedProductInfo> relatedProducts;
    List<ProductTypeInfo> productTypes;
    List<String> function;
    List<String> installation;
    List<String> maintenance;
    List<ProductCertificationGroupEntry> certificationGroups;
    List<ProductImageData> spinImages;

    /**
     * Copies the source into a new model. A null source throws NullPointerException in copyFrom at
     * the first getter call.
     */
    public ProductModel(ProductData product) {
        this();
        copyFrom(product);
    }

    /**
     * Returns null for a null list, so a missing value stays missing in the copy. Otherwise it
     * returns a new ArrayList in the same order, keeping null elements as null and wrapping the
     * rest in new ProductType objects.
     */
    private List<ProductTypeInfo> copyProductTypes(List<ProductTypeInfo> thisProductTypes) {
        if (thisProductTypes == null) return null;
        List<ProductTypeInfo> result = new ArrayList<>();
        for (ProductTypeInfo item : thisProductTypes)
            result.add(item == null ? null : new ProductType(item));
        return result;
    }

    /**
     * Follows the same pattern for videos: a null list stays null, null items stay null, and other
     * items are rebuilt as ProductVideo, whatever implementation the source used.
     */
    private List<ProductVideoEntry> copyVideos(List<ProductVideoEntry> videos) {
        if (videos == null) return null;
        List<ProductVideoEntry> result = new ArrayList<>();
        for (ProductVideoEntry item : videos)
            result.add(item == null ? null : new ProductVideo(item));
        return result;
    }

    /**
     * Certification groups get the same null-preserving copy, with each non-null item rebuilt
     * through the ProductCertificationGroup constructor.
     */
    private List<ProductCertificationGroupEntry> copyCertificationGroups(List<ProductCertificationGroupEntry> certs) {
        if (certs == null) return null;
        List<ProductCertificationGroupEntry> result = new ArrayList<>();
        for (ProductCertificationGroupEntry item : certs)
            result.add(item == null ? null : new ProductCertificationGroup(item));
        return result;
    }

    /**
     * Used for both images and spinImages; each non-null entry becomes a new ProductImage.
     */
    private List<ProductImageData> copyImages(List<ProductImageData> images) {
        if (images == null) return null;
        List<ProductImageData> result = new ArrayList<>();
        for (ProductImageData item : images)
            result.add(item == null ? null : new ProductImage(item));
        return result;
    }

    /**
     * Related products are rebuilt as RelatedProduct instances, keeping a null list and null items
     * as they are.
     */
    private List<RelatedProductInfo> copyRelatedProducts(List<RelatedProductInfo> related) {
        if (related == null) return null;
        List<RelatedProductInfo> result = new ArrayList<>();
        for (RelatedProductInfo item : related)
            result.add(item == null ? null : new RelatedProduct(item));
        return result;
    }

    /**
     * Only the list is new; the String elements are the same objects, which is enough because
     * strings are immutable. A source ["a", null] becomes a separate list ["a", null].
     */
    private List<String> copyStrings(List<String> data) {
        if (data == null) return null;
        List<String> result = new ArrayList<>();
        for (String item : data)
            result.add(item);
        return result;
    }

    /**
     * Accessory records become ProductAccessory copies, keeping a null list and null items.
     */
    private List<AccessoryRecord> copyProductAccessories(List<AccessoryRecord> records) {
        if (records == null) return null;
        List<AccessoryRecord> result = new ArrayList<>();
        for (AccessoryRecord item : records)
            result.add(item == null ? null : new ProductAccessory(item));
        return result;
    }

    /**
     * The setters store the given list itself rather than a copy, so later changes made by the
     * caller show in this model and in its hashCode.
     */
    public void setEducationalVideos(List<ProductVideoEntry> list) {
        this.educationalVideos = list;
    }

    public void setEstimatorVideos(List<ProductVideoEntry> list) {
        this.estimatorVideos = list;
    }

    public void setFunction(List<String> list) {
        this.function = list;
    }

    public void setImages(List<ProductImageData> images) {
        this.images = images;
    }

    public void setInstallation(List<String> list) {
        this.installation = list;
    }

    public void setLongDescriptionBlocks(List<String> list) {
        this.longDescriptionBlocks = list;
    }

    public void setMaintenance(List<String> list) {
        this.maintenance = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The playlist is stored by reference; only copyFrom makes a separate ProductVideoPlaylist.
     */
    public void setPlayList(PlaylistInfo playList) {
        this.playList = playList;
    }

    public void setProductAccessories(List<AccessoryRecord> list) {
        this.productAccessories = list;
    }

    /**
     * Product types are stored by reference as well; copyFrom is what wraps them as ProductType.
     */
    public void setProductTypes(List<ProductTypeInfo> list) {
        this.productTypes = list;
    }

    public void setRelatedProducts(List<RelatedProductInfo> list) {
        this.relatedProducts = list;
    }

    public void setShortDescriptionBlocks(List<String> list) {
        this.shortDescriptionBlocks = list;
    }

    public void setSpinImages(List<ProductImageData> list) {
        this.spinImages = list;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The getters return the stored references, so callers can change the lists this model holds.
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public List<String> getShortDescriptionBlocks() {
        return shortDescriptionBlocks;
    }

    @Override
    public List<String> getLongDescriptionBlocks() {
        return longDescriptionBlocks;
    }

    @Override
    public List<String> getInstallation() {
        return installation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a plain ProductModel, even
        // with identical fields, which keeps the check symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        // Casting to ProductData is enough because the other object has the same class; each field
        // is then compared through its getter.
        ProductData product = (ProductData) o;
        // Each check treats two nulls as equal and null against non-null as different. List fields
        // compare element by element in order, so [a, b] and [b, a] differ.
        if (getName() != null ? !getName().equals(product.getName()) : product.getName() != null) return false;
        if (getImages() != null ? !getImages().equals(product.getImages()) : product.getImages() != null) return false;
        if (getType() != null ? !getType().equals(product.getType()) : product.getType() != null) return false;
        if (getShortDescriptionBlocks() != null ? !getShortDescriptionBlocks().equals(product.getShortDescriptionBlocks()) : product.getShortDescriptionBlocks() != null)
            return false;
        if (getLongDescriptionBlocks() != null ? !getLongDescriptionBlocks().equals(product.getLongDescriptionBlocks()) : product.getLongDescriptionBlocks() != null)
            return false;
        if (getMaintenance() != null ? !getMaintenance().equals(product.getMaintenance()) : product.getMaintenance() != null)
            return false;
        if (getEstimatorVideos() != null ? !getEstimatorVideos().equals(product.getEstimatorVideos()) : product.getEstimatorVideos() != null)
            return false;
        if (getPlayList() != null ? !getPlayList().equals(product.getPlayList()) : product.getPlayList() != null) return false;
        if (getProductAccessories() != null ? !getProductAccessories().equals(product.getProductAccessories()) : product.getProductAccessories() != null)
            return false;
        if (getRelatedProducts() != null ? !getRelatedProducts().equals(product.getRelatedProducts()) : product.getRelatedProducts() != null)
            return false;
        if (getProductTypes() != null ? !getProductTypes().equals(product.getProductTypes()) : product.getProductTypes() != null)
            return false;
        if (getFunction() != null ? !getFunction().equals(product.getFunction()) : product.getFunction() != null) return false;
        if (getInstallation() != null ? !getInstallation().equals(product.getInstallation()) : product.getInstallation() != null)
            return false;
        if (getSpinImages() != null ? !getSpinImages().equals(product.getSpinImages()) : product.getSpinImages() != null) return false;
        if (getEducationalVideos() != null ? !getEducationalVideos().equals(product.getEducationalVideos()) : product.getEducationalVideos() != null)
            return false;
        // The last field decides the result directly instead of through another early return.
        return getCertificationGroups() != null ? getCertificationGroups().equals(product.getCertificationGroups()) : product.getCertificationGroups() == null;
    }

    @Override
    public List<ProductCertificationGroupEntry> getCertificationGroups() {
        return certificationGroups;
    }

    @Override
    public List<ProductImageData> getImages() {
        return images;
    }

    @Override
    public List<AccessoryRecord> getProductAccessories() {
        return productAccessories;
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen fields that equals compares, so equal models get equal hashes,
        // and a null field adds 0. With every field null the result is 0. With only name set,
        // name.hashCode() is multiplied by 31 fifteen times and wraps within int range.
        int result = getName() != null ? getName().hashCode() : 0;
        result = 31 * result + (getImages() != null ? getImages().hashCode() : 0);
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        result = 31 * result + (getShortDescriptionBlocks() != null ? getShortDescriptionBlocks().hashCode() : 0);
        result = 31 * result + (getLongDescriptionBlocks() != null ? getLongDescriptionBlocks().hashCode() : 0);
        result = 31 * result + (getEducationalVideos() != null ? getEducationalVideos().hashCode() : 0);
        result = 31 * result + (getEstimatorVideos() != null ? getEstimatorVideos().hashCode() : 0);
        result = 31 * result + (getPlayList() != null ? getPlayList().hashCode() : 0);
        result = 31 * result + (getProductAccessories() != null ? getProductAccessories().hashCode() : 0);
        result = 31 * result + (getRelatedProducts() != null ? getRelatedProducts().hashCode() : 0);
        result = 31 * result + (getProductTypes() != null ? getProductTypes().hashCode() : 0);
        result = 31 * result + (getFunction() != null ? getFunction().hashCode() : 0);
        result = 31 * result + (getInstallation() != null ? getInstallation().hashCode() : 0);
        result = 31 * result + (getMaintenance() != null ? getMaintenance().hashCode() : 0);
        result = 31 * result + (getCertificationGroups() != null ? getCertificationGroups().hashCode() : 0);
        result = 31 * result + (getSpinImages() != null ? getSpinImages().hashCode() : 0);
        return result;
    }

    @Override
    public PlaylistInfo getPlayList() {
        return playList;
    }

    @Override
    public List<String> getFunction() {
        return function;
    }

    @Override
    public List<ProductTypeInfo> getProductTypes() {
        return productTypes;
    }

    @Override
    public List<RelatedProductInfo> getRelatedProducts() {
        return relatedProducts;
    }

    @Override
    public List<ProductVideoEntry> getEstimatorVideos() {
        return estimatorVideos;
    }

    @Override
    public List<ProductVideoEntry> getEducationalVideos() {
        return educationalVideos;
    }

    @Override
    public List<ProductImageData> getSpinImages() {
        return spinImages;
    }

    @Override
    public List<String> getMaintenance() {
        return maintenance;
    }

    /**
     * Returns this model itself with no checks, so builder-style callers can chain or end a fill
     * sequence. ProductSerializer does not use the returned value.
     */
    public ProductModel build() {
        return this;
    }

    /**
     * Overwrites every field from the source, so values set earlier are lost. name and type share
     * the same String references, and the playlist is wrapped in a new ProductVideoPlaylist when
     * present. Every list goes through its copy helper, so null lists and null elements stay null.
     */
    public void copyFrom(ProductData source) {
        name = source.getName();
        images = copyImages(source.getImages());
        type = source.getType();
        shortDescriptionBlocks = copyStrings(source.getShortDescriptionBlocks());
        longDescriptionBlocks = copyStrings(source.getLongDescriptionBlocks());
        educationalVideos = copyVideos(source.getEducationalVideos());
        estimatorVideos = copyVideos(source.getEstimatorVideos());
        // A null playlist stays null instead of being passed to the ProductVideoPlaylist
        // constructor.
        playList = source.getPlayList() == null ? null : new ProductVideoPlaylist(source.getPlayList());
        productAccessories = copyProductAccessories(source.getProductAccessories());
        relatedProducts = copyRelatedProducts(source.getRelatedProducts());
        productTypes = copyProductTypes(source.getProductTypes());
        function = copyStrings(source.getFunction());
        installation = copyStrings(source.getInstallation());
        maintenance = copyStrings(source.getMaintenance());
        certificationGroups = copyCertificationGroups(source.getCertificationGroups());
        // Spin images reuse copyImages, so they also become ProductImage copies.
        spinImages = copyImages(source.getSpinImages());
    }

    @Override
    public String toString() {
        // Prints every field under the label Product rather than ProductModel, using each
        // element's toString for the lists.
        return "Product{" +
                "name=" + name +
                ", images=" + images +
                ", type=" + type +
                ", shortDescriptionBlocks=" + shortDescriptionBlocks +
                ", longDescriptionBlocks=" + longDescriptionBlocks +
                ", educationalVideos=" + educationalVideos +
                ", estimatorVideos=" + estimatorVideos +
                ", playList=" + playList +
                ", productAccessories=" + productAccessories +
                ", relatedProducts=" + relatedProducts +
                ", productTypes=" + productTypes +
                ", function=" + function +
                ", installation=" + installation +
                ", maintenance=" + maintenance +
                ", certificationGroups=" + certificationGroups +
                ", spinImages=" + spinImages +
                '}';
    }

    /**
     * Stores the list reference like the other setters; ProductSerializer calls it with the parsed
     * certification groups.
     */
    public void setCertificationGroups(List<ProductCertificationGroupEntry> list) {
        this.certificationGroups = list;
    }

    /**
     * Leaves every field null; used by ProductSerializer.readProduct and by the copy constructor
     * before copyFrom.
     */
    public ProductModel() {}
}
