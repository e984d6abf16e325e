/*
 * Mutable CalculationResponse holding product entries and a token. The copy constructor copies
 * each entry into a new ProductEntryData, which in turn rebuilds its variant, base product and
 * specifications, while setEntries keeps the caller's list. equals and hashCode use both fields.
 */
package checkout;

import java.util.ArrayList;
import java.util.List;

public class CalculationResponseData
    implements CalculationResponse
{
    List<ProductEntry> entries;
    String token;

    public CalculationResponseData() {
    }

    /**
     * Copy data from an existing instance
     */
    public CalculationResponseData(CalculationResponse calculationResponse) {
        this();
        populateFrom(calculationResponse);
    }

    /**
     * Null stays null, and null elements stay null in place; other entries become new
     * ProductEntryData copies in the same order.
     */
    private List<ProductEntry> copyEntries(List<ProductEntry> list) {
        if (list == null) {
            return null;
        }
        List<ProductEntry> newList = new ArrayList<ProductEntry>();
        for (ProductEntry value: list) {
            newList.add(((value == null)? null : new ProductEntryData(value)));
        }
        return newList;

    }

    @Override
    public String getToken() {
        return token;
    }

    /**
     * Returns this unchanged; no defaults or validation apply to responses.
     */
    public CalculationResponseData build() {
        return this;
    }

    public void populateFrom(CalculationResponse calculationResponse) {
        // A null source throws NullPointerException here. Entries are rebuilt as new objects, but
        // the token string is shared.
        entries = copyEntries(calculationResponse.getEntries());
        token = calculationResponse.getToken();
    }

    public void setEntries(List<ProductEntry> entries) {
        this.entries = entries;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass()!= o.getClass()) {
            return false;
        }
        final CalculationResponse that = ((CalculationResponse) o);
        if (getEntries() == null) {
            if (!(that.getEntries() == null)) {
                return false;
            }
        } else {
            // List.equals compares entries in order using each entry's equals, which requires
            // matching runtime classes.
            if (!getEntries().equals(that.getEntries())) {
                return false;
            }
        }
        if (getToken() == null) {
            if (!(that.getToken() == null)) {
                return false;
            }
        } else {
            if (!getToken().equals(that.getToken())) {
                return false;
            }
        }
        return true;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int hashCode() {
        int h = 0;
        // The same 31-multiplier fold over the fields equals uses, with null as 0; with both
        // fields null the hash is 0.
        h = 31*h+ ((getEntries() == null)?0 :getEntries().hashCode());
        h = 31*h+ ((getToken() == null)?0 :getToken().hashCode());
        return h;
    }

    @Override
    public List<ProductEntry> getEntries() {
        return entries;
    }

    @Override
    public String toString() {
        return ((("CalculationResponse{"+"entries=")+ entries)+", ")+"token="+ token+"}";
    }

}
