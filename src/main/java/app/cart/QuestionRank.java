/*
 * Pairs a question code with an integer rank used to order questions.
 */
package app.cart;

public interface QuestionRank {
    String getQuestionCode();

    int getRank();
}
