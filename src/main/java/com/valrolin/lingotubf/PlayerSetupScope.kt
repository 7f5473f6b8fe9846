package com.valrolin.lingotubf

/** What PlayerSetupAction sets up: the player whose views exist. */
class PlayerSetupScope(@JvmField val activity: PlayerActivity)
