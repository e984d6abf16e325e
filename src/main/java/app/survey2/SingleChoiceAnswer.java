/*
 * Holds a single-choice answer as a question plus answer data, where the data is just the selected
 * code. The nested SingleChoiceAnswerDataImpl stores that code, and its validate rejects a null
 * code. Copying through copyFrom wraps the data and question in new objects, while the builders
 * store references as given and return their one wrapped instance from build. equals and hashCode
 * on both classes use the same fields, and two nulls match.
 */
package app.survey2;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import java.util.ArrayList;
import java.util.List;

import util.UrlUtils;

public class SingleChoiceAnswer extends SingleChoiceAnswerBase
{
    /**
     * Set either by copyFrom, as a new SingleChoiceAnswerDataImpl, or by setData, as the given
     * reference.
     */
    SingleChoiceAnswerData data;
    Question question;

    @Override
    public Question getQuestionData() {
        return this.question;
    }

    @Override
    public SingleChoiceAnswerData getData()
    {
        return data;
    }

    public SingleChoiceAnswer build() {
        return this;
    }

    /**
     * Fills the fields through copyFrom; param must be non-null.
     */
    public SingleChoiceAnswer(SingleChoiceAnswerBase param)
    {
        this();
        copyFrom(param);
    }

    /**
     * Equal only to an object of the same runtime class, with data and question each equal or both
     * null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            SingleChoiceAnswerBase producableQuestionData = (SingleChoiceAnswerBase)o;
            if (this.getData() != null) {
                if (!this.getData().equals(producableQuestionData.getData())) {
                    return false;
                }
            } else if (producableQuestionData.getData() != null) {
                return false;
            }

            if (this.getQuestionData() != null) {
                if (!this.getQuestionData().equals(producableQuestionData.getQuestionData())) {
                    return false;
                }
            } else if (producableQuestionData.getQuestionData() != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // 31-based combination of the data and question hashes, with null counting as 0. For
        // example, hashes 5 and 2 give 31*5+2 = 157.
        int result = this.getData() != null ? this.getData().hashCode() : 0;
        result = 31 * result + (this.getQuestionData() != null ? this.getQuestionData().hashCode() : 0);
        return result;
    }

    public void copyFrom(SingleChoiceAnswerBase param)
    {
        // A present part is rebuilt as a new data object or QuestionValue; a null part clears the
        // field.
        this.data = param.getData() != null ? new SingleChoiceAnswerDataImpl(param.getData()) : null;
        this.question = param.getQuestionData() != null ? new QuestionValue(param.getQuestionData()) : null;
    }

    /**
     * Stores the reference without copying or validating it, so a data object with a null code is
     * accepted here.
     */
    public void setData(SingleChoiceAnswerBase.SingleChoiceAnswerData param) {
        this.data = param;
    }

    public void setQuestion(Question param) {
        this.question = param;
    }

    @Override
    public String toString() {
        return "SingleChoiceAnswer{data=" + this.data + ", question=" + this.question + "}";
    }

    /**
     * Package-private; use builder() or the copying constructor from outside the package.
     */
    SingleChoiceAnswer() {
    }

    public static SingleChoiceAnswerBuilder builder() {
        return new SingleChoiceAnswerBuilder();
    }

    /**
     * Wraps one answer created up front. build returns that same instance, so setters called after
     * build change an answer already handed out.
     */
    public static class SingleChoiceAnswerBuilder {
        private final SingleChoiceAnswer answer;

        public SingleChoiceAnswerBuilder() {
            this.answer = new SingleChoiceAnswer();
        }

        public SingleChoiceAnswerBuilder(SingleChoiceAnswerBase param) {
            this.answer = new SingleChoiceAnswer(param);
        }

        public SingleChoiceAnswer build() {
            return this.answer.build();
        }

        public SingleChoiceAnswerBuilder data(SingleChoiceAnswerBase.SingleChoiceAnswerData data) {
            this.answer.setData(data);
            return this;
        }

        public SingleChoiceAnswerBuilder question(Question question) {
            this.answer.setQuestion(question);
            return this;
        }
    }


    /**
     * Answer data holding only the selected code. SingleChoiceAnswerJson.fromJson creates it and
     * validates it, while SingleChoiceQuestionBase.createAnswer builds it without validation.
     */
    public static class SingleChoiceAnswerDataImpl implements SingleChoiceAnswerBase.SingleChoiceAnswerData {

        String code;

        @Override
        public String getCode()
        {
            return this.code;
        }


        public SingleChoiceAnswerDataImpl build() {
            return this;
        }

        /**
         * Copies the code from param; param must be non-null.
         */
        public SingleChoiceAnswerDataImpl(SingleChoiceAnswerBase.SingleChoiceAnswerData param)
        {
            this();
            copyFrom(param);
        }


        /**
         * Same runtime class, then codes compared as strings, with two null codes matching.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                SingleChoiceAnswerBase.SingleChoiceAnswerData producableQuestionData = (SingleChoiceAnswerBase.SingleChoiceAnswerData)o;
                if (this.getCode() != null) {
                    if (!this.getCode().equals(producableQuestionData.getCode())) {
                        return false;
                    }
                } else if (producableQuestionData.getCode() != null) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // The code's own hash, or 0 when the code is null, which matches equals.
            return this.getCode() != null ? this.getCode().hashCode() : 0;
        }

        public void copyFrom(SingleChoiceAnswerBase.SingleChoiceAnswerData param)
        {
            // Copies the code reference. Strings are immutable, so the copy cannot be changed
            // through the source.
            this.code = param.getCode();
        }

        public void setCode(String param) {
            this.code = param;
        }

        /**
         * Throws SCRATCHModelNullFieldException naming code when it is null, and otherwise returns
         * this. An empty code passes.
         */
        public SingleChoiceAnswerBase.SingleChoiceAnswerData validate() {
            List<String> list = new ArrayList();
            if (this.getCode() == null) {
                list.add("code");
            }

            if (!list.isEmpty()) {
                throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(list, ", "));
            } else {
                return this;
            }
        }

        @Override
        public String toString() {
            return "SingleChoiceAnswerData{code=" + this.code + "}";
        }

        /**
         * Package-private; SingleChoiceAnswerJson.fromJson uses it to start an empty object before
         * setting the code.
         */
        SingleChoiceAnswerDataImpl() {
        }

        public static SingleChoiceAnswerDataImpl.SingleChoiceAnswerDataBuilder builder() {
            return new SingleChoiceAnswerDataImpl.SingleChoiceAnswerDataBuilder();
        }

        /**
         * Holds one data object and returns it from build without validation, so a builder given
         * no code produces data with a null code.
         */
        public static class SingleChoiceAnswerDataBuilder {
            private final SingleChoiceAnswerDataImpl dataImpl;

            public SingleChoiceAnswerDataBuilder() {
                this.dataImpl = new SingleChoiceAnswerDataImpl();
            }

            public SingleChoiceAnswerDataBuilder(SingleChoiceAnswerBase.SingleChoiceAnswerData param) {
                this.dataImpl = new SingleChoiceAnswerDataImpl(param);
            }

            public SingleChoiceAnswerDataImpl build() {
                return this.dataImpl.build();
            }

            public SingleChoiceAnswerDataImpl.SingleChoiceAnswerDataBuilder code(String code) {
                this.dataImpl.setCode(code);
                return this;
            }
        }
    }
}
