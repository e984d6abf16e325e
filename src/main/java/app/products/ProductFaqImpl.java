/*
 * Mutable ProductFaq with three string fields, set through setters or copied from another
 * ProductFaq; equality and hashing compare all three and require the same class.
 */
package app.products;

public class ProductFaqImpl implements ProductFaq {

  
  public ProductFaqImpl self() {
    return this;
  }
  
  /**
   * value must not be null; its three strings are shared, not copied.
   */
  public ProductFaqImpl(ProductFaq value) {
    this();
    copyFrom(value);
  }
  
  public void copyFrom(ProductFaq value) {
    answer=value.getAnswer();
    question=value.getQuestion();
    url=value.getUrl();
  }
  
  @Override
  public String getAnswer() {
    return answer;
  }
  
  public void setAnswer(String answer) {
    this.answer=answer;
  }
  
  @Override
  public String getQuestion() {
    return question;
  }
  
  public void setQuestion(String question) {
    this.question=question;
  }
  
  @Override
  public String getUrl() {
    return url;
  }
  
  public void setUrl(String url) {
    this.url=url;
  }
  
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Only another ProductFaqImpl can be equal; a different ProductFaq implementation with the
    // same texts is not.
    if(obj==null||getClass()!=obj.getClass()) {
      return false;
    }
    ProductFaq productFaq = (ProductFaq) obj;
    if(getAnswer()!=null?!getAnswer().equals(productFaq.getAnswer()):productFaq.getAnswer()!=null) {
      return false;
    }
    if(getQuestion()!=null?!getQuestion().equals(productFaq.getQuestion()):productFaq.getQuestion()!=null) {
      return false;
    }
    if(getUrl()!=null?!getUrl().equals(productFaq.getUrl()):productFaq.getUrl()!=null) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    // For example, with answer null, question "a" (hash 97) and url null, the steps give 0, then
    // 31*0+97 = 97, then 31*97+0 = 3007.
    int result = getAnswer()!=null?getAnswer().hashCode():0;
    result=31*result+(getQuestion()!=null?getQuestion().hashCode():0);
    result=31*result+(getUrl()!=null?getUrl().hashCode():0);
    return result;
  }
  
  @Override
  public String toString() {
    // Null fields print as the text null.
    String answer = this.answer;
    String question = this.question;
    String url = this.url;
    return "NorlaRio{"+"answer="+answer+", question="+question+", url="+url+"}";
  }
  public ProductFaqImpl() {
  }
  String answer;
  String question;
  String url;
}
