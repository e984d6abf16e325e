/*
 * Holds the process-wide SCRATCH setup in static fields. configure() stores a Configurator and
 * calls each of its factory methods once, passing every result through requireNonNull. The results
 * then go to the calendar and moment registries, the global observable config, the subscription
 * debugger and the logger. The getters call getConfigurator() first, and that method loads the
 * default configurator when none has been set, so a getter read before configure() triggers setup
 * instead of returning unset fields. A configurator that also implements ExtraConfigurator
 * supplies a task queue and an optional debug config as well.
 */
package configuration;

import app.operation.SerialQueue;
import app.operation.TaskQueue;
import app.share.ShareOperator;
import app.trace2.StackTracer;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;
import com.dralanor.scratch.core.event.SubscriptionManagerDebugger;
import json.JsonResolver;
import json.MutableJsonNode;
import logging.LogBackend;
import logging.Logger;
import time.CalendarFactories;
import time.Clock;
import time.DateFormatterFactory;
import time.MomentFactories;
import timer.Scheduler;
import util.ModelMapper;

public class AppConfiguration {
    /**
     * Null until configure() runs; while it is null, getConfigurator() loads the default
     * configurator.
     */
    private static Configurator configurator;
    /**
     * Cached results of the configurator's factory methods, assigned only in configure() and
     * returned by the getters below.
     */
    private static MutableJsonNode jsonFactory;
    private static Scheduler.SchedulerFactory timerFactory;
    private static Clock dateProvider;
    private static DateFormatterFactory dateFormatterFactory;
    private static StackTracer callstackService;

    public interface Configurator {

        Scheduler.SchedulerFactory schedulerFactory();

        Clock clock();

        CalendarFactories.CalendarFactory calendarFactory();

        LogBackend logBackend();

        JsonResolver jsonResolver();

        MomentFactories.MomentFactory momentFactory();

        DateFormatterFactory dateFormatterFactory();

        MutableJsonNode mutableJsonNode();

        StackTracer stackTracer();

        /**
         * SCRATCH extra initialization options
         * 
         */
        interface ExtraConfigurator {

            TaskQueue taskQueue();

            /**
             * Gets the optional debug configuration, or null when none should be used.
             * 
             */
            SubscriptionManagerDebugger.DebugConfig debugConfig();
        }
    }

    /**
     * Must be called before using SCRATCH.
     * 
     * @param configurator An interface used to configure SCRATCH components
     */
    public static void configure(Configurator configurator) {
        // Assigned before the calls below because each of them goes through getConfigurator();
        // with this set, they use the given configurator instead of loading the default.
        AppConfiguration.configurator = configurator;

        // Run factory methods here to immediately trigger the
        // cases where the configurator returns null
        jsonFactory = requireNonNull(getConfigurator().mutableJsonNode(), "createNewJsonFactory");
        timerFactory = requireNonNull(getConfigurator().schedulerFactory(), "createTimerFactory");
        dateProvider = requireNonNull(getConfigurator().clock(), "createDateProvider");
        dateFormatterFactory = requireNonNull(getConfigurator().dateFormatterFactory(), "createDateFormatterFactory");
        callstackService = requireNonNull(getConfigurator().stackTracer(), "createCallstackService");

        CalendarFactories.Registry.register(requireNonNull(getConfigurator().calendarFactory(), "createNewCalendarFactory"));
        MomentFactories.Registry.register(requireNonNull(getConfigurator().momentFactory(), "createNewMomentFactory"));
        // Receives the factories already checked above, so it runs only after those five null
        // checks have passed.
        SCRATCHObservable.GlobalConfig.create(new ShareOperator<>(), jsonFactory, timerFactory, dateProvider, callstackService);

        // The stack tracer is assigned here, before SubscriptionManagerDebugger.start() may run
        // below.
        SubscriptionManagerDebugger.stackTracer = callstackService;
        SubscriptionManagerDebugger.DebugConfig debugConfig = null;

        // A plain Configurator leaves debugConfig null and leaves the SerialQueue default delegate
        // untouched.
        if (configurator instanceof Configurator.ExtraConfigurator) {
            Configurator.ExtraConfigurator extraConfigurator = ((Configurator.ExtraConfigurator)configurator);
            debugConfig = extraConfigurator.debugConfig();
            SerialQueue.setDefaultDelegate(extraConfigurator.taskQueue());
        }

        // A null debugConfig, including one returned by an ExtraConfigurator, takes the CancellableGroup.disableTracking()
        // branch.
        if (debugConfig != null) {
            SubscriptionManagerDebugger.start(timerFactory, debugConfig);
        } else {
            CancellableGroup.disableTracking();
        }

        // The logger backend is set last, so a null logBackend() is caught only after all the
        // global state above has already been changed.
        Logger.setBackend(requireNonNull(getConfigurator().logBackend(), "createLoggerService"));
    }

    public static DateFormatterFactory getDateFormatterFactory() {
        // Called only to load the default configurator when none is set; its return value is
        // discarded.
        getConfigurator();
        return dateFormatterFactory;
    }

    /**
     * Unlike the cached getters, this calls jsonResolver() on the configurator each time and
     * applies no null check to the result.
     */
    public static JsonResolver getLoggerService() {
        return getConfigurator().jsonResolver();
    }

    /**
     * @return The current configurator; a default one is loaded when none has been set
     */
    public static Configurator getConfigurator() {
        if (configurator == null) {
            DefaultConfiguratorLoader.configureDefault();
        }

        ModelMapper.checkNotNull(configurator, "SCRATCH has not been configured. The method SCRATCHConfiguration.configure() must be called before using it.");
        return configurator;
    }

    public static MutableJsonNode getJsonFactory() {
        getConfigurator();
        return jsonFactory;
    }

    public static Scheduler.SchedulerFactory getTimerFactory() {
        getConfigurator();
        return timerFactory;
    }

    /**
     * Returns the value unchanged so the check can wrap a call inline; for example, a null clock()
     * is reported with the context createDateProvider appended to the message.
     */
    private static <T> T requireNonNull(T value, String context) {
        ModelMapper.checkNotNull(value, "The configurator returned a null object for: " + context);
        return value;
    }
}
