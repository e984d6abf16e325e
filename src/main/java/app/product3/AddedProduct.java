/*
 * A concrete, mutable line item with package-level fields, plain setters and a builder. The
 * builder and the copy constructor fill it through copyFrom or the setters and end in
 * applyDefaults, which supplies a missing shower-cable flag. validate then rejects an item that
 * has no product id. equals and hashCode cover all eight fields, so two items that are the same
 * product under isSameProduct can still be unequal, for example when their counts differ.
 */
package app.product3;

import app.attribute.BooleanAttributeReader;
import com.dralanor.scratch.model.SCRATCHModelNullFieldException;
import util.MapBuilder;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddedProduct extends AbstractAddedProduct
{
    String productId;

    String variantId;

    String name;

    String imageUrl;

    double unitPrice;

    int count;

    Boolean isShowerCable;

    String cloudEntryId;

    /**
     * Package-private, so code outside the package creates items through the builder, the adapter
     * or the copy constructor.
     */
    AddedProduct()
    {
    }

    /**
     * Takes the eight values from any AbstractAddedProduct, so later changes to the source do not
     * reach this item.
     */
    public AddedProduct(AbstractAddedProduct addedProduct)
    {
        this();
        copyFrom(addedProduct);
    }

    public static AddedProductBuilder builder()
    {
        return new AddedProductBuilder();
    }

    /**
     * Starts from a copy of the given item, so with-calls on the builder never change the source.
     */
    public static AddedProductBuilder builderFrom(AbstractAddedProduct addedProduct)
    {
        return new AddedProductBuilder(addedProduct);
    }

    @Override
    public String getCloudEntryId()
    {
        return cloudEntryId;
    }

    @Override
    public int getCount()
    {
        return count;
    }

    @Override
    public String getImageUrl()
    {
        return imageUrl;
    }

    @Override
    public Boolean isShowerCable()
    {
        return isShowerCable;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String getProductId()
    {
        return productId;
    }

    @Override
    public double getUnitPrice()
    {
        return unitPrice;
    }

    @Override
    public String getVariantId()
    {
        return variantId;
    }

    /**
     * Fills a null isShowerCable with the value BooleanAttributeReader reads from a map whose
     * value entry is false; a flag that is already set is kept. Returns this so the builders and
     * the adapter can chain the call.
     */
    public AddedProduct applyDefaults()
    {
        if (isShowerCable() == null)
        {
            Map isShowerCableAttributes = MapBuilder.create().put("value", false).build();
            setIsShowerCable(new BooleanAttributeReader().readValue(Boolean.class, isShowerCableAttributes));
        }

        return this;
    }

    /* Copy */

    public void copyFrom(AbstractAddedProduct addedProduct)
    {
        // Overwrites all eight fields with the source's values, nulls included, so no earlier
        // value survives.
        productId = addedProduct.getProductId();
        variantId = addedProduct.getVariantId();
        name = addedProduct.getName();
        imageUrl = addedProduct.getImageUrl();
        unitPrice = addedProduct.getUnitPrice();
        count = addedProduct.getCount();
        isShowerCable = addedProduct.isShowerCable();
        cloudEntryId = addedProduct.getCloudEntryId();
    }

    public void setProductId(String productId)
    {
        this.productId = productId;
    }

    public void setVariantId(String variantId)
    {
        this.variantId = variantId;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public void setUnitPrice(double unitPrice)
    {
        this.unitPrice = unitPrice;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setIsShowerCable(Boolean isShowerCable)
    {
        this.isShowerCable = isShowerCable;
    }

    public void setCloudEntryId(String cloudEntryId)
    {
        this.cloudEntryId = cloudEntryId;
    }

    /* Validation */

    public AbstractAddedProduct validate()
    {
        // Only productId is required; every other field may be null. Missing names are collected
        // first so the exception lists them together, joined by a comma and a space.
        List<String> nullNonNullFields = new ArrayList<String>();
        if (getProductId() == null)
        {
            nullNonNullFields.add("productId");
        }
        if (!nullNonNullFields.isEmpty())
        {
            throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullNonNullFields, ", "));
        }
        return this;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Requires the exact same runtime class, so an AddedProduct never equals an instance of
        // another class, even one with equal field values.
        if (o == null || getClass() != o.getClass()) return false;

        AbstractAddedProduct that = (AbstractAddedProduct) o;

        if (getProductId() != null ? !getProductId().equals(that.getProductId()) : that.getProductId() != null)
            return false;
        if (getVariantId() != null ? !getVariantId().equals(that.getVariantId()) : that.getVariantId() != null)
            return false;
        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) return false;
        if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null)
            return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // This keeps equals consistent with the bit-based hash of unitPrice.
        if (Double.compare(getUnitPrice(), that.getUnitPrice()) != 0) return false;
        if (getCount() != that.getCount()) return false;
        if (isShowerCable() != null ? !isShowerCable().equals(that.isShowerCable()) : that.isShowerCable() != null)
            return false;
        if (getCloudEntryId() != null ? !getCloudEntryId().equals(that.getCloudEntryId()) : that.getCloudEntryId() != null)
            return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        int result = getProductId() != null ? getProductId().hashCode() : 0;
        result = 31 * result + (getVariantId() != null ? getVariantId().hashCode() : 0);
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
        // Hashes unitPrice the way Double.hashCode does, folding the 64 bits from doubleToLongBits
        // into an int by xoring the high and low halves.
        long unitPrice = Double.doubleToLongBits(getUnitPrice());
        result = 31 * result + (int) (unitPrice ^ (unitPrice >>> 32));
        result = 31 * result + getCount();
        result = 31 * result + (isShowerCable() != null ? isShowerCable().hashCode() : 0);
        result = 31 * result + (getCloudEntryId() != null ? getCloudEntryId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder("AddedProduct{");

        builder.append("productId=").append(productId);
        builder.append(", variantId=").append(variantId);
        builder.append(", name=").append(name);
        builder.append(", imageUrl=").append(imageUrl);
        builder.append(", unitPrice=").append(unitPrice);
        builder.append(", count=").append(count);
        builder.append(", isShowerCable=").append(isShowerCable);
        builder.append(", cloudEntryId=").append(cloudEntryId);
        builder.append('}');

        return builder.toString();
    }

    /* Builder */

    public static class AddedProductBuilder
    {
        /**
         * Every with-call changes this one instance, and build returns that same object, so calls
         * made after build still change the item already returned.
         */
        private final AddedProduct product;

        public AddedProductBuilder()
        {
            this.product = new AddedProduct();
        }

        public AddedProductBuilder(AbstractAddedProduct addedProduct)
        {
            this.product = new AddedProduct(addedProduct);
        }

        /**
         * Runs applyDefaults but not validate, so a built item may lack a product id.
         */
        public AddedProduct build()
        {
            return product.applyDefaults();
        }

        public AddedProductBuilder withProductId(String productId)
        {
            product.setProductId(productId);
            return this;
        }

        public AddedProductBuilder withVariantId(String variantId)
        {
            product.setVariantId(variantId);
            return this;
        }

        public AddedProductBuilder withName(String name)
        {
            product.setName(name);
            return this;
        }

        public AddedProductBuilder withImageUrl(String imageUrl)
        {
            product.setImageUrl(imageUrl);
            return this;
        }

        public AddedProductBuilder withUnitPrice(double unitPrice)
        {
            product.setUnitPrice(unitPrice);
            return this;
        }

        public AddedProductBuilder withCount(int count)
        {
            product.setCount(count);
            return this;
        }

        public AddedProductBuilder withIsShowerCable(Boolean isShowerCable)
        {
            product.setIsShowerCable(isShowerCable);
            return this;
        }

        public AddedProductBuilder withCloudEntryId(String cloudEntryId)
        {
            product.setCloudEntryId(cloudEntryId);
            return this;
        }
    }
}
