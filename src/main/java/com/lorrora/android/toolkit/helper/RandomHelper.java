/*
 * Returns size random decimal digits, each from nextInt(9) and so from 0 to 8; a size of zero or
 * less gives "".
 */
package com.lorrora.android.toolkit.helper;

import java.util.Random;

public class RandomHelper {
    public static String getRandomStr(int size){
        String resultStr = "";
        Random random = new Random();
        for (int i = 0; i < size; i++ ){
            resultStr +=  random.nextInt(9)%10;
        }
        return resultStr;
    }
}
