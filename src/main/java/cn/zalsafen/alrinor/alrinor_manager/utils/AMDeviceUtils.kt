/*
 * Provides device helpers: the OS release string, installing a downloaded APK, and fetching the
 * app through an app market or a browser. installApkFile chooses how to expose the file based on
 * API level. On Android O and above it first checks permission to install unknown apps, and if
 * that is missing it opens the settings screen instead. downloadApk checks whether one specific
 * market app is installed. If it is, the app's details page opens there; otherwise the URL opens
 * in a browser.
 */
package cn.zalsafen.alrinor.alrinor_manager.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import java.io.File
import unnamed.showToast

object AMDeviceUtils {

    /**
     * 获取系统版本
     */
    val OS: String
        get() {
            // Returns the user-visible version string, such as "13", not the SDK integer.
            return Build.VERSION.RELEASE
        }

    /**
     * 升级安装
     */
    fun installApkFile(context: Context, filePath: String?) {
        try {
            val intent: Intent
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val apkFile = File(filePath)
                val apkUri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider", apkFile
                )
                intent = Intent(Intent.ACTION_VIEW)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Without the read grant, the package installer could not open the content URI.
                intent.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                intent.setDataAndType(
                    apkUri,
                    "application/vnd.android.package-archive"
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // When the permission is missing, the method returns without installing. The
                    // caller has to invoke it again once the user grants access.
                    if (!context.packageManager.canRequestPackageInstalls()) {
                        showToast(context, "暂无安装未知来源应用权限")
                        startInstallPermissionSettingActivity(context)
                        return
                    }
                }
                context.startActivity(intent)
            } else {
                intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(
                    Uri.fromFile(File(filePath)),
                    "application/vnd.android.package-archive"
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            showToast(context, "异常-->" + e.message)
        }

    }

    /**
     * 打开安装未知来源权限设置界面
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun startInstallPermissionSettingActivity(context: Context) {
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 判断用户是否安装了指定包名的应用
     */
    private fun isAvailable(context: Context, packageName: String): Boolean {
        //获取packagemanager
        val packageManager = context.packageManager
        //获取所有已安装程序的包信息
        val pinfo = packageManager.getInstalledPackages(0)
        //用于存储所有已安装程序的包名
        val pName = ArrayList<String>()
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            // Collects every installed package name and then does an exact-match lookup on the
            // list.
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                pName.add(pn)
            }
        }
        //判断pName中是否有目标程序的包名，有TRUE，没有FALSE
        return pName.contains(packageName)
    }

    /**
     * 跳转应用市场的应用详情页
     */
    private fun launchAppDetail(context: Context, appPkg: String, marketPkg: String) {
        try {
            // An empty app package returns quietly without launching anything.
            if (TextUtils.isEmpty(appPkg)) return

            val uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 启动系统的浏览器下载
     */
    private fun launchBrowserDownload(context: Context, url: String?) {
        val uri = Uri.parse(url)
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    fun downloadApk(context: Context, url: String?) {
        // The store's package name is checked first, so the details intent is only targeted at a
        // store that is present.
        if (isAvailable(context, "com.tencent.android.qqdownloader")) {
            launchAppDetail(context,"cn.alrinor.acewillmanager", "com.tencent.android.qqdownloader")
        } else {
            launchBrowserDownload(context,url)
        }
    }
}
