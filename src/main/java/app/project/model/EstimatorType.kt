/*
 * Maps each estimator kind to the string code stored in its code field.
 */
package app.project.model

enum class EstimatorType(
    val code: String
) {
    THIN_SET("thin-set-estimator"),
    MEMBRANE("membrane-estimator"),
    KERDI_BOARD("kerdiboard-estimator"),
    PROFILE("profile-estimator"),
    DITRA_HEAT(""),
    SHOWER("shower-system-estimator")
}
