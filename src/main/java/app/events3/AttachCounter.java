/*
 * Detects overlapping attach and detach calls on one object through a single atomic counter. Each
 * begin call adds to it and checks the value it held before; each end call subtracts the same
 * amount. Overlap throws only when strict is true.
 */
package app.events3;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

public class AttachCounter implements Serializable {
    /**
     * Each attach in progress adds 1000 and each detach in progress adds 1, so a non-zero previous value
     * means another attach or detach is running at the same time.
     */
    private final AtomicInteger inProgress = new AtomicInteger();
    private final Class type;
    private final Boolean strict;

    public AttachCounter(Class type, Boolean strict) {
        this.type = type;
        this.strict = strict;
    }

    private void checkConcurrentAccess(int count) {
        if (strict) {
            throw new RuntimeException("The object is being attached/detached from many thread at once. Make sure to serialize all access to ATTACH/DETACH. Class: " + type + ", " + describeProgress(count));
        }
    }

    private String describeProgress(int count) {
        // Splits the packed count back apart: 2001 gives 2 attaches and 1 detach. A thousand or
        // more detaches would spill into the attach figure.
        int attach = count / 1000;
        int detach = count % 1000;
        return "Attach in progress: " + attach + ", Detach in progress: " + detach;
    }

    public void beginAttach() {
        // Each beginAttach needs a matching endAttach, or the counter stays non-zero and every
        // later call reports overlap.
        int count = inProgress.getAndAdd(1000);
        if (count != 0) {
            checkConcurrentAccess(count);
        }
    }

    public void beginDetach() {
        int count = inProgress.getAndAdd(1);
        if (count != 0) {
            checkConcurrentAccess(count);
        }
    }

    public void endAttach() {
        inProgress.addAndGet(-1000);
    }

    public void endDetach() {
        inProgress.addAndGet(-1);
    }
}
