/*
 * Creates one HttpCall per method from a URL, parameters, headers, timeout and cache policy.
 * Methods that carry a body also take an HttpBody. The trailing flags differ: HttpOperation passes
 * cacheable to every method but head, and gives get keepAlive as well.
 */
package app.http;

import java.util.Map;

public interface HttpClient {
    HttpCall delete(String str, Map<String, Object> map, Map<String, String> map2, HttpBody httpBody, int i, HttpOperation.CachePolicy cachePolicy, boolean z);

    HttpCall get(String str, Map<String, Object> map, Map<String, String> map2, int i, HttpOperation.CachePolicy cachePolicy, boolean z, boolean z2);

    HttpCall head(String str, Map<String, Object> map, Map<String, String> map2, int i, HttpOperation.CachePolicy cachePolicy);

    HttpCall patch(String str, Map<String, Object> map, Map<String, String> map2, HttpBody httpBody, int i, HttpOperation.CachePolicy cachePolicy, boolean z);

    HttpCall post(String str, Map<String, Object> map, Map<String, String> map2, HttpBody httpBody, int i, HttpOperation.CachePolicy cachePolicy, boolean z);

    HttpCall put(String str, Map<String, Object> map, Map<String, String> map2, HttpBody httpBody, int i, HttpOperation.CachePolicy cachePolicy, boolean z);
}
