/*
 * Declares the callbacks an implementer receives for key presses, volume changes, camera and
 * microphone requests, and for switching line, sound, input and resolution.
 */
package com.lormevio.qygf.bean

interface IPhonePlayAction {

    fun openCamera()
    fun openMic()
    fun onKeyMenu()
    fun onKeyHome()
    fun onKeyBack()
    fun onVolumeDown()
    fun onVolumeUp()
    fun onSwitchNetLine(lineCode: String)
    fun onSwitchSoundStatus(isOn: Boolean)
    fun onSwitchInputStatus(isOn: Boolean)
    fun onSwitchResolution(resolutionId: String)
    /**
     * Content is nullable, so implementers must handle a missing value.
     */
    fun onClipBoard(content: String?)
}
