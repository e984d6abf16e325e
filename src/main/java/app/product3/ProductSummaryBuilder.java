/*
 * A mutable ProductSummary, filled either through setters, as ProductSummarySerializer does, or by
 * copying another summary with the copy constructor. build returns the same instance. equals and
 * hashCode use all seven fields, so equal summaries hash alike.
 */
package app.product3;

import app.product.model.ProductImage;
import app.product.model.ProductImageData;

import java.util.ArrayList;
import java.util.List;

public class ProductSummaryBuilder extends ProductSummary {

	/**
	 * These fields are package-private and null until set; any of them may stay null.
	 */
	String code;
	String name;
	String url;
	String baseProduct;
	List<ProductImageData> images;
	ProductTypeInfo productType;
	String description;

	/**
	 * Copies the summary into a new builder. A null summary throws NullPointerException at its
	 * first getter call.
	 */
	public ProductSummaryBuilder(ProductSummary summary) {
		this();
		copyFrom(summary);
	}

	/**
	 * A null list stays null and null items stay null; every other image is rebuilt as a new
	 * ProductImage in the same order.
	 */
	private List<ProductImageData> copyImages(List<ProductImageData> images) {
		if(images == null) return null;
		List<ProductImageData> result = new ArrayList<>();
		for(ProductImageData item : images)
			result.add(item == null ? null : new ProductImage(item));
		return result;
	}

	@Override
	public String getBaseProduct() {
		return baseProduct;
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public List<ProductImageData> getImages() {
		return images;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public ProductTypeInfo getProductType() {
		return productType;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public boolean equals(Object o) {
		if(this == o) return true;
		// Matching on getClass means only another ProductSummaryBuilder can be equal, never
		// another ProductSummary subclass with the same values.
		if(o == null || getClass() != o.getClass()) return false;
		ProductSummary summary = (ProductSummary) o;
		// Each field treats two nulls as equal, and images compare element by element in order.
		if(getCode() != null ? !getCode().equals(summary.getCode()) : summary.getCode() != null) return false;
		if(getName() != null ? !getName().equals(summary.getName()) : summary.getName() != null) return false;
		if(getUrl() != null ? !getUrl().equals(summary.getUrl()) : summary.getUrl() != null) return false;
		if(getBaseProduct() != null ? !getBaseProduct().equals(summary.getBaseProduct()) : summary.getBaseProduct() != null)
			return false;
		if(getImages() != null ? !getImages().equals(summary.getImages()) : summary.getImages() != null) return false;
		if(getProductType() != null ? !getProductType().equals(summary.getProductType()) : summary.getProductType() != null)
			return false;
		return getDescription() != null ? getDescription().equals(summary.getDescription()) :
						   summary.getDescription() == null;
	}

	@Override
	public int hashCode() {
		// Uses the same seven fields as equals, and a null field adds 0. A summary with only code
		// set hashes to code.hashCode() times 31 to the sixth power, wrapped to int.
		int result = getCode() != null ? getCode().hashCode() : 0;
		result = 31 * result + (getName() != null ? getName().hashCode() : 0);
		result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
		result = 31 * result + (getBaseProduct() != null ? getBaseProduct().hashCode() : 0);
		result = 31 * result + (getImages() != null ? getImages().hashCode() : 0);
		result = 31 * result + (getProductType() != null ? getProductType().hashCode() : 0);
		result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
		return result;
	}

	/**
	 * Returns this instance unchanged, so a setter sequence can end with a call that yields the
	 * summary.
	 */
	public ProductSummaryBuilder build() {
		return this;
	}

	/**
	 * Overwrites every field. Strings are shared, images go through copyImages, and a product type
	 * that is present becomes a new ProductType.
	 */
	public void copyFrom(ProductSummary summary) {
		code = summary.getCode();
		name = summary.getName();
		url = summary.getUrl();
		baseProduct = summary.getBaseProduct();
		images = copyImages(summary.getImages());
		productType = summary.getProductType() == null ? null : new ProductType(summary.getProductType());
		description = summary.getDescription();
	}

	public void setBaseProduct(String baseProduct) {
		this.baseProduct = baseProduct;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Stores the list as given, so the caller's later changes show here.
	 */
	public void setImages(List<ProductImageData> images) {
		this.images = images;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProductType(ProductTypeInfo type) {
		this.productType = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// Labelled ProductSummary and built from the fields, not the getters.
		return "ProductSummary{" +
				"code=" + code +
				", name=" + name +
				", url=" + url +
				", baseProduct=" + baseProduct +
				", images=" + images +
				", productType=" + productType +
				", description=" + description +
				'}';
	}

	public ProductSummaryBuilder() {}
}
