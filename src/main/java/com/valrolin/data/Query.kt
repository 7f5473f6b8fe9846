/*
 * Carries a mutable SQL selection, its bind arguments and an optional ordering.
 */
package com.valrolin.data

class Query(var selection: String, var selectionArgs: Array<String>, var orderBy: String? = null)
