/*
 * Never shifts horizontally, and toInt truncates, so a height of 47 gives 9.4 and an offset of (0,
 * 9).
 */
package com.velsavik.pet.ui

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** 选项入场时的起始偏移：向下偏移自身高度的 20% */
internal object StaggeredOptionTransform : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize): IntOffset {
        val offsetY = (size.height * 0.2f).toInt()
        return IntOffset(0, offsetY)
    }
}
