/*
 * Unit-tests one car's update step: speed gains acceleration or adds braking depending on the
 * speed limit and the gap, braking is divided by a gap inside safeDist, and theta then advances by
 * the new speed and wraps past 2π.
 */
package cars2;

import static org.junit.Assert.*;

import org.junit.Test;

public class CarClassTest {

    private static CarClass car(double theta, double speed) {
        CarClass c = new CarClass(theta);
        c.speed = speed;
        return c;
    }

    @Test
    public void updateSteersSpeedAndWrapsTheta() {
        CarClass c = car(1, 0.05);
        c.update(1, 0.1);
        assertEquals(0.05 + c.acceleration, c.speed, 1e-12);
        // Theta moves by the already updated speed, so the speed change comes first.
        assertEquals(1 + c.speed, c.theta, 1e-12);

        c = car(1, 0.2);
        c.update(1, 0.1);
        assertEquals(0.2 + c.braking, c.speed, 1e-12);

        // inside safeDist the braking is divided by the gap
        c = car(1, 1);
        double gap = c.safeDist / 2;
        c.update(gap, 0.1);
        assertEquals(1 + c.braking / gap, c.speed, 1e-12);

        // A speed of 0.1 inside safeDist ends at exactly zero, and the car does not move.
        c = car(1, 0.1);
        c.update(gap, 0.1);
        assertEquals(0, c.speed, 0);
        assertEquals(1, c.theta, 0);

        // a stopped car stays stopped, even touching the car ahead
        c = car(1, 0);
        c.update(0, 0.1);
        assertEquals(0, c.speed, 0);
        assertEquals(1, c.theta, 0);

        c = car(1, 0.05);
        c.update(c.safeDist, 0.1);
        assertEquals(0.05, c.speed, 0);

        // Here 6.2 + 0.2 + acceleration passes 2π (about 6.283), so the expected theta subtracts
        // 2π once.
        c = car(6.2, 0.2);
        c.update(1, 0.3);
        assertEquals(6.2 + 0.2 + c.acceleration - 2 * Math.PI, c.theta, 1e-12);
    }
}
