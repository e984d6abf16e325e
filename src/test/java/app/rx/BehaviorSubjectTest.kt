/*
 * Checks the behavior subject built by SubjectFactory: a subscriber added later first receives the
 * value current when it subscribes, then each new value until its CancelScope is cancelled. Once
 * an error has been set, a new subscriber receives the last value and the error, and values set
 * afterwards reach it no more.
 */
package app.rx

import app.cancel.CancelScope
import org.junit.Assert.assertEquals
import org.junit.Test

class BehaviorSubjectTest {

    @Test
    fun aLateSubscriberGetsTheCurrentValueThenTheNewOnesUntilCancelled() {
        val subject = SubjectFactory.behaviorSubject("first")
        // "first" is replaced before anyone subscribes, so it never shows up in seen.
        subject.value = "second"
        val seen = mutableListOf<String>()
        val scope = CancelScope()

        subject.subscribeWith(scope) { seen += it }
        subject.value = "third"
        scope.cancel()
        subject.value = "fourth"

        assertEquals(listOf("second", "third"), seen)
    }

    @Test
    fun anErrorIsReplayedAfterTheValueAndNothingFollowsIt() {
        val subject = SubjectFactory.behaviorSubject(1)
        subject.onError(IllegalStateException("boom"))
        val events = mutableListOf<String>()

        subject.subscribeWithCallbacks(CancelScope(), { events += "value $it" }, { events += "error ${it.message}" }, { events += "complete" })
        subject.value = 2

        assertEquals(listOf("value 1", "error boom"), events)
    }
}
