// Stand-in for part of the Smaato SDK that the flow fragments call: exception helpers.
package com.smaato.sdk.core.violationreporter;

import java.util.Queue;

public final class Exceptions {
    private Exceptions() {}

    /** Rethrows the errors that no stream may swallow. */
    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) throw (VirtualMachineError) t;
        if (t instanceof LinkageError) throw (LinkageError) t;
    }

    public static IllegalStateException queueFullException(Queue<?> queue) {
        return new IllegalStateException("Queue is full: " + queue.size() + " values waiting");
    }
}
