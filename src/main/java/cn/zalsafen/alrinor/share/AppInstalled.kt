/*
 * Checks whether an app with the given package name is installed. It asks PackageManager for that
 * package's info: a result means true, and NameNotFoundException means false. The FragmentActivity
 * overload delegates to the Context extension.
 */
package cn.zalsafen.alrinor.share

import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity

/**
 * 判断是否安装了指定包名的应用
 */
fun Context.checkAppInstalled(pkg: String): Boolean =
        try {
            packageManager.getPackageInfo(pkg, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

fun checkAppInstalled(activity: FragmentActivity, pkg: String): Boolean = activity.checkAppInstalled(pkg)
