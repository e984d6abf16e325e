/*
 * Holds named integers and fifty integer-array tables as public static fields that are not final.
 * The scalar fields get their values from their initializers, and two are left at the default 0.
 * The single static block builds all the arrays once, when the class is first initialized. Each
 * array is filled through a local variable and only then stored in its field. Every non-empty
 * array lists its ids in strictly ascending numeric order with no repeats inside it. Many ids
 * appear in more than one table.
 */
package app.resources4;

public final class StyleableIds {
    /**
     * This field has no initializer, so it holds the int default 0 until something assigns it.
     */
    public static int noneValue;

    /**
     * flagYes and flagOne both start at 1 but are separate fields, so reassigning one leaves the
     * other unchanged.
     */
    public static int flagYes = 1;

    /**
     * Also 0 by default, and equal to noneValue until either field is assigned.
     */
    public static int unusedZero;

    public static int flagOne = 1;

    /**
     * These fields are not final, so callers read flagOne, flagTwo and flagThree (1, 2 and 3) at
     * run time. The compiler does not fold them into other classes as constants.
     */
    public static int flagTwo = 2;

    public static int flagThree = 3;

    /**
     * This field and every array field below it stay null until the static block assigns them. The
     * block assigns them in the same order in which they are declared.
     */
    public static int[] viewAttrIds;

    public static int[] androidBackgroundIds;

    public static int[] androidEnabledIds;

    /**
     * This field gets a zero-length array rather than null, so a loop over it runs zero times and
     * no null check is needed. emptyExtraIds gets its own separate zero-length array.
     */
    public static int[] emptyIds;

    public static int[] buttonAttrIds;

    public static int[] chipAttrIds;

    public static int[] compoundButtonIds;

    /**
     * fontFamilyIds holds the same six ids in the same order as gridIds, but they are distinct
     * array objects. Arrays.equals on them is true while == is false, and writing into one leaves
     * the other unchanged.
     */
    public static int[] fontFamilyIds;

    public static int[] gridLayoutIds;

    public static int[] inputLayoutIds;

    public static int[] emptyExtraIds;

    public static int[] menuItemIds;

    public static int[] navigationIds;

    public static int[] sliderIds;

    public static int[] cardViewIds;

    public static int[] preferenceIds;

    public static int[] ratingBarIds;

    public static int[] seekBarIds;

    public static int[] spinnerIds;

    public static int[] switchIds;

    public static int[] tabLayoutIds;

    public static int[] textInputIds;

    public static int[] toolbarIds;

    public static int[] viewPagerIds;

    /**
     * lockedLimitIds is this table with its middle entry 0x10100d0 removed. For example, 0x10100d1
     * sits at index 2 here and at index 1 there.
     */
    public static int[] lockedAttrIds;

    public static int[] lockedLimitIds;

    public static int[] actionBarIds;

    public static int[] activityIds;

    public static int[] alertDialogIds;

    public static int[] appWidgetIds;

    public static int[] badgeIds;

    public static int[] bottomNavIds;

    public static int[] calendarIds;

    public static int[] carouselIds;

    public static int[] checkboxIds;

    public static int[] circleIds;

    public static int[] coordinatorIds;

    public static int[] drawerIds;

    public static int[] expandableIds;

    public static int[] flowIds;

    public static int[] gridIds;

    public static int[] helperIds;

    public static int[] imageIds;

    public static int[] textAppearanceIds;

    public static int[] menuIds;

    public static int[] pagerIds;

    public static int[] radioIds;

    public static int[] scrollIds;

    public static int[] tagIds;

    public static int[] zoomIds;

    static {
        // Each table is fully written into a fresh local before the local is stored in its field,
        // so no field ever points at a partly filled array. Each local is used only for its own
        // table.
        int[] rIdArr = new int[29];
        // Inserting an id here moves every later entry up one index and grows the length past 29.
        // To keep the ascending rule, a new id goes after every smaller id already present.
        rIdArr[0] = 0x7f030052;
        rIdArr[1] = 0x7f030059;
        rIdArr[2] = 0x7f03005a;
        rIdArr[3] = 0x7f030154;
        rIdArr[4] = 0x7f030155;
        rIdArr[5] = 0x7f030156;
        rIdArr[6] = 0x7f030157;
        rIdArr[7] = 0x7f030158;
        rIdArr[8] = 0x7f030159;
        rIdArr[9] = 0x7f030192;
        rIdArr[10] = 0x7f0301ad;
        rIdArr[11] = 0x7f0301ae;
        rIdArr[12] = 0x7f0301d4;
        rIdArr[13] = 0x7f030262;
        rIdArr[14] = 0x7f03026a;
        rIdArr[15] = 0x7f030270;
        rIdArr[16] = 0x7f030271;
        rIdArr[17] = 0x7f030275;
        rIdArr[18] = 0x7f03028f;
        rIdArr[19] = 0x7f0302a9;
        rIdArr[20] = 0x7f03033f;
        rIdArr[21] = 0x7f0303ee;
        rIdArr[22] = 0x7f030437;
        rIdArr[23] = 0x7f03044c;
        rIdArr[24] = 0x7f03044d;
        rIdArr[25] = 0x7f0304f1;
        rIdArr[26] = 0x7f0304f5;
        rIdArr[27] = 0x7f030586;
        rIdArr[28] = 0x7f030594;
        // Ten of these ids recur in menuIds. 0x7f030154 to 0x7f030159 sit at indices 3 to 8 here
        // and at 5 to 10 there. 0x7f03033f, 0x7f030437, 0x7f0304f1 and 0x7f030586 sit at 20, 22,
        // 25 and 27 here and at 11, 17, 18 and 21 there.
        viewAttrIds = rIdArr;
        int[] rIdArr2 = new int[1];
        // The only id in this table is also the first entry of appWidgetIds.
        rIdArr2[0] = 0x10100b3;
        androidBackgroundIds = rIdArr2;
        int[] rIdArr3 = new int[1];
        rIdArr3[0] = 0x101013f;
        androidEnabledIds = rIdArr3;
        int[] rIdArr4 = new int[0];
        emptyIds = rIdArr4;
        int[] rIdArr5 = new int[6];
        // Five of these six ids are shared with viewAttrIds; only 0x7f0300ff at index 2 is not.
        // Both tables are sorted, so the shared ids appear in the same relative order in each.
        rIdArr5[0] = 0x7f030052;
        rIdArr5[1] = 0x7f030059;
        rIdArr5[2] = 0x7f0300ff;
        rIdArr5[3] = 0x7f030262;
        rIdArr5[4] = 0x7f0304f5;
        rIdArr5[5] = 0x7f030594;
        buttonAttrIds = rIdArr5;
        int[] rIdArr6 = new int[2];
        rIdArr6[0] = 0x7f0301f4;
        rIdArr6[1] = 0x7f030296;
        chipAttrIds = rIdArr6;
        int[] rIdArr7 = new int[8];
        // The id below 0x7f000000 comes first, as the ascending order requires. The same 0x10100f2
        // is index 1 of scrollIds.
        rIdArr7[0] = 0x10100f2;
        rIdArr7[1] = 0x7f03009e;
        rIdArr7[2] = 0x7f0300a1;
        rIdArr7[3] = 0x7f03032c;
        rIdArr7[4] = 0x7f03032d;
        rIdArr7[5] = 0x7f0303ea;
        rIdArr7[6] = 0x7f0304b0;
        rIdArr7[7] = 0x7f0304b9;
        compoundButtonIds = rIdArr7;
        int[] rIdArr8 = new int[6];
        rIdArr8[0] = 0x101011c;
        rIdArr8[1] = 0x1010194;
        rIdArr8[2] = 0x1010195;
        rIdArr8[3] = 0x1010196;
        rIdArr8[4] = 0x101030c;
        rIdArr8[5] = 0x101030d;
        fontFamilyIds = rIdArr8;
        int[] rIdArr9 = new int[2];
        // 0x10100d0 also opens scrollIds and appears in lockedAttrIds, bottomNavIds and
        // calendarIds. 0x1010199 at index 1 is also inputLayoutIds[0] and the only entry of
        // helperIds.
        rIdArr9[0] = 0x10100d0;
        rIdArr9[1] = 0x1010199;
        gridLayoutIds = rIdArr9;
        int[] rIdArr10 = new int[4];
        rIdArr10[0] = 0x1010199;
        rIdArr10[1] = 0x1010449;
        rIdArr10[2] = 0x101044a;
        rIdArr10[3] = 0x101044b;
        inputLayoutIds = rIdArr10;
        int[] rIdArr11 = new int[0];
        emptyExtraIds = rIdArr11;
        int[] rIdArr12 = new int[4];
        rIdArr12[0] = 0x1010119;
        rIdArr12[1] = 0x7f0304d1;
        rIdArr12[2] = 0x7f030583;
        rIdArr12[3] = 0x7f030584;
        menuItemIds = rIdArr12;
        int[] rIdArr13 = new int[4];
        // 0x1010142 is index 0 here but index 2 in imageIds, because two smaller ids come before
        // it there.
        rIdArr13[0] = 0x1010142;
        rIdArr13[1] = 0x7f03057d;
        rIdArr13[2] = 0x7f03057e;
        rIdArr13[3] = 0x7f03057f;
        navigationIds = rIdArr13;
        int[] rIdArr14 = new int[7];
        // 0x1010034 at index 0 also opens cardViewIds and expandableIds, as the smallest id in
        // each.
        rIdArr14[0] = 0x1010034;
        rIdArr14[1] = 0x101016d;
        rIdArr14[2] = 0x101016e;
        rIdArr14[3] = 0x101016f;
        rIdArr14[4] = 0x1010170;
        rIdArr14[5] = 0x1010392;
        rIdArr14[6] = 0x1010393;
        sliderIds = rIdArr14;
        int[] rIdArr15 = new int[22];
        // The entries at indices 16, 17, 20 and 21 here are the same four ids as indices 12 to 15
        // of textAppearanceIds. The two entries between them here, 0x7f0302c7 and 0x7f030325, are
        // absent there.
        rIdArr15[0] = 0x1010034;
        rIdArr15[1] = 0x7f03004b;
        rIdArr15[2] = 0x7f03004c;
        rIdArr15[3] = 0x7f03004d;
        rIdArr15[4] = 0x7f03004e;
        rIdArr15[5] = 0x7f03004f;
        rIdArr15[6] = 0x7f0301be;
        rIdArr15[7] = 0x7f0301bf;
        rIdArr15[8] = 0x7f0301c0;
        rIdArr15[9] = 0x7f0301c1;
        rIdArr15[10] = 0x7f0301c3;
        rIdArr15[11] = 0x7f0301c4;
        rIdArr15[12] = 0x7f0301c5;
        rIdArr15[13] = 0x7f0301c6;
        rIdArr15[14] = 0x7f0301d8;
        rIdArr15[15] = 0x7f030217;
        rIdArr15[16] = 0x7f03023d;
        rIdArr15[17] = 0x7f030248;
        rIdArr15[18] = 0x7f0302c7;
        rIdArr15[19] = 0x7f030325;
        rIdArr15[20] = 0x7f030526;
        rIdArr15[21] = 0x7f03055e;
        cardViewIds = rIdArr15;
        int[] rIdArr16 = new int[127];
        // This is the largest table, so its valid indices run from 0 to 126. Indices 2 to 14 are
        // the consecutive ids 0x7f030002 to 0x7f03000e, and indices 15 to 33 run from 0x7f030010
        // to 0x7f030022. 0x7f03000f is skipped between them and appears instead as
        // calendarIds[13]. Index 1, 0x10100ae, is also carouselIds[0].
        rIdArr16[0] = 0x1010057;
        rIdArr16[1] = 0x10100ae;
        rIdArr16[2] = 0x7f030002;
        rIdArr16[3] = 0x7f030003;
        rIdArr16[4] = 0x7f030004;
        rIdArr16[5] = 0x7f030005;
        rIdArr16[6] = 0x7f030006;
        rIdArr16[7] = 0x7f030007;
        rIdArr16[8] = 0x7f030008;
        rIdArr16[9] = 0x7f030009;
        rIdArr16[10] = 0x7f03000a;
        rIdArr16[11] = 0x7f03000b;
        rIdArr16[12] = 0x7f03000c;
        rIdArr16[13] = 0x7f03000d;
        rIdArr16[14] = 0x7f03000e;
        rIdArr16[15] = 0x7f030010;
        rIdArr16[16] = 0x7f030011;
        rIdArr16[17] = 0x7f030012;
        rIdArr16[18] = 0x7f030013;
        rIdArr16[19] = 0x7f030014;
        rIdArr16[20] = 0x7f030015;
        rIdArr16[21] = 0x7f030016;
        rIdArr16[22] = 0x7f030017;
        rIdArr16[23] = 0x7f030018;
        rIdArr16[24] = 0x7f030019;
        rIdArr16[25] = 0x7f03001a;
        rIdArr16[26] = 0x7f03001b;
        rIdArr16[27] = 0x7f03001c;
        rIdArr16[28] = 0x7f03001d;
        rIdArr16[29] = 0x7f03001e;
        rIdArr16[30] = 0x7f03001f;
        rIdArr16[31] = 0x7f030020;
        rIdArr16[32] = 0x7f030021;
        rIdArr16[33] = 0x7f030022;
        rIdArr16[34] = 0x7f030028;
        rIdArr16[35] = 0x7f03002c;
        rIdArr16[36] = 0x7f03002d;
        rIdArr16[37] = 0x7f03002e;
        rIdArr16[38] = 0x7f03002f;
        rIdArr16[39] = 0x7f030048;
        rIdArr16[40] = 0x7f030082;
        rIdArr16[41] = 0x7f030096;
        rIdArr16[42] = 0x7f030097;
        rIdArr16[43] = 0x7f030098;
        rIdArr16[44] = 0x7f030099;
        rIdArr16[45] = 0x7f03009a;
        rIdArr16[46] = 0x7f0300a3;
        rIdArr16[47] = 0x7f0300a4;
        rIdArr16[48] = 0x7f0300c8;
        rIdArr16[49] = 0x7f0300d3;
        rIdArr16[50] = 0x7f03010c;
        rIdArr16[51] = 0x7f03010d;
        rIdArr16[52] = 0x7f03010e;
        rIdArr16[53] = 0x7f030110;
        rIdArr16[54] = 0x7f030111;
        rIdArr16[55] = 0x7f030112;
        rIdArr16[56] = 0x7f030113;
        rIdArr16[57] = 0x7f03012c;
        rIdArr16[58] = 0x7f03012e;
        rIdArr16[59] = 0x7f030144;
        rIdArr16[60] = 0x7f030163;
        rIdArr16[61] = 0x7f0301a4;
        rIdArr16[62] = 0x7f0301a9;
        rIdArr16[63] = 0x7f0301aa;
        rIdArr16[64] = 0x7f0301b3;
        rIdArr16[65] = 0x7f0301b8;
        rIdArr16[66] = 0x7f0301cb;
        rIdArr16[67] = 0x7f0301cc;
        rIdArr16[68] = 0x7f0301d0;
        rIdArr16[69] = 0x7f0301d1;
        rIdArr16[70] = 0x7f0301d3;
        // Index 71 is 0x7f030270, the same id as viewAttrIds[15].
        rIdArr16[71] = 0x7f030270;
        rIdArr16[72] = 0x7f030283;
        rIdArr16[73] = 0x7f030328;
        rIdArr16[74] = 0x7f030329;
        rIdArr16[75] = 0x7f03032a;
        rIdArr16[76] = 0x7f03032b;
        rIdArr16[77] = 0x7f03032e;
        rIdArr16[78] = 0x7f03032f;
        rIdArr16[79] = 0x7f030330;
        rIdArr16[80] = 0x7f030331;
        rIdArr16[81] = 0x7f030332;
        rIdArr16[82] = 0x7f030333;
        rIdArr16[83] = 0x7f030334;
        rIdArr16[84] = 0x7f030335;
        rIdArr16[85] = 0x7f030336;
        rIdArr16[86] = 0x7f03040d;
        rIdArr16[87] = 0x7f03040e;
        rIdArr16[88] = 0x7f03040f;
        rIdArr16[89] = 0x7f030436;
        rIdArr16[90] = 0x7f030438;
        rIdArr16[91] = 0x7f030454;
        rIdArr16[92] = 0x7f030457;
        rIdArr16[93] = 0x7f030458;
        rIdArr16[94] = 0x7f030459;
        rIdArr16[95] = 0x7f030475;
        rIdArr16[96] = 0x7f03047a;
        rIdArr16[97] = 0x7f03047c;
        rIdArr16[98] = 0x7f03047d;
        rIdArr16[99] = 0x7f0304c4;
        rIdArr16[100] = 0x7f0304c5;
        rIdArr16[101] = 0x7f030501;
        rIdArr16[102] = 0x7f03053d;
        rIdArr16[103] = 0x7f03053f;
        rIdArr16[104] = 0x7f030540;
        rIdArr16[105] = 0x7f030541;
        rIdArr16[106] = 0x7f030543;
        rIdArr16[107] = 0x7f030544;
        rIdArr16[108] = 0x7f030545;
        rIdArr16[109] = 0x7f030546;
        rIdArr16[110] = 0x7f030552;
        rIdArr16[111] = 0x7f030553;
        rIdArr16[112] = 0x7f030597;
        rIdArr16[113] = 0x7f030598;
        rIdArr16[114] = 0x7f03059a;
        rIdArr16[115] = 0x7f03059b;
        rIdArr16[116] = 0x7f0305cf;
        // Indices 117 to 126 are the ten consecutive ids 0x7f0305de to 0x7f0305e7, so index 117 +
        // k holds 0x7f0305de + k; for example, index 120 holds 0x7f0305e1.
        rIdArr16[117] = 0x7f0305de;
        rIdArr16[118] = 0x7f0305df;
        rIdArr16[119] = 0x7f0305e0;
        rIdArr16[120] = 0x7f0305e1;
        rIdArr16[121] = 0x7f0305e2;
        rIdArr16[122] = 0x7f0305e3;
        rIdArr16[123] = 0x7f0305e4;
        rIdArr16[124] = 0x7f0305e5;
        rIdArr16[125] = 0x7f0305e6;
        rIdArr16[126] = 0x7f0305e7;
        preferenceIds = rIdArr16;
        int[] rIdArr17 = new int[1];
        rIdArr17[0] = 0x7f030035;
        ratingBarIds = rIdArr17;
        int[] rIdArr18 = new int[2];
        rIdArr18[0] = 0x7f030453;
        rIdArr18[1] = 0x7f0304a1;
        seekBarIds = rIdArr18;
        int[] rIdArr19 = new int[4];
        rIdArr19[0] = 0x1010108;
        rIdArr19[1] = 0x7f0300c5;
        rIdArr19[2] = 0x7f0300c6;
        rIdArr19[3] = 0x7f0300c7;
        spinnerIds = rIdArr19;
        int[] rIdArr20 = new int[5];
        // Three ids below 0x7f000000 come before two above it. 0x10101a5 at index 0 is also
        // activityIds[0].
        rIdArr20[0] = 0x10101a5;
        rIdArr20[1] = 0x101031f;
        rIdArr20[2] = 0x1010647;
        rIdArr20[3] = 0x7f030036;
        rIdArr20[4] = 0x7f0302c2;
        switchIds = rIdArr20;
        int[] rIdArr21 = new int[4];
        rIdArr21[0] = 0x1010107;
        rIdArr21[1] = 0x7f03009b;
        rIdArr21[2] = 0x7f0300a5;
        rIdArr21[3] = 0x7f0300a6;
        tabLayoutIds = rIdArr21;
        int[] rIdArr22 = new int[8];
        // 0x7f03010b at index 3 is also the first entry of tagIds.
        rIdArr22[0] = 0x7f030043;
        rIdArr22[1] = 0x7f030044;
        rIdArr22[2] = 0x7f03006e;
        rIdArr22[3] = 0x7f03010b;
        rIdArr22[4] = 0x7f0301c2;
        rIdArr22[5] = 0x7f03024f;
        rIdArr22[6] = 0x7f0304c3;
        rIdArr22[7] = 0x7f03056a;
        textInputIds = rIdArr22;
        int[] rIdArr23 = new int[8];
        // These are eight consecutive ids, so index i holds 0x7f03023e + i; for example, index 5
        // holds 0x7f030243.
        rIdArr23[0] = 0x7f03023e;
        rIdArr23[1] = 0x7f03023f;
        rIdArr23[2] = 0x7f030240;
        rIdArr23[3] = 0x7f030241;
        rIdArr23[4] = 0x7f030242;
        rIdArr23[5] = 0x7f030243;
        rIdArr23[6] = 0x7f030244;
        rIdArr23[7] = 0x7f030245;
        toolbarIds = rIdArr23;
        int[] rIdArr24 = new int[10];
        // 0x7f030248 at index 7 is shared with cardViewIds[17] and textAppearanceIds[13].
        rIdArr24[0] = 0x1010532;
        rIdArr24[1] = 0x1010533;
        rIdArr24[2] = 0x101053f;
        rIdArr24[3] = 0x101056f;
        rIdArr24[4] = 0x1010570;
        rIdArr24[5] = 0x7f03023c;
        rIdArr24[6] = 0x7f030247;
        rIdArr24[7] = 0x7f030248;
        rIdArr24[8] = 0x7f030249;
        rIdArr24[9] = 0x7f0305ba;
        viewPagerIds = rIdArr24;
        int[] rIdArr25 = new int[3];
        rIdArr25[0] = 0x1010003;
        rIdArr25[1] = 0x10100d0;
        rIdArr25[2] = 0x10100d1;
        lockedAttrIds = rIdArr25;
        int[] rIdArr26 = new int[2];
        rIdArr26[0] = 0x1010003;
        rIdArr26[1] = 0x10100d1;
        lockedLimitIds = rIdArr26;
        int[] rIdArr27 = new int[12];
        rIdArr27[0] = 0x101019d;
        rIdArr27[1] = 0x101019e;
        rIdArr27[2] = 0x10101a1;
        rIdArr27[3] = 0x10101a2;
        rIdArr27[4] = 0x10101a3;
        rIdArr27[5] = 0x10101a4;
        rIdArr27[6] = 0x1010201;
        rIdArr27[7] = 0x101020b;
        rIdArr27[8] = 0x1010510;
        rIdArr27[9] = 0x1010511;
        rIdArr27[10] = 0x1010512;
        rIdArr27[11] = 0x1010513;
        actionBarIds = rIdArr27;
        int[] rIdArr28 = new int[2];
        rIdArr28[0] = 0x10101a5;
        rIdArr28[1] = 0x1010514;
        activityIds = rIdArr28;
        int[] rIdArr29 = new int[9];
        // 0x10100af at index 0 also opens menuIds, 0x10100c4 at index 1 opens drawerIds, and
        // 0x7f0301ae at index 5 is viewAttrIds[11].
        rIdArr29[0] = 0x10100af;
        rIdArr29[1] = 0x10100c4;
        rIdArr29[2] = 0x1010126;
        rIdArr29[3] = 0x1010127;
        rIdArr29[4] = 0x1010128;
        rIdArr29[5] = 0x7f0301ae;
        rIdArr29[6] = 0x7f0301b6;
        rIdArr29[7] = 0x7f03039e;
        rIdArr29[8] = 0x7f0304aa;
        alertDialogIds = rIdArr29;
        int[] rIdArr30 = new int[4];
        rIdArr30[0] = 0x10100b3;
        rIdArr30[1] = 0x10100f4;
        rIdArr30[2] = 0x10100f5;
        rIdArr30[3] = 0x1010181;
        appWidgetIds = rIdArr30;
        int[] rIdArr31 = new int[2];
        // These are two consecutive ids in ascending order.
        rIdArr31[0] = 0x10102ac;
        rIdArr31[1] = 0x10102ad;
        badgeIds = rIdArr31;
        int[] rIdArr32 = new int[6];
        // The first five entries here are calendarIds[1], [2], [4], [5] and [6]. The last one,
        // 0x10101e0, does not appear in calendarIds.
        rIdArr32[0] = 0x101000e;
        rIdArr32[1] = 0x10100d0;
        rIdArr32[2] = 0x1010194;
        rIdArr32[3] = 0x10101de;
        rIdArr32[4] = 0x10101df;
        rIdArr32[5] = 0x10101e0;
        bottomNavIds = rIdArr32;
        int[] rIdArr33 = new int[23];
        rIdArr33[0] = 0x1010002;
        rIdArr33[1] = 0x101000e;
        rIdArr33[2] = 0x10100d0;
        rIdArr33[3] = 0x1010106;
        rIdArr33[4] = 0x1010194;
        rIdArr33[5] = 0x10101de;
        rIdArr33[6] = 0x10101df;
        rIdArr33[7] = 0x10101e1;
        rIdArr33[8] = 0x10101e2;
        rIdArr33[9] = 0x10101e3;
        rIdArr33[10] = 0x10101e4;
        rIdArr33[11] = 0x10101e5;
        rIdArr33[12] = 0x101026f;
        rIdArr33[13] = 0x7f03000f;
        rIdArr33[14] = 0x7f030023;
        rIdArr33[15] = 0x7f030025;
        rIdArr33[16] = 0x7f030037;
        rIdArr33[17] = 0x7f030153;
        rIdArr33[18] = 0x7f03027c;
        rIdArr33[19] = 0x7f03027d;
        rIdArr33[20] = 0x7f0303f7;
        rIdArr33[21] = 0x7f0304a5;
        rIdArr33[22] = 0x7f03059d;
        calendarIds = rIdArr33;
        int[] rIdArr34 = new int[9];
        // Indices 1 to 6 are the consecutive ids 0x101012c to 0x1010131. 0x10100ae at index 0 is
        // preferenceIds[1].
        rIdArr34[0] = 0x10100ae;
        rIdArr34[1] = 0x101012c;
        rIdArr34[2] = 0x101012d;
        rIdArr34[3] = 0x101012e;
        rIdArr34[4] = 0x101012f;
        rIdArr34[5] = 0x1010130;
        rIdArr34[6] = 0x1010131;
        rIdArr34[7] = 0x7f030448;
        rIdArr34[8] = 0x7f0304eb;
        carouselIds = rIdArr34;
        int[] rIdArr35 = new int[3];
        // 0x1010176 at index 0 is also flowIds[1].
        rIdArr35[0] = 0x1010176;
        rIdArr35[1] = 0x10102c9;
        rIdArr35[2] = 0x7f030402;
        checkboxIds = rIdArr35;
        int[] rIdArr36 = new int[1];
        rIdArr36[0] = 0x7f0304dc;
        circleIds = rIdArr36;
        int[] rIdArr37 = new int[2];
        rIdArr37[0] = 0x7f030404;
        rIdArr37[1] = 0x7f03040b;
        coordinatorIds = rIdArr37;
        int[] rIdArr38 = new int[12];
        // Indices 3 to 7 are the consecutive ids 0x7f030210 to 0x7f030214.
        rIdArr38[0] = 0x10100c4;
        rIdArr38[1] = 0x10100eb;
        rIdArr38[2] = 0x10100f1;
        rIdArr38[3] = 0x7f030210;
        rIdArr38[4] = 0x7f030211;
        rIdArr38[5] = 0x7f030212;
        rIdArr38[6] = 0x7f030213;
        rIdArr38[7] = 0x7f030214;
        rIdArr38[8] = 0x7f0302d0;
        rIdArr38[9] = 0x7f030466;
        rIdArr38[10] = 0x7f0304c2;
        rIdArr38[11] = 0x7f0304d2;
        drawerIds = rIdArr38;
        int[] rIdArr39 = new int[29];
        // This table has the same length, 29, as viewAttrIds but different contents. 0x10100da at
        // index 1 is also pagerIds[1], and 0x7f03005b at index 11 is radioIds[1].
        rIdArr39[0] = 0x1010034;
        rIdArr39[1] = 0x10100da;
        rIdArr39[2] = 0x101011f;
        rIdArr39[3] = 0x101014f;
        rIdArr39[4] = 0x1010150;
        rIdArr39[5] = 0x1010220;
        rIdArr39[6] = 0x1010264;
        rIdArr39[7] = 0x7f03003c;
        rIdArr39[8] = 0x7f03003d;
        rIdArr39[9] = 0x7f03004a;
        rIdArr39[10] = 0x7f030051;
        rIdArr39[11] = 0x7f03005b;
        rIdArr39[12] = 0x7f0300f8;
        rIdArr39[13] = 0x7f030149;
        rIdArr39[14] = 0x7f03019c;
        rIdArr39[15] = 0x7f030251;
        rIdArr39[16] = 0x7f030261;
        rIdArr39[17] = 0x7f030269;
        rIdArr39[18] = 0x7f03027e;
        rIdArr39[19] = 0x7f0302cd;
        rIdArr39[20] = 0x7f030451;
        rIdArr39[21] = 0x7f030452;
        rIdArr39[22] = 0x7f030472;
        rIdArr39[23] = 0x7f030473;
        rIdArr39[24] = 0x7f030474;
        rIdArr39[25] = 0x7f0304f0;
        rIdArr39[26] = 0x7f0304f9;
        rIdArr39[27] = 0x7f0305c7;
        rIdArr39[28] = 0x7f0305d5;
        expandableIds = rIdArr39;
        int[] rIdArr40 = new int[5];
        // 0x7f030437 at index 4 also appears in viewAttrIds[22] and menuIds[17].
        rIdArr40[0] = 0x10100b2;
        rIdArr40[1] = 0x1010176;
        rIdArr40[2] = 0x101017b;
        rIdArr40[3] = 0x1010262;
        rIdArr40[4] = 0x7f030437;
        flowIds = rIdArr40;
        int[] rIdArr41 = new int[6];
        rIdArr41[0] = 0x101011c;
        rIdArr41[1] = 0x1010194;
        rIdArr41[2] = 0x1010195;
        rIdArr41[3] = 0x1010196;
        rIdArr41[4] = 0x101030c;
        rIdArr41[5] = 0x101030d;
        gridIds = rIdArr41;
        int[] rIdArr42 = new int[1];
        rIdArr42[0] = 0x1010199;
        helperIds = rIdArr42;
        int[] rIdArr43 = new int[14];
        rIdArr43[0] = 0x1010124;
        rIdArr43[1] = 0x1010125;
        rIdArr43[2] = 0x1010142;
        rIdArr43[3] = 0x7f0304af;
        rIdArr43[4] = 0x7f0304cb;
        rIdArr43[5] = 0x7f0304fd;
        rIdArr43[6] = 0x7f0304fe;
        rIdArr43[7] = 0x7f030502;
        rIdArr43[8] = 0x7f030575;
        rIdArr43[9] = 0x7f030576;
        rIdArr43[10] = 0x7f030577;
        rIdArr43[11] = 0x7f0305a3;
        rIdArr43[12] = 0x7f0305af;
        rIdArr43[13] = 0x7f0305b0;
        imageIds = rIdArr43;
        int[] rIdArr44 = new int[16];
        // Twelve ids below 0x7f000000 fill indices 0 to 11, and four above it fill indices 12 to
        // 15.
        rIdArr44[0] = 0x1010095;
        rIdArr44[1] = 0x1010096;
        rIdArr44[2] = 0x1010097;
        rIdArr44[3] = 0x1010098;
        rIdArr44[4] = 0x101009a;
        rIdArr44[5] = 0x101009b;
        rIdArr44[6] = 0x1010161;
        rIdArr44[7] = 0x1010162;
        rIdArr44[8] = 0x1010163;
        rIdArr44[9] = 0x1010164;
        rIdArr44[10] = 0x10103ac;
        rIdArr44[11] = 0x1010585;
        rIdArr44[12] = 0x7f03023d;
        rIdArr44[13] = 0x7f030248;
        rIdArr44[14] = 0x7f030526;
        rIdArr44[15] = 0x7f03055e;
        textAppearanceIds = rIdArr44;
        int[] rIdArr45 = new int[30];
        // At 30 entries, this is the largest table after preferenceIds.
        rIdArr45[0] = 0x10100af;
        rIdArr45[1] = 0x1010140;
        rIdArr45[2] = 0x7f03009c;
        rIdArr45[3] = 0x7f030100;
        rIdArr45[4] = 0x7f030101;
        rIdArr45[5] = 0x7f030154;
        rIdArr45[6] = 0x7f030155;
        rIdArr45[7] = 0x7f030156;
        rIdArr45[8] = 0x7f030157;
        rIdArr45[9] = 0x7f030158;
        rIdArr45[10] = 0x7f030159;
        rIdArr45[11] = 0x7f03033f;
        rIdArr45[12] = 0x7f030341;
        rIdArr45[13] = 0x7f030395;
        rIdArr45[14] = 0x7f03039f;
        rIdArr45[15] = 0x7f0303eb;
        rIdArr45[16] = 0x7f0303ec;
        rIdArr45[17] = 0x7f030437;
        rIdArr45[18] = 0x7f0304f1;
        rIdArr45[19] = 0x7f0304f3;
        rIdArr45[20] = 0x7f0304f4;
        rIdArr45[21] = 0x7f030586;
        rIdArr45[22] = 0x7f03058a;
        rIdArr45[23] = 0x7f03058b;
        rIdArr45[24] = 0x7f03058c;
        rIdArr45[25] = 0x7f03058d;
        rIdArr45[26] = 0x7f03058e;
        rIdArr45[27] = 0x7f03058f;
        rIdArr45[28] = 0x7f030591;
        rIdArr45[29] = 0x7f030592;
        menuIds = rIdArr45;
        int[] rIdArr46 = new int[5];
        // 0x1010000 at index 0 is the smallest value in any table of this class.
        rIdArr46[0] = 0x1010000;
        rIdArr46[1] = 0x10100da;
        rIdArr46[2] = 0x7f030406;
        rIdArr46[3] = 0x7f030409;
        rIdArr46[4] = 0x7f030569;
        pagerIds = rIdArr46;
        int[] rIdArr47 = new int[3];
        rIdArr47[0] = 0x10100d4;
        rIdArr47[1] = 0x7f03005b;
        rIdArr47[2] = 0x7f03005c;
        radioIds = rIdArr47;
        int[] rIdArr48 = new int[3];
        // Two of these three ids appear elsewhere: 0x10100d0 in gridLayoutIds and 0x10100f2 in
        // compoundButtonIds.
        rIdArr48[0] = 0x10100d0;
        rIdArr48[1] = 0x10100f2;
        rIdArr48[2] = 0x10100f3;
        scrollIds = rIdArr48;
        int[] rIdArr49 = new int[2];
        rIdArr49[0] = 0x7f03010b;
        rIdArr49[1] = 0x7f030246;
        tagIds = rIdArr49;
        int[] rIdArr50 = new int[4];
        rIdArr50[0] = 0x7f030049;
        rIdArr50[1] = 0x7f0301d9;
        rIdArr50[2] = 0x7f030260;
        rIdArr50[3] = 0x7f0305ce;
        // This is the last assignment in the block. Once the class is initialized, all fifty array
        // fields are non-null.
        zoomIds = rIdArr50;
    }
}
