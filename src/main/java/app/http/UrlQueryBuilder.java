package app.http;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/** Utility class for building URLs of resources. */
public final class UrlQueryBuilder {

  /**
   * Builds a query string for the given parameter key/value entries. If the value is a collection
   * then it is encoded as array on a URL. The values are escaped as query parts.
   *
   * @param params the collection of key/value entries representing query parameters.
   * @return the query string with encoded key/value pairs.
   */
  private static String buildQueryString(Collection<Entry<String, Object>> params) {
    // Example: {a=1, b=[2, null], c=null} gives "a=1&b[]=2&b[]&c". A null value, alone or inside a
    // collection, yields the bare key with no "=".
    String result;
    if (params.isEmpty()) {
      result = "";
    } else {
      StringBuilder sb = new StringBuilder();
      for (Entry<String, Object> param : params) {
        String encKey = UrlEncoder.encode(param.getKey(), UrlComponent.QUERY_PARAM);
        Object value = param.getValue();
        if (value instanceof Collection) {
          // encoding collection as an array
          String arrayKey = encKey + "[]";
          // The brackets are added after encoding, so they reach the URL unescaped.
          @SuppressWarnings("unchecked")
          Collection<Object> list = (Collection<Object>) value;
          // An empty array adds nothing, not even its separator.
          if (list.isEmpty()) {
            continue;
          }
          for (Object val : list) {
            sb.append(arrayKey);
            if (val != null) {
              sb.append("=").append(UrlEncoder.encode(val.toString(), UrlComponent.QUERY_PARAM));
            }
            sb.append("&");
          }
          // Drops the "&" after the last element, so the append after this branch does not double
          // it.
          sb.deleteCharAt(sb.length() - 1);
        } else {
          sb.append(encKey);
          if (value != null) {
            sb.append("=").append(UrlEncoder.encode(value.toString(), UrlComponent.QUERY_PARAM));
          }
        }
        sb.append("&");
      }
      // Removes the trailing "&" left by the last parameter.
      if (sb.length() > 0) {
        sb.deleteCharAt(sb.length() - 1);
      }
      result = sb.toString();
    }
    return result;
  }

  /**
   * Generates url query string from given parameters map.
   *
   * @param params parameters map.
   * @param sortByKey whether the parameters are sorted by key.
   * @return query string.
   */
  public static String toQueryString(Map<String, Object> params, boolean sortByKey) {
    // Without sorting, parameters follow the map's own iteration order.
    Collection<Entry<String, Object>> entryCollection = params.entrySet();
    return buildQueryString(sortByKey ? sortedByKey(entryCollection) : entryCollection);
  }

  private static List<Entry<String, Object>> sortedByKey(Collection<Entry<String, Object>> arg) {
    // Sorting works on a copy, so the caller's map is left untouched. Collections.sort is stable.
    List<Entry<String, Object>> list = new LinkedList<>(arg);
    Collections.sort(list, new Comparator<Entry<String, Object>>() {
      // Note: this comparator imposes orderings that are inconsistent with equals.
      @Override
      public int compare(Entry<String, Object> o1, Entry<String, Object> o2) {
        // This is case-sensitive String order, so "B" sorts before "a". A null key throws here.
        return o1.getKey().compareTo(o2.getKey());
      }
    });
    return list;
  }

  /**
   * Checks if the given url has an HTTP or HTTPS protocol.
   *
   * @param url the URL to check for protocol.
   * @return true if the URL has an HTTP(S) protocol.
   */
  private static boolean hasHttpScheme(String url) {
    return url.startsWith("http://") || url.startsWith("https://");
  }

  /**
   * Checks if the given url is an absolute URL with the HTTP(S) protocol.
   *
   * @param url the URL to check.
   * @return true if the URL is an absolute URL.
   */
  public static boolean isAbsoluteUrl(String url) {
    return hasHttpScheme(url);
  }

  /**
   * Checks if the given url is a relative one.
   *
   * @param url the URL to check.
   * @return true if the URL is a relative one.
   */
  public static boolean isRelativeUrl(String url) {
    // Any other string counts as relative, including other schemes.
    return !isAbsoluteUrl(url);
  }
}
