package cydezo.com.paperplane.utils.commonutil;

import java.util.ArrayList;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null, "" and a text of whitespace only: isSpace("  ") is true, isSpace(" a ") false.
     */
    public static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True for null and "" only; a text of blanks is not empty.
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Reads back a list saved as its text (String.valueOf(list)): "[a, b, c]" gives [a, b, c];
     * "[]", "" and null give an empty list.
     */
    public static ArrayList<String> getString2Array(String s) {
        ArrayList<String> list = new ArrayList<>();
        if (isSpace(s)) {
            return list;
        }
        String text = s.trim();
        if (text.startsWith("[") && text.endsWith("]")) {
            text = text.substring(1, text.length() - 1);
        }
        if (text.isEmpty()) {
            return list;
        }
        for (String item : text.split(", ")) {
            list.add(item);
        }
        return list;
    }
}
