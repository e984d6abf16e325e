/*
 * Answer to a single-product question: a SingleProductAnswerData carrying one SKU code, plus the
 * Question it answers. The copy constructor wraps non-null source data in a new
 * SingleProductAnswerData and a non-null question in a new QuestionValue, while the builders set
 * fields directly without copying. Only the nested data class has validate, which throws when the
 * SKU code is null; neither build method checks anything.
 */
package app.survey2;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import java.util.ArrayList;
import java.util.List;

import util.UrlUtils;

public class SingleProductAnswer extends SkuChoiceAnswerBase {
    /**
     * Typed as the interface, so setData can store any SkuChoiceAnswerData implementation, not
     * only the nested class.
     */
    SkuChoiceAnswerBase.SkuChoiceAnswerData data;
    Question question;

    public SingleProductAnswer(SkuChoiceAnswerBase skuChoiceAnswer) {
        this();
        copyFrom(skuChoiceAnswer);
    }

    public static SingleProductAnswerBuilder builder() {
        return new SingleProductAnswerBuilder();
    }

    @Override
    public Question getQuestionData() {
        return question;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Needs the exact same runtime class, then compares data and question, counting two nulls
        // as equal.
        if (o != null && getClass() == o.getClass()) {
            SkuChoiceAnswerBase other = (SkuChoiceAnswerBase) o;
            if (getData() != null ? !getData().equals(other.getData()) : other.getData() != null) {
                return false;
            }
            if (getQuestionData() != null ? !getQuestionData().equals(other.getQuestionData()) : other.getQuestionData() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public SkuChoiceAnswerBase.SkuChoiceAnswerData getData() {
        return data;
    }

    public SingleProductAnswer build() {
        return this;
    }

    @Override
    public int hashCode() {
        // Example: data hash d and question hash q give d times 31 plus q.
        return (getData() != null ? getData().hashCode() : 0) * 31 + (getQuestionData() != null ? getQuestionData().hashCode() : 0);
    }

    public void copyFrom(SkuChoiceAnswerBase skuChoiceAnswer) {
        // Because both parts are wrapped anew, the copy never holds the source's data or question
        // object; nulls stay null.
        data = skuChoiceAnswer.getData() == null ? null : new SingleProductAnswerData(skuChoiceAnswer.getData());
        question = skuChoiceAnswer.getQuestionData() != null ? new QuestionValue(skuChoiceAnswer.getQuestionData()) : null;
    }

    public void setData(SkuChoiceAnswerBase.SkuChoiceAnswerData data) {
        this.data = data;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    @Override
    public String toString() {
        return "SingleProductAnswer{data=" + data + ", question=" + question + "}";
    }

    SingleProductAnswer() {}

    /**
     * Holds only the SKU code, which the interface exposes as getCode.
     */
    public static class SingleProductAnswerData implements SkuChoiceAnswerBase.SkuChoiceAnswerData {
        String skuCode;

        public SingleProductAnswerData(SkuChoiceAnswerBase.SkuChoiceAnswerData skuChoiceAnswerData) {
            this();
            copyFrom(skuChoiceAnswerData);
        }

        public static SingleProductAnswerDataBuilder builder() {
            return new SingleProductAnswerDataBuilder();
        }

        @Override
        public String getCode() {
            return skuCode;
        }

        public SingleProductAnswerData build() {
            return this;
        }

        public void copyFrom(SkuChoiceAnswerBase.SkuChoiceAnswerData skuChoiceAnswerData) {
            // Copies the code from any SkuChoiceAnswerData implementation; a null argument throws
            // NullPointerException.
            skuCode = skuChoiceAnswerData.getCode();
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Needs the exact same runtime class, so another implementation with the same code is
            // not equal.
            if (o != null && getClass() == o.getClass()) {
                SkuChoiceAnswerBase.SkuChoiceAnswerData other = (SkuChoiceAnswerBase.SkuChoiceAnswerData) o;
                if (getCode() != null ? !getCode().equals(other.getCode()) : other.getCode() != null) {
                    return false;
                }
                return true;
            }
            return false;
        }

        // Throws when a required field is missing.
        public SkuChoiceAnswerBase.SkuChoiceAnswerData validate() {
            // Collects the names of null fields so one exception lists them all; with only one
            // field checked, the message can name only skuCode.
            List list = new ArrayList<>();
            if (getCode() == null) {
                list.add("skuCode");
            }
            if (!list.isEmpty()) {
                throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(list, ", "));
            }
            return this;
        }

        @Override
        public int hashCode() {
            // A null code hashes to 0, which matches equals, where two null codes are equal.
            return getCode() != null ? getCode().hashCode() : 0;
        }

        @Override
        public String toString() {
            return "SingleProductAnswerData{skuCode=" + skuCode + "}";
        }

        SingleProductAnswerData() {}

        public static class SingleProductAnswerDataBuilder {
            /**
             * Setters change this one instance, and build returns it without validating; callers
             * that need the null check must call validate themselves.
             */
            private final SingleProductAnswerData data;

            public SingleProductAnswerDataBuilder() {
                data = new SingleProductAnswerData();
            }

            public SingleProductAnswerData build() {
                return data.build();
            }

            public SingleProductAnswerDataBuilder skuCode(String code) {
                data.setSkuCode(code);
                return this;
            }

            public SingleProductAnswerDataBuilder(SkuChoiceAnswerBase.SkuChoiceAnswerData skuChoiceAnswerData) {
                // Starts from a copy of existing data, so chained setters change only the code.
                data = new SingleProductAnswerData(skuChoiceAnswerData);
            }
        }
    }

    public static class SingleProductAnswerBuilder {
        /**
         * The single instance being built; build returns it, so further setter calls change that
         * already built answer.
         */
        private final SingleProductAnswer answer;

        public SingleProductAnswerBuilder() {
            answer = new SingleProductAnswer();
        }

        public SingleProductAnswer build() {
            return answer.build();
        }

        /**
         * Stores the given data as it is, without copying.
         */
        public SingleProductAnswerBuilder data(SkuChoiceAnswerBase.SkuChoiceAnswerData data) {
            answer.setData(data);
            return this;
        }

        public SingleProductAnswerBuilder question(Question question) {
            answer.setQuestion(question);
            return this;
        }

        public SingleProductAnswerBuilder(SkuChoiceAnswerBase skuChoiceAnswer) {
            answer = new SingleProductAnswer(skuChoiceAnswer);
        }
    }
}
