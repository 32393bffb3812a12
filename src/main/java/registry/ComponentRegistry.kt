/*
 * Process-wide list of components in registration order; duplicates are kept until clear empties
 * it.
 */
package registry

import components.DefaultComponent

object ComponentRegistry {
    private val components = mutableListOf<DefaultComponent>()

    fun clear() = components.clear()

    fun register(component: DefaultComponent) {
        components.add(component)
    }
}
