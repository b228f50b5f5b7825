/*
 * Turns a component size into circle geometry and maps a car angle to the top-left corner of its
 * dot, with angle 0 at three o'clock and increasing counterclockwise.
 */
package cars2;

public class PositionClass {
    
    public int circleTopLeftCornerX;
    public int circleTopLeftCornerY;
    public int circleCentreX;
    public int circleCentreY;
    public int circleRadius;
    public int carSize = 10;
    
    
    public PositionClass() {
        //pass
    }

    public PositionClass(int width, int height) {
        circleCentreX = width / 2;
        circleCentreY = height /2;
        // This leaves a 40-pixel margin. For example, a 500×500 size gives centre (250, 250),
        // radius 210 and top-left corner (40, 40).
        circleRadius = (Math.min(width, height) - 80) / 2;
        circleTopLeftCornerX = circleCentreX - circleRadius;
        circleTopLeftCornerY = circleCentreY - circleRadius;
    }
    
    public int getXcoordFromAngle(double theta) {
        // x = r * cos theta
        return (int) Math.round(circleRadius * Math.cos(theta) + circleCentreX - carSize / 2.);
    }
    
    /**
     * The sign is flipped because screen y grows downward; with the values above, theta 0 gives a
     * y of 245.
     */
    public int getYcoordFromAngle(double theta) {
        // y = - r * sin theta
        return (int) Math.round(circleCentreY - circleRadius * Math.sin(theta) - carSize / 2.);
    }
}
