package app.cloud;

import java.io.Serializable;

/**
 * The estimator a cloud project section was configured with: its code, texts and preview image.
 */
public abstract class CloudConfiguratorModel implements Serializable {

    public abstract String getCode();

    public abstract String getDescriptionText();

    public abstract String getHeadline();

    public abstract String getNextStepText();

    public abstract String getPreviewImageUrl();
}
