/*
 * Lets a view model take one typed argument after it is created.
 */
package viewmodel2;

public interface ArgumentsReceiver<T> {
  void setArguments(T args);
}
