/*
 * Builds one status row by choosing a localization key and a text color pair, then filling the
 * base item's button, second button, header and colors. The no-argument constructor sets
 * placeholder defaults, the two-argument one makes a pending-approval chevron row, and the
 * four-argument one maps an EstimateStatus to a label and colors, showing a chevron or the given
 * icon. As a Pager it returns its label key as the title and compares pages by the image of the
 * first button's next element.
 */
package app.items;

import app.color.ColorValue;
import app.estimate.Estimate.EstimateStatus;
import app.form.Pager;
import app.localization2.Localizer;
import app.platform.AppConstants;
import app.platform.LocalizationKey;
import app.action.TapAction;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;

public class ProjectStatusRowItem extends ProjectStatusItemBase implements Pager {

    /**
     * Pending-approval key by default; the status constructor overwrites it only for the statuses
     * its switch handles.
     */
    private LocalizationKey status = LocalizationKey.ROOM_PROJECT_DETAILS_STATUS_PENDING_APPROVAL;

    public ProjectStatusRowItem() {
        this.setButton(ComponentFactory.createDefaultChevronRow());
        this.setButton2(ComponentFactory.createDefaultChevronRow());
        this.setHeader(ComponentFactory.createVisibleText());
        this.setTextBackgroundColor(AppConstants.whiteColor);
        this.setTextForegroundColor(AppConstants.whiteColor);
    }

    @Override
    public boolean isSamePage(Pager page) {
        if (!(page instanceof ProjectStatusItem)) {
            return false;
        }
        // Images are compared with ==, so two rows match only when both hold the same image
        // object; a page that is not a ProjectStatusItem never matches.
        return this.getButton().getNext().getImage() == ((ProjectStatusItem) page).getButton().getNext().getImage();
    }

    @Override
    public String getTitle5() {
        // Returns the untranslated localization key, not the displayed text.
        return this.status.getKey();
    }

    public ProjectStatusRowItem(Localizer localizer, TapAction tapAction) {
        // Passes true as the chevron flag, whereas the status constructor passes false.
        this.setButton(ComponentFactory.createChevronRow(localizer.translate(this.status), tapAction, true));
        this.setButton2(ComponentFactory.createDefaultChevronRow());
        this.setHeader(ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.ROOM_PROJECT_DETAILS_STATUS_TITLE).toUpperCase()));
        this.setTextBackgroundColor(AppConstants.whiteColor);
        this.setTextForegroundColor(AppConstants.whiteColor);
    }

    public ProjectStatusRowItem(EstimateStatus projectStatus, Localizer localizer, Icon icon, TapAction tapAction) {
        // Fallback colors: a status with no case keeps cream and orange and the pending-approval
        // label.
        ColorValue textBackgroundColor = AppConstants.creamPrimary;
        ColorValue textForegroundColor = AppConstants.orangeAccent;
        switch (projectStatus) {
            case APPROVED: {
                this.status = LocalizationKey.ROOM_PROJECT_DETAILS_STATUS_APPROVED;
                textBackgroundColor = AppConstants.mintLight;
                textForegroundColor = AppConstants.greenAccent;
                break;
            }
            case IN_PROGRESS: 
            // The internal status gets the same label as IN_PROGRESS, with a different background
            // and the default orange text.
            case IN_PROGRESS_INTERNAL: {
                this.status = LocalizationKey.ROOM_PROJECT_DETAILS_STATUS_IN_PROGRESS;
                textBackgroundColor = AppConstants.creamSecondary;
                break;
            }
            case PAYMENT_PENDING: {
                this.status = LocalizationKey.ROOM_PROJECT_DETAILS_STATUS_PAYMENT_PENDING;
                textBackgroundColor = AppConstants.creamTertiary;
                break;
            }
            case COMPLETED: {
                this.status = LocalizationKey.ROOM_PROJECT_DETAILS_STATUS_COMPLETED;
                textBackgroundColor = AppConstants.mintSecondary;
                textForegroundColor = AppConstants.greenAccent;
            }
        }
        this.setButton2(ComponentFactory.createDefaultChevronRow());
        // The presenter passes the check-mark icon only for the current status, which swaps the
        // chevron row for an icon row.
        if (icon == null) {
            this.setButton(ComponentFactory.createChevronRow(localizer.translate(this.status), tapAction, false));
        } else {
            this.setButton(ComponentFactory.createIconRow(localizer.translate(this.status), tapAction, icon));
        }
        this.setTextBackgroundColor(textBackgroundColor);
        this.setTextForegroundColor(textForegroundColor);
        // Header is the translated status title in upper case, shown as hidden text as in the
        // two-argument constructor.
        this.setHeader(ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.ROOM_PROJECT_DETAILS_STATUS_TITLE).toUpperCase()));
    }
}
