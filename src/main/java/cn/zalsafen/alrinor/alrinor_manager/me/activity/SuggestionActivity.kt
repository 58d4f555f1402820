/*
 * Runs a feedback form in which the user enters a contact number, an optional email and the
 * suggestion text, picks a product category and attaches up to four photos, then submits
 * everything through the presenter. `initView` loads the saved mobile number, seeds the image list
 * with one "add" tile and asks the presenter for products; the presenter answers through
 * `requestProducts`, which fills `productList` and may preselect a product. Text watchers keep the
 * submit button in step with the inputs. Picked photos come back through `onActivityResult` into
 * `addOrDeleteImage`, which keeps the "add" tile last while fewer than four photos are attached.
 * `doCommit` validates the inputs and sends them; on success the screen closes.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.dialog.BaseDialog
import cn.zalsafen.alrinor.alrinor_manager.dialog.BottomSelectDialog
import cn.zalsafen.alrinor.alrinor_manager.dialog.bean.BottomSelectDialogBean
import cn.zalsafen.alrinor.alrinor_manager.dialog.bean.DialogItem
import cn.zalsafen.alrinor.alrinor_manager.me.adapter.SuggestionImageAdapter
import cn.zalsafen.alrinor.alrinor_manager.me.bean.SuggestionImageBean
import cn.zalsafen.alrinor.alrinor_manager.me.listener.ISelectedProductListener
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.SuggestionContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductDetailsBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductListBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.SuggestionPresenter
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils
import cn.zalsafen.alrinor.alrinor_manager.utils.isEmail
import cn.zalsafen.alrinor.alrinor_manager.utils.isMobileNO
import cn.zalsafen.alrinor.alrinor_manager.widgets.ProblemClassificationDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.huantansheng.easyphotos.models.album.entity.Photo
import kotlinx.android.synthetic.main.activity_suggestion.*
import unnamed.REQUEST_CODE_SELECT_IMAGE
import unnamed.getUserId
import unnamed.selectImageFromCamera
import unnamed.selectImageFromGallery
import unnamed.showToast

/**
 * 反馈建议界面
 */
class SuggestionActivity :
    AMBaseMvpActivity<SuggestionContract.View, SuggestionContract.Presenter>(),
    SuggestionContract.View {

    companion object {
        var handler: Handler = Handler(Looper.getMainLooper())
    }

    private var isAlreadyUp = false
    private var selectedProduct: ProductDetailsBean? = null
    private val maxCount = 4
    private var productList = mutableListOf<ProductDetailsBean>()

    /**
     * Filled from the "id" intent extra in `initData`; when it is set, `requestProducts`
     * preselects the product with that id.
     */
    private var defaultProductId: String? = ""

    /**
     * The adapter is built on this same list, so every change here is followed by `replaceData` to
     * refresh the RecyclerView. Items of type 1 are the "add" tile and items of type 2 are photos.
     */
    private val suggestionImgList: MutableList<SuggestionImageBean> by lazy { mutableListOf<SuggestionImageBean>() }
    private val suggestionImageAdapter: SuggestionImageAdapter by lazy {
        SuggestionImageAdapter(
            this,
            suggestionImgList
        )
    }

    /**
     * Sent unchanged as the type argument of `requestSaveSuggestion`; nothing in this class
     * reassigns it.
     */
    private var type = "1"

    override fun beforeLayout() {
        super.beforeLayout()
    }

    override fun createPresenter(): SuggestionContract.Presenter = SuggestionPresenter()
    override fun getLayoutId() = R.layout.activity_suggestion

    override fun getNeedOffsetView(): View? = wTitleBarView?.offsetView

    override fun initView() {
        super.initView()

        setStatusBarLightMode(true)

        initData()
        initRecyclerView()
        initListener()
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // This may be null or empty when the extra is absent; `requestProducts` handles both cases
        // as "no default".
        defaultProductId = intent.getStringExtra("id")

        if (isLogin()) {
            val mobile = AMSPUtils.getString(this, "am_mobile")
            etContact.setText(mobile)
        }

        // The button stays disabled until `handleSubmitButton` finds both a contact and suggestion
        // content.
        tvCommit?.isEnabled = false

        // Seeds the "add" tile so the list is never empty. `addOrDeleteImage` reads the last
        // element and inserts before it, so it relies on this seed.
        suggestionImgList.add(SuggestionImageBean(1, ""))

        // The result arrives asynchronously in `requestProducts`.
        mPresenter?.requestProducts(getUserId(this))
    }

    private fun initRecyclerView() {
        recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                this@SuggestionActivity,
                LinearLayoutManager.HORIZONTAL, false
            )
            adapter = suggestionImageAdapter
        }

        suggestionImageAdapter.setOnItemChildClickListener(object :
            BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                when (view?.id) {
                    R.id.flAdd -> {
                        // The trailing "add" item does not count towards the selected images
                        var remainingCount = maxCount - suggestionImgList.size
                        if (suggestionImgList.size > 0
                            && suggestionImgList[suggestionImgList.size - 1].type == 1
                        ) {
                            remainingCount = maxCount - suggestionImgList.size + 1
                        }
                        selectImages(remainingCount)
                    }

                    R.id.ivDelete -> {
                        // Looks up the bean by the clicked position and removes it;
                        // `addOrDeleteImage` then restores the "add" tile if needed.
                        addOrDeleteImage(false, suggestionImgList[position])
                    }
                }
            }

        })

    }

    /**
     * The `maxCount` parameter shadows the field and holds the remaining photo allowance. Only the
     * gallery path uses it; the camera path takes no limit.
     */
    private fun selectImages(maxCount: Int) {
        BottomSelectDialog(
            listOf<BottomSelectDialogBean>(
                BottomSelectDialogBean(
                    DialogItem.ITEM_TAKE_PHOTO,
                    resources.getString(R.string.take_photo)
                ),
                BottomSelectDialogBean(
                    DialogItem.ITEM_FROM_PHOTO_ALBUM,
                    resources.getString(R.string.from_photo_album)
                )
            ),
            object : BaseDialog.OnItemClickListener {
                override fun onItemClick(bean: BottomSelectDialogBean?) {
                    when (bean?.dialogItem) {
                        DialogItem.ITEM_TAKE_PHOTO -> {
                            selectImageFromCamera(this@SuggestionActivity)
                        }

                        DialogItem.ITEM_FROM_PHOTO_ALBUM -> {
                            selectImageFromGallery(this@SuggestionActivity, maxCount)
                        }

                        else -> {
                            selectImageFromGallery(this@SuggestionActivity, maxCount)
                        }
                    }
                }
            }).show(supportFragmentManager)
    }

    private fun initListener() {
        // Both watchers re-run `handleSubmitButton` after every edit, so the button state follows
        // the current text.
        etContact.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                handleSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        etSuggestionContent.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                handleSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        etProblemClassificationView.setOnClickListener {
            showProblemClassificationDialog()
        }
        ivProblemClassificationView.setOnClickListener {
            showProblemClassificationDialog()
        }

        tvCommit.setOnClickListener {
            doCommit()
        }
    }

    private fun showProblemClassificationDialog() {
        // The dialog gets the current selection. Its callback replaces `selectedProduct` and shows
        // the product name in the field.
        ProblemClassificationDialog(productList, selectedProduct, object :
            ISelectedProductListener {
            override fun onSelectedClick(bean: ProductDetailsBean) {
                selectedProduct = bean
                etProblemClassificationView.setText(selectedProduct?.productName)
            }
        }).show(
            supportFragmentManager
        )
    }

    private fun handleSubmitButton() {
        val contact = etContact?.text.toString().trim()
        val suggestionContent = etSuggestionContent?.text.toString().trim()
        // Both values are trimmed first, so whitespace alone keeps the button disabled. Email does
        // not affect enabling.
        val isEnabled = contact.isNotBlank() && suggestionContent.isNotEmpty()
        tvCommit?.isEnabled = isEnabled
        tvCommit?.setBackgroundColor(
            resources.getColor(if (isEnabled) R.color.text_main_blue else R.color.text_main_22222220)
        )
    }

    /**
     * Validates in order: the email is checked only when non-empty, then the trimmed contact must
     * pass `isMobileNO`. Each failure shows a toast and returns without sending.
     */
    private fun doCommit() {
        val contact = etContact?.text.toString().trim()
        val email = etEmail?.text?.toString()
        if (!email.isNullOrEmpty() && !isEmail(email)) {
            showToast(this, getString(R.string.email_input_error_tips))
            return
        }

        if (contact.isEmpty() || !isMobileNO(contact)) {
            showToast(this, getString(R.string.mobile_input_error_tips))
            return
        }

        // The content and `businessMobile` are sent untrimmed, even though the checks above used
        // trimmed values.
        val suggestionContent = etSuggestionContent?.text.toString()
        val businessMobile = etContact?.text?.toString()

        // The image list is passed as is, including the type 1 "add" tile when present.
        // `selectedProduct?.id` is null if no product was chosen.
        mPresenter?.requestSaveSuggestion(
            getUserId(this),
            AMSPUtils.getString(this, "am_company_code"),
            type,
            suggestionContent,
            businessMobile,
            suggestionImgList,
            selectedProduct?.id,
            email
        )
    }

    /**
     * Runs after a successful save: it thanks the user and closes the screen.
     */
    override fun requestSaveSuggestionSuccess(commonBean: CommonBean?) {
        showToast(this, "谢谢您的反馈")
        finish()
    }

    override fun requestProducts(bean: ProductListBean?) {
        // Without a default id, the field shows the "center of experience" label, but
        // `selectedProduct` stays null unless the user picks a product.
        if (defaultProductId.isNullOrEmpty()) {
            etProblemClassificationView.setText(getString(R.string.center_of_experience))
        }

        bean?.let {
            // The list is cleared first so a repeated response does not duplicate entries. A null
            // bean leaves the list untouched.
            productList.clear()
            it.productsList?.forEach { productBean ->
                if (!defaultProductId.isNullOrEmpty()
                    && productBean.id == defaultProductId
                ) {
                    // The match is flagged `isSelected` and stored, so
                    // `ProblemClassificationDialog` receives it as the current choice.
                    productBean.isSelected = true
                    selectedProduct = productBean
                    etProblemClassificationView.setText(selectedProduct?.productName)
                }
                productList.add(productBean)
            }


        }
    }

    /**
     * Keeps at most four items, with the "add" tile last whenever fewer than four photos are
     * attached. For example, adding a fourth photo to [p1,p2,p3,add] gives five items, so the
     * trailing tile is dropped. Deleting p2 from [p1,p2,p3,p4] leaves [p1,p3,p4], and a new "add"
     * tile is appended.
     */
    private fun addOrDeleteImage(
        isAdd: Boolean,
        suggestionImageBean: SuggestionImageBean
    ) {
        if (isAdd) {
            val userId = getUserId(this)
            // Inserts before the last element, which is expected to be the "add" tile, so photos
            // keep their pick order.
            suggestionImgList.add(suggestionImgList.size - 1, suggestionImageBean)
        } else {
            // Removes the first element equal to the bean.
            suggestionImgList.remove(suggestionImageBean)
        }

        // 判断下是否在最大张数内
        if (suggestionImgList.size > maxCount) {
            // 删除最后一个item
            suggestionImgList.removeAt(suggestionImgList.size - 1)
        } else if (1 != suggestionImgList[suggestionImgList.size - 1].type) {
            // 若最后一个非添加张，则插入添加张item
            suggestionImgList.add(SuggestionImageBean(1, ""))
        }
        suggestionImageAdapter.replaceData(suggestionImgList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECT_IMAGE) {
            data?.run {
                // Photo results are read from the "keyOfEasyPhotosResult" extra. Each photo is
                // added through `addOrDeleteImage` one at a time, so the four-item limit is
                // applied after every insertion.
                val photos = getParcelableArrayListExtra<Photo>(
                    "keyOfEasyPhotosResult"
                )
                if (!photos.isNullOrEmpty()) {
                    photos.forEach {
                        addOrDeleteImage(
                            true,
                            SuggestionImageBean(2, it.path)
                        )
                    }
                }
            }
        }
    }

    private fun moveLayout(isUp: Boolean) {
    }

}
