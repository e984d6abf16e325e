/*
 * Holds an ordered list of PreviousAnswer values as the concrete AnswerList that the question flow
 * reads, stores and changes. Instances come from the nested builder, the copy constructor or the
 * adapter's fromJson. Copying wraps each answer in a new PreviousAnswerValue, so a copy shares no
 * answer objects with its source.
 */
package app.welnetor;

import app.survey2.PreviousAnswer;
import app.survey2.PreviousAnswerValue;

import app.attribute.ListAttributeReader;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import java.util.ArrayList;
import java.util.List;

import util.MapBuilder;
import util.UrlUtils;

public class PreviousAnswerList extends QuestionFlowPresenter.AnswerList {
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// An exact class match is required, so another AnswerList subclass holding the same
		// answers is never equal. After that only the answer lists are compared, and two null
		// lists count as equal.
		if (obj == null || getClass() != obj.getClass()) return false;

		QuestionFlowPresenter.AnswerList other = (QuestionFlowPresenter.AnswerList) obj;
		if (getAnswers() != null ? !getAnswers().equals(other.getAnswers()) : other.getAnswers() != null) return false;

		return true;
	}

	@Override
	public List<PreviousAnswer> getAnswers() {
		return this.answers;
	}

	@Override
	public int hashCode() {
		return getAnswers() != null ? getAnswers().hashCode() : 0;
	}

	/**
	 * Only a null list is replaced, with whatever ListAttributeReader reads from a new map. A list
	 * already set, even an empty one, is kept, and the same instance is returned for chaining.
	 */
	public PreviousAnswerList ensureList() {
		if (getAnswers() == null)
			setAnswers(new ListAttributeReader().readValue(java.util.List.class, MapBuilder.instance().newMap()));
		return this;
	}

	List<PreviousAnswer> answers;

	PreviousAnswerList() {}

	public void copyFrom(QuestionFlowPresenter.AnswerList other) {
		// Takes a copy rather than the other list itself, so later changes to either list do not
		// reach the other.
		this.answers = copyAnswers(other.getAnswers());
	}

	public void setAnswers(List<PreviousAnswer> value) {
		this.answers = value;
	}

	/**
	 * Throws with the message "Null nonnull fields: list" when the list is null; otherwise returns
	 * this unchanged.
	 */
	public QuestionFlowPresenter.AnswerList validate() {
		List<String> missingFields = new ArrayList<>();

		if (getAnswers() == null) {
			missingFields.add("list");
		}

		if (!missingFields.isEmpty()) {
			throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(missingFields, ", "));
		}

		return this;
	}

	@Override
	public String toString() {
		return "PreviousAnswerList{" +
				"list=" + answers +
				'}';
	}

	public static class PreviousAnswerListBuilder {
		private final PreviousAnswerList target;

		public PreviousAnswerListBuilder() {
			this.target = new PreviousAnswerList();
		}

		public PreviousAnswerListBuilder(QuestionFlowPresenter.AnswerList other) {
			this.target = new PreviousAnswerList(other);
		}

		public PreviousAnswerListBuilder addAnswer(PreviousAnswer previousAnswer) {
			// Builds a new list on each call, copying the current entries and appending the
			// answer, so a list passed in earlier through withAnswers is not modified. No entry
			// with the same question code is replaced.
			List<PreviousAnswer> results = new ArrayList<>();
			if (this.target.getAnswers() != null)
				results.addAll(this.target.getAnswers());
			results.add(previousAnswer);
			this.target.setAnswers(results);
			return this;
		}

		/**
		 * Returns the builder's single target, so repeated build calls yield the same object.
		 */
		public PreviousAnswerList build() {
			return this.target.ensureList();
		}

		public PreviousAnswerListBuilder withAnswers(List<PreviousAnswer> answers) {
			this.target.setAnswers(answers);
			return this;
		}
	}

	/**
	 * A null list gives null, and null entries stay null; for [a, null] the result is a new list
	 * [copy of a, null].
	 */
	private List<PreviousAnswer> copyAnswers(List<PreviousAnswer> otherList) {
		if (otherList == null) {
			return null;
		}
		List<PreviousAnswer> results = new ArrayList<>();
		for (PreviousAnswer answer : otherList) {
			results.add(answer == null ? null : new PreviousAnswerValue(answer));
		}
		return results;
	}

	public PreviousAnswerList(QuestionFlowPresenter.AnswerList other) {
		this();
		this.copyFrom(other);
	}

	public static PreviousAnswerListBuilder newBuilder() {
		return new PreviousAnswerListBuilder();
	}

	public static PreviousAnswerListBuilder builderFrom(QuestionFlowPresenter.AnswerList answerList) {
		return new PreviousAnswerListBuilder(answerList);
	}
}
