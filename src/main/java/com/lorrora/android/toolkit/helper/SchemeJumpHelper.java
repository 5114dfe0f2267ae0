/*
 * Launches activities from URL strings and reports the outcome as a boolean: false means parsing
 * or startActivity threw, and that exception is swallowed or only printed. Each method logs the
 * URL first.
 */
package com.lorrora.android.toolkit.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorrora.android.toolkit.util.L;

public class SchemeJumpHelper {
    public final static String TAG = "SchemeJumpHelper";

    public static boolean openSystemDial(Context context,String url){
        L.d(TAG,"openSystemDial:url="+url);
        boolean result = false;
        try {
            // Opens the dialer prefilled from the URI, such as a tel: URI, without placing the
            // call.
            Intent intent=new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            result = true;
        } catch (Exception e){}
        return result;
    }

    public static boolean dispatchIntentScheme(Context context,String url ){
        L.d(TAG,"dispatchIntentScheme:url="+url);
        boolean result = false;
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            if ( intent != null ){
                // BROWSABLE limits the match to activities that declare that category. Clearing
                // the component and selector means intent resolution picks the target, rather than
                // any explicit class named in the URI.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                context.startActivity(intent);
                result = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    public static boolean dispatchNotNetworkScheme(Context context,String url ){
        L.d(TAG,"dispatchNotNetworkScheme:url="+url);
        boolean result = false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
            result = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }


}
