/*
 * Marker over ChoiceQuestionModel that adds no members; it is resolved for SINGLE_CHOICE and
 * PROFILE_LOOP steps.
 */
package app.question;

public interface SingleChoiceModel extends ChoiceQuestionModel {
}
