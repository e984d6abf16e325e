/*
 * Names a category with optional sub-categories and answers lookups only one level deep. The id
 * and name lists use the direct children when there are any, and findById searches only those
 * children.
 */
package app.product3;

import com.annimon.stream.Stream;
import util.Lists;

import java.util.Collections;
import java.util.List;

public abstract class Category
{
    /* Getters */

    public abstract String getId();

    public abstract String getName();

    public abstract String getUrl();

    public abstract List<Category> getSubCategories();

    /* Lookup */

    public List<String> getAllIds()
    {
        // Example: a category with children B and C gives [B, C], not its own id. A category with
        // no children gives a one-element list holding its own id.
        var subCategories = getSubCategories();
        if (Lists.isNotEmpty(subCategories))
        {
            return Stream.of(subCategories)
                .map(Category::getId)
                .toList();
        }

        return Collections.singletonList(getId());
    }

    public List<String> getAllNames()
    {
        var subCategories = getSubCategories();
        if (Lists.isNotEmpty(subCategories))
        {
            return Stream.of(subCategories)
                .map(Category::getName)
                .toList();
        }

        return Collections.singletonList(getName());
    }

    /**
     * Returns null for a null id, when there is no child list, or when no direct child matches.
     * The category itself and deeper levels are never checked.
     */
    public Category findById(String id)
    {
        if (id == null)
        {
            return null;
        }

        List<Category> subCategories = getSubCategories();
        if (subCategories == null)
        {
            return null;
        }

        return Stream.of(subCategories)
            .filter(category -> matchesId(id, category))
            .findFirst()
            .orElse(null);
    }

    /**
     * Each child must have a non-null id, since equals is called on it.
     */
    private static boolean matchesId(String id, Category category)
    {
        return category.getId().equals(id);
    }
}
