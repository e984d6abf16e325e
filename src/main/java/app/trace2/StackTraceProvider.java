/*
 * Captures the caller's stack as StackFrame entries. On construction, registers a filter with
 * ExceptionFilters that trims leading Validate frames from exceptions. getStackFrames drops its
 * own frame so that traces start at the caller, and the filter rewrites an exception's trace in
 * place.
 */
package app.trace2;

import core.ExceptionFilters;

public class StackTraceProvider implements StackTracer {
    public StackTraceProvider() {
        ExceptionFilters.register(new ValidateFrameFilter());
    }

    @Override
    public StackFrame[] getStackFrames() {
        // Frame 0 is getStackFrames itself and is skipped; a 5-element trace yields 4 frames,
        // starting at the caller.
        final StackTraceElement[] originalFrames = new RuntimeException("").getStackTrace();
        // A JVM may return an empty trace; without this guard the array length below would be -1.
        if(originalFrames.length == 0) {
            return new StackFrame[0];
        }
        final StackFrame [] frames = new StackFrame[originalFrames.length - 1];
        for(int frameIdx=1; frameIdx < originalFrames.length; ++frameIdx) {
            frames[frameIdx - 1] = new StackFrame(originalFrames[frameIdx].toString(), originalFrames[frameIdx].getClassName());
        }
        return frames;
    }

    private static class ValidateFrameFilter implements ExceptionFilters.Filter {
        @Override
        public RuntimeException filterFrames(final RuntimeException exception) {
            final StackTraceElement[] originalFrames = exception.getStackTrace();
            int frameToStripCount = 0;

            // Count the leading frames that come from Validate
            while(frameToStripCount < originalFrames.length && originalFrames[frameToStripCount].getClassName().startsWith("com.dralanor.scratch.core.Validate")) {
                ++frameToStripCount;
            }

            // When every frame is a Validate frame, the trace is left whole rather than emptied.
            if(frameToStripCount == originalFrames.length) {
                return exception;
            }

            // Example: 5 frames with 2 leading Validate frames give a 3-frame trace copied from
            // index 2 onward; the same exception object is returned.
            final StackTraceElement[] frames = new StackTraceElement[originalFrames.length - frameToStripCount];
            System.arraycopy(originalFrames, frameToStripCount, frames, 0, originalFrames.length - frameToStripCount);
            exception.setStackTrace(frames);
            return exception;
        }
    }
}
