/*
 * Holds fixed integer tables as public static members: int arrays attrs1 to attrs143, and int
 * fields named attrsNIndexK whose value equals K, a position in array attrsN. An entry is read as
 * attrsN[attrsNIndexK]: the field gives the position, and the array with the same number gives the
 * value. No member refers to another, so class initialization sets each one from its own
 * initializer and their order does not matter. None is final, so all users share the same storage,
 * and a write to a field or to an array entry is seen by every reader.
 */
package app.resources;

/**
 * Attribute id arrays, each followed in naming by the indices of its entries.
 */
public final class ResourceIds {
    /**
     * Index fields appear in no sorted order, and only the name ties one to its array.
     * attrs31Index5 pairs with attrs31, so attrs31[attrs31Index5] is attrs31[5], which reads
     * 2130904250, the sixth of that array's seven entries. Nothing in the int type stops a field
     * being used with a different array, so the number after attrs must match in both names.
     * Reordering an array's entries shifts positions, and the matching index fields must change
     * with it.
     */
    public static int attrs31Index5 = 5;
    /**
     * With no initializer, this static int holds Java's default of 0, which matches its name.
     * Every IndexK field here with K equal to 0 relies on the same default rather than on an
     * explicit value. attrs52[attrs52Index0] reads 2130903732.
     */
    public static int attrs52Index0;
    /**
     * attrs75 has 22 entries, at positions 0 to 21. Its fields name positions 0 to 16 and 19 to
     * 21, and this one picks attrs75[14], which is 2130903676.
     */
    public static int attrs75Index14 = 14;
    /**
     * attrs80 holds 11 entries, and its fields name positions 0 to 4 and 6 to 10. Here attrs80[9]
     * reads 2130903537.
     */
    public static int attrs80Index9 = 9;
    /**
     * attrs113 has exactly one entry, 2130903161, so 0 is its only valid position, and this field,
     * left at the default 0, reaches it.
     */
    public static int attrs113Index0;
    /**
     * attrs121 has ten entries, and every position from 0 through 9 has a field. Position 3 holds
     * 2130903128.
     */
    public static int attrs121Index3 = 3;
    /**
     * attrs133 has 74 entries, so its valid positions run from 0 to 73. attrs133[18] reads
     * 2130903409.
     */
    public static int attrs133Index18 = 18;
    /**
     * attrs133[72] reads 2130904311, the next-to-last entry; attrs133Index73 names the last one.
     */
    public static int attrs133Index72 = 72;
    /**
     * attrs27 has 13 entries, and this is its only index field: attrs27[3] is 2130903215.
     */
    public static int attrs27Index3 = 3;
    public static int attrs31Index6 = 6;
    /**
     * attrs52 has two entries, so 1 is its highest valid position. attrs52[1] reads 2130903846,
     * and any position of 2 or more throws ArrayIndexOutOfBoundsException.
     */
    public static int attrs52Index1 = 1;
    public static int attrs75Index15 = 15;
    public static int attrs80Index10 = 10;
    public static int attrs121Index4 = 4;
    public static int attrs133Index19 = 19;
    public static int attrs133Index73 = 73;
    public static int attrs75Index16 = 16;
    /**
     * attrs114 has 13 entries, with a field for every position from 0 to 12. Position 0 holds
     * 16842804, a value that also starts attrs17, attrs18, attrs30, attrs87, attrs115, attrs134
     * and attrs136.
     */
    public static int attrs114Index0;
    public static int attrs121Index5 = 5;
    public static int attrs133Index20 = 20;
    /**
     * attrs28 has 11 entries, but only position 0, holding 2130903222, has a field.
     */
    public static int attrs28Index0;
    public static int attrs75Index19 = 19;
    public static int attrs114Index1 = 1;
    public static int attrs121Index6 = 6;
    public static int attrs133Index21 = 21;
    /**
     * attrs134 has three entries, and attrs134Index0, Index1 and Index2 together cover each of
     * them.
     */
    public static int attrs134Index0;
    /**
     * attrs33 holds two entries. This field and attrs33Index1 cover both, reading 2130903284 and
     * 2130903287.
     */
    public static int attrs33Index0;
    public static int attrs75Index20 = 20;
    public static int attrs114Index2 = 2;
    public static int attrs121Index7 = 7;
    public static int attrs133Index22 = 22;
    public static int attrs134Index1 = 1;
    public static int attrs33Index1 = 1;
    /**
     * attrs55 has three entries, each named by one of attrs55Index0 to Index2. Position 2 holds
     * 2130903628.
     */
    public static int attrs55Index0;
    public static int attrs75Index21 = 21;
    /**
     * attrs83 is {2130903205, 2130904520}, and both values also sit in attrs80, at positions 5 and
     * 10. The same value has a different position in each array, so a position must come from the
     * field of the array being read.
     */
    public static int attrs83Index0;
    public static int attrs114Index3 = 3;
    public static int attrs121Index8 = 8;
    public static int attrs133Index23 = 23;
    public static int attrs134Index2 = 2;
    /**
     * attrs30 has 42 entries, and its fields name positions 0, 1, 3 through 37 and 39 through 41.
     * attrs30[0] reads 16842804.
     */
    public static int attrs30Index0;
    public static int attrs55Index1 = 1;
    public static int attrs83Index1 = 1;
    public static int attrs114Index4 = 4;
    public static int attrs121Index9 = 9;
    public static int attrs133Index24 = 24;
    public static int attrs30Index1 = 1;
    /**
     * attrs34 has three entries, with fields for all of them. attrs34[1] reads 2130903936, which
     * is also the single entry of attrs108.
     */
    public static int attrs34Index0;
    public static int attrs55Index2 = 2;
    /**
     * attrs76 has four entries, at positions 0 to 3, each with a field. Position 0 holds 16842766.
     */
    public static int attrs76Index0;
    public static int attrs114Index5 = 5;
    public static int attrs133Index25 = 25;
    /**
     * attrs22 has 17 entries and a field for every position from 0 to 16. The value 2130903508
     * sits at attrs22[2] but at attrs114[6] and attrs121[6]. This is a worked case of why a
     * position taken from one array's field must not index another array.
     */
    public static int attrs22Index0;
    public static int attrs30Index3 = 3;
    public static int attrs34Index1 = 1;
    public static int attrs76Index1 = 1;
    /**
     * attrs84 is {2130904194, 2130904202}. The same pair also appears side by side inside larger
     * arrays, for example at positions 37 and 38 of attrs30.
     */
    public static int attrs84Index0;
    public static int attrs114Index6 = 6;
    public static int attrs133Index26 = 26;
    public static int attrs22Index1 = 1;
    public static int attrs30Index4 = 4;
    public static int attrs34Index2 = 2;
    public static int attrs76Index2 = 2;
    public static int attrs84Index1 = 1;
    public static int attrs114Index7 = 7;
    public static int attrs133Index27 = 27;
    public static int attrs22Index2 = 2;
    public static int attrs30Index5 = 5;
    public static int attrs76Index3 = 3;
    public static int attrs114Index8 = 8;
    public static int attrs133Index28 = 28;
    public static int attrs22Index3 = 3;
    public static int attrs30Index6 = 6;
    public static int attrs114Index9 = 9;
    public static int attrs133Index29 = 29;
    public static int attrs22Index4 = 4;
    public static int attrs30Index7 = 7;
    /**
     * attrs77 has 11 entries, and its fields name positions 1 to 5 and 7 to 10. attrs77[1] reads
     * 2130903131.
     */
    public static int attrs77Index1 = 1;
    /**
     * attrs86 and attrs87 each have three entries and a field for every position. They share
     * 16844159 and 2130903845 at positions 1 and 2, but differ at position 0.
     */
    public static int attrs86Index0;
    public static int attrs114Index10 = 10;
    public static int attrs133Index30 = 30;
    public static int attrs22Index5 = 5;
    public static int attrs30Index8 = 8;
    public static int attrs77Index2 = 2;
    public static int attrs86Index1 = 1;
    public static int attrs114Index11 = 11;
    public static int attrs133Index31 = 31;
    public static int attrs22Index6 = 6;
    public static int attrs30Index9 = 9;
    /**
     * attrs61 has eight entries, and only positions 3, 4 and 5 have fields. attrs61[3] reads
     * 2130904069.
     */
    public static int attrs61Index3 = 3;
    public static int attrs77Index3 = 3;
    public static int attrs86Index2 = 2;
    public static int attrs114Index12 = 12;
    /**
     * attrs128 holds one value, 2130904520, so this zero-valued field names its only valid
     * position.
     */
    public static int attrs128Index0;
    public static int attrs133Index32 = 32;
    public static int attrs22Index7 = 7;
    public static int attrs30Index10 = 10;
    public static int attrs61Index4 = 4;
    public static int attrs77Index4 = 4;
    public static int attrs133Index33 = 33;
    public static int attrs22Index8 = 8;
    public static int attrs30Index11 = 11;
    public static int attrs61Index5 = 5;
    public static int attrs77Index5 = 5;
    public static int attrs87Index0;
    /**
     * attrs115 has 29 entries, and its fields name positions 0, 3, 4, 7 to 11, 16, 17, 24 and 27.
     * For example, attrs115[27] reads 2130904519.
     */
    public static int attrs115Index0;
    public static int attrs133Index34 = 34;
    public static int attrs22Index9 = 9;
    public static int attrs30Index12 = 12;
    public static int attrs77Index7 = 7;
    public static int attrs87Index1 = 1;
    public static int attrs115Index3 = 3;
    public static int attrs133Index35 = 35;
    public static int attrs22Index10 = 10;
    public static int attrs30Index13 = 13;
    public static int attrs77Index8 = 8;
    public static int attrs87Index2 = 2;
    public static int attrs115Index4 = 4;
    /**
     * attrs131 has 16 entries, and its fields name positions 0 to 10, 12 and 14. attrs131[14]
     * reads 2130904358.
     */
    public static int attrs131Index0;
    public static int attrs133Index36 = 36;
    public static int attrs22Index11 = 11;
    public static int attrs30Index14 = 14;
    public static int attrs77Index9 = 9;
    public static int attrs115Index7 = 7;
    public static int attrs131Index1 = 1;
    public static int attrs133Index37 = 37;
    public static int attrs22Index12 = 12;
    public static int attrs30Index15 = 15;
    public static int attrs77Index10 = 10;
    public static int attrs115Index8 = 8;
    public static int attrs131Index2 = 2;
    public static int attrs133Index38 = 38;
    public static int attrs22Index13 = 13;
    public static int attrs30Index16 = 16;
    /**
     * attrs89 has five entries and fields for all positions from 0 to 4.
     */
    public static int attrs89Index0;
    public static int attrs115Index9 = 9;
    public static int attrs131Index3 = 3;
    public static int attrs133Index39 = 39;
    public static int attrs22Index14 = 14;
    public static int attrs30Index17 = 17;
    /**
     * attrs78 has ten entries and a field for every position from 0 to 9. Its first four entries
     * are 16843191 to 16843194, which also fill positions 1 to 4 of attrs75.
     */
    public static int attrs78Index0;
    public static int attrs89Index1 = 1;
    public static int attrs115Index10 = 10;
    public static int attrs131Index4 = 4;
    public static int attrs133Index40 = 40;
    public static int attrs22Index15 = 15;
    public static int attrs30Index18 = 18;
    public static int attrs78Index1 = 1;
    public static int attrs89Index2 = 2;
    public static int attrs115Index11 = 11;
    public static int attrs131Index5 = 5;
    public static int attrs133Index41 = 41;
    public static int attrs22Index16 = 16;
    public static int attrs30Index19 = 19;
    /**
     * attrs48 has seven entries, and its fields name positions 0 and 2 to 6. No field names
     * position 1, which holds 2130903508.
     */
    public static int attrs48Index0;
    public static int attrs78Index2 = 2;
    public static int attrs89Index3 = 3;
    public static int attrs115Index16 = 16;
    public static int attrs131Index6 = 6;
    public static int attrs133Index42 = 42;
    public static int attrs30Index20 = 20;
    public static int attrs48Index2 = 2;
    public static int attrs78Index3 = 3;
    public static int attrs89Index4 = 4;
    public static int attrs115Index17 = 17;
    public static int attrs131Index7 = 7;
    public static int attrs133Index43 = 43;
    public static int attrs30Index21 = 21;
    public static int attrs48Index3 = 3;
    public static int attrs78Index4 = 4;
    public static int attrs115Index24 = 24;
    public static int attrs131Index8 = 8;
    public static int attrs133Index44 = 44;
    /**
     * attrs24 has 24 entries, and its fields name positions 0 to 21 and 23. attrs24[23] reads
     * 2130904227, its last entry.
     */
    public static int attrs24Index0;
    public static int attrs30Index22 = 22;
    public static int attrs48Index4 = 4;
    public static int attrs78Index5 = 5;
    public static int attrs115Index27 = 27;
    public static int attrs131Index9 = 9;
    public static int attrs133Index45 = 45;
    public static int attrs24Index1 = 1;
    public static int attrs30Index23 = 23;
    public static int attrs48Index5 = 5;
    public static int attrs78Index6 = 6;
    public static int attrs131Index10 = 10;
    public static int attrs133Index46 = 46;
    public static int attrs24Index2 = 2;
    public static int attrs30Index24 = 24;
    public static int attrs48Index6 = 6;
    public static int attrs78Index7 = 7;
    /**
     * attrs116 has ten entries, at positions 0 to 9, each named by a field.
     */
    public static int attrs116Index0;
    public static int attrs131Index12 = 12;
    public static int attrs133Index47 = 47;
    public static int attrs24Index3 = 3;
    public static int attrs30Index25 = 25;
    /**
     * attrs74 has seven entries, and every position from 0 to 6 has a field.
     */
    public static int attrs74Index0;
    public static int attrs78Index8 = 8;
    public static int attrs116Index1 = 1;
    public static int attrs131Index14 = 14;
    public static int attrs133Index48 = 48;
    public static int attrs24Index4 = 4;
    public static int attrs30Index26 = 26;
    /**
     * attrs49 has two entries, and both positions have fields. attrs49[0] is 2130903154, which is
     * also the single entry of attrs51.
     */
    public static int attrs49Index0;
    public static int attrs74Index1 = 1;
    public static int attrs78Index9 = 9;
    public static int attrs116Index2 = 2;
    public static int attrs133Index49 = 49;
    public static int attrs24Index5 = 5;
    public static int attrs30Index27 = 27;
    public static int attrs49Index1 = 1;
    public static int attrs74Index2 = 2;
    public static int attrs116Index3 = 3;
    /**
     * attrs132 holds the single value 2130904409, so 0 is its only valid position.
     */
    public static int attrs132Index0;
    public static int attrs133Index50 = 50;
    public static int attrs24Index6 = 6;
    public static int attrs30Index28 = 28;
    public static int attrs74Index3 = 3;
    /**
     * attrs79 has 13 entries, and its fields name positions 0 to 7, 11 and 12.
     */
    public static int attrs79Index0;
    public static int attrs116Index4 = 4;
    public static int attrs133Index51 = 51;
    public static int attrs24Index7 = 7;
    public static int attrs30Index29 = 29;
    /**
     * attrs50 has 17 entries, and its fields name positions 0 to 12, 15 and 16.
     */
    public static int attrs50Index0;
    public static int attrs74Index4 = 4;
    public static int attrs79Index1 = 1;
    public static int attrs116Index5 = 5;
    /**
     * attrs133[0] reads 16842766, a value that also begins attrs50, attrs76, attrs90 and attrs119.
     */
    public static int attrs133Index0;
    public static int attrs133Index52 = 52;
    public static int attrs24Index8 = 8;
    public static int attrs30Index30 = 30;
    public static int attrs50Index1 = 1;
    public static int attrs74Index5 = 5;
    public static int attrs79Index2 = 2;
    public static int attrs116Index6 = 6;
    public static int attrs133Index1 = 1;
    public static int attrs133Index53 = 53;
    public static int attrs24Index9 = 9;
    public static int attrs30Index31 = 31;
    public static int attrs50Index2 = 2;
    public static int attrs74Index6 = 6;
    public static int attrs79Index3 = 3;
    public static int attrs116Index7 = 7;
    public static int attrs133Index2 = 2;
    public static int attrs133Index54 = 54;
    /**
     * attrs11 has nine entries, with a field for each position from 0 to 8. attrs11[3] is
     * 2130903508.
     */
    public static int attrs11Index0;
    public static int attrs24Index10 = 10;
    public static int attrs30Index32 = 32;
    public static int attrs50Index3 = 3;
    public static int attrs79Index4 = 4;
    public static int attrs116Index8 = 8;
    public static int attrs133Index3 = 3;
    public static int attrs133Index55 = 55;
    public static int attrs11Index1 = 1;
    public static int attrs24Index11 = 11;
    public static int attrs30Index33 = 33;
    public static int attrs50Index4 = 4;
    public static int attrs75Index0;
    public static int attrs79Index5 = 5;
    public static int attrs116Index9 = 9;
    public static int attrs133Index4 = 4;
    public static int attrs133Index56 = 56;
    public static int attrs11Index2 = 2;
    public static int attrs24Index12 = 12;
    public static int attrs30Index34 = 34;
    public static int attrs50Index5 = 5;
    public static int attrs75Index1 = 1;
    public static int attrs79Index6 = 6;
    public static int attrs133Index5 = 5;
    public static int attrs133Index57 = 57;
    public static int attrs11Index3 = 3;
    public static int attrs24Index13 = 13;
    public static int attrs30Index35 = 35;
    public static int attrs50Index6 = 6;
    public static int attrs75Index2 = 2;
    public static int attrs79Index7 = 7;
    public static int attrs133Index6 = 6;
    public static int attrs133Index58 = 58;
    public static int attrs11Index4 = 4;
    public static int attrs24Index14 = 14;
    public static int attrs30Index36 = 36;
    public static int attrs50Index7 = 7;
    public static int attrs75Index3 = 3;
    public static int attrs79Index11 = 11;
    /**
     * attrs118 has eight entries, and its fields name positions 2 to 6. Its first five entries
     * match the first five of attrs24 in the same order, so at positions 0 to 4 both arrays read
     * the same values.
     */
    public static int attrs118Index2 = 2;
    public static int attrs133Index7 = 7;
    public static int attrs133Index59 = 59;
    public static int attrs11Index5 = 5;
    public static int attrs24Index15 = 15;
    public static int attrs30Index37 = 37;
    public static int attrs50Index8 = 8;
    public static int attrs75Index4 = 4;
    public static int attrs79Index12 = 12;
    public static int attrs118Index3 = 3;
    public static int attrs133Index8 = 8;
    public static int attrs133Index60 = 60;
    public static int attrs11Index6 = 6;
    public static int attrs24Index16 = 16;
    public static int attrs30Index39 = 39;
    public static int attrs50Index9 = 9;
    public static int attrs75Index5 = 5;
    public static int attrs118Index4 = 4;
    public static int attrs133Index9 = 9;
    public static int attrs133Index61 = 61;
    public static int attrs11Index7 = 7;
    public static int attrs24Index17 = 17;
    public static int attrs30Index40 = 40;
    public static int attrs50Index10 = 10;
    public static int attrs75Index6 = 6;
    /**
     * attrs80[0] reads 16843015, the same value that starts attrs38. The two arrays also share
     * 2130903195 at position 1, but 2130903205 is at attrs38[2] and attrs80[5].
     */
    public static int attrs80Index0;
    public static int attrs118Index5 = 5;
    public static int attrs133Index10 = 10;
    public static int attrs133Index64 = 64;
    public static int attrs11Index8 = 8;
    public static int attrs24Index18 = 18;
    public static int attrs30Index41 = 41;
    public static int attrs50Index11 = 11;
    public static int attrs75Index7 = 7;
    public static int attrs80Index1 = 1;
    /**
     * attrs108 holds one value, 2130903936, which also sits at attrs34[1].
     */
    public static int attrs108Index0;
    public static int attrs118Index6 = 6;
    public static int attrs133Index11 = 11;
    public static int attrs133Index65 = 65;
    public static int attrs24Index19 = 19;
    public static int attrs50Index12 = 12;
    public static int attrs75Index8 = 8;
    public static int attrs80Index2 = 2;
    public static int attrs133Index12 = 12;
    public static int attrs133Index66 = 66;
    public static int attrs24Index20 = 20;
    public static int attrs31Index0;
    public static int attrs50Index15 = 15;
    public static int attrs75Index9 = 9;
    public static int attrs80Index3 = 3;
    public static int attrs133Index13 = 13;
    public static int attrs133Index67 = 67;
    /**
     * attrs13 has three entries, and each has a field.
     */
    public static int attrs13Index0;
    public static int attrs24Index21 = 21;
    public static int attrs31Index1 = 1;
    public static int attrs50Index16 = 16;
    public static int attrs75Index10 = 10;
    public static int attrs80Index4 = 4;
    public static int attrs133Index14 = 14;
    public static int attrs133Index68 = 68;
    public static int attrs13Index1 = 1;
    public static int attrs24Index23 = 23;
    public static int attrs31Index2 = 2;
    public static int attrs75Index11 = 11;
    public static int attrs80Index6 = 6;
    /**
     * attrs111 has 12 entries, and this field, naming position 0, is its only index field.
     */
    public static int attrs111Index0;
    /**
     * attrs121[0] reads 16843039.
     */
    public static int attrs121Index0;
    public static int attrs133Index15 = 15;
    public static int attrs133Index69 = 69;
    public static int attrs13Index2 = 2;
    public static int attrs31Index3 = 3;
    /**
     * attrs51 is {2130903154}, and attrs49 begins with the same value. They are separate arrays,
     * so writing to one leaves the other unchanged.
     */
    public static int attrs51Index0;
    public static int attrs75Index12 = 12;
    public static int attrs80Index7 = 7;
    public static int attrs121Index1 = 1;
    public static int attrs133Index16 = 16;
    public static int attrs133Index70 = 70;
    public static int attrs31Index4 = 4;
    public static int attrs75Index13 = 13;
    public static int attrs80Index8 = 8;
    public static int attrs121Index2 = 2;
    public static int attrs133Index17 = 17;
    public static int attrs133Index71 = 71;
    /**
     * Each array initializer builds a new array when the class initializes, and the field holds a
     * reference to it. The field is public and not final, so both its entries and the reference
     * itself can be changed by any code, and every reader sees the change. Assigning a new array
     * to the field leaves any reference taken earlier pointing at the old one. attrs1 has 29
     * entries in ascending order, and no index field names a position in it.
     */
    public static int[] attrs1 = {2130903122, 2130903129, 2130903130, 2130903380, 2130903381, 2130903382, 2130903383,
            2130903384, 2130903385, 2130903442, 2130903469, 2130903470, 2130903508, 2130903650, 2130903658, 2130903664,
            2130903665, 2130903669, 2130903695, 2130903721, 2130903871, 2130904046, 2130904119, 2130904140, 2130904141,
            2130904305, 2130904309, 2130904454, 2130904468};
    /**
     * attrs2 and attrs3 each hold a single value, so 0 is the only valid position in each.
     */
    public static int[] attrs2 = {16842931};
    public static int[] attrs3 = {16843071};
    /**
     * new int[0] gives an empty array: its length is 0, a loop over it runs zero times, and
     * reading any position throws ArrayIndexOutOfBoundsException. attrs14 is built the same way
     * but is a distinct object.
     */
    public static int[] attrs4 = new int[0];
    public static int[] attrs5 = {2130903122, 2130903129, 2130903295, 2130903650, 2130904309, 2130904468};
    public static int[] attrs6 = {2130903540, 2130903702};
    public static int[] attrs7 = {16842994, 2130903198, 2130903201, 2130903852, 2130903853, 2130904042, 2130904240,
            2130904249};
    /**
     * attrs8 and attrs124 list the same six values in the same order. Each initializer makes its
     * own array, so Arrays.equals on them returns true while == returns false.
     */
    public static int[] attrs8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] attrs9 = {16842960, 16843161};
    public static int[] attrs10 = {16843161, 16843849, 16843850, 16843851};
    /**
     * attrs11 lists its nine values in ascending order, with the three smaller values first.
     */
    public static int[] attrs11 = {16842964, 16843919, 16844096, 2130903508, 2130903541, 2130903841, 2130903842,
            2130903843, 2130904294};
    public static int[] attrs12 = {2130904285, 2130904286, 2130904290, 2130904291};
    public static int[] attrs13 = {2130903835, 2130903836, 2130903837};
    public static int[] attrs14 = new int[0];
    public static int[] attrs15 = {16843033, 2130904273, 2130904451, 2130904452};
    public static int[] attrs16 = {16843074, 2130904445, 2130904446, 2130904447};
    public static int[] attrs17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static int[] attrs18 = {16842804, 2130903115, 2130903116, 2130903117, 2130903118, 2130903119, 2130903486,
            2130903487, 2130903488, 2130903489, 2130903491, 2130903492, 2130903493, 2130903494, 2130903512, 2130903575,
            2130903613, 2130903624, 2130903751, 2130903845, 2130904358, 2130904414};
    /**
     * Values in attrs19 ascend from 16842839 to 2130904551, and no index field names a position in
     * this array.
     */
    public static int[] attrs19 = {16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046,
            2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056,
            2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065,
            2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074,
            2130903080, 2130903084, 2130903085, 2130903086, 2130903087, 2130903112, 2130903170, 2130903190, 2130903191,
            2130903192, 2130903193, 2130903194, 2130903203, 2130903204, 2130903240, 2130903251, 2130903308, 2130903309,
            2130903310, 2130903312, 2130903313, 2130903314, 2130903315, 2130903340, 2130903342, 2130903364, 2130903395,
            2130903460, 2130903465, 2130903466, 2130903475, 2130903480, 2130903499, 2130903500, 2130903504, 2130903505,
            2130903507, 2130903664, 2130903683, 2130903848, 2130903849, 2130903850, 2130903851, 2130903854, 2130903855,
            2130903856, 2130903857, 2130903858, 2130903859, 2130903860, 2130903861, 2130903862, 2130904077, 2130904078,
            2130904079, 2130904118, 2130904120, 2130904148, 2130904151, 2130904152, 2130904153, 2130904181, 2130904186,
            2130904188, 2130904189, 2130904260, 2130904261, 2130904321, 2130904381, 2130904383, 2130904384, 2130904385,
            2130904387, 2130904388, 2130904389, 2130904390, 2130904402, 2130904403, 2130904471, 2130904472, 2130904474,
            2130904475, 2130904527, 2130904542, 2130904543, 2130904544, 2130904545, 2130904546, 2130904547, 2130904548,
            2130904549, 2130904550, 2130904551};
    public static int[] attrs20 = {2130903110, 2130903123, 2130903133, 2130903134, 2130903135, 2130903136, 2130903137,
            2130903139, 2130903140, 2130903141, 2130903142, 2130903143, 2130903144, 2130903145, 2130903146, 2130903147,
            2130903148, 2130903149, 2130903666, 2130903667, 2130903750, 2130903958, 2130903963, 2130904054, 2130904056,
            2130904524, 2130904525};
    public static int[] attrs21 = {16843065, 2130903655, 2130903696, 2130903701, 2130903973, 2130904228, 2130904230,
            2130904484, 2130904487, 2130904494};
    public static int[] attrs22 = {2130903082, 2130903131, 2130903508, 2130903559, 2130903560, 2130903561, 2130903562,
            2130903563, 2130903564, 2130903565, 2130903659, 2130903968, 2130904045, 2130904069, 2130904071, 2130904072,
            2130904165};
    public static int[] attrs23 = {16843072, 2130903370, 2130903715, 2130904194, 2130904202};
    public static int[] attrs24 = {16843039, 16843040, 16843840, 2130903131, 2130903156, 2130903157, 2130903158,
            2130903159, 2130903160, 2130903162, 2130903163, 2130903164, 2130903165, 2130903632, 2130903903, 2130903904,
            2130903905, 2130904069, 2130904071, 2130904072, 2130904076, 2130904194, 2130904202, 2130904227};
    public static int[] attrs25 = {2130903093};
    public static int[] attrs26 = {2130904147, 2130904225};
    /**
     * attrs27 starts with 16843071 and 16843072, the same pair found at positions 4 and 5 of
     * attrs136.
     */
    public static int[] attrs27 = {16843071, 16843072, 2130903214, 2130903215, 2130903216, 2130903218, 2130903219,
            2130903220, 2130903386, 2130903387, 2130903389, 2130903390, 2130903392};
    public static int[] attrs28 = {2130903222, 2130903223, 2130903224, 2130903225, 2130903226, 2130903227, 2130903228,
            2130903229, 2130903230, 2130903231, 2130903232};
    public static int[] attrs29 = {16843016, 2130903237, 2130903238, 2130903239};
    public static int[] attrs30 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903243,
            2130903244, 2130903248, 2130903249, 2130903252, 2130903253, 2130903254, 2130903256, 2130903257, 2130903258,
            2130903259, 2130903260, 2130903261, 2130903262, 2130903267, 2130903268, 2130903269, 2130903271, 2130903288,
            2130903289, 2130903290, 2130903291, 2130903292, 2130903293, 2130903294, 2130903527, 2130903656, 2130903670,
            2130903675, 2130904168, 2130904194, 2130904202, 2130904236, 2130904404, 2130904419};
    /**
     * attrs31 has seven entries, and attrs31Index0 through Index6 together name every one of them.
     */
    public static int[] attrs31 = {2130903242, 2130903263, 2130903264, 2130903265, 2130904191, 2130904250, 2130904252};
    public static int[] attrs32 = {2130903697, 2130903699, 2130903700};
    public static int[] attrs33 = {2130903284, 2130903287};
    public static int[] attrs34 = {2130903285, 2130903936, 2130904192};
    public static int[] attrs35 = {2130903299, 2130903300, 2130903301, 2130903393, 2130903543, 2130903544, 2130903545,
            2130903546, 2130903547, 2130903548, 2130903549, 2130903550, 2130903558, 2130903626, 2130903962, 2130904175,
            2130904177, 2130904295, 2130904454, 2130904456, 2130904457, 2130904464, 2130904467, 2130904470};
    public static int[] attrs36 = {2130903765, 2130903766};
    public static int[] attrs37 = {16843173, 16843551, 16844359, 2130903094, 2130903746};
    public static int[] attrs38 = {16843015, 2130903195, 2130903205, 2130903206};
    public static int[] attrs39 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
            16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903099,
            2130903102, 2130903151, 2130903152, 2130903153, 2130903234, 2130903375, 2130903376, 2130903485, 2130903593,
            2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602,
            2130903603, 2130903604, 2130903605, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903645,
            2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775,
            2130903776, 2130903777, 2130903778, 2130903779, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784,
            2130903785, 2130903786, 2130903787, 2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793,
            2130903794, 2130903795, 2130903796, 2130903797, 2130903798, 2130903799, 2130903800, 2130903801, 2130903802,
            2130903803, 2130903804, 2130903805, 2130903806, 2130903807, 2130903808, 2130903809, 2130903810, 2130903811,
            2130903812, 2130903814, 2130903815, 2130903819, 2130903820, 2130903821, 2130903822, 2130903823, 2130903824,
            2130903825, 2130903828, 2130903839, 2130904023, 2130904024, 2130904085, 2130904110, 2130904116, 2130904142,
            2130904143, 2130904144, 2130904497, 2130904499, 2130904501, 2130904532};
    public static int[] attrs40 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996,
            16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
            16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903151, 2130903152, 2130903153,
            2130903234, 2130903275, 2130903276, 2130903277, 2130903278, 2130903279, 2130903372, 2130903375, 2130903376,
            2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601,
            2130903602, 2130903603, 2130903604, 2130903605, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611,
            2130903645, 2130903758, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773,
            2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903779, 2130903780, 2130903781, 2130903782,
            2130903783, 2130903784, 2130903785, 2130903786, 2130903787, 2130903788, 2130903789, 2130903790, 2130903791,
            2130903792, 2130903793, 2130903794, 2130903795, 2130903796, 2130903797, 2130903798, 2130903799, 2130903800,
            2130903801, 2130903802, 2130903803, 2130903804, 2130903805, 2130903806, 2130903807, 2130903808, 2130903809,
            2130903810, 2130903811, 2130903812, 2130903814, 2130903815, 2130903819, 2130903820, 2130903821, 2130903822,
            2130903823, 2130903824, 2130903825, 2130903828, 2130903833, 2130903839};
    public static int[] attrs41 = {2130903378, 2130904115};
    public static int[] attrs42 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
            16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
            16843840, 2130903099, 2130903102, 2130903151, 2130903152, 2130903153, 2130903234, 2130903371, 2130903375,
            2130903376, 2130903459, 2130903485, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598,
            2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903607, 2130903608,
            2130903609, 2130903610, 2130903611, 2130903645, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771,
            2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903779, 2130903780,
            2130903781, 2130903782, 2130903783, 2130903784, 2130903786, 2130903787, 2130903788, 2130903789, 2130903790,
            2130903791, 2130903792, 2130903793, 2130903794, 2130903795, 2130903796, 2130903797, 2130903798, 2130903799,
            2130903800, 2130903801, 2130903802, 2130903803, 2130903804, 2130903805, 2130903806, 2130903807, 2130903809,
            2130903810, 2130903811, 2130903812, 2130903814, 2130903815, 2130903819, 2130903820, 2130903821, 2130903822,
            2130903823, 2130903824, 2130903825, 2130903828, 2130903839, 2130904023, 2130904024, 2130904085, 2130904110,
            2130904116, 2130904144, 2130904283, 2130904499, 2130904501};
    public static int[] attrs43 = {2130903745, 2130904293};
    public static int[] attrs44 = {16842931, 2130903762, 2130903763, 2130903764, 2130903813, 2130903826, 2130903827};
    public static int[] attrs45 = {2130903109, 2130903436, 2130903437, 2130903438, 2130903439, 2130903440, 2130903441,
            2130903443, 2130903444, 2130903445, 2130903970};
    public static int[] attrs46 = {2130903107, 2130903108, 2130903150, 2130903307, 2130903490, 2130903631, 2130904259,
            2130904426};
    /**
     * attrs47 holds only 2130903508, the value that sits at different positions in several larger
     * arrays.
     */
    public static int[] attrs47 = {2130903508};
    public static int[] attrs48 = {2130903298, 2130903508, 2130903551, 2130903552, 2130903656, 2130904236, 2130904242};
    public static int[] attrs49 = {2130903154, 2130903155};
    public static int[] attrs50 = {16842766, 2130903131, 2130903132, 2130903169, 2130903508, 2130903527, 2130903566,
            2130903567, 2130903656, 2130903668, 2130903960, 2130904138, 2130904168, 2130904194, 2130904202, 2130904236,
            2130904518};
    public static int[] attrs51 = {2130903154};
    public static int[] attrs52 = {2130903732, 2130903846};
    public static int[] attrs53 = {2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620,
            2130903621};
    public static int[] attrs54 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903612, 2130903623, 2130903624,
            2130903625, 2130904506};
    public static int[] attrs55 = {16843017, 16843264, 2130903628};
    /**
     * attrs56 and attrs57 both start with 16842755 and both hold 16842961. That value is at
     * position 2 in attrs56 but at position 1 in attrs57, because attrs57 has no 16842960.
     */
    public static int[] attrs56 = {16842755, 16842960, 16842961};
    public static int[] attrs57 = {16842755, 16842961};
    public static int[] attrs58 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};
    public static int[] attrs59 = {16843173, 16844052};
    public static int[] attrs60 = {2130903096, 2130903166, 2130903189, 2130903394, 2130903431, 2130903684, 2130903685,
            2130903686, 2130903687, 2130904067, 2130904170, 2130904171, 2130904172, 2130904534};
    public static int[] attrs61 = {2130903903, 2130903904, 2130903905, 2130904069, 2130904071, 2130904072, 2130904074,
            2130904076};
    public static int[] attrs62 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130903435, 2130903630, 2130904023, 2130904025, 2130904497,
            2130904499, 2130904501};
    /**
     * attrs63 and attrs65 have 21 entries each and agree at positions 0 to 15. At positions 16 to
     * 20, attrs63 holds 2130904536 to 2130904540, while attrs65 holds 2130904535 to 2130904539.
     */
    public static int[] attrs63 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130903435, 2130903630, 2130904023, 2130904025, 2130904499, 2130904501, 2130904536,
            2130904537, 2130904538, 2130904539, 2130904540};
    public static int[] attrs64 = {2130903435, 2130903485, 2130903630, 2130903743, 2130904025, 2130904085, 2130904088,
            2130904089, 2130904090, 2130904091, 2130904253, 2130904499};
    public static int[] attrs65 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130903435, 2130903630, 2130904023, 2130904025, 2130904499, 2130904501, 2130904535,
            2130904536, 2130904537, 2130904538, 2130904539};
    public static int[] attrs66 = {2130903630, 2130904025, 2130904026, 2130904027, 2130904057, 2130904059, 2130904060,
            2130904503, 2130904504, 2130904505, 2130904529, 2130904530, 2130904531};
    public static int[] attrs67 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
            16843702, 2130903151, 2130903152, 2130903153, 2130903234, 2130903375, 2130903376, 2130903645, 2130903767,
            2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776,
            2130903777, 2130903778, 2130903779, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785,
            2130903786, 2130903787, 2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903794,
            2130903795, 2130903796, 2130903797, 2130903798, 2130903799, 2130903800, 2130903802, 2130903803, 2130903804,
            2130903805, 2130903806, 2130903807, 2130903808, 2130903809, 2130903810, 2130903811, 2130903812, 2130903814,
            2130903815, 2130903819, 2130903820, 2130903821, 2130903822, 2130903823, 2130903824, 2130903825, 2130903828,
            2130903839, 2130903959, 2130903965, 2130903972, 2130903976};
    public static int[] attrs68 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903470, 2130903478, 2130903966,
            2130904234};
    public static int[] attrs69 = {16842931, 16842996, 16842997, 16843137};
    public static int[] attrs70 = {2130903694, 2130903698, 2130904493};
    public static int[] attrs71 = {16843436, 16843437};
    /**
     * attrs72 ends with 2130903131 at position 4. The same value is at position 3 of attrs24,
     * attrs114 and attrs118, and at position 1 of attrs141.
     */
    public static int[] attrs72 = {2130903124, 2130903125, 2130903126, 2130903127, 2130903131};
    public static int[] attrs73 = {2130903908, 2130903909, 2130903910, 2130903911, 2130903912, 2130903913};
    public static int[] attrs74 = {16843296, 16843916, 2130903498, 2130904245, 2130904246, 2130904247, 2130904248};
    public static int[] attrs75 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903131, 2130903132,
            2130903403, 2130903508, 2130903669, 2130903671, 2130903672, 2130903673, 2130903676, 2130903677, 2130904168,
            2130904194, 2130904202, 2130904296, 2130904297, 2130904469};
    public static int[] attrs76 = {16842766, 2130903241, 2130904191, 2130904252};
    public static int[] attrs77 = {16843277, 2130903131, 2130903446, 2130903447, 2130903448, 2130903449, 2130904052,
            2130904150, 2130904556, 2130904557, 2130904558};
    public static int[] attrs78 = {16843191, 16843192, 16843193, 16843194, 2130903713, 2130903725, 2130903726,
            2130903733, 2130903734, 2130903739};
    public static int[] attrs79 = {16843237, 2130903217, 2130903243, 2130903245, 2130903246, 2130903247, 2130903248,
            2130904168, 2130904194, 2130904202, 2130904287, 2130904296, 2130904297};
    public static int[] attrs80 = {16843015, 2130903195, 2130903197, 2130903199, 2130903200, 2130903205, 2130903233,
            2130903250, 2130903530, 2130903537, 2130904520};
    public static int[] attrs81 = {2130904288, 2130904289};
    public static int[] attrs82 = {2130903471, 2130903476, 2130903477, 2130903479, 2130903752};
    public static int[] attrs83 = {2130903205, 2130904520};
    public static int[] attrs84 = {2130904194, 2130904202};
    public static int[] attrs85 = {2130904430, 2130904431, 2130904432, 2130904433, 2130904488, 2130904489, 2130904490};
    public static int[] attrs86 = {16843958, 16844159, 2130903845};
    public static int[] attrs87 = {16842804, 16844159, 2130903845};
    public static int[] attrs88 = {2130903131, 2130903286, 2130903744};
    public static int[] attrs89 = {2130903872, 2130903874, 2130904045, 2130904306, 2130904455};
    public static int[] attrs90 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] attrs91 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077, 2130903095,
            2130903379, 2130903676, 2130903677, 2130904055, 2130904229, 2130904477};
    public static int[] attrs92 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904136,
            2130904299};
    public static int[] attrs93 = {2130903977, 2130903978, 2130903979, 2130903980, 2130903981, 2130903982};
    public static int[] attrs94 = {2130903099, 2130903102, 2130903485, 2130904022, 2130904024, 2130904085, 2130904142,
            2130904143, 2130904144, 2130904499};
    public static int[] attrs95 = {2130904058, 2130904061};
    public static int[] attrs96 = {2130903105, 2130903432, 2130903758, 2130903983, 2130904023, 2130904237};
    public static int[] attrs97 = {2130903450, 2130903759};
    public static int[] attrs98 = {2130904355, 2130904356, 2130904357};
    public static int[] attrs99 = {16843093, 16843097, 16843173, 2130903902, 2130904194};
    public static int[] attrs100 = {2130903078, 2130903131, 2130903508, 2130903711, 2130903712, 2130903717, 2130903718,
            2130903722, 2130903723, 2130903724, 2130903736, 2130903737, 2130903738, 2130903739, 2130903749, 2130903967};
    public static int[] attrs101 = {2130903649, 2130903720, 2130903969, 2130904069, 2130904074, 2130904076, 2130904194,
            2130904202};
    public static int[] attrs102 = {16842931, 16842964, 16842973, 16843039, 2130903173, 2130903476, 2130903477,
            2130903496, 2130903508, 2130903649, 2130903712, 2130903714, 2130903716, 2130903717, 2130903718, 2130903719,
            2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731, 2130903735,
            2130903737, 2130903739, 2130903740, 2130903967, 2130904194, 2130904202, 2130904300, 2130904301, 2130904302,
            2130904303, 2130904479};
    public static int[] attrs103 = {2130903282, 2130904354};
    public static int[] attrs104 = {2130903111, 2130903481, 2130903482, 2130903483, 2130903844, 2130903955, 2130903964,
            2130904028, 2130904050, 2130904063, 2130904169, 2130904268, 2130904269, 2130904270, 2130904271, 2130904272,
            2130904480, 2130904481, 2130904482};
    public static int[] attrs105 = {16843126, 16843465, 2130904066};
    public static int[] attrs106 = {2130904284};
    public static int[] attrs107 = {16842972, 16843551, 2130903801, 2130904023, 2130904532};
    public static int[] attrs108 = {2130903936};
    public static int[] attrs109 = {2130903974, 2130904523};
    public static int[] attrs110 = {2130904068, 2130904075};
    public static int[] attrs111 = {16842948, 16842987, 16842993, 2130903568, 2130903569, 2130903570, 2130903571,
            2130903572, 2130903760, 2130904166, 2130904258, 2130904274};
    public static int[] attrs112 = {2130903704};
    /**
     * attrs113, like attrs112, attrs128 and attrs132, has length 1.
     */
    public static int[] attrs113 = {2130903161};
    public static int[] attrs114 = {16842804, 16843087, 16843088, 2130903131, 2130903451, 2130903453, 2130903508,
            2130903627, 2130903657, 2130904045, 2130904296, 2130904297, 2130904453};
    public static int[] attrs115 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903100,
            2130903101, 2130903114, 2130903121, 2130903131, 2130903288, 2130903369, 2130903452, 2130903633, 2130903649,
            2130903657, 2130903678, 2130903757, 2130904145, 2130904146, 2130904178, 2130904179, 2130904180, 2130904304,
            2130904313, 2130904519, 2130904533};
    public static int[] attrs116 = {2130903398, 2130903399, 2130903400, 2130903401, 2130903402, 2130903404, 2130903405,
            2130903406, 2130903407, 2130903408};
    public static int[] attrs117 = {2130903386, 2130903387, 2130903388, 2130903389, 2130903390, 2130903391, 2130903392,
            2130904194, 2130904202, 2130904296, 2130904297};
    public static int[] attrs118 = {16843039, 16843040, 16843840, 2130903131, 2130903156, 2130903397, 2130904194,
            2130904202};
    public static int[] attrs119 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130903646, 2130903647, 2130903747,
            2130903748, 2130903975, 2130904427, 2130904428, 2130904429, 2130904434, 2130904435, 2130904436, 2130904440,
            2130904441, 2130904442, 2130904443, 2130904444, 2130904448, 2130904449, 2130904450, 2130904484, 2130904485,
            2130904486, 2130904491, 2130904492, 2130904493};
    public static int[] attrs120 = {2130904255, 2130904256, 2130904257};
    public static int[] attrs121 = {16843039, 2130903076, 2130903103, 2130903128, 2130903131, 2130903132, 2130903508,
            2130903956, 2130904194, 2130904202};
    public static int[] attrs122 = {16842930, 16843126, 16843131, 16843362, 2130904119};
    public static int[] attrs123 = {16842960, 2130903377};
    /**
     * Holds the same values as attrs8, in a separate array.
     */
    public static int[] attrs124 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] attrs125 = {16843161};
    public static int[] attrs126 = {2130903454};
    public static int[] attrs127 = {16843044, 16843045, 16843074, 2130904239, 2130904267, 2130904317, 2130904318,
            2130904322, 2130904437, 2130904438, 2130904439, 2130904483, 2130904495, 2130904496};
    public static int[] attrs128 = {2130904520};
    public static int[] attrs129 = {16842754, 16842994, 16843087};
    public static int[] attrs130 = {2130904325, 2130904326, 2130904327, 2130904328, 2130904329, 2130904330, 2130904331,
            2130904332, 2130904333, 2130904334, 2130904335, 2130904336, 2130904337, 2130904338, 2130904339, 2130904340,
            2130904341, 2130904342, 2130904343, 2130904344, 2130904345, 2130904346, 2130904348, 2130904349, 2130904351,
            2130904352, 2130904353};
    public static int[] attrs131 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, 2130903613, 2130903624, 2130904358, 2130904414};
    public static int[] attrs132 = {2130904409};
    /**
     * attrs133 has 74 entries in ascending order and is the longest array that has index fields.
     * Positions 62 and 63, holding 2130904194 and 2130904202, have no field, while every other
     * position does.
     */
    public static int[] attrs133 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903178,
            2130903179, 2130903180, 2130903181, 2130903182, 2130903183, 2130903184, 2130903185, 2130903186, 2130903187,
            2130903188, 2130903409, 2130903410, 2130903411, 2130903412, 2130903413, 2130903414, 2130903433, 2130903434,
            2130903517, 2130903518, 2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903524, 2130903531,
            2130903532, 2130903533, 2130903534, 2130903535, 2130903536, 2130903538, 2130903539, 2130903542, 2130903651,
            2130903652, 2130903653, 2130903654, 2130903660, 2130903661, 2130903662, 2130903663, 2130904080, 2130904081,
            2130904082, 2130904083, 2130904084, 2130904112, 2130904113, 2130904114, 2130904133, 2130904134, 2130904135,
            2130904194, 2130904202, 2130904276, 2130904277, 2130904278, 2130904279, 2130904280, 2130904281, 2130904282,
            2130904310, 2130904311, 2130904312};
    /**
     * attrs134 is {16842804, 2130903525, 2130903526}, with each entry named by one of
     * attrs134Index0 to Index2.
     */
    public static int[] attrs134 = {16842804, 2130903525, 2130903526};
    public static int[] attrs135 = {16842927, 16843072, 2130903196, 2130903296, 2130903297, 2130903380, 2130903381,
            2130903382, 2130903383, 2130903384, 2130903385, 2130903871, 2130903873, 2130903957, 2130903967, 2130904043,
            2130904044, 2130904119, 2130904305, 2130904307, 2130904308, 2130904454, 2130904458, 2130904459, 2130904460,
            2130904461, 2130904462, 2130904463, 2130904465, 2130904466};
    /**
     * attrs136 has nine entries, and no index field names a position in it.
     */
    public static int[] attrs136 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903131,
            2130904235};
    public static int[] attrs137 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130904497};
    public static int[] attrs138 = {16842960, 2130903120, 2130903373, 2130903374, 2130903502, 2130903759, 2130904020,
            2130904085, 2130904275, 2130904498, 2130904500};
    public static int[] attrs139 = {2130903377, 2130904161, 2130904162, 2130904163, 2130904164};
    public static int[] attrs140 = {16842752, 16842970, 2130904070, 2130904073, 2130904425};
    public static int[] attrs141 = {16842964, 2130903131, 2130903132};
    /**
     * attrs142 holds 16842948, which is also the first entry of attrs39, attrs40, attrs42 and
     * attrs67.
     */
    public static int[] attrs142 = {16842948};
    /**
     * attrs143 is the last member. Its three entries have no index fields, and attrs143[2] reads
     * 16842995.
     */
    public static int[] attrs143 = {16842960, 16842994, 16842995};
}
