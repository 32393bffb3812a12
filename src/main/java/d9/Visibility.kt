/*
 * Boolean extension that forwards to ObjectUtils.toVisibility and returns its Int.
 */
package d9

import util.ObjectUtils

fun Boolean.toVisibility(): Int = ObjectUtils.toVisibility(this)
