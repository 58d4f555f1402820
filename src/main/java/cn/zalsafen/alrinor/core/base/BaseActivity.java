/*
 * Base activity for the app's screens: onCreate adjusts orientation, injects routing extras,
 * inflates the layout that layoutId returns, binds views, optionally registers with the event bus,
 * registers an ImmersionBar under TAG, styles any toolbar and finally calls initData. The
 * page-state methods forward to a PageStateLayout found in that layout and do nothing without one.
 * Every bar-styling method fetches the ImmersionBar registered under TAG, applies one setting and
 * calls init() so it takes effect at once. onDestroy undoes the bindings and registrations and
 * releases the presenter.
 */
package cn.zalsafen.alrinor.core.base;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.zalsafen.alrinor.core.R;
import cn.zalsafen.alrinor.core.base.state.IPageState;
import cn.zalsafen.alrinor.core.base.state.PageStateLayout;
import cn.zalsafen.alrinor.core.mvp.IPresenter;
import cn.zalsafen.alrinor.core.utils.DeviceUtils;
import cn.zalsafen.alrinor.core.utils.UiUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import javax.inject.Inject;

/**
 * P is the presenter type. Subclasses must supply onToolBarBackPressed, plus layoutId and
 * initData, which are declared outside this class and not implemented here. They may also override
 * the hooks useEventBus, distinguishPad and ifFullScreen.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity
        implements IActivity ,IImmersionBarOptions ,IPageState {
    @Inject protected P presenter; //如果当前页面逻辑简单, Presenter 可以为 null
    private Unbinder unbinder;
    /**
     * Simple name of the runtime subclass, so each activity class registers its ImmersionBar under
     * its own tag.
     */
    protected final String TAG = this.getClass().getSimpleName();
    @Nullable
    public Toolbar toolbar;
    @Nullable
    public PageStateLayout pageStateLayout;

  // Android 8.0 及以上的透明或悬浮 Activity 不设置屏幕方向
  @Override
  public void setRequestedOrientation(int requestedOrientation) {
    // This check also drops the phone/pad orientation that onCreate requests when distinguishPad
    // returns true.
    if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        && UiUtils.isTranslucentOrFloating(this))) {
      super.setRequestedOrientation(requestedOrientation);
    }
  }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
      // Same API 26+ translucent-or-floating check as setRequestedOrientation, applied before
      // super.onCreate.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
          && UiUtils.isTranslucentOrFloating(this)) {
        UiUtils.fixOrientation(this);
      }

      if (distinguishPad()) { //在 onCreate 之前按是否为 Pad 设置屏幕方向
            // Example: a phone gets SCREEN_ORIENTATION_PORTRAIT, and a device that DeviceUtils
            // reports as a pad gets SCREEN_ORIENTATION_LANDSCAPE.
            setRequestedOrientation(!DeviceUtils.isPad(this) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);
        // Fills this activity's routed fields from the launching intent. It runs after
        // super.onCreate and before layoutId, so layoutId and initData can read those fields.
        ARouter.getInstance().inject(this);
        int layoutResID = layoutId(savedInstanceState);

        //如果layoutId返回0,框架则不会调用setContentView()
        if (layoutResID != 0) {
            setContentView(layoutResID);
            // Looked up right after setContentView, since both this lookup and the ButterKnife
            // binding need the content view.
            pageStateLayout = findViewById( R.id.pageStateLayout );
            unbinder = ButterKnife.bind(this);//绑定到butterknife
        }
        // useEventBus must return the same value here and in onDestroy, or registration and
        // unregistration will not pair up.
        if (useEventBus())
            EventBusManager.getInstance().register(this);
      // Must run before toolbarDefaultSetting, whose statusBarColor and titleBar calls look the
      // bar up by TAG.
      setImmersionBarTag();
      toolbarDefaultSetting();
          // Called last, so subclasses see bound views, the toolbar, the page-state layout and
          // injected fields.
          initData(savedInstanceState);
    }
    /**
     * Acts only when the layout has a view with id toolbar. It makes that view the action bar
     * without its built-in title, shows the back arrow, colours the status bar with colorPrimary
     * and lets ImmersionBar fit the toolbar under the status bar.
     */
    private void toolbarDefaultSetting(){
        toolbar = findViewById( R.id.toolbar );
        if (null != toolbar) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            enableBack();
            statusBarColor(R.color.colorPrimary);
           // Registered after setSupportActionBar, so taps on the navigation icon go to
           // onToolBarBackPressed.
           toolbar.setNavigationOnClickListener(view -> onToolBarBackPressed());
           titleBar(toolbar,true);
           // Set after enableBack, so it is the last navigation icon applied to the toolbar.
           toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_white_24dp_core_lib);
        }
    }

    /**
     * Receives taps on the toolbar's navigation icon; each subclass decides what going back means.
     */
    protected abstract void onToolBarBackPressed();

    /**
     * Does nothing when no action bar is set, for example when the layout has no toolbar and the
     * theme provides none.
     */
    public void enableBack() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_white_24dp_core_lib);
        }
    }

    public void disableBack() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    /**
     * Override to return true to have fullScreen applied whenever the window gains focus.
     */
    @Override
    public boolean ifFullScreen() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged( hasFocus );
        // Runs on every focus gain, for example after a dialog closes, so fullScreen is reapplied
        // each time rather than once.
        if (hasFocus)
            if (ifFullScreen())
                fullScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unbinder is set only when a layout was inflated, hence the null check.
        if (unbinder != null) unbinder.unbind();//显示注销butterknife
        if (presenter != null) presenter.onDestroy();//释放资源
        if (useEventBus())//如果要使用eventbus请将此方法返回true
            EventBusManager.getInstance().unregister(this);//从事件总线注销
        // Cleared so the destroyed activity no longer holds the binding or the presenter.
        this.unbinder = null;
        this.presenter = null;
    }

 // 是否使用 EventBus,默认为不使用(false)，
 //Activity中如果想使用EventBus要重写此方法返回true
    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * When overridden to return true, onCreate locks phones to portrait and pads to landscape.
     */
    public boolean distinguishPad() {
        return false;
    }

    /**
     * Returns 0 when there is no page-state layout, which callers cannot tell apart from a layout
     * whose own state is 0.
     */
    @Override
    public int getState() {
        if(pageStateLayout!=null)
        return pageStateLayout.getState();
      return 0;
    }
    @Override
    public void showContent() {
        if(pageStateLayout!=null)
        pageStateLayout.showContent();
    }

    @Override
    public void showLoading(boolean hasContent) {
        if(pageStateLayout!=null)
        pageStateLayout.showLoading(hasContent);
    }

    @Override
    public void showEmpty() {
        if(pageStateLayout!=null)
        pageStateLayout.showEmpty();
    }

    @Override
    public void showError() {
        if(pageStateLayout!=null)
        pageStateLayout.showError();
    }

    @Override
    public void showNetError() {
        if (pageStateLayout != null)
        pageStateLayout.showNetError();
    }

    @Override
    public void setRetryClickListener(View.OnClickListener onClickListener) {
        // Without a page-state layout the listener is dropped, not kept for later.
        if (pageStateLayout != null) {
            pageStateLayout.setRetryClickListener( onClickListener );
        }
    }

    /**
     * Registers the current ImmersionBar for this activity under TAG, so getImmersionBarTag can
     * find it.
     */
    private void setImmersionBarTag(){
       ImmersionBar.with( this ).addTag( TAG );
    }
    /**
     * Fetched fresh on every call rather than held in a field.
     */
    private ImmersionBar getImmersionBarTag(){
        return ImmersionBar.with( this ).getTag( TAG);
    }
    @Override
    public void transparentStatusBar() {
        getImmersionBarTag()
                .transparentStatusBar()
                .init();
    }

    @Override
    public void transparentNavigationBar() {
        getImmersionBarTag()
                .transparentNavigationBar()
                .init();
    }

    @Override
    public void transparentBar() {
        getImmersionBarTag()
                .transparentBar()
                .init();
    }

    @Override
    public void statusBarColor(@ColorRes int colorId) {
        getImmersionBarTag()
                .statusBarColor(colorId)
                .init();
    }

    @Override
    public void statusBarColor(@ColorRes int colorId, @FloatRange(from = 0.0, to = 1.0) float statusBarAlpha) {
        getImmersionBarTag()
                .statusBarColor(colorId,statusBarAlpha)
                .init();
    }

    @Override
    public void statusBarColor(@ColorRes int statusBarColorId, @ColorRes int statusBarColorTransformId, @FloatRange(from = 0.0, to = 1.0) float statusBarAlpha) {
        getImmersionBarTag()
                .statusBarColor(statusBarColorId,statusBarColorTransformId,statusBarAlpha)
                .init();
    }

    @Override
    public void navigationBarColor(@ColorRes int colorId) {
        getImmersionBarTag()
                .navigationBarColor(colorId)
                .init();
    }

    @Override
    public void navigationBarColor(@ColorRes int navigationBarColorId, @FloatRange(from = 0.0, to = 1.0) float navigationBarAlpha) {
        getImmersionBarTag()
                .navigationBarColor(navigationBarColorId,navigationBarAlpha)
                .init();
    }

    @Override
    public void navigationBarColor(@ColorRes int navigationBarColorId, @ColorRes int navigationBarColorTransformId, @FloatRange(from = 0.0, to = 1.0) float navigationBarAlpha) {
        getImmersionBarTag()
                .navigationBarColor(navigationBarColorId,navigationBarColorTransformId,navigationBarAlpha)
                .init();
    }

    @Override
    public void barColor(@ColorRes int colorId) {
        getImmersionBarTag()
                .barColor(colorId)
                .init();
    }

    @Override
    public void barColor(@ColorRes int barColor, @FloatRange(from = 0.0, to = 1.0) float barAlpha) {
        getImmersionBarTag()
                .barColor(barColor,barAlpha)
                .init();
    }

    @Override
    public void barColor(@ColorRes int statusBarColor, @ColorRes int statusBarColorTransform, @FloatRange(from = 0.0, to = 1.0) float statusBarAlpha) {
        getImmersionBarTag()
                .barColor(statusBarColor,statusBarColorTransform,statusBarAlpha)
                .init();
    }

    @Override
    public void statusBarAlpha(@FloatRange(from = 0.0, to = 1.0) float statusAlpha) {
        getImmersionBarTag()
                .statusBarAlpha(statusAlpha)
                .init();
    }

    @Override
    public void navigationBarAlpha(@FloatRange(from = 0.0, to = 1.0) float navigationBarAlpha) {
        getImmersionBarTag()
                .navigationBarAlpha(navigationBarAlpha)
                .init();
    }

    @Override
    public void barAlpha(@FloatRange(from = 0.0, to = 1.0) float barAlpha) {
        getImmersionBarTag()
                .barAlpha(barAlpha)
                .init();
    }

    @Override
    public void statusBarDarkFont(boolean isDarkFont, @FloatRange(from = 0.0, to = 1.0) float statusBarAlpha) {
        getImmersionBarTag()
                .statusBarDarkFont(isDarkFont,statusBarAlpha)
                .init();
    }

    @Override
    public void navigationBarDarkIcon(boolean isDarkIcon, @FloatRange(from = 0.0, to = 1.0) float navigationBarAlpha) {
        getImmersionBarTag()
                .navigationBarDarkIcon(isDarkIcon,navigationBarAlpha)
                .init();
    }

    /**
     * viewTag is the view ImmersionBar fits under the status bar; toolbarDefaultSetting passes the
     * toolbar with barEnable true.
     */
    @Override
    public void titleBar(View viewTag, boolean barEnable) {
        getImmersionBarTag()
                .titleBar(viewTag,barEnable)
                .init();
    }

    @Override
    public void titleBarMarginTop(View viewTag) {
        getImmersionBarTag()
                .titleBarMarginTop(viewTag)
                .init();
    }

    /**
     * Sets window flags directly instead of going through ImmersionBar. On API 21+ content is laid
     * out behind the status and navigation bars and the navigation bar turns transparent. On API
     * 19 and 20 the navigation bar becomes translucent, and older versions are left unchanged. The
     * bars themselves are not hidden.
     */
    @Override
    public void fullScreen() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE );
        getWindow().setNavigationBarColor( Color.TRANSPARENT );
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      }

    }

    /**
     * Each hide method passes one BarHide flag: both bars, only the navigation bar or only the
     * status bar.
     */
    @Override
    public void hideBar() {
        getImmersionBarTag()
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    @Override
    public void hideNavigationBar() {
        getImmersionBarTag()
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
    }

    @Override
    public void hideStatusBar() {
        getImmersionBarTag()
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
    }

    @Override
    public void addViewSupportTransformColor(View viewTag, @ColorRes int colorId, @ColorRes int viewAlpha) {
        getImmersionBarTag()
                .addViewSupportTransformColor(viewTag,colorId,viewAlpha)
                .init();
    }

    @Override
    public void removeViewSupportTransformColor(View viewTag) {
        getImmersionBarTag()
                .removeSupportView(viewTag)
                .init();
    }

    @Override
    public void removeAllViewSupportTransformColor() {
        getImmersionBarTag()
                .removeSupportAllView()
                .init();
    }

    @Override
    public void statusBarColorTransform(@ColorRes int statusBarColorTransformId) {
        getImmersionBarTag()
                .statusBarColorTransform(statusBarColorTransformId)
                .init();
    }

    @Override
    public void navigationBarColorTransform(@ColorRes int navigationBarColorTransformId) {
        getImmersionBarTag()
                .navigationBarColorTransform(navigationBarColorTransformId)
                .init();
    }

    @Override
    public void barColorTransform(@ColorRes int barColorTransformId) {
        getImmersionBarTag()
                .barColorTransform(barColorTransformId)
                .init();
    }

    @Override
    public void reset(String tag) {
        getImmersionBarTag()
                .reset()
                .init();
    }

    @Override
    public void keyboardEnable(boolean keyboardEnable) {
        getImmersionBarTag()
                .keyboardEnable(keyboardEnable)
                .init();
    }

    @Override
    public void keyboardMode(int softInputMode) {
        getImmersionBarTag()
                .keyboardMode(softInputMode)
                .init();
    }

    /**
     * Wraps the caller's listener in a lambda with a null check, so passing null installs a
     * listener that ignores keyboard changes.
     */
    @Override
    public void setOnKeyboardListener(IKeyboardListener onKeyboardListener) {
        getImmersionBarTag()
                .setOnKeyboardListener((isPopup, keyboardHeight) -> {
                    if(onKeyboardListener!=null){
                        onKeyboardListener.onKeyboardChange(isPopup,keyboardHeight);
                    }
                })
                .init();
    }
}
