/*
 * Supplies User-Agent strings for HTTP requests and finds the device's IPv4 address.
 * getCheckedUserAgentValueImpl filters a candidate down to header-legal characters, and falls back
 * to DEFAULT_USER_AGENT only on empty input. getUserAgent works out a platform user agent once and
 * caches it in sRelapUserAgent, choosing its sources by API level.
 */
package ru.belrolia.reader4.util.network;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import aux.CrashReporter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;

public class WebUtil {

  public final static String DEFAULT_USER_AGENT =
      "Mozilla/5.0 (Linux; Android 6.0.1; SM-A510F Build/MMB29K; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/59.0.3071.125 Mobile Safari/537.36";

  /////////////////////////////////////////////////////////////////////////////////////////
  // Members
  /////////////////////////////////////////////////////////////////////////////////////////

  public static String sRelapUserAgent;


  /////////////////////////////////////////////////////////////////////////////////////////
  // User Agent
  /////////////////////////////////////////////////////////////////////////////////////////

  public synchronized static String getCheckedUserAgentValue(final String customUserAgent) {
    // Synchronized entry point; the Impl variant can be called without the lock.
    return getCheckedUserAgentValueImpl(customUserAgent);
  }

  /**
   * User Agent string could contain only limited number of characters.
   * Expected chars are the following:
   * - tab (code 9)
   * - symbols with codes greater than 1f and less than 7f
   */
  public static String getCheckedUserAgentValueImpl(final String customUserAgent) {

    // Only null or empty input gets the default. Input whose characters are all filtered out
    // returns an empty string instead.
    if (TextUtils.isEmpty(customUserAgent)) {
      return DEFAULT_USER_AGENT;
    }

    final StringBuilder builder = new StringBuilder();
    final int count = customUserAgent.length();
    for (int i = 0; i < count; i++) {
      char c = customUserAgent.charAt(i);
      // Keeps tab and codes 0x20–0x7e. For example, "Foo\nBar é" becomes "FooBar ", since the
      // newline and é (above 0x7e) are dropped.
      if( (c > 0x1f || c == 0x9) && (c < 0x7f) ) {
        builder.append(c);
      }
    }

    return builder.toString();

  }

  /**
   * Walks every interface and each of its addresses. A textual address with no ':' is taken as
   * IPv4, because IPv6 forms contain colons. No match or any exception yields "".
   */
  public static String getIp() {
    try {
      for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
        NetworkInterface intf = en.nextElement();
        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
          InetAddress inetAddress = enumIpAddr.nextElement();
          if (!inetAddress.isLoopbackAddress()) {
            String ip = inetAddress.getHostAddress();
            boolean isIPv4 = (ip.indexOf(':') < 0);
            if (isIPv4)
              return ip;
          }
        }
      }
    } catch (Exception ex) {
    }
    return "";
  }

  public static synchronized String getUserAgent() {

    // Once non-empty, the cached value is returned without being worked out again.
    if (!TextUtils.isEmpty(sRelapUserAgent)) {
      return sRelapUserAgent;
    }

    String ua = ApiEngineHelper.getWebEngine().getUserAgent(ReaderApp.getInstance());
    ua = getCheckedUserAgentValueImpl(ua);

    // Caches the sanitized web-engine value first. On API 17 and above it is replaced below, while
    // the reflection path returns without changing it.
    sRelapUserAgent = ua;

    final ReaderApp context = ReaderApp.getInstance();

    // WebSettings.getDefaultUserAgent exists only from API 17, so older devices use reflection
    // into the classic WebView settings class.
    if (Build.VERSION.SDK_INT < 17) {
      try {
        Class<?> webSettingsClass = Class.forName("android.webkit.WebSettingsClassic");
        Class<?> webViewClass = Class.forName("android.webkit.WebViewClassic");
        Constructor<?> constructor = webSettingsClass.getDeclaredConstructor(
            Context.class, webViewClass);
        constructor.setAccessible(true);
        Method toString = webSettingsClass.getMethod("getUserAgentString");
        // Builds a settings object with a null WebView and returns its user agent directly.
        return (String) toString.invoke(constructor.newInstance(context, null));
      } catch (Exception e) {
        // Prepares a Looper for this thread if it has none, before the temporary WebView below is
        // constructed.
        if (Looper.myLooper() == null) {
          Looper.prepare();
        }
      }

      // Fall back to a temporary WebView
      try {
        WebView webview = new WebView(context);
        ua = webview.getSettings().getUserAgentString();
        // The temporary WebView is destroyed as soon as its settings have been read.
        webview.removeAllViews();
        webview.destroy();
        if (!TextUtils.isEmpty(ua)) {
          sRelapUserAgent = ua;
          return ua;
        }
      } catch (Exception e) {
        CrashReporter.report(e);
      }

      //if not any result use this one
      sRelapUserAgent = ApiEngineHelper.getWebEngine().getUserAgent(context);
    } else {
      // This value, like those stored by the fallbacks above, is not passed through
      // getCheckedUserAgentValueImpl.
      sRelapUserAgent = WebSettings.getDefaultUserAgent(context);
    }

    return sRelapUserAgent;
  }

}
