package action

import com.lormevio.qygf.bean.IPhonePlayAction
import com.lormevio.qygf.ui.act.PhonePlayYsActivity
import com.lormevio.qygf.utils.AppUtils
import com.smart.api.NetLine
import com.smart.sdk.InputMode

/**
 * The play screen's controls for [PhonePlayYsActivity], sent to the cloud phone through the
 * activity's SDK. Nothing is sent while no SDK is held.
 */
class YsPlayAction(private val activity: PhonePlayYsActivity) : IPhonePlayAction {

    override fun openCamera() {
        activity.sdk?.openCamera()
    }

    override fun openMic() {
        activity.sdk?.openMic()
    }

    override fun onKeyMenu() {
        activity.sdk?.menu()
    }

    override fun onKeyHome() {
        activity.sdk?.home()
    }

    override fun onKeyBack() {
        activity.sdk?.back()
    }

    override fun onVolumeDown() {
        activity.sdk?.volumeDown()
    }

    override fun onVolumeUp() {
        activity.sdk?.volumeUp()
    }

    /** The picked line is kept as the selection, so the line list marks it when rebuilt. */
    override fun onSwitchNetLine(lineCode: String) {
        val line = NetLine.getNetLine(lineCode)
        activity.selectedLineCode = line.code
        activity.sdk?.changeNetwork(line)
        AppUtils.showToast("已切换至${line.label}线路")
    }

    override fun onSwitchSoundStatus(isOn: Boolean) {
        if (isOn) activity.sdk?.volumeOn() else activity.sdk?.volumeOff()
    }

    /** On means typing with the local keyboard; off leaves input to the cloud phone's keyboard. */
    override fun onSwitchInputStatus(isOn: Boolean) {
        activity.sdk?.changeInputMode(if (isOn) InputMode.UseRealityKeyboard else InputMode.UseCloudKeyboard)
    }

    /** An unknown id changes nothing; the frame rate stays the one the SDK was started with. */
    override fun onSwitchResolution(resolutionId: String) {
        val resolution = activity.resolutions.firstOrNull { it.id == resolutionId } ?: return
        activity.sdk?.setStreamProfile(resolution.width, resolution.height, activity.pollIntervalSec, resolution.bitRate)
    }

    override fun onClipBoard(content: String?) {
        if (content.isNullOrEmpty()) return
        activity.sdk?.sendCopy(content)
    }
}
