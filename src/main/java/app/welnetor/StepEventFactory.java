/*
 * Contract for turning a survey question and estimator type into a step object delivered through a
 * Promise.
 */
package app.welnetor;

import app.survey2.EstimatorType;
import app.survey2.Question;
import app.survey2.QuestionBase;

import com.dralanor.scratch.core.event.Promise;

public interface StepEventFactory {
  Promise<QuestionBase> buildStepEvent(Question question, EstimatorType estimatorType);
}
