/*
 * A concrete, mutable product list that backs the edits in AbstractAddedProductList. The copy
 * constructor turns each product into a new AddedProduct and copies the cloud data into a new
 * CloudData, so a builder started from a list never shares item objects with it. applyDefaults
 * supplies a product list and an editable flag when they are null, and validate requires both
 * while leaving cloudData optional. The adapter calls these two methods in that order.
 */
package app.product3;

import app.attribute.BooleanAttributeReader;
import app.attribute.ListAttributeReader;
import app.cloud.CloudData;
import app.cloud.CloudDataBase;
import com.dralanor.scratch.model.SCRATCHModelNullFieldException;
import util.MapBuilder;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddedProductList extends AbstractAddedProductList
{
    List<AbstractAddedProduct> addedProducts;

    CloudDataBase cloudData;

    Boolean isEditable;

    /**
     * Copies the source's items and cloud data into new objects, so edits made on the copy leave
     * the source as it was.
     */
    public AddedProductList(AbstractAddedProductList addedProductList)
    {
        this();
        copyFrom(addedProductList);
    }

    public static AddedProductListBuilder builder()
    {
        return new AddedProductListBuilder();
    }

    public static AddedProductListBuilder builderFrom(AbstractAddedProductList addedProductList)
    {
        return new AddedProductListBuilder(addedProductList);
    }

    /**
     * A null product list is replaced by what ListAttributeReader reads from an empty attribute
     * map. A null isEditable is replaced by the value BooleanAttributeReader reads from a map
     * whose value entry is true. Values that are already set are kept.
     */
    public AddedProductList applyDefaults()
    {
        if (getAddedProducts() == null)
        {
            Map addedProductsAttributes = MapBuilder.create().build();
            setAddedProducts((List<AbstractAddedProduct>) new ListAttributeReader().readValue(List.class, addedProductsAttributes));
        }
        if (isEditable() == null)
        {
            Map isEditableAttributes = MapBuilder.create().put("value", true).build();
            setIsEditable(new BooleanAttributeReader().readValue(Boolean.class, isEditableAttributes));
        }

        return this;
    }

    /* Copy */

    public void copyFrom(AbstractAddedProductList addedProductList)
    {
        // Overwrites all three fields from the source; cloudData stays null when the source has
        // none.
        addedProducts = copyProducts(addedProductList.getAddedProducts());
        cloudData = addedProductList.getCloudData() == null ? null : new CloudData(addedProductList.getCloudData());
        isEditable = addedProductList.isEditable();
    }

    /**
     * Keeps null as null, both for the whole list and for single elements. Every other item gets
     * its own new AddedProduct, so the copy holds only AddedProduct instances or nulls.
     */
    private List<AbstractAddedProduct> copyProducts(List<AbstractAddedProduct> addedProducts)
    {
        if (addedProducts == null)
        {
            return null;
        }

        List<AbstractAddedProduct> newAddedProducts = new ArrayList<AbstractAddedProduct>();
        for (AbstractAddedProduct addedProduct : addedProducts)
        {
            newAddedProducts.add(addedProduct == null ? null : new AddedProduct(addedProduct));
        }
        return newAddedProducts;
    }

    public void setAddedProducts(List<AbstractAddedProduct> addedProducts)
    {
        this.addedProducts = addedProducts;
    }

    public void setCloudData(CloudDataBase cloudData)
    {
        this.cloudData = cloudData;
    }

    public void setIsEditable(Boolean isEditable)
    {
        this.isEditable = isEditable;
    }

    /* Validation */

    public AbstractAddedProductList validate()
    {
        // addedProducts and isEditable must be non-null, while cloudData may be null. When both
        // are missing, the message names them as addedProducts, isEditable.
        List<String> nullNonNullFields = new ArrayList<String>();
        if (getAddedProducts() == null)
        {
            nullNonNullFields.add("addedProducts");
        }
        if (isEditable() == null)
        {
            nullNonNullFields.add("isEditable");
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
        // Requires the same runtime class. The product lists are compared element by element
        // through List.equals, so both the order and every item field matter.
        if (o == null || getClass() != o.getClass()) return false;

        AbstractAddedProductList that = (AbstractAddedProductList) o;

        if (getAddedProducts() != null ? !getAddedProducts().equals(that.getAddedProducts()) : that.getAddedProducts() != null)
            return false;
        if (getCloudData() != null ? !getCloudData().equals(that.getCloudData()) : that.getCloudData() != null)
            return false;
        if (isEditable() != null ? !isEditable().equals(that.isEditable()) : that.isEditable() != null)
            return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        int result = getAddedProducts() != null ? getAddedProducts().hashCode() : 0;
        result = 31 * result + (getCloudData() != null ? getCloudData().hashCode() : 0);
        result = 31 * result + (isEditable() != null ? isEditable().hashCode() : 0);
        return result;
    }

    @Override
    public List<AbstractAddedProduct> getAddedProducts()
    {
        return addedProducts;
    }

    @Override
    public CloudDataBase getCloudData()
    {
        return cloudData;
    }

    @Override
    public Boolean isEditable()
    {
        return isEditable;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder("AddedProductList{");

        builder.append("addedProducts=").append(addedProducts);
        builder.append(", cloudData=").append(cloudData);
        builder.append(", isEditable=").append(isEditable);
        builder.append('}');

        return builder.toString();
    }

    AddedProductList()
    {
    }

    /* Builder */

    public static class AddedProductListBuilder
    {
        /**
         * Every with-call changes this one list, and build returns it, so calls made after build
         * change the list already returned.
         */
        private final AddedProductList list;

        public AddedProductListBuilder()
        {
            this.list = new AddedProductList();
        }

        public AddedProductListBuilder(AbstractAddedProductList abstractAddedProductList)
        {
            this.list = new AddedProductList(abstractAddedProductList);
        }

        public AddedProductList build()
        {
            return list.applyDefaults();
        }

        /**
         * Stores the given list reference as it is, with no copy.
         */
        public AddedProductListBuilder withAddedProducts(List<AbstractAddedProduct> addedProducts)
        {
            list.setAddedProducts(addedProducts);
            return this;
        }

        public AddedProductListBuilder withCloudData(CloudDataBase cloudData)
        {
            list.setCloudData(cloudData);
            return this;
        }

        public AddedProductListBuilder withIsEditable(Boolean isEditable)
        {
            list.setIsEditable(isEditable);
            return this;
        }
    }
}
