package app.estimator3;

import app.http.HttpBody;
import app.survey2.Question;

import checkout.CalculationResponse;

import com.dralanor.scratch.core.event.Promise;

import java.util.List;

/**
 * The legacy estimator API: start an estimate, fetch a step (with or without the answer as body),
 * continue, and calculate its products into a project section.
 */
public interface EstimatorService {

    Promise<Question> init(String estimatorId, String lang);

    Promise<Question> getStep(String estimatorId, String estimatorToken, String stepId, String lang);

    Promise<Question> getStepWithOptions(String estimatorId, String estimatorToken, String stepId, String lang, HttpBody body);

    Promise<Question> continueEstimation(String estimatorId, String estimatorToken, String lang);

    Promise<CalculationResponse> calculate(String estimatorId, String estimatorToken, String lang, String projectListUid, String sectionUid, HttpBody body);

    Promise<List<CalculationResponse>> calculateAll(String estimatorId, String estimatorToken, String lang, String projectListUid, String sectionUid, HttpBody body);

    Promise<CalculationResponse> calculateV3(String estimatorId, String estimatorToken, String lang, String projectListUid, String sectionUid, HttpBody body);
}
