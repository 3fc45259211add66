package com.calvera.lib.formengine.view.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.children

/**
 * Custom ConstraintLayout used to properly handle its children positioning and sizing. It is
 * expected to be only used to add 2 or more of them.
 */
internal class NavigationStepLayout(context: Context, attrs: AttributeSet)
    : ConstraintLayout(context, attrs) {

    /**
     * Return a new ConstraintSet cloned from this ConstraintLayout
     */
    private fun getConstraintSet() = ConstraintSet().apply { clone(this@NavigationStepLayout) }

    /**
     * Add a view and arrange it properly with previously added views.
     */
    override fun addView(view: View) {
        // On the first add, childCount is 0 and getChildAt(-1) returns null, which selects the
        // parent-aligned branch below.
        val lastChild = getChildAt(childCount - 1)
        // Set an ID as we cannot set constraint to a view without ID. It will not break since we
        // will always add the view as last child
        view.id = childCount + 1
        // The view is added before the set is cloned, so the clone includes it.
        super.addView(view)
        getConstraintSet().run {
            // Connect top and bottom sides to parent
            connect(view.id, TOP, PARENT_ID, TOP, 0)
            connect(view.id, BOTTOM, PARENT_ID, BOTTOM, 0)
            // If there is a last child, connect current view to it, else align with parent
            if (lastChild != null) {
                // The previous last child's end was tied to the parent, so it is cleared and
                // relinked to the new view, extending the chain.
                clear(lastChild.id, END)
                connect(lastChild.id, END, view.id, START, 4)
                connect(view.id, START, lastChild.id, END, 4)
            } else {
                // The first view spans start to end of the parent, filling the width until a
                // second view joins the chain.
                connect(view.id, START, PARENT_ID, START, 0)
            }
            // Connect end side to parent
            connect(view.id, END, PARENT_ID, END, 0)
            // A size of 0 lets the constraints define height and width
            constrainHeight(view.id, 0)
            // With 0 width, the chained views split the available width equally.
            constrainWidth(view.id, 0)
            applyTo(this@NavigationStepLayout)
        }
    }

    /**
     * Remove all subviews, clearing their constraints as well.
     */
    override fun removeAllViews() {
        // Constraints are cleared while children are still attached. After removal childCount
        // restarts at 0, so new views reuse IDs 1, 2 and so on.
        getConstraintSet().run {
            children.forEach {
                clear(it.id, END)
                clear(it.id, START)
                clear(it.id, TOP)
                clear(it.id, BOTTOM)
            }
            applyTo(this@NavigationStepLayout)
        }
        super.removeAllViews()
    }
}
