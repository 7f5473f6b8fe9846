// Stand-in for TourGuide's tool tip: title, description and gravity next to the target.
package tourguide.tourguide;

import android.view.Gravity;

public class ToolTip {
    public String title;
    public String description;
    public int gravity = Gravity.BOTTOM;
}
