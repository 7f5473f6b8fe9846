/*
 * A (Boolean) -> Boolean function that ignores its argument and always returns false.
 */
package com.valrolin.lingotubf

object FalseBooleanLambda : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean): Boolean {
        return false
    }
}
