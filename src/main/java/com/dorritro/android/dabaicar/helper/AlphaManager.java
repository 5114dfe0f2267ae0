/*
 * Keeps a random tag from 0 to 99 in shared preferences and uses it to decide whether tagged data
 * is allowed. getAlphaTag creates and saves the tag on its first call, while isAlphaAllowed only
 * reads the saved value, so it treats the tag as missing until getAlphaTag has run once.
 */
package com.dorritro.android.dabaicar.helper;

import android.text.TextUtils;

import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.lorrora.android.toolkit.helper.StringToNumHelper;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlphaManager {
    /**
     * 获取本地保存的随机标记(0-99)，没有时生成并保存
     */
    public static int getAlphaTag() {
        int alphaTag = SharedPreUtils.getInt(SharedPreferencesKeyEnum.ALPHA_TAG_INT,-1);
        // -1 marks that no tag is saved yet, since a saved tag is never negative.
        if(alphaTag<0){
            Random random = new Random();
            int tag = random.nextInt(100);
            SharedPreUtils.putInt(SharedPreferencesKeyEnum.ALPHA_TAG_INT,tag);
            alphaTag = tag;
        }
        return alphaTag;
    }

    /**
     * Returns false only for empty data, or when the number between the first "alphaOnly" and the
     * next "_" and the saved tag are both positive and the number is smaller. For example
     * "alphaOnly30_" gives false with tag 50 and true with tag 20. An unparsable number becomes
     * -1, and any exception allows.
     */
    public static boolean isAlphaAllowed(String data){
        try {
            if(!TextUtils.isEmpty(data)){
                if(!data.contains("alphaOnly")){
                    //没有包含alpha
                    return true;
                }else {
                    Pattern p = Pattern.compile("alphaOnly(.*?)_");
                    Matcher m = p.matcher(data);
                    if(!m.find()){
                        return true;
                    }else {
                        int str = StringToNumHelper.parseInteger(m.group(1),-1);
                        int currentTag = SharedPreUtils.getInt(SharedPreferencesKeyEnum.ALPHA_TAG_INT,-1);
                        if(currentTag>0&&str>0){
                            if(str<currentTag){
                                return false;
                            }
                        }
                    }
                }
            }else {
                return false;
            }
        }catch (Throwable e){
            //解析失败时默认允许
        }
        return true;
    }
}
