// Stand-in for the BRV library's (com.drake.brv) TypeList: a list that carries its full generic
// type, so BindingAdapter can match it against a type registered as addType<List<X>>.
package com.drake.brv.reflect

import kotlin.reflect.KType

open class TypeList<E>(val type: KType, list: List<E>) : List<E> by list
