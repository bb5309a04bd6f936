package menu

/**
 * An action the play menu sends to the play screen (switch input, resolution, device, sound,
 * navigation, exit...); the play screen's onMenuAction tells them apart by type.
 */
interface IAction
