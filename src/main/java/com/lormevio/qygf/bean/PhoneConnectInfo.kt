/*
 * Tracks one cloud phone connection attempt: its current step, whether it ended by timeout or by
 * error, and the params reported for it. Callers advance the step with onSdkInit and then
 * onSdkGetFrame. onTimeout or onFailed then copies the current step's upload label and an error
 * message into the shared connectParams. reset restores the default step and scene but leaves
 * connectParams untouched.
 */
package com.lormevio.qygf.bean

data class PhoneConnectInfo(
    var instanceCode: String = "",
    var connectStep: Int = CONNECT_STEP_GET_TOKEN,
    var connectScene: String = CONNECT_SCENE_TIMEOUT,
    var connectParams: PhoneConnectParams = PhoneConnectParams(),
) {
    companion object {
        /**
         * Connect steps, 1-based; used as index + 1 into the message arrays.
         */
        const val CONNECT_STEP_GET_TOKEN = 1

        const val CONNECT_STEP_SDK_INIT = 2

        const val CONNECT_STEP_SDK_GET_FRAME = 3

        val connectStepMsgArray = arrayOf("正在连接...", "初始化中...", "获取云手机画面...")
        val connectStepUploadMsgArray =
            arrayOf("获取ServiceToken", "SDK初始化", "SDK获取画面")

        const val CONNECT_SCENE_TIMEOUT = "1"

        const val CONNECT_SCENE_ERROR = "2"
    }

    /**
     * Steps are 1-based, so step 3 reads index 2. A connectStep outside 1..3 throws
     * ArrayIndexOutOfBoundsException.
     */
    val connectStepMsg: String
        get() = connectStepMsgArray[connectStep - 1]
    val connectUploadStepMsg: String
        get() = connectStepUploadMsgArray[connectStep - 1]

    fun reset() {
        connectScene = CONNECT_SCENE_TIMEOUT
        connectStep = CONNECT_STEP_GET_TOKEN
    }

    fun onTimeout() {
        connectScene = CONNECT_SCENE_TIMEOUT
        connectParams.stepMsg = connectUploadStepMsg
        connectParams.errorMsg = "连接超时"
    }

    fun onSdkInit() {
        connectStep = CONNECT_STEP_SDK_INIT
    }

    fun onSdkGetFrame() {
        connectStep = CONNECT_STEP_SDK_GET_FRAME
    }

    fun onFailed(errorCode: String, errorMsg: String) {
        connectScene = CONNECT_SCENE_ERROR
        connectParams.errorCode = errorCode
        connectParams.errorMsg = errorMsg
        connectParams.stepMsg = connectUploadStepMsg
    }
}
