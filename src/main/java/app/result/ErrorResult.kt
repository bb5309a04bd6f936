/*
 * Failure variant of ApkResult wrapping a Throwable; its equality, hash code and text all depend
 * on that error alone.
 */
package app.result

class ErrorResult(val error: Throwable) : ApkResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false
        if (error != other.error) return false
        return true
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "Error(e=$error)"
    }
}
