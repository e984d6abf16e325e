/*
 * Derives display and serialized forms of a multi-SKU quantity answer from its
 * ChoiceQuantitySkuValue selections. getText serializes the flattened items through
 * ChoiceAnswerMapper. getLabels gives one readable line per selection. getProductCode joins the
 * SKU labels with their quantities.
 */
package app.survey2;

import com.annimon.stream.Stream;

import app.localization2.Localizer;

import util.UrlUtils;

import java.util.List;

public abstract class MultiSkuQuantityAnswerBase extends ChoiceSelectionBase {
    /**
     * Recomputed on every call, so getText and getProductCode each map the items afresh.
     */
    private Stream<MultiSkuQuantityAnswerItem> toItems() {
        return Stream.of(getItems()).map(this::toItem);
    }

    private String formatItem(ChoiceQuantitySkuValue choiceQuantitySelection) {
        // Produces headline(label1, label2, quantity). For example, a choice headed Shirt with
        // labels Red and L and quantity 2 gives Shirt(Red, L, 2).
        return findChoice(choiceQuantitySelection.getChoiceSku()).getHeadline() + "(" + UrlUtils.join(labelsOf(choiceQuantitySelection.getChoiceValues()), ", ") + ", " + choiceQuantitySelection.getQuantity() + ")";
    }

    /**
     * Takes the code from findChoice and the SKU code from selectedLabel. build runs no
     * validation.
     */
    private MultiSkuQuantityAnswerItem toItem(ChoiceQuantitySkuValue selectedChoice) {
        return MultiSkuQuantityAnswer.MultiSkuQuantityAnswerDataItem
                .builder()
                .skuCode(selectedLabel(selectedChoice.getChoiceSku(), selectedChoice.getChoiceValues()))
                .code(findChoice(selectedChoice.getChoiceSku()).getCode())
                .quantity(selectedChoice.getQuantity())
                .build();
    }

    private static String formatEntry(MultiSkuQuantityAnswerItem item) {
        return String.format("%s:%s", item.getSkuCode(), item.getQuantity());
    }

    public abstract List<ChoiceQuantitySkuValue> getItems();

    @Override
    public String getText() {
        return ChoiceAnswerMapper.toNode(MultiSkuQuantityAnswer.MultiSkuQuantityAnswerData
                .builder()
                .choices(toItems().toList())
                .build()
        ).toString();
    }

    @Override
    public List<String> getLabels(Localizer localizer) {
        return Stream.of(getItems()).map(this::formatItem).toList();
    }

    @Override
    public String getProductCode() {
        // Example: items with SKU codes A and B and quantities 1 and 2 give A:1;B:2.
        return UrlUtils.join(toItems().map(MultiSkuQuantityAnswerBase::formatEntry).toList(), ";");
    }

    public interface MultiSkuQuantityAnswerData {
        List<MultiSkuQuantityAnswerItem> getItems();
    }

    public interface MultiSkuQuantityAnswerItem {
        String getSkuCode();

        String getCode();

        Integer getQuantity();
    }
}
