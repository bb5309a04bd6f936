package com.lormevio.qygf.ui.act

import android.os.Bundle
import android.widget.ImageView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.basic.act.CallbackDispatcher
import com.lormevio.qygf.databinding.ActivityFileUploadForCloudSpaceBinding
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.helper.FileOssHelper
import com.lormevio.qygf.widgets.SwipeItemTouchListener

class CLoudSpacePhoneFileUploadActivity :
    BasicTitleVBActivity<ActivityFileUploadForCloudSpaceBinding>() {

    var uploadFiles = ArrayList<Model>()

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("传送")

        mViewBind.apply {

            val itemTouchListener = SwipeItemTouchListener(this@CLoudSpacePhoneFileUploadActivity)
            rvList.addOnItemTouchListener(itemTouchListener)
            rvList.linear().setup {
                addType<Model>(R.layout.item_upload_for_cloud_space_phone) // 添加布局
                onCreate {
                    findView<ImageView>(R.id.ivCheck).apply {
                        setOnClick {
                            // modelPosition is read at click time, not in onCreate, because a view
                            // holder is reused for different rows.
                            val index = modelPosition
                            val item = mutable[index] as Model
                            item.checked = !item.checked
                            // Rebinds every row so onBind redraws the check icon from the flipped
                            // flag.
                            notifyDataSetChanged()
                        }
                    }
                }
                onBind {
                    val item = mutable[modelPosition] as Model
                    findView<ImageView>(R.id.ivCheck).apply {
                        setImageResource(if (item.checked) R.drawable.ic_cloud_space_phone_check else R.drawable.ic_cloud_space_phone_uncheck)
                    }
                }
            }

            state.onRefresh {
                // Shows content even when uploadFiles is empty; no empty state is used here.
                rvList.models = uploadFiles
                showContent()
            }.showLoading(true)

        }

        // infoCallback is a shared slot on FileOssHelper; assigning here replaces any dispatcher
        // set earlier, and it is set before processQueue is called.
        FileOssHelper.infoCallback = CallbackDispatcher(2, this)
        FileOssHelper.processQueue(this)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
