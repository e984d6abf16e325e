/*
 * Reads navigation parameters from a Route and converts them into strings, booleans, numbers, enum
 * constants, lists and builder-made values for the screens that receive them. Each static method
 * reads one query parameter, one path segment or a fixed group of them, so callers never handle
 * raw keys. Multi-valued parameters come in as one tilde-separated string that splitTildeList
 * breaks apart. The methods keep no state and can be called in any order.
 */
package app.navigation;

import app.product3.AbstractAddedProduct;
import app.product3.AddedProduct;

import net.soltezo.Route;

import app.projectlist.FilterType;
import app.projectlist.ScreenMode;

import app.survey2.EstimatorType;

import app.floorplan3.RoomType;

import app.floorplan4.FloorType;
import app.floorplan4.PlanAttributes;
import app.floorplan4.PlanAttributesValue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import util.UrlUtils;

import app.estimate.Estimate;

import app.geo.Bounds;
import app.geo.MutableBounds;
import app.geo.MutableGeoPoint;

import app.plan.MeasurementSystem2;

import app.format.PriceFormatter;

public class ParamReader {

  public static String getKeyword(Route route) {
    return route.getParam("keyword");
  }

  public static MeasurementSystem2 getMeasurementSystem(Route route) {
    // Enum valueOf throws IllegalArgumentException for an unknown name and NullPointerException
    // when the parameter is absent, so a route without this key fails here instead of yielding
    // null.
    return MeasurementSystem2.valueOf(route.getParam("measurementSystem"));
  }

  public static String getName(Route route) {
    return route.getParam("name");
  }

  public static Boolean getOpenOnCreation(Route route) {
    // Boolean.valueOf gives true only for "true" in any letter case; a missing or other value
    // gives false, never null.
    return Boolean.valueOf(route.getParam("openOnCreation"));
  }

  /**
   * Combines two separate parameters into one value: heatable falls back to false when missing,
   * but floor type goes through valueOf, so a missing floorPlanTypeValue throws before the builder
   * runs.
   */
  public static PlanAttributes getFloorPlanOptions(Route route) {
    final Boolean heatable = getHeatableValue(route);
    final FloorType floorType = getFloorPlanType(route);
    return PlanAttributesValue.builder()
                              .heatable(heatable)
                              .floorPlanType(floorType)
                              .build();
  }

  public static String getPlanId(Route route) {
    return route.getParam("planId");
  }

  public static FloorType getFloorPlanType(Route route) {
    return FloorType.valueOf(route.getParam("floorPlanTypeValue"));
  }

  public static String getPrice(Route route) {
    return route.getParam("price");
  }

  public static String getProductId(Route route) {
    return route.getParam("productId");
  }

  public static String getProductName(Route route) {
    return route.getParam("productName");
  }

  public static String getProductType(Route route) {
    return route.getParam("productType");
  }

  public static String getProjectId(Route route) {
    return route.getParam("projectId");
  }

  public static ScreenMode getProjectListStateUpdated(Route route) {
    final String param = route.getParam("projectListStateUpdated");
    // A missing parameter yields null, and so does any value UrlUtils.isEmpty accepts; anything
    // else must name a ScreenMode constant.
    if (UrlUtils.isEmpty(param)) {
      return null;
    }
    return ScreenMode.valueOf(param);
  }

  public static Estimate.EstimateType getProjectTypeOrDefault(Route route, Estimate.EstimateType defaultValue) {
    final String projectType = route.getParam("projectType");
    // Only an absent parameter falls back to defaultValue; an empty or unknown string still
    // reaches valueOf and throws.
    return projectType == null ? defaultValue : Estimate.EstimateType.valueOf(projectType);
  }

  public static String getProjectTypes(Route route) {
    return route.getParam("projectTypes");
  }

  public static FilterType getProjectsFilter(Route route) {
    return FilterType.valueOf(route.getParam("projectsFilter"));
  }

  public static List<String> getProjectIds(Route route) {
    // The param is read twice, once for the null test and once to split it, so an absent key gives
    // an immutable empty list rather than null.
    return route.getParam("projectIds") != null
      ? splitTildeList(route.getParam("projectIds"))
      : Collections.emptyList();
  }

  public static RoomType getFloorPlanRoomType(Route route) {
    return RoomType.valueOf(route.getParam("floorPlanRoomTypeValue"));
  }

  public static String getScreenName(Route route) {
    return route.getParam("screenName");
  }

  public static String getText(Route route) {
    return route.getParam("text");
  }

  public static String getTitle(Route route) {
    return route.getParam("title");
  }

  public static List<String> getValues(Route route) {
    return route.getParam("values") != null
      ? ParamReader.splitTildeList(route.getParam("values"))
      : Collections.emptyList();
  }

  public static String getVariantId(Route route) {
    return route.getParam("variantId");
  }

  /**
   * Any parse failure maps to 0, so a caller cannot tell "0" from a missing or malformed value:
   * "2.5" gives 2.5, "1e3" gives 1000.0, "abc" gives 0.
   */
  public static double getDoubleParam(Route route, String name) {
    final String param = route.getParam(name);
    if (param == null) {
      return 0;
    }
    try {
      return Double.parseDouble(param);
    } catch (Exception e) {
      return 0;
    }
  }

  /**
   * String.split drops trailing empty pieces but keeps inner ones: "a~~b~" gives [a, , b], and an
   * empty string gives a one-element list holding "". Arrays.asList returns a fixed-size list, so
   * callers cannot add or remove items.
   */
  public static List<String> splitTildeList(String tilde) {
    return Arrays.asList(tilde.split("~"));
  }

  /**
   * Same splitting rules as splitTildeList, with "#" as the separator.
   */
  public static List<String> splitHashList(String sharp) {
    return Arrays.asList(sharp.split("#"));
  }

  public static boolean isLoginSuccess(Route route) {
    // Checks the path segments, not the query parameters, so a loginSuccess query key has no
    // effect here.
    return route.getPathSegments().contains("loginSuccess");
  }

  public static boolean isPlanUpdated(Route route) {
    return Boolean.parseBoolean(route.getParam("planUpdated"));
  }

  public static boolean isCreateAccount(Route route) {
    return route.getPathSegments().contains("createAccount");
  }

  public static boolean isForgotPassword(Route route) {
    return route.getPathSegments().contains("forgotPassword");
  }

  public static String getAddObjectTypeId(Route route) {
    return route.getParam("addObjectTypeId");
  }

  /**
   * Builds a one-unit cart line only when all five inputs are present; if any is missing, or
   * priceFormatter.parse returns null for the price, the method returns null and callers must
   * handle that.
   */
  public static AbstractAddedProduct buildCartItem(Route route, PriceFormatter priceFormatter) {
    final String variantId = getVariantId(route);
    final String productId = getProductId(route);
    final String name = getName(route);
    final String image = getImage(route);
    // The price string is passed to the formatter even when it is absent, so how a missing price
    // is treated depends on PriceFormatter.parse.
    final Float price = priceFormatter.parse(getPrice(route));

    if (variantId != null &&
        productId != null &&
        name != null &&
        image != null &&
        price != null) {
      return AddedProduct.builder()
                      .withVariantId(variantId)
                      .withProductId(productId)
                      .withName(name)
                      .withImageUrl(image)
                      .withUnitPrice(price)
                      .withCount(1)
                      .build();
    }

    return null;
  }

  /**
   * Boolean.parseBoolean returns false for null, so an absent key reads as false.
   */
  public static boolean getBooleanParam(Route route, String name) {
    return Boolean.parseBoolean(route.getParam(name));
  }

  public static List<String> getBreadcrumb(Route route) {
    return route.getParam("breadcrumb") != null
      ? ParamReader.splitTildeList(route.getParam("breadcrumb"))
      : Collections.emptyList();
  }

  public static String getCategoryId(Route route) {
    return route.getParam("categoryId");
  }

  public static List<String> getCategoryIds(Route route) {
    return route.getParam("categoryIds") != null
      ? ParamReader.splitTildeList(route.getParam("categoryIds"))
      : Collections.emptyList();
  }

  public static List<String> getCategoryNames(Route route) {
    return route.getParam("categoryNames") != null
      ? ParamReader.splitTildeList(route.getParam("categoryNames"))
      : Collections.emptyList();
  }

  public static String getChoiceCode(Route route) {
    return route.getParam("choiceCode");
  }

  public static String getCloudEntryId(Route route) {
    return route.getParam("cloudEntryId");
  }

  public static String getCurrentSelection(Route route) {
    return route.getParam("currentSelection");
  }

  public static Bounds getMapBounds(Route route) {
    final MutableBounds.Builder builder = MutableBounds.builder();
    // All four corner coordinates must pass the emptiness check; if any one fails, neither corner
    // is set and the builder returns bounds with no corners.
    final boolean hasBounds =
        UrlUtils.isNotEmpty(route.getParam("northEastLatitude")) &&
        UrlUtils.isNotEmpty(route.getParam("northEastLongitude")) &&
        UrlUtils.isNotEmpty(route.getParam("southWestLatitude")) &&
        UrlUtils.isNotEmpty(route.getParam("southWestLongitude"));
    if (hasBounds) {
      // Double.parseDouble is not guarded here, so a non-numeric coordinate that passed the
      // emptiness check throws NumberFormatException out of this method.
      builder
        .northEast(
          MutableGeoPoint.builder()
                         .latitude(Double.parseDouble(route.getParam("northEastLatitude")))
                         .longitude(Double.parseDouble(route.getParam("northEastLongitude")))
                         .build()
        )
        .southWest(
          MutableGeoPoint.builder()
                         .latitude(Double.parseDouble(route.getParam("southWestLatitude")))
                         .longitude(Double.parseDouble(route.getParam("southWestLongitude")))
                         .build()
        );
    }
    return builder.build();
  }

  public static String getDealer(Route route) {
    return route.segmentAfter("dealer");
  }

  public static String getPlaceId(Route route) {
    return route.getParam("placeId");
  }

  public static String getDialogId(Route route) {
    return route.getParam("dialogId");
  }

  public static boolean isDismissAnswer(Route route) {
    // Comparing from the literal side means a missing answer returns false without a null check.
    return "dismiss".equals(route.getParam("answer"));
  }

  public static boolean isPositiveAnswer(Route route) {
    return "positive".equals(route.getParam("answer"));
  }

  public static EstimatorType getEstimator(Route route) {
    final String estimator = route.getParam("estimator");
    // Unlike getProjectsFilter, an absent estimator yields null, while an unknown name still
    // throws.
    return estimator == null ? null : EstimatorType.valueOf(estimator);
  }

  public static Boolean getExcludeCreateFolderItem(Route route) {
    return Boolean.valueOf(route.getParam("excludeCreateFolderItem"));
  }

  public static String getFolderId(Route route) {
    return route.getParam("folderId");
  }

  public static String getImage(Route route) {
    return route.getParam("image");
  }

  public static int getIntParam(Route route, String name) {
    try {
      // The parameter falls back to "0" through UrlUtils.orDefault, and only NumberFormatException
      // is caught: "12" gives 12, "12.5" or "x" gives 0.
      return Integer.parseInt(UrlUtils.orDefault(route.getParam(name), "0"));
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  public static Boolean getHeatableValue(Route route) {
    // Reads the key isHeatableValue and returns false when it is absent, which is the value
    // getFloorPlanOptions passes to the builder.
    return Boolean.valueOf(route.getParam("isHeatableValue"));
  }
}
