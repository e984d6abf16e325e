/*
 * Exposes add and remove over AtomicListState, applying each change through updateWith.
 */
package app.state

class AtomicListMutator<T> : AtomicListState<T>() {

    fun add(value: T) = addAll(listOf(value))

    fun addAll(value: List<T>) = updateWith { this + value }

    /**
     * Because the item is wrapped in a list, every equal occurrence is removed, not only the
     * first.
     */
    fun remove(value: T) = removeAll(listOf(value))

    fun removeAll(value: List<T>) = updateWith { this - value }

}
