package app.text

/**
 * Appends some element to this [Appendable] given the [transform] is specified.
 * If the element is CharSequence or Char, then it is directly appended to the Appendable
 * Otherwise, it is converted to string with [toString], and the result is appended.
 */
private fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        // A null element also lands here, and append(null) writes the text "null".
        element == null || element is CharSequence -> append(element as CharSequence?)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

/**
 * Returns a list containing only non-null elements.
 */
public fun <T : Any> List<T?>.filterNotNull(): List<T> {
    // Presized to the full size because at most every element is kept.
    val list = ArrayList<T>(this.size)
    for (index in 0 until size) {
        val element = this[index]
        if (element != null) list.add(element)
    }
    return list
}
private fun <T, A : Appendable> List<T>.joinToAppendable(buffer: A, separator: CharSequence, prefix: CharSequence, postfix: CharSequence, limit: Int, truncated: CharSequence, transform: ((T) -> CharSequence)?): A {
    buffer.append(prefix)
    var count = 0
    for (index in 0 until size) {
        val element = this[index]
        // The separator is written before the element is checked against the limit. For example,
        // a, b, c with limit 2 gives "a, b, ...".
        if (++count > 1) buffer.append(separator)
        when {
            limit < 0 || count <= limit -> buffer.appendElement(element, transform)
            else -> break
        }
    }
    // The truncated text is added only when an element past the limit was reached. A negative
    // limit means no truncation.
    if (limit in 0..<count) buffer.append(truncated)
    buffer.append(postfix)
    return buffer
}
public fun <T> List<T>.joinToString(separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "", limit: Int = -1, truncated: CharSequence = "...", transform: ((T) -> CharSequence)? = null): String {
    return joinToAppendable(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
}
@PublishedApi
internal fun fail(message: String?) {
    throw UnsupportedOperationException(message)
}
