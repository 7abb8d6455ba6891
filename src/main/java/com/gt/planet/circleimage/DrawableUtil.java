/*
 * Builds solid, rounded-rectangle backgrounds in code. createShape makes one coloured shape, and
 * getPressedSelector combines three of them into a StateListDrawable whose colour follows the
 * view's pressed and enabled state.
 */
package com.gt.planet.circleimage;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtil
{
    /**
     * 创建一个有按下 未按下 其他状态的背景效果样式
     * @param normalColor 其他状态（如不可点击）时的颜色
     * @param enabledColor 可点击且未按下时的颜色
     * @param pressedColor 按下时的颜色
     * @param cornerRadius 圆角半径
     */
    public static Drawable getPressedSelector(int normalColor,int enabledColor,int pressedColor,int cornerRadius){
        GradientDrawable normal=createShape(normalColor,cornerRadius);
        GradientDrawable press=createShape(pressedColor,cornerRadius);
        GradientDrawable enable=createShape(enabledColor,cornerRadius);
        // StateListDrawable uses the first added state that matches. Pressed is therefore added
        // before enabled, since a pressed enabled view matches both, and the empty catch-all goes
        // last. For example, a disabled, unpressed view matches only the empty set and gets
        // normalColor.
        StateListDrawable bg=new StateListDrawable();
        //设置按下背景
        bg.addState(new int[]{android.R.attr.state_pressed}, press);
        //设置可点击背景
        bg.addState(new int[]{android.R.attr.state_enabled}, enable);
        //其余状态的背景
        bg.addState(new int[]{},normal);
        return bg;
    }

    public static GradientDrawable createShape(int bgColor,int cornerRadius){
        GradientDrawable shape = new GradientDrawable();
        // The radius is in pixels and the int is widened to the float this method takes; 0 gives
        // square corners.
        shape.setCornerRadius(cornerRadius);
        shape.setColor(bgColor);
        return shape;
    }

}
