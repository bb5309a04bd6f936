/*
 * Acts as an (Any?) -> Unit callback for PhoneRenewActivity, with its behavior fixed by the id
 * given at construction, so one class can serve several listeners.
 */
package com.lormevio.qygf.ui.act.pay

import android.content.Intent
import androidx.fragment.app.Fragment
import com.lormevio.qygf.ui.fragment.PhoneMultiSelectFragment
import com.lormevio.qygf.utils.JsonUtils

class PhoneRenewActionHandler(val activity: PhoneRenewActivity, val actionId: Int) : (Any?) -> Unit {

    /**
     * Action 0 opens the renew goods screen with selectedList as JSON. Any other id forwards obj
     * to every PhoneMultiSelectFragment in the activity.
     */
    override fun invoke(obj: Any?) {
        when (actionId) {
            0 -> {
                val phoneInstance = this.activity.selectedList
                val intent = Intent(this.activity, PhoneRenewGoodsActivity::class.java)
                // The current selection is serialized to JSON because the intent carries it as a
                // string extra.
                intent.putExtra("params_key_phone_list", JsonUtils.toJson(phoneInstance))
                this.activity.startActivity(intent)
            }
            else -> {
                // obj must be a String; a null or any other value makes this cast throw.
                val str = obj as String
                val fragments: List<Fragment> = this.activity.fragments
                if (!fragments.isEmpty()) {
                    for (next in fragments) {
                        if (next is PhoneMultiSelectFragment) {
                            // Each matching fragment receives the same string, in list order.
                            next.receiveSortStatue(str)
                        }
                    }
                }
            }
        }
    }
}
