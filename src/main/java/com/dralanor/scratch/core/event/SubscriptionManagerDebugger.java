package com.dralanor.scratch.core.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.events3.CancelUtil;
import app.events3.ThrottledDispatcher;
import time.Duration;
import app.trace2.StackTracer;
import timer.RepeatingScheduler;
import timer.Scheduler;

/**
 * Catches instances of SubscriptionManager.  Regularly checks their contents, and prints warnings if it looks like the manager isn't getting cleaned.
 *
 * Enable the SubscriptionManagerDebugger to catch discovered managers for debugging and trace them back to the context they were created.
 *
 * When enabled, all new SubscriptionManagers get stored in a weak map until the next check.  On the check, they are dumped into a list of already-found
 * managers.  There will still be duplicate warnings since a manager can only be checked when the devices triggers the timer.
 */
public class SubscriptionManagerDebugger
{
    public static class CountComparator implements Comparator<Map.Entry<String, CancelableStats>>
    {
        @Override
        public int compare(Map.Entry<String, CancelableStats> lhs, Map.Entry<String, CancelableStats> rhs)
        {
            // Sorts by total count, largest first, e.g. lhs 5 and rhs 9 gives 4, so rhs comes
            // first.
            return rhs.getValue().getTotalCount() - lhs.getValue().getTotalCount();
        }
    }

    public static class DebugConfig
    {
        private static final Duration defaultDuration = Duration.of(1L);
        private static final Collection<Option> defaultOptions = Arrays.asList(Option.OUTPUT_CANCELABLES_BY_CLASS, Option.OUTPUT_CANCELABLE_CLASSES_FOR_SUBSCRIPTION_MANAGER);

        public enum Option
        {
            /** If true, we'll print out the number of cancelables per class across all subscription managers. */
            OUTPUT_CANCELABLES_BY_CLASS,

            /** If true, we'll print out the number of cancelables per class in the subscriptionManager. */
            OUTPUT_CANCELABLE_CLASSES_FOR_SUBSCRIPTION_MANAGER,

            /** If true, we'll count all types of cancelables in the subscription managers, not just Cancellable.Terminable ones. */
            OUTPUT_NOT_CLEANABLE_CLASSES
        }

        private Duration duration = defaultDuration;
        private int readyThreshold = 32;
        private int totalThreshold = 128;
        private int repeatThreshold = 256;
        /**
         * By default the two output options are on and OUTPUT_NOT_CLEANABLE_CLASSES is off.
         */
        private final Set<Option> options = new HashSet<>(defaultOptions);

        public Duration getDuration()
        {
            return duration;
        }

        /** Threshold for ready cancelables.  Number of cancelables that should have been removed. */
        public int getReadyThreshold()
        {
            return readyThreshold;
        }

        /** Failure-threshold for total cancelables.   When this number is reached, it's likely that the subscription manager will never be cleaned up. */
        public int getTotalThreshold()
        {
            return totalThreshold;
        }

        /** Number of times a stack can call subscribes and not cleanup.  When reached, we'll list out the stack trace. */
        public int getRepeatThreshold()
        {
            return repeatThreshold;
        }

        public boolean isEnabled(Option option)
        {
            return options.contains(option);
        }
    }

    /**
     * Holds total >= cancelable >= ready. Cancelable counts Terminable ones and ready counts those
     * already terminated.
     */
    private static class CancelableStats
    {
        private int totalCount;
        private int cancelableCount;
        private int readyCount;

        public CancelableStats()
        {
            this(0, 0, 0);
        }

        public CancelableStats(int total, int cancelable, int ready)
        {
            totalCount = total;
            cancelableCount = cancelable;
            readyCount = ready;
        }

        String describe()
        {
            // Not-cleanable is derived, e.g. total 10 with 7 cancelable prints "(Not cleanable:
            // 3)".
            return "Total cancelables: " + totalCount + " Ready to clean: " + readyCount + " (Not cleanable: " + (totalCount - cancelableCount) + ")";
        }

        int getCancelableCount()
        {
            return cancelableCount;
        }

        int getReadyCount()
        {
            return readyCount;
        }

        int getTotalCount()
        {
            return totalCount;
        }

        void setCancelableCount(int cancelableCount)
        {
            this.cancelableCount = cancelableCount;
        }

        void setReadyCount(int readyCount)
        {
            this.readyCount = readyCount;
        }

        void setTotalCount(int totalCount)
        {
            this.totalCount = totalCount;
        }
    }

    /**
     * Holds a strong reference to the manager. Instances live only for one update's report.
     */
    private static class ManagerInfo
    {
        private final CancellableGroup manager;
        private final int index;
        private final CancelableStats stats;

        public ManagerInfo(CancellableGroup manager, int index, int total, int cancelable, int ready)
        {
            this.manager = manager;
            this.index = index;
            this.stats = new CancelableStats(total, cancelable, ready);
        }

        CancelableStats getStats()
        {
            return stats;
        }

        int getIndex()
        {
            return index;
        }

        CancellableGroup getManager()
        {
            return manager;
        }
    }

    private static RepeatingScheduler scheduler;

    /**
     * The instance exists from class load, so onCreated records stacks even before start. start
     * only adds the periodic report.
     */
    private static SubscriptionManagerDebugger instance = new SubscriptionManagerDebugger();

    public static StackTracer stackTracer;
    /** Configuration for this instance.  Can be changed by external forces during it's life. */
    private DebugConfig config = new DebugConfig();

    /**
     * Guards swapping and filling of newManagers between creating threads and the update.
     */
    private final Object lock = new Object();

    /** Map of newly found subscription managers */
    private Map<CancellableGroup, Integer> newManagers = new WeakHashMap<>();

    /** Map from manager to stack-index */
    private final Map<CancellableGroup, Integer> knownManagers = new WeakHashMap<>();

    /** Stack traces from instances of subscription managers */
    private final List<String> stackTraces = new ArrayList<>(128);

    /** Mapping of stack trace to it's index so we don't keep duplicates */
    private final Map<String, Integer> stackIndices = new HashMap<>();

    /** Count of the number of subscription managers that have been created since the last update. */
    private final AtomicInteger createdCount = new AtomicInteger();

    /**
     * Size of knownManagers after the previous update, used to derive the destroyed count.
     */
    private int lastCount = 0;

    /** Get the singleton of the subscription manager debugger */
    static SubscriptionManagerDebugger getInstance()
    {
        return instance;
    }

    /** Stops the debugger */
    public static void disable()
    {
        // Clearing the instance is permanent. Later onCreated and start calls become no-ops, and a
        // tick already queued does nothing.
        System.out.println("SubscriptionManagerDebugger:  Disabling");
        CancelUtil.cancelSafely(scheduler);
        scheduler = null;
        instance = null;
    }

    /** Captures a stack trace at the time a new subscription manager is created */
    private void recordCallStack(final CancellableGroup manager)
    {
        // Grab stack of current thread
        final StringBuilder stackContent = new StringBuilder(4000);

        final StackTracer tracer = stackTracer;
        // With no tracer installed, the trace is a single "No stack available" line. All such
        // managers share one index.
        final StackTracer.StackFrame[] stackFrames = tracer != null ? tracer.captureStack() : null;
        if (stackFrames != null)
        {
            // Frames 3 up to 18 are kept, so at most 16 lines, e.g. 40 frames give 16 lines and 10
            // frames give 7. The resulting string is the dedup key, so managers created from the
            // same site share one index.
            final int end = Math.min(stackFrames.length, 19);   // Walk down at most 16 levels
            for (int index = 3; index < end; index++)   // Skip the first 3 frames
            {
                final StackTracer.StackFrame frame = stackFrames[index];
                stackContent.append("SubscriptionManagerDebugger: ");
                stackContent.append("\tat ");
                stackContent.append(frame.getDescription());
                stackContent.append("\n");
            }
        }
        else
        {
            stackContent.append("SubscriptionManagerDebugger: No stack available\n");
        }


        String stack = stackContent.toString();

        // Find the index for the stack string, or make a new index as needed
        int stackIndex;
        // This monitor guards both stackTraces and stackIndices, keeping each index equal to the
        // string's position in the list. Traces are never removed, so stored indices stay valid.
        synchronized (stackIndices)
        {
            Integer idx = stackIndices.get(stack);
            if (idx == null)
            {
                // Create a new entry
                idx = stackTraces.size();
                stackTraces.add(stack);
                stackIndices.put(stack, idx);

            }

            stackIndex = idx;
        }

        // Add the manager to the collection
        synchronized (lock)
        {
            newManagers.put(manager, stackIndex);
        }

        // Reset by each update, which uses it for the created count.
        createdCount.incrementAndGet();
    }

    /** Returns true if the given call stack is only from the Scratch library */
    private static boolean isInternalStack(String stack)
    {
        // Grab the first 4 levels of information.  If they're only in the Scratch namespace, we'll keep looking
        String[] stackLines = stack.split("\n");
        // Only the first 4 lines are checked. A stack is internal only if every checked line
        // carries the Scratch prefix, so the "No stack available" line counts as external.
        int levels = Math.min(stackLines.length, 4);
        for (int index = 0; index < levels; index++)
        {
            String line = stackLines[index];
            // This prefix has to match exactly what recordCallStack writes for each frame.
            if (!line.startsWith("SubscriptionManagerDebugger: " + "\tat com.dralanor.scratch."))
            {
                return false;
            }
        }

        return true;
    }

    private void appendManagerReport(ManagerInfo info, StringBuilder report)
    {
        CancelableStats stats = info.getStats();
        CancellableGroup manager = info.getManager();

        report.append("SubscriptionManagerDebugger: ");
        // ThrottledDispatcher managers are labelled auto-cleanup.
        if (manager instanceof ThrottledDispatcher)
        {
            report.append("Found auto-cleanup manager ");
        }
        else
        {
            report.append("Found manager ");
        }
        report.append(Integer.toHexString(manager.hashCode()));
        report.append(" with: ");
        report.append(stats.describe());
        report.append(". Creation callstack: \n");

        // Append the callstack
        String callstack = stackTraces.get(info.getIndex());
        report.append(callstack);

        // See if we can find a callstack outside the Scratch namespace
        if (isInternalStack(callstack))
        {
            callstack = findChildCallStack(manager);
            if (callstack != null)
            {
                report.append("SubscriptionManagerDebugger: ");
                report.append("* callstack is only in Scratch - here's one from a child:\n");
                report.append(callstack);
            }
            else
            {
                callstack = findAncestorCallStack(manager);
                if (callstack != null)
                {
                    report.append("SubscriptionManagerDebugger: ");
                    report.append("* callstack is only in Scratch - here's one from an ancestor:\n");
                    report.append(callstack);
                }
                else
                {
                    report.append("SubscriptionManagerDebugger: * callstack is only in Scratch - can't find a better one in children or ancestors\n");
                }
            }
        }

        // Unlike collectStats, this per-manager breakdown counts every disposable regardless of
        // OUTPUT_NOT_CLEANABLE_CLASSES.
        Map<String, CancelableStats> cancelableStats = new HashMap<>();

        // Check cancelables, skip if we don't care...
        if (config.isEnabled(DebugConfig.Option.OUTPUT_CANCELABLE_CLASSES_FOR_SUBSCRIPTION_MANAGER))
        {
            // Grab stats on the cancellable objects
            Collection<Cancellable> disposables = manager.getDisposables();
            // Iteration holds the collection's monitor so the manager cannot change it mid-walk.
            synchronized (disposables)
            {
                for (Cancellable disposable : disposables)
                {
                    String c = disposable.getClass().getName();

                    CancelableStats classStats = cancelableStats.get(c);
                    if (classStats == null)
                    {
                        classStats = new CancelableStats();
                        cancelableStats.put(c, classStats);
                    }

                    classStats.setTotalCount(classStats.getTotalCount() + 1);
                    if (disposable instanceof Cancellable.Terminable)
                    {
                        classStats.setCancelableCount(classStats.getCancelableCount() + 1);
                        if (((Cancellable.Terminable) disposable).isTerminated())
                        {
                            classStats.setReadyCount(classStats.getReadyCount() + 1);
                        }
                    }
                }
            }

            for (Map.Entry<String, CancelableStats> entry : cancelableStats.entrySet())
            {
                CancelableStats statsCancellable = entry.getValue();
                report.append("SubscriptionManagerDebugger: ");
                report.append(entry.getKey());
                report.append(": ");
                report.append(statsCancellable.describe());
                report.append("\n");
            }
        }
    }

    private ManagerInfo collectStats(CancellableGroup manager, int index, final Map<String, CancelableStats> cancelableStats, boolean allCancelables, boolean flagged)
    {
        // Check stats
        int disposableCount = 0;
        int cancelableCount = 0;
        int cancelableReady = 0;

        // Grab stats on the cancellable objects
        final Collection<Cancellable> disposables = manager.getDisposables();
        // Same locking as appendManagerReport, which walks the same collection.
        synchronized (disposables)
        {
            for (Cancellable disposable : disposables)
            {
                disposableCount++;

                boolean canCancel = false;
                boolean ready = false;
                if (disposable instanceof Cancellable.Terminable)
                {
                    cancelableCount++;
                    canCancel = true;
                    ready = ((Cancellable.Terminable) disposable).isTerminated();

                    if (ready)
                    {
                        cancelableReady++;
                    }
                }

                // A class enters the overall map only for Terminable cancelables, unless
                // OUTPUT_NOT_CLEANABLE_CLASSES also admits the others. All cancelables still count
                // toward the manager totals above.
                if (allCancelables && (canCancel || flagged))
                {
                    String c = disposable.getClass().getName();

                    CancelableStats classStats = cancelableStats.get(c);
                    if (classStats == null)
                    {
                        classStats = new CancelableStats();
                        cancelableStats.put(c, classStats);
                    }

                    classStats.setTotalCount(classStats.getTotalCount() + 1);
                    if (canCancel)
                    {
                        classStats.setCancelableCount(classStats.getCancelableCount() + 1);
                        if (ready)
                        {
                            classStats.setReadyCount(classStats.getReadyCount() + 1);
                        }
                    }
                }
            }

            // Counts are stored in the (total, cancelable, ready) order of CancelableStats.
            return new ManagerInfo(manager, index, disposableCount, cancelableCount, cancelableReady);
        }
    }

    /** Records a newly created subscription manager */
    static void onCreated(CancellableGroup manager)
    {
        // Null after disable, so recording stops.
        SubscriptionManagerDebugger instance = getInstance();
        if (instance != null)
        {
            instance.recordCallStack(manager);
        }
    }

    private void setConfig(DebugConfig config)
    {
        this.config = config;
    }

    /**
     * Enables the subscription manager debugger system and starts repeating report notifications every config duration
     */
    public static void start(Scheduler.SchedulerFactory schedulerFactory, DebugConfig config)
    {
        SubscriptionManagerDebugger instance = getInstance();
        // After disable there is no instance, so this returns without scheduling.
        if (instance == null)
        {
            return;
        }

        System.out.println("SubscriptionManagerDebugger:  Starting");

        CancelUtil.cancelSafely(scheduler);
        scheduler = new RepeatingScheduler(schedulerFactory);
        instance.setConfig(config);

        // Run the update
        scheduler.schedule(new timer.Callback()
        {
            @Override
            public void run()
            {
                // Print the periodic report
                SubscriptionManagerDebugger instance = getInstance();
                if (instance != null)
                {
                    instance.printUpdate();
                }
            }
        }, config.getDuration().getValue());
    }

    /** Prints a report of subscription manager data every given duration. */
    private void printUpdate()
    {
        // Swap out the new manager list
        Map<CancellableGroup, Integer> newManagers;
        synchronized (lock)
        {
            newManagers = this.newManagers;
            this.newManagers = new WeakHashMap<>();
        }

        // Grab our thresholds
        final int readyThreshold = config.getReadyThreshold();
        final int totalThreshold = config.getTotalThreshold();

        // Collect overall stats
        int managerCount = 0;
        int readyCount = 0;
        int cancelableCount = 0;
        int disposableCount = 0;

        // Collect overall stats on the cancelable objects
        final Map<String, CancelableStats> cancelableStats = new HashMap<>();

        // Collect overall stats on the stacks
        final List<Integer> stackCounts = new ArrayList<>(Collections.nCopies(stackTraces.size(), 0));

        // Collect stats
        boolean collectCancelableStats = config.isEnabled(DebugConfig.Option.OUTPUT_CANCELABLES_BY_CLASS);
        boolean collectFlagged = config.isEnabled(DebugConfig.Option.OUTPUT_NOT_CLEANABLE_CLASSES);
        List<ManagerInfo> managers = new ArrayList<>();
        // Only managers merged at an earlier update are scanned, so a new manager is first checked
        // one full period after it was created.
        for (Map.Entry<CancellableGroup, Integer> entry : knownManagers.entrySet())
        {
            CancellableGroup manager = entry.getKey();
            int index = entry.getValue();

            // Count the number of times the manager has been found
            managerCount++;
            stackCounts.set(index, stackCounts.get(index) + 1);

            ManagerInfo stats = collectStats(manager, index, cancelableStats, collectCancelableStats, collectFlagged);
            CancelableStats managerStats = stats.getStats();

            // cancelableCount sums the total counts and disposableCount sums the Terminable
            // counts, matching the (total, cancelable, ready) order of the CancelableStats built
            // below.
            cancelableCount += managerStats.getTotalCount();
            disposableCount += managerStats.getCancelableCount();
            readyCount += managerStats.getReadyCount();

            // Both limits are strict, e.g. with defaults a manager is reported at 33 ready or 129
            // total.
            if (managerStats.getReadyCount() > readyThreshold || managerStats.getTotalCount() > totalThreshold)
            {
                managers.add(stats);
            }
        }

        // Merge the new managers into the known list of managers
        knownManagers.putAll(newManagers);

        // Normalize creation stats to account for possible GC'd entries or dispose
        int createdCount = this.createdCount.getAndSet(0);
        int totalCount = knownManagers.size();
        // Managers dropped from the weak maps count as destroyed, e.g. lastCount 100, created 20
        // and 110 now known gives 120 - 110 = 10 destroyed. Managers collected before their first
        // merge are counted here too.
        int deletedCount = (lastCount + createdCount) - totalCount;
        lastCount = totalCount;

        final StringBuilder report = new StringBuilder(20000);
        CancelableStats overallStats = new CancelableStats(cancelableCount, disposableCount, readyCount);
        final String tag = "SubscriptionManagerDebugger: ";

        report.append(tag + "-------------Update-------------\n");
        // managerCount is the number scanned before the merge, while totalCount is the size after
        // it, so the two differ by the managers merged this round.
        report.append(tag + "Checked ").append(managerCount).append(" subscription managers out of ").append(totalCount).append(" (created ").append(createdCount).append(" / destroyed ").append(deletedCount).append(")\n");
        report.append(tag).append(overallStats.describe()).append("\n");

        if (collectCancelableStats && !cancelableStats.isEmpty())
        {
            report.append(tag + " ----\n");
            report.append(tag + "Cancelables by class:\n");
            List<Map.Entry<String, CancelableStats>> entries = new ArrayList<>(cancelableStats.entrySet());
            Collections.sort(entries, new CountComparator());

            for (Map.Entry<String, CancelableStats> statEntry : entries)
            {
                String statClass = statEntry.getKey();
                CancelableStats statsCancellable = statEntry.getValue();
                report.append(tag).append(statClass).append(" : ").append(statsCancellable.describe()).append("\n");
            }
        }

        // Pull out stacks that have too many instances
        for (int index = 0, len = stackCounts.size(); index < len; index++)
        {
            // The repeat limit is inclusive, e.g. 256 managers from one stack are reported with
            // the default.
            if (stackCounts.get(index) >= config.getRepeatThreshold())
            {
                report.append(tag + " ----\n");
                report.append(tag + "found ").append(stackCounts.get(index)).append(" instances for context:\n");
                report.append(stackTraces.get(index));
            }
        }

        // Query managers that have a high number of cancellables
        for (ManagerInfo manager : managers)
        {
            report.append(tag + " ----\n");
            appendManagerReport(manager, report);
        }

        System.out.println(report.toString());
    }

    String findChildCallStack(CancellableGroup manager)
    {
        // Look for a real stack any direct children
        final Collection<Cancellable> disposables = manager.getDisposables();
        synchronized (disposables)
        {
            for (Cancellable disposable : disposables)
            {
                if (disposable instanceof CancellableGroup)
                {
                    // Only children already merged into knownManagers have a recorded stack to
                    // offer.
                    final Integer index = knownManagers.get(disposable);
                    if (index != null)
                    {
                        String callstack = stackTraces.get(index);
                        if (!isInternalStack(callstack))
                        {
                            return callstack;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the stack of the first known parent whose stack is not internal. Otherwise it climbs
     * through that parent's own parents, and returns null if nothing qualifies.
     */
    String findAncestorCallStack(CancellableGroup manager)
    {
        // Walk the list of known managers and find our parent, recursing if it's too internal
        for (Map.Entry<CancellableGroup, Integer> entry : knownManagers.entrySet())
        {
            CancellableGroup parent = entry.getKey();
            Collection<Cancellable> disposables = parent.getDisposables();
            synchronized (disposables)
            {
                if (!disposables.contains(manager))
                {
                    continue;
                }
            }

            // We found our parent - grab the callstack
            Integer index = entry.getValue();
            String callstack = stackTraces.get(index);

            if (!isInternalStack(callstack))
            {
                return callstack;
            }

            // Recurse into our parent
            callstack = findAncestorCallStack(parent);
            if (callstack != null)
            {
                return callstack;
            }
        }

        return null;
    }

}
