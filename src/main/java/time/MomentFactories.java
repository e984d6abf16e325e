/*
 * Keeps one process-wide MomentFactory, which turns milliseconds into a Date, in Registry's
 * volatile static field.
 */
package time;

import java.util.Date;

/**
 * Holds the moment factory registered at configuration.
 */
public final class MomentFactories {
    private MomentFactories() {
    }

    public interface MomentFactory {
        Date fromMillis(long millis);
    }

    public static final class Registry {
        private static volatile MomentFactory factory;

        private Registry() {
        }

        /**
         * Replaces any earlier factory, null included; volatile makes the write visible to other
         * threads.
         */
        public static void register(MomentFactory momentFactory) {
            factory = momentFactory;
        }
    }
}
