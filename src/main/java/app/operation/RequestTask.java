/*
 * HTTP task whose method, URL, parameters, body and headers all come from one HttpRequest, and
 * whose data is produced by a ResponseMapper, while HttpOperation drives the request itself.
 * Instances come from a staged builder whose steps run in a fixed order: url, scheme, headers,
 * handler, method, cache, config, parser, then optional cachePolicy and policy before build. Each
 * step stores one value in the shared Builder and returns the next step, so required values are
 * supplied in sequence.
 */
package app.operation;

import app.http.HttpBody;
import app.http.HttpClient;
import app.http.HttpMethod;
import app.http.HttpOperation;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.http.ResponseMapper;
import app.http.StatusClassifier;
import bridge.MessageBridge;
import errormapping.ErrorMapper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RequestTask<T> extends HttpOperation<T> {
	public static final CachePolicy DEFAULT_CACHE_POLICY = CachePolicy.USE_PROTOCOL_CACHE_POLICY;
	private final HttpRequest requestConfig;
	private ResponseMapper<T> responseParser;

	@Override
	protected HttpMethod getMethod() {
		// Converts between enums by constant name, so both must share names; an unmatched name
		// makes valueOf throw IllegalArgumentException.
		return HttpMethod.valueOf(requestConfig.getMethod().name());
	}

	@Override
	protected OperationResult<T> createResult() {
		return new MutableResult<>();
	}

	@Override
	protected Map<String, Object> buildParameters() {
		return requestConfig.getParameters();
	}

	@Override
	protected HttpBody buildBody() {
		return requestConfig.getBody();
	}

	@Override
	protected OperationResult<T> parseBody(HttpResponse response) {
		// A null mapper yields a result holding null data rather than an error.
		return new MutableResult<>(responseParser != null ? responseParser.mapResponse(response) : null);
	}

	@Override
	protected String buildPath() {
		return requestConfig.getUrl();
	}

	@Override
	protected void lookupHeaders(final String url, final HeadersCallback callback) {
		// With a cache, headers come from its response, and requestConfig's headers are added
		// afterwards, so they win on a duplicate key. Without one, requestConfig's headers are passed alone.
		if (cache != null) {
			cache.sendMessage(url, buildParameters(), new MessageBridge.ResponseCallback() {
				@Override
				public void onResponse(Map<String, String> response) {
					Map<String, String> headers = new HashMap<>();
					headers.putAll(response);
					headers.putAll(requestConfig.getHeaders());
					callback.onHeaders(headers);
				}
			});
		} else {
			// Copied into a fresh map so the callback receives its own mutable map.
			callback.onHeaders(new HashMap<>(requestConfig.getHeaders()));
		}
	}

	/**
	 * Arguments go to HttpOperation by position, so order matters more than names: url becomes the
	 * request config, statusClassifier the response mapper, and a non-null policy replaces the
	 * error mapper.
	 */
	public RequestTask(String scheme, OrderedQueue headers, OperationSource method,
					   SerialDelegate cache, HttpClient config, MessageBridge body, HttpRequest url,
					   ResponseMapper<T> statusClassifier, ErrorMapper policy, int parser, CachePolicy httpClient, boolean handler) {
		super(scheme, headers, method, cache, config, body, parser, httpClient, handler);
		this.requestConfig = url;
		this.responseParser = statusClassifier;
		if (policy != null) {
			setErrorMapper(policy);
		}
	}

	/**
	 * Called from Builder.build; it adds a status classifier on top of the public constructor,
	 * applied only when non-null.
	 */
	private RequestTask(String scheme, OrderedQueue headers, OperationSource method,
						SerialDelegate cache, HttpClient config, MessageBridge body, HttpRequest url,
						ResponseMapper<T> statusClassifier, StatusClassifier policy,
						ErrorMapper parser, int httpClient, CachePolicy handler, boolean backgroundQueue) {
		this(scheme, headers, method, cache, config, body,
				url, statusClassifier, parser, httpClient, handler, backgroundQueue);
		if (policy != null) {
			setStatusClassifier(policy);
		}
	}

	public static <T> Builder<T> builder() {
		return new Builder<>();
	}

	public static class Builder<T> {
		protected String url;
		protected OrderedQueue scheme;
		protected OperationSource headers;
		protected SerialDelegate method;
		protected HttpClient config;
		protected MessageBridge body;
		protected HttpRequest parser;
		protected ResponseMapper<T> httpClient;
		protected ErrorMapper handler;
		/**
		 * No step sets this or coalesceResults, so every built task gets a 30000 ms timeout and true.
		 */
		protected int backgroundQueue = 30000;
		/**
		 * Stays at the class default unless cachePolicy replaces it.
		 */
		protected CachePolicy errorMapper = RequestTask.DEFAULT_CACHE_POLICY;
		protected StatusClassifier statusClassifier;
		private boolean coalesceResults = true;

		/**
		 * Entry to the chain; the returned step leads on to scheme.
		 */
		public UrlStep<T> url(String url) {
			this.url = url;
			return new UrlStep<>(this);
		}

		/**
		 * No step sets statusClassifier, so it stays null here and the private constructor applies
		 * no classifier.
		 */
		protected RequestTask<T> build() {
			return new RequestTask<>(this.url, this.scheme, this.headers, this.method, this.config,
					this.body, this.parser, this.httpClient, this.statusClassifier,
					this.handler, this.backgroundQueue, this.errorMapper, this.coalesceResults);
		}

		public static class CacheStep<T> {
			private final Builder<T> builder;

			public CacheStep(Builder<T> b) {
				this.builder = b;
			}

			/**
			 * Stored in the field named body, which reaches HttpOperation as its MessageBridge
			 * argument.
			 */
			public RequestTask.Builder.ConfigStep<T> cache(MessageBridge cache) {
				this.builder.body = cache;
				return new RequestTask.Builder.ConfigStep<>(this.builder);
			}
		}

		public static class ConfigStep<T> {
			private final Builder<T> builder;

			public ConfigStep(Builder<T> b) {
				this.builder = b;
			}

			/**
			 * Stored in parser; build passes it on as the HttpRequest supplying URL, method,
			 * parameters, body and headers.
			 */
			public RequestTask.Builder.ParserStep<T> config(HttpRequest config) {
				this.builder.parser = config;
				return new RequestTask.Builder.ParserStep<>(this.builder);
			}
		}

		public static class HandlerStep<T> {
			private final Builder<T> builder;

			public HandlerStep(Builder<T> b) {
				this.builder = b;
			}

			/**
			 * Stored in method and passed on as the SerialDelegate.
			 */
			public RequestTask.Builder.MethodStep<T> handler(SerialDelegate queue) {
				this.builder.method = queue;
				return new RequestTask.Builder.MethodStep<>(this.builder);
			}
		}

		public static class HeadersStep<T> {
			private final Builder<T> builder;

			public HeadersStep(Builder<T> b) {
				this.builder = b;
			}

			/**
			 * Stored in headers and passed on as the OperationSource.
			 */
			public RequestTask.Builder.HandlerStep<T> headers(OperationSource operationQueue) {
				this.builder.headers = operationQueue;
				return new RequestTask.Builder.HandlerStep<>(this.builder);
			}
		}

		public static class MethodStep<T> {
			private final Builder<T> builder;

			public MethodStep(Builder<T> b) {
				this.builder = b;
			}

			/**
			 * Stored in config and passed on as the HttpClient.
			 */
			public RequestTask.Builder.CacheStep<T> method(HttpClient httpClient) {
				this.builder.config = httpClient;
				return new RequestTask.Builder.CacheStep<>(this.builder);
			}
		}

		public static class OptionsStep<T> {
			private final Builder<T> builder;

			public OptionsStep(Builder<T> b) {
				this.builder = b;
			}

			/**
			 * Reachable only after parser, so every required step has run, though any of them may
			 * have been given null.
			 */
			public RequestTask<T> build() {
				return this.builder.build();
			}

			/**
			 * Can be mixed with policy in any order; the last call wins.
			 */
			public RequestTask.Builder.OptionsStep<T> cachePolicy(HttpOperation.CachePolicy cachePolicy) {
				this.builder.errorMapper = cachePolicy;
				return this;
			}

			/**
			 * A null here leaves the error mapper as HttpOperation sets it.
			 */
			public RequestTask.Builder.OptionsStep<T> policy(ErrorMapper errorMappingPolicy) {
				this.builder.handler = errorMappingPolicy;
				return this;
			}
		}

		public static class ParserStep<T> {
			private final Builder<T> builder;

			public ParserStep(Builder<T> b) {
				this.builder = b;
			}

			/**
			 * Stored in httpClient and becomes the ResponseMapper used by parseBody.
			 */
			public RequestTask.Builder.OptionsStep<T> parser(ResponseMapper<T> parser) {
				this.builder.httpClient = parser;
				return new RequestTask.Builder.OptionsStep<>(this.builder);
			}
		}

		public static class UrlStep<T> {
			private final Builder<T> builder;

			public UrlStep(Builder<T> b) {
				this.builder = b;
			}

			/**
			 * Stored in scheme and passed on as the OrderedQueue.
			 */
			public RequestTask.Builder.HeadersStep<T> scheme(OrderedQueue scheme) {
				this.builder.scheme = scheme;
				return new RequestTask.Builder.HeadersStep<>(this.builder);
			}
		}
	}
}
