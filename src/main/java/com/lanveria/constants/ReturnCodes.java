/*
 * Integer result codes as named constants, each name carrying its value. Six values appear twice,
 * once under a _B suffix: 117, 120, 121, 132, 133 and 141. A switch cannot list both names of such
 * a pair as case labels, because the compiler rejects duplicate case values, and an equality test
 * cannot tell which of the two names a code came from.
 */
package com.lanveria.constants;

public final class ReturnCodes {

    public static final int CODE_113 = 113;

    public static final int CODE_114 = 114;

    public static final int CODE_115 = 115;

    public static final int CODE_116 = 116;

    public static final int CODE_133 = 133;

    public static final int CODE_117 = 117;

    public static final int CODE_10001 = 10001;

    public static final int CODE_342 = 342;

    /**
     * Equals CODE_117; a check against either name matches the same response value.
     */
    public static final int CODE_117_B = 117;

    public static final int CODE_118 = 118;

    public static final int CODE_119 = 119;

    public static final int CODE_120 = 120;

    public static final int CODE_121 = 121;

    public static final int CODE_120_B = 120;

    public static final int CODE_1103 = 1103;

    public static final int CODE_121_B = 121;

    public static final int CODE_122 = 122;

    public static final int CODE_123 = 123;

    public static final int CODE_131 = 131;

    public static final int CODE_132 = 132;

    public static final int CODE_1 = 1;

    public static final int CODE_2 = 2;

    public static final int CODE_1099 = 1099;
    
    public static final int CODE_1100 = 1100;
    
    public static final int CODE_124 = 124;

    public static final int CODE_125 = 125;

    public static final int CODE_101 = 101;

    public static final int CODE_102 = 102;

    public static final int CODE_103 = 103;

    public static final int CODE_104 = 104;

    public static final int CODE_105 = 105;

    public static final int CODE_106 = 106;

    public static final int CODE_107 = 107;

    public static final int CODE_108 = 108;

    public static final int CODE_109 = 109;

    public static final int CODE_110 = 110;

    public static final int CODE_111 = 111;

    public static final int CODE_112 = 112;

    public static final int CODE_128 = 128;

    public static final int CODE_126 = 126;

    public static final int CODE_141 = 141;

    public static final int CODE_130 = 130;

    public static final int CODE_132_B = 132;

    public static final int CODE_133_B = 133;

    public static final int CODE_140 = 140;

    public static final int CODE_141_B = 141;

    public static final int CODE_11001 = 11001;

    /**
     * Same value as ApiConstants.PLATFORM_CODE_501.
     */
    public static final int CODE_501 = 501;
    
    public static final int CODE_478 = 478;

}
