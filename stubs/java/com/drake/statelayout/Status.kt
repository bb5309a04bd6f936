// Stand-in for the StateLayout library's (com.drake.statelayout) Status: the states a StateLayout
// can show.
package com.drake.statelayout

enum class Status {
    LOADING, EMPTY, ERROR, CONTENT
}
