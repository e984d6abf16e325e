/*
 * Turns ProductVariants into JSON objects and back, using the same six keys both ways. Simple
 * fields are read and written directly, while facets, PDF links, tooltip texts and variant items
 * go through their own converters. parse and serialize adapt these static methods to
 * BodySerializer.
 */
package app.product.configurator;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import util.ModelMapper;

/**
 * Converter for {@link ProductVariants}.
 */
public class ProductVariantsConverter extends BodySerializer<ProductVariants> {

    public static JsonObject toMap(final ProductVariants value) {
        return writeTo(value, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject writeTo(final ProductVariants value, final MutableJsonObject to) {
        // Runs on the target before the null check, so it applies even when value is null and
        // nothing is written.
        ModelMapper.validate(to);
        if (value == null) {
            return null;
        }

        to.putString("essentialItemText", value.getEssentialItemText());
        to.putObject("facets", FacetsConverter.toNode(value.getFacets()));
        to.putArray("pdfLinks", PdfLinkConverter.toArray(value.getPdfLinks()));
        to.putInteger("resultSize", value.getResultSize());
        // The key is the lowercase "tooltiptext", not the field name; fromMap reads the same key,
        // so the two must change together.
        to.putArray("tooltiptext", TooltipTextsConverter.toArray(value.getTooltipTexts()));
        variantItemsWriter.writeVariants(to, "variantItems", value.getVariantItems());
        return to;
    }

    public static ProductVariants fromMap(final JsonObject from) {
        if (from == null) {
            return null;
        }
        // Fields are filled through setters on a fresh MutableProductVariants, which is then
        // returned as the abstract type.
        final MutableProductVariants to = new MutableProductVariants();

        to.setEssentialItemText(from.getNullableString("essentialItemText"));
        to.setFacets(FacetsConverter.readFacets(from.getObject("facets")));
        to.setPdfLinks(PdfLinkConverter.readLinks(from.getArray("pdfLinks")));
        to.setResultSize(from.getInteger("resultSize"));
        to.setTooltipTexts(TooltipTextsConverter.fromArray(from.getArray("tooltiptext")));
        to.setVariantItems(variantItemsReader.readVariants(from, "variantItems"));
        return to.self();
    }

    @Override
    public ProductVariants parse(final JsonValue json) {
        return fromMap(json.asObject());
    }

    @Override
    public String serialize(final ProductVariants value) {
        return ProductVariantsConverter.toMap(value).toString();
    }

    /**
     * Single writer and reader instances shared by every conversion.
     */
    private static VariantItemsSerializer variantItemsWriter = new VariantItemsSerializer();
    private static VariantReader variantItemsReader = new VariantReader();
}
