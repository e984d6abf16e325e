/*
 * Checks a CancellableGroup in three cases. A subscription registered with the group stops getting
 * values once the group is cancelled. A cancellable added after the group is cancelled is
 * cancelled at once. removeDisposed prunes only the entries already cancelled. Each test builds
 * its own group and subject, so no state carries between tests.
 */
package com.dralanor.scratch.core.event;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CancellableGroupTest {

    @Test
    public void cancellingTheGroupStopsItsSubscriptions() {
        BehaviorSubject<String> subject = Observables.createSubject();
        CancellableGroup group = new CancellableGroup();
        List<String> seen = new ArrayList<>();
        // The subscription is registered with the group, so cancelling the group is what ends
        // delivery to seen.
        subject.subscribeNext(group, seen::add);

        subject.next("first");
        group.cancel();
        // This value is sent after cancel, and the assertion below expects it dropped, leaving
        // only "first".
        subject.next("second");

        assertEquals(List.of("first"), seen);
        assertTrue(group.isTerminated());
    }

    @Test
    public void addingToACancelledGroupCancelsAtOnce() {
        CancellableGroup group = new CancellableGroup();
        group.cancel();
        // A one-element array lets the lambda set a flag, because locals captured by a lambda must
        // be effectively final.
        boolean[] cancelled = {false};

        group.add(() -> cancelled[0] = true);

        assertTrue(cancelled[0]);
    }

    @Test
    public void removeDisposedDropsOnlyTerminatedEntries() {
        CancellableGroup group = new CancellableGroup();
        ValueCancellable<String> done = new ValueCancellable<>("done");
        ValueCancellable<String> live = new ValueCancellable<>("live");
        group.add(done);
        group.add(live);
        // Only done is cancelled, so after removeDisposed exactly one entry, live, should remain.
        done.cancel();

        group.removeDisposed();

        assertEquals(1, group.getDisposables().size());
        assertTrue(group.getDisposables().contains(live));
    }
}
