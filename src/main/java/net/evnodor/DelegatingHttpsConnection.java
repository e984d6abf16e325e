/*
 * Presents a plain HttpURLConnection as an HttpsURLConnection by forwarding request settings,
 * headers, streams and response data to the wrapped connection. TLS details come from the
 * SslSession returned by the subclass's getSslSession: the cipher suite, the local and peer
 * principals, and the local and server certificates. Each of these returns null when that session
 * is null. Methods not overridden here, such as the hostname verifier and socket factory setters,
 * keep the HttpsURLConnection behaviour and never reach the delegate.
 */
package net.evnodor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import tls.SslSession;

abstract class DelegatingHttpsConnection extends HttpsURLConnection {

    /**
     * Overridden request settings and response data are read from and written to this connection
     * rather than the fields inherited from URLConnection.
     */
    private final HttpURLConnection delegate;

    public DelegatingHttpsConnection(HttpURLConnection delegate) {
        // The superclass needs a URL at construction, so the delegate's URL is used. A null
        // delegate therefore fails here with a NullPointerException.
        super(delegate.getURL());
        this.delegate = delegate;
    }

    @Override
    public void addRequestProperty(String field, String newValue) {
        delegate.addRequestProperty(field, newValue);
    }

    @Override
    public void connect() throws IOException {
        // The inherited connected flag is set before the delegate connects, and it stays set if
        // delegate.connect throws an IOException.
        connected = true;
        delegate.connect();
    }

    @Override
    public void disconnect() {
        delegate.disconnect();
    }

    @Override
    public boolean getAllowUserInteraction() {
        return delegate.getAllowUserInteraction();
    }

    @Override
    public String getCipherSuite() {
        // A missing session yields null instead of an exception.
        SslSession sslSession = getSslSession();
        if (sslSession == null) {
            return null;
        }
        return sslSession.getCipherSuite();
    }

    @Override
    public int getConnectTimeout() {
        return delegate.getConnectTimeout();
    }

    @Override
    public Object getContent() throws IOException {
        return delegate.getContent();
    }

    @Override
    public Object getContent(Class[] types) throws IOException {
        return delegate.getContent(types);
    }

    @Override
    public String getContentEncoding() {
        return delegate.getContentEncoding();
    }

    @Override
    public int getContentLength() {
        return delegate.getContentLength();
    }

    @Override
    public String getContentType() {
        return delegate.getContentType();
    }

    @Override
    public long getDate() {
        return delegate.getDate();
    }

    @Override
    public boolean getDefaultUseCaches() {
        return delegate.getDefaultUseCaches();
    }

    @Override
    public boolean getDoInput() {
        return delegate.getDoInput();
    }

    @Override
    public boolean getDoOutput() {
        return delegate.getDoOutput();
    }

    @Override
    public InputStream getErrorStream() {
        return delegate.getErrorStream();
    }

    @Override
    public long getExpiration() {
        return delegate.getExpiration();
    }

    @Override
    public String getHeaderField(int pos) {
        return delegate.getHeaderField(pos);
    }

    @Override
    public long getHeaderFieldDate(String field, long defaultValue) {
        return delegate.getHeaderFieldDate(field, defaultValue);
    }

    @Override
    public int getHeaderFieldInt(String field, int defaultValue) {
        return delegate.getHeaderFieldInt(field, defaultValue);
    }

    @Override
    public String getHeaderField(String key) {
        return delegate.getHeaderField(key);
    }

    @Override
    public String getHeaderFieldKey(int posn) {
        return delegate.getHeaderFieldKey(posn);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return delegate.getHeaderFields();
    }

    @Override
    public long getIfModifiedSince() {
        return delegate.getIfModifiedSince();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return delegate.getInputStream();
    }

    @Override
    public boolean getInstanceFollowRedirects() {
        return delegate.getInstanceFollowRedirects();
    }

    @Override
    public long getLastModified() {
        return delegate.getLastModified();
    }

    @Override
    public Certificate[] getLocalCertificates() {
        SslSession sslSession = getSslSession();
        if (sslSession == null) {
            return null;
        }
        List<Certificate> localCertificates = sslSession.getLocalCertificates();
        // An empty list is reported as null rather than an empty array. Example: no local
        // certificate gives null, and one gives a one-element array.
        return localCertificates.isEmpty()
                ? null
                : localCertificates.toArray(new Certificate[localCertificates.size()]);
    }

    @Override
    public Principal getLocalPrincipal() {
        // Null when the subclass reports no session; otherwise taken as-is from the session.
        SslSession sslSession = getSslSession();
        if (sslSession == null) {
            return null;
        }
        return sslSession.getLocalPrincipal();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return delegate.getOutputStream();
    }

    @Override
    public Principal getPeerPrincipal() {
        // Same null rule as getLocalPrincipal, reading the peer side of the session.
        SslSession sslSession = getSslSession();
        if (sslSession == null) {
            return null;
        }
        return sslSession.getPeerPrincipal();
    }

    @Override
    public Permission getPermission() throws IOException {
        return delegate.getPermission();
    }

    @Override
    public int getReadTimeout() {
        return delegate.getReadTimeout();
    }

    @Override
    public String getRequestMethod() {
        return delegate.getRequestMethod();
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return delegate.getRequestProperties();
    }

    @Override
    public String getRequestProperty(String field) {
        return delegate.getRequestProperty(field);
    }

    @Override
    public int getResponseCode() throws IOException {
        return delegate.getResponseCode();
    }

    @Override
    public String getResponseMessage() throws IOException {
        return delegate.getResponseMessage();
    }

    @Override
    public Certificate[] getServerCertificates()  {

        SslSession sslSession = getSslSession();
        if (sslSession == null) {
            return null;
        }
        List<Certificate> serverCertificates = sslSession.getServerCertificates();
        // Same conversion as getLocalCertificates. Zero certificates give null, and a chain of two
        // gives a two-element array in the list's order.
        return serverCertificates.isEmpty()
                ? null
                : serverCertificates.toArray(new Certificate[serverCertificates.size()]);
    }

    // TLS details of the wrapped connection; null when none are available
    protected abstract SslSession getSslSession();

    @Override
    public URL getURL() {
        // Reads the delegate's current URL rather than the one passed to the superclass
        // constructor, so changes on the delegate are visible here.
        return delegate.getURL();
    }

    @Override
    public boolean getUseCaches() {
        return delegate.getUseCaches();
    }

    @Override
    public void setAllowUserInteraction(boolean newValue) {
        delegate.setAllowUserInteraction(newValue);
    }

    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        // Streaming modes are applied to the delegate. As with any HttpURLConnection, they must be
        // set before the delegate connects.
        delegate.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public void setConnectTimeout(int timeoutMillis) {
        delegate.setConnectTimeout(timeoutMillis);
    }

    @Override
    public void setDefaultUseCaches(boolean newValue) {
        delegate.setDefaultUseCaches(newValue);
    }

    @Override
    public void setDoInput(boolean newValue) {
        delegate.setDoInput(newValue);
    }

    @Override
    public void setDoOutput(boolean newValue) {
        delegate.setDoOutput(newValue);
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        delegate.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setIfModifiedSince(long newValue) {
        delegate.setIfModifiedSince(newValue);
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        delegate.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public void setReadTimeout(int timeoutMillis) {
        delegate.setReadTimeout(timeoutMillis);
    }

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        // A ProtocolException from the delegate, for example for an unsupported method name,
        // propagates unchanged.
        delegate.setRequestMethod(method);
    }

    @Override
    public void setRequestProperty(String field, String newValue) {
        delegate.setRequestProperty(field, newValue);
    }

    @Override
    public void setUseCaches(boolean newValue) {
        delegate.setUseCaches(newValue);
    }

    @Override
    public String toString() {
        // Shows the delegate's description, not this wrapper's class.
        return delegate.toString();
    }

    @Override
    public boolean usingProxy() {
        return delegate.usingProxy();
    }
}
