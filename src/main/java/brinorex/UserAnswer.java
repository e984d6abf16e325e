/*
 * Read-only pair of a question code and an answer code.
 */
package brinorex;

import java.io.Serializable;

public interface UserAnswer extends Serializable {

  String getQuestionCode();

  String getAnswerCode();

}
