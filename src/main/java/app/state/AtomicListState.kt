package app.state

abstract class AtomicListState<T> {
    private val state = AtomicRef<List<T>>(mutableListOf())

    fun getItems(): List<T> = state.get()

    // Retries until the new list is stored without a concurrent change in between.
    protected fun updateWith(block: List<T>.() -> List<T>): List<T> {
        val initial = getItems()
        // block may run several times when updates collide, so it must be free of side effects.
        val new = initial.block()
        return if (state.compareAndSet(initial, new)) {
            new
        } else {
            updateWith(block)
        }
    }
}
