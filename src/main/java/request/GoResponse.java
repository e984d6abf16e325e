/*
 * Holds the converted value, fixed at construction, plus header fields and a status code that
 * GoRequest.execute sets afterwards; until then the status reads 0 and the headers are null.
 */
package request;

import java.util.List;
import java.util.Map;

/**
 * Wrapper for various attributes
 */
public class GoResponse<T> {
    private final T value;
    private Map<String, List<String>> headerFields;
    private int statusCode;

    public GoResponse(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setHeaderFields(Map<String, List<String>> headerFields) {
        this.headerFields = headerFields;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "GoResponse{" +
                "value=" + value +
                ", headerFields=" + headerFields +
                ", statusCode=" + statusCode +
                '}';
    }

}
