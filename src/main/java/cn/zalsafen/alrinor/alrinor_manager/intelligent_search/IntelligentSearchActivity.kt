/*
 * Builds a report query on this screen, opens a web page with it, and fetches the data the page
 * needs. The user picks a time range and a report type in two radio groups, types the query, or
 * speaks it. Each radio change rewrites tv_search with a preset sentence built from both groups.
 * On send, text that still matches that preset goes straight to gotoWebView with dates from the
 * radio groups; any other text goes to the presenter, whose success callback also ends in
 * gotoWebView. Presenter callbacks fill the greeting, the unread dot, the account switch and
 * productBean, which gotoWebView forwards.
 */
package cn.zalsafen.alrinor.alrinor_manager.intelligent_search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat

import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.WebViewActivity
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.me.activity.SelectAccountActivity
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.WorkPlatFormContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckLoginBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageNumBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SolutionProductBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserInfoBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserProductsBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.WorkPlatformPresenter
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils
import cn.zalsafen.alrinor.alrinor_manager.work.activity.MessageActivity
import cn.zalsafen.alrinor.alrinor_manager.work.activity.SolutionActivity
import cn.zalsafen.alrinor.alrinor_manager.work.adapter.SolutionAdapter
import cn.zalsafen.alrinor.core.utils.DateUtils
import cn.zalsafen.alrinor.widget.order.list.layout.StatusBarUtils

import com.blankj.utilcode.util.ToastUtils

import kotlinx.android.synthetic.main.activity_intelligent_search.*

import unnamed.getUserId
import unnamed.showToast

/**
 * Implements the WorkPlatFormContract view callbacks; requestUserProductsSuccess is left empty, so
 * products requested from lazyLoad have no effect here.
 */
class IntelligentSearchActivity : AMBaseMvpActivity<WorkPlatFormContract.View, WorkPlatFormContract.Presenter>(), WorkPlatFormContract.View {


    override fun createPresenter(): WorkPlatFormContract.Presenter {
        return WorkPlatformPresenter()
    }

    companion object {
        /**
         * Starts this screen with a "voiceStatus" extra, which initView reads back to pick voice
         * mode or typing mode.
         */
        fun jump(context: Context, voiceStatus: Boolean) {
            context.run {
                startActivity(Intent(this, IntelligentSearchActivity::class.java).apply {
                    putExtra("voiceStatus", voiceStatus)
                })
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_intelligent_search
    }

    /**
     * Set only by requestDataProductsSuccess and read by gotoWebView; it stays null if the user
     * sends a query before that response arrives.
     */
    var productBean: ProductBean? = null
    var userVoice = false
    override fun initView() {
        super.initView()

        userVoice = intent.getBooleanExtra("voiceStatus", false)
        // Adds the status bar height as top padding so the header starts below the status bar.
        clTop?.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0)
        clMessage.setOnClickListener {
            startActivity(Intent(this, MessageActivity::class.java))
        }
        clCompany.setOnClickListener {
            // Sends the stored mobile number and the user id; requestCheckLoginSuccess then
            // decides whether account selection opens.
            mPresenter?.requestCheckLogin(AMSPUtils.getString(this, "am_mobile"), getUserId(this))
        }
        img_solution.setOnClickListener {
            startActivity(Intent(this, SolutionActivity::class.java).apply { putExtra("productType", "1") })
        }
        // The waveform is shown only while recognition runs; a recognized result replaces the
        // whole search field and is sent only when the user taps imgEnd.
        voice_view.setRecognizeListener(object : VoiceView.RecognizeListener {
            override fun recognizeStart() {
                waveformView.visibility = View.VISIBLE
                waveformView.start()
            }

            override fun recognizeStop() {
                waveformView.visibility = View.GONE
                waveformView.stop()
            }

            override fun recognizeSuccess(result: VoiceRecognizeBean) {
                tv_search.setText(result.result)
            }
        })
        imgEnd.setOnClickListener {
            val content = tv_search.text.toString()
            // An empty field does nothing, so neither the preset path nor the presenter is
            // reached.
            if (TextUtils.isEmpty(content)) {
                return@setOnClickListener
            }
            // Unedited preset text opens the report directly; free text is parsed by the presenter
            if (content == getSearchText().toString()) {
                // Dates come from radioGroupTime and the keyword from radioGroupForms; with
                // rb_time3 and rb_member, the dates run from 7 days ago to today and the keyword
                // is "会员报表".
                gotoWebView(getStartTime(), getEndTime(), getFormsTypeString())
            } else {
                mPresenter?.analysisSearchText(tv_search.text.toString())
            }
        }
        img_workbench.setOnClickListener { finish() }
        tv_workbench.setOnClickListener { finish() }
        // Any change in either group overwrites whatever the user typed with the fresh preset and
        // moves the cursor to its end.
        radioGroupForms.setOnCheckedChangeListener { _, _ ->
            val s = getSearchText()
            tv_search.setText(s)
            tv_search.setSelection(s.length)
        }
        radioGroupTime.setOnCheckedChangeListener { _, _ ->
            val s = getSearchText()
            tv_search.setText(s)
            tv_search.setSelection(s.length)
        }
        if (userVoice) {
            setVoiceStatus()
        } else {
            setEditTextStatus()
        }

        // Runs once per creation, unlike the requests in lazyLoad, which repeat on every resume.
        mPresenter?.requestDataProducts(getUserId(this))

    }

    override fun showError(errorMsg: String?) {
        // Errors whose text contains "Illegal" show a parse-failure toast; everything else,
        // including null or empty messages, goes to the base handling.
        if (!TextUtils.isEmpty(errorMsg) && errorMsg!!.contains("Illegal")) {
            ToastUtils.showShort("解析失败")
        } else
            super.showError(errorMsg)
    }

    /**
     * setVoiceStatus and setEditTextStatus rebind imgStart to call each other, so tapping imgStart
     * toggles between the two modes.
     */
    fun setVoiceStatus() {
        cvAppList.visibility = View.GONE
        cardView_voice_tips.visibility = View.VISIBLE
        imgStart.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.search_black))
        imgEnd.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.send))
        imgStart.setOnClickListener {
            setEditTextStatus()
        }
        voice_view.visibility = View.VISIBLE
    }

    fun setEditTextStatus() {
        cvAppList.visibility = View.VISIBLE
        cardView_voice_tips.visibility = View.GONE
        imgStart.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.voice))
        imgEnd.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.search_black))
        imgStart.setOnClickListener {
            setVoiceStatus()
        }
        voice_view.visibility = View.GONE
    }

    /**
     * Joins "查询", the time text plus "的", the report type and "数据", coloring the time and type
     * parts. With no time button checked, the time and "的" are both skipped, and the type is added
     * even when it is empty. For example, rb_time4 with rb_food gives "查询昨日的菜品报表数据". imgEnd
     * compares this with toString, so only the characters count, not the colors.
     */
    private fun getSearchText(): CharSequence {
        val time = getTimeString()
        val forms = getFormsTypeString()

        val timeSpan = ForegroundColorSpan(Color.parseColor("#3A85FF"))
        val formsSpan = ForegroundColorSpan(Color.parseColor("#3A85FF"))

        val searchTextStringBuilder = SpannableStringBuilder()
        searchTextStringBuilder.append("查询")
        if (!TextUtils.isEmpty(time)) {
            val timeSpanString = SpannableStringBuilder(time)
            timeSpanString.setSpan(timeSpan, 0, time.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            searchTextStringBuilder.append(timeSpanString)
            searchTextStringBuilder.append("的")
        }


        val formsSpanString = SpannableStringBuilder(forms)
        formsSpanString.setSpan(formsSpan, 0, forms.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        searchTextStringBuilder.append(formsSpanString)
        searchTextStringBuilder.append("数据")
        return searchTextStringBuilder
    }


    /**
     * Returns an empty string when no time button is checked, which makes getSearchText drop the
     * time part.
     */
    private fun getTimeString(): String {
        val time = when (radioGroupTime.checkedRadioButtonId) {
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
        return time
    }

    /**
     * Returns the range start as yyyy-MM-dd, or an empty string when no time button is checked;
     * gotoWebView then sends "&stime=&etime=".
     */
    fun getStartTime(): String {
        val time = when (radioGroupTime.checkedRadioButtonId) {
            R.id.rb_time1 -> {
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
        return time
    }

    /**
     * Pairs with getStartTime: rb_time1 ends on the last day of last month, rb_time2 and rb_time3
     * end today, and rb_time4 starts and ends yesterday.
     */
    fun getEndTime(): String {
        val time = when (radioGroupTime.checkedRadioButtonId) {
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
        return time
    }

    /**
     * The text it returns is shown in the preset and is also passed as the tab_select keyword on
     * the preset path.
     */
    private fun getFormsTypeString(): String {
        val forms = when (radioGroupForms.checkedRadioButtonId) {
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
        return forms
    }

    override fun onResume() {
        super.onResume()
        // Reloads the user info, products and unread count each time the screen returns to the
        // foreground.
        lazyLoad()
    }

    @SuppressLint("SetTextI18n")
    override fun requestUserInfoSuccess(userInfoBean: UserInfoBean?) {
        if (userInfoBean != null) {
            // A null bean leaves the greeting and company name unchanged.
            tvUserName.text = "您好，" + userInfoBean.name
            tvCompanyName.text = userInfoBean.companyName
        }
    }

    override fun requestMessageNumSuccess(messageNumBean: MessageNumBean?) {
        // A missing bean or unread count counts as zero; the dot shows only for a count above zero.
        ivRedDot.visibility = if ((messageNumBean?.unread?.toInt() ?: 0) > 0) View.VISIBLE else View.GONE
    }

    override fun requestApplyTrialSuccess(commonBean: CommonBean?) {
        // A status of "0" shows the fixed success toast; any other status, or a null bean, shows
        // the bean's message instead.
        if (commonBean?.status.equals("0")) {
            showToast(this, "申请成功，我们会尽快联系您")
        } else {
            showToast(this, commonBean?.message)
        }

    }

    override fun requestSolutionProductListSuccess(solutionProductBean: SolutionProductBean?) {
        if (solutionProductBean != null) {
            if (!solutionProductBean.productInfoList.isNullOrEmpty()) {
                // A null or empty list leaves the adapter's current data in place.
                solutionAdapter.setNewData(solutionProductBean.productInfoList)
            }
        }
    }

    override fun requestCheckLoginSuccess(checkLoginBean: CheckLoginBean?) {
        // A count above zero opens account selection with request code 1; a null bean or count
        // counts as zero and shows a toast.
        if (checkLoginBean?.companyNum?.toInt() ?: 0 > 0) {
            startActivityForResult(Intent(this, SelectAccountActivity::class.java), 1)
        } else {
            showToast(this, "您没有其他账户可以选择")
        }
    }

    override fun requestUserProductsSuccess(userProductsBean: UserProductsBean?) {
    }

    override fun analysisSearchTextSuccess(startTime: String?, endTime: String?, keywords: String?) {
        Log.e("analysisSearch", "${startTime}---${endTime}---${keywords}")
        gotoWebView(startTime, endTime, keywords)
    }

    override fun analysisSearchTextFailed() {
        ToastUtils.showShort("解析失败，请准确描述您的问题")
    }

    /**
     * The web view gets the product, its name as title, the keyword and a query fragment under the
     * key "&stime&etime". String templates print null as "null", so a null startTime yields
     * "&stime=null&etime=…".
     */
    fun gotoWebView(startTime: String?, endTime: String?, keywords: String?) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("bean", productBean)
        intent.putExtra("from", "data")
        intent.putExtra("title", productBean?.productName)
        intent.putExtra("&stime&etime", "&stime=$startTime&etime=$endTime")
        intent.putExtra("tab_select", keywords)
        startActivity(intent)
    }

    override fun requestDataProductsSuccess(userProductsBean: UserProductsBean?) {
        if (userProductsBean != null) {
            if (!userProductsBean.dataReportList.isNullOrEmpty()) {
                userProductsBean.dataReportList.forEach {
                    // Every matching entry overwrites the last one, so the final match wins; with
                    // no match, productBean keeps its previous value.
                    if ("移动报表" == it.productDesc) {
                        productBean = it
                    }
                }
            }
        }
    }

    /**
     * Shows the content view and fires three requests whose results come back through the matching
     * callbacks.
     */
    fun lazyLoad() {
        svContent.visibility = View.VISIBLE
        mPresenter?.requestUserInfo(getUserId(this))
        mPresenter?.requestUserProducts(getUserId(this))
        mPresenter?.requestMessageNum(getUserId(this))
    }



    /**
     * Created on first use with type "1"; requestSolutionProductListSuccess fills it.
     */
    private val solutionAdapter: SolutionAdapter by lazy {
        SolutionAdapter(this, "1")
    }

}
