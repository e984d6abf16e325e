/*
 * A mutable, concrete category whose copy constructor duplicates the whole sub-category tree.
 * copyFrom calls copySubCategories, which builds a new CategoryDetail for each child, and each of
 * those repeats the copy for its own children. equals and hashCode cover all four fields, so
 * sub-categories are compared the same way at every depth.
 */
package app.product3;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetail extends Category
{
    String id;

    String name;

    String url;

    List<Category> subCategories;

    public CategoryDetail()
    {
    }

    /**
     * Makes a deep copy, so later changes to the source's child lists or children do not reach
     * this one.
     */
    public CategoryDetail(Category category)
    {
        this();
        copyFrom(category);
    }

    @Override
    public String getId()
    {
        return id;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public List<Category> getSubCategories()
    {
        return subCategories;
    }

    @Override
    public String getUrl()
    {
        return url;
    }

    /**
     * Returns this unchanged, giving a CategoryDetail-typed result for chaining.
     */
    public CategoryDetail self()
    {
        return this;
    }

    /* Copy */

    public void copyFrom(Category category)
    {
        id = category.getId();
        name = category.getName();
        url = category.getUrl();
        subCategories = copySubCategories(category.getSubCategories());
    }

    /**
     * A null list stays null and null entries stay null. Every other entry becomes a new
     * CategoryDetail, which copies its own children in turn.
     */
    private List<Category> copySubCategories(List<Category> storeCollections)
    {
        if (storeCollections == null)
        {
            return null;
        }

        List<Category> newStoreCollections = new ArrayList<Category>();
        for (Category storeCollection : storeCollections)
        {
            newStoreCollections.add(storeCollection == null ? null : new CategoryDetail(storeCollection));
        }
        return newStoreCollections;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    /**
     * Stores the given list as it is, without the copying the copy constructor does.
     */
    public void setSubCategories(List<Category> subCategories)
    {
        this.subCategories = subCategories;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Requires the exact runtime class, so a CategoryDetail never equals an instance of
        // another class.
        if (o == null || getClass() != o.getClass()) return false;

        Category that = (Category) o;

        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) return false;
        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null)
            return false;
        if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null)
            return false;
        if (getSubCategories() != null ? !getSubCategories().equals(that.getSubCategories()) : that.getSubCategories() != null)
            return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        int result = getId() != null ? getId().hashCode() : 0;
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
        result = 31 * result + (getSubCategories() != null ? getSubCategories().hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "CategoryDetail{" +
            "id=" + id +
            ", name=" + name +
            ", url=" + url +
            ", subCategories=" + subCategories +
            '}';
    }
}
