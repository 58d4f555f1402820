/*
 * Robolectric tests of WebViewActivity, whose behaviour is chosen by its "from" extra. setUp
 * resets the server and stores U1001 as logged in. open builds the activity with from, bean, a
 * fixed title and a fixed type. No page renders under Robolectric, so each page is read as the URL
 * its inner android.webkit.WebView last loaded. Tests call the smtt WebView's client and
 * chrome-client callbacks directly and read server state back through WebPages.post. The helpers
 * shareDialog, tap, moreMenu, chooseFile and pick drive the share sheet, list rows, the more popup
 * and the file chooser the way a user would.
 */
package cn.zalsafen.alrinor.alrinor_manager;

import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static cn.zalsafen.alrinor.alrinor_manager.WebPages.loadedUrl;
import static cn.zalsafen.alrinor.alrinor_manager.WebPages.logIn;
import static cn.zalsafen.alrinor.alrinor_manager.WebPages.post;
import static cn.zalsafen.alrinor.alrinor_manager.WebPages.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.NewsInfoBean;
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductBean;
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils;
import cn.zalsafen.alrinor.alrinor_manager.widgets.BindAccountDialog;
import cn.zalsafen.alrinor.alrinor_manager.widgets.DefaultOpenDialog;
import cn.zalsafen.alrinor.share.ShareDialog;
import cn.zalsafen.alrinor.share.SharePlatform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The in-app browser per "from": news with favourite and share, product pages with their ticket, the more menu. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * The app puts this prefix before the raw page URL when sharing. So news N001 is shared as
     * SHARE_LINK + server() + "/h5/news/N001".
     */
    private static final String SHARE_LINK = "https://cdn01.example/resources/news/news.html?url=";

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Stores the login with token "T-U1001" and company C001, which every test here relies on.
        logIn("U1001", "13800000001", "C001");
    }

    private static WebViewActivity open(String from, java.io.Serializable bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("from", from).putExtra("bean", bean).putExtra("title", "t").putExtra("type", "行业资讯");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /**
     * Only the id, title and link matter to the tests. The link is server() + "/h5/news/" + id,
     * which the loaded URL is compared with.
     */
    private static NewsInfoBean news(String id) {
        return new NewsInfoBean(id, "餐饮新闻" + id, "", "", "", "0", server() + "/h5/news/" + id, "", "", "0", "",
                "原创", "", 0, 0, 0, 0);
    }

    private static ProductBean product(String id, String name, String link, String report) {
        // The code argument is the lowercased id, so "P004" becomes "p004". The report address
        // follows the link.
        return new ProductBean("", name, id.toLowerCase(), link, report, "0", "", name, id, 0);
    }

    private static ProductBean mobileReport() {
        return product("P004", "移动报表", server() + "/h5/app/mreport", server() + "/h5/report/mreport");
    }

    /**
     * Joins pages 1 and 2 of list type 1 and finds the forwardCount in the same JSON object as the
     * id. [^}]* keeps the match inside that object, and assertTrue fails if the item is not on
     * either page.
     */
    private static int forwardCount(String newsId) throws Exception {
        String list = "";
        for (String page : new String[]{"1", "2"}) {
            list += post("infomation/getInfomationList.spi", "{\"userId\":\"U1001\",\"typeId\":\"1\",\"pageIndex\":\"" + page + "\"}");
        }
        Matcher m = Pattern.compile("\"id\":\"" + newsId + "\"[^}]*\"forwardCount\":(\\d+)").matcher(list);
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    private static ShareDialog shareDialog(WebViewActivity page) {
        // The sheet is a fragment tagged "ShareDialog" that may appear only after the looper runs,
        // so the helper polls for it.
        page.findViewById(R.id.flShare).performClick();
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("ShareDialog") != null);
        return (ShareDialog) page.getSupportFragmentManager().findFragmentByTag("ShareDialog");
    }

    private static List<?> channels(ShareDialog dialog) {
        // The adapter's data is the list of SharePlatform channels in display order.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) dialog.requireView().findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    private static void tap(RecyclerView list, int position) {
        // View holders exist only after a layout pass on the looper, so the row is waited for
        // before it is clicked.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Opens the "more" popup (storage allowed) and gives its content. */
    private static View moreMenu(WebViewActivity page) {
        // Storage permissions are granted first so the popup opens without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        page.findViewById(R.id.flMore).performClick();
        // The popup's view is added to the window manager, not to the activity's decor view, so it
        // is found among the window manager's views by its default-open row.
        ShadowWindowManagerImpl windows = Shadow.extract(page.getWindowManager());
        for (View v : windows.getViews()) {
            if (v.findViewById(R.id.mLLDefaultOpenView) != null) return v;
        }
        throw new AssertionError("no more menu");
    }

    @Test
    public void newsPageFavouritedAndSharedCountsTheForward() throws Exception {
        // Installing this package makes the sheet offer share-app channels; the next test shows
        // only copy and system without it.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        WebViewActivity page = open("news", news("N001"));
        assertEquals(server() + "/h5/news/N001", loadedUrl(page.getWindow().getDecorView()));
        // The inner web view must refuse mixed content.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, inner(page).getSettings().getMixedContentMode());
        ImageView star = page.findViewById(R.id.ivCollect);
        // The page's own favourite check must have answered first, or its "NO" could land after the tap's answer.
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("LoadingDialog") == null);

        page.findViewById(R.id.flCollect).performClick();
        // The star's drawable turns into the checked resource, and the server then answers YES to
        // the favourite check.
        waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.icon_collect_checked);
        assertTrue(post("infomation/checkFavorite.spi", "{\"userId\":\"U1001\",\"infoId\":\"N001\"}").contains("YES"));

        // Read before sharing so that the increment can be measured.
        int forwards = forwardCount("N001");
        ShareDialog dialog = shareDialog(page);
        assertEquals(Arrays.asList(SharePlatform.PLATFORM_MOMENTS, SharePlatform.PLATFORM_WX,
                SharePlatform.PLATFORM_COPY_LINK, SharePlatform.PLATFORM_SYSTEM), channels(dialog));
        // Position 1 is PLATFORM_WX, following the channel order asserted just above.
        tap(dialog.requireView().findViewById(R.id.recyclerView), 1);
        List<ShareAction> shared = ShareAction.getShared();
        ShareAction last = shared.get(shared.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, last.getPlatform());
        assertEquals(SHARE_LINK + server() + "/h5/news/N001", ((UMWeb) last.getMedia()).getUrl());
        // The forward count is updated asynchronously. A BooleanSupplier cannot throw checked
        // exceptions, so a failure is rewrapped as an AssertionError.
        waitFor(() -> {
            try {
                return forwardCount("N001") == forwards + 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void shareOffersCopyAndSystemWhenNoShareAppIsThere() {
        WebViewActivity page = open("news", news("N002"));
        ShareDialog dialog = shareDialog(page);
        assertEquals(Arrays.asList(SharePlatform.PLATFORM_COPY_LINK, SharePlatform.PLATFORM_SYSTEM), channels(dialog));
        // Position 0 is copy link, which puts the prefixed page link on the clipboard.
        tap(dialog.requireView().findViewById(R.id.recyclerView), 0);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(SHARE_LINK + server() + "/h5/news/N002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The sheet is opened again. Position 1 is system share, which starts a chooser that wraps
        // an ACTION_SEND intent in EXTRA_INTENT.
        tap(shareDialog(page).requireView().findViewById(R.id.recyclerView), 1);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // endsWith is used because the shared text may hold more before the link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(SHARE_LINK + server() + "/h5/news/N002"));
    }

    @Test
    public void dataPageSharesWithoutANewsItemAndKeepsItsShareSheetOverARotation() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("from", "data").putExtra("bean", mobileReport());
        // The controller is kept so that recreate() can destroy and rebuild the activity later.
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity page = controller.get();
        waitFor(() -> loadedUrl(page.getWindow().getDecorView()) != null);
        int shares = ShareAction.getShared().size();
        // Only the number of share records is checked: one more share, with no news item behind
        // it.
        tap(shareDialog(page).requireView().findViewById(R.id.recyclerView), 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(shares + 1, ShareAction.getShared().size());

        // Reopened so the sheet is showing when the activity is rebuilt. The assertion then finds
        // it restored in the new fragment manager.
        shareDialog(page);
        controller.recreate();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("ShareDialog") instanceof ShareDialog);
    }

    @Test
    public void productPageOfAnUnboundUserOffersTheBinding() {
        // The report address is empty; for U1001 the server has no binding for P002, so the bind
        // dialog appears.
        WebViewActivity page = open("work_platform", product("P002", "会员营销", server() + "/h5/app/crm", ""));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BindAccountDialog);
        Dialog bind = ShadowDialog.getLatestDialog();
        bind.findViewById(R.id.btn_sure).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(BindMappingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P002", ((ProductBean) next.getSerializableExtra("bean")).getProductId());
        // Confirming starts BindMappingActivity with the same product bean and finishes this page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void reportRedirectKeepsTheAskedPeriodAndTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("from", "data").putExtra("bean", mobileReport())
                .putExtra("&stime&etime", "&stime=2024-05-01&etime=2024-05-07").putExtra("tab_select", "营运");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> loadedUrl(root) != null);
        com.tencent.smtt.sdk.WebView web = find(root);
        // The first URL loaded, before any redirect is handed over.
        String ticketUrl = loadedUrl(root);
        // a report address with no token is left to load as it is
        web.getWebViewClient().shouldOverrideUrlLoading(web, "https://mreport.example/#/login");
        assertEquals(ticketUrl, loadedUrl(root));
        // the report page's redirect to the mobile report, as the web view would hand it to the app
        web.getWebViewClient().shouldOverrideUrlLoading(web, "https://mreport.example/?token=abc");
        // The token is kept, the tab_select value becomes the #/operation route, and the period
        // text follows the token.
        assertEquals("https://mreport.example/#/operation?token=abc&stime=2024-05-01&etime=2024-05-07", loadedUrl(root));
    }

    /**
     * Depth-first search that returns the first smtt WebView under v, or null.
     */
    private static com.tencent.smtt.sdk.WebView find(View v) {
        if (v instanceof com.tencent.smtt.sdk.WebView) return (com.tencent.smtt.sdk.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                com.tencent.smtt.sdk.WebView w = find(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** Opens the page's file chooser, the page's setCamera() answering cameraOnly ("1": camera only); gives what the page gets. */
    private static android.net.Uri[][] chooseFile(WebViewActivity page, String cameraOnly) {
        // The camera permission is granted so the chooser does not stop to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        com.tencent.smtt.sdk.WebView web = find(page.getWindow().getDecorView());
        android.net.Uri[][] chosen = new android.net.Uri[1][];
        // The callback stores the Uri array the page would receive. The last argument is null
        // because the handler is not given chooser params.
        web.getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The activity asks the page through evaluateJavascript, and the test answers that
        // callback with cameraOnly.
        shadowOf(inner(page)).getLastEvaluatedJavascriptCallback().onReceiveValue(cameraOnly);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return chosen;
    }

    /** Answers the picker that the page started with this photo file. */
    private static android.content.Intent pick(WebViewActivity page, File photo) {
        // Takes the picker intent the page started for a result. The result is sent back under
        // "keyOfEasyPhotosResult" with one Photo built from the file's name and path.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        java.util.ArrayList<com.huantansheng.easyphotos.models.album.entity.Photo> photos = new java.util.ArrayList<>();
        photos.add(new com.huantansheng.easyphotos.models.album.entity.Photo(photo.getName(), null, photo.getPath(), "image/jpeg"));
        shadowOf(page).receiveResult(picker.intent, android.app.Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        return picker.intent;
    }

    @Test
    public void fileUploadHandsThePageTheCameraPhoto() {
        WebViewActivity page = open("news", news("N004"));
        android.net.Uri[][] chosen = chooseFile(page, "1");
        Intent camera = pick(page, new File(Environment.getExternalStorageDirectory(), "alrinor/manager/photo.jpg"));
        // "1" starts the picker in camera mode, flagged by easyPhotos.camera.
        assertTrue(camera.getBooleanExtra("easyPhotos.camera", false));
        assertEquals(1, chosen[0].length);
        assertTrue(chosen[0][0].toString().endsWith("photo.jpg"));
    }

    @Test
    public void fileUploadHandsThePageAGalleryImage() {
        WebViewActivity page = open("news", news("N004"));
        android.net.Uri[][] chosen = chooseFile(page, "0");
        // "0" first shows a framework DialogFragment tagged "WebViewActivity", whose photos row
        // opens the album.
        android.app.DialogFragment ask = (android.app.DialogFragment) page.getFragmentManager().findFragmentByTag("WebViewActivity");
        ask.getView().findViewById(R.id.tvPhotos).performClick();
        Intent album = pick(page, new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_1.jpg"));
        assertFalse(album.getBooleanExtra("easyPhotos.camera", true));
        // A gallery pick reaches the page as a content URI ending with the file's path.
        assertEquals("content", chosen[0][0].getScheme());
        assertTrue(chosen[0][0].toString().endsWith("DCIM/Camera/IMG_1.jpg"));
    }

    private static android.webkit.WebView inner(WebViewActivity page) {
        return WebPages.inner(page.getWindow().getDecorView());
    }

    @Test
    public void pageClosesThroughItsJavaScriptObject() {
        WebViewActivity page = open("news", news("N003"));
        // The object registered as "alrinorManager" is the activity itself, so closeWeb is called
        // on it directly.
        Object js = shadowOf(inner(page)).getJavascriptInterface("alrinorManager");
        ((WebViewActivity) js).closeWeb();
        assertTrue(page.isFinishing());
    }

    @Test
    public void defaultPageSetIsOpenedAtTheNextStart() {
        WebViewActivity page = open("data", mobileReport());
        waitFor(() -> loadedUrl(page.getWindow().getDecorView()) != null);
        // The default-open row asks for confirmation in a DefaultOpenDialog. The stored JSON then
        // includes the product name.
        moreMenu(page).findViewById(R.id.mLLDefaultOpenView).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof DefaultOpenDialog);
        ask.findViewById(R.id.btn_sure).performClick();
        assertTrue(AMSPUtils.INSTANCE.getString(page, "am_default_open").contains("移动报表"));

        // A main activity built with no extras opens the stored default page and selects the data
        // tab.
        AMMainActivity main = Robolectric.buildActivity(AMMainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("data", next.getStringExtra("from"));
        assertEquals("P004", ((ProductBean) next.getSerializableExtra("bean")).getProductId());
        assertEquals(R.id.nav_data, ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
    }

    @Test
    public void screenshotIsPreviewedAndSaved() {
        WebViewActivity page = open("data", mobileReport());
        waitFor(() -> loadedUrl(page.getWindow().getDecorView()) != null);
        // no X5 core here: the whole-page capture has no image, and its loading dialog goes away
        moreMenu(page).findViewById(R.id.mLLLongCaptureView).performClick();
        // Running the looper lets the capture finish, and the LoadingDialog fragment must then be
        // gone.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, page.getSupportFragmentManager().findFragmentByTag("LoadingDialog"));
        // Capturing the visible area writes an image file whose path reaches CaptureActivity in
        // the "url" extra.
        moreMenu(page).findViewById(R.id.mLLCaptureView).performClick();
        Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), preview.getComponent().getClassName());
        File shot = new File(preview.getStringExtra("url"));
        assertTrue(shot.length() > 0);

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, preview).setup().get();
        RecyclerView targets = capture.findViewById(R.id.mRcvContent);
        // The capture screen offers system share and save, in that order.
        assertEquals(Arrays.asList(SharePlatform.PLATFORM_SYSTEM, SharePlatform.SAVE),
                ((BaseQuickAdapter<?, ?>) targets.getAdapter()).getData());
        tap(targets, 0);
        Intent send = shadowOf(capture).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The image is shared as a content URI, not a file path.
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        tap(targets, 1);
        // Save copies the file into alrinor/manager/capture under the same name, so the two
        // lengths must match.
        File saved = new File(Environment.getExternalStorageDirectory(), "alrinor/manager/capture/" + shot.getName());
        assertEquals(shot.length(), saved.length());
    }
}
