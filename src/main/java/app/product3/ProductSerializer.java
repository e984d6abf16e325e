/*
 * Maps ProductData to a JSON object and back with one key per field, building a ProductModel on
 * reading. Most lists go through a converter's toArray and fromArray pair, and plain string lists
 * go through ListArrayBridge. Accessories use a shared writer and parser that handle their key
 * themselves. parse and serialize wrap readProduct and toJson.
 */
package app.product3;

import app.http.BodySerializer;

import app.util.ListArrayBridge;

import app.product.model.ProductAccessoriesParser;
import app.product.model.ProductAccessoriesWriter;
import app.product.model.ProductCertificationGroupConverter;
import app.product.model.ProductImageConverter;
import app.product.model.ProductVideoConverter;
import app.product.model.ProductVideoPlaylistConverter;
import app.product.model.RelatedProductConverter;

import util.Preconditions;

import configuration.AppConfiguration;

import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

public class ProductSerializer extends BodySerializer<ProductData> {

	/**
	 * These are static, so one writer and one parser are shared by every call.
	 */
	private static ProductAccessoriesWriter accessoriesWriter = new ProductAccessoriesWriter();
	private static ProductAccessoriesParser accessoriesParser = new ProductAccessoriesParser();

	public static JsonObject toJson(ProductData product) {
		return writeProduct(product, AppConfiguration.getJsonFactory().createObject());
	}

	public static JsonObject writeProduct(ProductData product, MutableJsonObject result) {
		// The target object must be non-null even when product is null; in that case null is
		// returned and the target is left unchanged.
		Preconditions.checkNotNull(result);
		if(product == null) return null;
		result.putString("name", product.getName());
		result.putArray("images", ProductImageConverter.toArray(product.getImages()));
		result.putString("type", product.getType());
		// The key names differ from the getters: short description blocks go under
		// textBlockDescription and long ones under longProductDescription. readProduct must use
		// the same keys.
		result.putArray("textBlockDescription", ListArrayBridge.toArray(product.getShortDescriptionBlocks()));
		result.putArray("longProductDescription", ListArrayBridge.toArray(product.getLongDescriptionBlocks()));
		result.putArray("educationalVideos", ProductVideoConverter.toArray(product.getEducationalVideos()));
		result.putArray("estimatorVideos", ProductVideoConverter.toArray(product.getEstimatorVideos()));
		// The playlist is a single object, stored under educationalPlaylist.
		result.putObject("educationalPlaylist", ProductVideoPlaylistConverter.toObject(product.getPlayList()));
		// Accessories are written by the writer, which takes the object and the key rather than
		// returning an array.
		accessoriesWriter.writeAccessories(result, "productAccessories", product.getProductAccessories());
		result.putArray("relatedProducts", RelatedProductConverter.toArray(product.getRelatedProducts()));
		result.putArray("productTypes", ProductTypeAdapter.toDataArray(product.getProductTypes()));
		result.putArray("function", ListArrayBridge.toArray(product.getFunction()));
		result.putArray("installation", ListArrayBridge.toArray(product.getInstallation()));
		result.putArray("maintenance", ListArrayBridge.toArray(product.getMaintenance()));
		result.putArray("certificationGroups", ProductCertificationGroupConverter.toArray(product.getCertificationGroups()));
		result.putArray("spinImages", ProductImageConverter.toArray(product.getSpinImages()));
		return result;
	}

	/**
	 * Reads each key back into a new ProductModel through its setters, using getNullableString for
	 * string fields. The keys match those in writeProduct.
	 */
	public static ProductData readProduct(JsonObject object) {
		if(object == null) return null;
		ProductModel product = new ProductModel();
		product.setName(object.getNullableString("name"));
		product.setImages(ProductImageConverter.fromArray(object.getArray("images")));
		product.setType(object.getNullableString("type"));
		product.setShortDescriptionBlocks(ListArrayBridge.toList(object.getArray("textBlockDescription")));
		product.setLongDescriptionBlocks(ListArrayBridge.toList(object.getArray("longProductDescription")));
		product.setEducationalVideos(ProductVideoConverter.fromArray(object.getArray("educationalVideos")));
		product.setEstimatorVideos(ProductVideoConverter.fromArray(object.getArray("estimatorVideos")));
		product.setPlayList(ProductVideoPlaylistConverter.fromObject(object.getObject("educationalPlaylist")));
		// The parser reads the accessories from the whole object under the given key, matching how
		// the writer stores them.
		product.setProductAccessories(accessoriesParser.parseAccessories(object, "productAccessories"));
		product.setRelatedProducts(RelatedProductConverter.fromArray(object.getArray("relatedProducts")));
		product.setProductTypes(ProductTypeAdapter.fromDataArray(object.getArray("productTypes")));
		product.setFunction(ListArrayBridge.toList(object.getArray("function")));
		product.setInstallation(ListArrayBridge.toList(object.getArray("installation")));
		product.setMaintenance(ListArrayBridge.toList(object.getArray("maintenance")));
		product.setCertificationGroups(ProductCertificationGroupConverter.fromArray(object.getArray("certificationGroups")));
		product.setSpinImages(ProductImageConverter.fromArray(object.getArray("spinImages")));
		// build returns the same model, so its result is not needed here.
		product.build();
		return product;
	}

	@Override
	public ProductData parse(JsonValue json) {
		return readProduct(json.asObject());
	}

	@Override
	public String serialize(ProductData entity) {
		return toJson(entity).toString();
	}
}
