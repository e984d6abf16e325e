package clientinfo;

import app.binding.model.Hidable;
import app.button.ButtonModel;
import app.icon.IconModel;
import app.text2.TextItem;

/**
 * The rows of a contact card (DetailBinding2 / ProfileBinding): a headline, a name, a summary and
 * a badge, the icons around them and a header button.
 */
public interface ProfileModel extends Hidable {
    TextItem getHeadline();

    IconModel getAvatar();

    IconModel getToggleIcon();

    IconModel getArrowIcon();

    IconModel getIcon();

    TextItem getSummary();

    ButtonModel getHeaderButton();

    TextItem getName();

    TextItem getBadge();
}
