/*
 * Mutable JsonErrorResponse that holds one list of errors and acts as its own builder. setErrors
 * stores the given list as is. The copy constructor builds a new list of MutableJsonError copies,
 * so the copy does not share entries with the source. Equality and hash depend only on the list.
 */
package auth;

import java.util.ArrayList;
import java.util.List;

public class MutableJsonErrorResponse implements JsonErrorResponse {

    List<JsonError> errors;
    @Override
    public List<JsonError> getErrors() {
        return errors;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // An exact class match is required; list equality then compares the entries in order.
        if (object == null || getClass() != object.getClass()) return false;
        JsonErrorResponse that = (JsonErrorResponse)object;
        if (getErrors() != null ? !getErrors().equals(that.getErrors()) : that.getErrors() != null) return false;
        return true;
    }

    public MutableJsonErrorResponse() {
        super();
    }

    /**
     * Returns this instance itself.
     */
    public MutableJsonErrorResponse build() {
        return this;
    }

    /**
     * <p>Copies all attributes from the specified `model` to the current instance.</p>
     *
     * @param model Model to copy.
     */
    public void copyFrom(JsonErrorResponse model) {
        // Deep copy: each entry becomes a new MutableJsonError, and a null list stays null.
        errors = this.copyErrors(model.getErrors());
    }

    private List<JsonError> copyErrors(List<JsonError> listModel) {
        if (listModel == null) {
            return null;
        }
        List<JsonError> list = new ArrayList<JsonError>();
        for (JsonError model : listModel) {
            // Null entries are kept as null so positions line up with the source list.
            list.add(model == null ? null : new MutableJsonError(model));
        }
        return list;
    }

    public void setErrors(List<JsonError> errors) {
        // Stores the caller's list reference without copying it.
        this.errors = errors;
    }

    @Override
    public int hashCode() {
        return getErrors() != null ? getErrors().hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("JsonErrorResponse").append("{");
        stringBuilder.append("errors").append("=").append(errors);
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    public MutableJsonErrorResponse(JsonErrorResponse model) {
        super();
        copyFrom(model);
    }
}
