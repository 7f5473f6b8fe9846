/*
 * Adds multi-select to a RecyclerView adapter. Positions toggled through toggleSelection are kept
 * in a sparse set, and that set is tied to a support action mode whose menu and button clicks come
 * from a MultiSelectCallback. Item views send clicks and long clicks through ClickDelegate, which
 * passes them to an optional listener. If the listener does not consume a long click and selection
 * is enabled, ClickDelegate toggles the row. The first toggle starts the action mode, and emptying
 * the selection, clearSelection or closing the mode ends it; onDestroyActionMode then clears the
 * set and redraws the rows that were checked.
 */
package com.valrolin.ui.list

import android.util.SparseBooleanArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView

abstract class MultiSelectAdapter<VH : RecyclerView.ViewHolder>(
        val activity: AppCompatActivity,
        callback: MultiSelectCallback?,
        listener: ListItemListener?) : RecyclerView.Adapter<VH>() {

    private var actionMode: ActionMode? = null
    /**
     * This must be set before the first toggle or action-mode callback. The constructor sets it
     * only when a callback is passed, so a subclass that passes null must assign it itself, or
     * reading it throws.
     */
    lateinit var actionModeHandler: MultiSelectCallback
    /**
     * ItemViewHolder reads this once, when it is constructed, so replacing it affects only holders
     * created afterwards.
     */
    var clickListener: ClickDelegate = ClickDelegate(listener)
    private val actionCallback = ActionModeCallback()

    var selectionEnabled = true
    /**
     * Keys are the adapter positions of checked rows, and only true values are stored because
     * unchecking deletes the key, so size() is the checked count.
     */
    var selectedPositions = SparseBooleanArray()

    init {
        if (callback != null) {
            actionModeHandler = callback
        }
    }

    open class ItemViewHolder(view: View, c: MultiSelectAdapter<*>)
        : RecyclerView.ViewHolder(view), android.view.View.OnClickListener, android.view.View.OnLongClickListener {

        private val listener: ListItemListener? = c.clickListener

        init {
            view.setOnClickListener(this)
            view.setOnLongClickListener(this)
        }

        override fun onClick(view: android.view.View) {
            listener?.onItemClick(view, adapterPosition)
        }

        override fun onLongClick(view: android.view.View): Boolean {
            // With no listener, the long click is reported as not consumed.
            return listener?.onItemLongClick(view, adapterPosition) ?: false
        }
    }

    /** Unchecks every row and ends the action mode. */
    fun clearSelection() {
        selectedPositions.clear()
        actionMode?.finish()
        notifyDataSetChanged()
    }

    /**
     * The positions come out in ascending order, because SparseBooleanArray keeps its keys sorted.
     */
    fun getSelectedPositions(): List<Int> {
        val array = ArrayList<Int>(selectedPositions.size())
        for (i in 0 until selectedPositions.size()) {
            array.add(selectedPositions.keyAt(i))
        }

        return array
    }

    /**
     * Flips the checked state of pos and returns the new state. For example, toggling unchecked
     * row 3 stores 3, rebinds row 3, reports checked=true with the new count, and returns true.
     */
    fun toggleSelection(pos: Int): Boolean {

        // The action mode starts with the first selection and ends when nothing is selected.
        if (actionMode == null) {
            actionMode = activity.delegate.startSupportActionMode(actionCallback)
        }

        val checked = selectedPositions.get(pos, false)
        if (!checked) {
            selectedPositions.put(pos, true)
        } else {
            selectedPositions.delete(pos)
        }

        // Only the toggled row is rebound, so the subclass can redraw its checked state.
        notifyItemRangeChanged(pos, 1)
        val count = selectedPositions.size()
        // When the last row is unchecked, the mode is finished and the handler is not told about
        // that uncheck; onDestroyActionMode then resets the set.
        if (count == 0) {
            actionMode?.finish()
        } else {
            actionModeHandler.onItemCheckedStateChanged(actionMode, pos, !checked, count)
            // invalidate re-runs onPrepareActionMode, which returns false here, meaning the menu
            // is unchanged.
            actionMode?.invalidate()
        }
        return !checked
    }

    inner class ActionModeCallback : ActionMode.Callback {

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        /**
         * Runs whenever the mode closes, by finish() or by the user. It copies the positions
         * before clearing so that each formerly checked row can be redrawn, and it nulls
         * actionMode so that the next toggle starts a new mode.
         */
        override fun onDestroyActionMode(mode: ActionMode?) {
            val positions = getSelectedPositions()
            selectedPositions.clear()
            positions.forEach { notifyItemRangeChanged(it, 1) }
            actionMode = null
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            // Menu actions receive the checked positions in ascending order.
            return actionModeHandler.onActionItemClicked(mode, item, getSelectedPositions())
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu?): Boolean {
            val inflater = mode.menuInflater
            inflater.inflate(actionModeHandler.getMenuResId(), menu)
            return true
        }

    }

    /**
     * A long click goes to the delegate first, and if the delegate returns true nothing else
     * happens. Otherwise the row is toggled while selectionEnabled is set, and the long click is
     * always reported as consumed.
     */
    inner class ClickDelegate(val delegate: ListItemListener?)
        : ListItemListener {

        override fun onItemClick(view: android.view.View?, position: Int) {
            delegate?.onItemClick(view, position)
        }

        override fun onItemLongClick(view: android.view.View?, position: Int): Boolean {

            if (delegate?.onItemLongClick(view, position) == true) {
                return true
            }

            if (selectionEnabled) {
                toggleSelection(position)
            }

            return true
        }
    }
}
