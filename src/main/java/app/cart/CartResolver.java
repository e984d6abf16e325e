/*
 * Computes, for a questionnaire response, which steps can be reached from its initial step and how
 * deep each one lies, and caches the result per response. computeRanks checks the cache, then
 * computeResolution finds the root step and calls findPaths, which walks the step graph through
 * walkGraph and visitChild. The walk grows a set of paths, each a set of step codes, and records
 * every visited code with its depth in one shared ranks list through addNode. The resulting
 * CartResolution lists the codes of steps found on any path, in the response's step order,
 * together with those ranks.
 */
package app.cart;

import brinorex.AbstractResponse;
import brinorex.AbstractStep;
import brinorex.Choice;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.Lists;

public class CartResolver implements QuestionRankSource {
    /**
     * Cache des résolutions par réponse
     */
    private final Map<AbstractResponse, CartResolution> resolutions = new HashMap<>();

    /**
     * Keeps one rank per code, holding the largest depth seen. For example, a step reached at
     * depth 1 on one branch and at depth 3 on another ends with rank 3; an equal or smaller depth
     * returns without any change.
     */
    private void addNode(String name, int depth, List<QuestionRank> ranks) {
        if (name == null) {
            return;
        }

        // Trouve un noeud avec le même nom
        Optional<QuestionRank> existing = Stream.of(ranks)
                .filter(node -> nodeNamed(name, node))
                .findFirst();

        if (existing.isPresent()) {
            // Supprime un noeud existant ayant une profondeur moins grande
            if (depth > existing.get().getRank()) {
                ranks.remove(existing.get());
            } else {
                return;
            }
        }

        // Ajoute un pas à sa position
        QuestionRank rank = RoomConfiguratorQuestionRank.builder()
                .questionCode(name)
                .rank(depth)
                .build();

        ranks.add(rank);
    }

    /**
     * Calcule les chemins pour une question
     */
    private Set<Set<String>> findPaths(String initialStep, AbstractStep root,
                                               List<AbstractStep> allSteps, List<QuestionRank> ranks) {

        // La liste des chemins (fourche)
        Set<Set<String>> result = new HashSet<>();

        // Ajoute le premier chemin
        Set<String> rootPath = new HashSet<>();
        rootPath.add(initialStep);

        result.add(rootPath);

        // Lance la récursion
        walkGraph(result, rootPath, root, allSteps, 0, ranks);

        return result;
    }

    private static boolean nodeNamed(String initialStep, QuestionRank node) {
        return node.getQuestionCode().equals(initialStep);
    }

    private static boolean keyInSet(AbstractStep step, Set<String> set) {
        return set.contains(step.getCode());
    }

    private static boolean anyKeyInSet(Set<Set<String>> set, AbstractStep step) {
        return Stream.of(set).anyMatch(set1 -> keyInSet(step, set1));
    }

    /**
     * The first choice (index 0) keeps growing the path being walked, and later choices fork.
     * rootPathCopy is the path as it stood before any choice of this node was followed, so a fork
     * does not inherit steps the first branch added. For example, root A with choices to B and C
     * yields paths {A, B, ...} and {A, C, ...}.
     */
    private void visitChild(List<AbstractStep> allSteps, Set<String> rootPath,
                            Set<Set<String>> result, final int depth,
                            List<QuestionRank> ranks, Set<String> rootPathCopy, int index, Choice choice) {
        // Le premier choix étend le chemin existant
        if (index == 0) {
            // Ajoute le code au chemin
            String choiceNextStep = choice.getNextStep();
            AbstractStep choiceStep = CartItemUtils.findNode(allSteps, choiceNextStep);
            // A choice with no next step, or with one that names an unknown step, is skipped and
            // adds no path and no rank.
            if (choiceNextStep != null && choiceStep != null) {
                String nextStep = choice.getNextStep();
                rootPath.add(nextStep);

                walkGraph(result, rootPath, choiceStep, allSteps, depth + 1, ranks);
            }
        }
        // Les choix suivants créent de nouveaux chemins
        else {
            // Ajoute le code au chemin
            String choiceNextStep = choice.getNextStep();
            AbstractStep choiceStep = CartItemUtils.findNode(allSteps, choiceNextStep);
            if (choiceNextStep != null && choiceStep != null) {
                String nextStep = choice.getNextStep();
                Set<String> currentPath = new HashSet<>(rootPathCopy);
                currentPath.add(nextStep);

                result.add(currentPath);

                walkGraph(result, currentPath, choiceStep, allSteps, depth + 1, ranks);
            }
        }
    }

    /**
     * Effectue le calcul principal
     */
    private CartResolution computeResolution(AbstractResponse response) {
        List<AbstractStep> allSteps = response.getSteps();
        String initialStep = response.getInitialStep();

        if (Lists.isEmpty(allSteps) || initialStep == null) {
            return null;
        }

        // Trouve le noeud initial
        AbstractStep root = CartItemUtils.findNode(allSteps, initialStep);

        if (root == null) {
            return null;
        }

        List<QuestionRank> ranks = new ArrayList<>();
        Set<Set<String>> paths = findPaths(initialStep, root, allSteps, ranks);

        // Filters allSteps rather than the paths, so each code comes out once and in the
        // response's step order.
        List<String> longest = Stream.of(allSteps)
                .filter(step -> anyKeyInSet(paths, step))
                .map(AbstractStep::getCode)
                .toList();

        return new CartResolution(longest, ranks);
    }

    /**
     * Explore récursivement les noeuds
     */
    private void walkGraph(Set<Set<String>> result, Set<String> rootPath, AbstractStep root, List<AbstractStep> allSteps,
                           int depth, List<QuestionRank> ranks) {

        addNode(root.getCode(), depth, ranks);

        // The snapshot is taken before the choices run, because the first choice's recursion adds
        // codes to rootPath itself.
        Set<String> rootPathCopy = new HashSet<>(rootPath);

        Stream.of(Lists.nullToEmpty(root.getChoices()))
                .forEachIndexed((index, choice) -> visitChild(allSteps, rootPath, result, depth, ranks, rootPathCopy, index, choice));
    }

    @Override
    public synchronized CartResolution computeRanks(AbstractResponse response) {
        // Synchronized, so one thread at a time reads and fills the cache map.
        if (resolutions.containsKey(response)) {
            return resolutions.get(response);
        }

        CartResolution resolution = computeResolution(response);

        if (resolution != null) {
            resolutions.put(response, resolution);
            return resolution;
        }

        // A response without steps, without an initial step or without a matching root gets an
        // uncached empty resolution, so it is recomputed on every call.
        return new CartResolution(Collections.emptyList(), Collections.emptyList());
    }
}
