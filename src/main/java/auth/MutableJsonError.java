/*
 * Mutable JsonError that also acts as its own builder: setters fill the five fields and build
 * returns the same instance, so the built value stays changeable through any reference to it.
 * equals and hashCode use the same five fields, and a null field matches only another null. The
 * copy constructor takes every field from another JsonError, and toString prints each field by
 * name, null ones included.
 */
package auth;

public class MutableJsonError implements JsonError {

    /**
     * The fields are package-private, so code in the same package can set them directly without
     * the setters.
     */
    String message;
    @Override
    public String getMessage() {
        return message;
    }

    String type;
    @Override
    public String getType() {
        return type;
    }

    String reason;
    @Override
    public String getReason() {
        return reason;
    }

    String subject;
    @Override
    public String getSubject() {
        return subject;
    }

    String subjectType;
    @Override
    public String getSubjectType() {
        return subjectType;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // An exact class match is required, so a different JsonError implementation with the same
        // fields is never equal.
        if (object == null || getClass() != object.getClass()) return false;
        JsonError that = (JsonError)object;
        // Null-safe comparison: two null messages match, while null against a value does not.
        if (getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null) return false;
        if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) return false;
        if (getReason() != null ? !getReason().equals(that.getReason()) : that.getReason() != null) return false;
        if (getSubject() != null ? !getSubject().equals(that.getSubject()) : that.getSubject() != null) return false;
        if (getSubjectType() != null ? !getSubjectType().equals(that.getSubjectType()) : that.getSubjectType() != null) return false;
        return true;
    }

    public MutableJsonError() {
        super();
    }

    /**
     * Nothing is copied; the returned object is this one.
     */
    public MutableJsonError build() {
        return this;
    }

    /**
     * <p>Copies all attributes from the specified `model` to the current instance.</p>
     *
     * @param model Model to copy.
     */
    public void copyFrom(JsonError model) {
        // model must not be null; each of the five fields is overwritten, including with null.
        message = model.getMessage();
        type = model.getType();
        reason = model.getReason();
        subject = model.getSubject();
        subjectType = model.getSubjectType();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int hashCode() {
        // Combines the same fields equals uses with the multiplier 31, so equal errors hash alike;
        // a null field contributes 0.
        int result = getMessage() != null ? getMessage().hashCode() : 0;
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        result = 31 * result + (getReason() != null ? getReason().hashCode() : 0);
        result = 31 * result + (getSubject() != null ? getSubject().hashCode() : 0);
        result = 31 * result + (getSubjectType() != null ? getSubjectType().hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Example: with only message set to x, the result is JsonError{message=x, type=null,
        // reason=null, subject=null, subjectType=null}.
        stringBuilder.append("JsonError").append("{");
        stringBuilder.append("message").append("=").append(message).append(", ");
        stringBuilder.append("type").append("=").append(type).append(", ");
        stringBuilder.append("reason").append("=").append(reason).append(", ");
        stringBuilder.append("subject").append("=").append(subject).append(", ");
        stringBuilder.append("subjectType").append("=").append(subjectType);
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    /**
     * Copy constructor; it has the same non-null precondition as copyFrom.
     */
    public MutableJsonError(JsonError model) {
        super();
        copyFrom(model);
    }
}
