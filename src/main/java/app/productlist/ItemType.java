package app.productlist;

/**
 * Kinds a SectionItem can report through getItemType: breadcrumb, header or product.
 */
public enum ItemType {
    BREADCRUMB,
    HEADER,
    PRODUCT
}
