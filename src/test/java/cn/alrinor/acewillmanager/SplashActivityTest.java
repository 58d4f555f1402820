/*
 * Each test stores a user id in preferences, builds SplashActivity and waits until its ad name
 * view has text, then checks that name against that user's expected ad. The first test also waits
 * for the ad image, advances the main looper by SplashActivity.SHOW_MILLIS and checks that the
 * next started activity is AMMainActivity.
 */
package cn.alrinor.acewillmanager;

import static android.os.Looper.getMainLooper;
import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalsafen.alrinor.alrinor_manager.AMMainActivity;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start job: the launcher shows the stored user's splash ad, then opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, ahead of any activity launch.
        TestSupport.startServer();
    }

    private SplashActivity launchAs(String userId) {
        // The id is stored before the activity is built, so it is already in place while setup
        // runs.
        AMSPUtils.INSTANCE.setString(RuntimeEnvironment.getApplication(), AMSPUtils.AM_USER_ID, userId);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tvAdName);
        // The ad name is filled in after setup returns, so the test waits for non-empty text
        // before reading it.
        waitFor(() -> name.getText().length() > 0);
        return activity;
    }

    @Test
    public void showsTheStoredUsersAdThenOpensTheMainScreen() {
        SplashActivity activity = launchAs("U1001");
        // Each user id expects its own ad name, so an ad loaded for the wrong user fails here.
        assertEquals("经营分析", ((TextView) activity.findViewById(R.id.tvAdName)).getText().toString());
        ImageView thumb = activity.findViewById(R.id.ivAd);
        waitFor(() -> thumb.getDrawable() != null);

        // Moving the main looper forward by the display time runs the delayed step that starts the
        // main screen; getNextStartedActivity then returns that intent.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SHOW_MILLIS));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AMMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anotherStoredUserGetsThatUsersAd() {
        SplashActivity activity = launchAs("U2001");
        assertEquals("坐席通知", ((TextView) activity.findViewById(R.id.tvAdName)).getText().toString());
    }
}
