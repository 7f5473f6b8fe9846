/*
 * Runs a two-page setup screen, shown through a ViewPager, and hands the incoming intent on to the
 * next screen. The first page picks the native language and the foreign language to learn. The
 * second page picks a subtitle preset or custom playing and paused modes. Spinner and radio
 * callbacks write the choices into the fields foreignLang, presetIndex, onPlayingMode and
 * onPausedMode. When Next is pressed on the second page, those fields are copied into AppConfig
 * and saved through Prefs. The same intent, with its target class changed, then starts
 * PlayerActivity or HomeActivity, and this activity finishes.
 */
package com.valrolin.lingotubf

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.viewpager.widget.ViewPager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valrolin.adapter.WelcomePagerAdapter
import com.valrolin.common.FileUtils
import com.valrolin.common.LocaleHelper
import com.valrolin.common.Prefs

/**
 * The activity is its own listener for clicks, spinner items, radio groups and the pager adapter's
 * page callback, so each handler tells its source apart by comparing the view or parent against
 * findViewById results.
 */
class WelcomeActivity : AppCompatActivity(), View.OnClickListener,
    AdapterView.OnItemSelectedListener, WelcomePagerAdapter.PageSelectionListener,
    RadioGroup.OnCheckedChangeListener {

    /**
     * Created in onCreate and used to post work that must run after the current callback has
     * returned.
     */
    private lateinit var handler: Handler
    private lateinit var prefs: Prefs
    /**
     * Language code of the foreign language, kept in sync with the target spinner; DismissAction
     * reads it from outside through the activity reference.
     */
    lateinit var foreignLang: String
    /**
     * Index into presetButtons and AppConfig.presetModes, with 4 meaning the custom preset.
     */
    private var presetIndex: Int = 0
    /**
     * Raw positions in the mode_options spinners; onCreate loads them from the saved mode strings.
     */
    private var onPlayingMode: Int = 0
    private var onPausedMode: Int = 0
    /**
     * The order of this array defines preset indices 0 to 4, so it must match
     * AppConfig.presetModes rows 0 to 3 and the custom value 4.
     */
    private lateinit var presetButtons: Array<RadioButton>
    /**
     * Display names in spinner order: the remote language list, then an optional starred current
     * language, then the other-languages entry last.
     */
    private val targetLangs: MutableList<String> = mutableListOf()
    /**
     * Assigned only once the remote config callback has built the target spinner; mode 0 of
     * DismissAction needs it to be set by then.
     */
    lateinit var targetAdapter : ArrayAdapter<String>

    // Swallows all touches on the progress overlay
    class TouchConsumer private constructor() : View.OnTouchListener {
        // Returning true marks every event as handled, so nothing beneath the overlay receives it.
        override fun onTouch(view : View, event: MotionEvent) : Boolean {
            return true
        }
        // The constructor is private, so this one shared instance is the only TouchConsumer.
        companion object {
            val TOUCH_CONSUMER = TouchConsumer()
        }
    }

    /**
     * Wrapping before super means every resource lookup of this activity goes through the context
     * from AppConfig.wrapContext.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(AppConfig.wrapContext(context))
    }

    /**
     * One dismiss listener class with two behaviours chosen by mode: 0 puts the target spinner
     * back on the current foreignLang, and 1 calls target as a no-argument function.
     */
    private class DismissAction(private val mode: Int, private val target: Any) : DialogInterface.OnDismissListener {
        override fun onDismiss(di: DialogInterface) {
            when (mode) {
                0 -> {
                    val activity = (target as WelcomeActivity)
                    val s = AppConfig.codeToName[activity.foreignLang]
                    var spinnerIdx: Int = activity.targetAdapter.getPosition(s)
                    // The current language may be listed only as a starred entry when it is not in
                    // the remote list, so the plain name is tried first and the "* " form second.
                    if (spinnerIdx == -1) {
                        spinnerIdx = activity.targetAdapter.getPosition("* $s")
                    }
                    activity.findViewById<Spinner>(R.id.spinnerTargetLang)?.setSelection(spinnerIdx)
                }
                1 -> {
                    (target as () -> Any?)()
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Takes a target spinner label and resolves it to a language code after stripping the "* "
     * marker. Choosing the native language shows a conflict dialog, and its dismissal restores the
     * previous choice. A label with no code, such as the other-languages entry, opens the full
     * sorted language list through LanguageChoices.
     */
    fun selectLanguage(label: String) {
        val s = label.replace("* ", "")
        val code = AppConfig.nameToCode[s]
        if (code != null) {
            // The choice is not stored here; it stays unsaved and the dialog's dismissal selects
            // foreignLang again.
            if (code == AppConfig.nativeLanguage) {
                AlertDialog.Builder(this)
                    .setTitle(R.string.warning)
                    .setMessage(R.string.lang_conflict_native)
                    .setPositiveButton(android.R.string.ok, NoOpClickListener.CONFLICT_NO_OP)
                    .setOnDismissListener(DismissAction(0, this))
                    .create()
                    .show()
            } else {
                // Re-selecting the current language, as happens when the spinner is restored,
                // writes nothing and leaves languageChanged untouched.
                if (code != foreignLang) {
                    foreignLang = code
                    prefs.putString("foreignLang", code)
                    prefs.applyEdits()
                    AppConfig.languageChanged = true
                }
            }
        } else {
            val c = AppConfig.nameToCode.keys.sorted().toTypedArray()
            val languageChoices = LanguageChoices(c, this)
            // Only the first use in this activity instance shows the warning, with the list opened
            // from its dismissal; later uses open the list at once. The flag resets whenever the
            // activity is recreated.
            if (warningShown) {
                languageChoices()
            } else {
                warningShown = true
                AlertDialog.Builder(this)
                    .setTitle(R.string.warning)
                    .setMessage(R.string.other_langs_warn)
                    .setPositiveButton(android.R.string.ok, NoOpClickListener.OTHER_LANGS_NO_OP)
                    .setOnDismissListener(DismissAction(1, languageChoices))
                    .create()
                    .show()
            }
        }
    }

    /**
     * The OK button needs a listener, but all work happens in the dismiss listener, which runs
     * because AlertDialog closes itself after a button click.
     */
    private class NoOpClickListener private constructor(private val mode: Int)
        : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            when (mode) {
                0 -> {
                }
                1 -> {
                }
                else -> throw NullPointerException()
            }
        }
        companion object {
            val CONFLICT_NO_OP = NoOpClickListener(0)
            val OTHER_LANGS_NO_OP = NoOpClickListener(1)
        }
    }

    /**
     * Per-instance flag for the other-languages warning in selectLanguage.
     */
    private var warningShown = false

    val pageChangeListener = object : ViewPager.OnPageChangeListener {
    override fun onPageSelected(i: Int) {
        FirebaseCrashlytics.getInstance().log("page $i")

        when (i) {
            0 -> {
                val b: Button = findViewById(R.id.next)
                b.setText(R.string.next)
                val cancel: Button = findViewById(R.id.prev)
                cancel.isEnabled = false
            }

            else -> {
                handler.post {
                    presetButtons[presetIndex].isChecked = true
                    findViewById<AppCompatSpinner>(R.id.customOnPlaying).setSelection(onPlayingMode)
                    findViewById<AppCompatSpinner>(R.id.customOnPaused).setSelection(onPausedMode)
                }
                val b: Button = findViewById(R.id.next)
                b.setText(android.R.string.ok)
                val cancel: Button = findViewById(R.id.prev)
                cancel.isEnabled = true
            }
        }
    }

    override fun onPageScrolled(i: Int, v: Float, p2: Int) {}
    override fun onPageScrollStateChanged(i: Int) {}
    }

    /**
     * Receives a page index from WelcomePagerAdapter. Page 0 builds the language spinners, and any
     * other index builds the preset page. Results it stores in fields, such as presetButtons and
     * targetAdapter, are what the other handlers later read.
     */
    override fun onPageSelected(page : Int) {
        FirebaseCrashlytics.getInstance().log("oninstanciate $page")
        when (page) {
            0 ->
            {
                val spinner = findViewById<Spinner>(R.id.spinnerNativeLang)
                // All known language names in sorted order; the local adapter hides the
                // targetAdapter field, which is left unset here.
                val keys = AppConfig.nameToCode.keys.sorted().toTypedArray()
                val targetAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, keys)
                targetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinner.adapter = targetAdapter

                // Preselect the saved native language
                (prefs.getString("nativeLang", null))
                    ?.let { code -> AppConfig.codeToName[code] }
                    ?.let { targetAdapter.getPosition(it) }
                    ?.let { index ->
                        findViewById<Spinner>(R.id.spinnerNativeLang)!!.setSelection(index)
                    }

                // The target list is built inside this callback, so targetAdapter and the target
                // spinner stay unset until fetchRemoteConfig calls it.
                AppConfig.fetchRemoteConfig(this) {
                    // Target language selection
                    val s = prefs.getString("flangs", AppConfig.supportedLanguages)!!
                    // Codes with no entry in codeToName are skipped, so the spinner can be shorter
                    // than remoteLangs.
                    val remoteLangs: MutableList<String> = s.split(",").toMutableList()
                    for (code in remoteLangs) {
                        AppConfig.codeToName[code]?.let {
                            targetLangs.add(it)
                        }
                    }

                    // Keeps a current foreign language that the remote list no longer offers,
                    // marked with "* " so selectLanguage and DismissAction can match it.
                    if (AppConfig.foreignLanguage.isNotEmpty() &&
                            !remoteLangs.contains(AppConfig.foreignLanguage))
                    {
                        targetLangs.add("* " + AppConfig.codeToName[AppConfig.foreignLanguage])
                    }
                    // Always the last entry; its label has no code, which sends selectLanguage
                    // into the full-list branch.
                    targetLangs.add(getString(R.string.other_langs))

                    val targetAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, targetLangs)
                    targetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    val spinner = findViewById<Spinner>(R.id.spinnerTargetLang)
                    spinner.adapter = targetAdapter

                    val nativeLang = AppConfig.nativeLanguage
                    // Moves off a foreign language that the native code contains to the next
                    // remote code, wrapping around. For example, with remote en,fr,de and foreign
                    // fr inside native fr, index 1 becomes 2, giving de. A foreign code missing
                    // from the list gives indexOf -1, so it becomes the first code.
                    if (nativeLang.contains(foreignLang)) {
                        foreignLang = remoteLangs[(remoteLangs.indexOf(foreignLang) + 1) % remoteLangs.size]
                    }

                    val targetName = AppConfig.codeToName[foreignLang]
                    if (targetName != null) {
                        var spinnerIdx = targetAdapter.getPosition(targetName)
                        // Falls back to the starred entry, then to the last entry, which is the
                        // other-languages item.
                        if (spinnerIdx == -1)
                            spinnerIdx = targetAdapter.getPosition("* $targetName")
                        if (spinnerIdx == -1)
                            spinnerIdx = targetAdapter.count - 1
                        findViewById<Spinner>(R.id.spinnerTargetLang)!!.setSelection(spinnerIdx)
                    }

                    // Set after the selection so that DismissAction mode 0 finds the adapter that
                    // matches the spinner.
                    this.targetAdapter = targetAdapter

                    // Posted so that ApplyTargetSelection runs after this callback has finished
                    // and the selection above is in place.
                    handler.post(ApplyTargetSelection(this))
                }
            }
            else ->
            {
                findViewById<AppCompatRadioButton>(R.id.presetManual)!!.text =
                        getString(R.string.manual) + " (" + getString(R.string._default) + ")"
                // A preset of -1 maps to preset 0, the manual button.
                presetIndex = if (AppConfig.preset == -1) 0 else AppConfig.preset
                // The order here fixes the index each radio button maps to in onCheckedChanged and
                // onClick.
                val presetButtons = arrayOf<RadioButton>(
                    findViewById(R.id.presetManual),
                    findViewById(R.id.presetBeginner),
                    findViewById(R.id.presetIntermediate),
                    findViewById(R.id.presetAdvanced),
                    findViewById(R.id.presetCustom)
                )
                this.presetButtons = presetButtons
                findViewById<TextView>(R.id.presetBeginnerOnPlaying)!!.text =
                    getString(R.string.when_playing) + ": " + getString(R.string.all_languages)
                findViewById<TextView>(R.id.presetBeginnerOnPaused)!!.text =
                    getString(R.string.when_paused) + ": " + getString(R.string.all_languages)
                findViewById<TextView>(R.id.presetIntermediateOnPlaying)!!.text =
                    getString(R.string.when_playing) + ": " + getString(R.string.foreign_language)
                findViewById<TextView>(R.id.presetIntermediateOnPaused)!!.text =
                    getString(R.string.when_paused) + ": " + getString(R.string.all_languages)
                findViewById<TextView>(R.id.presetAdvancedOnPlaying)!!.text =
                    getString(R.string.when_playing) + ": " + getString(R.string.hidden)
                findViewById<TextView>(R.id.presetAdvancedOnPaused)!!.text =
                    getString(R.string.when_paused) + ": " + getString(R.string.foreign_language)
                findViewById<RadioGroup>(R.id.presets)!!.setOnCheckedChangeListener(this)
                // Both custom spinners get their own adapter over the same mode_options array, so
                // a spinner position is a mode value.
                for (id in intArrayOf(R.id.customOnPlaying, R.id.customOnPaused)) {
                    val modes = ArrayAdapter(this, android.R.layout.simple_spinner_item, resources.getStringArray(R.array.mode_options))
                    modes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    findViewById<AppCompatSpinner>(id)!!.adapter = modes
                    findViewById<AppCompatSpinner>(id)!!.onItemSelectedListener = this
                }
                // The custom spinners are enabled only when the restored preset is custom;
                // onCheckedChanged keeps this rule in step afterwards.
                if (presetIndex == 4) {
                    findViewById<View>(R.id.customOnPlaying)!!.isEnabled = true
                    findViewById<View>(R.id.customOnPaused)!!.isEnabled = true
                }
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Falls back to the first preset when no button matches
        val selected = presetButtons.indexOfFirst { it.id == checkedId }.let { if (it == -1) 0 else it }
        // Only the custom preset (index 4) lets the user edit the playing and paused modes.
        if (selected == 4) {
            findViewById<AppCompatSpinner>(R.id.customOnPlaying)!!.isEnabled = true
            findViewById<AppCompatSpinner>(R.id.customOnPaused)!!.isEnabled = true
        } else {
            findViewById<AppCompatSpinner>(R.id.customOnPlaying)!!.isEnabled = false
            findViewById<AppCompatSpinner>(R.id.customOnPaused)!!.isEnabled = false
        }
        if (presetIndex != selected)
            presetIndex = selected
    }

    override fun onClick(v : View?)
    {
        when (v) {
            findViewById<Button>(R.id.prev) -> {
                findViewById<ViewPager>(R.id.pager)!!.currentItem = 0
            }
            findViewById<Button>(R.id.next) -> {
                // Next on the first page only moves to the second page; the commit below happens
                // only from the second page.
                if (findViewById<ViewPager>(R.id.pager)!!.currentItem == 0)
                    findViewById<ViewPager>(R.id.pager)!!.currentItem = 1
                else {
                    // The fields become live settings only here; leaving by any other path keeps
                    // AppConfig's preset and modes unchanged.
                    AppConfig.foreignLanguage = foreignLang
                    AppConfig.preset = presetIndex
                    // The custom preset uses the raw spinner positions. Presets 0–3 read row
                    // presetIndex of presetModes, column 0 for modeOnPlaying and column 1 for
                    // modeOnPaused.
                    if (presetIndex == 4) {
                        AppConfig.modeOnPlaying = onPlayingMode
                        AppConfig.modeOnPaused = onPausedMode
                    } else {
                        AppConfig.modeOnPlaying = AppConfig.presetModes[presetIndex][0]
                        AppConfig.modeOnPaused = AppConfig.presetModes[presetIndex][1]
                    }
                    prefs.putString( "foreignLang", AppConfig.foreignLanguage)
                    prefs.putString( "nativeLang", AppConfig.nativeLanguage)
                    prefs.putString( "preset", AppConfig.preset.toString())
                    // The raw spinner positions are saved even for presets 0 to 3, so the custom
                    // choices survive for the next time onCreate loads them.
                    prefs.putString( "modeOnPlaying", onPlayingMode.toString())
                    prefs.putString( "modeOnPaused", onPausedMode.toString())
                    prefs.applyEdits()
                    // A missing source extra reads as 0, which takes the catalog or default-player
                    // branch below.
                    val source = intent.getIntExtra("source", 0)
                    FirebaseCrashlytics.getInstance().setCustomKey("nativeLang", AppConfig.nativeLanguage)
                    FirebaseCrashlytics.getInstance().setCustomKey("foreignLang", AppConfig.foreignLanguage)
                    // The incoming intent is reused, so its data, type and extras pass to the next
                    // activity.
                    if (intent!!.data != null) {
                        if (intent!!.data!!.path?.contains("/external_files") == true) {
                            // The external storage path is read once and cached in FileUtils for
                            // later calls.
                            if (FileUtils.cachedExternalStoragePath == null)
                                FileUtils.cachedExternalStoragePath = Environment.getExternalStorageDirectory().path
                            val extStoreDir = FileUtils.cachedExternalStoragePath
                            intent.setDataAndType(Uri.parse("file://" + intent!!.data!!.path!!.replace("/external_files", extStoreDir!!)), intent!!.type)
                        }
                    }
                    if (source == 1)
                        intent.setClass(this@WelcomeActivity, PlayerActivity::class.java)
                    else {
                        // The catalog setting counts as on when it was never saved; with it off,
                        // the player opens a fixed mobile YouTube address as viewed text.
                        if (prefs.getBoolean("catalog_enable", true))
                            intent.setClass(this@WelcomeActivity, HomeActivity::class.java)
                        else {
                            intent.setClass(this@WelcomeActivity, PlayerActivity::class.java)
                            intent.setAction(Intent.ACTION_VIEW)
                            intent.setDataAndType(Uri.parse("https://m.youtube.com"), "text/plain")
                            intent.putExtra(Intent.EXTRA_TEXT, "https://m.youtube.com")
                            intent.putExtra(Intent.EXTRA_REFERRER, App.appName)
                        }
                    }
                    startActivity(intent)
                    // Finishing removes the setup screen, so going back from the next activity
                    // does not return here.
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        // The activity itself is passed as the page selection listener, so onPageSelected above
        // runs for the pages.
        findViewById<ViewPager>(R.id.pager).adapter = WelcomePagerAdapter(this, this)

        findViewById<View>(R.id.prev).setOnClickListener(this)
        // The first page has nothing to go back to, so Previous starts disabled.
        findViewById<View>(R.id.prev).isEnabled = false
        findViewById<View>(R.id.next).setOnClickListener(this)
        // The no-argument Handler binds to the looper of the calling thread, here the main thread.
        handler = Handler()
        // Creates the shared Prefs over the default shared preferences only if no instance exists
        // yet.
        if (Prefs.instance == null) {
            Prefs.initialized = true
            val defaultSharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
            Prefs.instance = Prefs(defaultSharedPreferences)
        }
        prefs = Prefs.instance!!
        // Defaults to "en" when no foreign language is configured.
        foreignLang = if (AppConfig.foreignLanguage.isNotEmpty()) AppConfig.foreignLanguage else "en"
        // The modes are stored as strings; a value that is not a number throws a
        // NumberFormatException here.
        onPlayingMode = prefs.getString("modeOnPlaying", "0")!!.toInt()
        onPausedMode = prefs.getString("modeOnPaused", "0")!!.toInt()
        // The progress overlay takes all touches, so controls under it cannot be used while it is
        // shown.
        findViewById<LinearLayout>(R.id.progress).setOnTouchListener (
            TouchConsumer.TOUCH_CONSUMER)
        FirebaseCrashlytics.getInstance().log("oncreate")
    }

    override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int,
                                id: Long) {
        // A null or non-text item view ends the handling, since the label text is needed to
        // identify the language.
        val view = selectedView as? TextView ?: return
        if (parent === findViewById<Spinner>(R.id.spinnerTargetLang)) {
            selectLanguage(view.text.toString())
        }
        else if (parent === findViewById<Spinner>(R.id.spinnerNativeLang)) {
            val code = AppConfig.nameToCode[view.text]
            if (code != null) {
                // Native and foreign languages must differ. The dialog's OK puts the native
                // spinner back on AppConfig.nativeLanguage, and the early return keeps the
                // conflicting choice from being stored.
                if (code == foreignLang) {
                    AlertDialog.Builder(this)
                        .setTitle(R.string.warning)
                        .setMessage(R.string.lang_conflict_foreign)
                        .setPositiveButton(android.R.string.ok, object: DialogInterface.OnClickListener {
                            override fun onClick(di: DialogInterface, i: Int) {
                                val spinner = findViewById<Spinner>(R.id.spinnerNativeLang)
                                @Suppress("UNCHECKED_CAST")
                                val adapter = spinner!!.adapter as ArrayAdapter<String>
                                val position: Int = adapter.getPosition(AppConfig.codeToName[AppConfig.nativeLanguage])
                                spinner.setSelection(position)
                            }
                        })
                        .create()
                        .show()
                    return
                }

                // Re-selecting the current native language, as happens when the spinner is
                // restored, neither saves nor restarts, which avoids a restart loop.
                if (code != AppConfig.nativeLanguage)
                {
                    AppConfig.nativeLanguage = code
                    AppConfig.languageChanged = true
                    prefs.putString("nativeLang", code)
                    prefs.applyEdits()
                    // After the locale update, the activity finishes and a new instance starts, so
                    // the screen is rebuilt through attachBaseContext.
                    AppConfig.updateLocale(LocaleHelper.withLocale(this, code))
                    finish()
                    startActivity(Intent(this, WelcomeActivity::class.java))
                }
            }
        }
        else if (parent === findViewById<AppCompatSpinner>(R.id.customOnPlaying)) {
            // Spinner positions are stored as mode values and reach AppConfig only when the user
            // confirms with the custom preset.
            onPlayingMode = position
        }
        else if (parent === findViewById<AppCompatSpinner>(R.id.customOnPaused)) {
            onPausedMode = position
        }
    }

    override fun onNothingSelected(parent : AdapterView<*>?) {}
}
