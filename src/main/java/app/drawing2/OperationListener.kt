package app.drawing2

/**
 * Callback for an operation's outcome. A failure carries only an integer code.
 */
interface OperationListener {

    /**
     * Indicates that an operation has successfully completed.
     */
    fun onSuccess()

    /**
     * Indicates that an operation has failed.
     *
     * @param errorCode the error code associated with this failure.
     */
    fun onError(errorCode: Int)
}
