/*
 * Builds one dealer row from a CompleteDealer when it is constructed. Every label, the type icon,
 * the tap and isHidden are computed once through the inherited setters; later changes to the
 * dealer model do not update the row. isSamePage and getTitle5 supply the Pager side, comparing
 * rows by their text fields and titling them with the dealer's name.
 */
package app.map;

import app.action.TapAction;
import dealer2.CompleteDealer;
import app.form.Pager;
import app.preferences.MeasurementFormatter;
import app.iconview.IconViewModel;
import app.icon.IconModel;
import app.localization2.Localizer;
import app.text2.TextItem;
import app.text2.TextItemImpl;
import app.ui3.ComponentFactory;
import app.ui3.ItemDiffer;
import util.UrlUtils;

public class DealerInfoImpl extends DealerInfoBase {
    private final CompleteDealer dealerModel;
    private final MeasurementFormatter distanceFormatter;
    /**
     * Read only by createDealerTypeLabel during construction.
     */
    private Localizer localizer;

    public DealerInfoImpl(final Localizer localizer, final MeasurementFormatter distanceFormatter, final CompleteDealer dealerModel, final TapAction tap) {
        this.localizer = localizer;
        this.distanceFormatter = distanceFormatter;
        this.dealerModel = dealerModel;

        setNameLabel(createNameLabel());
        setAddressLabel(createAddressLabel());
        setLocationLabel(createLocationLabel());
        setDistanceLabel(createDistanceLabel());
        setDealerTypeImage(createDealerTypeImage());
        setDealerTypeLabel(createDealerTypeLabel());
        setTap(tap);
        // Set directly, so the row is visible without going through build.
        setIsHidden(false);
    }

    private TextItem createNameLabel() {
        // The display name is passed through UrlUtils.sanitize before display, as the first
        // address line is; the location label is not.
        return TextItemImpl.builder().text(UrlUtils.sanitize(dealerModel.getDealer().getDisplayName())).build();
    }

    /**
     * A missing distance yields an empty string. Otherwise the double is narrowed to float for the
     * formatter, so 2.5 km is passed as 2.5f.
     */
    private String formatDistance() {
        final Double distanceInKilometres = dealerModel.getDistanceInKilometres();
        if (null == distanceInKilometres) {
            return "";
        } else {
            return distanceFormatter.formatDistance(distanceInKilometres.floatValue());
        }
    }

    private TextItem createAddressLabel() {
        final TextItemImpl.Builder builder = TextItemImpl.builder();
        // With no address, the label is built with no text set.
        if (null != dealerModel.getDealer().getAddress()) {
            builder.text(UrlUtils.sanitize(dealerModel.getDealer().getAddress().getLine1()));
        }
        return builder.build();
    }

    private IconModel createDealerTypeImage() {
        return IconViewModel.builder().withIcon(dealerModel.getDealer().getType().getIcon()).build();
    }

    private TextItem createDealerTypeLabel() {
        return TextItemImpl.builder().text(localizer.translate(dealerModel.getDealer().getType().getLabelKey())).build();
    }

    private TextItem createDistanceLabel() {
        return ComponentFactory.createHiddenText(formatDistance());
    }

    private TextItem createLocationLabel() {
        return TextItemImpl.builder().text(dealerModel.getDealer().getSingleLineAddress()).build();
    }

    @Override
    public boolean isSamePage(final Pager otherPage) {
        // Rows match on name, address, location and distance text only; type image, type label and
        // tap are ignored, and any other Pager type never matches.
        if (otherPage instanceof DealerInfoImpl) {
            final DealerInfoImpl other = (DealerInfoImpl) otherPage;
            return ItemDiffer.areSameTextFields(getNameLabel(), other.getNameLabel()) && ItemDiffer.areSameTextFields(getAddressLabel(), other.getAddressLabel()) && ItemDiffer.areSameTextFields(getLocationLabel(), other.getLocationLabel()) && ItemDiffer.areSameTextFields(getDistanceLabel(), other.getDistanceLabel());
        } else {
            return false;
        }
    }

    @Override
    public String getTitle5() {
        final String title5 = dealerModel.getDealer().getName();
        return title5 == null ? "" : title5;
    }
}
