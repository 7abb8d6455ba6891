package com.gt.planet.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Keeps an amount field a money amount: digits with at most one point and two decimals, no
 * leading zeros ("05"); a point typed into an empty field becomes "0.". Deleting is always
 * allowed.
 */
public class CashierInputFilter implements InputFilter {

    private static final Pattern MONEY = Pattern.compile("^(0|[1-9][0-9]*)(\\.[0-9]{0,2})?$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (start == end) {
            // a deletion
            return null;
        }
        String typed = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + typed + dest.subSequence(dend, dest.length());
        if (MONEY.matcher(result).matches()) {
            return null;
        }
        if (typed.startsWith(".") && dstart == 0) {
            String withZero = "0" + result;
            if (MONEY.matcher(withZero).matches()) {
                return "0" + typed;
            }
        }
        return "";
    }
}
