/*
 * Mutable CategoryList filled through setters; build() hands back the same instance rather than a
 * copy, so later setter calls still change what callers hold.
 */
package app.product3;

import java.util.List;

public class CategoryListBuilder extends CategoryList {

    String id;

    List<Category> categories;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public List<Category> getCategories() {
        return categories;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public CategoryListBuilder build() {
        return this;
    }
}
