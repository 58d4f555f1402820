/*
 * A dialog that cannot be cancelled, which downloads a new APK to a fixed path and shows progress
 * as text and in a progress bar. initView deletes any earlier file at that path and starts the
 * xUtils GET, and the progress callback then updates the views. On success the dialog closes and
 * passes the file path to the listener. On error it shows a toast, logs the message and closes
 * without calling the listener.
 */
package cn.zalsafen.alrinor.alrinor_manager.widgets

import android.annotation.SuppressLint
import android.view.Gravity
import android.widget.ProgressBar
import android.widget.TextView
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.dialog.BaseDialog
import cn.zalsafen.alrinor.core.utils.FolderConfig
import cn.zalsafen.alrinor.core.utils.LogUtils
import java.io.File
import java.text.DecimalFormat
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x
import unnamed.showToast

class DownloadDialog(
    private val url: String,
    private val versionName: String,
    private val listener: OnDownloadSuccessListener?
) : BaseDialog() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_download
    }

    override fun initView() {
        isCancelable = false

        //删除旧的apk文件
        val apkPath = FolderConfig.getInstance().newVersionAPK.toString() + "alrinor_" + versionName
        // The path is the FolderConfig folder plus "alrinor_" and the version name, so there is
        // one file per version name. A leftover file from an earlier attempt is deleted so the
        // download starts fresh.
        val apkFile =
            File(apkPath)
        if (apkFile.exists()) {
            apkFile.delete()
        }
        //开启下载
        val params =
            RequestParams(url)
        params.saveFilePath =
            apkPath
        // Set before the request so that onSuccess forwards the path; onSuccess clears it
        // afterwards.
        isDownloading = true
        x.http().get(params, object : Callback.ProgressCallback<File> {
            @SuppressLint("SetTextI18n")
            override fun onLoading(
                total: Long,
                current: Long,
                isDownloading: Boolean
            ) {
                // Without a content length the total is 0 or below, and the bar stays at 0.
                val progress = if (total > 0) (100 * current / total).toInt() else 0
                // current / 1024 counts whole kilobytes, so the MB format starts above 1024 KB.
                // For example, 2,097,152 bytes gives 2048 KB and shows "2.00MB/", while 512,000
                // bytes gives 500 and shows "500.00KB/". The total is always shown in MB.
                if (current / 1024 > 1024) {
                    view.findViewById<TextView>(R.id.tv_progress).text = df.format(current / 1024 / 1024f) + "MB/" + df.format(
                        total / 1024f / 1024f
                    ) + "MB"
                } else {
                    view.findViewById<TextView>(R.id.tv_progress).text = df.format(
                        current / 1024.toLong()
                    ) + "KB/" + df.format(total / 1024f / 1024f) + "MB"
                }

                view.findViewById<ProgressBar>(R.id.progressBar).progress = progress
            }

            override fun onSuccess(result: File?) {
                dismiss()
                // The qualifier points to the dialog's field, not to onLoading's parameter of the
                // same name.
                if (this@DownloadDialog.isDownloading) {
                    listener?.onDownloadSuccess(result?.absolutePath)
                }
                this@DownloadDialog.isDownloading = false
            }

            override fun onError(
                ex: Throwable,
                isOnCallback: Boolean
            ) {
                context?.showToast("下载失败--->" + ex.message)
                LogUtils.debugInfo("下载失败--->" + ex.message)
                dismiss()
            }

            override fun onCancelled(cex: Callback.CancelledException) {
            }
            override fun onWaiting() {
            }

            override fun onStarted() {
            }

            override fun onFinished() {
            }
        })
    }

    private val df by lazy { DecimalFormat("0.00") }
    private var isDownloading = false
    override fun getGravity(): Int? {
        return Gravity.CENTER
    }

    interface OnDownloadSuccessListener {
        fun onDownloadSuccess(path: String?)
    }
}
