/*
 * Read-only contract for one project list row: two text-and-image labels, a status item, a name,
 * image and badge icons, a tap action and a selection flag.
 */
package app.projectlist;

import app.form.Pager;
import app.form.TextImageView;
import app.items.ProjectStatusItem;
import app.text2.TextItem;
import app.action.TapAction;
import app.icon.IconModel;

public interface ProjectListItem extends Pager {
    TextImageView getLabel();

    TextImageView getSubLabel();

    ProjectStatusItem getButton2();

    TextItem getName();

    IconModel getImage();

    IconModel getBadgeIcon();

    TapAction getAction();

    Boolean isSelected();
}
