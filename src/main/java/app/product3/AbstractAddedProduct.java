/*
 * Describes a line item by its ids, price and count, and decides when two items count as the same
 * product. The product ids must match first. Then the cloud entry ids decide if both sides have
 * one, and otherwise the variant ids decide. Copies with a new count or with no cloud entry id are
 * made through the AddedProduct builder, so the receiver itself is left unchanged.
 */
package app.product3;

import util.UrlUtils;

public abstract class AbstractAddedProduct
{
    public abstract String getProductId();

    public abstract String getVariantId();

    public abstract String getName();

    public abstract String getImageUrl();

    public abstract double getUnitPrice();

    public abstract int getCount();

    public abstract Boolean isShowerCable();

    public abstract String getCloudEntryId();

    public boolean isVariantIdEmpty()
    {
        return UrlUtils.isNullOrEmpty(getVariantId());
    }

    /**
     * This item's product id must be non-null, since equals is called on it. Example: a null
     * variant id on one side and "" on the other gives false, because only two nulls or two equal
     * ids match.
     */
    public boolean isSameProduct(AbstractAddedProduct other)
    {
        if (!getProductId().equals(other.getProductId()))
        {
            return false;
        }

        // Cloud entry ids take precedence over variant ids when both sides have one
        var cloudEntryId = getCloudEntryId();
        var otherCloudEntryId = other.getCloudEntryId();
        if (cloudEntryId != null && otherCloudEntryId != null)
        {
            return cloudEntryId.equals(otherCloudEntryId);
        }

        var variantId = getVariantId();
        var otherVariantId = other.getVariantId();

        if (variantId == null && otherVariantId == null)
        {
            return true;
        }

        if (variantId != null && otherVariantId != null)
        {
            return variantId.equals(otherVariantId);
        }

        return false;
    }

    public double getTotalPrice()
    {
        return getUnitPrice() * getCount();
    }

    public AbstractAddedProduct withCount(int newCount)
    {
        return AddedProduct.builderFrom(this).withCount(newCount).build();
    }

    public AbstractAddedProduct withoutCloudEntryId()
    {
        return AddedProduct.builderFrom(this).withCloudEntryId(null).build();
    }
}
