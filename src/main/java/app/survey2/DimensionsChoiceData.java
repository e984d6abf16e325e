/*
 * Mutable holder for the setup of a dimensions question: a DimensionsInput.DimensionsType, a
 * title, placeholder text, a list of choice items and a list of ThicknessItem entries. Its fields
 * come out through the AbstractQuestion getters under other names: getBuilder returns the type,
 * getValue the title, getName the placeholder text, getDefaultChoices the items and
 * getChoiceConfigs the thickness list. Instances come from the nested builder, whose build gives a
 * null thickness list a default, or from the copy constructor, which wraps each non-null list
 * element anew.
 */
package app.survey2;

import app.attribute.ListAttributeReader;
import util.MapBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DimensionsChoiceData extends AbstractQuestion {
    DimensionsInput.DimensionsType choiceType;
    String title;
    String placeholderText;
    List<DimensionsChoiceItem> items;
    List<ThicknessItem> filterableItems;

    public DimensionsChoiceData(AbstractQuestion question) {
        this();
        copyFrom(question);
    }

    public static DimensionsChoiceDataBuilder builder() {
        return new DimensionsChoiceDataBuilder();
    }

    public static DimensionsChoiceDataBuilder builder(AbstractQuestion question) {
        return new DimensionsChoiceDataBuilder(question);
    }

    /**
     * Copies into a new list, wrapping each non-null element in a new DimensionsChoiceDataItem and
     * keeping null elements, and a null list, as null, so the copy no longer shares the source
     * list.
     */
    private List<DimensionsChoiceItem> copyItems(List<DimensionsChoiceItem> list) {
        if (list == null) {
            return null;
        }
        List<DimensionsChoiceItem> copies = new ArrayList<>();
        for (DimensionsChoiceItem item : list) {
            copies.add(item == null ? null : new DimensionsChoiceDataItem(item));
        }
        return copies;
    }

    /**
     * Same scheme as copyItems, except that each non-null element is wrapped in a new
     * ThicknessItemModel.
     */
    private List<ThicknessItem> copyFilterableItems(List<ThicknessItem> list) {
        if (list == null) {
            return null;
        }
        List<ThicknessItem> copies = new ArrayList<>();
        for (ThicknessItem item : list) {
            copies.add(item == null ? null : new ThicknessItemModel(item));
        }
        return copies;
    }

    public void setType(DimensionsInput.DimensionsType type) {
        choiceType = type;
    }

    public void setFilterableItems(List<ThicknessItem> filterableItems) {
        this.filterableItems = filterableItems;
    }

    public void setItems(List<DimensionsChoiceItem> items) {
        this.items = items;
    }

    public void setPlaceholderText(String placeholderText) {
        this.placeholderText = placeholderText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Needs the exact same runtime class. The five getters compared here read all five fields,
        // so two instances are equal exactly when every field matches, with nulls included.
        if (o != null && getClass() == o.getClass()) {
            AbstractQuestion other = (AbstractQuestion) o;
            if (getBuilder() != null ? !getBuilder().equals(other.getBuilder()) : other.getBuilder() != null) {
                return false;
            }
            if (getValue() != null ? !getValue().equals(other.getValue()) : other.getValue() != null) {
                return false;
            }
            if (getName() != null ? !getName().equals(other.getName()) : other.getName() != null) {
                return false;
            }
            if (getDefaultChoices() != null ? !getDefaultChoices().equals(other.getDefaultChoices()) : other.getDefaultChoices() != null) {
                return false;
            }
            if (getChoiceConfigs() != null ? !getChoiceConfigs().equals(other.getChoiceConfigs()) : other.getChoiceConfigs() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public DimensionsInput.DimensionsType getBuilder() {
        return choiceType;
    }

    @Override
    public int hashCode() {
        // Folds the five getter hashes with multiplier 31 in the same order as equals, using 0 for
        // null. Example: if only title is set, with hash t, the result is t times 31 cubed.
        return ((((getBuilder() != null ? getBuilder().hashCode() : 0) * 31 + (getValue() != null ? getValue().hashCode() : 0)) * 31
                + (getName() != null ? getName().hashCode() : 0)) * 31 + (getDefaultChoices() != null ? getDefaultChoices().hashCode() : 0)) * 31
                + (getChoiceConfigs() != null ? getChoiceConfigs().hashCode() : 0);
    }

    @Override
    public List<ThicknessItem> getChoiceConfigs() {
        return filterableItems;
    }

    @Override
    public List<DimensionsChoiceItem> getDefaultChoices() {
        return items;
    }

    @Override
    public String getName() {
        return placeholderText;
    }

    @Override
    public String getValue() {
        return title;
    }

    @Override
    public String toString() {
        return "DimensionsChoiceData{choiceType=" + choiceType + ", title=" + title + ", placeholderText=" + placeholderText + ", items=" + items
                + ", filterableItems=" + filterableItems + "}";
    }

    // Replaces missing required values with their defaults.
    public DimensionsChoiceData fillDefaults() {
        // Only the thickness list gets a default; a null type, title, placeholder text or item
        // list stays null. The default comes from ListAttributeReader reading a map built with no
        // entries.
        if (getChoiceConfigs() == null) {
            Map map = MapBuilder.builder().build();
            setFilterableItems(new ListAttributeReader().read(List.class, map));
        }
        return this;
    }

    public void copyFrom(AbstractQuestion question) {
        // The type and both strings are copied by reference, while both lists are rebuilt through
        // the copy helpers.
        choiceType = question.getBuilder();
        title = question.getValue();
        placeholderText = question.getName();
        items = copyItems(question.getDefaultChoices());
        filterableItems = copyFilterableItems(question.getChoiceConfigs());
    }

    DimensionsChoiceData() {}

    /**
     * Holds one DimensionsChoiceData and changes it in place; each setter returns the builder so
     * calls can be chained.
     */
    public static class DimensionsChoiceDataBuilder {
        private final DimensionsChoiceData data;

        public DimensionsChoiceDataBuilder() {
            data = new DimensionsChoiceData();
        }

        public DimensionsChoiceData build() {
            // Each call returns the same held instance after filling defaults, so setters called
            // after build still change the object already returned.
            return data.fillDefaults();
        }

        public DimensionsChoiceDataBuilder type(DimensionsInput.DimensionsType type) {
            data.setType(type);
            return this;
        }

        public DimensionsChoiceDataBuilder filterableItems(List<ThicknessItem> filterableItems) {
            data.setFilterableItems(filterableItems);
            return this;
        }

        public DimensionsChoiceDataBuilder items(List<DimensionsChoiceItem> items) {
            data.setItems(items);
            return this;
        }

        public DimensionsChoiceDataBuilder placeholderText(String text) {
            data.setPlaceholderText(text);
            return this;
        }

        public DimensionsChoiceDataBuilder title(String title) {
            data.setTitle(title);
            return this;
        }

        public DimensionsChoiceDataBuilder(AbstractQuestion question) {
            // Starts from a copy of the given question, so chained setters override only the
            // fields they name.
            data = new DimensionsChoiceData(question);
        }
    }
}
