/*
 * Holds four public static int arrays of fixed values; they are not final, so any caller can
 * replace or change them for every reader.
 */
package com.gt.planet.banner;

// Drawable resource ids
public class DemoData {

    public static int[] users = {
            2131165444, 2131165445, 2131165446, 2131165447};

    /**
     * Entries repeat, so one value can sit at several indexes.
     */
    public static int[] record = {
            2131165486, 2131165490, 2131165486, 2131165489, 2131165486, 2131165486};

    public static int[] integral = {
            2131165486, 2131165487, 2131165490, 2131165487, 2131165489, 2131165487, 2131165486, 2131165485, 2131165484};

    public static int[] noticeIcon = {
            2131165524, 2131165489, 2131165485, 2131165484, 2131165484, 2131165523, 2131165486, 2131165490};
}
