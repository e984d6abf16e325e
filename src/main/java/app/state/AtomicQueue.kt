/*
 * Queue over AtomicListState, where pop removes the head atomically and retries through updateWith
 * on concurrent change.
 */
package app.state

class AtomicQueue<T> : AtomicListState<T>() {

    fun first(): T = getItems().first()

    /**
     * On an empty queue, first() throws NoSuchElementException.
     */
    fun pop(): T {
        var head: Any? = null
        updateWith {
            head = this.first()
            this.drop(1)
        }
        @Suppress("UNCHECKED_CAST")
        return head as T
    }

    fun removeItem(item: T) = updateWith {
        this - item
    }
}
