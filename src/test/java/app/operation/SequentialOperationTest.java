/*
 * Checks that a sequential operation runs its blocks in order, passes each block the previous
 * block's result, and publishes one final result on its observable. Results are collected by a
 * subscriber added before start, and the assertions run right after start. The blocks here
 * therefore complete synchronously inside start. The second test cancels the sequence from inside
 * its first block.
 */
package app.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SequentialOperationTest {

    /**
     * Returns the live list that the subscriber fills. Both tests call it before start, so the
     * subscriber is in place when the final result is delivered.
     */
    private static List<OperationResult<String>> results(SequentialOperation<String> sequence) {
        final List<OperationResult<String>> delivered = new ArrayList<>();
        sequence.getObservable().subscribe((disposable, value) -> delivered.add(value));
        return delivered;
    }

    @Test
    public void eachBlockReceivesThePreviousResultAndTheLastOneCompletesTheSequence() {
        SequentialOperation<String> sequence = new SequentialOperation<>(String.class);
        sequence.then(new Operation<Void, Integer>() {
            @Override public void execute(OperationResult<Void> input, ResultCallback<Integer> callback) {
                // The first block ignores its Void input and yields 2.
                callback.onSuccess(2);
            }
        }).then(new Operation<Integer, String>() {
            @Override public void execute(OperationResult<Integer> input, ResultCallback<String> callback) {
                // The input holds the first block's 2, so this block yields n=2.
                callback.onSuccess("n=" + input.getValue());
            }
        });
        List<OperationResult<String>> delivered = results(sequence);
        sequence.start();

        // Exactly one delivery is expected: the intermediate 2 is not published.
        assertEquals(1, delivered.size());
        assertTrue(delivered.get(0).isSuccess());
        assertEquals("n=2", delivered.get(0).getValue());
    }

    @Test
    public void cancellingDuringABlockSkipsTheRestAndDeliversACancelledResult() {
        final SequentialOperation<String> sequence = new SequentialOperation<>(String.class);
        // A one-element array lets the anonymous block set the flag, since a captured local
        // variable must be effectively final.
        final boolean[] secondRan = {false};
        sequence.then(new Operation<Void, Integer>() {
            @Override public void execute(OperationResult<Void> input, ResultCallback<Integer> callback) {
                // Cancels before reporting success, so the 2 arrives at a sequence that is already
                // cancelled.
                sequence.cancel();
                callback.onSuccess(2);
            }
        }).then(new Operation<Integer, String>() {
            @Override public void execute(OperationResult<Integer> input, ResultCallback<String> callback) {
                secondRan[0] = true;
                callback.onSuccess("late");
            }
        });
        List<OperationResult<String>> delivered = results(sequence);
        sequence.start();

        // The second block never ran, and the single delivered result is a cancellation, not a
        // success.
        assertFalse(secondRan[0]);
        assertEquals(1, delivered.size());
        assertTrue(delivered.get(0).isCancelled());
    }
}
