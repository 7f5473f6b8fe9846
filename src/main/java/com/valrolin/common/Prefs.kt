/*
 * Wraps SharedPreferences with typed getters and puts that share one editor, so changes collect
 * until applyEdits. A getter that finds a value of another type returns the default and queues
 * removal of that key. importJson walks a JSON object recursively, joins nested keys with dots and
 * stores each leaf by its JSON type. Objects tagged with a "type" pick a string by the device
 * country or language, which the init block reads once from the default locale.
 */
package com.valrolin.common

import android.content.SharedPreferences
import android.util.Log
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/** The app's name, as AppInfo.appName holds it. */
val appName: String get() = AppInfo.appName

class Prefs(val prefs: SharedPreferences) {

    companion object {
        var instance: Prefs? = null

        var initialized = false
    }

    /**
     * The editor lasts as long as this object; puts and the removals queued by getters all wait
     * here until applyEdits.
     */
    val editor = prefs.edit()

    val country: String
    val language: String

    /**
     * apply commits in the background and returns nothing, so this always reports true.
     */
    fun applyEdits(): Boolean {
        editor.apply()

        return true
    }

    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return try {
            prefs.getBoolean(key, defValue)
        }
        catch (e: ClassCastException) {
            // The removal is only queued, so the mismatched value stays stored until applyEdits
            // runs.
            editor.remove(key)
            defValue
        }
    }

    fun getInt(key: String?, defValue: Int): Int {
        return try {
            prefs.getInt(key, defValue)
        } catch (e: ClassCastException) {
            editor.remove(key)
            defValue
        }
    }

    fun getString(key: String?, defValue: String?): String? {
        return try {
            prefs.getString(key, defValue)
        } catch (e: ClassCastException) {
            editor.remove(key)
            defValue
        }
    }

    /**
     * except filters top-level keys only, because nested calls pass null. Example: {"a":{"b":1}}
     * with prefix "p" stores int 1 under "p.a.b", and with a null prefix under "a.b".
     */
    fun importJson(root: JSONObject, prefix: String?, except: ArrayList<String>?) {
        val it = root.keys()

        while (it.hasNext()) {
            val key = it.next()

            if (except?.contains(key) == true)
                continue

            val keyInPrefs = if (prefix != null) "$prefix.$key" else key

            // A JSONException affects only this key: it is logged and the loop goes on to the next
            // key.
            try {
                val value = root.get(key)

                if (value is JSONObject) {
                    // An object with a "type" field is a per-locale string table rather than a
                    // nested group; any other type value is skipped.
                    if (value.has("type")) {
                        when (value.getString("type")) {
                            "country" -> putStringFromJson(value, keyInPrefs, country)
                            "lang" -> putStringFromJson(value, keyInPrefs, language)

                            else -> {}
                        }
                    }
                    else {
                        importJson(value, keyInPrefs, null)
                    }
                }
                else if (value is String) {
                    putString(keyInPrefs, value)
                }
                else if (value is Int) {
                    putInt(keyInPrefs, value)
                }
                else if (value is Boolean) {
                    putBoolean(keyInPrefs, value)
                }
                else if (value is Long) {
                    try {
                        editor.putLong(keyInPrefs, value)
                    } catch (e: ClassCastException) {
                        editor.remove(keyInPrefs)
                        editor.putLong(keyInPrefs, value)
                    }
                }
                else if (value is Double || value is Float) {
                    try {
                        editor.putFloat(keyInPrefs, (value as Number).toFloat())
                    } catch (e: ClassCastException) {
                        editor.remove(keyInPrefs)
                        editor.putFloat(keyInPrefs, (value as Number).toFloat())
                    }
                }
            } catch (e: JSONException) {
                // logs with the simple class name and method name of the calling frame
                val stacks = Thread.currentThread().stackTrace
                val element = stacks[if (4 < stacks.size) 4 else stacks.size - 1]
                val className = element.className
                Log.e(appName, className.substring(className.lastIndexOf('.') + 1) + "." + element.methodName + "()", e)
            }
        }
    }

    /**
     * Looks up path as dot-separated keys under root, then falls back to the "X" key. A non-string
     * value or any lookup error counts as missing, and key is written only when a string is found.
     * Example: with country "DE" and {"type":"country","DE":"a","X":"b"} it stores "a"; with "FR"
     * it stores "b".
     */
    fun putStringFromJson(root: JSONObject, key: String?, path: String) {
        var str: String? = null

        try {
            val keys = path.split("\\.")

            var obj = root
            val last = keys.size - 1

            for (i in 0..<last) {
                obj = obj.getJSONObject(keys[i])
            }

            val value = obj[keys[last]]

            if (value is String) {
                str = value
            }
        }
        catch (e: Exception) {}

        if (str == null) { //try default
            val defPath = "X"

            try {
                val keys = defPath.split("\\.")

                var obj = root
                val last = keys.size - 1

                for (i in 0..<last) {
                    obj = obj.getJSONObject(keys[i])
                }

                val value = obj[keys[last]]

                if (value is String) {
                    str = value
                }
            }
            catch (e: Exception) {}
        }

        if (str != null) {
            editor.putString(key, str)
        }
    }

    /**
     * Returns this so puts can be chained before applyEdits.
     */
    fun putBoolean(key: String?, value: Boolean): Prefs {
        try {
            editor.putBoolean(key, value)
        } catch (e: ClassCastException) {
            editor.remove(key)
            editor.putBoolean(key, value)
        }

        return this
    }

    fun putInt(key: String?, value: Int): Prefs {
        try {
            editor.putInt(key, value)
        } catch (e: ClassCastException) {
            editor.remove(key)
            editor.putInt(key, value)
        }

        return this
    }

    fun putString(key: String?, str: String?): Prefs {
        try {
            editor.putString(key, str)
        } catch (e: ClassCastException) {
            editor.remove(key)
            editor.putString(key, str)
        }

        return this
    }

    /**
     * Missing or empty locale parts fall back to "US" and "en", so country and language are never
     * empty.
     */
    init {
        var loc = Locale.getDefault()

        if (loc == null)
            loc = Locale.US

        country = if ((loc.country != null) && (loc.country.isNotEmpty()))
            loc.country
        else
            "US"

        language = if ((loc.language != null) && (loc.language.isNotEmpty()))
            loc.language
        else
            "en"
    }
}
