/*
 * Keeps a DateStore together with a SessionManager.Builder created over that same store.
 */
package app.session;

import store.DateStore;

import manager.SessionManager;

import java.util.Date;

public class DateSession {
    private final DateStore store;
    private final SessionManager.Builder builder;


    public DateSession(Date date) {
        // Java requires the this(...) call to come first, so the date is stored only after
        // chaining has built the store.
        this(new DateStore());
        this.store.setDate(date);
    }

    public DateSession(DateStore store) {
        // Passing the same store to the builder keeps session and builder sharing one DateStore.
        this(store, new SessionManager.Builder(store));
    }

    public DateSession(DateStore store, SessionManager.Builder builder) {
        this.store = store;
        this.builder = builder;
    }


}
