/*
 * Returns a context whose resources use the given language tag, such as "pt" or "pt_BR", and also
 * makes that locale the JVM default. From API 24 on, a new configuration context is returned;
 * below that, the given context's resources are updated in place and that same context is
 * returned.
 */
package com.valrolin.common

import android.content.Context
import android.os.Build
import java.util.Locale

object LocaleHelper {
    @JvmStatic
    fun withLocale(context: Context, lang: String): Context {
        if (Build.VERSION.SDK_INT >= 24) {
            var locale: Locale

            // A tag such as "pt_BR" splits into Locale("pt", "BR", ""), and a third part becomes
            // the variant.
            if (lang.indexOf('_') >= 0) {
                val languages = lang.split(Regex("\\_"))
                locale = Locale(languages[0], languages[1], if (languages.size > 2) languages[2] else "")
            }
            else {
                locale = Locale(lang)
            }

            Locale.setDefault(locale)

            val configuration = context.resources.configuration
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)

            return context.createConfigurationContext(configuration)
        }
        else {
            var locale: Locale = Locale(lang)
            Locale.setDefault(locale)

            val resources = context.resources
            val configuration = resources.configuration

            configuration.locale = locale
            configuration.setLayoutDirection(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }

        return context
    }
}
