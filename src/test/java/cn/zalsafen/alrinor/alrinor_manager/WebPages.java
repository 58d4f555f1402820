package cn.zalsafen.alrinor.alrinor_manager;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;

/**
 * What the web-page tests share. Under Robolectric no page is rendered, so a page shows as the URL its
 * web view was asked to load: the TBS WebView (no X5 core here) hands its calls to an inner
 * android.webkit.WebView, and Robolectric's ShadowWebView keeps the last URL loaded into it.
 */
public final class WebPages {

    private WebPages() {
    }

    /** The stand-in server's base URL, as the app's data pages carry it. */
    public static String server() {
        return System.getProperty("am.server", "http://127.0.0.1:18089").replaceAll("/+$", "");
    }

    /** Stores a logged-in user the way the login screen does. */
    public static void logIn(String userId, String mobile, String companyCode) {
        Context c = RuntimeEnvironment.getApplication();
        AMSPUtils.INSTANCE.setString(c, AMSPUtils.AM_USER_ID, userId);
        AMSPUtils.INSTANCE.setString(c, AMSPUtils.AM_MOBILE, mobile);
        AMSPUtils.INSTANCE.setString(c, AMSPUtils.AM_LOGIN_TOKEN, "T-" + userId);
        AMSPUtils.INSTANCE.setString(c, AMSPUtils.AM_COMPANY_CODE, companyCode);
        AMSPUtils.INSTANCE.setBoolean(c, AMSPUtils.AM_IS_LOGIN, true);
    }

    /** The URL last loaded into the first web view (TBS or android.webkit) under root, or null. */
    public static String loadedUrl(View root) {
        for (View v : all(root)) {
            if (v instanceof android.webkit.WebView) {
                String url = shadowOf((android.webkit.WebView) v).getLastLoadedUrl();
                if (url != null) return url;
            }
        }
        return null;
    }

    /** The first android.webkit.WebView under root (the one inside a TBS WebView), or null. */
    public static android.webkit.WebView inner(View root) {
        for (View v : all(root)) {
            if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        }
        return null;
    }

    private static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        for (int i = 0; i < out.size(); i++) {
            View v = out.get(i);
            if (v instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) out.add(((ViewGroup) v).getChildAt(j));
            }
        }
        return out;
    }

    /** Asks the stand-in server an /spi/ question directly (to read back what a job stored). */
    public static String post(String api, String json) throws Exception {
        Request request = new Request.Builder().url(server() + "/spi/" + api)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
