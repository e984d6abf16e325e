/*
 * Resolves the choice items a question offers, either the subclass defaults or a list parsed from
 * a named config entry, and looks up one item in that list. Config values are strings shaped like
 * {code=label,...}; parseValues splits a value into entries and parseEntry turns each entry into
 * an item. findChoice and findChoiceByCode read through resolveAll, which picks defaults or parsed
 * items. filtered uses the parsed items to build a narrowed copy of the question. Subclasses
 * supply the name, defaults and config list.
 */
package app.survey2;

import java.util.Arrays;
import java.util.List;

import com.annimon.stream.Stream;
public abstract class AbstractQuestion
{
    public abstract String getName();

    public abstract DimensionsInput.DimensionsType getBuilder();

    public abstract String getValue();

    public abstract List<ThicknessItem> getChoiceConfigs();

    public abstract List<DimensionsChoiceItem> getDefaultChoices();

    // Parses a single "code=displayValue" entry; malformed entries give null.
    private static DimensionsChoiceItem parseEntry(String entry)
    {
        // Entry "a = Red" trims and splits into "a " and " Red", giving code a and display value
        // Red. An entry with no '=' or with two, such as "a=b=c", does not give exactly two parts
        // and yields null; because split drops trailing empty strings, "a=" also yields null.
        String[] s = entry.trim().split("=");
        if (s.length != 2)
        {
            return null;
        }

        return DimensionsChoiceDataItem.builder().code(s[0].trim()).displayValue(s[1].trim()).build();
    }

    private static boolean matchesName(String name, ThicknessItem item)
    {
        return item.getKey().equals(name);
    }

    // Splits a "{code=label,...}" value into its entries.
    private Stream<DimensionsChoiceItem> parseValues(ThicknessItem item)
    {
        // For value "{a=Red, b=Blue}" every brace is removed and the rest is split on commas into
        // "a=Red" and " b=Blue", parsed in that order. Entries that parseEntry rejects are dropped
        // by withoutNulls, so a value with no valid entry gives an empty stream.
        return Stream.of(Arrays.asList(item.value().replace("{", "").replace("}", "").split(",")))
                .map(AbstractQuestion::parseEntry)

                .withoutNulls();
    }

    private static boolean matchesCode(String specificChoice, DimensionsChoiceItem item)
    {
        return item.getCode().equals( specificChoice);
    }

    private static boolean matchesChoice(DimensionsInput choice, DimensionsChoiceItem item)
    {
        return item.getCode().equals( choice.getValue());
    }

    /**
     * Keeps every config whose key equals configName exactly, case-sensitive, and concatenates
     * their parsed items in list order. Several configs with the same key each add their entries,
     * and duplicate codes are kept. No matching key gives an empty list.
     */
    private List<DimensionsChoiceItem> resolveEntries(List<ThicknessItem> choiceConfigs, String configName)
    {

        return Stream.of(choiceConfigs)
                .filter(item -> matchesName(configName,item) )
                .flatMap(item -> this.parseValues(item))
                .toList();
    }

    private List<DimensionsChoiceItem> resolveAll(String configName)
    {
        // A null name selects the subclass defaults. Any other name goes through the parsed
        // configs, even one that matches no config, and then gives an empty list rather than the
        // defaults.
        if (configName == null)
        {
            return getDefaultChoices();
        }

        List<ThicknessItem> choiceConfigs = getChoiceConfigs();
        return resolveEntries(choiceConfigs,configName);

    }
    /**
     * Returns the first item, in resolveAll order, whose code equals the input's value. Returns
     * null when choice is null or nothing matches.
     */
    public DimensionsChoiceItem findChoice(DimensionsInput choice, String configName)
    {
        if (choice == null)
        {
            return null;
        }

        return Stream.of(resolveAll(configName))
                .filter(item -> matchesChoice(choice,item) )
                .findFirst()
                .orElse(null);
    }

    /**
     * Same lookup as findChoice but by a raw code; when several items share a code, the earliest
     * one wins.
     */
    public DimensionsChoiceItem findChoiceByCode(String code, String configName)
    {
        return Stream.of(resolveAll(configName))
                .filter(item -> matchesCode(code,item) )
                .findFirst()
                .orElse(null);
    }

    /**
     * Returns this unchanged when no name is given or there are no configs. Otherwise returns a
     * DimensionsChoiceData built from this question, with its items replaced by the entries parsed
     * for configName; that list is empty when no config key matches.
     */
    public AbstractQuestion filtered(String configName)
    {
        if (configName == null || getChoiceConfigs().isEmpty())
        {
            return this;
        }
        return DimensionsChoiceData.builder(this)
                .items(resolveEntries(getChoiceConfigs(),configName))
                .build();
    }
}
