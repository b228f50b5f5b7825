package cars2;

import static org.junit.Assert.*;

import org.junit.Test;

public class CarsCalcClassTest {

    private static CarsCalcClass twoCars(double theta0, double speed0, double theta1, double speed1) {
        CarsCalcClass calc = new CarsCalcClass(2);
        calc.cars[0].theta = theta0;
        calc.cars[0].speed = speed0;
        calc.cars[1].theta = theta1;
        calc.cars[1].speed = speed1;
        return calc;
    }

    @Test
    public void updateUsesOneSnapshotForwardGapsAndTheRestrictedQuarter() {
        // Car 1 is too close behind car 0; had car 0 moved first, car 1 would see a safe gap.
        CarsCalcClass calc = twoCars(0.05, 0.1, 0, 0.1);
        calc.update();
        assertEquals(0, calc.cars[1].speed, 0);
        assertEquals(0, calc.cars[1].theta, 0);

        // The gap from 6.2 to 0.1 is measured forward across 2π.
        calc = twoCars(6.2, 1, 0.1, 0);
        CarClass c = calc.cars[0];
        c.safeDist = 0.2;
        calc.update();
        assertEquals(1 + c.braking / (0.1 - 6.2 + 2 * Math.PI), c.speed, 1e-9);

        // Between the two limits a car brakes under the restriction and accelerates without it.
        double speed = 0.07;
        calc = twoCars(0, speed, Math.PI / 4, speed);
        calc.speedRestriction = true;
        calc.update();
        assertEquals(speed + calc.cars[0].acceleration, calc.cars[0].speed, 1e-12);
        assertEquals(speed + calc.cars[1].braking, calc.cars[1].speed, 1e-12);

        calc = twoCars(0, speed, Math.PI / 4, speed);
        calc.update();
        assertEquals(speed + calc.cars[1].acceleration, calc.cars[1].speed, 1e-12);
    }
}
