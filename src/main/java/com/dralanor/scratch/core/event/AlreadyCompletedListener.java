/*
 * Turns each delivered message into a thrown SCRATCHAlreadyCompletedException, so a repeated
 * completion fails loudly.
 */
package com.dralanor.scratch.core.event;

import app.events3.StringCallback;

class AlreadyCompletedListener implements StringCallback {
    @Override
    public void deliver(final String param) {
        throw new SCRATCHAlreadyCompletedException(param);
    }
}
