/*
 * Shows a bottom sheet listing products, marks the one matching the given bean, and reports a
 * newly chosen product before closing. onViewCreated flags the current item and binds the lazily
 * built adapter, onStart stretches the window across the bottom of the screen, and onItemClick
 * moves the selection. The isSelected flags are written onto the bean objects of the passed list
 * itself, so the caller's objects change too.
 */
package cn.zalsafen.alrinor.alrinor_manager.widgets

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.me.adapter.ProductAdapter
import cn.zalsafen.alrinor.alrinor_manager.me.listener.ISelectedProductListener
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductDetailsBean

import com.chad.library.adapter.base.BaseQuickAdapter

import kotlinx.android.synthetic.main.dialog_problem_classification.view.*

// The defaults give the no-argument constructor that the fragment manager calls when it restores
// the dialog (rotation, process restore); a restored dialog has no list and only cancels.
class ProblemClassificationDialog(private val data: List<ProductDetailsBean>? = null,private val bean: ProductDetailsBean? = null,
                                  private val listener: ISelectedProductListener? = null) : AppCompatDialogFragment(),
    BaseQuickAdapter.OnItemClickListener {

    private val TAG = "HotLineDialog"
    // Built from data on first access; with no list the adapter receives null.
    private val mAdapter by lazy { ProductAdapter(data) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_problem_classification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Items are matched by id; with no bean, each id is compared against null.
        data?.forEach {
            if (it.id == bean?.id) it.isSelected = true
        }

        Log.d("======","============="+data?.size)

        this.view!!.rcvContentView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

        mAdapter.setOnItemClickListener(this)

        this.view!!.tvCancelView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }

        })


    }

    // The window is sized here because the dialog has been built by onStart; the sheet spans the
    // full width, wraps its content height and sits at the bottom.
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
    }

    // Uses TAG as the fragment tag so the manager can find the dialog by it.
    fun show(manager: FragmentManager?) {
        super.show(manager, TAG)
    }

    // Only a tap on an unselected item changes anything: all flags are cleared, the tapped one is
    // set, the list is redrawn and the listener is told. With item 2 selected, tapping 0 reports
    // data[0]; tapping 2 again reports nothing. Every tap closes the dialog.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        if (!data?.get(position)?.isSelected!!) {
            data.forEach {
                it.isSelected = false
            }
            data[position]?.isSelected = true
            mAdapter.setNewData(data)
            listener?.onSelectedClick(data[position])
        }
        dismiss()
    }
}
