/*
 * Holds a list of added products, with optional cloud data and an editable flag, and offers edits
 * that return a new list rather than changing this one. Each edit copies this list through
 * AddedProductList.builderFrom and then swaps in a new product list. addItem, replaceMatching and
 * removeItem match items with AbstractAddedProduct.isSameProduct, while findItem matches exact
 * ids. The count and price totals are folded over the current items.
 */
package app.product3;

import app.cloud.CloudDataBase;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.Stream;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAddedProductList
{
    public abstract List<AbstractAddedProduct> getAddedProducts();

    public abstract CloudDataBase getCloudData();

    public abstract Boolean isEditable();

    /**
     * Merges into the first item that is the same product, adding the counts and keeping that
     * item's own cloud entry id. Otherwise it appends the new item with its cloud entry id
     * cleared. Example: an existing item with count 2 plus an added one with count 3 becomes a
     * single item with count 5.
     */
    public AbstractAddedProductList addItem(AbstractAddedProduct addedProduct)
    {
        var result = Stream.of(getAddedProducts())
            .filter(p -> isSameItem(addedProduct, p)
            ).findFirst();

        if (result.isPresent())
        {
            var item = result.get();
            var newCount = item.getCount() + addedProduct.getCount();
            var newItem = item.withCount(newCount);
            return replaceMatching(newItem);
        }

        List<AbstractAddedProduct> newProducts = new ArrayList<>(getAddedProducts());
        newProducts.add(addedProduct.withoutCloudEntryId());
        return AddedProductList.builderFrom(this)
            .withAddedProducts(newProducts)
            .build();
    }

    /**
     * Every item that is the same product as the given one is replaced by it, in place. If none
     * matches, the result holds the same items in the same order.
     */
    public AbstractAddedProductList replaceMatching(AbstractAddedProduct item)
    {
        return AddedProductList.builderFrom(this).withAddedProducts(
            Stream.of(getAddedProducts())
                .map(p -> selectSame(item, p))
                .toList()
        ).build();
    }

    public AbstractAddedProduct findItem(String productId, String variantId, String cloudEntryId)
    {
        return Stream.of(getAddedProducts())
            .filter(predicateFor(productId, variantId, cloudEntryId))
            .findFirst()
            .orElse(null);
    }

    /**
     * Picks the test from which ids are non-null. With a cloud entry id but no variant id, the
     * variant is ignored, and with neither id only the product id is compared. productId must be
     * non-null, since every test calls equals on it.
     */
    private Predicate<AbstractAddedProduct> predicateFor(String productId, String variantId, String cloudEntryId)
    {
        if (variantId != null && cloudEntryId != null)
        {
            return item -> matchesAllIds(productId, variantId, cloudEntryId, item);
        }

        if (cloudEntryId != null)
        {
            return item -> matchesProductAndCloudEntry(productId, cloudEntryId, item);
        }

        if (variantId != null)
        {
            return item -> matchesProductAndVariant(productId, variantId, item);
        }

        return item -> matchesProduct(productId, item);
    }

    private static boolean matchesProduct(String productId, AbstractAddedProduct item)
    {
        return productId.equals(item.getProductId());
    }

    private static boolean matchesProductAndVariant(String productId,
        String variantId,
        AbstractAddedProduct item)
    {
        return productId.equals(item.getProductId())
            && variantId.equals(item.getVariantId());
    }

    private static boolean matchesProductAndCloudEntry(String productId,
        String cloudEntryId,
        AbstractAddedProduct item)
    {
        return productId.equals(item.getProductId())
            && cloudEntryId.equals(item.getCloudEntryId());
    }

    private static boolean matchesAllIds(String productId,
        String variantId,
        String cloudEntryId,
        AbstractAddedProduct item)
    {
        return productId.equals(item.getProductId())
            && variantId.equals(item.getVariantId())
            && cloudEntryId.equals(item.getCloudEntryId());
    }

    private static boolean isSameItem(AbstractAddedProduct a1, AbstractAddedProduct a2)
    {
        return a2.isSameProduct(a1);
    }

    private static AbstractAddedProduct selectSame(AbstractAddedProduct a1,
        AbstractAddedProduct a2)
    {
        if (a2.isSameProduct(a1))
        {
            return a1;
        }
        return a2;
    }

    public boolean isEmpty()
    {
        return getAddedProducts().isEmpty();
    }

    /**
     * Gives null when there is no cloud data or its name is null or blank, so callers get either a
     * usable name or null.
     */
    public String getCloudDataValue()
    {
        var value = getCloudData();
        if (value == null)
        {
            return null;
        }

        var name = value.getName();
        if (UrlUtils.isNullOrBlank(name))
        {
            return null;
        }

        return name;
    }

    /**
     * An empty list gives 0; an int sum that passes Integer.MAX_VALUE wraps around without any
     * error.
     */
    public int sumCounts()
    {
        return Stream.of(getAddedProducts())
            .reduce(0, (s, a) -> addCount(s, a));
    }

    /**
     * Adds unit price times count for each item, starting from 0.0. Example: 2 at 1.5 and 3 at 4.0
     * give 3.0 + 12.0 = 15.0.
     */
    public double totalPrice()
    {
        return Stream.of(getAddedProducts())
            .reduce(0d,
                (p, a) -> addTotalPrice(p, a)
            );
    }

    private static Integer addCount(Integer c, AbstractAddedProduct a)
    {
        return c + a.getCount();
    }

    private static Double addTotalPrice(Double p, AbstractAddedProduct a)
    {
        return p + (a.getUnitPrice() * a.getCount());
    }

    /**
     * Drops every item that is the same product as the given one, not only the first.
     */
    public AbstractAddedProductList removeItem(AbstractAddedProduct item)
    {
        return AddedProductList.builderFrom(this)
            .withAddedProducts(
                copyItemsExcept(item)
            )
            .build();
    }

    /**
     * Puts newItem where relativeItem stood and gives it relativeItem's count. relativeItem is
     * found with indexOf, which uses equals, so it must be in the list exactly as stored. The
     * index is taken before the removal, so the new item lands at the old item's position.
     */
    public AbstractAddedProductList insertBefore(AbstractAddedProduct relativeItem,
        AbstractAddedProduct newItem)
    {
        var adjustedNewItem = newItem.withCount(relativeItem.getCount());
        var addedIndex = getAddedProducts().indexOf(relativeItem);
        var newItems = copyItemsExcept(relativeItem);
        newItems.add(addedIndex, adjustedNewItem);

        return AddedProductList.builderFrom(this)
            .withAddedProducts(newItems)
            .build();
    }

    // Copies every item that is not the same product as the given one
    private List<AbstractAddedProduct> copyItemsExcept(AbstractAddedProduct itemToCompare)
    {
        return Stream.of(getAddedProducts())
            .filterNot(itemToCompare::isSameProduct)
            .toList();
    }
}
