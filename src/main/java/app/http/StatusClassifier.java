/*
 * Maps a status code to a ResultStatus; HttpOperation counts only SUCCESS as success.
 */
package app.http;

import app.operation.OperationResult;

public interface StatusClassifier {
    OperationResult.ResultStatus classify(int i);
}
