/*
 * Derives preference keys from enum names, e.g. ESTIMATOR_CONFIRMATION-EDIT-DO-NOT-SHOW, so
 * renaming a constant changes its key.
 */
package app.estimator2

private fun ConfirmationType.buildConfirmationKey(): String {
    return "ESTIMATOR_CONFIRMATION-${this.name}-DO-NOT-SHOW"
}

val ConfirmationType.confirmationKey: String
    get() {
        return buildConfirmationKey()
    }
