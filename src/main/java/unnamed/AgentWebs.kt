package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.just.agentweb.AgentWeb

/**
 * Builds a web view filling parent and loads url in it.
 */
fun getAgentWeb(url: String, activity: Activity, parent: ViewGroup): AgentWeb? =
    AgentWeb.with(activity)
        .setAgentWebParent(parent, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        .useDefaultIndicator()
        .createAgentWeb()
        .ready()
        .go(url)

@JvmName("getAgentWebFor")
fun String.getAgentWeb(activity: Activity, parent: ViewGroup): AgentWeb? = getAgentWeb(this, activity, parent)

/**
 * The help centre's JS object "AMHelpCenterCall". The page's calls into it are not named
 * anywhere in the app, so it offers none yet.
 */
class AndroidInterface(agentWeb: AgentWeb, activity: Activity)
