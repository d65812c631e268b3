package com.velsavik.pet.ui

/**
 * 形象的动画参数。
 */
data class AnimParams(
    val breathMs: Int,         // 呼吸周期(ms)
    val swayMs: Int,           // 摇摆周期(ms)
    val breathScale: Float,    // 呼吸缩放幅度
    val swayDeg: Float,        // 摇摆角度幅度
    val doubleBlink: Int,      // 二连眨
    val particle: Boolean,     // 粒子/发光
)
