/*
 * Contract for executing one GoRequest, reporting request failures, server errors and interruption
 * through checked exceptions.
 */
package app.net.http;

import com.dralanor.gohttp.exception.GoRequestException;
import com.dralanor.gohttp.exception.GoRequestServerException;

import request.GoRequest;

public interface HttpClient {
    HttpResponse execute(GoRequest request) throws
            GoRequestException,
            GoRequestServerException,
            InterruptedException;
}
