package cn.alrinor.acewillmanager

import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils
import cn.zalsafen.alrinor.core.base.BaseApplication
import com.blankj.utilcode.util.ProcessUtils
import org.xutils.x

/**
 * The app: push registers only once the user has accepted the privacy terms (am_private) —
 * right after accepting (AMMainActivity calls checkPrivateInit) and on every later start.
 */
class AMApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // xUtils (DownloadDialog's update download) needs the application.
        x.Ext.init(this)
        if (packageName == ProcessUtils.getCurrentProcessName() && AMSPUtils.getBoolean(this, AMSPUtils.AM_PRIVATE)) {
            checkPrivateInit()
        }
    }

    override fun checkPrivateInit() {
        initAliPush()
    }
}
