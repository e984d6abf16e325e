/*
 * Applies the app's custom animation sets to fragment transactions and returns the transaction so
 * calls can be chained.
 */
package app.ext

import androidx.fragment.app.FragmentTransaction
import app.res.AppAnimations

/**
 * The same enter/exit pair is used for the forward transition and for popping back.
 */
fun FragmentTransaction.withEnterAnimations(): FragmentTransaction {
    return setCustomAnimations(
        AppAnimations.defaultEnter,
        AppAnimations.defaultExit,
        AppAnimations.defaultEnter,
        AppAnimations.defaultExit
    )
}

/**
 * Separate push and pop pairs give back-stack pops their own animation.
 */
fun FragmentTransaction.withExitAnimations(): FragmentTransaction {
    return setCustomAnimations(
        AppAnimations.pushEnter,
        AppAnimations.pushExit,
        AppAnimations.popEnter,
        AppAnimations.popExit
    )
}
