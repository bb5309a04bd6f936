package com.lormevio.qygf.ui.act

import android.os.Bundle
import android.widget.TextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.databinding.ActivityPhoneCdkRecordBinding

class PhoneCdkRecordActivity : BasicTitleVBActivity<ActivityPhoneCdkRecordBinding>() {

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("历史兑换")

        setTitleBg(R.drawable.ic_phone_main_top_bg)

        mViewBind.apply {
            page.apply {
                // This list only shows a one-shot history, so pull-to-refresh and load-more are
                // both turned off.
                enableRefresh = false
                enableLoadMore = false
                // The record request runs only when showLoading fires it, once when the screen
                // opens.
                onLoading {
                    CdkNetUtils.requestCdkRecord(page)
                }.showLoading()
            }

            rvList.apply {
                linear()
                setup {
                    addType<PhoneCdkRecord>(R.layout.item_phone_cdk_record)

                    onBind {
                        val model = getModelOrNull<PhoneCdkRecord>() ?: return@onBind

                        findView<TextView>(R.id.tvName).text = model.content
                        // Status codes 0, 1 and 2 map to labels; any other value leaves the status
                        // text blank.
                        findView<TextView>(R.id.tvStatus).text = when (model.status) {
                            0 -> "待审核"
                            1 -> "兑换成功"
                            2 -> "兑换失败"
                            else -> ""
                        }

                        findView<TextView>(R.id.tvTime).text = model.createTime
                    }
                }
            }
        }

    }


    companion object {
        const val DEFAULT_INDEX = 0
    }

}
