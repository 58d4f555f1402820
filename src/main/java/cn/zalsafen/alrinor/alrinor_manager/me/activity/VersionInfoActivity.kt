/*
 * Shows the installed version and offers an update check and the user protocol page. A tap on the
 * check item sends the current version name to the presenter. Its reply comes back through
 * requestCheckVersionSuccess, which either shows a toast or opens VersionInfoDialog. Confirming
 * that dialog passes the download url and the new version name to DownloadUtil. The protocol item
 * instead starts WebViewActivity with string extras.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.WebViewActivity
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.VersionInfoContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckVersionBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.VersionInfoPresenter
import cn.zalsafen.alrinor.alrinor_manager.utils.DownloadUtil
import cn.zalsafen.alrinor.alrinor_manager.widgets.VersionInfoDialog
import kotlinx.android.synthetic.main.activity_version_info.*
import unnamed.setViewClickListener
import unnamed.showToast

class VersionInfoActivity : AMBaseMvpActivity<VersionInfoContract.View, VersionInfoContract.Presenter>(),
    VersionInfoContract.View, View.OnClickListener {

    /**
     * Read once from the package info with no extra flags; the same value feeds the label and the
     * update request.
     */
    private val versionName by lazy {
        packageManager.getPackageInfo(packageName, 0).versionName
    }

    override fun getLayoutId(): Int = R.layout.activity_version_info

    /**
     * Hands the title bar's offset view to the base activity.
     */
    override fun getNeedOffsetView(): View? = wTitleBarView?.getOffsetView()

    override fun createPresenter(): VersionInfoContract.Presenter = VersionInfoPresenter()

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        setStatusBarLightMode(true)
        // This activity is the listener for both items, so onClick tells them apart by view
        // identity.
        setViewClickListener(this, mivCheckUpdate, mivUserProtocol)
        tvVersionInfo.text = "智慧管家 V$versionName"
    }

    override fun onClick(v: View?) {
        when (v) {
            mivCheckUpdate -> {
                mPresenter?.requestCheckVersion(versionName)
            }
            mivUserProtocol -> {
                val intent = Intent(this@VersionInfoActivity, WebViewActivity::class.java)
                // WebViewActivity receives the "from" value as the key for the page to open, with
                // the title text beside it.
                intent.putExtra("from", "user_protocol")
                intent.putExtra("title", resources.getString(R.string.user_protocol))
                startActivity(intent)
            }
        }
    }

    override fun requestCheckVersionSuccess(checkVersionBean: CheckVersionBean?) {
        when {
            // A missing reply and a reply without an id both count as no update; only a reply that
            // carries an id opens the dialog.
            checkVersionBean == null || checkVersionBean.id == null -> {
                showToast(this@VersionInfoActivity, "当前已是最新版本")
            }
            else -> {
                showUpdateDialog(checkVersionBean)
            }
        }
    }

    private fun showUpdateDialog(checkVersionBean: CheckVersionBean) {
        VersionInfoDialog(checkVersionBean, object : VersionInfoDialog.OnUpdateClickListener {
            // This versionName parameter shadows the activity property, so the download uses the
            // version named by the dialog, not the installed one.
            override fun onUpdateClick(url: String, versionName: String) {
                DownloadUtil.showProgressDialog(this@VersionInfoActivity, url, versionName)
            }
        }).show(supportFragmentManager)

    }
}
