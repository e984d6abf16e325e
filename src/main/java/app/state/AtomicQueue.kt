package app.state

class AtomicQueue<T> : AtomicListState<T>() {

    /**
     * Throws NoSuchElementException when the queue is empty.
     */
    fun first(): T = getItems().first()

    fun pop(): T = updateWith {
        this.drop(1)
    }.first()

    fun removeItem(item: T) = updateWith {
        this + item
    }
}
