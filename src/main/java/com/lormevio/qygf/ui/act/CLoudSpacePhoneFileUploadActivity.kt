package com.lormevio.qygf.ui.act

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.basic.act.CallbackDispatcher
import com.lormevio.qygf.basic.act.DispatchFunction2
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.databinding.ActivityFileUploadForCloudSpaceBinding
import com.lormevio.qygf.utils.helper.FileOssHelper
import com.lormevio.qygf.widgets.SwipeItemTouchListener

class CLoudSpacePhoneFileUploadActivity :
    BasicTitleVBActivity<ActivityFileUploadForCloudSpaceBinding>() {

    var uploadFiles = ArrayList<UploadInfo>()

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("传送")

        mViewBind.apply {

            val itemTouchListener = SwipeItemTouchListener(this@CLoudSpacePhoneFileUploadActivity)
            rvList.addOnItemTouchListener(itemTouchListener)
            // UploadInfo rows use the uploading layout; each row's delete cancels that upload.
            rvList.linear().setup(DispatchFunction2(2, this))

            // Fills uploadFiles with the uploads still waiting for the cloud space and shows the
            // empty state when there are none.
            state.onRefresh(LambdaDispatcher(0, this@CLoudSpacePhoneFileUploadActivity, this)).showLoading(true)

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
