/*
 * Application class that keeps a static reference to itself, set in onCreate, and hands Dagger its
 * activity injector. In the main process it initialises the push SDK at startup. initAliPush,
 * called separately, registers the device, creates a high-importance notification channel on
 * Android 8.0+ and turns the push channel on. checkPrivateInit and initThirdChannel are empty
 * hooks for subclasses; initThirdChannel runs after a successful registration.
 */
package cn.zalsafen.alrinor.core.base;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import cn.zalsafen.alrinor.core.utils.LogUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.ProcessUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import javax.inject.Inject;

public class BaseApplication extends Application implements HasActivityInjector,IApp {
  /**
   * Same instance as mAppContext; both stay null until onCreate has run.
   */
  private static BaseApplication baseApplication;
  @Inject DispatchingAndroidInjector<Activity> dispatchingAndroidInjector;// Activity注入

    // 系统 Application 的上下文对象，不需要每个 moudle 各自持有一份，故用 static
    private static BaseApplication mAppContext;
    /**
     * Id of the notification channel created in initAliPush; notifications meant for that channel
     * must be posted with this id.
     */
    private static String notificationChannel="8.0up";

  /**
   * Returns null if called before onCreate.
   */
  public static BaseApplication getInstance() {
    if(baseApplication!=null){
      return baseApplication;
    }
    return null;
  }
    public void checkPrivateInit(){

    }

  @Override
  public AndroidInjector<Activity> activityInjector() {
    return dispatchingAndroidInjector;
  }


    @Override
  public void onCreate() {
    super.onCreate();
    mAppContext = this;
      baseApplication=this;
      // 初始化阿里云推送（仅在主进程中初始化）
      if (getAppContext().getPackageName().equals(ProcessUtils.getCurrentProcessName())) {
          preInitAliPush(); //初始化推送服务
      }
  }

    /**
     * 初始化推送
     */
    private void preInitAliPush() {
          PushServiceFactory.init(this);
    }

    /**
     * 注册推送并创建通知渠道
     */
    public void initAliPush() {
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.setLogLevel(2);
        // The callbacks only log and, on success, call initThirdChannel. A failed registration
        // does not stop the channel setup below.
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.debugInfo("注册成功"+pushService.getDeviceId());
                //初始化第三方通道
                initThirdChannel();
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.debugInfo("注册失败"+errorMessage);
            }
        });
        // Notification channels exist only on API 26+; earlier versions skip this block.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationManager mNotificationManager =
              (NotificationManager) this.
                getSystemService(Context.NOTIFICATION_SERVICE);
// 通知渠道的id
            String id = notificationChannel;
// 用户可以看到的通知渠道的名字.
            CharSequence name = "notification channel";
// 用户可以看到的通知渠道的描述
            String description = "推送通道,确保打开";
            // IMPORTANCE_HIGH lets notifications on this channel make sound and appear as heads-up
            // alerts.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
// 配置通知渠道的属性
            mChannel.setDescription(description);
// 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
// 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true);
            // Standard vibration pattern format: the first value is a delay, then durations
            // alternate between on and off, in milliseconds.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
//最后在notificationmanager中创建该通知渠道
            mNotificationManager.createNotificationChannel(mChannel);
        }
        // Issued right after register, not from its success callback, so it does not wait for
        // registration to finish.
        pushService.turnOnPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.debugInfo("打开渠道成功"+response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.debugInfo("打开渠道失败"+errorCode+"===>"+errorMessage);
            }
        });

    }


  /**
   * 返回上下文
   */
  public static BaseApplication getAppContext() {
    return mAppContext;
  }

    /**
     * Empty hook, run from the registration success callback; subclasses fill it in.
     */
    public  void initThirdChannel(){

    }


}
