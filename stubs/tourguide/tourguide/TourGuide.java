// Stand-in for TourGuide: a small working overlay that dims the screen and shows the tool tip
// next to the target view; cleanUp() removes it.
package tourguide.tourguide;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TourGuide {
    private final Activity activity;
    private final Overlay overlaySettings = new Overlay();
    private FrameLayout overlayView;
    public ToolTip toolTip;
    public Pointer pointer;

    public TourGuide(Activity activity) { this.activity = activity; }

    /** Configures the overlay. */
    public TourGuide overlay(Function1<Overlay, Unit> block) {
        block.invoke(overlaySettings);
        return this;
    }

    /** Dims the screen and shows the tool tip beside the view. */
    public TourGuide playOn(View target) {
        cleanUp();
        ViewGroup root = activity.findViewById(android.R.id.content);
        overlayView = new FrameLayout(activity);
        overlayView.setBackgroundColor(overlaySettings.backgroundColor);
        overlayView.setClickable(overlaySettings.disableClick || overlaySettings.disableClickThroughHole);
        if (toolTip != null) {
            TextView tip = new TextView(activity);
            tip.setBackgroundColor(Color.WHITE);
            tip.setTextColor(Color.BLACK);
            tip.setPadding(24, 16, 24, 16);
            tip.setText(toolTip.description == null ? toolTip.title : toolTip.title + "\n" + toolTip.description);
            int[] at = new int[2];
            int[] origin = new int[2];
            target.getLocationInWindow(at);
            root.getLocationInWindow(origin);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int x = at[0] - origin[0];
            int y = at[1] - origin[1];
            int vertical = toolTip.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            lp.topMargin = vertical == Gravity.TOP ? Math.max(0, y - target.getHeight()) : y + target.getHeight();
            lp.leftMargin = Math.max(0, x);
            overlayView.addView(tip, lp);
        }
        root.addView(overlayView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (overlaySettings.enterAnimation != null) overlayView.startAnimation(overlaySettings.enterAnimation);
        return this;
    }

    /** Removes the overlay and the tool tip. */
    public void cleanUp() {
        if (overlayView == null) return;
        ViewGroup parent = (ViewGroup) overlayView.getParent();
        if (overlaySettings.exitAnimation != null) overlayView.startAnimation(overlaySettings.exitAnimation);
        if (parent != null) parent.removeView(overlayView);
        overlayView = null;
    }
}
