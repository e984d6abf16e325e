/*
 * Holds one answered question's step code, text and answer lines.
 */
package app.estimator2

data class AnsweredQuestionViewData(
    val stepCode : String,
    val question : String,
    val answer : List<String>
)
