/*
 * Static int arrays shared by any caller in the process, with no methods of their own; the arrays
 * are public and non-final, so any code can replace or overwrite them. The values are raw
 * integers, and `record` mixes them with zero entries at its end. The Identity* arrays all hold
 * three entries, so an index from 0 to 2 that is valid in one of them is valid in all of them. The
 * other arrays differ in length (4, 14, 11, 9, 11 and 3 entries), so a caller that walks several
 * of them with one index must check each length.
 */
package com.gt.planet.othercontrol.banner;

public class DemoData {

    public static int[] users = {
            2131165500,
            2131165501,
            2131165502,
            2131165503,
    };
    public static int record[] = {
            2131165357,
            2131165353,
            2131165577,
            2131165581,
            2131165580,
            2131165775,
            2131165509,
            2131165610,
            0, 0, 0, 2131165775, 0, 0,
    };
    public static int[] integral = {
            2131165577,
            2131165578,
            2131165581,
            2131165578,
            2131165580,
            2131165578,
            2131165577,
            2131165576,
            2131165575,
            2131165620,
            2131165620
    };
    public static int[] noticeIcon = {
            2131165624,
            2131165580,
            2131165576,
            2131165575,
            2131165575,
            2131165623,
            2131165577,
            2131165581,
            2131165620

    };
    public static int[] bedgeIcon = {
            2131165324,
            2131165317,
            2131165316,
            2131165320,
            2131165325,
            2131165319,
            2131165312,
            2131165318,
            2131165585,
            2131165324,
            2131165317
    };
    public static int[] SoleIcon = {
            2131165326,
            2131165328,
            2131165327
    };
    public static int[] GoodsIcon = {
            2131165313,
            2131165315,
            2131165314
    };
    public static int[] IdentityBg = {
            2131165554,
            2131165553,
            2131165557
    };
    public static int[] IdentityIcon = {
            2131165569,
            2131165564,
            2131165559
    };
    public static int[] IdentityIconHead = {
            2131165570,
            2131165568,
            2131165562
    };
    public static int[] IdentityLevel = {
            2131165571,
            2131165572,
            2131165573
    };

    public static int[] IdentitySvga = {
            2131165511,
            2131165566,
            2131165561
    };

    public static int[] IdentityContentBg = {
            2131165552,
            2131165567,
            2131165558
    };


}
