package com.valrolin.lingotubf

import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat

class PlayerSetupAction(private val scope: PlayerSetupScope) : () -> Unit {
    override fun invoke() {
        val activity = scope.activity
        // Runs before any spinner is set up. The selections below read AppConfig.preset,
        // modeOnPlaying and modeOnPaused.
        activity.buildConfig()

        // Presets type
        val presetsSpinner = activity.findViewById<AppCompatSpinner>(R.id.spinnerPresets)
        // preset is used directly as the presets spinner position.
        presetsSpinner.setSelection(AppConfig.preset)

        // Modes
        val presets = activity.resources.getStringArray(R.array.mode_options).toCollection(ArrayList())

        // On playing
        val presetAdapterOnPlaying= ArrayAdapter<String>(
            activity, R.layout.spinner_small_item, presets)
        presetAdapterOnPlaying.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val onPlayingSpinner = activity.findViewById<AppCompatSpinner>(R.id.spinnerOnPlaying)
        onPlayingSpinner.adapter = presetAdapterOnPlaying
        onPlayingSpinner.setSelection(activity.modeOnPlaying)
        // The mode spinners show their values but can be changed only when preset is 4. The same
        // rule applies to the on-pause spinner.
        if (AppConfig.preset != 4) onPlayingSpinner.isEnabled = false

        // On pausing
        val pausedPresets = activity.resources.getStringArray(R.array.mode_options).toCollection(ArrayList())
        val presetAdapterOnPausing= ArrayAdapter<String>(
            activity, R.layout.spinner_small_item, pausedPresets)
        presetAdapterOnPausing.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val onPausedSpinner = activity.findViewById<AppCompatSpinner>(R.id.spinnerOnPaused)
        onPausedSpinner.adapter = presetAdapterOnPausing
        onPausedSpinner.setSelection(activity.modeOnPaused)
        if (AppConfig.preset != 4) onPausedSpinner.isEnabled = false

        // Attach the item selection listener
        presetsSpinner.onItemSelectedListener = activity
        onPlayingSpinner.onItemSelectedListener = activity
        onPausedSpinner.onItemSelectedListener = activity

        // Sentence Switch
        val switchSentence = activity.findViewById<SwitchCompat>(R.id.switchSentence)
        // Reset before the listener is attached, so this does not call sentencify.
        switchSentence.isChecked = false
        switchSentence.setOnCheckedChangeListener(SentencifyCheckListener(activity))

        // Handle intent
        activity.handleIntent(activity.intent)

    }
}
