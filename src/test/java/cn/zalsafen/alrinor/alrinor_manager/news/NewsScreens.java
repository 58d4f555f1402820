package cn.zalsafen.alrinor.alrinor_manager.news;

import static android.os.Looper.getMainLooper;
import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.zalsafen.alrinor.alrinor_manager.AMMainActivity;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.news.activity.NewsOperationActivity;
import cn.zalsafen.alrinor.alrinor_manager.news.fragment.CommentFragment;
import cn.zalsafen.alrinor.alrinor_manager.news.fragment.NewsFragment;
import cn.zalsafen.alrinor.alrinor_manager.news.fragment.NewsListFragment;
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils;

import cn.zalsafen.alrinor.alrinor_manager.me.event.ShareEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Shared steps of the news tests: who is logged in, the news tab in the main screen, list rows. */
public final class NewsScreens {

    private NewsScreens() {
    }

    /** Stores a logged-in user the way LoginActivity does. */
    public static void logIn(String userId) {
        Context app = RuntimeEnvironment.getApplication();
        AMSPUtils.INSTANCE.setString(app, AMSPUtils.AM_USER_ID, userId);
        AMSPUtils.INSTANCE.setString(app, AMSPUtils.AM_LOGIN_TOKEN, "token-" + userId);
        AMSPUtils.INSTANCE.setString(app, AMSPUtils.AM_COMPANY_CODE, "C001");
        AMSPUtils.INSTANCE.setBoolean(app, AMSPUtils.AM_IS_LOGIN, true);
    }

    /** Makes WeChat look installed, so the share dialog offers it. */
    public static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The main screen with its news tab chosen, as a tap on the bottom bar does. */
    public static AMMainActivity openNewsTab() {
        AMMainActivity main = Robolectric.buildActivity(AMMainActivity.class).setup().get();
        main.findViewById(R.id.nav_news).performClick();
        settle();
        return main;
    }

    public static NewsFragment newsFragment(AMMainActivity main) {
        return (NewsFragment) main.getSupportFragmentManager().findFragmentByTag("news");
    }

    public static ViewPager pager(AMMainActivity main) {
        return newsFragment(main).requireView().findViewById(R.id.viewPager);
    }

    /** Selects tab i (0 is 成长营) and returns its list once the first page is shown. */
    public static RecyclerView showCategory(AMMainActivity main, int i) {
        waitFor(() -> pager(main).getAdapter() != null);
        pager(main).setCurrentItem(i);
        settle();
        String typeId = String.valueOf(i);
        NewsListFragment[] found = new NewsListFragment[1];
        waitFor(() -> {
            for (Fragment f : newsFragment(main).getChildFragmentManager().getFragments()) {
                if (f instanceof NewsListFragment && typeId.equals(f.requireArguments().getString("id"))) {
                    found[0] = (NewsListFragment) f;
                }
            }
            return found[0] != null;
        });
        RecyclerView list = found[0].requireView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        settle();
        return list;
    }

    /** NewsOperationActivity for row pos of a category, opened from the list as a tap on its comment count does. */
    public static NewsOperationActivity openComments(int category, int pos) {
        AMMainActivity main = openNewsTab();
        RecyclerView list = showCategory(main, category);
        if (pos >= list.getAdapter().getItemCount()) {
            row(list, list.getAdapter().getItemCount() - 1); // loads the next page
            waitFor(() -> list.getAdapter().getItemCount() > pos);
        }
        click(list, pos, R.id.llCommentCountView);
        Intent open = delivered(shadowOf(main).getNextStartedActivity());
        NewsOperationActivity operation = Robolectric.buildActivity(NewsOperationActivity.class, open).setup().get();
        settle();
        return operation;
    }

    /**
     * The intent as the started activity gets it: through a parcel, so its Serializable extras are
     * copies, not the sender's own objects.
     */
    public static Intent delivered(Intent sent) {
        Parcel parcel = Parcel.obtain();
        try {
            sent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** The view of NewsOperationActivity's comment page of this type (0 comments, 1 shares, 2 likes), once built. */
    public static View commentPage(FragmentActivity operation, int type) {
        View[] found = new View[1];
        waitFor(() -> {
            for (Fragment f : operation.getSupportFragmentManager().getFragments()) {
                if (f instanceof CommentFragment && f.getView() != null
                        && f.requireArguments().getInt("informationType") == type) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The list inside a comment page or ReplyCommentActivity (its MultipleRefreshRecyclerView rcvContentView). */
    public static RecyclerView commentList(View page) {
        return page.findViewById(R.id.rcvContentView).findViewById(R.id.recyclerView);
    }

    /** Taps the share dialog's entry with this name. */
    public static void clickPlatform(FragmentActivity host, String name) {
        settle();
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        RecyclerView platforms = dialog.requireView().findViewById(R.id.recyclerView);
        settle();
        for (int i = 0; i < platforms.getAdapter().getItemCount(); i++) {
            if (name.equals(text(platforms, i, R.id.tvSharePlatform))) {
                row(platforms, i).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    /** Records what the app posts on the default EventBus that the tests look at. */
    public static class Events {
        public final List<ShareEvent> shares = new ArrayList<>();
        public final List<SubscriberExceptionEvent> failures = new ArrayList<>();

        public static Events record() {
            Events events = new Events();
            EventBus.getDefault().register(events);
            return events;
        }

        @Subscribe
        public void onShare(ShareEvent event) {
            shares.add(event);
        }

        @Subscribe
        public void onFailure(SubscriberExceptionEvent event) {
            failures.add(event);
        }
    }

    /** Lets posted and frame work (layout) run. */
    public static void settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The laid-out row at adapter position pos (scrolls it into view first). */
    public static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        settle();
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Scrolls to row 9 with the stand-in server down, so the next page fails (its error toast shows),
     * then, with the server back, up to the top and down to the end again until the list holds count rows.
     */
    public static void failThenLoadNextPage(RecyclerView list, int count) {
        int toasts = ShadowToast.shownToastCount();
        StandInServer.stop();
        try {
            row(list, 9);
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
        } finally {
            StandInServer.start();
        }
        for (int i = 0; i < 10; i++) row(list, i);
        waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    public static String text(RecyclerView list, int pos, int viewId) {
        return ((TextView) row(list, pos).findViewById(viewId)).getText().toString();
    }

    public static void click(RecyclerView list, int pos, int viewId) {
        row(list, pos).findViewById(viewId).performClick();
    }
}
