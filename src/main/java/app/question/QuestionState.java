/*
 * Status of a question page: answered, loading or unanswered.
 */
package app.question;

public enum QuestionState {
    ANSWERED,
    LOADING,
    UNANSWERED
}
