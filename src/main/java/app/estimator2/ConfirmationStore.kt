/*
 * Contract for remembering which confirmation prompts the user has turned off.
 */
package app.estimator2

interface ConfirmationStore {

    fun shouldShowConfirmation(type: ConfirmationType): Boolean

    fun suppressConfirmation(type: ConfirmationType)

}
