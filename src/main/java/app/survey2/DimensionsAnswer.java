/*
 * Holds a measurement answer as a question plus measurement data, with a builder and a nested data
 * type that stores a measurement system and a list of surface measurements. The copy constructors
 * and copyFrom rebuild each present part as a new wrapper object, so a copied answer does not
 * share its data holder, system, list or list items with the source. equals and hashCode on both
 * classes use the same getter values and treat two nulls as a match. validate on the data type
 * rejects a missing system or surface list.
 */
package app.survey2;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import java.util.ArrayList;
import java.util.List;

import util.UrlUtils;

public class DimensionsAnswer extends MeasurementQuestion
{
    /**
     * Set either by copyFrom, as a new QuestionValue, or by setQuestion, as the given reference.
     */
    Question question;
    /**
     * Set either by copyFrom, as a new DimensionsAnswerData, or by setData, as the given
     * reference.
     */
    MeasurementQuestionData data;

    @Override
    public Question getQuestionData()
    {
        return this.question;
    }

    @Override
    public MeasurementQuestionData getData()
    {
        return this.data;
    }

    /**
     * Returns this so the builder can finish without copying; it runs no checks, so null fields
     * are allowed here.
     */
    public DimensionsAnswer build() {
        return this;
    }

    /**
     * Fills the fields through copyFrom. param must be non-null, because copyFrom reads its
     * getters directly.
     */
    public DimensionsAnswer(MeasurementQuestion param)
    {
        this();
        copyFrom(param);
    }

    /**
     * Equal only to an object of exactly the same runtime class, so another MeasurementQuestion
     * subclass with equal data and question never counts as equal. Data and question are then
     * compared with equals, and two nulls match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            MeasurementQuestion producableQuestionData = (MeasurementQuestion)o;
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
        // Combines the two hashes in the usual 31-based way, counting null as 0, over the same
        // fields equals compares. For example, a data hash of 7 and a question hash of 3 give
        // 31*7+3 = 220.
        int result = this.getData() != null ? this.getData().hashCode() : 0;
        result = 31 * result + (this.getQuestionData() != null ? this.getQuestionData().hashCode() : 0);
        return result;
    }

    public void copyFrom(MeasurementQuestion param)
    {
        // A null part stays null; a present part is wrapped in a new DimensionsAnswerData or
        // QuestionValue built from it, replacing whatever this answer held before.
        this.data = param.getData() != null ? new DimensionsAnswerData(param.getData()) : null;
        this.question = param.getQuestionData() != null ? new QuestionValue(param.getQuestionData()) : null;
    }

    /**
     * Stores the reference as given without copying it, unlike copyFrom, so later changes to param
     * show through this answer.
     */
    public void setData(MeasurementQuestionData param) {
        this.data = param;
    }

    public void setQuestion(Question param) {
        this.question = param;
    }

    @Override
    public String toString() {
        return "DimensionsAnswer{data=" + this.data + ", question=" + this.question + "}";
    }

    /**
     * Package-private, so code outside the package creates instances through builder() or the
     * copying constructor.
     */
    DimensionsAnswer() {
    }

    public static DimensionsAnswer.DimensionsAnswerBuilder builder() {
        return new DimensionsAnswer.DimensionsAnswerBuilder();
    }

    /**
     * Wraps one DimensionsAnswer created up front. The setters write straight into it and build
     * returns that same instance, so calling data or question after build changes the answer
     * already handed out. Use a new builder for each answer.
     */
    public static class DimensionsAnswerBuilder {
        private final DimensionsAnswer answer;

        public DimensionsAnswerBuilder() {
            this.answer = new DimensionsAnswer();
        }

        /**
         * Starts from a copy of param rather than an empty answer, so only the fields set
         * afterwards differ from the source.
         */
        public DimensionsAnswerBuilder(MeasurementQuestion param) {
            this.answer = new DimensionsAnswer(param);
        }

        public DimensionsAnswer build() {
            return this.answer.build();
        }

        public DimensionsAnswer.DimensionsAnswerBuilder data(MeasurementQuestionData data) {
            this.answer.setData(data);
            return this;
        }

        public DimensionsAnswer.DimensionsAnswerBuilder question(Question question) {
            this.answer.setQuestion(question);
            return this;
        }
    }

    /**
     * Measurement data kept in two fields, the measurement system and the surfaces list, exposed
     * through getSystem and getMeasurements.
     */
    public static class DimensionsAnswerData implements MeasurementQuestionData
    {
        DimensionMeasurementSystem measurementSystem;
        List<DimensionItem> surfaces;

        @Override
        public DimensionMeasurementSystem getSystem()
        {
            return this.measurementSystem;
        }

        @Override
        public List<DimensionItem> getMeasurements()
        {
            return this.surfaces;
        }

        public DimensionsAnswerData build() {
            return this;
        }

        /**
         * Fills the fields through copyFrom; param must be non-null.
         */
        public DimensionsAnswerData(MeasurementQuestionData param)
        {
            this();
            copyFrom(param);
        }

        /**
         * Returns a new list of the same length and order. Each non-null element is wrapped in a
         * new DimensionItemValue and each null element stays null. A null list stays null, and an
         * empty list gives a new empty list.
         */
        private List<DimensionItem> copyList(List<DimensionItem> list) {
            if (list == null) {
                return null;
            }
            List<DimensionItem> newList = new ArrayList<>();

            for (DimensionItem dimensionsChoiceItem : list) {
                newList.add(dimensionsChoiceItem == null ? null : new DimensionItemValue(dimensionsChoiceItem));
            }

            return newList;
        }

        /**
         * Follows the same rules as the outer equals: same runtime class first, then system and
         * measurements, with two nulls matching. The measurement lists are compared with
         * List.equals, so both order and element equality count.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                MeasurementQuestionData producableQuestionData = (MeasurementQuestionData)o;
                if (this.getSystem() != null) {
                    if (!this.getSystem().equals(producableQuestionData.getSystem())) {
                        return false;
                    }
                } else if (producableQuestionData.getSystem() != null) {
                    return false;
                }

                if (this.getMeasurements() != null) {
                    if (!this.getMeasurements().equals(producableQuestionData.getMeasurements())) {
                        return false;
                    }
                } else if (producableQuestionData.getMeasurements() != null) {
                    return false;
                }
                return true;
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Uses the same 31-based scheme as the outer hashCode, over system and then
            // measurements, so equal data objects hash alike.
            int result = this.getSystem() != null ? this.getSystem().hashCode() : 0;
            result = 31 * result + (this.getMeasurements() != null ? this.getMeasurements().hashCode() : 0);
            return result;
        }

        public void copyFrom(MeasurementQuestionData param)
        {
            // A null system stays null; otherwise it is wrapped in a new
            // DimensionMeasurementSystemValue. The surfaces go through copyList.
            this.measurementSystem = param.getSystem() != null ? new DimensionMeasurementSystemValue(param.getSystem()) : null;
            this.surfaces = copyList(param.getMeasurements());
        }

        /**
         * Like the other setters, stores the given reference without copying or checking it;
         * validate is the place where nulls are rejected.
         */
        public void setMeasurementSystem(DimensionMeasurementSystem param) {
            this.measurementSystem = param;
        }

        public void setSurfaces(List<DimensionItem> param) {
            this.surfaces = param;
        }

        /**
         * Collects the name of each null field and throws SCRATCHModelNullFieldException naming
         * all of them at once. When both are null, the message is "Null nonnull fields: " followed
         * by measurementSystem and surfaces, joined with ", ". Otherwise it returns this. An empty
         * surfaces list passes.
         */
        public MeasurementQuestionData validate() {
            List<String> list = new ArrayList();
            if (this.getSystem() == null) {
                list.add("measurementSystem");
            }

            if (this.getMeasurements() == null) {
                list.add("surfaces");
            }

            if (!list.isEmpty()) {
                throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(list, ", "));
            } else {
                return this;
            }
        }

        @Override
        public String toString() {
            return "DimensionsAnswerData{measurementSystem=" + this.measurementSystem + ", surfaces=" + this.surfaces + "}";
        }

        /**
         * Package-private; DimensionsAnswerJson.fromJson uses it to start an empty object before
         * setting and validating the fields.
         */
        DimensionsAnswerData() {
        }

        public static DimensionsAnswer.DimensionsAnswerData.DimensionsAnswerDataBuilder builder() {
            return new DimensionsAnswer.DimensionsAnswerData.DimensionsAnswerDataBuilder();
        }

        /**
         * Holds one data object created up front and returns that same instance from build, so
         * setters called after build still change it. build does not validate; call validate to
         * require both fields.
         */
        public static class DimensionsAnswerDataBuilder {
            private final DimensionsAnswer.DimensionsAnswerData dataImpl;

            public DimensionsAnswerDataBuilder() {
                this.dataImpl = new DimensionsAnswer.DimensionsAnswerData();
            }

            public DimensionsAnswerDataBuilder(MeasurementQuestionData param) {
                this.dataImpl = new DimensionsAnswer.DimensionsAnswerData(param);
            }

            public DimensionsAnswer.DimensionsAnswerData build() {
                return this.dataImpl.build();
            }

            public DimensionsAnswer.DimensionsAnswerData.DimensionsAnswerDataBuilder measurementSystem(DimensionMeasurementSystem measurementSystem) {
                this.dataImpl.setMeasurementSystem(measurementSystem);
                return this;
            }

            public DimensionsAnswer.DimensionsAnswerData.DimensionsAnswerDataBuilder surfaces(List<DimensionItem> surfaces) {
                this.dataImpl.setSurfaces(surfaces);
                return this;
            }
        }
    }
}
