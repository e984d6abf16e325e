/*
 * Mutable Navigation holding next and previous values plus the current and total step numbers. It
 * is filled through setters or by copying another Navigation, and applyDefaults fills in missing
 * step numbers. Equality and hashing cover all four fields.
 */
package app.survey2;

import app.attribute.IntegerAttributeReader;
import util.MapBuilder;

public class MutableNavigation extends Navigation {
    String next;
    String previous;
    Integer currentStepNum;
    Integer totalStepsNum;

    @Override public Integer getCurrentStepNum() {
        return currentStepNum;
    }

    @Override public String getNext() {
        return next;
    }

    @Override public String getPrevious() {
        return previous;
    }

    @Override public Integer getTotalStepsNum() {
        return totalStepsNum;
    }

    /**
     * Each missing step number is set from IntegerAttributeReader reading a one-entry map whose
     * "value" is 1; numbers already set are left alone. Returning this allows chaining, and
     * QuestionBase.isMandatory and getRatio need both numbers present.
     */
    public MutableNavigation applyDefaults() {
        if (getCurrentStepNum() == null) {
            setCurrentStepNum(new IntegerAttributeReader().readValue(Integer.class,
                    MapBuilder.builder().put("value", 1).build()));
        }
        if (getTotalStepsNum() == null) {
            setTotalStepsNum(new IntegerAttributeReader().readValue(Integer.class,
                    MapBuilder.builder().put("value", 1).build()));
        }
        return this;
    }

    /**
     * Only another MutableNavigation can match; the four fields are compared null-safely in the
     * order next, previous, current step, total steps.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Navigation that = (Navigation) o;
        if (getNext() != null ? !getNext().equals(that.getNext()) : that.getNext() != null)
            return false;
        if (getPrevious() != null ? !getPrevious().equals(that.getPrevious()) : that.getPrevious() != null)
            return false;
        if (getCurrentStepNum() != null ? !getCurrentStepNum().equals(that.getCurrentStepNum()) : that.getCurrentStepNum() != null)
            return false;
        if (getTotalStepsNum() != null ? !getTotalStepsNum().equals(that.getTotalStepsNum()) : that.getTotalStepsNum() != null)
            return false;

        return true;
    }

    /**
     * Takes over all four values as they are; the source must not be null.
     */
    public void copyFrom(final Navigation source) {
        next = source.getNext();
        previous = source.getPrevious();
        currentStepNum = source.getCurrentStepNum();
        totalStepsNum = source.getTotalStepsNum();
    }

    public void setCurrentStepNum(final Integer currentStepNum) {
        this.currentStepNum = currentStepNum;
    }

    public void setNext(final String next) {
        this.next = next;
    }

    public void setPrevious(final String previous) {
        this.previous = previous;
    }

    /**
     * E.g. with only next set the result is its hash times 31 cubed, in int arithmetic, since each
     * of the three null fields adds 0.
     */
    @Override public int hashCode() {
        int result = getNext() != null ? getNext().hashCode() : 0;
        result = 31 * result + (getPrevious() != null ? getPrevious().hashCode() : 0);
        result = 31 * result + (getCurrentStepNum() != null ? getCurrentStepNum().hashCode() : 0);
        result = 31 * result + (getTotalStepsNum() != null ? getTotalStepsNum().hashCode() : 0);
        return result;
    }

    public void setTotalStepsNum(final Integer totalStepsNum) {
        this.totalStepsNum = totalStepsNum;
    }

    /**
     * Labels itself Navigation in the output, not MutableNavigation.
     */
    @Override public String toString() {
        return "Navigation{" +
                "next=" + next +
                ", previous=" + previous +
                ", currentStepNum=" + currentStepNum +
                ", totalStepsNum=" + totalStepsNum +
                '}';
    }

    public MutableNavigation() { }
    public MutableNavigation(Navigation source) {
        copyFrom(source);
    }
}
