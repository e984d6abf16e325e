/*
 * Marker over ChoiceQuestionModel that adds no members; CurrentQuestionViewModel resolves it for
 * SINGLE_PRODUCT steps.
 */
package app.question;

public interface SectionViewModel extends ChoiceQuestionModel {
}
