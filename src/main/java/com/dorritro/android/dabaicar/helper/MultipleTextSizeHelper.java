/*
 * Builds Spannable strings that resize or restyle marked parts of price and quantity text: a
 * leading ￥, a trailing 折, 起, 万 or 元, a × suffix, a full-width colon prefix or a "10%" fragment.
 * Each method returns an empty SpannableString for null or empty input and otherwise wraps the
 * text. Spans are added only when a method's marker is found, so unmatched text comes back
 * unstyled. Sizes in sp or dp become absolute pixels through DensityUtils with the given context.
 */
package com.dorritro.android.dabaicar.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import com.dorritro.android.dabaicar.R;
import com.lorrora.android.uitoolkit.util.DensityUtils;

/**
 *  多重文字尺寸控制
 */
public class MultipleTextSizeHelper {

    /**
     * Shrinks only the first character, and only when it is ￥, to 11sp. For "￥199" the span covers
     * index 0 to 1.
     */
    public static Spannable setYenSize(final Context context, String text) {

        Spannable allInfo = null;
        if(TextUtils.isEmpty(text)){
            allInfo = new SpannableString("");
            return allInfo;
        }
        allInfo = new SpannableString(text);
        int startIndex = 0;
        if (text.startsWith("￥")) {
            allInfo.setSpan(new AbsoluteSizeSpan((int) (DensityUtils.sp2px(context, (float) 11))), startIndex, startIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return allInfo;
    }

    /**
     * 给 带有“×” 的字符串 单独设置字体大小
     * @param context
     * @param text
     * @return
     */
    public static Spannable setTimesSize(final Context context, String text) {

        Spannable allInfo = null;
        if(TextUtils.isEmpty(text)){
            allInfo = new SpannableString("");
            return allInfo;
        }
        int startIndex = text.indexOf("×");
        allInfo = new SpannableString(text);
        // The check is greater than zero, so a × at index 0 gets no styling. For "Seat ×2",
        // startIndex is 5, and index 5 to the end gets 11sp and the sans-serif family.
        if (startIndex>0) {
            allInfo.setSpan(new AbsoluteSizeSpan((int) (DensityUtils.sp2px(context, (float) 11))), startIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allInfo.setSpan(new TypefaceSpan("sans-serif"), startIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return allInfo;
    }

    /**
     * 支付金额设置
     * @param context
     * @param price
     * @return
     */
    public static Spannable formatPaymentSize(final Context context, String price, int textSize) {

        Spannable allInfo = null;
        String text = "";
        if(TextUtils.isEmpty(price)){
            allInfo = new SpannableString(text);
            return allInfo;
        }
        // The price is placed into the format_payments string resource, so where ￥ lands depends
        // on that resource.
        text = String.format(context.getResources().getString(R.string.format_payments), price);
        int startIndex = text.indexOf("￥");
        allInfo = new SpannableString(text);
        // The span starts at ￥ and covers it plus price.length() more characters. For example,
        // "实付￥123" with price "123" gives 2 to 6. A ￥ at index 0 is left unsized.
        if (startIndex>0) {
            allInfo.setSpan(new AbsoluteSizeSpan((int) DensityUtils.sp2px(context, textSize)), startIndex, price.length()+ startIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return allInfo;
    }


    /**
     *  1.￥ 设置dpSize 大小
     *  2.折 设置dpSize 大小
     *
     * @param context
     * @param text
     * @param dpSize
     * @return
     */
    public static Spannable setYenOrDiscountSize(final Context context, String text, int dpSize) {

        Spannable allInfo = null;
        if(TextUtils.isEmpty(text)){
            allInfo = new SpannableString("");
            return allInfo;
        }
        allInfo = new SpannableString(text);
        // The ￥ check comes first, so text that starts with ￥ and ends with 折 has only the ￥
        // sized.
        if (text.startsWith("￥")) {
            allInfo.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(context, dpSize)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if(text.endsWith("折")){
            allInfo.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(context, dpSize)), text.length()-1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return allInfo;
    }

    public static Spannable setTimesSizeDp(final Context context, CharSequence text, int dp) {

        Spannable allInfo = null;
        if(TextUtils.isEmpty(text)){
            allInfo = new SpannableString("");
            return allInfo;
        }
        allInfo = new SpannableString(text);
        // Unlike setTimesSize, a × at index 0 is styled too, and the size is given in dp.
        if (text.toString().contains("×")) {
            int startIndex = text.toString().indexOf("×");
            allInfo.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(context, dp)), startIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return allInfo;
    }

    /**
     * “起”设置dpSize 大小，“￥”起的价格加粗
     */
    public static Spannable setQiSize(final Context context, String text, int dpSize) {

        Spannable allInfo = null;
        if(TextUtils.isEmpty(text)){
            allInfo = new SpannableString("");
            return allInfo;
        }
        allInfo = new SpannableString(text);
        if(text.endsWith("起")){
            // indexOf finds the first 起, so an earlier 起 in the text pulls the sized range back to
            // it.
            int startIndex = text.indexOf("起");
            allInfo.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(context, dpSize)), startIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if(text.contains("￥")){
            int startIndex = text.indexOf("￥");
            // Bold runs from the first ￥ to length-1 and leaves out the last character. For
            // "￥9.8万起" that is 0 to 5, so only 起 stays regular. When the text doesn't end with 起,
            // the last character is still left out.
            allInfo.setSpan(new StyleSpan(Typeface.BOLD),startIndex,text.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return allInfo;
    }


    /**
     *  价格是否带--- 万，元
     * @param context
     * @param text
     * @param dpSize
     * @return
     */
    public static Spannable setWanYuanSize(final Context context, String text, int dpSize) {

        Spannable allInfo = null;
        if(TextUtils.isEmpty(text)){
            allInfo = new SpannableString("");
            return allInfo;
        }
        allInfo = new SpannableString(text);
        // Only the final character is sized, for example index 5 to 6 in "12.98万".
        if(text.endsWith("万")||text.endsWith("元")){
            allInfo.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(context, dpSize)), text.length()-1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return allInfo;
    }

    /**
     * 冒号及之前的文字加粗并着色，“10%”着色
     * @param context
     * @param text
     * @return
     */
    public static Spannable setColonAndPercentStyles(final Context context, String text) {

        Spannable allInfo = null;
        if(TextUtils.isEmpty(text)){
            allInfo = new SpannableString("");
            return allInfo;
        }
        allInfo = new SpannableString(text);
        // Matches only the full-width colon, not an ASCII one. The colon itself falls inside the
        // bold, dark-gray range.
        if(text.contains("：")){
            int startIndex = text.indexOf("：");
            allInfo.setSpan(new StyleSpan(Typeface.BOLD), 0, startIndex+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, startIndex+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Only the first "10%" is colored, as a three-character span.
        if(text.contains("10%")){
            int startIndex = text.indexOf("10%");
            allInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6c83")), startIndex, startIndex+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return allInfo;
    }

}
