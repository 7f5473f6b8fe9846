/*
 * Runs a timed, step-by-step tour over an Activity with one shared TourGuide overlay. start()
 * stores the steps and posts GuideStartTask, which shows step 0. showStep() draws a tooltip and
 * schedules advance() after the step's delay. advance() either runs the step's one-shot onShown
 * callback and calls itself again, or moves stepIndex on and posts GuideStepTask, which shows the
 * next step or calls onFinished. The ready flag lets only one step be on screen at a time.
 */
package com.valrolin.util.guide

import android.app.Activity
import android.os.Handler
import android.view.animation.AlphaAnimation
import tourguide.tourguide.Overlay
import tourguide.tourguide.Pointer
import tourguide.tourguide.ToolTip
import tourguide.tourguide.TourGuide

class GuideController(
        private val context: Activity,
        private val onError: ((Throwable) -> Unit)?
) {
    private val overlay: TourGuide

    /**
     * Both fades last 600 ms, and fillAfter keeps the final alpha once a fade ends;
     * GuideStyleConfigurator hands them to the overlay.
     */
    val enterAnimation: AlphaAnimation
    val exitAnimation: AlphaAnimation

    private var steps: Array<GuideStep>? = null
    private var onFinished: (() -> Unit)? = null

    /**
     * Index into steps of the step being shown; it reaches steps.size once the tour is over.
     */
    private var stepIndex = -1
    private var ready = true // False while a step is on screen

    /**
     * The no-argument Handler uses the looper of the thread that builds the controller, so every
     * posted task and delayed advance() runs on that thread.
     */
    private val handler = Handler()

    /**
     * Milliseconds a step stays on screen when its own delay is null.
     */
    var stepDelay = 2500L


    init {
        enterAnimation = AlphaAnimation(0f, 1f).apply {
            duration = 600L
            fillAfter = true
        }

        exitAnimation = AlphaAnimation(1f, 0f).apply {
            duration = 600L
            fillAfter = true
        }

        // This must come after both animations are assigned, because GuideSetup reads them through
        // GuideStyleConfigurator while apply() runs.
        val setup = GuideSetup(this)

        overlay = TourGuide(context).apply(setup)
    }

    fun start(steps: Array<GuideStep>?, onFinished: (() -> Unit)?) {
        this.onFinished = onFinished
        this.steps = steps
        stepIndex = 0

        // Show the first step after a short delay.
        handler.postDelayed(GuideStartTask(this, steps), 100L)
    }

    /**
     * Does nothing unless a step is showing. A step with onShown takes two passes: the first runs
     * the callback, clears it and posts another advance(); the second finds it null and moves to
     * the next index.
     */
    fun advance() {
        if (!ready) {
            ready = true

            overlay.cleanUp()

            steps?.also { steps ->
                val currentStep = steps[stepIndex]

                val onShown = currentStep.onShown

                if (onShown != null) {
                    onShown()
                    // Mark the step as still shown so the re-posted advance() passes the ready
                    // check.
                    ready = false
                    currentStep.onShown = null

                    handler.post(GuideAdvanceTask(steps, this))
                } else {
                    stepIndex++
                    handler.post(GuideStepTask(steps, this))
                }
            }
        }
    }

    fun showStep(step: GuideStep): Boolean {
        if (ready) {
            try {
                overlay.cleanUp()

                ToolTip().apply {
                    title = context.getString(step.titleId)
                    step.gravity?.also { gravity = it }
                    step.descriptionId?.also { description = context.getString(it) }
                }.also {
                    overlay.toolTip = it
                }

                overlay.overlay(GuideDismissSetup)

                overlay.playOn(step.target)
            } catch (e: Exception) {
                onError?.invoke(RuntimeException("fail to guide #$stepIndex ${context.getString(step.titleId)}", e))
            }

            // Set even when drawing failed, so the timer below still moves the tour past a failed
            // step.
            ready = false

            val delay = step.delay ?: stepDelay

            handler.postDelayed({ advance() }, delay)
            return true
        }
        return false
    }

    // View set up.
    class GuideSetup(val controller: GuideController) : Function1<TourGuide, Unit> {

        override fun invoke(overlay: TourGuide) {
            overlay.pointer = Pointer(0, 0, 3)
            overlay.overlay(GuideStyleConfigurator(this))
        }
    }

    // Overlay settings applied for each step.
    private object GuideDismissSetup : Function1<Overlay, Unit> {

        /**
         * Blocks touches on the overlay and through its hole, so steps only change on the timer.
         */
        override fun invoke(guide: Overlay) {
            guide.disableClickThroughHole = true
            guide.disableClick = true
        }
    }

    class GuideStartTask(private val controller: GuideController,
                         private val steps: Array<GuideStep>?) : Runnable {

        override fun run() {
            controller.showStep(steps!![0])
        }
    }

    class GuideAdvanceTask(steps: Array<GuideStep>,
                           private val controller: GuideController) : Runnable {

        override fun run() {
            controller.advance()
        }
    }

    class GuideStepTask(private val steps: Array<GuideStep>,
                        private val controller: GuideController) : Runnable {

        /**
         * Once the index passes the last step, steps is cleared and onFinished runs at most once,
         * because it is nulled after the call.
         */
        override fun run() {
            val index = controller.stepIndex

            if (index < steps.size) {
                controller.showStep(steps[index])
            } else {
                controller.steps = null

                controller.onFinished?.also {
                    it()
                    controller.onFinished = null
                }
            }
        }
    }

}
