/*
 * Holds a question code and its integer rank as a plain mutable value implementing QuestionRank.
 * Entries come from the Builder, which collects settings on a private instance and hands out a
 * copy on each build, or from the copy constructor. Equality and hashing use both fields.
 */
package app.cart;

/**
 * Mutable rank entry, built through Builder or copied from any QuestionRank.
 */
public class RoomConfiguratorQuestionRank implements QuestionRank {
    String questionCode;
    int rank;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Copies both the code and the rank from the given entry.
     */
    public RoomConfiguratorQuestionRank(QuestionRank eto) {
        this();
        copyFrom(eto);
    }

    @Override
    public int getRank() {
        return rank;
    }

    public RoomConfiguratorQuestionRank copy() {
        return new RoomConfiguratorQuestionRank(this);
    }

    public void copyFrom(QuestionRank eto) {
        questionCode = eto.getQuestionCode();
        rank = eto.getRank();
    }

    public void setQuestionCode(String questionCode) {
        this.questionCode = questionCode;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class check means an entry from another QuestionRank implementation is never equal,
        // even with the same code and rank.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        QuestionRank that = (QuestionRank) o;
        if (getQuestionCode() != null ? !getQuestionCode().equals(that.getQuestionCode()) : that.getQuestionCode() != null) {
            return false;
        }
        if (getRank() != that.getRank()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields equals compares, with a null code counting as 0, so equal
        // entries share a hash.
        int result = getQuestionCode() != null ? getQuestionCode().hashCode() : 0;
        result = 31 * result + getRank();
        return result;

    }

    @Override
    public String toString() {
        return "BrinoRexQuestionRank{" +
                "questionCode=" + questionCode +
                ", rank=" + rank +
                '}';
    }

    @Override
    public String getQuestionCode() {
        return questionCode;
    }

    RoomConfiguratorQuestionRank() {
    }

    public static class Builder {
            private final RoomConfiguratorQuestionRank result;

        public Builder() {
            result = new RoomConfiguratorQuestionRank();
        }

        public RoomConfiguratorQuestionRank build() {
            // Returns a copy of the accumulated instance, so later setter calls on this Builder do
            // not alter entries already built.
            return result.copy();
        }

        public Builder questionCode(String questionCode) {
            result.setQuestionCode(questionCode);
            return this;
        }

        public Builder rank(int rank) {
            result.setRank(rank);
            return this;
        }

        /**
         * Starts from a copy of the given entry, so building and setting here never change that
         * entry.
         */
        public Builder(QuestionRank eto) {
            result = new RoomConfiguratorQuestionRank(eto);
        }
    }
}
