/*
 * A mutable product type holding a code and a name. The code is what ProductTypeInfo exposes as
 * getUrl, so copying, equals and hashCode all read it through getUrl. The builder can set only the
 * code, and build returns the builder's own instance.
 */
package app.product3;

public class ProductType implements ProductTypeInfo
{
    String code;

    String name;

    public ProductType(ProductTypeInfo productType)
    {
        this();
        copyFrom(productType);
    }

    public static ProductTypeBuilder builder()
    {
        return new ProductTypeBuilder();
    }

    @Override
    public String getName()
    {
        return name;
    }

    /**
     * Returns this unchanged, so build and the adapter can hand back the same object.
     */
    public ProductType self()
    {
        return this;
    }

    public void copyFrom(ProductTypeInfo productType)
    {
        // The source's getUrl value becomes this type's code.
        code = productType.getUrl();
        name = productType.getName();
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Requires the exact runtime class. Code and name are each compared with null counted as
        // equal to null.
        if (o == null || getClass() != o.getClass()) return false;

        ProductTypeInfo that = (ProductTypeInfo) o;

        if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) return false;
        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null)
            return false;

        return true;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public String getUrl()
    {
        return code;
    }

    @Override
    public int hashCode()
    {
        int result = getUrl() != null ? getUrl().hashCode() : 0;
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "ProductType{" +
            "code=" + code +
            ", name=" + name +
            '}';
    }

    public ProductType()
    {
    }

    public static class ProductTypeBuilder
    {
        private final ProductType product;

        public ProductTypeBuilder()
        {
            this.product = new ProductType();
        }

        public ProductTypeBuilder(ProductTypeInfo productType)
        {
            this.product = new ProductType(productType);
        }

        /**
         * No defaults or validation run here. With the no-argument builder, name stays null, since
         * no with-call sets it.
         */
        public ProductType build()
        {
            return product.self();
        }

        public ProductTypeBuilder withCode(String code)
        {
            product.setCode(code);
            return this;
        }

    }
}
