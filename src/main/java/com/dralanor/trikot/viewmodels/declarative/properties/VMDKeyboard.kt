/*
 * Keyboard kind and return key that VMDTextField asks for.
 */
package com.dralanor.trikot.viewmodels.declarative.properties

enum class VMDKeyboardType {
    Default, Number
}

enum class VMDKeyboardReturnKeyType {
    Default, Next, Done
}
