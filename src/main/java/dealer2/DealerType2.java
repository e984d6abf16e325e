package dealer2;

import app.platform.LocalizationKey;
import app.ui.icon.Icon;

/**
 * the dealer type.
 */
public enum DealerType2 {

    DISTRIBUTOR(Icon.MAP_PIN_DISTRIBUTOR, Icon.ICN_SOLVODEX_DISTRIBUTOR, LocalizationKey.DEALER_LIST_DEALER_TYPE_DISTRIBUTOR),

    STORE(Icon.MAP_PIN_STORE, Icon.ICN_SOLVODEX_STORE, LocalizationKey.DEALER_LIST_DEALER_TYPE_STORE),

    /**
     * Uses the STORE pin, icon and label key, so it appears the same as a store.
     */
    WHOLETAILER(Icon.MAP_PIN_STORE, Icon.ICN_SOLVODEX_STORE, LocalizationKey.DEALER_LIST_DEALER_TYPE_STORE)

    ;

    /**
     * the key used to get this dealer type's localized counterpart
     */
    LocalizationKey labelKey;

    /**
     * the icon associated with this dealer type
     */
    Icon icon;

    /**
     * the icon that marks this dealer type on the map
     */
    Icon mapPin;

    /**
     * Parameters come in the order map pin, icon, label key, which differs from the field
     * declaration order.
     */
    DealerType2(Icon mapPin, Icon icon, LocalizationKey labelKey) {
        this.mapPin = mapPin;
        this.icon = icon;
        this.labelKey = labelKey;
    }

    public LocalizationKey getLabelKey() {
        return labelKey;
    }

    public Icon getIcon() {
        return icon;
    }

    public Icon getMapPin() {
        return mapPin;
    }


}
