/*
 * Mutable User value written by the JSON converter and the builders. Each of the eight fields has
 * a plain setter, and build() returns the same object, so an instance can still change after it is
 * built. equals and hashCode cover those eight fields with null-safe checks, and copyFrom gives
 * the copy its own user type while sharing the strings. UserTypeImpl applies the same pattern to
 * one code field, and each builder changes its single wrapped target in place.
 */
package app.user;

public class UserImpl implements User {
    /**
     * The fields are package-private, so code in this package can write them without going through
     * the setters.
     */
    String type;
    String name;
    String uid;
    String firstName;
    String lastName;
    String mobilePhone;
    boolean receiveMarketingEmails;
    UserType userType;

    /**
     * Copy constructor that delegates to copyFrom, so the user type is duplicated and the string
     * fields are shared.
     */
    public UserImpl(User user) {
        this();
        copyFrom(user);
    }

    /**
     * Same as new UserImplBuilder(user): the builder starts from a copy, so its with-calls leave
     * the source untouched.
     */
    public static UserImplBuilder newBuilder(User user) {
        return new UserImplBuilder(user);
    }

    @Override // app.user.User
    public String getName() {
        return this.name;
    }

    @Override // app.user.User
    public String getType() {
        return this.type;
    }

    @Override // app.user.User
    public String getUid() {
        return this.uid;
    }

    @Override // app.user.User
    public UserType getUserType() {
        return this.userType;
    }

    @Override // app.user.User
    public String getLastName() {
        return this.lastName;
    }

    @Override // app.user.User
    public String getMobilePhone() {
        return this.mobilePhone;
    }

    @Override // app.user.User
    public String getFirstName() {
        return this.firstName;
    }

    @Override // app.user.User
    public boolean isReceiveMarketingEmails() {
        return this.receiveMarketingEmails;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so a different User implementation holding the same
        // values is never equal to this one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        User user = (User) o;
        // Every field uses the same null-safe pattern: two nulls match, and one null against a
        // value does not.
        if (getType() != null ? !getType().equals(user.getType()) : user.getType() != null) {
            return false;
        }
        if (getName() != null ? !getName().equals(user.getName()) : user.getName() != null) {
            return false;
        }
        if (getUid() != null ? !getUid().equals(user.getUid()) : user.getUid() != null) {
            return false;
        }
        if (getFirstName() != null ? !getFirstName().equals(user.getFirstName()) : user.getFirstName() != null) {
            return false;
        }
        if (getLastName() != null ? !getLastName().equals(user.getLastName()) : user.getLastName() != null) {
            return false;
        }
        if (getMobilePhone() != null ? !getMobilePhone().equals(user.getMobilePhone()) : user.getMobilePhone() != null) {
            return false;
        }
        if (isReceiveMarketingEmails() != user.isReceiveMarketingEmails()) {
            return false;
        }
        // The user type is compared through its own equals, so for UserTypeImpl two values match
        // by code.
        return getUserType() != null ? getUserType().equals(user.getUserType()) : user.getUserType() == null;
    }

    public int hashCode() {
        // Folds the same eight fields that equals compares, multiplying by 31 at each step. A null
        // counts as 0 and the flag counts as 1 or 0, and int overflow simply wraps. For example,
        // with only type "a" set the result is 97 × 31^7, wrapped into an int.
        return ((((((((((((((getType() != null ? getType().hashCode() : 0) * 31) + (getName() != null ? getName().hashCode() : 0)) * 31) + (getUid() != null ? getUid().hashCode() : 0)) * 31) + (getFirstName() != null ? getFirstName().hashCode() : 0)) * 31) + (getLastName() != null ? getLastName().hashCode() : 0)) * 31) + (getMobilePhone() != null ? getMobilePhone().hashCode() : 0)) * 31) + (isReceiveMarketingEmails() ? 1 : 0)) * 31) + (getUserType() != null ? getUserType().hashCode() : 0);
    }

    /**
     * Returns this without any checks, so the converter and the builders can end with build()
     * without creating a new object.
     */
    public UserImpl build() {
        return this;
    }

    /**
     * Needs a non-null user. The strings are immutable and shared, while the user type becomes a
     * fresh UserTypeImpl, so a later setCode on the copy does not affect the source.
     */
    public void copyFrom(User user) {
        this.type = user.getType();
        this.name = user.getName();
        this.uid = user.getUid();
        this.firstName = user.getFirstName();
        this.lastName = user.getLastName();
        this.mobilePhone = user.getMobilePhone();
        this.receiveMarketingEmails = user.isReceiveMarketingEmails();
        this.userType = user.getUserType() == null ? null : new UserTypeImpl(user.getUserType());
    }

    public void setFirstName(String str) {
        this.firstName = str;
    }

    public void setLastName(String str) {
        this.lastName = str;
    }

    public void setMobilePhone(String str) {
        this.mobilePhone = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setReceiveMarketingEmails(boolean z) {
        this.receiveMarketingEmails = z;
    }

    public void setType(String str) {
        this.type = str;
    }

    public void setUid(String str) {
        this.uid = str;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public String toString() {
        // Prints every field, and prints the user type through its own toString.
        return "User{type=" + this.type + ", name=" + this.name + ", uid=" + this.uid + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", mobilePhone=" + this.mobilePhone + ", receiveMarketingEmails=" + this.receiveMarketingEmails + ", userType=" + this.userType + "}";
    }

    /**
     * Leaves every reference null and the flag false, which is the starting state for the
     * converter and the no-arg builder.
     */
    public UserImpl() {
    }

    /**
     * Mutable user type holding one code, with the same copy, build and equality rules as
     * UserImpl.
     */
    public static class UserTypeImpl implements UserType {
        String code;

        public UserTypeImpl(UserType userType) {
            this();
            copyFrom(userType);
        }

        public static UserTypeImplBuilder newBuilder() {
            return new UserTypeImplBuilder();
        }

        public UserTypeImpl build() {
            return this;
        }

        public void copyFrom(UserType userType) {
            // Needs a non-null source.
            this.code = userType.getCode();
        }

        public void setCode(String str) {
            this.code = str;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Requires an exact class match as in UserImpl.equals, then compares the codes
            // null-safely.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            UserType userType = (UserType) o;
            return getCode() != null ? getCode().equals(userType.getCode()) : userType.getCode() == null;
        }

        @Override // app.user.User.UserType
        public String getCode() {
            return this.code;
        }

        public int hashCode() {
            return getCode() != null ? getCode().hashCode() : 0;
        }

        public String toString() {
            return "UserType{code=" + this.code + "}";
        }

        public UserTypeImpl() {
        }

        /**
         * Wraps one UserTypeImpl and returns that same instance on every build, so a withCode call
         * after build changes the value already returned.
         */
        public static class UserTypeImplBuilder {
            private final UserTypeImpl impl;

            public UserTypeImplBuilder() {
                this.impl = new UserTypeImpl();
            }

            public UserTypeImpl build() {
                return this.impl.build();
            }

            public UserTypeImplBuilder withCode(String str) {
                this.impl.setCode(str);
                return this;
            }

            /**
             * Starts the target as a copy of the given type.
             */
            public UserTypeImplBuilder(UserType userType) {
                this.impl = new UserTypeImpl(userType);
            }
        }
    }

    /**
     * Wraps one UserImpl target and returns that same instance on every build, so later with-calls
     * also change objects already built.
     */
    public static class UserImplBuilder {
        private final UserImpl target;

        /**
         * Starts from an empty UserImpl.
         */
        public UserImplBuilder() {
            this.target = new UserImpl();
        }

        public UserImpl build() {
            return this.target.build();
        }

        public UserImplBuilder withFirstName(String str) {
            this.target.setFirstName(str);
            return this;
        }

        public UserImplBuilder withLastName(String str) {
            this.target.setLastName(str);
            return this;
        }

        public UserImplBuilder withMobilePhone(String str) {
            this.target.setMobilePhone(str);
            return this;
        }

        public UserImplBuilder withReceiveMarketingEmails(boolean z) {
            this.target.setReceiveMarketingEmails(z);
            return this;
        }

        public UserImplBuilder withUserType(UserType userType) {
            this.target.setUserType(userType);
            return this;
        }

        public UserImplBuilder(User user) {
            this.target = new UserImpl(user);
        }
    }
}
