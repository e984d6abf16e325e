/*
 * Immutable error holding a domain, code, message and read-only user data map, with value equality
 * over all four fields. The short constructor uses an empty domain and no user data. Equality also
 * requires the same runtime class, so a subclass instance never equals a plain ScratchError with
 * equal fields.
 */
package app.operation;

import java.util.Collections;
import java.util.Map;

public class ScratchError implements TaskError {
	private final String domain;
	private final int code;
	private final String message;
	private final Map<Object, Object> userData;

	public ScratchError(int code, String message) {
		this("", code, message, null);
	}

	public ScratchError(String domain, int code, String message, Map<Object, Object> userData) {
		this.domain = domain;
		this.code = code;
		this.message = message;
		// A null map becomes the empty map and any other is wrapped read-only, so getUserData
		// never returns null; changes to the caller's map still show through the wrapper.
		this.userData = userData != null ? Collections.unmodifiableMap(userData) : Collections.<Object, Object>emptyMap();
	}

	@Override
	public String getDomain() {
		return this.domain;
	}

	@Override
	public Map<Object, Object> getUserData() {
		return this.userData;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o != null && this.getClass() == o.getClass()) {
			ScratchError error = (ScratchError) o;
			if (this.code != error.code) {
				return false;
			} else {
				// The labeled block passes when both domains are equal or both null; every other
				// case falls through to return false.
				domainCheck:
				{
					if (this.domain != null) {
						if (this.domain.equals(error.domain)) {
							break domainCheck;
						}
					} else if (error.domain == null) {
						break domainCheck;
					}

					return false;
				}

				if (this.message != null) {
					if (!this.message.equals(error.message)) {
						return false;
					}
				} else if (error.message != null) {
					return false;
				}

				if (this.userData != null) {
					if (!this.userData.equals(error.userData)) {
						return false;
					}
				} else if (error.userData != null) {
					return false;
				}

				return true;
			}
		} else {
			return false;
		}
	}

	@Override
	public int getCode() {
		return this.code;
	}

	@Override
	public String getMessage() {
		return this.message;
	}

	@Override
	public int hashCode() {
		// Hashes the same four fields as equals, with multiplier 31 and 0 for null, so equal
		// errors hash alike.
		int result = this.domain != null ? this.domain.hashCode() : 0;
		result = 31 * result + this.code;
		result = 31 * result + (this.message != null ? this.message.hashCode() : 0);
		result = 31 * result + (this.userData != null ? this.userData.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "SCRATCHError{domain='" + this.domain + '\'' + ", code=" + this.code + ", message='" + this.message + '\'' + ", userData=" + this.userData + '}';
	}
}
