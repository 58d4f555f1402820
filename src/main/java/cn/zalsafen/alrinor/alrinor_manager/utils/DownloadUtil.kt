/*
 * Shows a DownloadDialog for an update package and, once the dialog reports the downloaded file's
 * path, passes that path to AMDeviceUtils to install through the given activity.
 */
package cn.zalsafen.alrinor.alrinor_manager.utils

import androidx.fragment.app.FragmentActivity
import cn.zalsafen.alrinor.alrinor_manager.widgets.DownloadDialog

object DownloadUtil {

    /**
     * 下载新版本安装包并显示进度，下载完成后安装
     */
    fun showProgressDialog(activity: FragmentActivity, url: String, versionName: String) {
        DownloadDialog(url, versionName, object : DownloadDialog.OnDownloadSuccessListener {
            override fun onDownloadSuccess(path: String?) {
                AMDeviceUtils.installApkFile(activity, path)
            }
        }).show(activity.supportFragmentManager)
    }
}
