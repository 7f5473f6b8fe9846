// Stand-in for TourGuide's tool tip: title, description and gravity next to the target.
package tourguide.tourguide;

import android.view.Gravity;

public class h {
    public String a;
    public String b;
    public int g = Gravity.BOTTOM;
}
