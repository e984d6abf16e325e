package app.compare

/** Whether two values are equal, two nulls included. */
fun same(first: Any?, second: Any?): Boolean = first == second
