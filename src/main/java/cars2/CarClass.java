package cars2;

public class CarClass {
    // angle position
    public double theta;
    // distance per "tick"
    public double acceleration;
    public double braking;
    public double speed;
    public double safeDist;
    
    public CarClass(){
        theta = 0;
        acceleration = 2*Math.PI/1280;
        braking = -2*Math.PI/256;
        speed = 0;
        safeDist = 2*Math.PI/64;
    }

    
    public CarClass(double thetaInit){
        theta = thetaInit;
        acceleration = 2*Math.PI/1280;
        braking = -2*Math.PI/256;
        speed = 0;
        safeDist = 2*Math.PI/64;
    }
    
    // function to update the position
    public void update(double dist, double speedLimit) {
        // Outside safeDist speed is steered toward speedLimit. Inside it, braking is divided by
        // the gap, so it grows as the gap shrinks, and speed is floored at 0. At exactly safeDist
        // speed is left unchanged.
        if (dist > safeDist){
            if (speed > speedLimit)
                // brake
                speed += braking;
            else
                // accelerate
                speed += acceleration;
        }
        else {
        // car is too close unless it is stationary
            if (dist < safeDist && speed > 0)
                // car is braking
                speed = Math.max(speed + braking/dist ,0 );
        }
                
        // The modulo keeps theta in [0, 2π) as long as speed is not negative.
        theta = (theta + speed) % (2 * Math.PI);
    }
    
    
}
