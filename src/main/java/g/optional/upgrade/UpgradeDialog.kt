/*
 * Thin wrapper over a plain Dialog that sets a layout, fills texts and wires clicks by view id.
 * Call setContentView before setText or setOnClickListener, since their view lookups otherwise
 * find nothing and they silently do nothing.
 */
package g.optional.upgrade

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView

class UpgradeDialog private constructor(private val dialog: Dialog) {

    /**
     * The no-op default lets an implementer skip onCancel.
     */
    interface OnCancelListener : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface?) {}
    }

    fun setContentView(layoutId: Int) = dialog.setContentView(layoutId)

    fun setCancelable(cancelable: Boolean) = dialog.setCancelable(cancelable)

    fun setText(viewId: Int, text: CharSequence?) {
        dialog.findViewById<TextView>(viewId)?.text = text
    }

    fun setOnClickListener(viewId: Int, listener: (View, Dialog) -> Unit) =
        dialog.findViewById<View>(viewId)?.setOnClickListener { listener(it, dialog) }

    fun setOnCancelListener(listener: OnCancelListener) = dialog.setOnCancelListener(listener)

    fun show() = dialog.show()

    companion object {
        fun create(activity: Activity) = UpgradeDialog(Dialog(activity))
    }
}
