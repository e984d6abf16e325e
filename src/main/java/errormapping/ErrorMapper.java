/*
 * Turns an HTTP result into the list of task errors it represents.
 */
package errormapping;

import app.http.HttpResult;
import app.operation.TaskError;

import java.util.List;

public interface ErrorMapper {
    List<TaskError> map(HttpResult result);
}
