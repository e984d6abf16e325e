/*
 * Runs queued blocks one at a time and feeds each block the result of the one before it. Starting
 * submits a step to a serial queue. Each step stores the incoming result, removes the head block
 * and executes it with a one-shot callback. That callback's outcome is scheduled back onto the
 * queue as the next step. When no block remains, the final result is checked against the expected
 * class and becomes success, failure or finish.
 */
package app.operation;

import app.events3.Optional;
import util.Preconditions;
import app.util.lazy.LazyValue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import logging.Logger;

/**
 * Runs a chain of blocks in sequential order, each block receiving the result of the previous one.
 * A {@link SequentialOperation} can only be started once; it completes with the result of the last block.
 */

public class SequentialOperation<T> extends DefaultTask<T> {
    /**
     * Bridges one block's outcome back into the sequence: an error becomes a result holding that
     * error, a value becomes a successful result, and either one is scheduled rather than run
     * inline.
     */
    private static class SequentialCallback<T> implements Operation.ResultCallback<T>{
        /**
         * cleared on the first completion, so that a result is posted to the owner at most once
         */
        private final AtomicReference<SequentialOperation<T>> owner = new AtomicReference<>(null);

        public void setResults(List<TaskError> errors) {
            complete(new MutableResult<T>(errors));
        }

        public void complete(OperationResult<T> result)
        {
            // getAndSet is atomic, so when two completions race only one of them sees the owner.
            final SequentialOperation<T> owner = this.owner.getAndSet(null);
            if (owner != null)
            {
                SequentialOperation.postResult(owner, result);
            }
        }

        private SequentialCallback(SequentialOperation<T> owner)
        {
            this.owner.set(owner);
        }

        @Override
        public void onError(TaskError error) {
            setResults(Collections.singletonList(error));
        }

        @Override
        public void onSuccess(T value) {
            complete(new MutableResult<T>(value));
        }
    }

    /**
     * Queue entry for one step: it stores the previous block's result when one is carried, then
     * runs the next block.
     */
    private static class BlockRunnable<T> extends AbstractPrioritizedRunnable {
        private final LazyValue<SequentialOperation<T>> sequenceRef;
        private final Optional<OperationResult<T>> resultProvider;

        public BlockRunnable(SequentialOperation<T> sequence, Optional<OperationResult<T>> resultProvider) {
            super(Priority.NORMAL);
            this.sequenceRef = new LazyValue<SequentialOperation<T>>(sequence);
            this.resultProvider = resultProvider;
        }

        @Override
        public void run() {
            // If the reference yields null, the step does nothing.
            SequentialOperation<T> sequence = sequenceRef.get();
            if (sequence != null) {
                // The first step, submitted by execute, carries no result, so the initial result
                // built in the constructor is kept.
                if (resultProvider.isPresent())
                {
                    setResult(sequence, resultProvider.get());
                }
                continueSequence(sequence);
            }
        }
    }

    /**
     * Set on the first start, so a second start throws.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final List<SequentialBlock> blocks;
    private OperationResult<T> result;
    private final SerialQueue scheduler;

    /**
     * Incremented just before each block runs, so it is 0 during the first block; it is reported
     * in the message if running a block throws.
     */
    private int blockIndex = -1;

    protected com.dralanor.scratch.core.event.CancellableGroup cancelables;

    private final Class<T> resultClass;

    /**
     * create a new sequential task executor, taking a source to schedule block executions
     * and a controller.
     *
     * @param resultClass expected class of the last block result
     * @param source source used to schedule blocks, or null to use the immediate queue
     * @param controller controller passed to the parent task
     */
    public SequentialOperation(Class<T> resultClass, OperationSource source, SerialDelegate controller) {
        super(source, controller);
        this.resultClass = resultClass;
        if (source != null) {
            // A serial queue over the given source, or over the immediate queue when none is
            // given, orders the block steps.
            this.scheduler = new SerialQueue(source);
        } else {
            this.scheduler = new SerialQueue(ImmediateQueue.getInstance());
        }

        this.blocks = new ArrayList<SequentialBlock>();
        // The initial result is a successful null value, so a sequence with no blocks passes
        // conversion (null skips the class check) and succeeds with null.
        this.result = new MutableResult<T>((T) null);
        cancelables = new com.dralanor.scratch.core.event.CancellableGroup();
    }


    /**
     * create a sequential operation without a source or controller
     * @param resultClass expected class of the last block result
     */
    public SequentialOperation(Class<T> resultClass)
    {
        this(resultClass, null, null);
    }


    /**
     * run next block, creating a sequence callback to act as input for this block. At this point,
     * result (last error/result object) are already set to {@code #result}
     */
    private void runNextBlock() {
        try {
            // Cancellation is checked before each block, so a cancelled sequence finishes without
            // running the remaining blocks.
            if (isCancelled()) {
                finish();
            }
            else if (blocks.isEmpty())
            {
                completeWithResult();
            } else {
                // Blocks are removed as they run, so the list holds only blocks that have not
                // started yet.
                executeBlock(
                        blocks.remove(0),
                        result,
                        new SequentialCallback<T>(this));
            }
        } catch (Throwable e) {
            // The identity hash appears in both the log entry and the rethrown message, which ties
            // the two together.
            int hashId = System.identityHashCode(this);
            Logger.error("SCRATCH", String.format("unexpected error in SequentialOperation block. Source exception (id: %d)", hashId),e );

            StringBuilder builder = new StringBuilder();
            builder.append("An unexpected error occurred while trying to execute next sequential block");
            builder.append("\nException Id: ").append(hashId);
            builder.append("\nSequentialOperation class: ").append(getClass().getCanonicalName());
            builder.append("\nBlock index: ").append(blockIndex);
            builder.append("\nResult class: ").append(resultClass);
            builder.append("\nException: ").append(e);
            if (e.getCause() != null) {
                builder.append("\nCause: ").append(e.getCause());
            }
            throw new RuntimeException(builder.toString(), e);
        }
    }

    private void completeWithResult() {
        if (result.hasErrors()) {
            failAll(result.getErrors());
        }
        else if (result.isCancelled()) {
            finish();
        }
        else {
            // Reaching this branch requires success; a result with no errors that is neither
            // cancelled nor successful fails this check.
            Preconditions.checkState(result.isSuccess());
            final T value = result.getValue();
            TaskError conversionError = convertResult(value);
            if (conversionError != null) {
                fail(conversionError);
            } else {
                succeedWith(value);
            }
        }
    }

    /**
     * Null passes. Otherwise the value's class must be the expected class or a subclass: an
     * expected Number with an Integer value passes, while an expected Integer with a Long value
     * yields a code 0 error.
     */
    protected TaskError convertResult(Object value) {
        if (value == null) {
            return null;
        }
        Preconditions.checkNotNull(resultClass);
        if (!resultClass.isAssignableFrom(value.getClass())) {
            String error = String.format("Cannot automatically convert last sequential block result as OperationResult, class types differs: %s is not assignable from %s", resultClass.getCanonicalName(), value.getClass().getCanonicalName());
            return new ScratchError(0, error);
        }
        return null;
    }

    private void executeBlock(SequentialBlock block, OperationResult<T> result, SequentialCallback<T> sequenceCallback) {
        blockIndex++;
        block.execute(result, sequenceCallback);
    }

    private void scheduleNext(OperationResult<T> result) {
        // The result is queued as a new step instead of running the next block inside the
        // callback.
        scheduler.submit2(new BlockRunnable<T>(this, Optional.of(result)));
    }

    /**
     * Used by the nested callback and step classes to schedule, run or store a result on a given
     * sequence.
     */
    static void postResult(SequentialOperation queue, OperationResult result) {

         queue.scheduleNext(result);
    }

    static void continueSequence(SequentialOperation l) {
        l.runNextBlock();
    }

    static void setResult(SequentialOperation l, OperationResult r) {
        l.result = r;
    }

    /**
     * add a new block to run before ending sequence.
     */
    protected <TInput,TOutput> SequentialBlock<TInput, TOutput> addBlock(SequentialBlock<TInput, TOutput> block) {
        Preconditions.checkNotNull(block);
        // Each block joins the cancel group as well as the run list, so cancel and finish also
        // reach blocks that have not run yet.
        cancelables.add(block);
        blocks.add(block);
        return block;
    }

    /**
     * Starts a chain whose first block takes no input; further blocks are appended through the
     * returned block's then.
     */
    public <TOutput> SequentialBlock<Void,TOutput> then(Operation<Void,TOutput> function)
    {
        return addBlock(new SequentialBlock<Void, TOutput>(this, function));
    }

    @Override
    protected synchronized void finish() {
        // After the parent finishes, pending blocks are cancelled and removed from the run list.
        super.finish();
        cancelables.cancel();
        blocks.clear();
    }

    @Override
    public void cancel() {
        super.cancel();

        cancelables.cancel();
    }

    /**
     * trigger execution of first block
     */
    @Override
    protected void execute() {

        // The first step carries no result, so the first block receives the initial result.
        scheduler.submit2(new BlockRunnable<T>(this, Optional.<OperationResult<T>>empty()));
    }

    public static class SequentialBlock<TInput, TOutput> implements com.dralanor.scratch.core.event.Cancellable, com.dralanor.scratch.core.event.Cancellable.Terminable {
        /**
         * Volatile so that a cleared reference is seen across threads; null means the block is
         * terminated.
         */
        private volatile SequentialOperation sequence;
        protected Operation<TInput, TOutput> function;

        public SequentialBlock(SequentialOperation sequence, Operation<TInput, TOutput> function)
        {
            Preconditions.checkNotNull(sequence);
            Preconditions.checkNotNull(function);
            this.sequence = sequence;
            this.function = function;
        }

        @Override
        public void cancel() {
            // Cancelling stops the wrapped operation and detaches, which marks the block
            // terminated.
            function.cancel();
            detach();
        }


        public <TNewOutputResult> SequentialBlock<TOutput, TNewOutputResult> then(Operation<TOutput, TNewOutputResult> function) {
            // The new block shares this block's sequence and is appended to its run list, so
            // chained calls build the run order.
            SequentialBlock<TOutput, TNewOutputResult> newBlock = new SequentialBlock<TOutput, TNewOutputResult>(sequence, function);
            sequence.addBlock(newBlock);

            return newBlock;
        }


        void execute(OperationResult<TInput> result, Operation.ResultCallback<TOutput> callback) {
            // The block detaches as soon as execute returns, whether or not the callback has fired
            // yet.
            function.execute(result, callback);
            detach();
        }

        @Override
        public boolean isTerminated() {
            return sequence == null;
        }

        protected void detach() {
            this.sequence = null;
        }

        /**
         * Starts the owning sequence, which lets a chain be started from one of its blocks.
         */
        public void start2() {
            sequence.start();
        }
    }

    @Override
    public void start() {
        // getAndSet makes the once-only check atomic, so two concurrent starts cannot both pass.
        if (started.getAndSet(true))
        {
            throw new IllegalStateException("The sequential operation was already started");
        }
        super.start();
    }
}
