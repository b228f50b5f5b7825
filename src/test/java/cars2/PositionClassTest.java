/*
 * Checks PositionClass geometry for a 500×500 area: radius 210, circle box at (40,40), angle 0 at
 * the right, π/2 at the top, and each returned point shifted back 5 pixels.
 */
package cars2;

import static org.junit.Assert.*;

import org.junit.Test;

public class PositionClassTest {

    @Test
    public void mapsAnglesOntoTheCircle() {
        PositionClass p = new PositionClass(500, 500);
        assertEquals(210, p.circleRadius);
        assertEquals(40, p.circleTopLeftCornerX);
        assertEquals(40, p.circleTopLeftCornerY);
        assertEquals(250 + 210 - 5, p.getXcoordFromAngle(0));
        assertEquals(250 - 5, p.getYcoordFromAngle(0));
        assertEquals(250 - 5, p.getXcoordFromAngle(Math.PI / 2));
        assertEquals(250 - 210 - 5, p.getYcoordFromAngle(Math.PI / 2));
    }
}
