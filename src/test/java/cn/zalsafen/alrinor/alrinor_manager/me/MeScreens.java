/*
 * Collects the helpers the Me tests share. logIn writes the login keys into AMSPUtils and runs the
 * app's private init, and openMe builds AMMainActivity with the Me tab selected. tapMe, tapRow,
 * choose and dialog click views and idle the main looper, so posted work runs before results are
 * read. drain empties Robolectric's queues of started activities, so the next
 * getNextStartedActivity call returns only a newer one. The remaining helpers build picker results
 * from real PNG files and talk to the test server over HTTP, at the base URL held in the am.server
 * system property.
 */
package cn.zalsafen.alrinor.alrinor_manager.me;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalsafen.alrinor.alrinor_manager.AMMainActivity;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils;
import cn.zalsafen.alrinor.core.base.BaseApplication;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** How the "Me" tests reach the screens: logged in, from the Me tab, rows and dialogs tapped. */
final class MeScreens {

    private MeScreens() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the login as LoginActivity does; push registers as on a start after the privacy terms were accepted. */
    static void logIn(String userId, String mobile, String companyCode) {
        Context c = app();
        AMSPUtils.INSTANCE.setString(c, AMSPUtils.AM_USER_ID, userId);
        AMSPUtils.INSTANCE.setString(c, AMSPUtils.AM_MOBILE, mobile);
        // The token is derived from the user id; for example, U1001 gives T-U1001.
        AMSPUtils.INSTANCE.setString(c, AMSPUtils.AM_LOGIN_TOKEN, "T-" + userId);
        AMSPUtils.INSTANCE.setString(c, AMSPUtils.AM_COMPANY_CODE, companyCode);
        AMSPUtils.INSTANCE.setBoolean(c, AMSPUtils.AM_IS_LOGIN, true);
        AMSPUtils.INSTANCE.setBoolean(c, AMSPUtils.AM_PRIVATE, true);
        ((BaseApplication) c).checkPrivateInit();
    }

    /** The main screen with its "我的" tab selected. */
    static AMMainActivity openMe() {
        AMMainActivity main = Robolectric.buildActivity(AMMainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_me);
        shadowOf(getMainLooper()).idle();
        return main;
    }

    static View meView(AMMainActivity main, int id) {
        // Throws if the fragment tagged "me" is missing or has no view yet, so callers pass the
        // activity that openMe returned.
        return main.getSupportFragmentManager().findFragmentByTag("me").requireView().findViewById(id);
    }

    /** Taps a row of the Me tab; gives the screen it opened. */
    static Intent tapMe(AMMainActivity main, int id) {
        // Earlier intents are drained first; otherwise getNextStartedActivity could return a
        // screen an earlier tap opened. The method returns null if the tap started nothing.
        drain(main);
        meView(main, id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    static void drain(Activity any) {
        ShadowActivity s = shadowOf(any);
        // Each getNextStartedActivity call removes one intent from its queue, so these empty loops
        // run until both queues are empty.
        while (s.getNextStartedActivity() != null) { }
        while (s.getNextStartedActivityForResult() != null) { }
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // A null intent means the tap started no screen. The class check catches a tap that opened
        // a different screen.
        assertNotNull("no screen was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be clicked right away.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The value shown by a SettingItemView row. */
    static String value(Activity activity, int row) {
        return text(activity.findViewById(row).findViewById(R.id.tvValue));
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> type) {
        // The looper is idled first because a dialog's show commits its transaction later; until
        // then the dialog is not among the fragments.
        shadowOf(getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        // Returns the first fragment of the given type. A missing one fails the test instead of
        // returning null.
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** The row at position, laid out (the list is given room for all its rows). */
    static View row(RecyclerView list, int position) {
        // RecyclerView only creates holders for rows that fit, so the list is laid out 1080 wide
        // by 6000 high before the lookup. A row that still falls outside that area has no holder
        // and fails the assertion below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not laid out", holder);
        return holder.itemView;
    }

    static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps row `position` of the BottomSelectDialog on screen. */
    static void choose(FragmentActivity activity, int position) {
        Fragment d = dialog(activity, cn.zalsafen.alrinor.alrinor_manager.dialog.BottomSelectDialog.class);
        tapRow(d.requireView().findViewById(R.id.recyclerView), position);
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Searches depth-first, checking a view before its children, so the first match in child
        // order wins. Returns null if nothing matches.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A real small PNG of one colour, in the app's cache folder. */
    static File png(String name, int rgb) throws IOException {
        // Builds an 8 by 8 image with every pixel set to rgb and writes it as a PNG file, so its
        // bytes can later be compared with what the server returns.
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) img.setRGB(x, y, rgb);
        File f = new File(app().getCacheDir(), name);
        ImageIO.write(img, "png", f);
        return f;
    }

    /** The result EasyPhotos' picker gives for these files. */
    static Intent picked(File... files) {
        ArrayList<Photo> photos = new ArrayList<>();
        // Each Photo gets the file name, a file Uri, the absolute path and the type image/png. The
        // list is stored under the extra key the picker's result uses.
        for (File f : files) photos.add(new Photo(f.getName(), Uri.fromFile(f), f.getAbsolutePath(), "image/png"));
        return new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos);
    }

    /** Calls the stand-in's /spi/<api> with a JSON body; gives the envelope's data. */
    static JsonObject call(String api, String json) throws IOException {
        // The path is /spi/ followed by api; for example, user/getUserInfo.spi is posted to the
        // server's /spi/user/getUserInfo.spi.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("am.server") + "/spi/" + api).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // The body is written as UTF-8 to match the Content-Type header. Closing the stream
        // completes the request body before the response is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The response is parsed as a JSON object, and only its data member is returned; that
            // is null if the member is absent. An error status makes getInputStream throw an
            // IOException.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
        }
    }

    static JsonObject userInfo(String userId) {
        try {
            return call("user/getUserInfo.spi", "{\"userId\":\"" + userId + "\"}");
        } catch (IOException e) {
            // Wrapping the IOException lets userInfo be called inside lambdas and assertions that
            // declare no checked exceptions.
            throw new AssertionError(e);
        }
    }

    static byte[] download(String url) throws IOException {
        // Reads the whole body at the given URL into memory.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
