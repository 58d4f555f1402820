/*
 * Drives the workbench screen: signed-out users get an intro list of solution products, while
 * signed-in users get a greeting, two app grids, an unread-message dot and a report search bar.
 * lazyLoad asks the presenter for data, and the View callbacks below fill the views from each
 * result independently. The search area moves between a default state, a text mode and a voice
 * mode through setPageStatus, setVoiceStatus and setEditTextStatus, which swap icons and rebind
 * click listeners; userVoice decides which mode search opens in. A submitted query either goes
 * straight to the web view with dates computed from two radio groups, or is sent to the presenter
 * to parse. Switching accounts stores new credentials, rebinds the push account and reloads, and
 * EventBus events trigger further reloads.
 */
package cn.zalsafen.alrinor.alrinor_manager.work.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zalsafen.alrinor.alrinor_manager.AMMainActivity
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.WebViewActivity
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpFragment
import cn.zalsafen.alrinor.alrinor_manager.dialog.TipsDialog
import cn.zalsafen.alrinor.alrinor_manager.intelligent_search.VoiceRecognizeBean
import cn.zalsafen.alrinor.alrinor_manager.intelligent_search.VoiceView
import cn.zalsafen.alrinor.alrinor_manager.intelligent_search.WaveformView
import cn.zalsafen.alrinor.alrinor_manager.login.ApplyTrialActivity
import cn.zalsafen.alrinor.alrinor_manager.login.LoginActivity
import cn.zalsafen.alrinor.alrinor_manager.login.LoginSuccessEvent
import cn.zalsafen.alrinor.alrinor_manager.me.activity.SelectAccountActivity
import cn.zalsafen.alrinor.alrinor_manager.me.event.LogoutEvent
import cn.zalsafen.alrinor.alrinor_manager.me.event.UpdateUserInfoEvent
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.WorkPlatFormContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckLoginBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageNumBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SolutionProductBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserInfoBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserProductsBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.WorkPlatformPresenter
import cn.zalsafen.alrinor.alrinor_manager.push.AliPushEvent
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils
import cn.zalsafen.alrinor.alrinor_manager.widgets.BlueTitleBarView
import cn.zalsafen.alrinor.alrinor_manager.widgets.MultipleStatusView
import cn.zalsafen.alrinor.alrinor_manager.work.activity.MessageActivity
import cn.zalsafen.alrinor.alrinor_manager.work.activity.SolutionActivity
import cn.zalsafen.alrinor.alrinor_manager.work.adapter.AppListAdapter2
import cn.zalsafen.alrinor.alrinor_manager.work.adapter.SolutionAdapter
import cn.zalsafen.alrinor.alrinor_manager.work.event.RequestMessageNumEvent
import cn.zalsafen.alrinor.core.utils.DateUtils
import cn.zalsafen.alrinor.core.utils.DeviceUtils
import cn.zalsafen.alrinor.core.utils.KeyBoardUtils
import cn.zalsafen.alrinor.core.utils.LogUtils
import cn.zalsafen.alrinor.widget.order.list.layout.StatusBarUtils

import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.umeng.analytics.MobclickAgent

import unnamed.getUserId
import unnamed.showToast

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @desc:工作台
 */

class WorkPlatformFragment : AMBaseMvpFragment<WorkPlatFormContract.View, WorkPlatFormContract.Presenter>(),
        WorkPlatFormContract.View {

    /**
     * Lazy, so requireContext() only runs on first use, once the fragment is attached; "1" is the
     * same productType value that img_solution passes to SolutionActivity.
     */
    private val solutionAdapter: SolutionAdapter by lazy {
        SolutionAdapter(requireContext(), "1")
    }

    override fun createPresenter(): WorkPlatFormContract.Presenter {
        return WorkPlatformPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_work_platform
    }

    companion object {
        fun getInstance(): WorkPlatformFragment {
            return WorkPlatformFragment()
        }
    }

    /**
     * Wires every listener once and ends by putting the page in its default, non-search state.
     */
    override fun initView(view: View) {
        super.initView(view)

        // Top padding equal to the status bar height pushes the header content below the status
        // bar.
        requireView().findViewById<ConstraintLayout>(R.id.clTop)?.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0)

        // Top padding is the status bar height plus 12dp, and bottom padding is 12dp; with a 24px
        // status bar at density 3 that gives 24 + 36 = 60px on top and 36px below.
        requireView().findViewById<BlueTitleBarView>(R.id.blueTitleBar)?.offsetView?.setPadding(0, StatusBarUtils.getStatusBarHeight(activity) + DeviceUtils.dip2px(requireContext(), 12f),
                0, DeviceUtils.dip2px(requireContext(), 12f))

        requireView().findViewById<ConstraintLayout>(R.id.clMessage).setOnClickListener {
            startActivity(Intent(context, MessageActivity::class.java))
        }
        // Asks whether the stored mobile and current user have other accounts to switch to; the
        // answer is handled in requestCheckLoginSuccess.
        requireView().findViewById<ConstraintLayout>(R.id.clCompany).setOnClickListener {
            mPresenter?.requestCheckLogin(AMSPUtils.getString(requireContext(), "am_mobile"), getUserId())
        }
        requireView().findViewById<TextView>(R.id.tv_apply_trial).setOnClickListener {
            startActivity(Intent(requireContext(), ApplyTrialActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.tv_login).setOnClickListener {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }

        requireView().findViewById<AppCompatImageView>(R.id.img_solution).setOnClickListener {
            val intent = Intent(requireContext(), SolutionActivity::class.java)
            intent.putExtra("productType", "1")
            startActivity(intent)
        }
        requireView().findViewById<RecyclerView>(R.id.rl_feature).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rl_feature).adapter = solutionAdapter

        // A change in either radio group rebuilds the query sentence in the search box and moves
        // the cursor to its end, so an untouched box still equals getSearchText() when imgEnd is
        // clicked.
        requireView().findViewById<RadioGroup>(R.id.radioGroupForms).setOnCheckedChangeListener { group, checkedId ->
            val showString: CharSequence = getSearchText()
            requireView().findViewById<EditText>(R.id.tv_search).setText(showString)
            requireView().findViewById<EditText>(R.id.tv_search).setSelection(showString.length)
        }
        requireView().findViewById<RadioGroup>(R.id.radioGroupTime).setOnCheckedChangeListener { group, checkedId ->
            val showString: CharSequence = getSearchText()
            requireView().findViewById<EditText>(R.id.tv_search).setText(showString)
            requireView().findViewById<EditText>(R.id.tv_search).setSelection(showString.length)
        }

        // Focusing the box enters search mode; userVoice is left as it is, so this normally opens
        // text mode.
        requireView().findViewById<EditText>(R.id.tv_search).setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                setPageStatus(true)
            }
        }
        // A recognised phrase is written into the box and submitted by clicking imgEnd, so spoken
        // text takes the same compare-or-parse path as typed text; start and stop show and
        // animate, or hide and stop, the waveform.
        requireView().findViewById<VoiceView>(R.id.voice_view).setRecognizeListener(object : VoiceView.RecognizeListener {
            override fun recognizeSuccess(result: VoiceRecognizeBean) {
                requireView().findViewById<EditText>(R.id.tv_search).setText(result.result)
                requireView().findViewById<ImageView>(R.id.imgEnd).performClick()
            }

            override fun recognizeStart() {
                requireView().findViewById<WaveformView>(R.id.waveformView).visibility = View.VISIBLE
                requireView().findViewById<WaveformView>(R.id.waveformView).start()
            }

            override fun recognizeStop() {
                requireView().findViewById<WaveformView>(R.id.waveformView).visibility = View.GONE
                requireView().findViewById<WaveformView>(R.id.waveformView).stop()
            }
        })
        requireView().findViewById<ImageView>(R.id.imgEnd).setOnClickListener {
            val searchContent = requireView().findViewById<EditText>(R.id.tv_search).text.toString()
            // An empty box submits nothing.
            if (TextUtils.isEmpty(searchContent)) {
                return@setOnClickListener
            }
            //如果没有编辑过，则直接跳转到webView
            if (searchContent == getSearchText().toString()) {
                // The sentence was not edited, so dates come straight from the time group and the
                // keyword is the report name; for example, rb_time4 with rb_food gives start and
                // end both set to yesterday's date.
                gotoWebView(getStartTime(), getEndTime(), getFormsTypeString())
            } else {
                //解析搜索内容
                mPresenter?.analysisSearchText(requireView().findViewById<EditText>(R.id.tv_search).text.toString())
            }
        }

        setPageStatus(false)
    }

    /**
     * true enters search mode: back icon and title, cardDefault hidden, and either the voice or
     * the text panel depending on userVoice. false clears the box, hides the keyboard, drops
     * focus, restores the title, neutralises the back handlers and binds imgStart to open voice
     * search.
     */
    fun setPageStatus(isSearch: Boolean) {
        if (isSearch) {
            //返回 搜索页面
            requireView().findViewById<AppCompatTextView>(R.id.img_workbench).setBackground(
                    ContextCompat.getDrawable(requireContext(), R.mipmap.back_white)
            )
            requireView().findViewById<AppCompatTextView>(R.id.tv_workbench).text = "返回工作台"
            // Both back handlers reset userVoice first, so the next focus on the box opens text
            // mode rather than voice.
            requireView().findViewById<AppCompatTextView>(R.id.tv_workbench).setOnClickListener {
                userVoice = false
                setPageStatus(false)
            }
            requireView().findViewById<AppCompatTextView>(R.id.img_workbench).setOnClickListener {
                userVoice = false
                setPageStatus(false)
            }
            requireView().findViewById<ConstraintLayout>(R.id.cardDefault).visibility = View.GONE
            if (userVoice) {
                setVoiceStatus()
                searchVoiceVisible(true)
                searchTextCanVisible(false)
            } else {
                searchTextCanVisible(true)
                searchVoiceVisible(false)
                setEditTextStatus()
            }
        } else {
            // Dropping focus matters because the focus listener only fires on a change; a box that
            // kept focus would not re-enter search mode when tapped again.
            requireView().findViewById<EditText>(R.id.tv_search).setText("")
            KeyBoardUtils.closeKeybord(requireView().findViewById(R.id.tv_search), requireContext())
            requireView().findViewById<EditText>(R.id.tv_search).clearFocus()
            //非搜索页面
            requireView().findViewById<AppCompatTextView>(R.id.img_workbench).setBackground(
                    ContextCompat.getDrawable(requireContext(), R.mipmap.workbench)
            )
            requireView().findViewById<AppCompatTextView>(R.id.tv_workbench).text = "工作台"
            // Empty listeners replace the back handlers, so taps on the title do nothing in the
            // default state.
            requireView().findViewById<AppCompatTextView>(R.id.tv_workbench).setOnClickListener { }
            requireView().findViewById<AppCompatTextView>(R.id.img_workbench).setOnClickListener { }
            searchTextCanVisible(false)
            searchVoiceVisible(false)
            requireView().findViewById<ConstraintLayout>(R.id.cardDefault).visibility = View.VISIBLE
            // userVoice must be set before setPageStatus(true) so that it takes the voice branch;
            // clearing focus first fires the focus listener with hasFocus false, which does
            // nothing.
            requireView().findViewById<ImageView>(R.id.imgStart).setOnClickListener {
                userVoice = true
                requireView().findViewById<EditText>(R.id.tv_search).clearFocus()
                KeyBoardUtils.closeKeybord(requireView().findViewById(R.id.tv_search), requireContext())
                setPageStatus(true)
            }
        }

    }

    /**
     * The report product picked in requestDataProductsSuccess and sent by gotoWebView; while it is
     * null the search bar stays hidden.
     */
    var productBean: ProductBean? = null
    /**
     * Whether search mode opens in voice; set by imgStart, cleared by the back handlers.
     */
    var userVoice = false
    /**
     * Reloads through lazyLoad every time the fragment becomes visible, so the data is refreshed
     * on each showing.
     */
    override fun visibleToUser() {
        super.visibleToUser()
        lazyLoad()

    }

    fun showFirstLoginTips() {
        // The flag defaults to true when it was never stored; the dialog is posted 300ms later on
        // search_cl so it can anchor to imgStart, and the flag is cleared so the tips appear only
        // once.
        if (AMSPUtils.getBoolean(requireContext(), "am_first_login", true) && isLogin()) {
            requireView().findViewById<ConstraintLayout>(R.id.search_cl).postDelayed({
                TipsDialog(requireContext(), requireView().findViewById(R.id.imgStart)).show()
                AMSPUtils.setBoolean(requireContext(), "am_first_login", false)
            }, 300)
        }
    }

    /**
     * Kept across calls so that a later empty third-party list can clear the grid it filled.
     */
    private var thirdAppListAdapter: AppListAdapter2? = null

    private fun initAppRecyclerView(applicationList: List<ProductBean>?) {
        // A null or empty list shows the empty state and leaves any earlier grid as it was.
        if (applicationList.isNullOrEmpty()) {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
            return
        }
        requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
        requireView().findViewById<RecyclerView>(R.id.rvAppList).apply {
            this.setHasFixedSize(true)
            // Four columns with vertical scrolling turned off, so the grid never scrolls by
            // itself; a new adapter is built on each call.
            layoutManager = object : GridLayoutManager(this.context, 4) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = AppListAdapter2(this.context, applicationList).also { setOnItemClick(it) }
        }
    }

    private fun initThirdAppRecyclerView(thirdPermidList: List<ProductBean>?) {
        // With nothing to show, the card is hidden and the null or empty list is passed to the
        // adapter from an earlier call, if one exists.
        if (thirdPermidList.isNullOrEmpty()) {
            requireView().findViewById<CardView>(R.id.cvThirdAppList).visibility = View.GONE
            thirdAppListAdapter?.setNewData(thirdPermidList)
            return
        }
        requireView().findViewById<CardView>(R.id.cvThirdAppList).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rvThirdAppList).apply {
            this.setHasFixedSize(true)
            layoutManager = object : GridLayoutManager(this.context, 4) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // The adapter is stored before it is attached, so the empty branch above can reach it
            // on the next response.
            thirdAppListAdapter = AppListAdapter2(this.context, thirdPermidList).also {
                setOnItemClick(it)
            }
            adapter = thirdAppListAdapter
        }

    }

    private fun setOnItemClick(baseQuickAdapter: BaseQuickAdapter<ProductBean, BaseViewHolder>) {
        // Logs an analytics event with the product name, the current date string and "name-time"
        // combined; a null name is templated as the text "null", so it gives "null-<date>". The
        // product then opens in WebViewActivity with from = "work_platform" when its link is
        // non-empty; otherwise a toast is shown.
        baseQuickAdapter.setOnItemClickListener { adapter, _, position ->
            val productInfo = baseQuickAdapter.data[position]
            val map = mutableMapOf("productName" to "${productInfo.productName}")
            map.put("time", DateUtils.getCurrDateString())
            map.put("total", "${map["productName"]}" + "-" + "${map["time"]}")
            Log.d("===umeng====", "====work_app_click=====")
            MobclickAgent.onEventObject(this.context, "work_app_click", map)
            productInfo.let {
                val productLink = productInfo.productLink
                if (productLink != null && !TextUtils.isEmpty(productLink)) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    //判断是工作台 还是数据分析 从哪里来的跳转
                    intent.putExtra("from", "work_platform")
                    intent.putExtra("bean", productInfo)
                    intent.putExtra("title", productInfo.productName)
                    startActivity(intent)
                } else {
                    showToast("未配置产品地址，请联系管理员")
                }

            }
        }
    }

    /**
     * A null bean leaves the greeting and the company name unchanged.
     */
    @SuppressLint("SetTextI18n")
    override fun requestUserInfoSuccess(userInfoBean: UserInfoBean?) {
        userInfoBean?.let {
            requireView().findViewById<AppCompatTextView>(R.id.tvUserName).text = "您好，${it.name}"
            requireView().findViewById<AppCompatTextView>(R.id.tvCompanyName).text = it.companyName
        }
    }

    /**
     * One response refreshes both grids; a null bean makes the main grid show its empty state and
     * hides the third-party card.
     */
    override fun requestUserProductsSuccess(userProductsBean: UserProductsBean?) {
        initAppRecyclerView(userProductsBean?.applicationList)
        initThirdAppRecyclerView(userProductsBean?.thirdPermidList)
    }

    override fun requestMessageNumSuccess(messageNumBean: MessageNumBean?) {
        // Any unread count above 0 shows the dot both here and on the main activity's tab; a missing
        // bean or count counts as zero.
        val hasNewMsg = (messageNumBean?.unread?.toInt() ?: 0) > 0
        requireView().findViewById<AppCompatImageView>(R.id.ivRedDot).visibility = if (hasNewMsg) {
            View.VISIBLE
        } else {
            View.GONE
        }
        //显示小红点
        (activity as AMMainActivity).setRedDotVisible(hasNewMsg)
    }

    override fun requestApplyTrialSuccess(commonBean: CommonBean?) {
        // Status "0" is treated as success; any other status, or a null bean, shows the server
        // message, which is null in the latter case.
        if (commonBean?.status == "0") {
            showToast("申请成功，我们会尽快联系您")
        } else {
            showToast(commonBean?.message)
        }
    }

    override fun requestSolutionProductListSuccess(solutionProductBean: SolutionProductBean?) {
        solutionProductBean?.let {
            // Adapter data is replaced only by a non-empty list, so an empty or null response
            // keeps the list already shown.
            if (!solutionProductBean.productInfoList.isNullOrEmpty()) {
                solutionAdapter.setNewData(solutionProductBean.productInfoList)
            }
        }
    }

    override fun requestCheckLoginSuccess(checkLoginBean: CheckLoginBean?) {

        // A positive companyNum opens account selection with request code 1, which
        // onActivityResult matches; a missing count is taken as 0 and gives the toast.
        if ((checkLoginBean?.companyNum?.toInt() ?: 0) > 0) {
            startActivityForResult(Intent(requireContext(), SelectAccountActivity::class.java), 1)
        } else {
            showToast("您没有其他账户可以选择")
        }


    }

    override fun showError(errorMsg: String?) {
        // Any error message containing "Illegal" is replaced by a fixed toast; every other error
        // goes to the base handling.
        if (errorMsg?.contains("Illegal") == true) {
            ToastUtils.showShort("对不起，小奥没能了解您的想法，换个词试试呢")
        } else {
            super.showError(errorMsg)
        }
    }

    /**
     * Voice mode: imgStart shows the search icon and switches back to text mode, imgEnd shows the
     * send icon, and the voice panels replace the quick-query card.
     */
    fun setVoiceStatus() {
        requireView().findViewById<ImageView>(R.id.imgStart).setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.mipmap.search_black)
        )
        requireView().findViewById<ImageView>(R.id.imgEnd).setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.mipmap.send)
        )
        requireView().findViewById<ImageView>(R.id.imgStart).setOnClickListener {
            setEditTextStatus()
        }
        searchVoiceVisible(true)
        searchTextCanVisible(false)
    }

    /**
     * Text mode: imgStart shows the voice icon and, when tapped, sets userVoice, drops focus and
     * the keyboard, then calls setVoiceStatus, so imgStart toggles between the two modes.
     */
    fun setEditTextStatus() {
        requireView().findViewById<ImageView>(R.id.imgStart).setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.mipmap.voice)
        )
        requireView().findViewById<ImageView>(R.id.imgEnd).setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.mipmap.search_black)
        )
        requireView().findViewById<ImageView>(R.id.imgStart).setOnClickListener {
            userVoice = true
            requireView().findViewById<EditText>(R.id.tv_search).clearFocus()
            KeyBoardUtils.closeKeybord(requireView().findViewById(R.id.tv_search), requireContext())
            setVoiceStatus()
        }

        searchTextCanVisible(true)
        searchVoiceVisible(false)
    }

    fun searchTextCanVisible(visible: Boolean) {
        // Shows or hides the quick-query card, which holds the radio groups' shortcuts.
        requireView().findViewById<CardView>(R.id.cvQuickQuery).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun searchVoiceVisible(visible: Boolean) {
        // The tips card and the VoiceView are always shown or hidden together.
        requireView().findViewById<CardView>(R.id.cardView_voice_tips).visibility = if (visible) View.VISIBLE else View.GONE
        requireView().findViewById<VoiceView>(R.id.voice_view).visibility = if (visible) View.VISIBLE else View.GONE
    }


    private fun getSearchText(): CharSequence {
        val timeString = getTimeString()
        val formsTypeString = getFormsTypeString()
        // Two span objects are needed because both end up in the same builder, and setting one
        // span object twice in a Spannable moves it instead of adding a second span.
        val timeColorSpan = ForegroundColorSpan(Color.parseColor("#3A85FF"))
        val typeColorSpan = ForegroundColorSpan(Color.parseColor("#3A85FF"))
        // Example: rb_time3 with rb_member gives "查询" + "近7天" + "的" + "会员报表" + "数据", with the time
        // and report parts coloured; with no time selected, the time and "的" are left out.
        val builder = SpannableStringBuilder()
        builder.append("查询")
        if (!TextUtils.isEmpty(timeString)) {
            val spannableTime = SpannableStringBuilder(timeString)
            spannableTime.setSpan(timeColorSpan, 0, timeString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(spannableTime)
            builder.append("的")
        }
        val spannableTypeString = SpannableStringBuilder(formsTypeString)
        spannableTypeString.setSpan(typeColorSpan, 0, formsTypeString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(spannableTypeString)
        builder.append("数据")


        return builder
    }

    private fun getTimeString(): String {
        val checkedRadioButtonId = requireView().findViewById<RadioGroup>(R.id.radioGroupTime).checkedRadioButtonId;
        // With no button checked the id is -1, the result is "", and getSearchText skips the time
        // part.
        return when (checkedRadioButtonId) {
            R.id.rb_time1 -> {
                "上月"
            }
            R.id.rb_time2 -> {
                "近30天"
            }
            R.id.rb_time3 -> {
                "近7天"
            }
            R.id.rb_time4 -> {
                "昨日"
            }
            else -> {
                ""
            }
        }
    }

    fun getStartTime(): String {
        val checkedRadioButtonId = requireView().findViewById<RadioGroup>(R.id.radioGroupTime).checkedRadioButtonId;
        // Start of the chosen range as yyyy-MM-dd, paired with getEndTime: for rb_time3 the start
        // is getDayAgo(7) and the end is today; with nothing checked both are "".
        return when (checkedRadioButtonId) {
            R.id.rb_time1 -> {
                //上个月1号
                DateUtils.formatDate(DateUtils.getFirstDayOfLastMonth(), "yyyy-MM-dd")
            }
            R.id.rb_time2 -> {

                DateUtils.formatDate(DateUtils.getDayAgo(30), "yyyy-MM-dd")
            }
            R.id.rb_time3 -> {
                DateUtils.formatDate(DateUtils.getDayAgo(7), "yyyy-MM-dd")
            }
            R.id.rb_time4 -> {
                DateUtils.formatDate(DateUtils.getYesterday(), "yyyy-MM-dd")
            }
            else -> {
                ""
            }
        }
    }

    fun getEndTime(): String {
        val checkedRadioButtonId = requireView().findViewById<RadioGroup>(R.id.radioGroupTime).checkedRadioButtonId;
        // rb_time1 ends on the last day of last month, rb_time2 and rb_time3 end today, and
        // rb_time4 starts and ends yesterday.
        return when (checkedRadioButtonId) {
            R.id.rb_time1 -> {
                DateUtils.formatDate(DateUtils.getLastDayOfLastMonth(), "yyyy-MM-dd")
            }
            R.id.rb_time2 -> {
                DateUtils.formatDate(DateUtils.getToday(), "yyyy-MM-dd")
            }
            R.id.rb_time3 -> {
                DateUtils.formatDate(DateUtils.getToday(), "yyyy-MM-dd")
            }
            R.id.rb_time4 -> {
                DateUtils.formatDate(DateUtils.getYesterday(), "yyyy-MM-dd")
            }
            else -> {
                ""
            }
        }
    }

    private fun getFormsTypeString(): String {
        val checkedRadioButtonId = requireView().findViewById<RadioGroup>(R.id.radioGroupForms).checkedRadioButtonId;
        // The report name also serves as the keyword sent as tab_select when an unedited sentence
        // is submitted.
        return when (checkedRadioButtonId) {
            R.id.rb_synthesize -> {
                "综合报表"
            }
            R.id.rb_service -> {
                "营运报表"
            }
            R.id.rb_member -> {
                "会员报表"
            }
            R.id.rb_food -> {
                "菜品报表"
            }
            else -> {
                ""
            }
        }
    }

    override fun analysisSearchTextSuccess(startTime: String?, endTime: String?, keywords: String?) {
        // Parsed values go to gotoWebView unchanged; a null start or end is templated as the text
        // "null" in the date extra.
        Log.e("analysisSearch", startTime + "---" + endTime + "---" + keywords)


        //解析成功
        gotoWebView(startTime, endTime, keywords)
    }

    override fun analysisSearchTextFailed() {
        //解析失败
        ToastUtils.showShort("解析失败，请准确描述您的问题")
    }

    fun gotoWebView(startTime: String?, endTime: String?, keywords: String?) {
        // Opens the report page for productBean, which may be null; the dates travel as one
        // string, for example start S and end E give "&stime=S&etime=E", and the keyword goes
        // under tab_select.
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.putExtra("bean", productBean)
        intent.putExtra("from", "data")
        intent.putExtra("title", productBean?.productName)
        intent.putExtra("&stime&etime", "&stime=${startTime}&etime=${endTime}")
        intent.putExtra("tab_select", keywords)
        startActivity(intent)
    }

    override fun requestDataProductsSuccess(userProductsBean: UserProductsBean?) {
        // Scans the whole list without stopping, so the last entry whose description matches wins.
        // The search bar and the first-login tips only follow when the list is non-empty.
        if (userProductsBean != null && userProductsBean.dataReportList != null && userProductsBean.dataReportList.isNotEmpty()) {
            for (productBean in userProductsBean.dataReportList) {
                if ("移动报表" == productBean.productDesc) {
                    this.productBean = productBean
                }
            }
            requireView().findViewById<ConstraintLayout>(R.id.search_cl).visibility =
                    if (productBean != null) View.VISIBLE else View.GONE
            showFirstLoginTips()
        }
    }

    /**
     * When isAM() and not logged in, the intro is shown, the red dot is cleared and the solution
     * products are requested. Otherwise the content is shown and four independent requests are
     * made, each answered by its own callback in any order.
     */
    override fun lazyLoad() {
        //用户未登录时显示介绍界面
        if (isAM() && !isLogin()) {
            (activity as AMMainActivity).setRedDotVisible(false)
            requireView().findViewById<ConstraintLayout>(R.id.clNoLogin).visibility = View.VISIBLE
            requireView().findViewById<NestedScrollView>(R.id.svContent).visibility = View.GONE
            //请求介绍页数据
            mPresenter?.requestSolutionProductList(getUserId())
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.clNoLogin).visibility = View.GONE
            requireView().findViewById<NestedScrollView>(R.id.svContent).visibility = View.VISIBLE

            //请求用户信息
            mPresenter?.requestUserInfo(getUserId())
            //请求用户订购的产品列表
            mPresenter?.requestUserProducts(getUserId())
            //请求未读消息数
            mPresenter?.requestMessageNum(getUserId())
            //请求数据分析
            mPresenter?.requestDataProducts(getUserId())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 1, started from requestCheckLoginSuccess, is handled;
        // cancelled or other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            //切换公司
            val mobile = data?.getStringExtra("am_mobile")
            val userId = data?.getStringExtra("am_user_id")
            val companyCode = data?.getStringExtra("am_company_code")
            val loginToken = data?.getStringExtra("am_login_token")
            // Credentials are stored first, then the user-info event is posted, the push account
            // is rebound and the page reloaded; the event also reaches updateUserInfo here while
            // the fragment is registered.
            AMSPUtils.setString(requireContext(), "am_mobile", mobile)
            AMSPUtils.setString(requireContext(), "am_user_id", userId)
            AMSPUtils.setString(requireContext(), "am_login_token", loginToken)
            AMSPUtils.setString(requireContext(), "am_company_code", companyCode)

            //发送通知通知我的页面切换了公司，更新用户信息
            EventBus.getDefault().post(UpdateUserInfoEvent(true))
            showToast("登录成功")
            //重新绑定推送账号
            unbindAliAccount(true)
            //刷新页面
            lazyLoad()
        }
    }

    //推送账号解绑及重新绑定
    private fun unbindAliAccount(isNeedBind: Boolean, isFinish: Boolean = false) {
        // Binding happens once unbinding has answered; a failed unbind still binds the new account,
        // which replaces the old one.
        PushServiceFactory.getCloudPushService().unbindAccount(object : CommonCallback {
            // Rebinding happens only when asked for, on success and on failure alike.
            override fun onSuccess(response: String?) {
                if (isNeedBind) {
                    bindAliAccount();
                }
            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
                if (isNeedBind) {
                    bindAliAccount()
                }
            }

        })
    }

    private fun bindAliAccount() {
        // Binds whatever getUserId() returns at call time; success and failure are only logged,
        // with no retry.
        PushServiceFactory.getCloudPushService().bindAccount(getUserId(), object : CommonCallback {
            override fun onSuccess(response: String?) {
                LogUtils.debugInfo("绑定账号成功")
            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
                LogUtils.debugInfo("绑定账号失败---->$errorCode ---->$errorMessage")
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserInfo(event: UpdateUserInfoEvent) {
        // User info is always refreshed; products are refreshed only when the event asks for them.
        mPresenter?.requestUserInfo(getUserId())
        if (event.isLoadProducts) {
            mPresenter?.requestUserProducts(getUserId())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestMessageNum(event: RequestMessageNumEvent) {
        // Refreshes the unread count, which requestMessageNumSuccess turns into the two red dots.
        mPresenter?.requestMessageNum(getUserId())

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveAliPushEvent(event: AliPushEvent) {
        // A push arrival refreshes the unread count in the same way.
        mPresenter?.requestMessageNum(getUserId())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        // Rerunning lazyLoad switches from the intro to the signed-in content.
        lazyLoad()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLogoutEvent(event: LogoutEvent) {
        // Rerunning lazyLoad chooses between the intro and the content again after logout.
        lazyLoad()
    }

    override fun useEventBus(): Boolean {
        return true
    }

}
