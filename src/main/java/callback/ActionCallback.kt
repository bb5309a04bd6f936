package callback

/**
 * A no-argument action: a click, a dialog button, a title-bar icon. Any value it returns is
 * ignored. (Java code uses kotlin.jvm.functions.Function0 for it.)
 */
typealias ActionCallback = () -> Any?
