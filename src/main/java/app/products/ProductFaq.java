/*
 * Read-only question, answer and link for one product FAQ entry.
 */
package app.products;

public interface ProductFaq {

  String getAnswer();

  String getQuestion();

  String getUrl();

  
}
