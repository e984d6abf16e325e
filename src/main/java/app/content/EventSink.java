/*
 * Adds no members to SerialDelegate; it names the sink type that EventQueue implements and
 * forwards to.
 */
package app.content;

import app.operation.SerialDelegate;

public interface EventSink extends SerialDelegate {
}
