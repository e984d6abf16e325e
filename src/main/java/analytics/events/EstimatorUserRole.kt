/*
 * Lists five estimator user roles, including an OTHER entry.
 */
package analytics.events

enum class EstimatorUserRole {
	DIYER,
	CONTRACTOR,
	INSTALLER,
	ARCHITECT,
	OTHER
}
