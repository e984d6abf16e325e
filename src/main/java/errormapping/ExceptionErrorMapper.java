/*
 * Maps any HTTP result to exactly one ScratchError carrying its status code and message, whatever
 * the status is. The one-element list from singletonList cannot be added to.
 */
package errormapping;

import app.http.HttpResult;
import app.operation.ScratchError;
import app.operation.TaskError;

import java.util.Collections;
import java.util.List;

public class ExceptionErrorMapper implements ErrorMapper {
    @Override
    public List<TaskError> map(HttpResult result) {
        return Collections.<TaskError>singletonList(new ScratchError(result.getStatusCode(), result.getMessage()));
    }
}
