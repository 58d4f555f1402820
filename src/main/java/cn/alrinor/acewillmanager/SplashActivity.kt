/*
 * Launcher screen. It asks the presenter for the stored user's splash ad and opens AMMainActivity
 * after SHOW_MILLIS whether or not the ad arrives. The delay runs on a Handler bound to the main
 * looper and is cancelled in onDestroy.
 */
package cn.alrinor.acewillmanager

import android.content.Intent
import android.os.Handler
import android.os.Looper
import cn.alrinor.acewillmanager.mvp.SplashContract
import cn.alrinor.acewillmanager.mvp.SplashPresenter
import cn.zalsafen.alrinor.alrinor_manager.AMMainActivity
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AdBean
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_splash.*
import unnamed.getUserId

/**
 * Launcher: shows the stored user's splash ad, then after SHOW_MILLIS opens AMMainActivity.
 */
class SplashActivity : AMBaseMvpActivity<SplashContract.View, SplashContract.Presenter>(), SplashContract.View {

    private val handler = Handler(Looper.getMainLooper())

    private val toMain = Runnable {
        // finish removes the splash, so pressing back on the main page does not return here.
        startActivity(Intent(this, AMMainActivity::class.java))
        finish()
    }

    override fun createPresenter(): SplashContract.Presenter = SplashPresenter()

    override fun getLayoutId() = R.layout.activity_splash

    override fun initView() {
        super.initView()
        mPresenter?.requestSplashAd(getUserId(this))
        // The delay is posted independently of the ad request, so a slow or failed request does
        // not hold the screen longer.
        handler.postDelayed(toMain, SHOW_MILLIS)
    }

    override fun requestSplashAdSuccess(bean: AdBean?) {
        // bean may be null; in that case the name text is cleared.
        tvAdName.text = bean?.productName
        Glide.with(this).load(bean?.thumb).into(ivAd)
    }

    override fun onDestroy() {
        // Removing the callback stops a destroyed splash from starting the main page later.
        handler.removeCallbacks(toMain)
        super.onDestroy()
    }

    companion object {
        const val SHOW_MILLIS = 3000L
    }
}
