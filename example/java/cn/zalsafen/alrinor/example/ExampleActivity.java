package cn.zalsafen.alrinor.example;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.zalsafen.alrinor.core.R;
import cn.zalsafen.alrinor.core.base.DaggerBaseAdaptActivity;
import cn.zalsafen.alrinor.core.utils.userPrivilege.SettingParamUtils;
import cn.zalsafen.alrinor.core.utils.userPrivilege.UserInfoOrParamUtils;
import cn.zalsafen.alrinor.core.utils.userPrivilege.bean.LoginParam;
import cn.zalsafen.alrinor.widget.shopping.shoppingcard.AbstractShoppingChildFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The core library's page: toolbar with back, page states, a Dagger-injected presenter,
 * EventBus when the intent asks for it, and the stored login parameters. Its content is the
 * widget library's goods picker (ExampleShoppingFragment).
 */
public class ExampleActivity extends DaggerBaseAdaptActivity<ExamplePresenter> {
    public static final String EXTRA_USE_EVENT_BUS = "useEventBus";
    public static final String EXTRA_ASK_PRICE = "askPrice";
    private TextView params;

    @Override
    public int layoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.example_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        params = findViewById(R.id.exampleParams);
        setRetryClickListener(v -> showParams());
        showParams();
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putBoolean(AbstractShoppingChildFragment.INTENT_PASS_KEY_IS_ASK_PRICE,
                    getIntent().getBooleanExtra(EXTRA_ASK_PRICE, false));
            ExampleShoppingFragment goods = new ExampleShoppingFragment();
            goods.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.exampleGoods, goods).commit();
        }
    }

    /**
     * Stores the login parameters (as a login does) and shows what they set.
     */
    public void saveParams(String amountDigit, String totalDigit) {
        LoginParam param = new LoginParam();
        param.setAmountDigit(amountDigit);
        param.setTotalDigit(totalDigit);
        UserInfoOrParamUtils.setLoginParam(this, param);
        showParams();
    }

    /**
     * SettingParamUtils needs stored parameters, so without them the page stays empty.
     */
    private void showParams() {
        showLoading(false);
        if (UserInfoOrParamUtils.getLoginParam(this) == null) {
            showEmpty();
            return;
        }
        params.setText("数量小数位 " + SettingParamUtils.getAmountDigit(this)
                + ", 金额小数位 " + SettingParamUtils.getTotalDigit(this));
        showContent();
    }

    @Override
    public boolean useEventBus() {
        return getIntent().getBooleanExtra(EXTRA_USE_EVENT_BUS, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String message) {
        params.setText(message);
    }

    @Override
    protected void onToolBarBackPressed() {
        finish();
    }
}
