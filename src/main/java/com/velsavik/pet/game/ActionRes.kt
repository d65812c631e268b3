package com.velsavik.pet.game

/** 引擎结果（供界面播放台词、特效与事件卡） */
data class ActionRes(
    val line: StoryData.Line?,
    val sfx: String = "sfx_01_tap",
    val leveledUpTo: Int = 0,
    val beats: List<StoryData.Beat> = emptyList(),
    val backfill: List<StoryData.REvent> = emptyList(),
    val randomEvent: StoryData.REvent? = null,
    val ended: String = "",
    val notifyLevel: Int = 0,
    val notifyAct: Int = 0
)
