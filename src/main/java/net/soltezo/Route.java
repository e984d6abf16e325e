/*
 * Models a URL as a scheme, an ordered list of path segments and a map of query parameters, parsed
 * from a URI or a string or assembled with RouteBuilder. The host, when present, is stored as the
 * first segment, so getFirstSegment and segmentAfter walk host and path alike. Query values are
 * decoded on parsing when the URL looks percent-encoded, and toUrl encodes them again. Parameter
 * order is not kept, because a HashMap holds the parameters.
 */
package net.soltezo;

import app.http.UrlComponent;
import app.http.UrlDecoder;
import app.http.UrlEncoder;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.common.base.Joiner;
import util.UrlUtils;

public class Route implements Serializable {

	private final List<String> pathSegments = new ArrayList<>();
	private final Map<String, String> params = new HashMap<>();
	private String scheme;

	public Route(URI uri) {
		parseUri(uri);
	}

	public static RouteBuilder builder() {
		return new RouteBuilder();
	}

	/**
	 * Encodes each query value and leaves the part before the first '?' and the names unchanged,
	 * so URI.create can accept values with characters it would otherwise reject, such as spaces.
	 */
	private String normalizeUrl(String urlString) {
		if (!urlString.contains("?")) return urlString;

		String url = urlString.substring(0, urlString.indexOf("?"));
		Map<String, String> params = parseQuery(urlString);
		params = encodeParams(params);
		return url + "?" + joinParams(params);
	}

	private static Map<String, String> encodeParams(Map<String, String> params) {
		Map<String, String> encodedParams = new HashMap<>();
		for (Map.Entry<String, String> param : params.entrySet()) {
			String encoded = UrlEncoder.encode(param.getValue(), UrlComponent.QUERY_PARAM);
			encodedParams.put(param.getKey(), encoded);
		}
		return encodedParams;
	}

	/**
	 * Splits at the first '?', then on '&', then each pair at its first '='; a name without '='
	 * maps to an empty string and a repeated name keeps its last value. Only values are decoded,
	 * and only when the whole URL looks encoded; for example, a=1&b gives a mapped to 1 and b
	 * mapped to an empty string.
	 */
	public static Map<String, String> parseQuery(String url) {
		boolean encoded = needsDecoding(url);
		Map<String, String> params = new HashMap<>();
		String[] splitParams = url.split("\\?", 2);
		if (splitParams.length > 1) {
			String[] paramsList = splitParams[1].split("&");
			// now we have a single param-list. each param is still in name=value format, separated by &
			for (String param : paramsList) {
				String[] nameValueArray = param.split("=", 2);
				String name = nameValueArray[0];
				String value = "";
				if (nameValueArray.length > 1) {
					value = nameValueArray[1];
				}
				if (encoded) {
					UrlDecoder decoder = new UrlDecoder();
					value = decoder.decodeUrl(value);
				}
				params.put(name, value);
			}

		}
		return params;
	}

	/**
	 * For host h and path /a/b/, the segments become [h, a, b], since the leading slash is removed
	 * and split drops trailing empty strings.
	 */
	private void parseUri(URI uri) {
		this.scheme = uri.getScheme();
		if (uri.getHost() != null) {
			pathSegments.add(uri.getHost());
		}

		if (uri.getPath() != null) {
			String path = uri.getPath();
			if (path.startsWith("/")) {
				path = path.replaceFirst("/", "");
			}
			if (!path.isEmpty()) {
				pathSegments.addAll(Arrays.asList(path.split("/")));
			}
		}

		// The fragment is cut off so that it doesn't end up in the last query value.
		String uriString = uri.toString();
		if (uri.getRawFragment() != null) {
			uriString = uriString.substring(0, uriString.indexOf('#'));
		}
		params.putAll(parseQuery(uriString));
	}


	/**
	 * Treats the URL as encoded when decoding the whole string changes its length, as happens when
	 * an escape sequence collapses to one character.
	 */
	private static boolean needsDecoding(String url) {
		if (UrlUtils.isNullOrEmpty(url)) {
			return false;
		}
		UrlDecoder decoder = new UrlDecoder();

		String decodedUrl = decoder.decodeUrl(url);

		return decodedUrl != null && decodedUrl.length() != url.length();
	}

	private String joinParams(Map<String, String> params) {
		return Joiner.on("&")
				.withKeyValueSeparator("=")
				.join(params);
	}

	public void addParam(String name, String value) {
		params.put(name, value);
	}

	public String getFirstSegment() {
		return pathSegments.isEmpty() ? null : pathSegments.get(0);
	}

	/**
	 * Equality and hash cover scheme, segments and parameters, while toString leaves the scheme
	 * out.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Route route = (Route) o;
		return Objects.equals(scheme, route.scheme) &&
				pathSegments.equals(route.pathSegments) &&
				params.equals(route.params);
	}

	@Override
	public int hashCode() {
		return Objects.hash(scheme, pathSegments, params);
	}

	/**
	 * Returns the segment right after the first match of previousSegment, or null when it is
	 * absent or last; for [h, product, 42], product gives 42.
	 */
	public String segmentAfter(String previousSegment) {
		boolean isNext = false;
		for (String s : pathSegments) {
			if (isNext) {
				return s;
			}
			if (previousSegment.equals(s)) {
				isNext = true;
			}
		}
		return null;
	}

	public String getParam(String paramName) {
		return params.get(paramName);
	}

	/**
	 * Returns the live map rather than a copy, so edits by callers change this route.
	 */
	public Map<String, String> getParams() {
		return params;
	}

	/**
	 * Returns the live list, so edits by callers change this route's segments.
	 */
	public List<String> getPathSegments() {
		return pathSegments;
	}

	public String toUrl() {
		String segments = Joiner.on("/").join(pathSegments);
		Map<String, String> encodedParams = encodeParams(params);
		String query = joinParams(encodedParams);
		return (hasScheme() ? scheme + "://" : "") +
				segments +
				(UrlUtils.isNullOrEmpty(query) ? "" : "?" + query);
	}

	public boolean hasScheme() {
		return !UrlUtils.isNullOrEmpty(scheme);
	}

	@Override
	public String toString() {
		return "Route{" +
				"pathSegments=" + pathSegments +
				", params=" + params +
				'}';
	}

	public Route() {
	}

	/**
	 * A null url leaves an empty route with no scheme, segments or parameters.
	 */
	public Route(String url) {
		if (url == null) {
			return;
		}
		// An already encoded URL is parsed as is; otherwise its query values are encoded first,
		// and parseQuery later decodes them back.
		if (!needsDecoding(url)) {
			url = normalizeUrl(url);
		}
		parseUri(URI.create(url));
	}

	/**
	 * Copies both collections; the scheme stays null, so toUrl writes no scheme.
	 */
	public Route(List<String> pathSegments, Map<String, String> params) {
		this.pathSegments.addAll(pathSegments);
		this.params.putAll(params);
	}

	/**
	 * Each build copies the collected segments and parameters, so one builder can produce several
	 * independent routes.
	 */
	public static class RouteBuilder {
		private final List<String> segments = new ArrayList<>();
		private final Map<String, String> params = new HashMap<>();

		public RouteBuilder param(String key, String value) {
			params.put(key, value);
			return this;
		}

		public RouteBuilder segment(String segment) {
			this.segments.add(segment);
			return this;
		}

		public Route build() {
			return new Route(segments, params);
		}
	}

}
