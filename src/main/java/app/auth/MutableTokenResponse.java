/*
 * Mutable holder of the five token fields, filled through setters, with null-safe value equality,
 * hashing and a text form listing every field.
 */
package app.auth;

/**
 * A mutable class implementation, see {@link TokenResponse} for values meaning.
 */
public class MutableTokenResponse implements TokenResponse {
    String accessToken;
    String tokenType;
    String refreshToken;
    String scope;
    Integer expiresIn;

    /**
     * Copies all five values from any TokenResponse; Builder(TokenResponse) uses it.
     */
    public MutableTokenResponse(TokenResponse tokenResponse) {
        this();
        copyFrom(tokenResponse);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public Integer getExpiresIn() {
        return expiresIn;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String getTokenType() {
        return tokenType;
    }

    @Override
    public String getScope() {
        return scope;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only an exact MutableTokenResponse can be equal. Each of the five fields is compared
        // null-safe, and the first mismatch returns false.
        if (o != null && getClass() == o.getClass()) {
            TokenResponse other = (TokenResponse) o;
            if (getAccessToken() != null ? !getAccessToken().equals(other.getAccessToken()) : other.getAccessToken() != null) {
                return false;
            }
            if (getTokenType() != null ? !getTokenType().equals(other.getTokenType()) : other.getTokenType() != null) {
                return false;
            }
            if (getRefreshToken() != null ? !getRefreshToken().equals(other.getRefreshToken()) : other.getRefreshToken() != null) {
                return false;
            }
            if (getScope() != null ? !getScope().equals(other.getScope()) : other.getScope() != null) {
                return false;
            }
            if (getExpiresIn() != null ? !getExpiresIn().equals(other.getExpiresIn()) : other.getExpiresIn() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns this unchanged; TokenResponseSerializer calls it after setting the fields.
     */
    public MutableTokenResponse build() {
        return this;
    }

    /**
     * Plain field assignment, so the strings and the Integer are the same references as in the
     * source.
     */
    public void copyFrom(TokenResponse tokenResponse) {
        accessToken = tokenResponse.getAccessToken();
        tokenType = tokenResponse.getTokenType();
        refreshToken = tokenResponse.getRefreshToken();
        scope = tokenResponse.getScope();
        expiresIn = tokenResponse.getExpiresIn();
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order equals checks them, with each null counting 0. Example:
        // with only expiresIn set to 3600, the result is 3600, since an Integer hashes to its own
        // value and every earlier term is 0 times 31.
        return ((((getAccessToken() != null ? getAccessToken().hashCode() : 0) * 31
                + (getTokenType() != null ? getTokenType().hashCode() : 0)) * 31
                + (getRefreshToken() != null ? getRefreshToken().hashCode() : 0)) * 31
                + (getScope() != null ? getScope().hashCode() : 0)) * 31
                + (getExpiresIn() != null ? getExpiresIn().hashCode() : 0);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(Integer expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    @Override
    public String toString() {
        // Prints every field as stored, nulls included.
        return "TokenResponse{accessToken=" + accessToken + ", tokenType=" + tokenType + ", refreshToken=" + refreshToken
                + ", scope=" + scope + ", expiresIn=" + expiresIn + "}";
    }

    /**
     * The public no-argument constructor leaves every field null until a setter runs.
     */
    public MutableTokenResponse() {
    }

    /**
     * The builder has no setters, so it can only produce an empty instance or a copy. build hands
     * back its one wrapped instance each time.
     */
    public static class Builder {
        private final MutableTokenResponse instance;

        public Builder() {
            instance = new MutableTokenResponse();
        }

        public MutableTokenResponse build() {
            return instance.build();
        }

        public Builder(TokenResponse tokenResponse) {
            instance = new MutableTokenResponse(tokenResponse);
        }
    }
}
