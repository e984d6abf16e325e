package app.survey2;

import java.io.Serializable;
import java.util.List;

/**
 * One answer a legacy estimator step offers: its code, texts and image, and for product choices
 * the product, its type and the variant specifications shown and offered.
 */
public abstract class Choice implements Serializable {

    public abstract String getCode();

    public abstract String getDescriptionText();

    public abstract String getHeadline();

    public abstract String getPreviewImageUrl();

    public abstract String getProductCode();

    public abstract String getProductTypeCode();

    public abstract List<String> getSpecificationsForDisplay();

    public abstract List<String> getVisibleSpecificationsForSelection();
}
