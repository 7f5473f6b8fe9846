// Stand-in for TourGuide's pointer: its size and gravity.
package tourguide.tourguide;

public class Pointer {
    public final int width;
    public final int height;
    public final int gravity;

    public Pointer(int width, int height, int gravity) {
        this.width = width;
        this.height = height;
        this.gravity = gravity;
    }
}
