/*
 * Defines a read-only product summary whose subclasses supply the fields, while getFirstImageUrl
 * is shared.
 */
package app.product3;

import app.product.model.ProductImageData;

import util.Lists;

import java.util.List;

public abstract class ProductSummary {

	/**
	 * Returns the first image's URL, or null when Lists.isNotEmpty reports no images.
	 */
	public String getFirstImageUrl() {
		if(Lists.isNotEmpty(getImages()))
			return getImages().get(0).getUrl();
		return null;
	}

	public abstract String getBaseProduct();

	public abstract String getCode();

	public abstract String getDescription();

	public abstract List<ProductImageData> getImages();

	public abstract String getName();

	public abstract ProductTypeInfo getProductType();

	public abstract String getUrl();
}
