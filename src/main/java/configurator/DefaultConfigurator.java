/*
 * Supplies the platform pieces AppConfiguration asks for, each method building a new object on
 * every call: a timer-based scheduler, the real clock, calendar and date factories backed by
 * java.util, the Android log, JSON reader and builder factories, and a stack tracer over the
 * current thread.
 */
package configurator;

import app.datetime.DateFormatFactory;
import app.json.JsonFactory;
import app.json.JsonReaderFactory;
import app.trace2.StackTracer;
import configuration.AppConfiguration;
import json.JsonResolver;
import json.MutableJsonNode;
import logging.AndroidLogBackend;
import logging.LogBackend;
import time.CalendarFactories;
import time.Clock;
import time.DateFormatterFactory;
import time.MomentFactories;
import time.RealClock;
import timer.Scheduler;
import timer.TimerScheduler;

import java.util.Calendar;
import java.util.Date;

/**
 * The configuration SCRATCH runs with: system clock, timer thread, JSON over minimal-json and
 * the Android log.
 */
public class DefaultConfigurator implements AppConfiguration.Configurator {

    @Override
    public Scheduler.SchedulerFactory schedulerFactory() {
        return new TimerScheduler.TimerSchedulerFactory(null);
    }

    @Override
    public Clock clock() {
        return new RealClock();
    }

    @Override
    public CalendarFactories.CalendarFactory calendarFactory() {
        // A method reference, so each request gets a fresh Calendar for the default time zone and
        // locale.
        return Calendar::getInstance;
    }

    @Override
    public LogBackend logBackend() {
        return new AndroidLogBackend();
    }

    @Override
    public JsonResolver jsonResolver() {
        return new JsonReaderFactory();
    }

    @Override
    public MomentFactories.MomentFactory momentFactory() {
        return Date::new;
    }

    @Override
    public DateFormatterFactory dateFormatterFactory() {
        return new DateFormatFactory();
    }

    @Override
    public MutableJsonNode mutableJsonNode() {
        return new JsonFactory();
    }

    @Override
    public StackTracer stackTracer() {
        return () -> {
            // The array starts with the frames of this capture itself, ahead of the caller's.
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            StackTracer.StackFrame[] frames = new StackTracer.StackFrame[elements.length];
            for (int i = 0; i < elements.length; i++) {
                // Each description is computed now and captured, so the frames stay fixed after
                // the stack moves on.
                final String description = elements[i].toString();
                frames[i] = () -> description;
            }
            return frames;
        };
    }
}
