/*
 * Mutable sign-up outcome with a builder, plus value equality and hashing over both flags and the
 * error message. The flags start false and the message null until they are set.
 */
package app.auth;

public class MutableSignUpResult implements SignUpResult {
    boolean signedUp;
    boolean loggedIn;
    String errorMessage;

    /**
     * Copies all three values from any SignUpResult.
     */
    public MutableSignUpResult(SignUpResult signUpResult) {
        this();
        copyFrom(signUpResult);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean isSignedUp() {
        return signedUp;
    }

    @Override
    public boolean isLoggedIn() {
        return loggedIn;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns this unchanged; there are no defaults to apply.
     */
    public MutableSignUpResult build() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because of the exact-class check, another SignUpResult implementation with the same
        // values is not equal.
        if (o != null && getClass() == o.getClass()) {
            SignUpResult other = (SignUpResult) o;
            if (isSignedUp() != other.isSignedUp()) {
                return false;
            }
            if (isLoggedIn() != other.isLoggedIn()) {
                return false;
            }
            // Null-safe: two null messages are equal, but a null and a non-null message are not.
            if (getErrorMessage() != null ? !getErrorMessage().equals(other.getErrorMessage()) : other.getErrorMessage() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public void copyFrom(SignUpResult signUpResult) {
        signedUp = signUpResult.isSignedUp();
        loggedIn = signUpResult.isLoggedIn();
        errorMessage = signUpResult.getErrorMessage();
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    @Override
    public int hashCode() {
        // Example: signedUp true, loggedIn false and a null message give (1 * 31 + 0) * 31 + 0 =
        // 961.
        return ((isSignedUp() ? 1 : 0) * 31 + (isLoggedIn() ? 1 : 0)) * 31 + (getErrorMessage() != null ? getErrorMessage().hashCode() : 0);
    }

    public void setSignedUp(boolean signedUp) {
        this.signedUp = signedUp;
    }

    @Override
    public String toString() {
        return "SignUpResult{isSignedUp=" + signedUp + ", isLoggedIn=" + loggedIn + ", errorMessage=" + errorMessage + "}";
    }

    /**
     * Package-private, so outside the package instances come from the builder or the copy
     * constructor.
     */
    MutableSignUpResult() {
    }

    /**
     * Wraps one instance. build returns that same object each time, so later setter calls change a
     * result already built.
     */
    public static class Builder {
        private final MutableSignUpResult instance;

        public Builder() {
            instance = new MutableSignUpResult();
        }

        public MutableSignUpResult build() {
            return instance.build();
        }

        public Builder setErrorMessage(String errorMessage) {
            instance.setErrorMessage(errorMessage);
            return this;
        }

        public Builder setLoggedIn(boolean loggedIn) {
            instance.setLoggedIn(loggedIn);
            return this;
        }

        public Builder setSignedUp(boolean signedUp) {
            instance.setSignedUp(signedUp);
            return this;
        }

        /**
         * Starts from a copy of an existing result.
         */
        public Builder(SignUpResult signUpResult) {
            instance = new MutableSignUpResult(signUpResult);
        }

    }

}
