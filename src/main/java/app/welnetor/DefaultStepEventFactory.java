/*
 * Turns a survey question into a step object wrapped in a Promise, picking the step class from the
 * question's progress value. Most kinds resolve at once. Dimension steps first have their progress
 * replaced by a type derived from the estimator type. The two SKU kinds fetch product variants for
 * every choice from the repository, one choice at a time, and build the step only once all are
 * collected. Progress values without a case give a rejected promise.
 */
package app.welnetor;

import app.product.configurator.ProductVariants;
import app.product.configurator.ProductVariantsWithType;
import app.survey2.Choice;
import app.survey2.ChoiceSku;
import app.survey2.ChoiceSkuBase;
import app.survey2.DimensionsQuestion;
import app.survey2.EstimatorType;
import app.survey2.MultiChoiceQuantityQuestion;
import app.survey2.MultipleChoiceQuestion;
import app.survey2.MultiSkuQuantityQuestion;
import app.survey2.Question;
import app.survey2.QuestionBase;
import app.survey2.SingleChoiceAndSkuQuestion;
import app.survey2.SingleChoiceQuestion2;
import app.survey2.SingleProductQuestion;
import app.survey2.StepType2;

import app.faq.FaqRepository;
import app.events3.StateData;
import app.operation.ScratchError;
import filter.ActivePredicate;
import util.UrlUtils;

import com.dralanor.scratch.core.event.Promise;

import java.util.ArrayList;
import java.util.List;

public class DefaultStepEventFactory implements StepEventFactory {
  /**
   * Source of the product variants fetched for each choice in loadDependencyStep.
   */
  private final FaqRepository repository;

  public DefaultStepEventFactory(final FaqRepository repository) {
    this.repository = repository;
  }

  @Override
  public Promise<QuestionBase> buildStepEvent(final Question question,
      final EstimatorType estimatorType) {
    // PROFILE_LOOP shares the single-choice builder. Any value not listed falls to default, which
    // rejects the promise with ScratchError code 0 instead of throwing.
    switch (question.getProgress()) {
      case SINGLE_CHOICE:
      case PROFILE_LOOP:
        return Promise.resolved(SingleChoiceQuestion2.builder()
            .question(question)
            .build());
      case SINGLE_PRODUCT:
        return Promise.resolved(SingleProductQuestion.builder()
            .question(question)
            .build());
      case MULTI_CHOICE:
        return Promise.resolved(MultipleChoiceQuestion.builder()
            .withQuestion(question)
            .build());
      // The progress is swapped for the estimator's dimension type, so MEMBRANE gives
      // DIMENSIONS_MEMBRANE. An estimator without a mapping throws IllegalStateException from
      // toDimensionType instead of rejecting the promise.
      case DIMENSIONS:
        return Promise.resolved(DimensionsQuestion.builder()
            .question(question.withProgress(toDimensionType(estimatorType)))
            .build());
      case SINGLE_CHOICE_AND_SKU:
        return loadSingleChoiceSkuStep(question);
      case MULTI_SKU_QUANTITY:
        return loadMultiSkuQuantityStep(question);
      case MULTI_CHOICE_QUANTITY:
        return Promise.resolved(MultiChoiceQuantityQuestion.builder()
            .question(question)
            .build());
      default:
        return Promise.rejected(
            new ScratchError(0, "Unsupported step type: " + question.getProgress()));
    }
  }

  private Promise<QuestionBase> loadMultiSkuQuantityStep(final Question question) {
    // collectSteps removes choices from the front of its list, so it gets a fresh copy and the
    // step's own choice list is left untouched.
    return collectSteps(new ArrayList<>(question.getStep().getChoices()), new ArrayList<>())
        .onSuccessReturn(choiceSkis -> buildMultiSkuQuantityResult(question, choiceSkis));
  }

  private Promise<QuestionBase> loadSingleChoiceSkuStep(final Question question) {
    return collectSteps(new ArrayList<>(question.getStep().getChoices()), new ArrayList<>())
        .onSuccessReturn(choiceSkis -> buildSkuQuantityResult(question, choiceSkis));
  }

  // Loads the choices one after another and collects their results in order
  private Promise<List<ChoiceSkuBase>> collectSteps(final List<Choice> remainingChoices,
      final List<ChoiceSkuBase> accumulator) {
    // Base case of the recursion. A step with no choices resolves to an empty list.
    if (remainingChoices.isEmpty()) {
      return Promise.resolved(accumulator);
    }

    // The next load starts only after this one succeeds, which keeps results in choice order. For
    // choices [A, B, C], A loads first and the recursion continues on [B, C], ending with [skuA,
    // skuB, skuC].
    return loadDependencyStep(remainingChoices.remove(0)).onSuccessReturn(
        step -> appendAndContinue(accumulator, remainingChoices, step));
  }

  /**
   * The same accumulator is shared by every level of the recursion, and each level hands it the
   * list shortened by one.
   */
  private Promise appendAndContinue(final List<ChoiceSkuBase> accumulator,
      final List<Choice> remainingChoices, final ChoiceSkuBase choiceSku) {
    accumulator.add(choiceSku);
    return collectSteps(remainingChoices, accumulator);
  }

  private static Promise buildSkuQuantityResult(final Question question,
      final List<ChoiceSkuBase> choiceSkuResult) {
    return Promise.resolved(SingleChoiceAndSkuQuestion.builder()
        .question(question)
        .choiceSkuList(choiceSkuResult)
        .build());
  }

  private static Promise buildMultiSkuQuantityResult(final Question question,
      final List<ChoiceSkuBase> choiceSkuResult) {
    return Promise.resolved(MultiSkuQuantityQuestion.builder()
        .question(question)
        .choiceSkuList(choiceSkuResult)
        .build());
  }

  private Promise<ChoiceSkuBase> loadDependencyStep(final Choice choice) {
    final String productChoice = choice.getCode();
    final String stepCode = choice.getProductTypeCode();
    // If either code is reported empty, no lookup happens and the choice is kept with no variants.
    if (UrlUtils.isEmpty(productChoice) || UrlUtils.isEmpty(stepCode)) {
      return Promise.resolved(ChoiceSku.builder()
          .choice(choice)
          .build());
    } else {
      // Only the first repository state that passes ActivePredicate is used, and its variants are
      // paired with this choice.
      return Promise.fromObservable(repository.getVariants(stepCode, productChoice)
          .observe()
          .filter(new ActivePredicate())
          .map(stateData -> extractProduct(stateData))
          .map(faq -> toStepProduct(choice, faq))
          .first());
    }
  }

  /**
   * Returns null when the state carries no data, so the resulting ChoiceSku gets null variants.
   */
  private static ProductVariants extractProduct(final StateData<ProductVariantsWithType> stateData) {
    final ProductVariantsWithType productVariantsWithType = stateData.getData();
    if (productVariantsWithType == null) {
      return null;
    }
    return productVariantsWithType.getProductVariants();
  }

  private static ChoiceSkuBase toStepProduct(final Choice choice,
      final ProductVariants productVariants) {
    return ChoiceSku.builder()
        .choice(choice)
        .productVariants(productVariants)
        .build();
  }

  /**
   * Only these four estimator types have a dimension step type.
   */
  private StepType2 toDimensionType(final EstimatorType estimatorType) {
    switch (estimatorType) {
      case MEMBRANE:
        return StepType2.DIMENSIONS_MEMBRANE;
      case THIN_SET:
        return StepType2.DIMENSIONS_THINSET;
      case PROFILE:
        return StepType2.DIMENSIONS_PROFILE;
      case KERDI_BOARD:
        return StepType2.DIMENSIONS_KERDI_BOARD;
      default:
        throw new IllegalStateException("Unsupported dimension step type for " + estimatorType);
    }
  }
}
