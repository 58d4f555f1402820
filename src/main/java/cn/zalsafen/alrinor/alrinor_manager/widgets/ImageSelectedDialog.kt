package cn.zalsafen.alrinor.alrinor_manager.widgets

import android.app.DialogFragment
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.zalsafen.alrinor.alrinor_manager.R

/**
 * Asks whether a web page's file chooser takes a photo or picks one from the album. Closing it any
 * other way (outside tap, back, cancel) reports clickOutside(), so the page gets no file.
 * A framework DialogFragment, because WebViewActivity shows it with Activity.getFragmentManager().
 */
@Suppress("DEPRECATION")
class ImageSelectedDialog : DialogFragment() {

    private var listener: OnSelectedListener? = null

    companion object {
        fun newInstance(): ImageSelectedDialog = ImageSelectedDialog()
    }

    fun setOnSelectedListener(listener: OnSelectedListener): ImageSelectedDialog {
        this.listener = listener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_image_selected, container, false)
        view.findViewById<View>(R.id.tvCamera).setOnClickListener {
            dismiss()
            listener?.selectedCamera()
        }
        view.findViewById<View>(R.id.tvPhotos).setOnClickListener {
            dismiss()
            listener?.selectedPhotos()
        }
        view.findViewById<View>(R.id.tvCancel).setOnClickListener { dialog.cancel() }
        return view
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        listener?.clickOutside()
    }

    interface OnSelectedListener {
        fun selectedCamera()
        fun selectedPhotos()
        fun clickOutside()
    }
}
