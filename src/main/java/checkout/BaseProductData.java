/*
 * Mutable BaseProduct implementation used both as a parsed model and as a builder target.
 * Instances start empty and are filled through setters, the builder or populateFrom; fillDefaults
 * then supplies an images list, and validate rejects a missing code or images. The copy
 * constructor copies each image into a new ProductImage, while setters store references as given.
 * equals and hashCode cover all five fields.
 */
package checkout;

import app.attribute.ListAttributeReader;
import app.product.model.ProductImage;
import app.product.model.ProductImageData;
import util.MapBuilder;
import util.UrlUtils;
import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseProductData
    extends BaseProduct
{
    /**
     * Fields are package-private, so classes in this package can read them directly; they stay
     * null until set.
     */
    String code;
    String name;
    String url;
    List<ProductImageData> images;
    String shortProductDescription;

    /**
     *Use BaseProductData.newBuilder() or
     *override BaseProductData.fillDefaults() method to add custom default values
     */
    BaseProductData() {
    }

    public static BaseProductDataBuilder newBuilder() {
        return new BaseProductDataBuilder();
    }

    /**
     * Wraps one BaseProductData, and every with-method mutates it. build returns that same
     * instance after fillDefaults, so calling build twice returns one shared object.
     */
    public static class BaseProductDataBuilder {

        private final BaseProductData d;

        public BaseProductDataBuilder() {
            d = new BaseProductData();
        }

        public BaseProductData build() {
            return d.fillDefaults();
        }

        /**
         *Copy data from an existing instance
         */
        public BaseProductDataBuilder(BaseProduct baseProduct) {
            d = new BaseProductData(baseProduct);
        }

        public BaseProductDataBuilder withCode(String code) {
            d.setCode(code);
            return this;
        }

        public BaseProductDataBuilder withImages(List<ProductImageData> images) {
            d.setImages(images);
            return this;
        }

        public BaseProductDataBuilder withName(String name) {
            d.setName(name);
            return this;
        }

        public BaseProductDataBuilder withShortProductDescription(String shortProductDescription) {
            d.setShortProductDescription(shortProductDescription);
            return this;
        }

        public BaseProductDataBuilder withUrl(String url) {
            d.setUrl(url);
            return this;
        }

    }

    public String getCode() {
        return code;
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
    public String getShortProductDescription() {
        return shortProductDescription;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Copy data from an existing instance
     */
    public BaseProductData(BaseProduct baseProduct) {
        this();
        // Reads through the BaseProduct getters, so any implementation can be copied; a null
        // argument throws NullPointerException inside populateFrom.
        populateFrom(baseProduct);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Exact class comparison means a BaseProductData never equals a subclass instance or
        // another BaseProduct implementation, even with identical fields.
        if (getClass()!= o.getClass()) {
            return false;
        }
        final BaseProduct that = ((BaseProduct) o);
        if (getCode() == null) {
            if (!(that.getCode() == null)) {
                return false;
            }
        } else {
            if (!getCode().equals(that.getCode())) {
                return false;
            }
        }
        if (getName() == null) {
            if (!(that.getName() == null)) {
                return false;
            }
        } else {
            if (!getName().equals(that.getName())) {
                return false;
            }
        }
        if (getUrl() == null) {
            if (!(that.getUrl() == null)) {
                return false;
            }
        } else {
            if (!getUrl().equals(that.getUrl())) {
                return false;
            }
        }
        if (getImages() == null) {
            if (!(that.getImages() == null)) {
                return false;
            }
        } else {
            // Images compare with List.equals, so order matters and each element's own equals
            // decides.
            if (!getImages().equals(that.getImages())) {
                return false;
            }
        }
        if (getShortProductDescription() == null) {
            if (!(that.getShortProductDescription() == null)) {
                return false;
            }
        } else {
            if (!getShortProductDescription().equals(that.getShortProductDescription())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier fold over the same five fields that equals compares, with null
        // counting as 0, so equal objects share a hash; with every field null the result is 0.
        int h = 0;
        h = 31*h+ ((getCode() == null)?0 :getCode().hashCode());
        h = 31*h+ ((getName() == null)?0 :getName().hashCode());
        h = 31*h+ ((getUrl() == null)?0 :getUrl().hashCode());
        h = 31*h+ ((getImages() == null)?0 :getImages().hashCode());
        h = 31*h+ ((getShortProductDescription() == null)?0 :getShortProductDescription().hashCode());
        return h;
    }

    /**
     * Only a null images list is replaced, with whatever ListAttributeReader reads as a List from
     * an empty map; a list that is already set, even an empty one, is kept. Returns this for
     * chaining.
     */
    public BaseProductData fillDefaults() {
        if (getImages() == null) {
            Map<String, Object> defaultDataMap = MapBuilder.create().build();
            setImages(new ListAttributeReader().readValue(List.class, defaultDataMap));
        }
        return this;
    }

    public void populateFrom(BaseProduct baseProduct) {
        // Strings are copied by reference; images get a fresh list through copyImages, so later
        // changes to the source list do not show here.
        code = baseProduct.getCode();
        name = baseProduct.getName();
        url = baseProduct.getUrl();
        images = copyImages(baseProduct.getImages());
        shortProductDescription = baseProduct.getShortProductDescription();
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Null stays null, null elements stay null in place, and each other element becomes a new
     * ProductImage built from it, keeping order. For three entries with a null in the middle, the
     * result has three slots with the middle one null.
     */
    private List<ProductImageData> copyImages(List<ProductImageData> list) {
        if (list == null) {
            return null;
        }
        List<ProductImageData> newList = new ArrayList<ProductImageData>();
        for (ProductImageData value: list) {
            newList.add(((value == null)? null : new ProductImage(value)));
        }
        return newList;

    }

    /**
     * Stores the list reference itself, so later changes made by the caller are visible here.
     */
    public void setImages(List<ProductImageData> images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortProductDescription(String shortProductDescription) {
        this.shortProductDescription = shortProductDescription;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Collects the names of null required fields in the order code, then images, so with both
     * missing the message reads "Null nonnull fields: code, images". name, url and
     * shortProductDescription may be null.
     */
    public BaseProduct validate() {
        List<String> nullFields = new ArrayList();
        if (getCode() == null) {
            nullFields.add("code");
        }
        if (getImages() == null) {
            nullFields.add("images");
        }
        if (!nullFields.isEmpty()) {
            throw new SCRATCHModelNullFieldException(("Null nonnull fields: "+ UrlUtils.join(nullFields, ", ")));
        }
        return this;
    }

    @Override
    public String toString() {
        return "ProductEntryBaseProduct{"+"code="+ code+", "+"name="+ name+", "+"url="+ url+", "+"images="+ images+", "+"shortProductDescription="+ shortProductDescription+"}";
    }

}
