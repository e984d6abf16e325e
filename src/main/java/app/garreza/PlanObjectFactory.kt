/*
 * Builds the per-room catalogue of objects a user can place on a plan and caches one catalogue per
 * combination of locale, room type, floor plan type and heatable flag. templateFor is the entry
 * point: on a cache miss it calls buildObjectList, which picks groups of definitions from the room
 * type string and plan attributes and takes them from the private builders. Each builder resolves
 * display names through the I18nService and gives every size option in both imperial and metric
 * units. findObject sits on top of templateFor and picks one definition by type, so both public
 * calls share the single cache held by this singleton.
 */
package app.garreza

import app.drawing2.DimensionsModel
import app.drawing2.ObjectTypeListModel
import app.drawing2.PlanAttributes
import app.drawing2.PlanIcon
import app.drawing2.PlanObjectDefinition
import app.drawing2.PlanObjectSpecification
import app.drawing2.PlanObjectType
import app.drawing2.PlanObjectType2
import app.drawing3.ReactiveMap
import renderer.I18nService

/**
 * A singleton factory that builds and caches the lists of predefined [PlanObjectDefinition]s
 * available for a room type and the plan attributes.
 */
object PlanObjectFactory {
  /**
   * Holds every catalogue built so far under the string key made in templateFor; no shown code
   * removes entries, so each distinct key is built at most once and kept.
   */
  private val cache = ReactiveMap<String, ObjectTypeListModel>()

  /**
   * Door and window for plans that are not wall plans: both are fixed size, have no size options
   * and have zero clearance, and only the door takes a heated flag from the plan attributes.
   */
  private fun doorAndWindowObjects(i18n: I18nService, planAttributes: PlanAttributes): List<PlanObjectDefinition> {
    return listOf(
      PlanObjectDefinition(
        type = PlanObjectType2.DOOR,
        image = PlanIcon.ICN_DOOR,
        name = i18n.resolve(PlanObjectType.PLAN_OBJECT_TYPE_DOOR),
        fixedSize = true,
        imperialClearance = 0.0,
        metricClearance = 0.0,
        heated = PlanObjectType2.DOOR.isHeatable(planAttributes)
      ),
      PlanObjectDefinition(
        type = PlanObjectType2.WINDOW,
        image = PlanIcon.ICN_WINDOW,
        name = i18n.resolve(PlanObjectType.PLAN_OBJECT_TYPE_WINDOW),
        fixedSize = true,
        imperialClearance = 0.0,
        metricClearance = 0.0
      )
    )
  }

  /**
   * Imperial clearances are written as a quotient by 12, so 24.0 / 12.0 gives 2.0 (paired with
   * metric 0.05) and 48.0 / 12.0 gives 4.0 for the drain (paired with 0.1). Only the bench sets
   * heated, and it is the only entry with several size options (four).
   */
  private fun toiletBathtubBenchObjects(i18n: I18nService, planAttributes: PlanAttributes): List<PlanObjectDefinition> {
    return listOf(
      PlanObjectDefinition(
        type = PlanObjectType2.TOILET,
        image = PlanIcon.ICN_TOILET,
        name = i18n.resolve(PlanObjectType.PLAN_OBJECT_TYPE_TOILET_BIDET),
        specifications = listOf(
          PlanObjectSpecification(
            name = i18n.resolve(PlanObjectType.PLAN_OBJECT_TOILET_BIDET),
            imperialSize = DimensionsModel(24.0, 18.0),
            metricSize = DimensionsModel(0.6, 0.46)
          )
        ),
        imperialClearance = 24.0 / 12.0,
        metricClearance = 0.05
      ),
      PlanObjectDefinition(
        type = PlanObjectType2.PLUMBING_DRAINS,
        image = PlanIcon.ICN_PLUMBING_DRAINS,
        name = i18n.resolve(PlanObjectType.PLAN_OBJECT_TYPE_DRAIN),
        specifications = listOf(
          PlanObjectSpecification(
            name = i18n.resolve(PlanObjectType.PLAN_OBJECT_DRAIN_REGULAR),
            imperialSize = DimensionsModel(12.0, 12.0),
            metricSize = DimensionsModel(0.3, 0.3)
          )
        ),
        imperialClearance = 48.0 / 12.0,
        metricClearance = 0.1
      ),
      PlanObjectDefinition(
        type = PlanObjectType2.BATHTUB,
        image = PlanIcon.ICN_BATHTUB,
        name = i18n.resolve(PlanObjectType.PLAN_OBJECT_TYPE_BATHTUB),
        specifications = listOf(
          PlanObjectSpecification(
            name = i18n.resolve(PlanObjectType.PLAN_OBJECT_BATHTUB),
            imperialSize = DimensionsModel(60.0, 32.0),
            metricSize = DimensionsModel(1.5, 0.8)
          )
        ),
        imperialClearance = 24.0 / 12.0,
        metricClearance = 0.05
      ),
      PlanObjectDefinition(
        type = PlanObjectType2.BENCH,
        image = PlanIcon.ICN_BENCH,
        name = i18n.resolve(PlanObjectType.PLAN_OBJECT_TYPE_BENCH),
        specifications = listOf(
          PlanObjectSpecification(
            name = i18n.resolve(PlanObjectType.PLAN_OBJECT_BENCH_SMALL_SQUARE),
            imperialSize = DimensionsModel(16.0, 16.0),
            metricSize = DimensionsModel(0.4, 0.4)
          ),
          PlanObjectSpecification(
            name = i18n.resolve(PlanObjectType.PLAN_OBJECT_BENCH_MEDIUM_SQUARE),
            imperialSize = DimensionsModel(24.0, 24.0),
            metricSize = DimensionsModel(0.6, 0.6)
          ),
          PlanObjectSpecification(
            name = i18n.resolve(PlanObjectType.PLAN_OBJECT_BENCH_MEDIUM_RECTANGLE),
            imperialSize = DimensionsModel(38.0, 12.0),
            metricSize = DimensionsModel(0.95, 0.3)
          ),
          PlanObjectSpecification(
            name = i18n.resolve(PlanObjectType.PLAN_OBJECT_BENCH_LARGE_RECTANGLE),
            imperialSize = DimensionsModel(48.0, 16.0),
            metricSize = DimensionsModel(1.2, 0.4)
          )
        ),
        imperialClearance = 24.0 / 12.0,
        metricClearance = 0.05,
        heated = PlanObjectType2.BENCH.isHeatable(planAttributes)
      )
    )
  }

  /**
   * Wall-plan variants of door and window: unlike the floor versions they are not marked fixed
   * size and each carries one size option, a 36 by 80 door and a 48 by 48 window.
   */
  private fun interiorDoorWindowObjects(i18n: I18nService): List<PlanObjectDefinition> {
    return listOf(
      PlanObjectDefinition(
        type = PlanObjectType2.DOOR,
        image = PlanIcon.ICN_DOOR,
        name = i18n.resolve(PlanObjectType.PLAN_OBJECT_TYPE_DOOR),
        specifications = listOf(
          PlanObjectSpecification(
            name = i18n.resolve(PlanObjectType.PLAN_OBJECT_INTERIOR_DOOR),
            imperialSize = DimensionsModel(36.0, 80.0),
            metricSize = DimensionsModel(0.92, 2.04)
          )
        ),
        imperialClearance = 0.0,
        metricClearance = 0.0
      ),
      PlanObjectDefinition(
        type = PlanObjectType2.WINDOW,
        image = PlanIcon.ICN_WINDOW,
        name = i18n.resolve(PlanObjectType.PLAN_OBJECT_TYPE_WINDOW),
        specifications = listOf(
          PlanObjectSpecification(
            name = i18n.resolve(PlanObjectType.PLAN_OBJECT_SQUARE_WINDOW),
            imperialSize = DimensionsModel(48.0, 48.0),
            metricSize = DimensionsModel(1.22, 1.22)
          )
        ),
        imperialClearance = 0.0,
        metricClearance = 0.0
      )
    )
  }

  /**
   * Thermostat for non-wall plans: fixed size with no size options and no clearance arguments, so
   * those fields keep the definition's defaults.
   */
  private fun thermostatObject(i18n: I18nService): PlanObjectDefinition {
    return PlanObjectDefinition(
      type = PlanObjectType2.THERMOSTAT,
      image = PlanIcon.ICN_THERMOSTAT,
      name = i18n.resolve(PlanObjectType.PLAN_OBJECT_TYPE_THERMOSTAT),
      fixedSize = true
    )
  }

  /**
   * The option list depends on the room type string, in this order: closet, vanity cabinet,
   * cabinet, pantry, island. "bathroom" gets only the first two, "kitchen" only the last three,
   * and any other string, such as "other" or "undefined", gets all five.
   */
  private fun furnitureObject(roomType: String, i18n: I18nService): PlanObjectDefinition {
    val specs = mutableListOf<PlanObjectSpecification>()

    // Closet and vanity cabinet are left out only for kitchens.
    if (roomType != "kitchen") {
      specs.add(
        PlanObjectSpecification(
          name = i18n.resolve(PlanObjectType.PLAN_OBJECT_BATH_CLOSET),
          imperialSize = DimensionsModel(36.0, 30.0),
          metricSize = DimensionsModel(0.9, 0.75)
        )
      )
      specs.add(
        PlanObjectSpecification(
          name = i18n.resolve(PlanObjectType.PLAN_OBJECT_FURNITURE_VANITY_CABINET),
          imperialSize = DimensionsModel(48.0, 18.0),
          metricSize = DimensionsModel(1.2, 0.45)
        )
      )
    }

    // Cabinet, pantry and island are left out only for bathrooms.
    if (roomType != "bathroom") {
      specs.add(
        PlanObjectSpecification(
          name = i18n.resolve(PlanObjectType.PLAN_OBJECT_FURNITURE_CABINET),
          imperialSize = DimensionsModel(96.0, 21.0),
          metricSize = DimensionsModel(2.4, 0.525)
        )
      )
      specs.add(
        PlanObjectSpecification(
          name = i18n.resolve(PlanObjectType.PLAN_OBJECT_FURNITURE_PANTRY),
          imperialSize = DimensionsModel(36.0, 24.0),
          metricSize = DimensionsModel(0.9, 0.6)
        )
      )
      specs.add(
        PlanObjectSpecification(
          name = i18n.resolve(PlanObjectType.PLAN_OBJECT_FURNITURE_ISLAND),
          imperialSize = DimensionsModel(60.0, 36.0),
          metricSize = DimensionsModel(1.5, 0.9)
        )
      )
    }

    return PlanObjectDefinition(
      type = PlanObjectType2.FURNITURE,
      image = PlanIcon.ICN_FURNITURE,
      name = i18n.resolve(PlanObjectType.PLAN_OBJECT_TYPE_FURNITURE),
      specifications = specs,
      imperialClearance = 24.0 / 12.0,
      metricClearance = 0.05
    )
  }

  /**
   * Baseboard heater and heating duct share the widest clearance in the catalogue: 96.0 / 12.0
   * gives 8.0 imperial, with 0.2 metric.
   */
  private fun heatSourceObject(i18n: I18nService): PlanObjectDefinition {
    return PlanObjectDefinition(
      type = PlanObjectType2.HEAT_SOURCES,
      image = PlanIcon.ICN_HEATER,
      name = i18n.resolve(PlanObjectType.PLAN_OBJECT_TYPE_HEAT_SOURCE),
      specifications = listOf(
        PlanObjectSpecification(
          name = i18n.resolve(PlanObjectType.PLAN_OBJECT_BASEBOARD_HEATER),
          imperialSize = DimensionsModel(72.0, 4.0),
          metricSize = DimensionsModel(1.8, 0.1)
        ),
        PlanObjectSpecification(
          name = i18n.resolve(PlanObjectType.PLAN_OBJECT_HEATING_DUCT),
          imperialSize = DimensionsModel(10.0, 4.0),
          metricSize = DimensionsModel(0.25, 0.1)
        )
      ),
      imperialClearance = 96.0 / 12.0,
      metricClearance = 0.2
    )
  }

  /**
   * Returns a one-element list so buildObjectList can add it with addAll like the other groups;
   * its two options are fridge/freezer and stove.
   */
  private fun applianceObjects(i18n: I18nService): List<PlanObjectDefinition> {
    return listOf(
      PlanObjectDefinition(
        type = PlanObjectType2.APPLIANCE,
        image = PlanIcon.ICN_KITCHEN,
        name = i18n.resolve(PlanObjectType.PLAN_OBJECT_TYPE_APPLIANCE),
        specifications = listOf(
          PlanObjectSpecification(
            name = i18n.resolve(PlanObjectType.PLAN_OBJECT_FRIDGE_FREEZER),
            imperialSize = DimensionsModel(36.0, 32.0),
            metricSize = DimensionsModel(0.9, 0.8)
          ),
          PlanObjectSpecification(
            name = i18n.resolve(PlanObjectType.PLAN_OBJECT_STOVE),
            imperialSize = DimensionsModel(36.0, 24.0),
            metricSize = DimensionsModel(0.9, 0.6)
          )
        ),
        imperialClearance = 24.0 / 12.0,
        metricClearance = 0.05
      )
    )
  }

  /**
   * Finds a specific [PlanObjectDefinition] by its type from the available templates.
   *
   * @param objectTypeId The [PlanObjectType2] of the object to find.
   * @param roomType The type of room the object is being placed in.
   * @param planAttributes The attributes of the current floor plan.
   * @param i18nService The internationalization service.
   * @return The found [PlanObjectDefinition], or null if no template or object list is available.
   * @throws NoSuchElementException if the list contains no object of the given type.
   */
  @JvmStatic
  fun findObject(
    objectTypeId: PlanObjectType2,
    roomType: String,
    planAttributes: PlanAttributes,
    i18nService: I18nService
  ): PlanObjectDefinition? {
    // first throws NoSuchElementException when the catalogue has no object of that type, so a type
    // that buildObjectList left out for the room throws instead of returning null. For example,
    // SHOWER with room type "kitchen" throws, since only "bathroom" and "undefined" get a shower.
    // The safe calls give null only when templateFor or its objects are null.
    return templateFor(roomType, planAttributes, i18nService)?.objects?.first { it.type == objectTypeId }
  }

  /**
   * Gets the appropriate [ObjectTypeListModel] for a given room type, caching the result.
   *
   * @param roomType The type of room for which to get the object list.
   * @param planAttributes The attributes of the current floor plan.
   * @param i18nService The internationalization service.
   * @return An [ObjectTypeListModel] containing the list of available objects for the room type.
   */
  @JvmStatic
  fun templateFor(roomType: String, planAttributes: PlanAttributes, i18nService: I18nService): ObjectTypeListModel? {
    // The key covers every input buildObjectList branches on except the plan attributes passed on
    // to isHeatable. Locale is included because the names inside are already localized. For
    // example, locale "en", room "bathroom" and a heatable plan give
    // "en_bathroom_<floorPlanType>_true".
    val key = i18nService.localeCode() + "_" + roomType + "_" + planAttributes.floorPlanType + "_" + planAttributes.isHeatable
    // Builds only on a miss. Later calls with the same key get the same ObjectTypeListModel back,
    // along with the names resolved on the first call.
    if (!cache.containsKey(key)) {
      cache[key] = ObjectTypeListModel(buildObjectList(roomType, planAttributes, i18nService))
    }
    return cache.get(key)
  }

  /**
   * Groups are added in a fixed order: shower, toilet group, appliances, thermostat, furniture,
   * heat sources, then door and window. "bathroom" gets the shower and toilet group, "kitchen"
   * gets appliances, "other" gets the toilet group and appliances, and "undefined" gets all three.
   * Any other string gets only the groups added for every room.
   */
  private fun buildObjectList(roomType: String, planAttributes: PlanAttributes, i18n: I18nService): List<PlanObjectDefinition> {
    val list = mutableListOf<PlanObjectDefinition>()

    if (roomType == "bathroom" || roomType == "undefined") {
      list.add(
        PlanObjectDefinition(
          type = PlanObjectType2.SHOWER,
          image = PlanIcon.ICN_SHOWER,
          name = i18n.resolve(PlanObjectType.PLAN_OBJECT_TYPE_SHOWER),
          specifications = listOf(
            PlanObjectSpecification(
              name = i18n.resolve(PlanObjectType.PLAN_OBJECT_SHOWER_REGULAR),
              metricSize = DimensionsModel(1.2, 0.9),
              imperialSize = DimensionsModel(48.0, 36.0)
            )
          ),
          imperialClearance = 2.0,
          metricClearance = 0.05,
          heated = PlanObjectType2.SHOWER.isHeatable(planAttributes)
        )
      )
    }

    // Adds toilet, drain, bathtub and bench as one block, so none of them can appear in a room
    // without the others.
    if (roomType == "bathroom" || roomType == "other" || roomType == "undefined") {
      list.addAll(toiletBathtubBenchObjects(i18n, planAttributes))
    }

    if (roomType == "undefined" || roomType == "kitchen" || roomType == "other") {
      list.addAll(applianceObjects(i18n))
    }

    // A thermostat is offered only on heatable plans. Wall plans get the panel variant with an
    // explicit size, and other plans get the fixed-size one.
    if (planAttributes.isHeatable) {
      if (planAttributes.floorPlanType.isWall()) {
        list.add(panelThermostatObject(i18n))
      } else {
        list.add(thermostatObject(i18n))
      }
    }

    // Furniture and heat sources are added for every room type, although furnitureObject narrows
    // the furniture options by room.
    list.add(furnitureObject(roomType, i18n))
    list.add(heatSourceObject(i18n))

    // Exactly one door-and-window pair is added, chosen by the same wall test as the thermostat,
    // so a wall plan always gets the interior variants with their explicit sizes.
    if (planAttributes.floorPlanType.isWall()) {
      list.addAll(interiorDoorWindowObjects(i18n))
    } else {
      list.addAll(doorAndWindowObjects(i18n, planAttributes))
    }

    return list
  }

  /**
   * The same i18n key is resolved both for the definition name and for its only size option, so
   * the option label matches the object name. Its size is 4.5 by 4.5 imperial or 0.12 by 0.12
   * metric, with clearance 2.0 or 0.05.
   */
  private fun panelThermostatObject(i18n: I18nService): PlanObjectDefinition {
    val thermostatKey = PlanObjectType.PLAN_OBJECT_TYPE_THERMOSTAT

    return PlanObjectDefinition(
      type = PlanObjectType2.THERMOSTAT,
      image = PlanIcon.ICN_THERMOSTAT,
      name = i18n.resolve(thermostatKey),
      specifications = listOf(
        PlanObjectSpecification(
          name = i18n.resolve(thermostatKey),
          imperialSize = DimensionsModel(4.5, 4.5),
          metricSize = DimensionsModel(0.12, 0.12)
        )
      ),
      imperialClearance = 2.0,
      metricClearance = 0.05
    )
  }
}
