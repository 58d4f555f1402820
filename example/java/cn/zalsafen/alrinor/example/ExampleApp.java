package cn.zalsafen.alrinor.example;

import cn.zalsafen.alrinor.core.base.BaseApplication;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The example's Application: the core library's BaseApplication, with ARouter (BaseActivity
 * injects routed extras through it) and the Dagger component that injects the pages.
 */
public class ExampleApp extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        DaggerExampleComponent.create().inject(this);
    }
}
