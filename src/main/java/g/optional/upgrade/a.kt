package g.optional.upgrade

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView

/** Builds and shows the upgrade dialog. */
class a private constructor(private val dialog: Dialog) {

    interface b : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface?) {}
    }

    fun a(layoutId: Int) = dialog.setContentView(layoutId)

    fun a(cancelable: Boolean) = dialog.setCancelable(cancelable)

    fun a(viewId: Int, text: CharSequence?) {
        dialog.findViewById<TextView>(viewId)?.text = text
    }

    fun a(viewId: Int, listener: (View, Dialog) -> Unit) =
        dialog.findViewById<View>(viewId)?.setOnClickListener { listener(it, dialog) }

    fun a(listener: b) = dialog.setOnCancelListener(listener)

    fun show() = dialog.show()

    companion object {
        fun a(activity: Activity) = a(Dialog(activity))
    }
}
