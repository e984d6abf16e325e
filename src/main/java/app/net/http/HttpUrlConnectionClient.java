/*
 * Executes GoRequests over HttpURLConnection. Each call sets the shared client's redirect and
 * timeout options from the request under a lock, opens a connection and registers it until the
 * call ends. It applies headers, body length or chunking and cache use, and for methods other than
 * GET and HEAD writes the body, gzip- or deflate-compressed when requested. Statuses below 100 or
 * from 400 up are logged and become GoRequestServerException; otherwise the open response stream
 * is wrapped in an HttpResponse. Abort is checked before starting, before reading the status and
 * after opening the stream, and an abort yields null.
 */
package app.net.http;

import com.dralanor.gohttp.exception.GoRequestException;
import com.dralanor.gohttp.exception.GoRequestServerException;

import io.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

import qe.s_2;
import qe.t_2;

import request.GoRequest;

public class HttpUrlConnectionClient implements HttpClient {

    /**
     * Holds the connection of each request in flight, added after creation and removed in
     * execute's finally block; only the synchronized helpers touch it, and keys use GoRequest's
     * equals and hashCode.
     */
    private final Map<GoRequest, HttpURLConnection> connectionsByRequest = new HashMap<>();

    private qe.c_2 config;
    private s_2 client;

    public HttpUrlConnectionClient() {
        this(null);
    }

    public HttpUrlConnectionClient(qe.c_2 config) {
        this.config = config;
        client = new s_2();

        if (config != null) {
            client.D(config);
        }
    }

    private synchronized void addConnection(GoRequest request, HttpURLConnection connection) {
        connectionsByRequest.put(request, connection);
    }

    /**
     * Runs after applyRequestHeaders, so for HEAD an empty Accept-Encoding replaces any value the
     * request supplied.
     */
    private void disableEncodingForHead(GoRequest request, HttpURLConnection connection) {
        boolean disableEncoding = request.getMethod().equals(GoRequest.HttpMethod.HEAD);

        if (!disableEncoding) {
            return;
        }

        connection.setRequestProperty("Accept-Encoding", "");
    }

    private synchronized void removeConnection(GoRequest request) {
        connectionsByRequest.remove(request);
    }

    /**
     * Also runs after the request headers, so a declared encoding overrides a Content-Encoding
     * header; no encoding, or one whose header value is null, leaves headers untouched.
     */
    private void applyContentEncoding(GoRequest request, HttpURLConnection connection) {
        String contentEncoding = null;

        if (request.getContentEncoding() != null) {
            contentEncoding = request.getContentEncoding().getHeaderValue();
        }

        boolean shouldApplyContentEncoding = contentEncoding != null;
        if (!shouldApplyContentEncoding) {
            return;
        }

        connection.setRequestProperty("Content-Encoding", contentEncoding);
    }

    private void applyContentType(GoRequest request, HttpURLConnection connection) {
        boolean shouldApplyContentType = request.getBodyContentType() != null;
        if (!shouldApplyContentType) {
            return;
        }

        connection.setRequestProperty("Content-Type", request.getBodyContentType());
    }

    private void applyRequestHeaders(GoRequest request, HttpURLConnection connection) {
        boolean shouldApplyHeaders = request.getHeaders() != null
                && !request.getHeaders().isEmpty();
        if (!shouldApplyHeaders) {
            return;
        }

        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
    }

    @Override
    public HttpResponse execute(GoRequest request) throws GoRequestException,
            GoRequestServerException, InterruptedException {
        // An already aborted request returns null without opening a connection, so callers must
        // expect a null response.
        if (request.isAborted()) {
            return null;
        }

        HttpResponse httpResponse = null;
        OutputStream outputStream = null;
        InputStream bodyInputStream = null;
        HttpURLConnection connection = null;

        try {
            // The client is shared and reconfigured per request, so the lock keeps these settings
            // and the connection built from them together against concurrent calls.
            synchronized (client) {
                client.H(request.isFollowRedirects());
                client.K(request.isFollowRedirects());
                client.F(request.getTimeout(), TimeUnit.MILLISECONDS);
                client.Q(request.getTimeout(), TimeUnit.MILLISECONDS);
                client.S(request.getTimeout(), TimeUnit.MILLISECONDS);

                t_2 urlFactory = new t_2(client);
                connection = urlFactory.c(new URL(request.getEncodedUrl()));
            }
            connection.setRequestMethod(request.getMethod().name());

            addConnection(request, connection);

            // Content-Length comes from available() on the body stream, e.g. 120 for a 120-byte
            // ByteArrayInputStream, and is added to the request so applyRequestHeaders below sends
            // it; this must precede that call. Otherwise the body streams in 4096-byte chunks.
            if (request.shouldDeduceBodyLength()) {
                request.addHeader("Content-Length", Integer.valueOf(request.getBodyInputStream().available()).toString());
            } else {
                connection.setChunkedStreamingMode(4096);
            }

            applyRequestHeaders(request, connection);
            applyContentType(request, connection);
            disableEncodingForHead(request, connection);
            applyContentEncoding(request, connection);

            connection.setUseCaches(request.getCachePolicy() != GoRequest.CachePolicy.RELOAD_IGNORING_CACHE_DATA);

            if (request.getMethod() != GoRequest.HttpMethod.GET && request.getMethod() != GoRequest.HttpMethod.HEAD) {
                outputStream = connection.getOutputStream();

                bodyInputStream = request.getBodyInputStream();

                if (bodyInputStream == null) {
                    bodyInputStream = new ByteArrayInputStream(request.getBodyBytes());
                }

                GoRequest.ContentEncoding encoding = request.getContentEncoding();
                // Wrapping compresses the body as it is written; encodings other than GZIP and
                // DEFLATE send it as is.
                switch (encoding) {
                    default:
                        //no encoding
                        break;
                    case GZIP:
                        outputStream = new GZIPOutputStream(outputStream);
                        break;
                    case DEFLATE:
                        outputStream = new DeflaterOutputStream(outputStream);
                        break;
                }

                StreamUtils.copy(bodyInputStream, outputStream);
                // Closing here finishes any compressor and ends the upload before the status is
                // read; the finally block closes it again quietly.
                StreamUtils.closeOutputQuietly(outputStream);
            }

            if (!request.isAborted()) {

                // E.g. 404 reads the error stream, which may be null and then gives an empty body,
                // logs it and throws with code 404; a 3xx left unfollowed counts as success.
                if (connection.getResponseCode() < 100 || connection.getResponseCode() >= 400) {
                    InputStream errorStream = connection.getErrorStream();
                    byte[] errorBody = new byte[0];
                    if (errorStream != null) {
                        try {
                            errorBody = StreamUtils.readFully(errorStream);
                        } finally {
                            StreamUtils.closeQuietly(errorStream);
                        }
                    }
                    request.getLogStrategy().logServerError(request, connection.getResponseCode(), connection.getResponseMessage(), connection.getHeaderFields(), errorBody);

                    throw new GoRequestServerException(connection.getResponseCode(),
                            errorBody);
                }

                // The stream stays open and belongs to the returned HttpResponse; readBody closes
                // it.
                InputStream inputStream = connection.getInputStream();

                if (request.isAborted()) {
                    inputStream.close();
                } else {
                    httpResponse = new HttpResponse(connection.getResponseCode(),
                            connection.getResponseMessage(),
                            inputStream,
                            connection.getHeaderFields());
                }
            }

        } catch (InterruptedIOException e) {
            // Caught before IOException because it is a subclass; it surfaces as
            // InterruptedException carrying only the message.
            request.getLogStrategy().logInterrupted(request, e);
            throw new InterruptedException(e.getMessage());
        } catch (IOException e) {
            request.getLogStrategy().logRequestError(request, e);
            throw new GoRequestException("Unable to send request", e);
        } finally {
            // Runs on every path: the registration ends and the body streams close, but the
            // response stream is left to the caller.
            removeConnection(request);
            StreamUtils.closeQuietly(bodyInputStream);
            StreamUtils.closeOutputQuietly(outputStream);
        }

        return httpResponse;
    }
}
