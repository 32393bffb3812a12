package g9

import android.app.AlertDialog
import android.content.Context
import androidx.annotation.DrawableRes

/**
 * Asks to confirm one step of a flow; the listener hears the flow's id. A blank negative text reads
 * Cancel; a single-button dialog has no negative button.
 */
class ConfirmDialog(
    context: Context,
    flowId: Int,
    @DrawableRes icon: Int,
    title: String,
    message: String,
    positiveText: String,
    listener: ConfirmDialogListener,
    singleButton: Boolean,
    negativeText: String,
    cancelable: Boolean
) : AlertDialog(context) {

    interface ConfirmDialogListener {
        fun onConfirm(flowId: Int)
        fun onCancel(flowId: Int)
    }

    init {
        setIcon(icon)
        setTitle(title)
        setMessage(message)
        setCancelable(cancelable)
        setButton(BUTTON_POSITIVE, positiveText) { _, _ -> listener.onConfirm(flowId) }
        if (!singleButton) {
            setButton(BUTTON_NEGATIVE, negativeText.ifEmpty { context.getString(android.R.string.cancel) }) { _, _ ->
                listener.onCancel(flowId)
            }
        }
    }
}
