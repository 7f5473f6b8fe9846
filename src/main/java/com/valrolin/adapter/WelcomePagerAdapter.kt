/*
 * Supplies a pager with a fixed list of two pages, each inflated from its layout resource in
 * PAGE_LAYOUTS. The inflated view is itself the page key, so isViewFromObject and destroyItem both
 * rely on instantiateItem returning the view. The listener is called with a page's position when
 * that page is created, not when it scrolls into view.
 */
package com.valrolin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.valrolin.lingotubf.R

class WelcomePagerAdapter(context: Context?, val listener: PageSelectionListener) : PagerAdapter() {
    /**
     * A null context fails here with a NullPointerException while the adapter is being
     * constructed.
     */
    val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    companion object {
        val PAGE_LAYOUTS = arrayOf(
            R.layout.page_welcome_lang,
            R.layout.page_welcome_preset)
    }

    interface PageSelectionListener {
        fun onPageSelected(index: Int)
    }

    override fun getCount() = PAGE_LAYOUTS.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    /** Inflates the page into the pager and lets the listener fill it. */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view is inflated with attachToRoot false and then added by hand, so the view itself
        // can be returned as the page key.
        val view = inflater.inflate(PAGE_LAYOUTS[position], container, false)
        container.addView(view)
        listener.onPageSelected(position)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast holds because the object is always the view that instantiateItem returned.
        container.removeView(obj as View)
    }
}
