/*
 * Defines a lookup table that pairs each listed character code with three further integers, beside
 * many private named constants for UTF-16 code points and for numbered string keys. From outside
 * the class, only the public two-dimensional array ID_CATALOGSYMBOLSRESIDS and two static getters
 * that return fixed numbers can be reached. The table writes every code as a decimal literal,
 * while the constants write the same code points in hexadecimal. The two therefore agree only by
 * value: editing a constant changes no row. Nothing is computed: the getters return literals and
 * no call depends on another having run first.
 */
package com.ti.et.phoenix.jni;

/**
 * Declares only static members and no constructor, so Java's default public constructor exists but
 * an instance holds nothing. The rows of ID_CATALOGSYMBOLSRESIDS follow no single sort order: 960
 * leads, and 32 sits deep in the ASCII run. Some rows recur verbatim, for example
 * {960,7,1503,482}, {931,7,1481,482} and {36,8,1143,479} each appear twice. A search by first
 * value therefore has to scan rather than binary-search, and either copy of a repeated code yields
 * the same values. The fourth value rises with code range: 479 for 32 to 126, 480 for 160 to 255,
 * 481 for 256 to 511 and 482 for Greek.
 */
public class CatalogNCASSymbolsResIds {
	/*
	 * Normal characters (0-127). Subsumes ASCII (U+0020 to U+007E).
	 */
	
	private static final int UTF16_SPACE = (int) 0x20;
	/**
	 * The (int) casts in this block change nothing, because a hexadecimal literal such as 0x21 is
	 * already an int in Java, so the value stays 33. The table writes that decimal form in the row
	 * {33,9,1140,479}.
	 */
	private static final int  UTF16_EXCLAMATION_MARK = (int) 0x21;
	/**
	 * In every ASCII row of the table the third value equals the code plus 1107. For this
	 * quotation mark, 0x22 is 34 and 34 + 1107 gives 1141, which matches {34,9,1141,479}.
	 */
	private static final int  UTF16_QUOTATION_MARK = (int) 0x22;
	/**
	 * 0x23 is 35. Its fullwidth form, UTF16_FULLWIDTH_NUMBER_SIGN at 0xFF03, lies exactly 0xFEE0
	 * higher, the fixed offset of the fullwidth ASCII forms.
	 */
	private static final int  UTF16_NUMBER_SIGN = (int) 0x23;
	/**
	 * 0x24 is 36, and the table holds {36,8,1143,479} twice: once among the ASCII punctuation and
	 * once at the head of the currency rows, with identical values both times.
	 */
	private static final int  UTF16_DOLLAR_SIGN = (int) 0x24;
	private static final int  UTF16_PERCENT_SIGN = (int) 0x25;
	/**
	 * 0x26 is 38, row {38,7,1145,479}. Its fullwidth form 0xFF06 is 0x26 + 0xFEE0.
	 */
	private static final int  UTF16_AMPERSAND = (int) 0x26;
	private static final int  UTF16_APOSTROPHE = (int) 0x27;
	/**
	 * 0x28 and 0x29 are 40 and 41, rows {40,9,1147,479} and {41,9,1148,479}. The table lists them
	 * together with the braces 123 and 125 and the square brackets 91 and 93 that follow.
	 */
	private static final int  UTF16_LEFT_PARENTHESIS = (int) 0x28;
	private static final int  UTF16_RIGHT_PARENTHESIS = (int) 0x29;
	/**
	 * 0x2A is 42, stored as {42,9,1149,479}. After the minus sign 8722, the table places +, -, *,
	 * middle dot, multiplication sign, / and division sign next to each other, though their codes
	 * range from 42 to 247.
	 */
	private static final int  UTF16_ASTERISK = (int) 0x2A;
	/**
	 * 0x2B is 43, row {43,7,1150,479}. The superscript and subscript plus signs 0x207A and 0x208A
	 * are the separate codes 8314 and 8330, each with its own row.
	 */
	private static final int  UTF16_PLUS_SIGN = (int) 0x2B;
	private static final int  UTF16_COMMA = (int) 0x2C;
	/**
	 * Hyphen-minus 0x2D (45) is a separate code from UTF16_MINUS_SIGN 0x2212 (8722) and
	 * UTF16_EN_DASH 0x2013 (8211). Each has its own row, {45,7,1152,479}, {8722,9,1602,487} and
	 * {8211,8,1513,483}, so a search for one never returns another.
	 */
	private static final int  UTF16_HYPHEN_MINUS = (int) 0x2D;
	/**
	 * 0x2E is 46, row {46,9,1153,479}, listed between the comma 44 and the question mark 63.
	 */
	private static final int  UTF16_FULL_STOP = (int) 0x2E;
	/**
	 * 0x2F is 47, row {47,9,1154,479}. UTF16_FULLWIDTH_SOLIDUS is 0x2F + 0xFEE0 = 0xFF0F, and
	 * UTF16_DOUBLE_SOLIDUS_OPERATOR 0x2AFD has a row of its own.
	 */
	private static final int  UTF16_SOLIDUS = (int) 0x2F;
	/**
	 * Digits zero to nine are the consecutive codes 48 to 57, so a digit's value is its code minus
	 * 0x30. Their rows carry third values 1155 to 1164 in the same order.
	 */
	private static final int  UTF16_DIGIT_ZERO = (int) 0x30;
	private static final int  UTF16_DIGIT_ONE = (int) 0x31;
	private static final int  UTF16_DIGIT_TWO = (int) 0x32;
	private static final int  UTF16_DIGIT_THREE = (int) 0x33;
	private static final int  UTF16_DIGIT_FOUR = (int) 0x34;
	private static final int  UTF16_DIGIT_FIVE = (int) 0x35;
	private static final int  UTF16_DIGIT_SIX = (int) 0x36;
	private static final int  UTF16_DIGIT_SEVEN = (int) 0x37;
	private static final int  UTF16_DIGIT_EIGHT = (int) 0x38;
	private static final int  UTF16_DIGIT_NINE = (int) 0x39;
	/**
	 * 0x3A is 58, row {58,9,1165,479}; 58 + 1107 = 1165, as for the other ASCII rows.
	 */
	private static final int  UTF16_COLON = (int) 0x3A;
	private static final int  UTF16_SEMICOLON = (int) 0x3B;
	/**
	 * 0x3C is 60. Near the top of the table the comparison rows come in pairs, =, !=, <, <=, >,
	 * >=, mixing ASCII codes 60 to 62 with 8800, 8804 and 8805 from the mathematical operators
	 * block.
	 */
	private static final int  UTF16_LESS_THAN_SIGN = (int) 0x3C;
	/**
	 * 0x3D is 61, the row marked = that opens the comparison group, {61,7,1168,479}.
	 */
	private static final int  UTF16_EQUALS_SIGN = (int) 0x3D;
	private static final int  UTF16_GREATER_THAN_SIGN = (int) 0x3E;
	/**
	 * 0x3F is 63, row {63,8,1170,479}. The fullwidth question mark is 0x3F + 0xFEE0 = 0xFF1F.
	 */
	private static final int  UTF16_QUESTION_MARK = (int) 0x3F;
	/**
	 * 0x40 is 64, row {64,5,1171,479}. UTF16_FULLWIDTH_COMMERCIAL_AT at 0xFF20 is 0x40 + 0xFEE0.
	 */
	private static final int  UTF16_COMMERCIAL_AT = (int) 0x40;
	/**
	 * Capital letters A to Z occupy 65 to 90, in rows with third values 1172 to 1197. The low byte
	 * 0x41 of this constant reappears in UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_A at
	 * 0xF841, which is 0xF800 plus 0x41.
	 */
	private static final int  UTF16_LATIN_CAPITAL_LETTER_A = (int) 0x41;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_B = (int) 0x42;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_C = (int) 0x43;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_D = (int) 0x44;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_E = (int) 0x45;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_F = (int) 0x46;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_G = (int) 0x47;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_H = (int) 0x48;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_I = (int) 0x49;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_J = (int) 0x4A;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_K = (int) 0x4B;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_L = (int) 0x4C;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_M = (int) 0x4D;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_N = (int) 0x4E;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_O = (int) 0x4F;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_P = (int) 0x50;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_Q = (int) 0x51;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_R = (int) 0x52;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_S = (int) 0x53;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_T = (int) 0x54;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_U = (int) 0x55;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_V = (int) 0x56;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_W = (int) 0x57;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_X = (int) 0x58;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_Y = (int) 0x59;
	/**
	 * Z is 0x5A, or 90, the end of the capital run; 90 + 1107 = 1197 in {90,7,1197,479}.
	 */
	private static final int  UTF16_LATIN_CAPITAL_LETTER_Z = (int) 0x5A;
	private static final int  UTF16_LEFT_SQUARE_BRACKET = (int) 0x5B;
	/**
	 * 0x5C is 92. Its row {92,9,1199,479} sits far down the table, after {61507,9,1666,488},
	 * rather than beside the square brackets 91 and 93.
	 */
	private static final int  UTF16_REVERSE_SOLIDUS = (int) 0x5C;
	private static final int  UTF16_RIGHT_SQUARE_BRACKET = (int) 0x5D;
	/**
	 * 0x5E is 94, row {94,8,1201,479}, placed with the arithmetic operators right after the
	 * division sign 247.
	 */
	private static final int  UTF16_CIRCUMFLEX_ACCENT = (int) 0x5E;
	/**
	 * 0x5F is 95, the eighth row of the table, {95,8,1202,479}.
	 */
	private static final int  UTF16_LOW_LINE = (int) 0x5F;
	/**
	 * 0x60 is 96, row {96,9,1203,479}. It is also listed away from its ASCII neighbours, between
	 * the Latin-1 rows 168 and 173.
	 */
	private static final int  UTF16_GRAVE_ACCENT = (int) 0x60;
	/**
	 * Small letters a to z are 97 to 122, each 0x20 above its capital (0x41 + 0x20 = 0x61). Their
	 * rows carry third values 1204 to 1229.
	 */
	private static final int  UTF16_LATIN_SMALL_LETTER_A = (int) 0x61;
	private static final int  UTF16_LATIN_SMALL_LETTER_B = (int) 0x62;
	private static final int  UTF16_LATIN_SMALL_LETTER_C = (int) 0x63;
	private static final int  UTF16_LATIN_SMALL_LETTER_D = (int) 0x64;
	private static final int  UTF16_LATIN_SMALL_LETTER_E = (int) 0x65;
	private static final int  UTF16_LATIN_SMALL_LETTER_F = (int) 0x66;
	private static final int  UTF16_LATIN_SMALL_LETTER_G = (int) 0x67;
	private static final int  UTF16_LATIN_SMALL_LETTER_H = (int) 0x68;
	private static final int  UTF16_LATIN_SMALL_LETTER_I = (int) 0x69;
	private static final int  UTF16_LATIN_SMALL_LETTER_J = (int) 0x6A;
	private static final int  UTF16_LATIN_SMALL_LETTER_K = (int) 0x6B;
	private static final int  UTF16_LATIN_SMALL_LETTER_L = (int) 0x6C;
	private static final int  UTF16_LATIN_SMALL_LETTER_M = (int) 0x6D;
	private static final int  UTF16_LATIN_SMALL_LETTER_N = (int) 0x6E;
	private static final int  UTF16_LATIN_SMALL_LETTER_O = (int) 0x6F;
	private static final int  UTF16_LATIN_SMALL_LETTER_P = (int) 0x70;
	private static final int  UTF16_LATIN_SMALL_LETTER_Q = (int) 0x71;
	private static final int  UTF16_LATIN_SMALL_LETTER_R = (int) 0x72;
	private static final int  UTF16_LATIN_SMALL_LETTER_S = (int) 0x73;
	private static final int  UTF16_LATIN_SMALL_LETTER_T = (int) 0x74;
	private static final int  UTF16_LATIN_SMALL_LETTER_U = (int) 0x75;
	private static final int  UTF16_LATIN_SMALL_LETTER_V = (int) 0x76;
	private static final int  UTF16_LATIN_SMALL_LETTER_W = (int) 0x77;
	private static final int  UTF16_LATIN_SMALL_LETTER_X = (int) 0x78;
	private static final int  UTF16_LATIN_SMALL_LETTER_Y = (int) 0x79;
	/**
	 * z is 0x7A, or 122, the last lowercase letter. The braces 0x7B and 0x7D that follow are 123
	 * and 125, with rows {123,9,1230,479} and {125,9,1232,479}.
	 */
	private static final int  UTF16_LATIN_SMALL_LETTER_Z = (int) 0x7A;
	private static final int  UTF16_LEFT_CURLY_BRACKET = (int) 0x7B;
	/**
	 * 0x7C is 124, row {124,10,1231,479}. Its fullwidth form UTF16_FULLWIDTH_VERTICAL_LINE is 0x7C
	 * + 0xFEE0 = 0xFF5C.
	 */
	private static final int  UTF16_VERTICAL_LINE = (int) 0x7C;
	private static final int  UTF16_RIGHT_CURLY_BRACKET = (int) 0x7D;
	/**
	 * 0x7E is 126, the last printable ASCII code. After its row {126,7,1233,479}, the next third
	 * value in order is held by {160,9,1234,480}, so the third values run on without a step while
	 * the codes skip 127 to 159.
	 */
	private static final int  UTF16_TILDE = (int) 0x7E;
	
	 
	/*
	 * Normal characters (128-255). Subsumes ISO/IEC 8859-1.
	 */

	private static final int  UTF16_NO_BREAK_SPACE = (int) 0xA0;
	private static final int  UTF16_INVERTED_EXCLAMATION_MARK = (int) 0xA1;
	/**
	 * 0xA2 is 162. The currency rows are grouped in the order 36, 162, 163, 8364, 165, 164, so
	 * table order does not follow code order here either.
	 */
	private static final int  UTF16_CENT_SIGN = (int) 0xA2;
	private static final int  UTF16_POUND_SIGN = (int) 0xA3;
	private static final int  UTF16_CURRENCY_SIGN = (int) 0xA4;
	private static final int  UTF16_YEN_SIGN = (int) 0xA5;
	private static final int  UTF16_BROKEN_BAR = (int) 0xA6;
	private static final int  UTF16_SECTION_SIGN = (int) 0xA7;
	private static final int  UTF16_DIAERESIS = (int) 0xA8;
	/**
	 * 0xA9 is 169, row {169,6,1243,480}, placed among the ASCII punctuation near the top rather
	 * than with the other Latin-1 symbols.
	 */
	private static final int  UTF16_COPYRIGHT_SIGN = (int) 0xA9;
	private static final int  UTF16_FEMININE_ORDINAL_INDICATOR = (int) 0xAA;
	/**
	 * 0xAB and 0xBB are 171 and 187. Their rows {171,8,1245,480} and {187,8,1261,480} stand next
	 * to each other near the end of the table.
	 */
	private static final int  UTF16_LEFT_POINTING_DOUBLE_ANGLE_QUOTATION_MARK = (int) 0xAB;
	private static final int  UTF16_NOT_SIGN = (int) 0xAC;
	private static final int  UTF16_SOFT_HYPHEN = (int) 0xAD;
	/**
	 * 0xAE is 174, row {174,6,1248,480}; the trade-mark row 8482 comes right after it in the
	 * table.
	 */
	private static final int  UTF16_REGISTERED_SIGN = (int) 0xAE;
	private static final int  UTF16_MACRON = (int) 0xAF;
	/**
	 * 0xB0 is 176, row {176,9,1250,480}, the tenth row of the table.
	 */
	private static final int  UTF16_DEGREE_SIGN = (int) 0xB0;
	/**
	 * 0xB1 is 177, row {177,7,1251,480}, a different code from UTF16_MINUS_OR_PLUS_SIGN at 0x2213
	 * (8723).
	 */
	private static final int  UTF16_PLUS_MINUS_SIGN = (int) 0xB1;
	/**
	 * 0xB2 is 178. {178,9,1252,480} appears twice: once just before the row of
	 * UTF16_TI_SUPERSCRIPT_MINUS_ONE_INVERSE and once in the run of superscript digits.
	 */
	private static final int  UTF16_SUPERSCRIPT_TWO = (int) 0xB2;
	private static final int  UTF16_SUPERSCRIPT_THREE = (int) 0xB3;
	private static final int  UTF16_ACUTE_ACCENT = (int) 0xB4;
	/**
	 * 0xB5 is 181 and differs from UTF16_GREEK_SMALL_LETTER_MU at 0x3BC (956). Both have rows,
	 * {181,8,1255,480} and {956,8,1499,482}, so the two look-alike glyphs never share values.
	 */
	private static final int  UTF16_MICRO_SIGN = (int) 0xB5;
	private static final int  UTF16_PILCROW_SIGN = (int) 0xB6;
	/**
	 * 0xB7 is 183, row {183,9,1257,480}, grouped with the multiplication operators.
	 * UTF16_BULLET_OPERATOR 0x2219 (8729) is another code, with row {8729,10,1605,487}.
	 */
	private static final int  UTF16_MIDDLE_DOT = (int) 0xB7;
	private static final int  UTF16_CEDILLA = (int) 0xB8;
	/**
	 * Superscript one, two and three live in Latin-1 at 0xB9, 0xB2 and 0xB3 (185, 178, 179), while
	 * four to nine start at 0x2074. The table's superscript run therefore reads 8304, 185, 178,
	 * 179, 8308 to keep digit order.
	 */
	private static final int  UTF16_SUPERSCRIPT_ONE = (int) 0xB9;
	private static final int  UTF16_MASCULINE_ORDINAL_INDICATOR = (int) 0xBA;
	private static final int  UTF16_RIGHT_POINTING_DOUBLE_ANGLE_QUOTATION_MARK = (int) 0xBB;
	/**
	 * The fractions one quarter, one half and three quarters are the consecutive codes 188, 189
	 * and 190, with third values 1262 to 1264.
	 */
	private static final int  UTF16_VULGAR_FRACTION_ONE_QUARTER = (int) 0xBC;
	private static final int  UTF16_VULGAR_FRACTION_ONE_HALF = (int) 0xBD;
	private static final int  UTF16_VULGAR_FRACTION_THREE_QUARTERS = (int) 0xBE;
	private static final int  UTF16_INVERTED_QUESTION_MARK = (int) 0xBF;
	/**
	 * 0xC0 is 192, row {192,7,1266,480}; 192 + 1074 = 1266.
	 */
	private static final int  UTF16_LATIN_CAPITAL_LETTER_A_WITH_GRAVE = (int) 0xC0;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_A_WITH_ACUTE = (int) 0xC1;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_A_WITH_CIRCUMFLEX = (int) 0xC2;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_A_WITH_TILDE = (int) 0xC3;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_A_WITH_DIAERESIS = (int) 0xC4;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_A_WITH_RING_ABOVE = (int) 0xC5;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_AE = (int) 0xC6;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_C_WITH_CEDILLA = (int) 0xC7;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_E_WITH_GRAVE = (int) 0xC8;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_E_WITH_ACUTE = (int) 0xC9;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_E_WITH_CIRCUMFLEX = (int) 0xCA;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_E_WITH_DIAERESIS = (int) 0xCB;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_I_WITH_GRAVE = (int) 0xCC;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_I_WITH_ACUTE = (int) 0xCD;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_I_WITH_CIRCUMFLEX = (int) 0xCE;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_I_WITH_DIAERESIS = (int) 0xCF;
	/**
	 * 0xD0 is 208, row {208,7,1282,480}; 208 + 1074 = 1282.
	 */
	private static final int  UTF16_LATIN_CAPITAL_LETTER_ETH = (int) 0xD0;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_N_WITH_TILDE = (int) 0xD1;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_O_WITH_GRAVE = (int) 0xD2;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_O_WITH_ACUTE = (int) 0xD3;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_O_WITH_CIRCUMFLEX = (int) 0xD4;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_O_WITH_TILDE = (int) 0xD5;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_O_WITH_DIAERESIS = (int) 0xD6;
	/**
	 * 0xD7 (215) sits amid the capital letters. The accented capital rows jump from 214 to 216,
	 * and the multiplication sign's row {215,7,1289,480} appears with the arithmetic operators
	 * instead.
	 */
	private static final int  UTF16_MULTIPLICATION_SIGN = (int) 0xD7;
	/**
	 * 0xD8 is 216, row {216,6,1290,480}, the capital row that resumes the run after 215.
	 */
	private static final int  UTF16_LATIN_CAPITAL_LETTER_O_WITH_STROKE = (int) 0xD8;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_U_WITH_GRAVE = (int) 0xD9;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_U_WITH_ACUTE = (int) 0xDA;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_U_WITH_CIRCUMFLEX = (int) 0xDB;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_U_WITH_DIAERESIS = (int) 0xDC;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_Y_WITH_ACUTE = (int) 0xDD;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_THORN = (int) 0xDE;
	/**
	 * 0xDF (223) is a lowercase letter placed among the capitals; its row is {223,7,1297,480}.
	 */
	private static final int  UTF16_LATIN_SMALL_LETTER_SHARP_S = (int) 0xDF;
	/**
	 * In this block each small accented letter sits 0x20 above its capital, for example 0xC9 +
	 * 0x20 = 0xE9. The pairs 0xD7/0xF7 and 0xDF/0xFF do not follow that rule.
	 */
	private static final int  UTF16_LATIN_SMALL_LETTER_A_WITH_GRAVE = (int) 0xE0;
	private static final int  UTF16_LATIN_SMALL_LETTER_A_WITH_ACUTE = (int) 0xE1;
	private static final int  UTF16_LATIN_SMALL_LETTER_A_WITH_CIRCUMFLEX = (int) 0xE2;
	private static final int  UTF16_LATIN_SMALL_LETTER_A_WITH_TILDE = (int) 0xE3;
	private static final int  UTF16_LATIN_SMALL_LETTER_A_WITH_DIAERESIS = (int) 0xE4;
	private static final int  UTF16_LATIN_SMALL_LETTER_A_WITH_RING_ABOVE = (int) 0xE5;
	private static final int  UTF16_LATIN_SMALL_LETTER_AE = (int) 0xE6;
	private static final int  UTF16_LATIN_SMALL_LETTER_C_WITH_CEDILLA = (int) 0xE7;
	private static final int  UTF16_LATIN_SMALL_LETTER_E_WITH_GRAVE = (int) 0xE8;
	private static final int  UTF16_LATIN_SMALL_LETTER_E_WITH_ACUTE = (int) 0xE9;
	private static final int  UTF16_LATIN_SMALL_LETTER_E_WITH_CIRCUMFLEX = (int) 0xEA;
	private static final int  UTF16_LATIN_SMALL_LETTER_E_WITH_DIAERESIS = (int) 0xEB;
	private static final int  UTF16_LATIN_SMALL_LETTER_I_WITH_GRAVE = (int) 0xEC;
	private static final int  UTF16_LATIN_SMALL_LETTER_I_WITH_ACUTE = (int) 0xED;
	private static final int  UTF16_LATIN_SMALL_LETTER_I_WITH_CIRCUMFLEX = (int) 0xEE;
	private static final int  UTF16_LATIN_SMALL_LETTER_I_WITH_DIAERESIS = (int) 0xEF;
	/**
	 * 0xF0 is 240 = 0xD0 + 0x20, row {240,8,1314,480}.
	 */
	private static final int  UTF16_LATIN_SMALL_LETTER_ETH = (int) 0xF0;
	private static final int  UTF16_LATIN_SMALL_LETTER_N_WITH_TILDE = (int) 0xF1;
	private static final int  UTF16_LATIN_SMALL_LETTER_O_WITH_GRAVE = (int) 0xF2;
	private static final int  UTF16_LATIN_SMALL_LETTER_O_WITH_ACUTE = (int) 0xF3;
	private static final int  UTF16_LATIN_SMALL_LETTER_O_WITH_CIRCUMFLEX = (int) 0xF4;
	private static final int  UTF16_LATIN_SMALL_LETTER_O_WITH_TILDE = (int) 0xF5;
	private static final int  UTF16_LATIN_SMALL_LETTER_O_WITH_DIAERESIS = (int) 0xF6;
	/**
	 * 0xF7 (247) mirrors the multiplication sign: its row {247,7,1321,480} sits with the
	 * operators, and the small-letter rows jump from 246 to 248.
	 */
	private static final int  UTF16_DIVISION_SIGN = (int) 0xF7;
	/**
	 * 0xF8 is 248, row {248,7,1322,480}, resuming the small letters after 247.
	 */
	private static final int  UTF16_LATIN_SMALL_LETTER_O_WITH_STROKE = (int) 0xF8;
	private static final int  UTF16_LATIN_SMALL_LETTER_U_WITH_GRAVE = (int) 0xF9;
	private static final int  UTF16_LATIN_SMALL_LETTER_U_WITH_ACUTE = (int) 0xFA;
	private static final int  UTF16_LATIN_SMALL_LETTER_U_WITH_CIRCUMFLEX = (int) 0xFB;
	private static final int  UTF16_LATIN_SMALL_LETTER_U_WITH_DIAERESIS = (int) 0xFC;
	private static final int  UTF16_LATIN_SMALL_LETTER_Y_WITH_ACUTE = (int) 0xFD;
	private static final int  UTF16_LATIN_SMALL_LETTER_THORN = (int) 0xFE;
	/**
	 * 0xFF (255) ends Latin-1. Its capital form is UTF16_LATIN_CAPITAL_LETTER_Y_WITH_DIAERESIS at
	 * 0x178, not 0xDF, so case mapping by a fixed offset fails here.
	 */
	private static final int  UTF16_LATIN_SMALL_LETTER_Y_WITH_DIAERESIS = (int) 0xFF;
	
	/*
	 * Latin Extended-A characters (from U+0100).
	 */

	private static final int  UTF16_LATIN_CAPITAL_LETTER_A_WITH_MACRON = (int) 0x100;
	/**
	 * Up to 0x137 each capital has an even code and its small form is the next odd code, so 0x100
	 * + 1 = 0x101.
	 */
	private static final int  UTF16_LATIN_SMALL_LETTER_A_WITH_MACRON = (int) 0x101;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_A_WITH_BREVE = (int) 0x102;
	private static final int  UTF16_LATIN_SMALL_LETTER_A_WITH_BREVE = (int) 0x103;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_A_WITH_OGONEK = (int) 0x104;
	private static final int  UTF16_LATIN_SMALL_LETTER_A_WITH_OGONEK = (int) 0x105;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_C_WITH_ACUTE = (int) 0x106;
	private static final int  UTF16_LATIN_SMALL_LETTER_C_WITH_ACUTE = (int) 0x107;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_C_WITH_CIRCUMFLEX = (int) 0x108;
	private static final int  UTF16_LATIN_SMALL_LETTER_C_WITH_CIRCUMFLEX = (int) 0x109;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_C_WITH_DOT_ABOVE = (int) 0x10A;
	private static final int  UTF16_LATIN_SMALL_LETTER_C_WITH_DOT_ABOVE = (int) 0x10B;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_C_WITH_CARON = (int) 0x10C;
	private static final int  UTF16_LATIN_SMALL_LETTER_C_WITH_CARON = (int) 0x10D;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_D_WITH_CARON = (int) 0x10E;
	private static final int  UTF16_LATIN_SMALL_LETTER_D_WITH_CARON = (int) 0x10F;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_D_WITH_STROKE = (int) 0x110;
	private static final int  UTF16_LATIN_SMALL_LETTER_D_WITH_STROKE = (int) 0x111;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_E_WITH_MACRON = (int) 0x112;
	private static final int  UTF16_LATIN_SMALL_LETTER_E_WITH_MACRON = (int) 0x113;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_E_WITH_BREVE = (int) 0x114;
	private static final int  UTF16_LATIN_SMALL_LETTER_E_WITH_BREVE = (int) 0x115;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_E_WITH_DOT_ABOVE = (int) 0x116;
	private static final int  UTF16_LATIN_SMALL_LETTER_E_WITH_DOT_ABOVE = (int) 0x117;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_E_WITH_OGONEK = (int) 0x118;
	private static final int  UTF16_LATIN_SMALL_LETTER_E_WITH_OGONEK = (int) 0x119;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_E_WITH_CARON = (int) 0x11A;
	private static final int  UTF16_LATIN_SMALL_LETTER_E_WITH_CARON = (int) 0x11B;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_G_WITH_CIRCUMFLEX = (int) 0x11C;
	private static final int  UTF16_LATIN_SMALL_LETTER_G_WITH_CIRCUMFLEX = (int) 0x11D;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_G_WITH_BREVE = (int) 0x11E;
	private static final int  UTF16_LATIN_SMALL_LETTER_G_WITH_BREVE = (int) 0x11F;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_G_WITH_DOT_ABOVE = (int) 0x120;
	private static final int  UTF16_LATIN_SMALL_LETTER_G_WITH_DOT_ABOVE = (int) 0x121;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_G_WITH_CEDILLA = (int) 0x122;
	private static final int  UTF16_LATIN_SMALL_LETTER_G_WITH_CEDILLA = (int) 0x123;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_H_WITH_CIRCUMFLEX = (int) 0x124;
	private static final int  UTF16_LATIN_SMALL_LETTER_H_WITH_CIRCUMFLEX = (int) 0x125;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_H_WITH_STROKE = (int) 0x126;
	private static final int  UTF16_LATIN_SMALL_LETTER_H_WITH_STROKE = (int) 0x127;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_I_WITH_TILDE = (int) 0x128;
	private static final int  UTF16_LATIN_SMALL_LETTER_I_WITH_TILDE = (int) 0x129;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_I_WITH_MACRON = (int) 0x12A;
	private static final int  UTF16_LATIN_SMALL_LETTER_I_WITH_MACRON = (int) 0x12B;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_I_WITH_BREVE = (int) 0x12C;
	private static final int  UTF16_LATIN_SMALL_LETTER_I_WITH_BREVE = (int) 0x12D;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_I_WITH_OGONEK = (int) 0x12E;
	private static final int  UTF16_LATIN_SMALL_LETTER_I_WITH_OGONEK = (int) 0x12F;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_I_WITH_DOT_ABOVE = (int) 0x130;
	private static final int  UTF16_LATIN_SMALL_LETTER_DOTLESS_I = (int) 0x131;
	/**
	 * 0x132 and 0x133 are 306 and 307, with rows {306,6,1380,481} and {307,8,1381,481}.
	 */
	private static final int  UTF16_LATIN_CAPITAL_LIGATURE_IJ = (int) 0x132;
	private static final int  UTF16_LATIN_SMALL_LIGATURE_IJ = (int) 0x133;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_J_WITH_CIRCUMFLEX = (int) 0x134;
	private static final int  UTF16_LATIN_SMALL_LETTER_J_WITH_CIRCUMFLEX = (int) 0x135;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_K_WITH_CEDILLA = (int) 0x136;
	private static final int  UTF16_LATIN_SMALL_LETTER_K_WITH_CEDILLA = (int) 0x137;
	/**
	 * 0x138 (312) is a lone small letter with no partner. From 0x139 the pairing flips, so
	 * capitals become odd and small forms even, as with 0x139 and 0x13A.
	 */
	private static final int  UTF16_LATIN_SMALL_LETTER_KRA = (int) 0x138;
	private static final int  UTF16_LATIN_CAPITAL_LETTER_L_WITH_ACUTE = (int) 0x139;
	/**
	 * 0x13A is 314, row {314,10,1388,481}; 314 + 1074 = 1388.
	 */
	private static final int  UTF16_LATIN_SMALL_LETTER_L_WITH_ACUTE = (int) 0x13A;
	

	// Constants that hold UTF-16 code points for Latin extended letters, Greek letters, punctuation,
	// super- and subscripts, and mathematical symbols.

    private static final int UTF16_LATIN_CAPITAL_LETTER_L_WITH_CEDILLA = 0x013b;//  L with cedilla (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_L_WITH_CEDILLA = 0x013c;//  l with cedilla (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_L_WITH_CARON = 0x013d;//  L with caron (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_L_WITH_CARON = 0x013e;//  l with caron (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_L_WITH_MIDDLE_DOT = 0x013f;//  L with middle dot (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_L_WITH_MIDDLE_DOT = 0x0140;//  l with middle dot (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_L_WITH_STROKE = 0x0141;//  L with stroke (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_L_WITH_STROKE = 0x0142;//  l with stroke (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_N_WITH_ACUTE = 0x0143;//  N with acute (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_N_WITH_ACUTE = 0x0144;//  n with acute (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_N_WITH_CEDILLA = 0x0145;//  N with cedilla (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_N_WITH_CEDILLA = 0x0146;//  n with cedilla (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_N_WITH_CARON = 0x0147;//  N with caron (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_N_WITH_CARON = 0x0148;//  n with caron (Latin Extended-A)
    /**
     * 0x149 (329) stands alone like 0x138 and restores the even-capital pairing from 0x14A on. Its
     * row is {329,7,1403,481}.
     */
    private static final int UTF16_LATIN_SMALL_LETTER_N_PRECEDED_BY_APOSTROPHE = 0x0149;//  n preceded by apostrophe (Latin Extended-A)
    /**
     * 0x14A and 0x14B are 330 and 331, with rows {330,7,1404,481} and {331,8,1405,481}.
     */
    private static final int UTF16_LATIN_CAPITAL_LETTER_ENG = 0x014a;//  Eng (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_ENG = 0x014b;//  eng (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_O_WITH_MACRON = 0x014c;//  O with macron (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_O_WITH_MACRON = 0x014d;//  o with macron (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_O_WITH_BREVE = 0x014e;//  O with breve (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_O_WITH_BREVE = 0x014f;//  o with breve (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_O_WITH_DOUBLE_ACUTE = 0x0150;//  O with double acute (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_O_WITH_DOUBLE_ACUTE = 0x0151;//  o with double acute (Latin Extended-A)
    /**
     * 0x152 is 338, row {338,5,1412,481}; the small ligature 0x153 follows as 339.
     */
    private static final int UTF16_LATIN_CAPITAL_LIGATURE_OE = 0x0152;//  OE ligature (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LIGATURE_OE = 0x0153;//  oe ligature (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_R_WITH_ACUTE = 0x0154;//  R with acute (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_R_WITH_ACUTE = 0x0155;//  r with acute (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_R_WITH_CEDILLA = 0x0156;//  R with cedilla (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_R_WITH_CEDILLA = 0x0157;//  r with cedilla (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_R_WITH_CARON = 0x0158;//  R with caron (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_R_WITH_CARON = 0x0159;//  r with caron (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_S_WITH_ACUTE = 0x015a;//  S with acute (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_S_WITH_ACUTE = 0x015b;//  s with acute (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_S_WITH_CIRCUMFLEX = 0x015c;//  S with circumflex (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_S_WITH_CIRCUMFLEX = 0x015d;//  s with circumflex (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_S_WITH_CEDILLA = 0x015e;//  S with cedilla (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_S_WITH_CEDILLA = 0x015f;//  s with cedilla (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_S_WITH_CARON = 0x0160;//  S with caron (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_S_WITH_CARON = 0x0161;//  s with caron (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_T_WITH_CEDILLA = 0x0162;//  T with cedilla (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_T_WITH_CEDILLA = 0x0163;//  t with cedilla (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_T_WITH_CARON = 0x0164;//  T with caron (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_T_WITH_CARON = 0x0165;//  t with caron (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_T_WITH_STROKE = 0x0166;//  T with stroke (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_T_WITH_STROKE = 0x0167;//  t with stroke (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_U_WITH_TILDE = 0x0168;//  U with tilde (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_U_WITH_TILDE = 0x0169;//  u with tilde (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_U_WITH_MACRON = 0x016a;//  U with macron (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_U_WITH_MACRON = 0x016b;//  u with macron (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_U_WITH_BREVE = 0x016c;//  U with breve (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_U_WITH_BREVE = 0x016d;//  u with breve (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_U_WITH_RING_ABOVE = 0x016e;//  U with ring above (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_U_WITH_RING_ABOVE = 0x016f;//  u with ring above (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_U_WITH_DOUBLE_ACUTE = 0x0170;//  U with double acute (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_U_WITH_DOUBLE_ACUTE = 0x0171;//  u with double acute (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_U_WITH_OGONEK = 0x0172;//  U with ogonek (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_U_WITH_OGONEK = 0x0173;//  u with ogonek (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_W_WITH_CIRCUMFLEX = 0x0174;//  W with circumflex (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_W_WITH_CIRCUMFLEX = 0x0175;//  w with circumflex (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_Y_WITH_CIRCUMFLEX = 0x0176;//  Y with circumflex (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_Y_WITH_CIRCUMFLEX = 0x0177;//  y with circumflex (Latin Extended-A)
    /**
     * 0x178 (376) is the capital partner of Latin-1 0xFF, and it breaks the pairing again: from
     * 0x179 to 0x17E capitals are odd, as with 0x179 and 0x17A.
     */
    private static final int UTF16_LATIN_CAPITAL_LETTER_Y_WITH_DIAERESIS = 0x0178;//  Y with diaeresis (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_Z_WITH_ACUTE = 0x0179;//  Z with acute (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_Z_WITH_ACUTE = 0x017a;//  z with acute (Latin Extended-A)
    private static final int UTF16_LATIN_CAPITAL_LETTER_Z_WITH_DOT_ABOVE = 0x017b;//  Z with dot above (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_Z_WITH_DOT_ABOVE = 0x017c;//  z with dot above (Latin Extended-A)
    /**
     * 0x17D is 381. The rows for 377 to 382 hold third values 1451 to 1456.
     */
    private static final int UTF16_LATIN_CAPITAL_LETTER_Z_WITH_CARON = 0x017d;//  Z with caron (Latin Extended-A)
    private static final int UTF16_LATIN_SMALL_LETTER_Z_WITH_CARON = 0x017e;//  z with caron (Latin Extended-A)
    /**
     * 0x17F (383) is the last code in the consecutive run 256 to 383. Its row {383,10,1457,481} is
     * followed by {506,7,1458,481}, so from 506 the third value is the code plus 952 instead of
     * 1074.
     */
    private static final int UTF16_LATIN_SMALL_LETTER_LONG_S = 0x017f;//  long s (Latin Extended-A)
    /**
     * The values jump here from 0x17F to 0x1CD. The constants below pick scattered codes, so
     * arithmetic over a consecutive range does not carry across this point.
     */
    private static final int UTF16_LATIN_CAPITAL_LETTER_A_WITH_CARON = 0x01cd;//  A with caron (Latin Extended-B)
    private static final int UTF16_LATIN_SMALL_LETTER_A_WITH_CARON = 0x01ce;//  a with caron (Latin Extended-B)
    private static final int UTF16_LATIN_SMALL_LETTER_I_WITH_CARON = 0x01d0;//  i with caron (Latin Extended-B)
    private static final int UTF16_LATIN_CAPITAL_LETTER_O_WITH_CARON = 0x01d1;//  O with caron (Latin Extended-B)
    private static final int UTF16_LATIN_SMALL_LETTER_O_WITH_CARON = 0x01d2;//  o with caron (Latin Extended-B)
    private static final int UTF16_LATIN_SMALL_LETTER_U_WITH_CARON = 0x01d4;//  u with caron (Latin Extended-B)
    private static final int UTF16_LATIN_SMALL_LETTER_U_WITH_DIAERESIS_AND_MACRON = 0x01d6;//  u with diaeresis and macron (Latin Extended-B)
    private static final int UTF16_LATIN_SMALL_LETTER_U_WITH_DIAERESIS_AND_ACUTE = 0x01d8;//  u with diaeresis and acute (Latin Extended-B)
    private static final int UTF16_LATIN_SMALL_LETTER_U_WITH_DIAERESIS_AND_CARON = 0x01da;//  u with diaeresis and caron (Latin Extended-B)
    private static final int UTF16_LATIN_SMALL_LETTER_U_WITH_DIAERESIS_AND_GRAVE = 0x01dc;//  u with diaeresis and grave (Latin Extended-B)
    private static final int UTF16_LATIN_CAPITAL_LETTER_N_WITH_GRAVE = 0x01f8;//  N with grave (Latin Extended-B)
    private static final int UTF16_LATIN_SMALL_LETTER_N_WITH_GRAVE = 0x01f9;//  n with grave (Latin Extended-B)
    /**
     * 0x1FA is 506. The codes 0x1FA to 0x1FF (506 to 511) are consecutive, with third values 1458
     * to 1463.
     */
    private static final int UTF16_LATIN_CAPITAL_LETTER_A_WITH_RING_ABOVE_AND_ACUTE = 0x01fa;//  A with ring above and acute (Latin Extended-B)
    private static final int UTF16_LATIN_SMALL_LETTER_A_WITH_RING_ABOVE_AND_ACUTE = 0x01fb;//  a with ring above and acute (Latin Extended-B)
    private static final int UTF16_LATIN_CAPITAL_LETTER_AE_WITH_ACUTE = 0x01fc;//  AE with acute (Latin Extended-B)
    private static final int UTF16_LATIN_SMALL_LETTER_AE_WITH_ACUTE = 0x01fd;//  ae with acute (Latin Extended-B)
    private static final int UTF16_LATIN_CAPITAL_LETTER_O_WITH_STROKE_AND_ACUTE = 0x01fe;//  O with stroke and acute (Latin Extended-B)
    /**
     * 0x1FF is 511, row {511,7,1463,481}, the highest code that carries fourth value 481.
     */
    private static final int UTF16_LATIN_SMALL_LETTER_O_WITH_STROKE_AND_ACUTE = 0x01ff;//  o with stroke and acute (Latin Extended-B)

    /**
     * These IPA and spacing-modifier codes are scattered, 0x250, 0x251, 0x254 and so on, so each
     * must be treated as its own value and none derived from a neighbour.
     */
    private static final int UTF16_LATIN_SMALL_LETTER_TURNED_A = 0x0250;//  Latin small letter turned a (IPA Extensions)
    private static final int UTF16_LATIN_SMALL_LETTER_ALPHA = 0x0251;//  Latin small letter alpha (IPA Extensions)
    private static final int UTF16_LATIN_SMALL_LETTER_OPEN_O = 0x0254;//  Latin small letter open o (IPA Extensions)
    private static final int UTF16_LATIN_SMALL_LETTER_SCHWA = 0x0259;//  Latin small letter schwa (IPA Extensions)
    private static final int UTF16_LATIN_SMALL_LETTER_OPEN_E = 0x025b;//  Latin small letter open e (IPA Extensions)
    private static final int UTF16_LATIN_SMALL_LETTER_SCRIPT_G = 0x0261;//  Latin small letter script g (IPA Extensions)
    private static final int UTF16_LATIN_LETTER_SMALL_CAPITAL_I = 0x026a;//  Latin letter small capital i (IPA Extensions)
    private static final int UTF16_LATIN_SMALL_LETTER_BARRED_O = 0x0275;//  Latin small letter barred o (IPA Extensions)
    private static final int UTF16_LATIN_SMALL_LETTER_ESH = 0x0283;//  Latin small letter esh (IPA Extensions)
    private static final int UTF16_LATIN_SMALL_LETTER_UPSILON = 0x028a;//  Latin small letter upsilon (IPA Extensions)
    private static final int UTF16_LATIN_SMALL_LETTER_TURNED_V = 0x028c;//  Latin small letter turned v (IPA Extensions)
    private static final int UTF16_LATIN_SMALL_LETTER_EZH = 0x0292;//  Latin small letter ezh (IPA Extensions)
    /**
     * 0x2C8, 0x2CC and 0x2D0 are each four apart, and the spacing-modifier constants skip the
     * codes between them.
     */
    private static final int UTF16_MODIFIER_LETTER_VERTICAL_LINE = 0x02c8;//  modifier letter vertical line (Spacing Modifier Letters)
    private static final int UTF16_MODIFIER_LETTER_LOW_VERTICAL_LINE = 0x02cc;//  modifier letter low vertical line (Spacing Modifier Letters)
    private static final int UTF16_MODIFIER_LETTER_TRIANGULAR_COLON = 0x02d0;//  modifier letter triangular colon (Spacing Modifier Letters)
    /**
     * Greek capitals start at 0x391, which is 913. The table's Greek rows run from 913 to 969,
     * with third values 1464 to 1511 and fourth value 482.
     */
    private static final int UTF16_GREEK_CAPITAL_LETTER_ALPHA = 0x0391;//  Greek capital letter alpha, U0391 (Greek)
    private static final int UTF16_GREEK_CAPITAL_LETTER_BETA = 0x0392;//  Greek capital letter beta, U0392 (Greek)
    private static final int UTF16_GREEK_CAPITAL_LETTER_GAMMA = 0x0393;//  Greek capital letter gamma, U0393 (Greek)
    private static final int UTF16_GREEK_CAPITAL_LETTER_DELTA = 0x0394;//  Greek capital letter delta, U0394 (Greek)
    private static final int UTF16_GREEK_CAPITAL_LETTER_EPSILON = 0x0395;//  Greek capital letter epsilon, U0395 (Greek)
    private static final int UTF16_GREEK_CAPITAL_LETTER_ZETA = 0x0396;//  Greek capital letter zeta, U0396 (Greek)
    private static final int UTF16_GREEK_CAPITAL_LETTER_ETA = 0x0397;//  Greek capital letter eta, U0397 (Greek)
    private static final int UTF16_GREEK_CAPITAL_LETTER_THETA = 0x0398;//  Greek capital letter theta, U0398 (Greek)
    private static final int UTF16_GREEK_CAPITAL_LETTER_IOTA = 0x0399;//  Greek capital letter iota, U0399 (Greek)
    private static final int UTF16_GREEK_CAPITAL_LETTER_KAPPA = 0x039a;//  Greek capital letter kappa, U039A (Greek)
    private static final int UTF16_GREEK_CAPITAL_LETTER_LAMDA = 0x039b;//  Greek capital letter lamda, Greek capital letter lambda, U039B (Greek)
    private static final int UTF16_GREEK_CAPITAL_LETTER_MU = 0x039c;//  Greek capital letter mu, U039C (Greek)
    private static final int UTF16_GREEK_CAPITAL_LETTER_NU = 0x039d;//  Greek capital letter nu, U039D (Greek)
    private static final int UTF16_GREEK_CAPITAL_LETTER_XI = 0x039e;//  Greek capital letter xi, U039E (Greek)
    private static final int UTF16_GREEK_CAPITAL_LETTER_OMICRON = 0x039f;//  Greek capital letter omicron, U039F (Greek)
    private static final int UTF16_GREEK_CAPITAL_LETTER_PI = 0x03a0;//  Greek capital letter pi, U03A0 (Greek)
    private static final int UTF16_GREEK_CAPITAL_LETTER_RHO = 0x03a1;//  Greek capital letter rho, U03A1 (Greek)
    /**
     * 0x3A3 is 931. The capitals skip from rho 0x3A1 to sigma 0x3A3 because 0x3A2 is unassigned in
     * Unicode; {931,7,1481,482} appears twice in the table.
     */
    private static final int UTF16_GREEK_CAPITAL_LETTER_SIGMA = 0x03a3;//  Greek capital letter sigma, U03A3 (Greek)
    private static final int UTF16_GREEK_CAPITAL_LETTER_TAU = 0x03a4;//  Greek capital letter tau, U03A4 (Greek)
    private static final int UTF16_GREEK_CAPITAL_LETTER_UPSILON = 0x03a5;//  Greek capital letter upsilon, U03A5 (Greek)
    private static final int UTF16_GREEK_CAPITAL_LETTER_PHI = 0x03a6;//  Greek capital letter phi, U03A6 (Greek)
    private static final int UTF16_GREEK_CAPITAL_LETTER_CHI = 0x03a7;//  Greek capital letter chi, U03A7 (Greek)
    private static final int UTF16_GREEK_CAPITAL_LETTER_PSI = 0x03a8;//  Greek capital letter psi, U03A8 (Greek)
    /**
     * 0x3A9 is 937. The 24 capital rows from 913 to 937 hold third values 1464 to 1487, one apart,
     * because 930 is skipped.
     */
    private static final int UTF16_GREEK_CAPITAL_LETTER_OMEGA = 0x03a9;//  Greek capital letter omega, U03A9 (Greek)
    /**
     * Each small Greek letter here is its capital plus 0x20, so 0x391 + 0x20 = 0x3B1 (945), row
     * {945,7,1488,482}.
     */
    private static final int UTF16_GREEK_SMALL_LETTER_ALPHA = 0x03b1;//  Greek small letter alpha, U03B1 (Greek)
    private static final int UTF16_GREEK_SMALL_LETTER_BETA = 0x03b2;//  Greek small letter beta, U03B2 (Greek)
    private static final int UTF16_GREEK_SMALL_LETTER_GAMMA = 0x03b3;//  Greek small letter gamma, U03B3 (Greek)
    private static final int UTF16_GREEK_SMALL_LETTER_DELTA = 0x03b4;//  Greek small letter delta, U03B4 (Greek)
    private static final int UTF16_GREEK_SMALL_LETTER_EPSILON = 0x03b5;//  Greek small letter epsilon, U03B5 (Greek)
    private static final int UTF16_GREEK_SMALL_LETTER_ZETA = 0x03b6;//  Greek small letter zeta, U03B6 (Greek)
    private static final int UTF16_GREEK_SMALL_LETTER_ETA = 0x03b7;//  Greek small letter eta, U03B7 (Greek)
    private static final int UTF16_GREEK_SMALL_LETTER_THETA = 0x03b8;//  Greek small letter theta, U03B8 (Greek)
    private static final int UTF16_GREEK_SMALL_LETTER_IOTA = 0x03b9;//  Greek small letter iota, U03B9 (Greek)
    private static final int UTF16_GREEK_SMALL_LETTER_KAPPA = 0x03ba;//  Greek small letter kappa, U03BA (Greek)
    private static final int UTF16_GREEK_SMALL_LETTER_LAMDA = 0x03bb;//  Greek small letter lamda, Greek small letter lambda, U03BB (Greek)
    /**
     * 0x3BC is 956 and has its own row, listed twice as {956,8,1499,482}, separate from the
     * Latin-1 micro sign at 181.
     */
    private static final int UTF16_GREEK_SMALL_LETTER_MU = 0x03bc;//  Greek small letter mu, U03BC (Greek)
    private static final int UTF16_GREEK_SMALL_LETTER_NU = 0x03bd;//  Greek small letter nu, U03BD (Greek)
    private static final int UTF16_GREEK_SMALL_LETTER_XI = 0x03be;//  Greek small letter xi, U03BE (Greek)
    private static final int UTF16_GREEK_SMALL_LETTER_OMICRON = 0x03bf;//  Greek small letter omicron, U03BF (Greek)
    /**
     * 0x3C0 is 960, the first row of ID_CATALOGSYMBOLSRESIDS. The same row {960,7,1503,482} recurs
     * among the Greek rows.
     */
    private static final int UTF16_GREEK_SMALL_LETTER_PI = 0x03c0;//  Greek small letter pi, U03C0 (Greek)
    private static final int UTF16_GREEK_SMALL_LETTER_RHO = 0x03c1;//  Greek small letter rho, U03C1 (Greek)
    /**
     * 0x3C3 is 963. The small letters skip 0x3C2, the final sigma, which among these constants
     * appears only as UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_FINAL_SIGMA at 0xF8C2.
     */
    private static final int UTF16_GREEK_SMALL_LETTER_SIGMA = 0x03c3;//  Greek small letter sigma, U03C3 (Greek)
    private static final int UTF16_GREEK_SMALL_LETTER_TAU = 0x03c4;//  Greek small letter tau, U03C4 (Greek)
    private static final int UTF16_GREEK_SMALL_LETTER_UPSILON = 0x03c5;//  Greek small letter upsilon, U03C5 (Greek)
    private static final int UTF16_GREEK_SMALL_LETTER_PHI = 0x03c6;//  Greek small letter phi, U03C6 (Greek)
    private static final int UTF16_GREEK_SMALL_LETTER_CHI = 0x03c7;//  Greek small letter chi, U03C7 (Greek)
    private static final int UTF16_GREEK_SMALL_LETTER_PSI = 0x03c8;//  Greek small letter psi, U03C8 (Greek)
    /**
     * 0x3C9 is 969, row {969,6,1511,482}, the last Greek row; the next third value, 1512, belongs
     * to 8201.
     */
    private static final int UTF16_GREEK_SMALL_LETTER_OMEGA = 0x03c9;//  Greek small letter omega, U03C9 (Greek)
    /**
     * 0x2009 is 8201. The general-punctuation, superscript and subscript rows from 8201 to 8334
     * carry fourth value 483.
     */
    private static final int UTF16_THIN_SPACE = 0x2009;//  thin space, U2009 (General)
    /**
     * 0x2013 and 0x2014 are 8211 and 8212, with rows {8211,8,1513,483} and {8212,5,1514,483}.
     */
    private static final int UTF16_EN_DASH = 0x2013;//  en dash, U2013 (General)
    private static final int UTF16_EM_DASH = 0x2014;//  em dash, U2014 (General)
    /**
     * The quotation marks 8216, 8217, 8220 and 8221 take third values 1515 to 1518. The angle
     * quotes 8249 and 8250 then take 1519 and 1520, and only after them do the low-9 marks 8218
     * and 8222 take 1521 and 1522.
     */
    private static final int UTF16_LEFT_SINGLE_QUOTATION_MARK = 0x2018;//  left single quotation mark, single turned comma quotation mark, U2018 (General)
    private static final int UTF16_RIGHT_SINGLE_QUOTATION_MARK = 0x2019;//  right single quotation mark, apostrophe-quote,  U2019 (General)
    private static final int UTF16_SINGLE_LOW_9_QUOTATION_MARK = 0x201a;//  single low-9 quotation mark, single comma quotation mark, U201A (General)
    private static final int UTF16_LEFT_DOUBLE_QUOTATION_MARK = 0x201c;//  left double quotation mark, double turned comma quotation mark, U201C (General)
    private static final int UTF16_RIGHT_DOUBLE_QUOTATION_MARK = 0x201d;//  right double quotation mark, U201D (General)
    private static final int UTF16_DOUBLE_LOW_9_QUOTATION_MARK = 0x201e;//  double low-9 quotation mark, double comma quotation mark, U201E (General)
    /**
     * 0x2022 is 8226. With 0x2023 (8227) and 0x2026 (8230) it forms the rows with third values
     * 1523 to 1525.
     */
    private static final int UTF16_BULLET = 0x2022;//  bullet, black small circle, U2022 (General)
    private static final int UTF16_TRIANGULAR_BULLET = 0x2023;//  triangular bullet, U2023 (General)
    /**
     * 0x2026 is 8230, third value 1525, the last of the bullet group.
     */
    private static final int UTF16_HORIZONTAL_ELLIPSIS = 0x2026;//  horizontal ellipsis, three dot leader, U2026 (General)
    private static final int UTF16_PER_MILLE_SIGN = 0x2030;//  per mille sign, U2030 (General)
    /**
     * 0x2039 and 0x203A are 8249 and 8250, with rows {8249,9,1519,483} and {8250,9,1520,483}.
     */
    private static final int UTF16_SINGLE_LEFT_POINTING_ANGLE_QUOTATION_MARK = 0x2039;//  single left-pointing angle quotation mark, U2039 (General)
    private static final int UTF16_SINGLE_RIGHT_POINTING_ANGLE_QUOTATION_MARK = 0x203a;//  single right-pointing angle quotation mark, U203A (General)
    private static final int UTF16_REFERENCE_MARK = 0x203b;//  reference mark, U203B (General)
    private static final int UTF16_SUPERSCRIPT_ZERO = 0x2070;//  superscript zero, superscript digit zero, U2070 (General)
    /**
     * 0x2071 is 8305, row {8305,10,1527,483}. Its third value sits between 8304's 1526 and 8308's
     * 1528, though the row itself is listed near 8319.
     */
    private static final int UTF16_SUPERSCRIPT_LATIN_SMALL_LETTER_I = 0x2071;//  superscript Latin small letter i, U2071 (General)
    private static final int UTF16_SUPERSCRIPT_FOUR = 0x2074;//  superscript four, superscript digit four, U2074 (General)
    private static final int UTF16_SUPERSCRIPT_FIVE = 0x2075;//  superscript five, superscript digit five, U2075 (General)
    private static final int UTF16_SUPERSCRIPT_SIX = 0x2076;//  superscript six, superscript digit six, U2076 (General)
    private static final int UTF16_SUPERSCRIPT_SEVEN = 0x2077;//  superscript seven, superscript digit seven, U2077 (General)
    private static final int UTF16_SUPERSCRIPT_EIGHT = 0x2078;//  superscript eight, superscript digit eight, U2078 (General)
    private static final int UTF16_SUPERSCRIPT_NINE = 0x2079;//  superscript nine, superscript digit nine, U2079 (General)
    /**
     * 0x207A is 8314 with third value 1534. The next declared superscript after the minus is
     * 0x207D, skipping 0x207C.
     */
    private static final int UTF16_SUPERSCRIPT_PLUS_SIGN = 0x207a;//  superscript plus sign, U207A (General)
    /**
     * 0x207B is 8315. In the table the row after it is {61445,8,1658,488}, the private-use
     * superscript minus one at 0xF005, repeated there from its earlier place.
     */
    private static final int UTF16_SUPERSCRIPT_MINUS = 0x207b;//  superscript minus, U207B (General)
    /**
     * 0x207D and 0x207E are 8317 and 8318, with third values 1536 and 1537.
     */
    private static final int UTF16_SUPERSCRIPT_LEFT_PARENTHESIS = 0x207d;//  superscript left parenthesis, superscript opening parenthesis, U207D (General)
    private static final int UTF16_SUPERSCRIPT_RIGHT_PARENTHESIS = 0x207e;//  superscript right parenthesis, superscript closing parenthesis, U207E (General)
    /**
     * 0x207F is 8319, row {8319,9,1538,483}.
     */
    private static final int UTF16_SUPERSCRIPT_LATIN_SMALL_LETTER_N = 0x207f;//  superscript Latin small letter n, U207F (General)
    /**
     * Subscript digits are consecutive from 0x2080 (8320) to 0x2089 (8329), so digit d is 0x2080 +
     * d; their rows hold third values 1539 to 1548.
     */
    private static final int UTF16_SUBSCRIPT_ZERO = 0x2080;//  subscript zero, subscript digit zero, U2080 (General)
    /**
     * 0x2081 is 8321. The rows for 8321, 8322 and 8323 each appear twice, once near the top and
     * once in the subscript run.
     */
    private static final int UTF16_SUBSCRIPT_ONE = 0x2081;//  subscript one, subscript digit one, U2081 (General)
    private static final int UTF16_SUBSCRIPT_TWO = 0x2082;//  subscript two, subscript digit two, U2082 (General)
    private static final int UTF16_SUBSCRIPT_THREE = 0x2083;//  subscript three, subscript digit three, U2083 (General)
    private static final int UTF16_SUBSCRIPT_FOUR = 0x2084;//  subscript four, subscript digit four, U2084 (General)
    private static final int UTF16_SUBSCRIPT_FIVE = 0x2085;//  subscript five, subscript digit five, U2085 (General)
    private static final int UTF16_SUBSCRIPT_SIX = 0x2086;//  subscript six, subscript digit six, U2086 (General)
    private static final int UTF16_SUBSCRIPT_SEVEN = 0x2087;//  subscript seven, subscript digit seven, U2087 (General)
    private static final int UTF16_SUBSCRIPT_EIGHT = 0x2088;//  subscript eight, U2088 (General)
    private static final int UTF16_SUBSCRIPT_NINE = 0x2089;//  subscript nine, U2089 (General)
    /**
     * 0x208A and 0x208B are 8330 and 8331, with third values 1549 and 1550. The parentheses 0x208D
     * and 0x208E follow with 1551 and 1552.
     */
    private static final int UTF16_SUBSCRIPT_PLUS_SIGN = 0x208a;//  subscript plus sign, U208A (General)
    private static final int UTF16_SUBSCRIPT_MINUS = 0x208b;//  subscript minus, U208B (General)
    private static final int UTF16_SUBSCRIPT_LEFT_PARENTHESIS = 0x208d;//  subscript left parenthesis, subscript opening parenthesis, U208D (General)
    private static final int UTF16_SUBSCRIPT_RIGHT_PARENTHESIS = 0x208e;//  subscript right parenthesis, subscript closing parenthesis, U208E (General)
    /**
     * 0x20AC is 8364, row {8364,8,1553,484}, the lowest code that carries fourth value 484.
     */
    private static final int UTF16_EURO_SIGN = 0x20ac;//  Euro sign, U20AC (General)
    /**
     * 0x2102 is 8450, row {8450,7,1554,484}. The letterlike rows for 8450, 8462 and 8469 to 8477
     * carry 484, while 8482, 8484 and 8486 carry 485.
     */
    private static final int UTF16_DOUBLE_STRUCK_CAPITAL_C = 0x2102;//  double-struck capital C, ; U2102 (Letterlike Symbols)
    /**
     * 0x210E is 8462, row {8462,8,1557,484}, listed after 8484. Its third value 1557 is followed
     * by the 61696 to 61702 rows, which hold 1558 to 1564, before 8469 resumes at 1565.
     */
    private static final int UTF16_PLANCK_CONSTANT = 0x210e;//  Planck constant, ; U210E (Letterlike Symbols)
    /**
     * 0x2115, 0x2119, 0x211A and 0x211D are 8469, 8473, 8474 and 8477, with third values 1565 to
     * 1568.
     */
    private static final int UTF16_DOUBLE_STRUCK_CAPITAL_N = 0x2115;//  double-struck capital N, ; U2115 (Letterlike Symbols)
    private static final int UTF16_DOUBLE_STRUCK_CAPITAL_P = 0x2119;//  double-struck capital P, ; U2119 (Letterlike Symbols)
    private static final int UTF16_DOUBLE_STRUCK_CAPITAL_Q = 0x211a;//  double-struck capital Q, ; U211A (Letterlike Symbols)
    private static final int UTF16_DOUBLE_STRUCK_CAPITAL_R = 0x211d;//  double-struck capital R, ; U211D (Letterlike Symbols)
    /**
     * 0x2122 is 8482. The row marked tm sits between the Latin-1 rows 174 and 175 rather than with
     * the letterlike rows.
     */
    private static final int UTF16_TRADE_MARK_SIGN = 0x2122;//  trade mark sign, ; U2122 (Letterlike Symbols)
    /**
     * 0x2124 is 8484, row {8484,7,1570,485}.
     */
    private static final int UTF16_DOUBLE_STRUCK_CAPITAL_Z = 0x2124;//  double-struck capital Z, ; U2124 (Letterlike Symbols)
    /**
     * 0x2126 is 8486, row {8486,6,1571,485}. It is listed before the Greek capitals, yet it is a
     * separate code from capital omega 0x3A9 (937).
     */
    private static final int UTF16_OHM_SIGN = 0x2126;//  ohm sign, ; U2126 (Letterlike Symbols)
    /**
     * 0x2190 is 8592, the first of the rows marked ARROWS; the arrow rows carry fourth value 486.
     */
    private static final int UTF16_LEFTWARDS_ARROW = 0x2190;//  leftwards arrow, U2190 (Arrows)
    private static final int UTF16_UPWARDS_ARROW = 0x2191;//  upwards arrow, U2191 (Arrows)
    /**
     * 0x2192 is 8594. {8594,5,1574,486} appears twice, once as the seventh row of the table and
     * once in the arrow run.
     */
    private static final int UTF16_RIGHTWARDS_ARROW = 0x2192;//  rightwards arrow, U2192 (Arrows)
    private static final int UTF16_DOWNWARDS_ARROW = 0x2193;//  downwards arrow, U2193 (Arrows)
    /**
     * 0x2194 and 0x2195 are 8596 and 8597, with third values 1576 and 1577.
     */
    private static final int UTF16_LEFT_RIGHT_ARROW = 0x2194;//  left right arrow, U2194 (Arrows)
    private static final int UTF16_UP_DOWN_ARROW = 0x2195;//  up down arrow, U2195 (Arrows)
    /**
     * 0x21A6 and 0x21B5 are 8614 and 8629, with third values 1578 and 1579.
     */
    private static final int UTF16_RIGHTWARDS_ARROW_FROM_BAR = 0x21a6;//  rightwards arrow from bar, U21A6 (Arrows)
    private static final int UTF16_DOWNWARDS_ARROW_WITH_CORNER_LEFTWARDS = 0x21b5;//  downwards arrow with corner leftwards, return symbol, U21B5 (Arrows)
    /**
     * The double arrows 0x21D0, 0x21D2 and 0x21D4 (8656, 8658, 8660) are two apart, with
     * consecutive third values 1580 to 1582.
     */
    private static final int UTF16_LEFTWARDS_DOUBLE_ARROW = 0x21d0;//  leftwards double arrow, ; U21D0 (Arrows)
    private static final int UTF16_RIGHTWARDS_DOUBLE_ARROW = 0x21d2;//  rightwards double arrow, ; U21D2 (Arrows)
    private static final int UTF16_LEFT_RIGHT_DOUBLE_ARROW = 0x21d4;//  left right double arrow, ; U21D4 (Arrows)
    private static final int UTF16_RIGHTWARDS_ARROW_TO_BAR = 0x21e5;//  rightwards arrow to bar, U21E5 (Arrows)
    /**
     * 0x21E7 is 8679 with third value 1585, while 0x21E5 (8677) has 1583. The value 1584 between
     * them belongs to the private-use row 61714, which is 0xF112, UTF16_TI_STEP.
     */
    private static final int UTF16_UPWARDS_WHITE_ARROW = 0x21e7;//  upwards white arrow, U21E7 (Arrows)
    /**
     * 0x2200 is 8704, row {8704,7,1586,487}. The mathematical-operator rows from 8704 to 8869
     * carry fourth value 487.
     */
    private static final int UTF16_FOR_ALL = 0x2200;//  for all, ; U2200 (Mathematical Operators)
    /**
     * 0x2202 is 8706 with third value 1587, yet its row is listed after the row for 8718, so table
     * order and third-value order differ here.
     */
    private static final int UTF16_PARTIAL_DIFFERENTIAL = 0x2202;//  partial differential, ; U2202 (Mathematical Operators)
    private static final int UTF16_THERE_EXISTS = 0x2203;//  there exists, ; U2203 (Mathematical Operators)
    private static final int UTF16_THERE_DOES_NOT_EXIST = 0x2204;//  there does not exist, ; U2204 (Mathematical Operators)
    /**
     * 0x2205 is 8709, row {8709,6,1590,487}.
     */
    private static final int UTF16_EMPTY_SET = 0x2205;//  empty set, U2205 (Mathematical Operators)
    /**
     * 0x2206 is 8710, stored twice as {8710,7,1591,487}. It is distinct from Greek capital delta
     * 0x394 (916), whose row is {916,7,1467,482}.
     */
    private static final int UTF16_INCREMENT = 0x2206;//  increment, ; U2206 (Mathematical Operators)
    private static final int UTF16_NABLA = 0x2207;//  nabla, ; U2207 (Mathematical Operators)
    /**
     * 0x2208 to 0x220E are 8712 to 8718, with consecutive third values 1593 to 1599.
     */
    private static final int UTF16_ELEMENT_OF = 0x2208;//  element of, ; U2208 (Mathematical Operators)
    private static final int UTF16_NOT_AN_ELEMENT_OF = 0x2209;//  not an element of, ; U2209 (Mathematical Operators)
    private static final int UTF16_SMALL_ELEMENT_OF = 0x220a;//  small element of, ; U220A (Mathematical Operators)
    private static final int UTF16_CONTAINS_AS_MEMBER = 0x220b;//  contains as member, ; U220B (Mathematical Operators)
    private static final int UTF16_DOES_NOT_CONTAIN_AS_MEMBER = 0x220c;//  does not contain as member, ; U220C (Mathematical Operators)
    private static final int UTF16_SMALL_CONTAINS_AS_MEMBER = 0x220d;//  small contains as member, ; U220D (Mathematical Operators)
    private static final int UTF16_END_OF_PROOF = 0x220e;//  end of proof, ; U220E (Mathematical Operators)
    /**
     * 0x220F (8719) and 0x2211 (8721) are separate codes from the Greek capitals pi 0x3A0 and
     * sigma 0x3A3. Their rows near the top hold third values 1600 and 1601.
     */
    private static final int UTF16_N_ARY_PRODUCT = 0x220f;//  n-ary product, ; U220F (Mathematical Operators)
    private static final int UTF16_N_ARY_SUMMATION = 0x2211;//  n-ary summation, ; U2211 (Mathematical Operators)
    /**
     * 0x2212 is 8722, row {8722,9,1602,487}; 0x2213 (8723) follows with 1603.
     */
    private static final int UTF16_MINUS_SIGN = 0x2212;//  minus sign, U2212 (Mathematical Operators)
    private static final int UTF16_MINUS_OR_PLUS_SIGN = 0x2213;//  minus-or-plus sign, U2213 (Mathematical Operators)
    /**
     * 0x2218 and 0x2219 are 8728 and 8729, with third values 1604 and 1605.
     */
    private static final int UTF16_RING_OPERATOR = 0x2218;//  ring operator, U2218 (Mathematical Operators)
    private static final int UTF16_BULLET_OPERATOR = 0x2219;//  bullet operator, U2219 (Mathematical Operators)
    /**
     * 0x221A is 8730, row {8730,5,1606,487}, listed near the top beside the product and summation
     * rows.
     */
    private static final int UTF16_SQUARE_ROOT = 0x221a;//  square root, U221A (Mathematical Operators)
    /**
     * 0x221D is 8733, row {8733,8,1607,487}; the 1606 just below it belongs to the square root
     * 8730.
     */
    private static final int UTF16_PROPORTIONAL_TO = 0x221d;//  proportional to, ; U221D (Mathematical Operators)
    /**
     * 0x221E is 8734, the fifth row of the table, {8734,7,1608,487}.
     */
    private static final int UTF16_INFINITY = 0x221e;//  infinity, U221E (Mathematical Operators)
    /**
     * 0x221F (8735) is a different code from UTF16_RIGHT_TRIANGLE at 0x22BF (8895). The first
     * carries fourth value 487 and the second 488.
     */
    private static final int UTF16_RIGHT_ANGLE = 0x221f;//  right angle, ; U221F (Mathematical Operators)
    /**
     * 0x2220 is 8736; {8736,5,1610,487} appears twice.
     */
    private static final int UTF16_ANGLE = 0x2220;//  angle, ; U2220 (Mathematical Operators)

	/**
 * Private constants that map symbol names to their UTF-16 code units, covering mathematical
 * operators, geometric shapes, punctuation, and TI-specific glyphs.
 */

    private static final int UTF16_MEASURED_ANGLE = 0x2221;               // angle to the right
    /**
     * 0x2223 to 0x2226 are 8739 to 8742, with third values 1612 to 1615.
     */
    private static final int UTF16_DIVIDES = 0x2223;                      // math divides
    private static final int UTF16_DOES_NOT_DIVIDE = 0x2224;              // slashed |
    private static final int UTF16_PARALLEL_TO = 0x2225;                  // math parallel to
    private static final int UTF16_NOT_PARALLEL_TO = 0x2226;              // slashed ||

    /**
     * 0x2227 and 0x2228 are 8743 and 8744, with third values 1616 and 1617. The string keys
     * CL_STR_and and CL_STR_or below are 13 and 14, a separate numbering.
     */
    private static final int UTF16_LOGICAL_AND = 0x2227;
    private static final int UTF16_LOGICAL_OR = 0x2228;
    /**
     * 0x2229 and 0x222A are 8745 and 8746, with third values 1618 and 1619.
     */
    private static final int UTF16_INTERSECTION = 0x2229;                 // math intersection (upside down union)
    private static final int UTF16_UNION = 0x222A;                        // math union ("u" with full bottom)
    /**
     * 0x222B is 8747, row {8747,8,1622,487}, listed near the top. Its third value 1622 falls
     * between 8757's 1621 and 8771's 1623.
     */
    private static final int UTF16_INTEGRAL = 0x222B;                     // math integral
    /**
     * 0x2234 and 0x2235 are 8756 and 8757, with third values 1620 and 1621.
     */
    private static final int UTF16_THEREFORE = 0x2234;                    // math therefore
    private static final int UTF16_BECAUSE = 0x2235;                      // math because
    private static final int UTF16_PROPORTION = 0x2237;                   // math double colon
    private static final int UTF16_REVERSED_TILDE = 0x223D;
    /**
     * 0x2243 (8771), 0x2245 (8773) and 0x2248 (8776) take third values 1623 to 1625.
     */
    private static final int UTF16_ASYMPTOTICALLY_EQUAL_TO = 0x2243;      // ~-
    private static final int UTF16_APPROXIMATELY_EQUAL_TO = 0x2245;       // ~=
    private static final int UTF16_ALMOST_EQUAL_TO = 0x2248;              // ~~
    private static final int UTF16_ALL_EQUAL_TO = 0x224C;
    /**
     * 0x225F is 8799 with third value 1626. The not-equal row 8800 near the top has 1627, so the
     * two stay in code order in that column though they are listed far apart.
     */
    private static final int UTF16_QUESTIONED_EQUAL_TO = 0x225F;          // ?=
    private static final int UTF16_NOT_EQUAL_TO = 0x2260;                 // =/=
    /**
     * 0x2261 and 0x2262 are 8801 and 8802, with third values 1628 and 1629.
     */
    private static final int UTF16_IDENTICAL_TO = 0x2261;                 // three horizontal bars
    private static final int UTF16_NOT_IDENTICAL_TO = 0x2262;             // slashed identical to
    /**
     * 0x2264 and 0x2265 are 8804 and 8805, the rows marked <= and >=, with third values 1630 and
     * 1631.
     */
    private static final int UTF16_LESS_THAN_OR_EQUAL_TO = 0x2264;
    private static final int UTF16_GREATER_THAN_OR_EQUAL_TO = 0x2265;

    /**
     * 0x2282 is 8834 and 0x2286 is 8838, with third values 1632 and 1633.
     */
    private static final int UTF16_SUBSET_OF = 0x2282;
    private static final int UTF16_SUBSET_OF_OR_EQUAL_TO = 0x2286;

    /**
     * 0x2299 is 8857, row {8857,6,1634,487}.
     */
    private static final int UTF16_CIRCLED_DOT_OPERATOR = 0x2299;

    /**
     * 0x22A5 is 8869, row {8869,8,1635,487}, the highest code that carries fourth value 487.
     */
    private static final int UTF16_UP_TACK = 0x22A5;
    /**
     * 0x22BF is 8895, row {8895,7,1636,488}, the lowest mathematical-symbol code whose fourth
     * value is 488 instead of 487.
     */
    private static final int UTF16_RIGHT_TRIANGLE = 0x22BF;

    /**
     * 0x2318 is 8984, in the Miscellaneous Technical block rather than among the mathematical
     * operators.
     */
    private static final int UTF16_PLACE_OF_INTEREST_SIGN = 0x2318;

    /**
     * The circled numbers 11 to 16 are consecutive, and each equals 0x2460 plus the number minus
     * one, so eleven is 0x2460 + 10 = 0x246A.
     */
    private static final int UTF16_CIRCLED_NUMBER_ELEVEN = 0x246A;
    private static final int UTF16_CIRCLED_NUMBER_TWELVE = 0x246B;
    private static final int UTF16_CIRCLED_NUMBER_THIRTEEN = 0x246C;
    private static final int UTF16_CIRCLED_NUMBER_FOURTEEN = 0x246D;
    private static final int UTF16_CIRCLED_NUMBER_FIFTEEN = 0x246E;
    private static final int UTF16_CIRCLED_NUMBER_SIXTEEN = 0x246F;

    /**
     * The circled small letters are consecutive from 0x24D0, so letter c maps to 0x24D0 + (c -
     * 'a'), which gives 0x24D4 for e.
     */
    private static final int UTF16_CIRCLED_LATIN_SMALL_LETTER_A = 0x24D0;
    private static final int UTF16_CIRCLED_LATIN_SMALL_LETTER_B = 0x24D1;
    private static final int UTF16_CIRCLED_LATIN_SMALL_LETTER_C = 0x24D2;
    private static final int UTF16_CIRCLED_LATIN_SMALL_LETTER_D = 0x24D3;
    private static final int UTF16_CIRCLED_LATIN_SMALL_LETTER_E = 0x24D4;

    /**
     * 0x25AA and 0x25AB are 9642 and 9643, with third values 1637 and 1638.
     */
    private static final int UTF16_BLACK_SQUARE = 0x25A0;
    private static final int UTF16_BLACK_SMALL_SQUARE = 0x25AA;
    private static final int UTF16_WHITE_SMALL_SQUARE = 0x25AB;

    /**
     * 0x25B2, 0x25B3 and 0x25B4 are 9650 to 9652, but their third values are 1641, 1639 and 1640,
     * out of code order.
     */
    private static final int UTF16_BLACK_UP_POINTING_TRIANGLE = 0x25B2;
    private static final int UTF16_WHITE_UP_POINTING_TRIANGLE = 0x25B3;
    private static final int UTF16_BLACK_UP_POINTING_SMALL_TRIANGLE = 0x25B4;

    /**
     * 0x25B6 is 9654. {9654,7,1642,488} appears twice, the first time as the ninth row of the
     * table.
     */
    private static final int UTF16_BLACK_RIGHT_POINTING_TRIANGLE = 0x25B6;
    private static final int UTF16_BLACK_RIGHT_POINTING_SMALL_TRIANGLE = 0x25B8;

    /**
     * The down- and left-pointing triangles 9660, 9662, 9664 and 9666 have rows with third values
     * 1644 to 1647.
     */
    private static final int UTF16_BLACK_DOWN_POINTING_TRIANGLE = 0x25BC;
    private static final int UTF16_BLACK_DOWN_POINTING_SMALL_TRIANGLE = 0x25BE;

    private static final int UTF16_BLACK_LEFT_POINTING_TRIANGLE = 0x25C0;
    private static final int UTF16_BLACK_LEFT_POINTING_SMALL_TRIANGLE = 0x25C2;

    /**
     * 0x25C6 is 9670, with third value 1648.
     */
    private static final int UTF16_BLACK_DIAMOND = 0x25C6;
    private static final int UTF16_BLACK_CIRCLE = 0x25CF;
    /**
     * 0x2605 (9733) has third value 1650 and 0x263A (9786) has 1649; the table lists the smiling
     * face first.
     */
    private static final int UTF16_BLACK_STAR = 0x2605;
    private static final int UTF16_WHITE_SMILING_FACE = 0x263A;

    /**
     * 0x2713 is 10003, row {10003,6,1651,488}.
     */
    private static final int UTF16_CHECK_MARK = 0x2713;

    /**
     * 0x2AFD is 11005 with third value 1652, just below the 1653 of the private-use 0xF000 row.
     */
    private static final int UTF16_DOUBLE_SOLIDUS_OPERATOR = 0x2AFD;

    /**
     * 0x2D31 and 0x2D52 lie 0x21 apart in the Tifinagh block.
     */
    private static final int UTF16_TIFINAGH_LETTER_YAB = 0x2D31;
    private static final int UTF16_TIFINAGH_LETTER_YAP = 0x2D52;

    /**
     * The CJK punctuation constants from 0x3001 to 0x3011 include open and close pairs in which
     * the closing form is the opening code plus one.
     */
    private static final int UTF16_IDEOGRAPHIC_COMMA = 0x3001;                  // 、
    private static final int UTF16_IDEOGRAPHIC_FULL_STOP = 0x3002;              // 。

    /**
     * 0x300A and 0x300B are 12298 and 12299; the same plus-one pairing holds for 0x300E/0x300F and
     * 0x3010/0x3011.
     */
    private static final int UTF16_LEFT_DOUBLE_ANGLE_BRACKET = 0x300A;          // 《
    private static final int UTF16_RIGHT_DOUBLE_ANGLE_BRACKET = 0x300B;         // 》

    private static final int UTF16_LEFT_WHITE_CORNER_BRACKET = 0x300E;          // 『
    private static final int UTF16_RIGHT_WHITE_CORNER_BRACKET = 0x300F;         // 』

    private static final int UTF16_LEFT_BLACK_LENTICULAR_BRACKET = 0x3010;      // 【
    private static final int UTF16_RIGHT_BLACK_LENTICULAR_BRACKET = 0x3011;     // 】

    /**
     * 0xF000 and the constants after it lie in the Unicode Private Use Area, U+E000 to U+F8FF,
     * which has no standard character assignments. 0xF000 is 61440, row {61440,8,1653,488}.
     */
    private static final int UTF16_TI_EE_SCIENTIFIC_NOTATION_EXPONENT = 0xF000;             // ⁎ee
    /**
     * 0xF001 and 0xF002 are 61441 and 61442, with third values 1654 and 1655.
     */
    private static final int UTF16_TI_SUPERSCRIPT_SMALL_R_RADIANS = 0xF001;                 // ⁎r
    private static final int UTF16_TI_SUPERSCRIPT_CAPITAL_T_MATRIX_TRANSPOSE = 0xF002;      // ⁎T
    /**
     * 0xF003 and 0xF004 are 61443 and 61444, with rows {61443,8,1656,488} and {61444,8,1657,488}.
     */
    private static final int UTF16_TI_X_BAR_MEAN_OF_X = 0xF003;                             // x overbar
    private static final int UTF16_TI_Y_BAR_MEAN_OF_Y = 0xF004;                             // y overbar
    /**
     * 0xF005 is 61445; {61445,8,1658,488} appears twice.
     */
    private static final int UTF16_TI_SUPERSCRIPT_MINUS_ONE_INVERSE = 0xF005;               // ⁎-1
    /**
     * 0xF008 is 61448 with third value 1659; the codes skip 0xF006 and 0xF007.
     */
    private static final int UTF16_TI_ITALIC_D_DIFFERENTIAL_OPERATOR = 0xF008;              // ⁎d
    /**
     * 0xF021 is 61473, row {61473,7,1660,488}.
     */
    private static final int UTF16_TI_CAPITAL_F_FISHER_IDEAL_INDEX = 0xF021;                // ⁎F
    /**
     * 0xF02F is 61487, the third row of the table, with third value 1661.
     */
    private static final int UTF16_TI_ITALIC_I_IMAGINARY_SQUARE_ROOT_OF_MINUS_ONE = 0xF02F; // ⁎i
    /**
     * 0xF03F is 61503, the second row of the table, {61503,8,1662,488}.
     */
    private static final int UTF16_TI_ITALIC_E_LOG_BASE_E = 0xF03F;                         // ⁎e
    /**
     * 0xF040 to 0xF044 are 61504 to 61508, with consecutive third values 1663 to 1667.
     */
    private static final int UTF16_TI_SUPERSCRIPT_SMALL_G_GRADS = 0xF040;                   // ⁎g
    private static final int UTF16_TI_ITALIC_SMALL_C_ANY_CONSTANT = 0xF041;                 // ⁎c
    private static final int UTF16_TI_ITALIC_SMALL_N_ANY_INTEGER = 0xF042;                  // ⁎n
    private static final int UTF16_TI_SUBSCRIPT_LATIN_SMALL_LETTER_N = 0xF043;              // x⁎n
    /**
     * 0xF044 is 61508; its third value 1667 is the highest in the table.
     */
    private static final int UTF16_TI_SMALL_P_WITH_CIRCUMFLEX = 0xF044;                     // ⁎p
    /**
     * 0xF045 is 61509; 0xF046 and 0xF047 follow consecutively.
     */
    private static final int UTF16_TI_BASE_TEN = 0xF045;                                    // ⁎10
    private static final int UTF16_TI_LIST_NAME_PREFIX_SUBSCRIPT_CAPITAL_LETTER_L = 0xF046;// L⁎1
    private static final int UTF16_TI_SUBSCRIPT_LATIN_SMALL_LETTER_B = 0xF047;             // x⁎b
    /**
     * 0xF100 to 0xF106 are 61696 to 61702, in rows with fourth value 488 and third values 1558 to
     * 1564. The run of constants continues one by one up to 0xF115, which is 0xF100 + 21.
     */
    private static final int UTF16_TI_TOOL = 0xF100;
    private static final int UTF16_TI_CLICK = 0xF101;
    private static final int UTF16_TI_GRAB = 0xF102;
    private static final int UTF16_TI_FLAG = 0xF103;
    private static final int UTF16_TI_CATALOG = 0xF104;
    /**
     * 0xF105 is 61701, row {61701,4,1563,488}. The row for 0xF104 (61700) holds 2 as its second
     * value, the lowest second value in the table.
     */
    private static final int UTF16_TI_CONTRAST_DARKER = 0xF105;
    private static final int UTF16_TI_CONTRAST_LIGHTER = 0xF106;
    /**
     * 0xF107 is 61703, one past the last of the 61696 to 61702 rows.
     */
    private static final int UTF16_TI_HOME = 0xF107;
    private static final int UTF16_TI_HOME_OUTLINE = 0xF108;
    private static final int UTF16_TI_SCRATCHPAD = 0xF109;
    private static final int UTF16_TI_CONTEXT_MENU = 0xF10A;
    private static final int UTF16_TI_SHIFT = 0xF10B;
    private static final int UTF16_TI_2D_TEMPLATE = 0xF10C;
    private static final int UTF16_TI_SYMBOL_PALETTE = 0xF10D;
    private static final int UTF16_TI_FRACTION_TEMPLATE = 0xF10E;
    private static final int UTF16_TI_STRING_TEMPLATE = 0xF10F;
    private static final int UTF16_TI_HINT = 0xF110;
    private static final int UTF16_TI_UNDO = 0xF111;
    /**
     * 0xF112 is 61714, row {61714,7,1584,488}, which is listed among the arrows.
     */
    private static final int UTF16_TI_STEP = 0xF112;
    private static final int UTF16_TI_WIZARD = 0xF113;
    private static final int UTF16_TI_LOCK = 0xF114;
    private static final int UTF16_TI_PIN = 0xF115;

    /**
     * Each capital variable-subscript code is 0xF800 plus the ASCII capital, so A (0x41) gives
     * 0xF841.
     */
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_A = 0xF841;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_B = 0xF842;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_C = 0xF843;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_D = 0xF844;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_E = 0xF845;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_F = 0xF846;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_G = 0xF847;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_H = 0xF848;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_I = 0xF849;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_J = 0xF84A;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_K = 0xF84B;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_L = 0xF84C;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_M = 0xF84D;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_N = 0xF84E;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_O = 0xF84F;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_P = 0xF850;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_Q = 0xF851;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_R = 0xF852;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_S = 0xF853;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_T = 0xF854;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_U = 0xF855;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_V = 0xF856;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_W = 0xF857;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_X = 0xF858;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_Y = 0xF859;
    /**
     * Z (0x5A) gives 0xF800 + 0x5A = 0xF85A, the end of the capital run.
     */
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_CAPITAL_LETTER_Z = 0xF85A;

    /**
     * Each small variable-subscript code adds 0xF800 to the ASCII small letter, so 0x61 gives
     * 0xF861.
     */
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_A = 0xF861;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_B = 0xF862;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_C = 0xF863;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_D = 0xF864;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_E = 0xF865;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_F = 0xF866;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_G = 0xF867;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_H = 0xF868;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_I = 0xF869;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_J = 0xF86A;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_K = 0xF86B;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_L = 0xF86C;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_M = 0xF86D;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_N = 0xF86E;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_O = 0xF86F;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_P = 0xF870;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_Q = 0xF871;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_R = 0xF872;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_S = 0xF873;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_T = 0xF874;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_U = 0xF875;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_V = 0xF876;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_W = 0xF877;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_X = 0xF878;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_Y = 0xF879;
    /**
     * z (0x7A) gives 0xF87A, the end of the small-letter run.
     */
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_LATIN_SMALL_LETTER_Z = 0xF87A;

    /**
     * Each Greek capital variable-subscript code takes the low byte of the Unicode capital and
     * adds 0xF800. 0x391 has low byte 0x91, which gives 0xF891.
     */
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_ALPHA = 0xF891;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_BETA = 0xF892;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_GAMMA = 0xF893;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_DELTA = 0xF894;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_EPSILON = 0xF895;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_ZETA = 0xF896;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_ETA = 0xF897;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_THETA = 0xF898;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_IOTA = 0xF899;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_KAPPA = 0xF89A;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_LAMDA = 0xF89B;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_MU = 0xF89C;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_NU = 0xF89D;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_XI = 0xF89E;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_OMICRON = 0xF89F;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_PI = 0xF8A0;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_RHO = 0xF8A1;
    /**
     * 0xF8A3 follows 0xF8A1 with 0xF8A2 skipped, matching the gap at 0x3A2 in the Greek capitals.
     */
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_SIGMA = 0xF8A3;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_TAU = 0xF8A4;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_UPSILON = 0xF8A5;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_PHI = 0xF8A6;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_CHI = 0xF8A7;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_PSI = 0xF8A8;
    /**
     * Capital omega 0x3A9 gives 0xF8A9 under the same rule.
     */
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_CAPITAL_LETTER_OMEGA = 0xF8A9;

    /**
     * The small Greek variable-subscript codes follow the same rule: 0x3B1 has low byte 0xB1,
     * which gives 0xF8B1.
     */
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_ALPHA = 0xF8B1;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_BETA = 0xF8B2;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_GAMMA = 0xF8B3;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_DELTA = 0xF8B4;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_EPSILON = 0xF8B5;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_ZETA = 0xF8B6;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_ETA = 0xF8B7;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_THETA = 0xF8B8;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_IOTA = 0xF8B9;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_KAPPA = 0xF8BA;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_LAMDA = 0xF8BB;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_MU = 0xF8BC;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_NU = 0xF8BD;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_XI = 0xF8BE;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_OMICRON = 0xF8BF;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_PI = 0xF8C0;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_RHO = 0xF8C1;
    /**
     * 0xF8C2 mirrors 0x3C2, the final sigma, which among these constants exists only in this
     * private-use form.
     */
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_FINAL_SIGMA = 0xF8C2;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_SIGMA = 0xF8C3;
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_TAU = 0xF8C4;
    /**
     * Upsilon 0x3C5 gives 0xF8C5 under the same 0xF800-plus-low-byte rule.
     */
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_UPSILON = 0xF8C5;



	// UTF-16 code values for the Private Use Area that are used for the
    // TI-platform specific token representations
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_PHI = 0xF8C6;

    /**
     * Chi 0x3C7 gives 0xF8C7.
     */
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_CHI = 0xF8C7;

    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_PSI = 0xF8C8;

    /**
     * Omega 0x3C9 gives 0xF8C9, the last of the Greek small variable-subscript codes.
     */
    private static final int UTF16_TI_VARIABLE_SUBSCRIPT_GREEK_SMALL_LETTER_OMEGA = 0xF8C9;

    /**
     * The fullwidth constants here, up to the tilde, equal their ASCII counterparts plus 0xFEE0,
     * so 0x21 + 0xFEE0 = 0xFF01.
     */
    private static final int UTF16_FULLWIDTH_EXCLAMATION_MARK = 0xFF01;

    /**
     * 0xFF03 is 0x23 + 0xFEE0; 0xFF02 is skipped.
     */
    private static final int UTF16_FULLWIDTH_NUMBER_SIGN = 0xFF03;

    private static final int UTF16_FULLWIDTH_DOLLAR_SIGN = 0xFF04;

    private static final int UTF16_FULLWIDTH_PERCENT_SIGN = 0xFF05;

    private static final int UTF16_FULLWIDTH_AMPERSAND = 0xFF06;

    /**
     * 0xFF0A is 0x2A + 0xFEE0, the fullwidth asterisk.
     */
    private static final int UTF16_FULLWIDTH_ASTERISK = 0xFF0A;

    private static final int UTF16_FULLWIDTH_PLUS_SIGN = 0xFF0B;

    private static final int UTF16_FULLWIDTH_COMMA = 0xFF0C;

    private static final int UTF16_FULLWIDTH_HYPHEN_MINUS = 0xFF0D;

    private static final int UTF16_FULLWIDTH_SOLIDUS = 0xFF0F;

    /**
     * 0xFF1A is 0x3A + 0xFEE0, the fullwidth colon.
     */
    private static final int UTF16_FULLWIDTH_COLON = 0xFF1A;

    /**
     * 0xFF1D is 0x3D + 0xFEE0, the fullwidth equals sign.
     */
    private static final int UTF16_FULLWIDTH_EQUALS_SIGN = 0xFF1D;

    private static final int UTF16_FULLWIDTH_QUESTION_MARK = 0xFF1F;

    private static final int UTF16_FULLWIDTH_COMMERCIAL_AT = 0xFF20;

    private static final int UTF16_FULLWIDTH_VERTICAL_LINE = 0xFF5C;

    /**
     * 0xFF5E is 0x7E + 0xFEE0, the fullwidth tilde.
     */
    private static final int UTF16_FULLWIDTH_TILDE = 0xFF5E;

    /**
     * 0xFFE1 does not follow the 0xFEE0 offset. The pound sign is 0xA3 in Latin-1, and its
     * fullwidth form sits in the separate fullwidth-signs range.
     */
    private static final int UTF16_FULLWIDTH_POUND_SIGN = 0xFFE1;

    /**
     * Like 0xFFE1, 0xFFE5 comes from the fullwidth-signs range rather than ASCII plus 0xFEE0; the
     * Latin-1 yen is 0xA5.
     */
    private static final int UTF16_FULLWIDTH_YEN_SIGN = 0xFFE5;

    // Keys for fetching properties
    private static final int CL_STR_TITLE_BAR = 0;

    private static final int CL_STR_HELP_BUTTON = 1;

    /**
     * The tab keys take the seven consecutive values 2 to 8.
     */
    private static final int CL_STR_ALL_TAB_BUTTON = 2;

    private static final int CL_STR_MATH_TAB_BUTTON = 3;

    private static final int CL_STR_UNITS_TAB_BUTTON = 4;

    private static final int CL_STR_CONTROL_TAB_BUTTON = 5;

    private static final int CL_STR_SYMBOL_TAB_BUTTON = 6;

    private static final int CL_STR_2D_TAB_BUTTON = 7;

    private static final int CL_STR_LIB_TAB_BUTTON = 8;

    /**
     * 9 here, 0xF113 for UTF16_TI_WIZARD and 1696 for CL_STR_USE_WIZARD are three different values
     * in separate numberings, so none can stand in for another.
     */
    private static final int CL_STR_WIZARD_AVAILABLE = 9;

    /**
     * 10 and 11 are adjacent to the tab keys, and 12 follows.
     */
    private static final int CL_STR_LIB_TAB_CURRENT_PROBLEM = 10;

    private static final int CL_STR_LIB_TAB_SCRATCHPAD = 11;

    private static final int CL_STR_LIB_TAB_EMPTY_BUTTON = 12;

// String properties
    private static final int CL_STR_and = 13;

    /**
     * CL_STR_or is 14 while CL_STR_or_HELP is 255. The label and help keys for one operator are
     * separate numbers, as with CL_STR_and at 13 and CL_STR_and_HELP at 22.
     */
    private static final int CL_STR_or = 14;

    private static final int CL_STR_xor = 15;

    private static final int CL_STR_nand = 16;

    private static final int CL_STR_nor = 17;

    private static final int CL_STR_logImplication = 18;

    /**
     * CL_STR_xnor ends the operator keys at 19; the help keys start right after it at 20.
     */
    private static final int CL_STR_xnor = 19;

// String properties. Help properties
    private static final int CL_STR_absP_HELP = 20;

    private static final int CL_STR_amortTblP_HELP = 21;

    private static final int CL_STR_and_HELP = 22;

    private static final int CL_STR_angleP_HELP = 23;

    private static final int CL_STR_anova1wyB_HELP = 24;

    private static final int CL_STR_anova2wyB_HELP = 25;

    private static final int CL_STR_ans_HELP = 26;

    private static final int CL_STR_approxP_HELP = 27;

    private static final int CL_STR_2FractionP_HELP = 28;

    private static final int CL_STR_approxRationalP_HELP = 29;

    /**
     * The trigonometric alias help keys form their own block, 30 to 41, apart from their base keys
     * such as CL_STR_acosP_HELP at 77.
     */
    private static final int CL_STR_acosP_alias_HELP = 30;

    private static final int CL_STR_acoshP_alias_HELP = 31;

    private static final int CL_STR_acotP_alias_HELP = 32;

    private static final int CL_STR_acothP_alias_HELP = 33;

    private static final int CL_STR_acscP_alias_HELP = 34;

    private static final int CL_STR_acschP_alias_HELP = 35;

    private static final int CL_STR_asecP_alias_HELP = 36;

    private static final int CL_STR_asechP_alias_HELP = 37;

    private static final int CL_STR_asinP_alias_HELP = 38;

    private static final int CL_STR_asinhP_alias_HELP = 39;

    private static final int CL_STR_atanP_alias_HELP = 40;

    private static final int CL_STR_atanhP_alias_HELP = 41;

    private static final int CL_STR_arcLenP_HELP = 42;

    private static final int CL_STR_avgRCP_HELP = 43;

    private static final int CL_STR_augP_HELP = 44;

    private static final int CL_STR_balP_HELP = 45;

    private static final int CL_STR_2Bin_HELP = 46;

    private static final int CL_STR_2Dec_HELP = 47;

    private static final int CL_STR_2Hex_HELP = 48;

    private static final int CL_STR_binomcdfP_HELP = 49;

    private static final int CL_STR_binompdfP_HELP = 50;

    private static final int CL_STR_invbinomP_HELP = 51;

    private static final int CL_STR_invbinomNP_HELP = 52;

    private static final int CL_STR_ceilingP_HELP = 53;

    private static final int CL_STR_centralDiff_HELP = 54;

    private static final int CL_STR_cFactorP_HELP = 55;

    private static final int CL_STR_charP_HELP = 56;

    private static final int CL_STR_charPoly_HELP = 57;

    /**
     * The chi-squared and F alias keys sit right after their base keys, as 58 and 59 do here. The
     * same holds for 60/61, 62/63, 64/65, 140/141, 151/152, 156/157, 185/186 and 187/188.
     */
    private static final int CL_STR_chi22wayB_HELP = 58;

    private static final int CL_STR_chi22wayB_alias_HELP = 59;

    private static final int CL_STR_chi2cdfP_HELP = 60;

    private static final int CL_STR_chi2cdfP_alias_HELP = 61;

    private static final int CL_STR_chi2gofB_HELP = 62;

    private static final int CL_STR_chi2gofB_alias_HELP = 63;

    private static final int CL_STR_chi2pdfP_HELP = 64;

    private static final int CL_STR_chi2pdfP_alias_HELP = 65;

    private static final int CL_STR_ClearAZ_HELP = 66;

    private static final int CL_STR_ClrErr_HELP = 67;

    private static final int CL_STR_colAugmentP_HELP = 68;

    private static final int CL_STR_colDimP_HELP = 69;

    private static final int CL_STR_colNormP_HELP = 70;

    private static final int CL_STR_comDenomP_HELP = 71;

    private static final int CL_STR_conjP_HELP = 72;

    private static final int CL_STR_constrMatP_HELP = 73;

    private static final int CL_STR_copyvarB_HELP = 74;

    private static final int CL_STR_corrmatP_HELP = 75;

    private static final int CL_STR_cosP_HELP = 76;

    private static final int CL_STR_acosP_HELP = 77;

    private static final int CL_STR_2Cos_HELP = 78;

    private static final int CL_STR_coshP_HELP = 79;

    private static final int CL_STR_acoshP_HELP = 80;

    private static final int CL_STR_cotP_HELP = 81;

    private static final int CL_STR_acotP_HELP = 82;

    private static final int CL_STR_cothP_HELP = 83;

    private static final int CL_STR_acothP_HELP = 84;

    private static final int CL_STR_countP_HELP = 85;

    private static final int CL_STR_countIfP_HELP = 86;

    private static final int CL_STR_cPolyRoots_HELP = 87;

    private static final int CL_STR_crossProdP_HELP = 88;

    private static final int CL_STR_cscP_HELP = 89;

    private static final int CL_STR_acscP_HELP = 90;

    private static final int CL_STR_cschP_HELP = 91;

    private static final int CL_STR_acschP_HELP = 92;

    private static final int CL_STR_cSolveP_HELP = 93;

    private static final int CL_STR_CubicRegB_HELP = 94;

    private static final int CL_STR_cumSumP_HELP = 95;

    private static final int CL_STR_cumulativeSumP_HELP = 96;

    private static final int CL_STR_Cycle_HELP = 97;

    private static final int CL_STR_2Cylind_HELP = 98;

    private static final int CL_STR_cZerosP_HELP = 99;

    private static final int CL_STR_dbdP_HELP = 100;

    private static final int CL_STR_diff_HELP = 101;

    private static final int CL_STR_2DD_HELP = 102;

    private static final int CL_STR_2Decimal_HELP = 103;

    /**
     * 104, 105 and 106 are consecutive keys for the three define variants.
     */
    private static final int CL_STR_DefineB_HELP = 104;

    private static final int CL_STR_DefineLibPrivB_HELP = 105;

    private static final int CL_STR_DefineLibPubB_HELP = 106;

    /**
     * CL_STR_DeltaListP_alias_HELP is 107 while CL_STR_DeltaListP_HELP is 206, so alias and base
     * keys need not be adjacent.
     */
    private static final int CL_STR_DeltaListP_alias_HELP = 107;

    private static final int CL_STR_DeltaTmpCnvP_alias_HELP = 108;

    private static final int CL_STR_DelVarB_HELP = 109;

    private static final int CL_STR_delVoid_HELP = 110;

    private static final int CL_STR_diffP_alias2_HELP = 111;

    private static final int CL_STR_deSolveP_HELP = 112;

    private static final int CL_STR_detP_HELP = 113;

    private static final int CL_STR_diagP_HELP = 114;

    private static final int CL_STR_dimP_HELP = 115;

    private static final int CL_STR_DispB_HELP = 116;

    private static final int CL_STR_DispAtB_HELP = 117;

    private static final int CL_STR_dominantTermP_HELP = 118;

    private static final int CL_STR_2DMS_HELP = 119;

    private static final int CL_STR_dotProdP_HELP = 120;

    private static final int CL_STR_exponent_HELP = 121;

    private static final int CL_STR_e_to_pow_HELP = 122;

    private static final int CL_STR_effP_HELP = 123;

    private static final int CL_STR_eigVcP_HELP = 124;

    private static final int CL_STR_eigVlP_HELP = 125;

    private static final int CL_STR_Else_HELP = 126;

    private static final int CL_STR_ElseIfB_HELP = 127;

    private static final int CL_STR_errCode_HELP = 128;

    private static final int CL_STR_exactP_HELP = 129;

    private static final int CL_STR_Exit_HELP = 130;

    private static final int CL_STR_eulerP_HELP = 131;

    private static final int CL_STR_expP_HELP = 132;

    private static final int CL_STR_2Exp_HELP = 133;

    private static final int CL_STR_expandP_HELP = 134;

    private static final int CL_STR_expToListP_HELP = 135;

    private static final int CL_STR_exprP_HELP = 136;

    private static final int CL_STR_ExpRegB_HELP = 137;

    private static final int CL_STR_factorP_HELP = 138;

    private static final int CL_STR_false_HELP = 139;

    private static final int CL_STR_fcdfP_HELP = 140;

    private static final int CL_STR_fcdfP_alias_HELP = 141;

    private static final int CL_STR_FillB_HELP = 142;

    private static final int CL_STR_findRoots_HELP = 143;

    private static final int CL_STR_fivenumsummaryB_HELP = 144;

    private static final int CL_STR_floorP_HELP = 145;

    private static final int CL_STR_fMaxP_HELP = 146;

    private static final int CL_STR_fMinP_HELP = 147;

    private static final int CL_STR_ForB_HELP = 148;

    private static final int CL_STR_formatP_HELP = 149;

    private static final int CL_STR_fPartP_HELP = 150;

    private static final int CL_STR_fpdfP_HELP = 151;

    private static final int CL_STR_fpdfP_alias_HELP = 152;

    private static final int CL_STR_freqTable2listP_HELP = 153;

    private static final int CL_STR_frequencyP_HELP = 154;

    private static final int CL_STR_2Fraction_HELP = 155;

    private static final int CL_STR_ftest2sB_HELP = 156;

    private static final int CL_STR_ftest2sB_alias_HELP = 157;

    private static final int CL_STR_Func_HELP = 158;

    private static final int CL_STR_gcdP_HELP = 159;

    private static final int CL_STR_GetB_HELP = 160;

    private static final int CL_STR_geomcdfP_HELP = 161;

    private static final int CL_STR_geompdfP_HELP = 162;

    private static final int CL_STR_getDenP_HELP = 163;

    private static final int CL_STR_getKey_HELP = 164;

    private static final int CL_STR_getLockInfo_HELP = 165;

    private static final int CL_STR_getLangInfoP_HELP = 166;

    private static final int CL_STR_getModeP_HELP = 167;

    private static final int CL_STR_getNumP_HELP = 168;

    private static final int CL_STR_GetStrB_HELP = 169;

    private static final int CL_STR_getTypeP_HELP = 170;

    private static final int CL_STR_getVarInfoP_HELP = 171;

    private static final int CL_STR_GotoB_HELP = 172;

    private static final int CL_STR_2Grad_HELP = 173;

    private static final int CL_STR_identityP_HELP = 174;

    private static final int CL_STR_IfB_HELP = 175;

    private static final int CL_STR_ifFnP_HELP = 176;

    private static final int CL_STR_imagP_HELP = 177;

    private static final int CL_STR_impDifP_HELP = 178;

    private static final int CL_STR_inStringP_HELP = 179;

    private static final int CL_STR_intP_HELP = 180;

    private static final int CL_STR_intDivP_HELP = 181;

    private static final int CL_STR_integral_HELP = 182;

    private static final int CL_STR_integralP_alias2_HELP = 183;

    private static final int CL_STR_interpolateP_HELP = 184;

    private static final int CL_STR_invchi2P_HELP = 185;

    private static final int CL_STR_invchi2P_alias_HELP = 186;

    private static final int CL_STR_invfP_HELP = 187;

    private static final int CL_STR_invfP_alias_HELP = 188;

    private static final int CL_STR_invnormP_HELP = 189;

    private static final int CL_STR_invtP_HELP = 190;

    private static final int CL_STR_iPartP_HELP = 191;

    private static final int CL_STR_irrP_HELP = 192;

    private static final int CL_STR_isPrimeP_HELP = 193;

    private static final int CL_STR_isVoid_HELP = 194;

    private static final int CL_STR_LblB_HELP = 195;

    private static final int CL_STR_lcmP_HELP = 196;

    private static final int CL_STR_leftP_HELP = 197;

    private static final int CL_STR_libShortcutP_HELP = 198;

    private static final int CL_STR_limP_HELP = 199;

    private static final int CL_STR_limitP_HELP = 200;

    private static final int CL_STR_linregaxB_HELP = 201;

    private static final int CL_STR_linregbxB_HELP = 202;

    private static final int CL_STR_lrtintB_HELP = 203;

    private static final int CL_STR_lrttestB_HELP = 204;

    private static final int CL_STR_LinSolve_HELP = 205;

    private static final int CL_STR_DeltaListP_HELP = 206;

    private static final int CL_STR_list2matP_HELP = 207;

    private static final int CL_STR_lnP_HELP = 208;

    private static final int CL_STR_2ln_HELP = 209;

    private static final int CL_STR_lnregB_HELP = 210;

    private static final int CL_STR_LocalB_HELP = 211;

    private static final int CL_STR_Lock_HELP = 212;

    private static final int CL_STR_logP_HELP = 213;

    private static final int CL_STR_2logbaseP_HELP = 214;

    private static final int CL_STR_logistic83B_HELP = 215;

    private static final int CL_STR_logisticB_HELP = 216;

    private static final int CL_STR_Loop_HELP = 217;

    private static final int CL_STR_LUB_HELP = 218;

    private static final int CL_STR_mat2listP_HELP = 219;

    private static final int CL_STR_matrixP_HELP = 220;

    private static final int CL_STR_maxP_HELP = 221;

    private static final int CL_STR_meanP_HELP = 222;

    private static final int CL_STR_medianP_HELP = 223;

    private static final int CL_STR_medmedB_HELP = 224;

    private static final int CL_STR_midP_HELP = 225;

    private static final int CL_STR_minP_HELP = 226;

    private static final int CL_STR_mirrP_HELP = 227;

    private static final int CL_STR_modP_HELP = 228;

    private static final int CL_STR_mRowP_HELP = 229;

    private static final int CL_STR_mRowAddP_HELP = 230;

    private static final int CL_STR_multregB_HELP = 231;

    private static final int CL_STR_mrintB_HELP = 232;

    private static final int CL_STR_mrtestsB_HELP = 233;

    private static final int CL_STR_nand_HELP = 234;

    private static final int CL_STR_nCrP_HELP = 235;

    private static final int CL_STR_nDerivP_HELP = 236;

    private static final int CL_STR_nDerivativeP_HELP = 237;

    private static final int CL_STR_newListP_HELP = 238;

    private static final int CL_STR_newMatP_HELP = 239;

    private static final int CL_STR_nIntP_HELP = 240;

    private static final int CL_STR_nIntegral_HELP = 241;

    private static final int CL_STR_nfMaxP_HELP = 242;

    private static final int CL_STR_nfMinP_HELP = 243;

    private static final int CL_STR_nomP_HELP = 244;

    private static final int CL_STR_nor_HELP = 245;

    private static final int CL_STR_normP_HELP = 246;

    private static final int CL_STR_normLineP_HELP = 247;

    private static final int CL_STR_normcdfP_HELP = 248;

    private static final int CL_STR_normpdfP_HELP = 249;

    private static final int CL_STR_notB_HELP = 250;

    private static final int CL_STR_nPrP_HELP = 251;

    private static final int CL_STR_npvP_HELP = 252;

    private static final int CL_STR_nSolveP_HELP = 253;

    private static final int CL_STR_OneVarB_HELP = 254;

    private static final int CL_STR_or_HELP = 255;

    private static final int CL_STR_ordP_HELP = 256;

    private static final int CL_STR_P2RxP_HELP = 257;

    private static final int CL_STR_P2RyP_HELP = 258;

    private static final int CL_STR_PassErr_HELP = 259;

    private static final int CL_STR_piecewiseP_HELP = 260;

    private static final int CL_STR_poisscdfP_HELP = 261;

    private static final int CL_STR_poisspdfP_HELP = 262;

    private static final int CL_STR_2Polar_HELP = 263;

    private static final int CL_STR_polyCoeffsP_HELP = 264;

    private static final int CL_STR_polyDegreeP_HELP = 265;

    private static final int CL_STR_polyEvalP_HELP = 266;

    private static final int CL_STR_polyGcdP_HELP = 267;

    private static final int CL_STR_polyQuotientP_HELP = 268;

    private static final int CL_STR_polyRemainderP_HELP = 269;

    private static final int CL_STR_polyRoots_HELP = 270;

    private static final int CL_STR_powerregB_HELP = 271;

    private static final int CL_STR_Prgm_HELP = 272;

    private static final int CL_STR_prod_HELP = 273;

    private static final int CL_STR_prodP_alias2_HELP = 274;

    private static final int CL_STR_productP_HELP = 275;

    private static final int CL_STR_propFracP_HELP = 276;

    private static final int CL_STR_QRB_HELP = 277;

    private static final int CL_STR_quadregB_HELP = 278;

    private static final int CL_STR_quartregB_HELP = 279;

    private static final int CL_STR_R2PthetaP_HELP = 280;

    private static final int CL_STR_R2PrP_HELP = 281;

    private static final int CL_STR_2Rad_HELP = 282;

    private static final int CL_STR_rand83P_HELP = 283;

    private static final int CL_STR_randbinP_HELP = 284;

    private static final int CL_STR_randintP_HELP = 285;

    private static final int CL_STR_randMatP_HELP = 286;

    private static final int CL_STR_randnormP_HELP = 287;

    private static final int CL_STR_randPolyP_HELP = 288;

    private static final int CL_STR_randsampP_HELP = 289;

    private static final int CL_STR_RandSeedB_HELP = 290;

    private static final int CL_STR_realP_HELP = 291;

    private static final int CL_STR_2Rect_HELP = 292;

    private static final int CL_STR_refP_HELP = 293;

    private static final int CL_STR_remainP_HELP = 294;

    private static final int CL_STR_RequestB_HELP = 295;

    private static final int CL_STR_RequestStrB_HELP = 296;

    private static final int CL_STR_ReturnB_HELP = 297;

    private static final int CL_STR_rightP_HELP = 298;

    private static final int CL_STR_rk23P_HELP = 299;

    private static final int CL_STR_rootP_HELP = 300;

    private static final int CL_STR_rotateP_HELP = 301;

    private static final int CL_STR_roundP_HELP = 302;

    private static final int CL_STR_rowAddP_HELP = 303;

    private static final int CL_STR_rowDimP_HELP = 304;

    private static final int CL_STR_rowNormP_HELP = 305;

    private static final int CL_STR_rowSwapP_HELP = 306;

    private static final int CL_STR_rrefP_HELP = 307;

    private static final int CL_STR_secP_HELP = 308;

    private static final int CL_STR_asecP_HELP = 309;

    private static final int CL_STR_sechP_HELP = 310;

    private static final int CL_STR_asechP_HELP = 311;

    private static final int CL_STR_SendB_HELP = 312;

    private static final int CL_STR_seqP_HELP = 313;

    private static final int CL_STR_seqnP_HELP = 314;

    private static final int CL_STR_seqGenP_HELP = 315;

    private static final int CL_STR_seriesP_HELP = 316;

    private static final int CL_STR_setModeP_HELP = 317;

    private static final int CL_STR_shiftP_HELP = 318;

    private static final int CL_STR_signP_HELP = 319;

    private static final int CL_STR_simultP_HELP = 320;

    private static final int CL_STR_sinP_HELP = 321;

    private static final int CL_STR_asinP_HELP = 322;

    private static final int CL_STR_2Sin_HELP = 323;

    private static final int CL_STR_sinhP_HELP = 324;

    private static final int CL_STR_asinhP_HELP = 325;

    /**
     * 326 is the last value of the run that started at 0; the next declared key is 1671.
     */
    private static final int CL_STR_sinregB_HELP = 326;

	/**
 * Maps catalog symbol entries to resource identifiers. Holds help-string
 * constant identifiers, the symbol table that pairs each symbol code with its
 * resource values, and two accessors for the subcategory start and the math
 * operator subcategory.
 */
  private static final int CL_STR_2D_SQROOT_HELP           = 1671;
  /**
   * The keys from 1671 to 1696 again climb by one per line. No CL_STR_ value here equals any third
   * value in ID_CATALOGSYMBOLSRESIDS, whose third values range from 1139 to 1667.
   */
  private static final int CL_STR_2D_NTHROOT_HELP          = 1672;
  private static final int CL_STR_2D_EEXPONENT_HELP        = 1673;
  private static final int CL_STR_2D_LOG_HELP              = 1674;
  private static final int CL_STR_2D_SYSTEM_HELP           = 1675;
  private static final int CL_STR_2D_NPIECESYSTEM_HELP     = 1676;
  private static final int CL_STR_2D_PIECEWISE_HELP        = 1677;
  private static final int CL_STR_2D_NPIECEPIECEWISE_HELP  = 1678;
  private static final int CL_STR_2D_ABSOLUTEVALUE_HELP    = 1679;
  private static final int CL_STR_2D_MATRIX_HELP			= 1680;
  private static final int CL_STR_2D_1X2MATRIX_HELP		= 1681;
  private static final int CL_STR_2D_2X1MATRIX_HELP		= 1682;
  private static final int CL_STR_2D_NXNMATRIX_HELP		= 1683;
  private static final int CL_STR_2D_SUM_HELP              = 1684;
  private static final int CL_STR_2D_PRODUCT_HELP          = 1685;
  private static final int CL_STR_2D_DERIVATIVE_HELP       = 1686;
  private static final int CL_STR_2D_2ND_DERIVATIVE_HELP   = 1687;
  private static final int CL_STR_2D_NTH_DERIVATIVE_HELP   = 1688;
  private static final int CL_STR_2D_INTEGRAL_HELP         = 1689;
  private static final int CL_STR_2D_INDEF_INTEGRAL_HELP   = 1690;
  private static final int CL_STR_2D_LIMIT_HELP            = 1691;
  private static final int CL_STR_2D_DMS_HELP              = 1692;
  /**
   * 1693 continues the same sequence although it names no help entry, and the keys after it follow
   * as 1694 to 1696.
   */
  private static final int CL_STR_EMPTY_STRING             = 1693;
  private static final int CL_STR_FILE_ACCESS_ERROR        = 1694;
  private static final int CL_STR_ACCESS_TAB_DATA          = 1695;
  /**
   * 1696 is the highest CL_STR_ value declared here.
   */
  private static final int CL_STR_USE_WIZARD               = 1696;
  
  // each row: symbol code followed by three resource values
  public static final int[][] ID_CATALOGSYMBOLSRESIDS={	
	  {960,7,1503,482},
	  {61503,8,1662,488},
	  {61487,9,1661,488},
	  {61440,8,1653,488},
	  {8734,7,1608,487},
	  {952,8,1495,482},
	  {8594,5,1574,486},
	  {95,8,1202,479},
	  {9654,7,1642,488},
	  {176,9,1250,480},
	  {61441,9,1654,488},
	  {61504,9,1663,488},
	  {39,10,1146,479},
	  {8736,5,1610,487},
	  {61,7,1168,479},//=
	  {8800,7,1627,487},//!=
	  {60,7,1167,479},//<
	  {8804,7,1630,487},//<=
	  {62,7,1169,479},//>
	  {8805,7,1631,487},//>=
	  {8722,9,1602,487},
	  {43,7,1150,479},
	  {45,7,1152,479},
	  {42,9,1149,479},
	  {183,9,1257,480},
	  {215,7,1289,480},
	  {47,9,1154,479},
	  {247,7,1321,480},
	  {94,8,1201,479},
	  {177,7,1251,480},
	  {61442,9,1655,488},
	  {8730,5,1606,487},
	  {8719,6,1600,487},
	  {8721,7,1601,487},
	  {61448,8,1659,488},
	  {8747,8,1622,487},
	  {33,9,1140,479},
	  {169,6,1243,480},
	  {64,5,1171,479},
	  {35,8,1142,479},
	  {36,8,1143,479},
	  {37,5,1144,479},
	  {38,7,1145,479},
	  {124,10,1231,479},
	  {34,9,1141,479},
	  {58,9,1165,479},
	  {59,9,1166,479},
	  {44,9,1151,479},
	  {46,9,1153,479},
	  {63,8,1170,479},
	  {40,9,1147,479},
	  {41,9,1148,479},
	  {123,9,1230,479},
	  {125,9,1232,479},
	  {91,9,1198,479},
	  {93,9,1200,479},
	  {61443,8,1656,488},
	  {61444,8,1657,488},
	  {931,7,1481,482},
	  {956,8,1499,482},
	  {963,7,1505,482},
	  {61473,7,1660,488},
	  {967,8,1509,482},
	  {178,9,1252,480},
	  {61445,8,1658,488},
	  {8321,9,1540,483},
	  {8322,9,1541,483},
	  {8323,9,1542,483},
	  {61508,8,1667,488},
	  {375,8,1449,481},
	  {61505,8,1664,488},
	  {61506,8,1665,488},
	  {8710,7,1591,487},
	  {181,8,1255,480},
	  {8486,6,1571,485},
	  {913,7,1464,482},
	  {914,7,1465,482},
	  {915,8,1466,482},
	  {916,7,1467,482},
	  {917,7,1468,482},
	  {918,7,1469,482},
	  {919,7,1470,482},
	  {920,6,1471,482},
	  {921,9,1472,482},
	  {922,7,1473,482},
	  {923,7,1474,482},
	  {924,6,1475,482},
	  {925,7,1476,482},
	  {926,7,1477,482},
	  {927,6,1478,482},
	  {928,7,1479,482},
	  {929,7,1480,482},
	  {931,7,1481,482},
	  {932,7,1482,482},
	  {933,7,1483,482},
	  {934,6,1484,482},
	  {935,7,1485,482},
	  {936,6,1486,482},
	  {937,6,1487,482},
	  {945,7,1488,482},
	  {946,8,1489,482},
	  {947,8,1490,482},
	  {948,8,1491,482},
	  {949,8,1492,482},
	  {950,8,1493,482},
	  {951,8,1494,482},
	  {952,8,1495,482},
	  {953,10,1496,482},
	  {954,8,1497,482},
	  {955,8,1498,482},
	  {956,8,1499,482},
	  {957,8,1500,482},
	  {958,8,1501,482},
	  {959,8,1502,482},
	  {960,7,1503,482},
	  {961,8,1504,482},
	  {963,7,1505,482},
	  {964,9,1506,482},
	  {965,8,1507,482},
	  {966,7,1508,482},
	  {967,8,1509,482},
	  {968,7,1510,482},
	  {969,6,1511,482},
	  {8592,5,1572,486},//ARROWS
	  {8593,8,1573,486},
	  {8594,5,1574,486},
	  {8595,8,1575,486},
	  {8596,5,1576,486},
	  {8597,8,1577,486},
	  {8614,7,1578,486},
	  {8629,7,1579,486},
	  {8656,5,1580,486},
	  {8658,5,1581,486},
	  {8660,5,1582,486},
	  {8677,7,1583,486},	
	  {8679,7,1585,486},
	  {61714,7,1584,488},
	  {8895,7,1636,488},
	  {9642,9,1637,488},
	  {9643,7,1638,488},
	  {9650,5,1641,488},
	  {9651,5,1639,488},
	  {9652,7,1640,488},
	  {9654,7,1642,488},
	  {9656,7,1643,488},
	  {9660,5,1644,488},
	  {9662,7,1645,488},
	  {9664,7,1646,488},
	  {9666,7,1647,488},
	  {9670,7,1648,488},	
	  {9786,6,1649,488},
	  {9733,5,1650,488},
	  {10003,6,1651,488},
	  {11005,5,1652,488},
	  {36,8,1143,479},
	  {162,8,1236,480},
	  {163,8,1237,480},
	  {8364,8,1553,484},//euro
	  {165,8,1239,480},
	  {164,8,1238,480},
	  {8704,7,1586,487},
	  {8707,7,1588,487},
	  {8708,7,1589,487},
	  {8709,6,1590,487},		
	  {8710,7,1591,487},		
	  {8711,7,1592,487},		
	  {8712,8,1593,487},		
	  {8713,8,1594,487},		
	  {8714,8,1595,487},		
	  {8715,8,1596,487},		
	  {8716,8,1597,487},		
	  {8717,8,1598,487},		
	  {8718,8,1599,487},		
	  {8706,8,1587,487},		
	  {8723,8,1603,487},		
	  {8728,8,1604,487},		
	  {8729,10,1605,487},		
	  {8733,8,1607,487},		
	  {8735,5,1609,487},		
	  {8736,5,1610,487},		
	  {8737,5,1611,487},		
	  {8739,8,1612,487},		
	  {8740,8,1613,487},		
	  {8741,8,1614,487},		
	  {8742,8,1615,487},		
	  {8743,8,1616,487},		
	  {8744,8,1617,487},		
	  {8745,7,1618,487},		
	  {8746,8,1619,487},		
	  {8756,7,1620,487},		
	  {8757,7,1621,487},		
	  {8771,7,1623,487},		
	  {8773,7,1624,487},		
	  {8776,7,1625,487},
	  {8799,7,1626,487},
	  {8801,7,1628,487},
	  {8802,7,1629,487},
	  {8834,8,1632,487},
	  {8838,8,1633,487},
	  {8857,6,1634,487},
	  {8869,8,1635,487},
	  {188,7,1262,480},
	  {189,7,1263,480},
	  {190,7,1264,480},
	  {191,7,1265,480},	
	  {172,7,1246,480},
	  {8450,7,1554,484},
	  {8469,7,1565,484},
	  {8473,8,1566,484},
	  {8474,7,1567,484},
	  {8477,7,1568,484},
	  {8484,7,1570,485},
	  {8462,8,1557,484},
	  {61696,5,1558,488},
	  {61697,5,1559,488},
	  {61698,5,1560,488},
	  {61699,5,1561,488},
	  {61700,2,1562,488},
	  {61701,4,1563,488},
	  {61702,5,1564,488},
	  {48,8,1155,479},
	  {49,8,1156,479},
	  {50,8,1157,479},
	  {51,8,1158,479},
	  {52,8,1159,479},
	  {53,8,1160,479},
	  {54,8,1161,479},
	  {55,8,1162,479},
	  {56,8,1163,479},
	  {57,8,1164,479},
	  {32,9,1139,479},
	  {65,7,1172,479},
	  {66,7,1173,479},
	  {67,7,1174,479},
	  {68,7,1175,479},
	  {69,7,1176,479},
	  {70,7,1177,479},
	  {71,6,1178,479},
	  {72,7,1179,479},
	  {73,9,1180,479},
	  {74,8,1181,479},
	  {75,7,1182,479},
	  {76,8,1183,479},
	  {77,6,1184,479},
	  {78,7,1185,479},
	  {79,6,1186,479},
	  {80,7,1187,479},
	  {81,6,1188,479},
	  {82,7,1189,479},
	  {83,7,1190,479},
	  {84,7,1191,479},
	  {85,7,1192,479},
	  {86,7,1193,479},
	  {87,5,1194,479},
	  {88,7,1195,479},
	  {89,7,1196,479},
	  {90,7,1197,479},
	  {97,8,1204,479},
	  {98,8,1205,479},
	  {99,8,1206,479},
	  {100,8,1207,479},
	  {101,8,1208,479},
	  {102,9,1209,479},
	  {103,8,1210,479},
	  {104,8,1211,479},
	  {105,10,1212,479},
	  {106,10,1213,479},
	  {107,8,1214,479},
	  {108,10,1215,479},
	  {109,6,1216,479},
	  {110,8,1217,479},
	  {111,8,1218,479},
	  {112,8,1219,479},
	  {113,8,1220,479},
	  {114,9,1221,479},
	  {115,8,1222,479},
	  {116,9,1223,479},
	  {117,8,1224,479},
	  {118,8,1225,479},
	  {119,7,1226,479},
	  {120,8,1227,479},
	  {121,8,1228,479},
	  {122,8,1229,479},
	  {192,7,1266,480},//À grave accent
	  {193,7,1267,480},//Á  acute accent
	  {194,7,1268,480},//Â  circumflex accent
	  {195,7,1269,480},//Ã  tilde
	  {196,7,1270,480},//Ä  diaeresis
	  {197,7,1271,480},//Å  ring
	  {198,5,1272,480},//Æ ae ligature
	  {199,7,1273,480},//Ç cedilla
	  {200,7,1274,480},//È  grave accent 
	  {201,7,1275,480},//É  acute accent
	  {202,7,1276,480},//Ê  circumflex accent
	  {203,7,1277,480},//Ë  diaeresis
	  {204,9,1278,480},//Ì grave accent 
	  {205,9,1279,480},//Í  acute accent
	  {206,9,1280,480},//Î  circumflex accent
	  {207,9,1281,480},//Ï  diaeresis
	  {208,7,1282,480},//  Ð  
	  {209,7,1283,480},//  Ñ  
	  {210,6,1284,480},//  Ò  
	  {211,6,1285,480},//  Ó  
	  {212,6,1286,480},//  Ô
	  {213,6,1287,480},//  Õ
	  {214,6,1288,480},//  Ö
	  {216,6,1290,480},//  Ø  
	  {217,7,1291,480},//Ù  
	  {218,7,1292,480},//Ú  
	  {219,7,1293,480},//Û  
	  {220,7,1294,480},//Ü  
	  {221,7,1295,480},//Ý 
	  {222,7,1296,480},
	  {223,7,1297,480},
	  {224,8,1298,480},//à 
	  {225,8,1299,480},//á 
	  {226,8,1300,480},//â 
	  {227,8,1301,480},//ã 
	  {228,8,1302,480},//ä 
	  {229,8,1303,480},//å 
	  {230,5,1304,480},//æ
	  {231,8,1305,480},//ç 
	  {232,8,1306,480},//è 
	  {233,8,1307,480},//é 
	  {234,8,1308,480},//ê 
	  {235,8,1309,480},//ë 
	  {236,9,1310,480},//ì 
	  {237,9,1311,480},//í 
	  {238,9,1312,480},//î 
	  {239,9,1313,480},//ï 
	  {240,8,1314,480},//ð 
	  {241,8,1315,480},//ñ 
	  {242,8,1316,480},//ò 
	  {243,8,1317,480},//ó 
	  {244,8,1318,480},//ô
	  {245,8,1319,480},
	  {246,8,1320,480},//ö
	  {248,7,1322,480},//ø 
	  {249,8,1323,480}, 
	  {250,8,1324,480},//ú 
	  {251,8,1325,480}, 
	  {252,8,1326,480},//ü 
	  {253,8,1327,480},//ý 
	  {254,8,1328,480}, 
	  {255,8,1329,480}, 
	  {256,7,1330,481},// Ā  macron
	  {257,8,1331,481},// ā  macron
	  {258,7,1332,481},// Ă  breve
	  {259,8,1333,481},// ă  breve
	  {260,7,1334,481},// Ą  ogonek
	  {261,8,1335,481},// ą  ogonek
	  {262,7,1336,481},// Ć  acute accent
	  {263,8,1337,481},// ć  acute accent
	  {264,7,1338,481},// Ĉ  circumflex accent
	  {265,8,1339,481},// ĉ  circumflex accent
	  {266,7,1340,481},// Ċ  dot above
	  {267,8,1341,481},// ċ  dot above
	  {268,7,1342,481},// Č hacek
	  {269,8,1343,481},// č  hacek
	  {270,7,1344,481},// Ď  hacek
	  {271,7,1345,481},// ď  hacek
	  {272,7,1346,481},// Đ  slash through
	  {273,8,1347,481},// đ  slash through
	  {274,7,1348,481},// Ē macron
	  {275,8,1349,481},// ē macron  
	  {276,7,1350,481},// Ĕ breve
	  {277,8,1351,481},// ĕ breve  
	  {278,7,1352,481},// Ė dot above
	  {279,8,1353,481},// ė dot above
	  {280,7,1354,481},// Ę ogonek
	  {281,8,1355,481},// ę ogonek
	  {282,7,1356,481},// Ě hacek
	  {283,8,1357,481},// ě hacek
	  {284,6,1358,481},// Ĝ circumflex accent
	  {285,8,1359,481},// ĝ circumflex accent
	  {286,6,1360,481},// Ğ breve
	  {287,8,1361,481},// ğ breve
	  {288,6,1362,481},// Ġ dot above
	  {289,8,1363,481},// ġ dot above
	  {290,6,1364,481},// Ģ cedilla
	  {291,8,1365,481},//ģ  cedilla
	  {292,7,1366,481},//Ĥ  circumflex accent
	  {293,8,1367,481},//ĥ  circumflex accent
	  {294,7,1368,481},//Ħ  stroke
	  {295,8,1369,481},//ħ  stroke
	  {296,9,1370,481},//Ĩ  tilde
	  {297,9,1371,481},//ĩ  tilde
	  {298,9,1372,481},//Ī  macron
	  {299,9,1373,481},//ī  macron
	  {300,9,1374,481},//Ĭ  breve
	  {301,9,1375,481},//ĭ  breve
	  {302,9,1376,481},//Į  ogonek
	  {303,10,1377,481},//į  ogonek
	  {304,9,1378,481},//İ  dot above
	  {305,9,1379,481},//ı  dotless
	  {306,6,1380,481},
	  {307,8,1381,481},
	  {308,8,1382,481},
	  {309,10,1383,481},
	  {310,7,1384,481},
	  {311,8,1385,481},
	  {312,8,1386,481},
	  {313,8,1387,481},
	  {314,10,1388,481},
	  {315,8,1389,481},
	  {316,10,1390,481},
	  {317,8,1391,481},
	  {318,9,1392,481},
	  {319,8,1393,481},
	  {320,9,1394,481},
	  {321,8,1395,481},
	  {322,10,1396,481},
	  {323,7,1397,481},
	  {324,8,1398,481},
	  {325,7,1399,481},
	  {326,8,1400,481},
	  {327,7,1401,481},
	  {328,8,1402,481},
	  {329,7,1403,481},
	  {330,7,1404,481},
	  {331,8,1405,481},
	  {332,6,1406,481},
	  {333,8,1407,481},
	  {334,6,1408,481},
	  {335,8,1409,481},
	  {336,6,1410,481},
	  {337,8,1411,481},
	  {338,5,1412,481},
	  {339,5,1413,481},
	  {340,7,1414,481},
	  {341,9,1415,481},
	  {342,7,1416,481},
	  {343,9,1417,481},
	  {344,7,1418,481},
	  {345,9,1419,481},
	  {346,7,1420,481},
	  {347,8,1421,481},
	  {348,7,1422,481},
	  {349,8,1423,481},
	  {350,7,1424,481},
	  {351,8,1425,481},
	  {352,7,1426,481},
	  {353,8,1427,481},
	  {354,7,1428,481},
	  {355,9,1429,481},
	  {356,7,1430,481},
	  {357,9,1431,481},
	  {358,7,1432,481},
	  {359,9,1433,481},
	  {360,7,1434,481},
	  {361,8,1435,481},
	  {362,7,1436,481},
	  {363,8,1437,481},
	  {364,7,1438,481},
	  {365,8,1439,481},
	  {366,7,1440,481},
	  {367,8,1441,481},
	  {368,7,1442,481},
	  {369,8,1443,481},
	  {370,7,1444,481},
	  {371,8,1445,481},
	  {372,5,1446,481},
	  {373,7,1447,481},
	  {374,7,1448,481},
	  {375,8,1449,481},
	  {376,7,1450,481},
	  {377,7,1451,481},
	  {378,8,1452,481},
	  {379,7,1453,481},
	  {380,8,1454,481},
	  {381,7,1455,481},
	  {382,8,1456,481},
	  {383,10,1457,481},
	  {506,7,1458,481},			
	  {507,8,1459,481},		
	  {508,5,1460,481},		
	  {509,5,1461,481},		
	  {510,6,1462,481},		
	  {511,7,1463,481},		
	  {8304,9,1526,483},
	  {185,9,1259,480},
	  {178,9,1252,480},
	  {179,9,1253,480},
	  {8308,9,1528,483},
	  {8309,9,1529,483},
	  {8310,9,1530,483},
	  {8311,9,1531,483},
	  {8312,9,1532,483},
	  {8313,9,1533,483},
	  {8314,9,1534,483},
	  {8315,9,1535,483},
	  {61445,8,1658,488},
	  {8317,9,1536,483},
	  {8318,9,1537,483},
	  {170,9,1244,480},
	  {8305,10,1527,483},
	  {8319,9,1538,483},
	  {186,9,1260,480},
	  {8320,9,1539,483},
	  {8321,9,1540,483},
	  {8322,9,1541,483},
	  {8323,9,1542,483},
	  {8324,9,1543,483},
	  {8325,9,1544,483},
	  {8326,9,1545,483},
	  {8327,9,1546,483},
	  {8328,9,1547,483},
	  {8329,9,1548,483},
	  {8330,9,1549,483},
	  {8331,9,1550,483},
	  {8333,9,1551,483},
	  {8334,9,1552,483},
	  {61507,9,1666,488},
	  {92,9,1199,479},
	  {8226,8,1523,483},
	  {8227,7,1524,483},
	  {8230,7,1525,483},
	  {126,7,1233,479},
	  {160,9,1234,480},
	  {161,9,1235,480},
	  {166,10,1240,480},
	  {167,8,1241,480},
	  {168,9,1242,480},
	  {96,9,1203,479},
	  {173,7,1247,480},
	  {174,6,1248,480},
	  {8482,5,1569,485},//tm
	  {175,8,1249,480},
	  {180,9,1254,480},
	  {182,8,1256,480},
	  {184,9,1258,480},
	  {171,8,1245,480},
	  {187,8,1261,480},
	  {8249,9,1519,483},
	  {8250,9,1520,483},
	  {8201,10,1512,483},
	  {8211,8,1513,483},
	  {8212,5,1514,483},
	  {8216,10,1515,483},
	  {8217,10,1516,483},
	  {8220,9,1517,483},
	  {8221,9,1518,483},
	  {8218,10,1521,483},
	  {8222,9,1522,483},
	 };
  
  
                         
  /**
   * Returns the fixed value 489 on every call without reading any field. 489 is one above 488, the
   * highest fourth value in ID_CATALOGSYMBOLSRESIDS, so every row's fourth value compares as less
   * than it.
   */
  public static int getSubcategoriesStart(){
	  return 489;
	  
  }
  
  /**
   * Returns the fixed value 449 on every call and reads no field. 449 lies below every fourth
   * value in ID_CATALOGSYMBOLSRESIDS, which run from 479 to 488, so it never equals one of them.
   */
  public static int getMathOpSubcategory(){
	  return 449;
  }
}
