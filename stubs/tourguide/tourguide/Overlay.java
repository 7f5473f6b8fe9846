// Stand-in for TourGuide's overlay settings: background colour, enter / exit animations, click blocking.
package tourguide.tourguide;

import android.view.animation.Animation;

public class Overlay {
    public int backgroundColor = 0x66000000;
    public Animation enterAnimation;
    public Animation exitAnimation;
    public boolean disableClick;
    public boolean disableClickThroughHole;
}
