/*
 * Redeems a CDK code either for a new cloud phone or to renew phones the user has chosen.
 * PhoneCdkSelectClickListener switches between the two mode rows, clNew and clRenew. For renewal,
 * phones are picked in PhonePanelNewActivity and come back as JSON with result code 110. Pools are
 * loaded once at start; renderPools() rebuilds their chips, and updatePoolVisibility() shows them
 * only in new mode when at least one pool exists. After the blank-code and renew checks, the
 * verify tap is handed to PhoneCdkClickListener.
 */
package com.lormevio.qygf.ui.act

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.widget.addTextChangedListener
import com.drake.net.utils.scopeNetLife
import com.gyf.immersionbar.ImmersionBar
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.PhonePoolInfo
import com.lormevio.qygf.databinding.ActivityPhoneCdkBinding
import com.lormevio.qygf.databinding.ItemPhonePoolBinding
import com.lormevio.qygf.utils.ext.onClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.fromJson

class PhoneCdkActivity : BasicTitleVBActivity<ActivityPhoneCdkBinding>() {

    companion object {
        const val defaultCode = 0
    }

    /**
     * Id of the highlighted pool; null means no chip is highlighted.
     */
    internal var selectedPoolId: String? = null
    internal var selectedPhones: List<PhoneInstance> = arrayListOf()
    /**
     * Read right after the pool load routine runs; its order is the chip order, and its first
     * entry is preselected.
     */
    internal val poolList = arrayListOf<PhonePoolInfo>()

    internal fun renderPools() {
        // Every call rebuilds all chips, so a pool tap re-renders the whole row with the new
        // highlight.
        mViewBind.flPhonePool.removeAllViews()
        poolList.map { info ->
            ItemPhonePoolBinding.inflate(layoutInflater, mViewBind.flPhonePool, false).apply {
                tvPoolName.text = info.name
                root.isSelected = info.id == selectedPoolId
                ivSelected.setVisible(root.isSelected)
                root.setOnClickListener {
                    // A pool without an id cannot be chosen: the click returns before
                    // re-rendering.
                    selectedPoolId = info.id ?: return@setOnClickListener
                    renderPools()
                }
            }
        }
            .forEach { mViewBind.flPhonePool.addView(it.root) }
    }

    internal fun updatePoolVisibility() {
        mViewBind.clPhonePool.setVisible(mViewBind.clNew.isSelected && poolList.isNotEmpty())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, against the same 110 used as the request code below;
        // requestCode is ignored.
        if (resultCode == 110) {
            data?.getStringExtra("phoneList")
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    val list = it.fromJson<List<PhoneInstance>>()

                    // An empty list leaves the earlier selection and its texts unchanged.
                    if (list.isNotEmpty()) {
                        mViewBind.apply {
                            clPhoneSelect.isSelected = true
                            tvPhoneSelect.text = "已选择设备"
                            tvName.text = list.first().userInstanceName
                            android.support.v4.media.session.f_2.S(ivIcon, list.first())
                            // Three phones give "等3台设备", and one phone gives "1台设备".
                            tvMsg.text = String.format(
                                "${if (list.size > 1) "等" else ""}%s台设备",
                                list.size.toString()
                            )
                        }
                        selectedPhones = list
                    }
                }
        }
    }

    override fun onContentInit(savedInstanceState: Bundle?) {

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()

        title("兑换云手机")
        setTitleBg(R.drawable.ic_phone_cdk_top_bg)
        rightIcon(R.drawable.ic_mine_cdk_record) {
            startActivity(Intent(this@PhoneCdkActivity, PhoneCdkRecordActivity::class.java))
        }

        mViewBind.apply {
            // New mode starts selected, and the two click handlers keep exactly one mode selected;
            // renew mode shows the phone row.
            clNew.isSelected = true
            clNew.setOnClickListener(PhoneCdkSelectClickListener(0, this, this@PhoneCdkActivity))
            clRenew.setOnClickListener(PhoneCdkSelectClickListener(1, this, this@PhoneCdkActivity))
        }
        mViewBind.tvPhoneSelect.onClick {
            startActivityForResult(Intent(this@PhoneCdkActivity, PhonePanelNewActivity::class.java), 110)
        }
        // An empty field shows the view-type label, and any text shows the redeem label.
        mViewBind.etCdk.addTextChangedListener(afterTextChanged = {
            if (it.isNullOrEmpty()) {
                mViewBind.tvVerify.text = "查看类型"
            } else {
                mViewBind.tvVerify.text = "兑换"
            }
        })
        mViewBind.ivPaste.onClick {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Only the first clip item is used; a missing or empty clip leaves the field
            // untouched.
            val text = clipboard.primaryClip?.takeIf { clip -> clip.itemCount > 0 }?.getItemAt(0)?.text
            if (!text.isNullOrEmpty()) {
                mViewBind.etCdk.setText(text)
            }
        }
        mViewBind.tvVerify.onClick {
            // A code of only spaces counts as blank, and the tap does nothing.
            if (mViewBind.etCdk.text.toString().isBlank()) {
                return@onClick Unit
            }

            // Renewal needs at least one phone from the panel; new mode skips this check.
            if (mViewBind.clRenew.isSelected && selectedPhones.isEmpty()) {
                Toast.makeText(this@PhoneCdkActivity, "请选择设备", Toast.LENGTH_SHORT).show()
                return@onClick Unit
            }
            PhoneCdkClickListener(0, mViewBind, this@PhoneCdkActivity)(it)
        }

        mViewBind.clTitle.onClick {
            val guide = mViewBind.clTipRoot
            // Each title tap toggles the guide panel.
            guide.setVisible(guide.visibility != View.VISIBLE)
        }

        scopeNetLife {
            LoadPhonePoolRoutine(this@PhoneCdkActivity)(this)
            // Preselects the first pool; with no pools this is null and no chip is highlighted.
            selectedPoolId = poolList.getOrNull(0)?.id
            renderPools()
            updatePoolVisibility()
        }.catch {
            // On failure, the chips are rebuilt from whatever poolList holds, with none selected,
            // and the pool area stays hidden while the list is empty.
            selectedPoolId = null
            renderPools()
            updatePoolVisibility()
        }
    }
}
