/*
 * Keeps one process-wide CalendarFactory in Registry's volatile static field; register replaces
 * any earlier one, null included.
 */
package time;

import java.util.Calendar;

/**
 * Holds the calendar factory registered at configuration.
 */
public final class CalendarFactories {
    private CalendarFactories() {
    }

    public interface CalendarFactory {
        Calendar create();
    }

    public static final class Registry {
        private static volatile CalendarFactory factory;

        private Registry() {
        }

        /**
         * The field is volatile, so other threads see the new factory at once.
         */
        public static void register(CalendarFactory calendarFactory) {
            factory = calendarFactory;
        }
    }
}
