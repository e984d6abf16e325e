/*
 * Declares the property keys of ProductContentModel and passes them, with the model and the two
 * error flags, to the ValidatedField constructor. Each Property2 names a key, its getter and
 * setter and its value class. The static block builds the three keys once, when the class loads,
 * and gathers them into an unmodifiable list in a fixed order.
 */
package app.productlist;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;
import app.property.Property2;

public class ProductContentDescriptor extends ValidatedField<ProductContentModel> {
    public static final Property2<Breadcrumb> breadcrumb;
    public static final Property2<List<ProductListContent>> productSections;
    public static final Property2<Boolean> isHidden;
    public static final List<? extends Property2> allProperties;
    
    public ProductContentDescriptor(ProductContentModel model, boolean ignoreErrors, boolean observeErrorCount) {
        super(model, ignoreErrors, observeErrorCount, ProductContentDescriptor.allProperties);
    }
    
    static {
        // Typed by the Breadcrumb interface, so any Breadcrumb implementation passes this key's
        // class, not only BreadcrumbModel.
        breadcrumb = new Property2("breadcrumb", "getBreadcrumb", "setBreadcrumb", Breadcrumb.class);
        // Registered with raw List.class, so the ProductListContent element type is not checked
        // through this key.
        productSections = new Property2("productSections", "getProductSections", "setProductSections", List.class);
        // Getter name isHidden matches the Boolean accessor on ProductContentModel; the setter
        // name matches its public setIsHidden.
        isHidden = new Property2("isHidden", "isHidden", "setIsHidden", Boolean.class);
        allProperties = Collections.unmodifiableList((List<? extends Property2>) Arrays.asList(ProductContentDescriptor.breadcrumb, ProductContentDescriptor.productSections, ProductContentDescriptor.isHidden));
    }
}
