/*
 * Wraps an HttpResponse and passes body, text and status reads straight to it, so a subclass can
 * override one call and keep the rest.
 */
package forwarding;

import app.http.HttpResponse;

import json.JsonValue;

/** Forwards every call to a wrapped {@link HttpResponse}. */
public class ForwardingWrapper implements HttpResponse {

  private final HttpResponse delegate;

  public ForwardingWrapper(HttpResponse delegate) {
    this.delegate = delegate;
  }


  @Override
  public JsonValue getBody() {
    return delegate.getBody();
  }

  @Override
  public String getText() {
    return delegate.getText();
  }

  @Override
  public int getStatusCode() {
    return delegate.getStatusCode();
  }
}
