/*
 * Models a value that is loaded, still loading or failed, where Pending and Error may also keep an
 * earlier value. The query methods let callers choose, through flags, whether a kept value counts.
 * hasData treats a kept value as data unless told not to, and isError and isPending can be told to
 * skip states that still hold a value. The companion functions build each case typed as the base
 * Resource.
 */
package app.resource

sealed class Resource<out V, out E: Throwable> {

    /**
     * For example, Pending(5).hasData() is true, Pending(5).hasData(hasDataIfPending = false) is
     * false, and Pending().hasData() is false because no value is kept.
     */
    fun hasData(hasDataIfPending: Boolean = true, hasDataIfError: Boolean = true): Boolean {
        return when(this) {
            is Data -> true
            is Error -> hasDataIfError && value != null
            is Pending -> hasDataIfPending && value != null
        }
    }

    fun isError(errorIfDataIsAvailable: Boolean = true): Boolean {
        // For example, Error(e, 5).isError(false) is false because a value is present, while
        // Error(e).isError(false) is true.
        return this is Error && (errorIfDataIsAvailable || value == null)
    }

    fun isPending(pendingIfDataIsAvailable: Boolean = true): Boolean {
        return this is Pending && (pendingIfDataIsAvailable || value == null)
    }

    data class Data<V, E: Throwable>(val value: V): Resource<V, E>() {

        override fun hashCode(): Int {
            // Mixing in the class hash gives Data(x) and Pending(x) different hash codes even
            // though they carry the same value; a null value adds 0.
            return (value?.hashCode() ?: 0) * 31 + Data::class.hashCode()
        }
    }

    data class Pending<V, E: Throwable>(val value: V? = null): Resource<V, E>() {

        override fun hashCode(): Int {
            return (value?.hashCode() ?: 0) * 31 + Pending::class.hashCode()
        }
    }

    data class Error<V, E: Throwable>(val error: E, val value: V? = null): Resource<V, E>() {

        override fun hashCode(): Int {
            return (error.hashCode() * 31 + (value?.hashCode() ?: 0)) * 31 + Error::class.hashCode()
        }
    }

    companion object {

        fun <V, E: Throwable> success(value: V): Resource<V, E> {
            return Data(value)
        }

        fun <V, E: Throwable> error(error: E, value: V?): Resource<V, E> {
            return Error(error, value)
        }

        fun <V, E: Throwable> pending(value: V? = null): Resource<V, E> {
            return Pending(value)
        }
    }
}
