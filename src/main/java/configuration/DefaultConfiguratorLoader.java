/*
 * Creates a DefaultConfigurator by reflection and passes it to AppConfiguration.configure(),
 * wrapping any ReflectiveOperationException in a RuntimeException;
 * AppConfiguration.getConfigurator() calls this when no configurator has been set.
 */
package configuration;

import configurator.DefaultConfigurator;

public final class DefaultConfiguratorLoader {
    public static void configureDefault() {
        try {
            // Use the default test configurator
            Class<?> defaultConfiguratorClass = DefaultConfigurator.class;

            AppConfiguration.configure((AppConfiguration.Configurator) defaultConfiguratorClass.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create default configurator for tests. Please call SCRATCHConfiguration.configure() before using SCRATCHConfiguration.", e);
        }
    }
}
