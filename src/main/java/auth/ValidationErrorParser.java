/*
 * Turns an HTTP error result into a single TaskError whose code and message come from the body's
 * error list. map parses the body as a JsonErrorResponse. Each entry goes through appendError,
 * which builds a comma-joined message, and through resolveErrorCode, which adjusts the status
 * code. If the body fails to parse, map falls back to the raw status and whatever message it built
 * so far. The translator is filled at construction through the injection scope, and appendError
 * needs it for localized validation messages.
 */
package auth;

import app.http.HttpResult;
import app.res.InjectionScope;
import app.localization2.Localizer;
import app.operation.ScratchError;
import app.operation.TaskError;
import app.platform.LocalizationKey;

import com.dralanor.scratch.core.json.SCRATCHJsonParserException;

import errormapping.ErrorMapper;

import util.Lists;

import java.util.Collections;
import java.util.List;

public class ValidationErrorParser implements ErrorMapper {
    Localizer translator;

    public ValidationErrorParser() {
        // Member injection sets translator; appendError calls it, so it must be set before map
        // runs.
        InjectionScope.get().injectMembers(this);
    }

    private
    void appendError(JsonError error, StringBuilder sb) {
        if (error == null) {
            return;
        }
        String message = error.getMessage();
        String errorType = error.getType();
        String errorReason = error.getReason();
        String errorSubject = error.getSubject();
        // An entry missing its type, reason or subject falls back to its raw message, if it has
        // one.
        if (errorType == null || errorReason == null || errorSubject == null) {
            if (message != null) {
                appendMessage(sb, message);
            }
            return;
        }

        // Only invalid ValidationErrors on password or uid get localized text; every other
        // complete entry adds nothing.
        if (errorType.equals("ValidationError")) {
            if (!errorReason.equals("invalid")) {
                return;
            }

            if (errorSubject.equals("password")) {
                appendMessage(sb, translator.translate(LocalizationKey.ERROR_PASSWORD_INVALID));
                return;
            } else if (errorSubject.equals("uid")) {
                // Example: a uid entry whose message contains already exists gets the
                // already-exists text instead of the plain invalid-email text.
                if (isAlreadyExists(message)) {
                    appendMessage(sb, translator.translate(LocalizationKey.ERROR_EMAIL_INVALID_ALREADY_EXISTS));
                } else {
                    appendMessage(sb, translator.translate(LocalizationKey.ERROR_EMAIL_INVALID));
                }
                return;
            }
        }

    }

    private
    void appendMessage(StringBuilder sb, String error) {
        String builtErrorString = sb.toString();
        // Skips text already present anywhere in the buffer, even as part of an earlier message.
        // Example: appending a, then b, then a gives a, b.
        if (builtErrorString.contains(error)) {
            return;
        } else if (sb.length() > 0) {
            sb.append(", ");
        }
        sb.append(error);
    }

    private
    boolean isAlreadyExists(String message) {
        if (message == null) {
            return false;
        }
        return message.contains("already exists");
    }

    private boolean isCurrencyInvalid(JsonError error) {
        return "ValidationError".equals(error.getType()) && "invalid".equals(error.getReason()) && "currency".equals(error.getSubject());
    }

    private int resolveErrorCode(JsonError error, int initialCode) {
        // An invalid currency overrides the incoming code with 998; a ModelNotFoundError gives
        // 404; anything else keeps the code.
        if (isCurrencyInvalid(error)) {
            // dedicated code for an invalid currency
            return 998;
        }

        if ("ModelNotFoundError".equals(error.getType())) {
            return 404;
        }

        return initialCode;
    }

    @Override
    public List<TaskError> map(HttpResult httpResult) {
        StringBuilder sb = new StringBuilder();
        int code = httpResult.getStatusCode();

        // A parse failure is swallowed: text appended before it stays in the message, and code
        // keeps its last value.
        try {
            JsonErrorResponseMapper mapper = new JsonErrorResponseMapper();
            JsonErrorResponse errorResponse = mapper.parse(httpResult.getBody());

            if(errorResponse != null) {
                List<JsonError> errors = errorResponse.getErrors();
                if (Lists.isNotEmpty(errors)) {
                    // Each entry may overwrite code, so the last matching entry decides. Example:
                    // status 422 with a currency error, then a ModelNotFoundError, ends at 404.
                    for (JsonError error : errors) {
                        appendError(error, sb);
                        code = resolveErrorCode(error, code);
                    }
                }
            }
        } catch (SCRATCHJsonParserException e) {
            /* IGNORE */
        }

        // The result always holds exactly one error, even when no entry produced any message text.
        return Lists.copyOf(Collections.<TaskError>singletonList(new ScratchError(code, sb.toString())));
    }

}
