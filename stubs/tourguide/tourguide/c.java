// Stand-in for TourGuide's overlay settings: background colour, enter / exit animations, click blocking.
package tourguide.tourguide;

import android.view.animation.Animation;

public class c {
    public int g = 0x66000000;
    public Animation b;
    public Animation c;
    public boolean a;
    public boolean f;
}
