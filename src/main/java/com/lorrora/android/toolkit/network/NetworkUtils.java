/*
 * Static helpers for the HTTP layer: a sanitized default User-Agent, MIME types with a
 * content-type lookup by file name, a connectivity check, and mapping of request failures to
 * user-facing messages. DEFAULT_USER_AGENT is computed once, when the class loads.
 */
package com.lorrora.android.toolkit.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.internal.Version;

import okio.Buffer;

public class NetworkUtils {
  public static final String KEY_USER_AGENT = "User-Agent";
  public static final String DEFAULT_USER_AGENT = defaultUserAgent();

  /**
   * User-facing messages for a connection failure, a timeout and any other failure, chosen in
   * getErrorMessageFromThrowable.
   */
  private static final String ERROR_CONNECT = "网络连接失败，请检查网络";
  private static final String ERROR_TIME_OUT = "请求超时";
  private static final String ERROR_DATA = "访问数据失败，请检查网络";

  public static String defaultUserAgent() {
    String agent = System.getProperty("http.agent");
    return agent != null ? toHumanReadableAscii(agent) : Version.userAgent();
  }

  public static String toHumanReadableAscii(String s) {
    // Returns s itself if every code point is printable ASCII (0x20 to 0x7E). At the first other
    // code point it copies the prefix and rewrites the rest, replacing each such code point with
    // '?'. For example, a, b, tab, c becomes "ab?c"; a surrogate pair counts as one code point and
    // becomes a single '?'.
    for (int i = 0, length = s.length(), c; i < length; i += Character.charCount(c)) {
      c = s.codePointAt(i);
      if (c > '\u001f' && c < '\u007f') {
        continue;
      }

      Buffer buffer = new Buffer();
      buffer.writeUtf8(s, 0, i);
      for (int j = i; j < length; j += Character.charCount(c)) {
        c = s.codePointAt(j);
        buffer.writeUtf8CodePoint(c > '\u001f' && c < '\u007f' ? c : '?');
      }
      return buffer.readUtf8();
    }

    return s;
  }

  public static MediaType MEDIA_TYPE_OCTET_STREAM = MediaType.parse("application/octet-stream");
  public static MediaType MEDIA_TYPE_TEXT_PLAIN = MediaType.parse("text/plain; charset=UTF-8");

  public static String getContentTypeFor(String fileName) {
    String contentType = URLConnection.getFileNameMap().getContentTypeFor(fileName);
    if (contentType == null) {
      contentType = "application/octet-stream";
    }
    return contentType;
  }

  public static boolean isNetworkConnected(Context context) {
    NetworkInfo networkInfo = getActiveNetwork(context);
    return (networkInfo != null) && (networkInfo.isConnectedOrConnecting());
  }

  /**
   * Returns null when no network is active; reading it needs the network-state permission.
   */
  public static NetworkInfo getActiveNetwork(Context context) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    return connectivityManager.getActiveNetworkInfo();
  }

  /**
   * Null, and any other type including ParseDataException, falls through to ERROR_DATA.
   */
  public static String getErrorMessageFromThrowable(Throwable t) {
    String result;
    if (t instanceof ConnectException) {
      result = ERROR_CONNECT;
    } else if (t instanceof SocketTimeoutException) {
        result =  ERROR_TIME_OUT;
    } else {
      result = ERROR_DATA;
    }
    return result;
  }
}
