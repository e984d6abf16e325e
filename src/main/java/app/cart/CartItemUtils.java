/*
 * Helpers that read and rewrite the answer list of a DitraHeatEstimator, and that navigate a
 * questionnaire made of steps and choices. Edits never touch the estimator's own list. replaceItem
 * and removeItemsNamed copy the list, change the copy through removeByName, and return a new
 * estimator built with MutableDitraHeatEstimator.builderFrom. Lookups match answers by question
 * code, steps by code and choices by code, and each returns the first match or null.
 * collectItemNames uses the QuestionRank depths, as built by CartResolver, to pick the answers
 * that lie deeper than a given question.
 */
package app.cart;

import brinorex.AbstractStep;
import brinorex.Choice;
import brinorex.QuestionUserAnswer;
import brinorex.QuestionWithAnswerBase;
import brinorex.UserAnswer;

import app.estimate.DitraHeatEstimator;
import app.estimate.MutableDitraHeatEstimator;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import java.util.ArrayList;
import java.util.List;

import util.Lists;
import util.UrlUtils;

public class CartItemUtils {
    /**
     * Supprime une valeur
     */
    static void removeNamed(List<UserAnswer> items, String name) {
        // Removes only the first answer whose question code equals name. A name with no answer
        // leaves the list unchanged.
        removeByName(items, name);
    }

    /**
     * Remplace une valeur
     */
    public static DitraHeatEstimator replaceItem(DitraHeatEstimator estimator, String name, String value) {
        // Ajoute ou remplace une valeur
        List<UserAnswer> oldAnswers = estimator.getQuestionUserAnswers();
        // Works on a copy, so the estimator passed in keeps its answers; the copy becomes the new
        // estimator's list.
        List<UserAnswer> children = new ArrayList<>(oldAnswers);
        removeByName(children, name);

        // N'ajoute pas une réponse nulle, c'est donc une suppression
        if (value != null) {
            UserAnswer item = createItem(name, value);

            // Appending after the removal moves a replaced answer to the end. For example, answers
            // for [a, b, c] with a replaced give [b, c, a].
            children.add(item);
        }

        // Returns a new estimator; callers must use the returned value to see the change.
        return MutableDitraHeatEstimator.builderFrom(estimator)
                .questionUserAnswers(children)
                .build();
    }

    /**
     * Builds an answer that records value as the chosen answer code for question name.
     */
    private static UserAnswer createItem(String name, String value) {
        return QuestionUserAnswer.builder()
                .setAnswerCode(value)
                .setQuestionCode(name)
                .build();
    }

    /**
     * Retourne la question ainsi que les questions plus profondes ayant une réponse
     */
    public static List<String> collectItemNames(String initialStep, DitraHeatEstimator estimator, List<QuestionRank> ranks) {
        List<String> result = new ArrayList<>();

        // Ajoute la question elle-même
        result.add(initialStep);

        // Ajoute les descendants
        int depth = depthOf(initialStep, ranks);

        List<UserAnswer> itemsList = estimator.getQuestionUserAnswers();

        // Keeps each answer whose question ranks deeper than initialStep. A question missing from
        // ranks counts as Integer.MAX_VALUE deep, so its answers are kept, unless initialStep is
        // also unranked, in which case none are. For example, ranks A=0, B=1, C=2 and answers for
        // A, C and X give [B, C, X] for initialStep B; the answer for B is not deeper than itself,
        // so B is not listed twice.
        List<String> children = Stream.of(Lists.nullToEmpty(itemsList))
                .filter(item -> isDeeperThan(ranks, depth, item))
                .map(UserAnswer::getQuestionCode)
                .toList();

        result.addAll(children);

        return result;
    }

    /**
     * Cherche un attribut
     */
    static Choice findAttribute(AbstractStep step, final String attrName) {
        // Same first-match lookup by choice code as findAttributeByKey; returns null when no
        // choice has that code.
        Optional<Choice> result = Stream.of(Lists.nullToEmpty(step.getChoices()))
                .filter(new com.annimon.stream.function.Predicate<Choice>() {
                    @Override
                    public boolean test(Choice value) {
                        return attrName.equals(value.getCode());
                    }
                })
                .findFirst();

        return result.isPresent() ? result.get() : null;
    }

    /**
     * Returns the rank of the first entry for name, or Integer.MAX_VALUE when name has no rank, so
     * unknown questions count as deepest.
     */
    static int depthOf(String name, List<QuestionRank> ranks) {
        Optional<QuestionRank> res = Stream.of(ranks)
                .filter(rank -> matchesNode(name, rank))
                .findFirst();

        if (res.isPresent()) {
            return res.get().getRank();
        }

        return Integer.MAX_VALUE;
    }

    /**
     * Trouve un élément à partir de son nom
     */
    static UserAnswer findByName(List<UserAnswer> items, final String name) {
        // Scans from the front, so with duplicate question codes the earliest answer wins; returns
        // null when nothing matches.
        Optional<UserAnswer> res = Stream.of(Lists.nullToEmpty(items))
                .filter(new com.annimon.stream.function.Predicate<UserAnswer>() {
                    @Override
                    public boolean test(UserAnswer result) {
                        return result.getQuestionCode().equals(name);
                    }
                })
                .findFirst();

        return res.isPresent() ? res.get() : null;
    }

    /**
     * Trouve la valeur d'un élément pour un nom donné
     */
    public static String findValue(DitraHeatEstimator estimator, String name) {
        // Trouve un élément possédant le nom indiqué pour retourner sa valeur
        Optional<UserAnswer> item = Stream.of(Lists.nullToEmpty(estimator.getQuestionUserAnswers()))
                .filter(resolution -> matchesItem(name, resolution))
                .findFirst();

        // Returns the answer code of the first matching answer, or null when no answer has that
        // question code.
        return item.isPresent() ? item.get().getAnswerCode() : null;
    }

    /**
     * Cherche le noeud enfant
     */
    static AbstractStep findChild(List<AbstractStep> allSteps, final AbstractStep step, String choiceCode) {
        // Follows one choice of step to the step it leads to. The choice is found by code, its
        // next-step code is read, and that code is looked up in allSteps; each missing link
        // returns null.
        if (allSteps == null || choiceCode == null) {
            return null;
        }

        Choice attr = findAttributeByKey(step, choiceCode);
        if (attr == null) {
            return null;
        }

        final String nextStepCode = attr.getNextStep();
        // A next-step code that UrlUtils.isBlank reports as blank means the choice leads nowhere
        // further.
        if (UrlUtils.isBlank(nextStepCode)) {
            return null;
        }

        Optional<AbstractStep> child = Stream.of(allSteps)
                .filter(new com.annimon.stream.function.Predicate<AbstractStep>() {
                    @Override
                    public boolean test(AbstractStep value) {
                        return nextStepCode.equals(value.getCode());
                    }
                })
                .findFirst();

        return child.isPresent() ? child.get() : null;
    }

    /**
     * Cherche un noeud à partir de sa clé
     */
    public static AbstractStep findNode(List<AbstractStep> allSteps, final String key) {
        if (key == null) {
            return null;
        }

        Optional<AbstractStep> result = Stream.of(allSteps)
                .filter(node -> matchesKey(key, node))
                .findFirst();

        return result.isPresent() ? result.get() : null;
    }

    /**
     * Trouve un attribut à partir de sa clé
     */
    private static Choice findAttributeByKey(AbstractStep step, final String key) {
        Optional<Choice> result = Stream.of(Lists.nullToEmpty(step.getChoices()))
                .filter(new com.annimon.stream.function.Predicate<Choice>() {
                    @Override
                    public boolean test(Choice value) {
                        return key.equals(value.getCode());
                    }
                })
                .findFirst();

        return result.isPresent() ? result.get() : null;
    }

    /**
     * True when at least one choice of the answered question has a next-step code that
     * UrlUtils.isNotEmpty accepts, that is, when the question branches further.
     */
    static boolean hasAnyKey(QuestionWithAnswerBase result) {
        return Stream.of(Lists.nullToEmpty(result.getQuestion().getChoices())).anyMatch(new com.annimon.stream.function.Predicate<Choice>() {
            @Override
            public boolean test(Choice value) {
                return UrlUtils.isNotEmpty(value.getNextStep());
            }
        });
    }

    private static boolean isDeeperThan(List<QuestionRank> ranks, int depth, UserAnswer item) {
        return depthOf(item.getQuestionCode(), ranks) > depth;
    }

    private static boolean matchesNode(String name, QuestionRank rank) {
        return rank.getQuestionCode().equals(name);
    }

    private static boolean matchesItem(String name, UserAnswer resolution) {
        return resolution.getQuestionCode().equals(name);
    }

    private static boolean matchesKey(String key, AbstractStep node) {
        return key.equals(node.getCode());
    }

    /**
     * The break stops the loop after the first match, so no later entry is removed and the loop
     * never runs over shifted indexes.
     */
    private static void removeByName(List<UserAnswer> items, String name) {
        // Supprime l'élément ayant un code déterminé
        for (int j = 0; j < items.size(); j++) {
            UserAnswer answer = items.get(j);
            if (answer.getQuestionCode().equals(name)) {
                items.remove(j);

                break;
            }
        }
    }

    /**
     * Supprime une liste d'éléments à partir de ses codes
     */
    public static DitraHeatEstimator removeItemsNamed(DitraHeatEstimator estimator, List<String> names) {
        List<UserAnswer> oldAnswers = estimator.getQuestionUserAnswers();
        final List<UserAnswer> newAnswers = new ArrayList<>(oldAnswers);

        // Each name removes at most one answer, so a name listed twice removes two answers with
        // that code if both exist.
        Stream.of(names).forEach(new com.annimon.stream.function.Consumer<String>() {
            @Override
            public void accept(String name) {
                removeNamed(newAnswers, name);
            }
        });

        return MutableDitraHeatEstimator.builderFrom(estimator)
                .questionUserAnswers(newAnswers)
                .build();
    }
}
