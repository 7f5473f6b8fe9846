/*
 * Only target and titleId are required, while gravity, descriptionId, delay and onShown stay null
 * until a caller sets them.
 */
package com.valrolin.util.guide

import android.view.View

/** One step of a guide: the view it points at, its title, and what it does when shown. */
class GuideStep @JvmOverloads constructor(val target: View?, val titleId: Int, var gravity: Int? = null) {
    var descriptionId: Int? = null
    var delay: Long? = null
    var onShown: (() -> Unit)? = null
}
