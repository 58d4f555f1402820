/*
 * Shows the product passed in the intent and binds a user account to it, either the stored mobile
 * number or an account the user types in. The two buttons work as a two-step dialog: their current
 * texts decide what a tap does, and the first tap on cancel switches the screen into account-entry
 * mode. Both paths send user id, product id and account to the presenter, and its reply comes back
 * through saveUserMapping.
 */
package cn.zalsafen.alrinor.alrinor_manager

import android.util.Log
import android.view.View
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.BindMappingContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.BindMappingPresenter
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.activity_bing_mapping.*
import unnamed.getUserId

class BindMappingActivity : AMBaseMvpActivity<BindMappingContract.View, BindMappingContract.Presenter>(),
    BindMappingContract.View {

    private lateinit var productBean: ProductBean

    override fun createPresenter(): BindMappingContract.Presenter {
        return BindMappingPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bing_mapping
    }

    override fun initView() {
        super.initView()
        initData()
    }

    private fun initData() {
        // A missing or differently typed "bean" extra makes this cast throw.
        productBean = intent.getSerializableExtra("bean") as ProductBean
        tvProductView.text       = productBean.productName
        Glide.with(this).load(productBean.productLogo)
            .apply(
                RequestOptions()
                    .placeholder(R.mipmap.icon_loading)
                    .error(R.mipmap.icon_loading)
            )
            .into(ivProductView)

        Glide.with(this).load(productBean.productLogo)
            .apply(
                RequestOptions()
                    .placeholder(R.mipmap.icon_loading)
                    .error(R.mipmap.icon_loading)
            )
            .into(ivIconView)
        tvBindMobileTipView.text = productBean.productName + getString(R.string.bind_mobile)
        etAccountView.hint       = productBean.productName+getString(R.string.account)
        btnSureView.setOnClickListener {
            // While the button still shows the yes text, the mobile number stored under
            // "am_mobile" is sent as the account.
            if(btnSureView.text == getString(R.string.yes)){
                 // productId!! throws if the product carries no id.
                 mPresenter?.saveUserMapping(getUserId(this), productBean.productId!!, AMSPUtils.getString(applicationContext,"am_mobile"))
            }else{
                val account = etAccountView.text.toString()
                // Only an empty string is refused, so input made only of spaces is still sent.
                if(account.isEmpty()){
                    ToastUtils.showShort("账号不能为空")
                }else{
                    mPresenter?.saveUserMapping(getUserId(this), productBean.productId!!, account)
                }

            }
        }
        btnCancelView.setOnClickListener {
            // The first tap on the no text turns the buttons into cancel and submit and shows the
            // account field, and any later tap closes the screen.
            if(btnCancelView.text == getString(R.string.no)){
                btnCancelView.text    = getString(R.string.cancel)
                btnSureView.text      = getString(R.string.submit)
                llBindAccountView.visibility = View.VISIBLE
                tvBindMobileTipView.text = "请输入您的${productBean.productName}登录账号"

            }else{
                finish()
            }
        }
    }

    override fun saveUserMapping(bean: CommonBean?) {
        Log.d("=======","saveUserMapping: "+bean?.status)
        ToastUtils.showShort(bean?.message)
        // The screen closes only on status "200". Otherwise it stays open after showing the
        // message.
        if(bean?.status == "200") finish()
    }

}
