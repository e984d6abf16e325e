package app.product.configurator;

import java.io.Serializable;

/**
 * One option of one facet of a product variant (e.g. facet "colorCode", option "GREY" shown as
 * "Grey"): its facet key, its option key (the "...Code" entry), value, display name and images.
 */
public abstract class FacetOption implements Serializable {

    public abstract String getOptionKey();

    public abstract String getFacetKey();

    public abstract String value();

    public abstract String getDisplayName();

    public abstract String getImage();

    public abstract String getSpinImages();
}
