/*
 * Checks how a Promise carries errors. A failed OperationResult pushed through a subject rejects
 * the chained promise with its error. A rejected promise skips onSuccessReturn and hands the same
 * error to onError. onErrorReturn turns an error into a resolved value that onSuccess sees.
 * Callbacks record into lists that are asserted right after the chain is built, so these tests
 * rely on callbacks running synchronously.
 */
package com.dralanor.scratch.core.event;

import android.app.Application;

import app.operation.MutableResult;
import app.operation.OperationResult;
import app.operation.ScratchError;
import app.operation.TaskError;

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
public class PromiseTest {

    @Test
    public void failedResultRejectsWithItsFirstError() {
        TaskError notFound = new ScratchError(404, "not found");
        BehaviorSubject<OperationResult<String>> results = Observables.createSubject();
        List<TaskError> errors = new ArrayList<>();
        List<String> values = new ArrayList<>();

        // Callbacks are attached before any result is pushed, so the failure reaches them through
        // the subject's subscription.
        Promise<String> promise = PromiseUtils.subscribeAndChain(results, null);
        promise.onSuccess(values::add).onError(errors::add);
        // A MutableResult built from just an error is treated as failed: values stays empty and
        // errors holds exactly notFound.
        results.next(new MutableResult<String>(notFound));

        assertTrue(values.isEmpty());
        assertEquals(List.of(notFound), errors);
    }

    @Test
    public void errorSkipsTheSuccessChainAndReachesTheEnd() {
        TaskError failure = new ScratchError(500, "server");
        List<String> mapped = new ArrayList<>();
        List<TaskError> errors = new ArrayList<>();

        // The Integer type witness fixes the value type, since rejected has no value to infer it
        // from.
        Promise.<Integer>rejected(failure)
                .onSuccessReturn(value -> {
                    // Recording here proves the mapper never runs while the promise is rejected.
                    mapped.add("called");
                    return Promise.resolved("x" + value);
                })
                .onError(errors::add);

        assertTrue(mapped.isEmpty());
        assertEquals(List.of(failure), errors);
    }

    @Test
    public void onErrorReturnRecovers() {
        List<String> values = new ArrayList<>();

        // Traced: the error's code 1 reaches the recovery, which resolves to "recovered 1", so
        // onSuccess receives exactly that string.
        Promise.<String>rejected(new ScratchError(1, "boom"))
                .onErrorReturn(error -> Promise.resolved("recovered " + error.getCode()))
                .onSuccess(values::add);

        assertEquals(List.of("recovered 1"), values);
    }
}
