/*
 * Holds one int, selected_menu, which the static initializer sets to 2131558402 rather than its
 * declaration. It is therefore not a constant variable and is read from the class at run time.
 */
package com.valrolin.util.browser;

public final class BrowserMenuRes {
    public static final int selected_menu;

    static {
        selected_menu = 2131558402;
    }
}
