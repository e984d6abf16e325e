/*
 * Converts app-layer dealer models into the dealer2 core types, building each core object through
 * its builder. The two public functions delegate to private helpers that work top-down: a list
 * maps each dealer, a dealer maps its coordinates, address and type, and an address maps its
 * optional region.
 */
package app.bridge

import dealer2.Address
import dealer2.AddressImpl
import dealer2.Dealer2
import dealer2.DealerImpl
import dealer2.DealerList2
import dealer2.DealerListImpl
import dealer2.DealerType2
import dealer2.Region2
import dealer2.RegionImpl
import app.geo.GeoPoint
import app.geo.MutableGeoPoint
import com.solvodex.app.common.dealer.model.Coordinates
import com.solvodex.app.common.dealer.model.Dealer
import com.solvodex.app.common.dealer.model.DealerList
import com.solvodex.app.common.dealer.model.DealerType

fun Dealer.toCoreDealer(): Dealer2 {
    return toCoreDealerItem()
}

fun DealerList.toCoreDealerList(): DealerList2 {
    return toCoreDealerListItems()
}

/**
 * Latitude and longitude are copied as they are, with no range check or unit conversion.
 */
private fun Coordinates.toCoreCoordinates(): GeoPoint {
    return MutableGeoPoint.builder()
        .latitude(latitude)
        .longitude(longitude)
        .build()
}

/**
 * A null region stays null; the other fields pass through unchanged.
 */
private fun Dealer.Address.toCoreAddress(): Address {
    return AddressImpl.builder()
        .line1(line1)
        .postalCode(postalCode)
        .town(town)
        .phone(phone)
        .email(email)
        .region(region?.toCoreRegion())
        .build()
}

/**
 * The website value goes to websiteWithoutScheme unchanged; no scheme is stripped here.
 */
private fun Dealer.toCoreDealerItem(): Dealer2 {
    return DealerImpl.builder()
        .displayName(displayName)
        .name(name)
        .geoPoint(geoPoint.toCoreCoordinates())
        .address(address.toCoreAddress())
        .websiteWithoutScheme(website)
        .type(type.toCoreDealerType())
        .build()
}

/**
 * The list order is kept, and an empty dealers list gives empty stores.
 */
private fun DealerList.toCoreDealerListItems(): DealerList2 {
    return DealerListImpl.builder()
        .stores(dealers.map { it.toCoreDealerItem() })
        .build()
}

private fun DealerType.toCoreDealerType(): DealerType2 {
    // Used as an expression, this when must cover every DealerType constant, so a new constant
    // won't compile until it is mapped here.
    return when (this) {
        DealerType.DISTRIBUTOR -> DealerType2.DISTRIBUTOR
        DealerType.STORE -> DealerType2.STORE
        DealerType.WHOLETAILER -> DealerType2.WHOLETAILER
    }
}

private fun Dealer.Address.Region.toCoreRegion(): Region2 {
    return RegionImpl.builder().isocode(isocode).build()
}
