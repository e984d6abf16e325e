/*
 * Keeps a per-room record of floor plan change events in preferences and turns it into translated
 * text. recordChanges adds event names to a string set stored under a room-specific key,
 * getChangesMessage reads that set back and joins one translated line per event, and clearChanges
 * deletes the key. Reading does not clear, so the same text comes back until clearChanges is
 * called, and repeated recordings merge into one set without duplicates.
 */
package app.roomconfig;

import app.preferences.Preferences;

import com.annimon.stream.Stream;

import app.floorplan4.FloorPlanItem;
import app.localization2.Localizer;
import app.platform.LocalizationKey;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Consumer;

import util.UrlUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FloorPlanChanges {

    /**
     * Maps an event to its translated text; events without a case here yield null, which
     * joinMessages then leaves out.
     */
    private static String resolveMessage(RoomObjectEvent roomObjectEvent, Localizer localizer) {
        switch (roomObjectEvent) {
            case SHOWER_HEAT_OPTIONS_UPDATED:
                return localizer.translate(LocalizationKey.FLOOR_PLAN_CHANGES_SHOWER_HEAT_OPTIONS_UPDATED);
            case SHOWER_ADDED:
                return localizer.translate(LocalizationKey.FLOOR_PLAN_CHANGES_SHOWER_ADDED);
            case SHOWER_REMOVED:
                return localizer.translate(LocalizationKey.FLOOR_PLAN_CHANGES_SHOWER_REMOVED);
            case THERMOSTAT_ADDED:
                return localizer.translate(LocalizationKey.FLOOR_PLAN_CHANGES_THERMOSTAT_ADDED);
            case SHOWER_BENCH_ADDED:
                return localizer.translate(LocalizationKey.FLOOR_PLAN_CHANGES_SHOWER_BENCH_ADDED);
            case SHOWER_BENCH_REMOVED:
                return localizer.translate(LocalizationKey.FLOOR_PLAN_CHANGES_SHOWER_BENCH_REMOVED);
            case OTHER_NON_RELATED_OBJECTS_REMOVED:
                return localizer.translate(LocalizationKey.FLOOR_PLAN_CHANGES_OTHER_NON_RELATED_OBJECTS_REMOVED);
            case KITCHEN_NON_RELATED_OBJECTS_REMOVED:
                return localizer.translate(LocalizationKey.FLOOR_PLAN_CHANGES_KITCHEN_NON_RELATED_OBJECTS_REMOVED);
            case BATHROOM_NON_RELATED_OBJECTS_REMOVED:
                return localizer.translate(LocalizationKey.FLOOR_PLAN_CHANGES_BATHROOM_NON_RELATED_OBJECTS_REMOVED);
            default:
                return null;
        }
    }

    /**
     * Does nothing when there are no events, when either floor plan is null, or when old and new
     * are equal, so only real changes are stored. Otherwise events are added to the set already
     * stored, e.g. a stored {SHOWER_ADDED} plus [SHOWER_ADDED, THERMOSTAT_ADDED] leaves two
     * entries.
     */
    static void recordChanges(Preferences preferenceStore, String roomId, List<RoomObjectEvent> events, FloorPlanItem oldFloorPlanItem, FloorPlanItem newFloorPlanItem) {
        if (events.isEmpty() || oldFloorPlanItem == null || newFloorPlanItem == null || oldFloorPlanItem.equals(newFloorPlanItem)) {
            return;
        }

        String key = storageKey(roomId);
        Set<String> messages = preferenceStore.getStringSet(key, new HashSet<String>());
        for (RoomObjectEvent event : events) {
            // The stored string is read back with RoomObjectEvent.valueOf, so it must be the
            // constant's name.
            messages.add(event.toString());
        }
        preferenceStore.putStringSet(key, messages);
    }

    // Preference key holding the pending change events of one room.
    private static String storageKey(String roomId) {
        // For room "42" the key is FLOOR_PLAN_CHANGES_KEY_42.
        return "FLOOR_PLAN_CHANGES_KEY_" + roomId;
    }

    public static String getChangesMessage(Preferences preferenceStore, String roomId, final Localizer localizer) {
        final String key = storageKey(roomId);
        Set<String> messages = preferenceStore.getStringSet(key, new HashSet<String>());
        // Null, not an empty string, means nothing is pending; a non-empty set whose events all
        // lack text still yields an empty string.
        if (messages.isEmpty()) {
            return null;
        }
        return joinMessages(messages, localizer);
    }

    public static void clearChanges(Preferences preferenceStore, String roomId) {
        final String key = storageKey(roomId);
        preferenceStore.remove(key);
    }

    private static String joinMessages(Set<String> messages, final Localizer localizer) {
        final StringBuilder stringBuilder = new StringBuilder();
        Stream.of(messages)
                .map(new Function<String, RoomObjectEvent>() {
                    @Override
                    public RoomObjectEvent apply(String value) {
                        // A stored name that is not a RoomObjectEvent constant makes valueOf throw
                        // IllegalArgumentException.
                        return RoomObjectEvent.valueOf(value);
                    }
                })
                .distinct()
                .forEach(new Consumer<RoomObjectEvent>() {
                    @Override
                    public void accept(RoomObjectEvent input) {
                        String message = resolveMessage(input, localizer);
                        // Texts that hasText rejects are skipped and the newline goes only between
                        // appended lines, so {SHOWER_ADDED, SHOWER_REMOVED} gives two lines with
                        // one separator, in the set's iteration order.
                        if (UrlUtils.hasText(message)) {
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append("\n");
                            }
                            stringBuilder.append(message);
                        }
                    }
                });
        return stringBuilder.toString();
    }
}
