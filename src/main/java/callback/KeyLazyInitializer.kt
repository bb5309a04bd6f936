package callback

import com.lormevio.qygf.utils.AppUtils

/**
 * Callbacks that capture nothing, chosen by kind:
 * 24 - the play screen's token-load failure: toasts the message;
 * 28 - the network-check done dialog's button: nothing to do (the dialog shows no buttons).
 */
class KeyLazyInitializer(val kind: Int) : () -> Any?, (String) -> Any? {
    override fun invoke(): Any? = Unit

    override fun invoke(message: String): Any? {
        if (kind == 24) AppUtils.showToast(message)
        return Unit
    }
}
