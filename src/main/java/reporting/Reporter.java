/*
 * Named reporter contract: accepts listeners, records key-value strings and yields a token result.
 */
package reporting;

import C4.j_2;

public interface Reporter {
    void addListener(Listener listener);

    String getName();

    void report(String key, String value);

    j_2<String> getTokenResult();

    public interface Listener {
    }
}
