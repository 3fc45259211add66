/*
 * Keeps named stacks of fragments as lists of tags, all living in the same R.id.container, with
 * only the top of the active stack visible. Each push adds the fragment through a transaction
 * under a tag "stackName#counter". Switching stacks and popping hide, show or remove fragments the
 * same way. Fragments are resolved from tags first through the in-memory map, then through the
 * FragmentManager. The stacks, the active and default names, and the counter are written to a
 * Bundle and read back on restore; after a restore, only the manager can resolve tags.
 */
package com.calvera.inspection.module.main

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calvera.inspection.R

class FragmentStackHandlerImpl(private val fragmentManager: FragmentManager) : FragmentStackHandler {

    /**
     * Each list holds tags, and its last entry is the top. LinkedHashMap keeps the stacks in
     * creation order, and that is the order they are saved in.
     */
    private val stacks = LinkedHashMap<String, ArrayList<String>>()

    /** Fragments added in this session, by tag (the fragment manager knows them only once the
     * transaction has run, or after a restore). */
    private val fragments = HashMap<String, StackedFragment>()
    private var defaultStackName: String? = null
    /**
     * Only ever increases and is saved with the state. This keeps a new tag such as "home#4" from
     * colliding with a tag restored from an earlier session.
     */
    private var counter = 0

    override var activeStackName: String? = null
        private set

    override val activeFragment: StackedFragment?
        get() = activeStackName?.let { top(it) }

    init {
        // A fragment shown before it is resumed (first display, after a restore) appears on resume.
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Passing recursive false above limits this callback to fragments of this manager, not
            // their children.
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f === activeFragment) f.onViewAppears()
            }
        }, false)
    }

    private fun appears(fragment: StackedFragment?) {
        // A fragment that is not yet resumed is skipped here and gets onViewAppears from the
        // resume callback instead, so it is called once either way.
        if (fragment?.isResumed == true) fragment.onViewAppears()
    }

    /**
     * The map comes first because commit() runs its transaction later, so findFragmentByTag cannot
     * see a just-added fragment yet.
     */
    private fun find(tag: String): StackedFragment? =
        fragments[tag] ?: fragmentManager.findFragmentByTag(tag) as? StackedFragment

    private fun top(stackName: String): StackedFragment? = stacks[stackName]?.lastOrNull()?.let { find(it) }

    override fun createStack(name: String, isDefault: Boolean) {
        // An existing stack is kept as is, and calling this twice does not empty it.
        stacks.getOrPut(name) { ArrayList() }
        // The first stack created becomes the default until a later call passes isDefault. With
        // create("a") then create("b", true), both the default and the active stack become "b".
        if (isDefault || defaultStackName == null) defaultStackName = name
        if (activeStackName == null || isDefault) activeStackName = name
    }

    override fun add(fragment: StackedFragment, fragmentTag: String?, shouldTrack: Boolean) {
        // Without a named stack and with no stack yet active, the fragment is dropped silently.
        val stackName = fragmentTag ?: activeStackName ?: return
        val stack = stacks.getOrPut(stackName) { ArrayList() }
        val tag = "$stackName#${counter++}"
        val transaction = fragmentManager.beginTransaction()
        // Pushing on the active stack shows the fragment; on another stack it waits hidden.
        val shown = shouldTrack || stackName == activeStackName
        // activeFragment is read before activeStackName changes, so this hides the top of the
        // previously active stack, even when pushing onto another one.
        if (shown) activeFragment?.let { transaction.hide(it) }
        transaction.add(R.id.container, fragment, tag)
        if (!shown) transaction.hide(fragment)
        transaction.commit()
        // Recorded before the transaction runs so that top() and activeFragment find the new
        // fragment at once.
        fragments[tag] = fragment
        stack.add(tag)
        if (shown) {
            activeStackName = stackName
            appears(fragment)
        }
    }

    override fun onStackChange(fragment: StackedFragment?, stackName: String) {
        if (fragment != null) {
            add(fragment, stackName, true)
            return
        }
        val current = activeFragment
        val next = top(stackName)
        // The name is switched even when the stack is empty or unknown. In that case next is null
        // and the current fragment is only hidden.
        activeStackName = stackName
        // Switching to the stack already shown, or to a top that is the same fragment, needs no
        // transaction.
        if (current === next) return
        val transaction = fragmentManager.beginTransaction()
        current?.let { transaction.hide(it) }
        next?.let { transaction.show(it) }
        transaction.commit()
        appears(next)
    }

    override fun onBackPressed(): Boolean {
        val stackName = activeStackName ?: return false
        val stack = stacks[stackName] ?: return false
        val current = activeFragment
        // A fragment that returns false handles the back press itself.
        if (current != null && !current.onBackPressed()) return true
        // Pops the top and removes it from the manager, so it is destroyed rather than hidden,
        // then shows the fragment below it.
        if (stack.size > 1) {
            val tag = stack.removeAt(stack.size - 1)
            fragments.remove(tag)
            val next = top(stackName)
            val transaction = fragmentManager.beginTransaction()
            current?.let { transaction.remove(it) }
            next?.let { transaction.show(it) }
            transaction.commit()
            appears(next)
            return true
        }
        val defaultStack = defaultStackName
        // At the root of a stack other than the default, back returns to the default stack without
        // popping anything.
        if (defaultStack != null && defaultStack != stackName) {
            onStackChange(null, defaultStack)
            return true
        }
        // At the default stack's root, or with no default stack, the press is left to the
        // activity.
        return false
    }

    override fun saveToInstanceState(outState: Bundle) {
        // Stack names and the tag lists both go into the Bundle as ArrayList, the only list type
        // putStringArrayList accepts.
        val names = ArrayList(stacks.keys)
        outState.putStringArrayList(STACK_NAMES, names)
        names.forEach { outState.putStringArrayList(STACK_PREFIX + it, stacks[it]) }
        outState.putString(ACTIVE_STACK, activeStackName)
        outState.putString(DEFAULT_STACK, defaultStackName)
        outState.putInt(COUNTER, counter)
    }

    /**
     * Fragment instances are not saved. After this call, tags resolve only if the FragmentManager
     * restored fragments under the same tags. A missing key gives null names, and a missing
     * counter gives 0.
     */
    override fun restoreFromInstanceState(activity: Activity, savedInstanceState: Bundle) {
        stacks.clear()
        fragments.clear()
        savedInstanceState.getStringArrayList(STACK_NAMES)?.forEach {
            stacks[it] = savedInstanceState.getStringArrayList(STACK_PREFIX + it) ?: ArrayList()
        }
        activeStackName = savedInstanceState.getString(ACTIVE_STACK)
        defaultStackName = savedInstanceState.getString(DEFAULT_STACK)
        // Restoring the counter lets new pushes continue after the restored tags.
        counter = savedInstanceState.getInt(COUNTER)
    }

    private companion object {
        const val STACK_NAMES = "FragmentStackHandler.stackNames"
        const val STACK_PREFIX = "FragmentStackHandler.stack."
        const val ACTIVE_STACK = "FragmentStackHandler.activeStack"
        const val DEFAULT_STACK = "FragmentStackHandler.defaultStack"
        const val COUNTER = "FragmentStackHandler.counter"
    }
}
