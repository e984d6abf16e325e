/*
 * Concrete related product holding a name, URL, code and image list. It is filled by setters or
 * built from another RelatedProductInfo. When built that way, the image list is rebuilt with a new
 * ProductImage for each element rather than shared. Equality and hashing cover all four fields,
 * including the list element by element.
 */
package app.product.model;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class RelatedProduct extends RelatedProductInfo {

	String productName;
	String productUrl;
	String productCode;
	List<ProductImageData> productImages;


	public RelatedProduct() {
	}


	public RelatedProduct(@NotNull RelatedProductInfo from) {
		this();
		copyFrom(from);
	}

	public RelatedProduct finish() {
		return this;
	}

	
	/**
	 * A null list stays null and a null element stays null; every other element is wrapped in a
	 * new ProductImage made from it, and the returned list is a mutable ArrayList.
	 */
	private List<ProductImageData> copyImages(List<ProductImageData> from) {
		if (from == null) return null;
		
		List<ProductImageData> list = new ArrayList<>();
		for (ProductImageData image : from) {
            list.add(image == null ? null : new ProductImage(image));
		}
		return list;
	}


	/**
	 * The strings are shared with the source, but the image list is new, so later changes to the
	 * source's list do not reach this copy.
	 */
	public void copyFrom(RelatedProductInfo from) {
		this.productName = from.getProductName();
		this.productUrl = from.getProductUrl();
		this.productCode = from.getProductCode();
		this.productImages = copyImages(from.getProductImages());
	}

	@Override
	public String getProductName() {
		return this.productName;
	}

	@Override
	public String getProductUrl() {
		return this.productUrl;
	}

	@Override
	public String getProductCode() {
		return this.productCode;
	}

	@Override
	public List<ProductImageData> getProductImages() {
		return this.productImages;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	/**
	 * Stores the given list itself, unlike copyFrom, so the caller and this object then share it.
	 */
	public void setProductImages(List<ProductImageData> productImages) {
		this.productImages = productImages;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		final RelatedProductInfo other = (RelatedProductInfo) o;
		if (getProductName() != null ? !getProductName().equals(other.getProductName()) : other.getProductName() != null) return false;
		if (getProductUrl() != null ? !getProductUrl().equals(other.getProductUrl()) : other.getProductUrl() != null) return false;
		if (getProductCode() != null ? !getProductCode().equals(other.getProductCode()) : other.getProductCode() != null) return false;
		// List equality compares the elements in order using their own equals, so two products
		// match only when their images do.
		if (getProductImages() != null ? !getProductImages().equals(other.getProductImages()) : other.getProductImages() != null) return false;
		
		return true;
	}


	@Override
	public int hashCode() {
		// Example: with only productName "a" set, its hash of 97 is multiplied by 31 three times,
		// giving 2889727.
		int result = getProductName() != null ? getProductName().hashCode() : 0;
		result = 31 * result + (getProductUrl() != null ? getProductUrl().hashCode() : 0);
		result = 31 * result + (getProductCode() != null ? getProductCode().hashCode() : 0);
		result = 31 * result + (getProductImages() != null ? getProductImages().hashCode() : 0);

		return result;
	}

	@Override
	public String toString() {
		return "RelatedProduct{" +
			"productName=" + productName +
			", productUrl=" + productUrl +
			", productCode=" + productCode +
			", productImages=" + productImages +
			"}";
	}
}
