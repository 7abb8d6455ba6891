/*
 * Collects text segments, each with its own style, and renders them into a TextView as one
 * spannable string. Every append overload fills defaults and funnels into the ten-argument append,
 * which stores one TextBean per segment in order. parse joins all segment texts, then walks the
 * segments again with a running offset and applies colour, size, style, image and click spans to
 * each range. Segments persist until clear(), so a second parse renders everything appended so
 * far.
 */
package com.gt.planet.othercontrol.dialog;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * 仿微信朋友圈 圈头部标题 评论功能
 */

public class TextParser {
    /**
     * Segments in append order. parse derives every span offset from this order.
     */
    private List<TextBean> textList = new LinkedList<>();

    /**
     * Resolves to the image overload with the image turned off.
     */
    public TextParser append(String text, int size, int color) {
        return append(text, size, color, false, 0);
    }

    /**
     * Resolves to the overload taking bold, image flag and image id, with no image.
     */
    public TextParser append(String text, int size, int color , boolean isBold) {
        return append(text, size, color, isBold,false, 0);
    }

    public TextParser append(String text, int size, int color , boolean isBold, boolean isDellLine) {
        return append(text, size, color, isBold, isDellLine,false,false,false, 0);
    }

    public TextParser append(String text, int size, int color , boolean isBold, boolean isDellLine, boolean isItalic) {
        return append(text, size, color, isBold, isDellLine,isItalic,false,false, 0);
    }

    public TextParser append(String text, int size, int color , boolean isBold, boolean isDellLine, boolean isItalic, boolean isUnderline) {
        return append(text, size, color, isBold, isDellLine,isItalic,isUnderline,false, 0);
    }

    public TextParser append(String text, int size, int color , boolean isVisibiliImg, int regId) {
        return append(text, size, color, isVisibiliImg, regId, null);
    }

    public TextParser append(String text, int size, int color , boolean isBold, boolean isVisibiliImg, int regId) {
        return append(text, size, color, isBold, false,false,false,isVisibiliImg, regId, null);
    }

    public TextParser append(String text, int size, int color , boolean isBold, boolean isDellLine, boolean isItalic, boolean isUnderline, boolean isVisibiliImg, int regId) {
        return append(text, size, color, isBold, isDellLine,isItalic,isUnderline, isVisibiliImg, regId, null);
    }

    /**
     * colorId, like color in the other overloads, is a colour resource id, because parse resolves
     * it through ContextCompat.getColor.
     */
    public TextParser append(String text, int size, int colorId, boolean isVisibiliImg, int regId, View.OnClickListener onClickListener) {
        return append(text, size, colorId, false, false,false,false,isVisibiliImg, regId, onClickListener);
    }

    public TextParser append(String text, int size, int colorId, boolean isDellLine, boolean isVisibiliImg, int regId, View.OnClickListener onClickListener) {
        return append(text, size, colorId, false, isDellLine,false,false,isVisibiliImg, regId, onClickListener);
    }

    public TextParser append(String text, int size, int color , boolean isBold, boolean isDellLine, boolean isItalic, boolean isUnderline, boolean isVisibiliImg, int regId, View.OnClickListener onClickListener) {
        // A null text is skipped. An empty text is kept, but it adds no characters.
        if (text == null) return this;
        TextBean textBean = new TextBean();
        textBean.text = text;
        // Passed to AbsoluteSizeSpan, so it is in pixels.
        textBean.size = size;
        // A colour resource id, not an ARGB value.
        textBean.color = color;
        textBean.isVisibiliImg = isVisibiliImg;
        textBean.regId = regId;
        textBean.onClickListener = onClickListener;
        textBean.isBold = isBold;
        textBean.isDelLine = isDellLine;
        textBean.isItalic = isItalic;
        textBean.isUnderline = isUnderline;
        textList.add(textBean);
        return this;
    }

    public void parse(TextView textView) {
        StringBuilder stringBuilder = new StringBuilder();
        for (TextBean textBean : textList) {
            stringBuilder.append(textBean.text);
        }
        // The full string is built first so that each segment's spans can be set on a fixed range.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(stringBuilder);
        boolean hasClickSpan = false;
        // Running start offset. For example, segments "Tom" and ": hi" get the ranges 0..3 and
        // 3..7.
        int start = 0;
        for (TextBean textBean : textList) {
            if (textBean.onClickListener != null) {
                hasClickSpan = true;
                MyClickableSpan mySpan = new MyClickableSpan(textBean.onClickListener);
                spannableString.setSpan(mySpan, start, start + textBean.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(),textBean.color)), start, start + textBean.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(textBean.size), start, start + textBean.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            if (textBean.isBold){
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD); //粗体
                spannableString.setSpan(boldSpan, start, start + textBean.text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );

            }
            if (textBean.isDelLine){
                StrikethroughSpan delSpan = new StrikethroughSpan(); //删除线
                spannableString.setSpan(delSpan, start, start + textBean.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (textBean.isItalic){
                // Italic segments use BOLD_ITALIC, so they also render bold.
                StyleSpan italicSpan = new StyleSpan(Typeface.BOLD_ITALIC); //粗斜体
                spannableString.setSpan(italicSpan, start, start + textBean.text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            }
            if (textBean.isUnderline){
                UnderlineSpan underlineSpan = new UnderlineSpan(); //下划线
                spannableString.setSpan(underlineSpan, start, start + textBean.text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            }
            // The image needs both the flag and a non-zero resource id.
            if (textBean.isVisibiliImg) {
                if (textBean.regId != 0) {
                    Drawable d = ContextCompat.getDrawable(textView.getContext(), textBean.regId);
                    // The bounds use the drawable's minimum size. CenterAlignImageSpan reads the
                    // bottom of these bounds to centre the image.
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    // The image covers only the segment's last character. For "Tom " with an icon,
                    // the trailing space at offset 3 is drawn as the icon.
                    spannableString.setSpan(new CenterAlignImageSpan(d), start + textBean.text.length() - 1, start + textBean.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            start += textBean.text.length();
        }
        // LinkMovementMethod is required for ClickableSpan to receive taps. It is set only when at
        // least one segment has a listener.
        if (hasClickSpan) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(spannableString);
    }

    /**
     * Empties the segment list so the next appends start a new text.
     */
    public void clear() {
        if (textList != null) {
            textList.clear();
        }
    }

    /**
     * TextView点击事件集合
     */
    private static class MyClickableSpan extends ClickableSpan {
        private View.OnClickListener mOnClickListener;

        public MyClickableSpan(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        @Override
        public void onClick(View widget) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(widget);
            }
        }

        /**
         * Left empty so that clickable text keeps the ForegroundColorSpan colour and gets no link
         * underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    /**
     * TextView需要显示的字段集合
     */
    private class TextBean {
        public  String text;
        public int color;
        public int size;
        public View.OnClickListener onClickListener;
        public int regId;
        public boolean isVisibiliImg;
        public boolean isBold;
        public boolean isDelLine;
        public boolean isItalic;
        public boolean isUnderline;
    }
}
