/*
 * Picks a scope object for any ComponentCallbacks by its runtime type, with a global fallback.
 */
package app.di4

import android.content.ComponentCallbacks

val ComponentCallbacks.scope: Ng.a_2
    get() = when (this) {
        is yg.a_2 -> this.c()
        is Dg.b_2 -> this.c()
        is Dg.a_2 -> this.m().d().b()
        else -> Eg.b_2.a.get().d().b()
    }
