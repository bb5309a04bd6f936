package com.lormevio.qygf.ui.fragment

import menu.IAction

/** Shows or hides the navigation bar of the cloud phone. */
object SwitchNavigation : IAction

/** Opens the choice of network line. */
object ShowNetLine : IAction

/** Opens the clipboard dialog. */
object ShowClipboard : IAction

/** Opens the cloud space for file upload. */
object OpenCloudSpace : IAction

/** Asks to restart the device. */
object RestartDevice : IAction

/** Leaves the play screen. */
object ExitPlay : IAction

/** Pauses or resumes group-control syncing (the sidebar). */
object SwitchSidebar : IAction
