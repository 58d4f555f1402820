/*
 * Drives the suggestion screen under Robolectric after each test starts the server and stores a
 * logged-in user. The first test walks the form in order: it reaches SuggestionActivity through
 * the Me tab and the help screen, checks the prefilled contact, picks a product from
 * ProblemClassificationDialog, returns images from the album, enables and rejects the commit, and
 * then reads the one record that StandInServer.feedback() holds. The second test builds the
 * activity directly and checks that an open product dialog survives recreation and can still be
 * cancelled.
 */
package cn.zalsafen.alrinor.alrinor_manager.me;

import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static cn.zalsafen.alrinor.alrinor_manager.me.MeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ImagesKt.REQUEST_CODE_SELECT_IMAGE;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.me.activity.FeedbackAndHelpActivity;
import cn.zalsafen.alrinor.alrinor_manager.me.activity.SuggestionActivity;
import cn.zalsafen.alrinor.alrinor_manager.me.adapter.SuggestionImageAdapter;
import cn.zalsafen.alrinor.alrinor_manager.widgets.ProblemClassificationDialog;

import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** A suggestion, from the help page: product, content, contact, e-mail, up to four images, stored by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // The phone number given here is the value the contact field is expected to be prefilled
        // with, and the user and company codes are what the stored feedback must carry.
        MeScreens.logIn("U1001", "13800000001", "C001");
    }

    @Test
    public void suggestionWithProductAndImagesIsStoredAfterTheEmailIsMended() throws Exception {
        FeedbackAndHelpActivity help = MeScreens.launch(FeedbackAndHelpActivity.class,
                MeScreens.tapMe(MeScreens.openMe(), R.id.mivSuggestion));
        MeScreens.drain(help);
        help.findViewById(R.id.mBtnFeedbackView).performClick();
        // The suggestion screen is built from the intent that the help screen's button started, so
        // any extras that intent carries reach SuggestionActivity.
        SuggestionActivity s = MeScreens.launch(SuggestionActivity.class, shadowOf(help).getNextStartedActivity());
        assertEquals("13800000001", text(s.findViewById(R.id.etContact)));
        // The product field is filled in asynchronously, so the test waits for the default product
        // name instead of asserting right away.
        waitFor(() -> "体验中心".equals(text(s.findViewById(R.id.etProblemClassificationView))));

        s.findViewById(R.id.etProblemClassificationView).performClick();
        ProblemClassificationDialog products = MeScreens.dialog(s, ProblemClassificationDialog.class);
        // Row 1 is the second product in the dialog's list; tapping it writes its name back into
        // the field, and it later shows up as productId P002 in the stored feedback.
        MeScreens.tapRow(products.requireView().findViewById(R.id.rcvContentView), 1);
        assertEquals("会员营销", text(s.findViewById(R.id.etProblemClassificationView)));

        RecyclerView images = s.findViewById(R.id.recyclerView);
        MeScreens.row(images, 0).findViewById(R.id.flAdd).performClick();
        MeScreens.drain(s);
        // Option 1 of the picker is the one that opens the album for a result, as the request code
        // check below confirms.
        MeScreens.choose(s, 1);
        IntentForResult album = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(REQUEST_CODE_SELECT_IMAGE, album.requestCode);
        File[] five = new File[5];
        // Five files are returned although only four are kept; each has its own name and a
        // different second argument to png, 0x202020 times i+1.
        for (int i = 0; i < 5; i++) five[i] = MeScreens.png("shot" + i + ".png", 0x202020 * (i + 1));
        shadowOf(s).receiveResult(album.intent, Activity.RESULT_OK, MeScreens.picked(five));
        SuggestionImageAdapter adapter = (SuggestionImageAdapter) images.getAdapter();
        // Four entries, all of type 2, means the fifth file was dropped and no entry of any other
        // type remains in the data.
        assertEquals(4, adapter.getData().size());
        assertTrue(adapter.getData().stream().allMatch(i -> i.getType() == 2));

        // An empty suggestion cannot be sent.
        assertFalse(s.findViewById(R.id.tvCommit).isEnabled());
        ((EditText) s.findViewById(R.id.etSuggestionContent)).setText("报表加载很慢");
        // Content alone enables the commit button; the e-mail is checked only when commit is
        // clicked.
        assertTrue(s.findViewById(R.id.tvCommit).isEnabled());

        ((EditText) s.findViewById(R.id.etEmail)).setText("zhangwei@");
        // An address with nothing after '@' is refused with a toast and the screen stays open,
        // which the second commit below relies on.
        s.findViewById(R.id.tvCommit).performClick();
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        ((EditText) s.findViewById(R.id.etEmail)).setText("zhangwei@example.com");
        s.findViewById(R.id.tvCommit).performClick();
        // Submission is asynchronous; the activity finishing marks its end, after which the thanks
        // toast is the latest one.
        waitFor(s::isFinishing);
        assertEquals("谢谢您的反馈", ShadowToast.getTextOfLatestToast());

        // Exactly one stored record shows that the refused first commit sent nothing.
        assertEquals(1, StandInServer.feedback().size());
        JsonObject f = StandInServer.feedback().get(0);
        assertEquals("U1001", f.get("userId").getAsString());
        assertEquals("C001", f.get("companyCode").getAsString());
        assertEquals("P002", f.get("productId").getAsString());
        assertEquals("1", f.get("type").getAsString());
        assertEquals("报表加载很慢", f.get("question").getAsString());
        assertEquals("13800000001", f.get("contactInfo").getAsString());
        assertEquals("zhangwei@example.com", f.get("email").getAsString());
        // imgUrls is one comma-joined string, so four parts match the four images kept.
        assertEquals(4, f.get("imgUrls").getAsString().split(",").length);
    }

    @Test
    public void theProductDialogIsRestoredAfterARotation() {
        // The activity is built directly with no intent, because only the dialog's restoration
        // matters here.
        ActivityController<SuggestionActivity> rotating = Robolectric.buildActivity(SuggestionActivity.class).setup();
        waitFor(() -> "体验中心".equals(text(rotating.get().findViewById(R.id.etProblemClassificationView))));
        rotating.get().findViewById(R.id.etProblemClassificationView).performClick();
        MeScreens.dialog(rotating.get(), ProblemClassificationDialog.class);

        // recreate destroys and rebuilds the activity as a rotation does, so the dialog found next
        // belongs to the new instance.
        rotating.recreate();
        ProblemClassificationDialog restored = MeScreens.dialog(rotating.get(), ProblemClassificationDialog.class);
        restored.requireView().findViewById(R.id.tvCancelView).performClick();
        // isAdded turning false shows that the cancel button of the restored fragment dismissed
        // it.
        waitFor(() -> !restored.isAdded());
    }
}
