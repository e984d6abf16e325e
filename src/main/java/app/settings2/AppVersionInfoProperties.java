/*
 * Declares the keys that an app version view model stores its values under. The constructor hands
 * the full key list to ValidatedField. The keys are built once, when the class is initialized, so
 * every instance and every getter of the view model share the same key objects.
 */
package app.settings2;

import app.binding.ValidatedField;
import app.text2.TextItem;
import app.icon.IconModel;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AppVersionInfoProperties extends ValidatedField<AppVersionInfoViewModel> {
    public static final Property2<IconModel> logo;
    public static final Property2<TextItem> versionNumber;
    public static final Property2<TextItem> buildNumber;
    public static final Property2<Boolean> hidden;
    /**
     * Unmodifiable and kept in declaration order, so calling add or remove on it throws
     * UnsupportedOperationException.
     */
    public static final List<? extends Property2> all;
    public AppVersionInfoProperties(AppVersionInfoViewModel owner, boolean setSemantics, boolean setLabels) {
        // `all` is already set at this point, because the static initializer finishes before any
        // constructor can run.
        super(owner, setSemantics, setLabels, all);
    }

    static {
        logo = new Property2<>("logo", "getLogo", "setLogo", IconModel.class);
        versionNumber = new Property2<>("versionNumber", "getVersionNumber", "setVersionNumber", TextItem.class);
        buildNumber = new Property2<>("buildNumber", "getBuildNumber", "setBuildNumber", TextItem.class);
        hidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
        all = Collections.unmodifiableList(Arrays.asList(
                logo,
                versionNumber,
                buildNumber,
                hidden
        ));
    }
}
