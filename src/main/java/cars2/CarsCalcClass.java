/*
 * Holds a ring of cars on a circle and advances them one step per update call. Each step first
 * measures every car's angular gap to the nearest car ahead, then has each car adjust its speed
 * from that gap and from a speed limit chosen by its angle. Cars start evenly spaced; the
 * two-argument constructor also disturbs that spacing.
 */
package cars2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CarsCalcClass implements ActionListener{
    
    public int numCars;
    public CarClass[] cars;
    public double[] carsInitialTheta;
    public boolean speedRestriction;
    public double normalSpeedLimit = 2 * Math.PI/64;
    public double restrictedSpeedLimit = 2 * Math.PI/128;
       
    
    public CarsCalcClass(){
        numCars = 8;
        cars = new CarClass[numCars];
        carsInitialTheta = new double[numCars];
        for (int i = 0; i < numCars; i++)
        {
            carsInitialTheta[i] = 0 + i * 2 * Math.PI / numCars;
            cars[i] = new CarClass(carsInitialTheta[i]);
        }
        speedRestriction = false;
    }
    
       
    public CarsCalcClass(int numCarsIN){
        numCars = numCarsIN;
        cars = new CarClass[numCars];
        carsInitialTheta = new double[numCars];
        for (int i = 0; i < numCars; i++)
        {
            carsInitialTheta[i] = 0 + i * 2 * Math.PI / numCars;
            cars[i] = new CarClass(carsInitialTheta[i]);
        }
        speedRestriction = false;
    }

    public CarsCalcClass(int numCarsIN, boolean speedRestrictionIN){
        numCars = numCarsIN;
        cars = new CarClass[numCars];
        carsInitialTheta = new double[numCars];
        for (int i = 0; i < numCars; i++)
        {
            carsInitialTheta[i] = 0 + i * 2 * Math.PI / numCars;
            cars[i] = new CarClass(carsInitialTheta[i]);
        }
        // perturb the start: move car 3 close behind car 2 and let car 0 accelerate faster
        if (numCars > 3)
            cars[3].theta = carsInitialTheta[2] + 0.1;
        if (numCars > 0)
            cars[0].acceleration = 2 * cars[0].acceleration;
        speedRestriction = speedRestrictionIN;
    }
    
    // result computation by iterating 
    public void update(){
        //calculate distances
        double[] storeDist = new double[numCars];
        for (int i = 0; i < numCars; i++){
            storeDist[i] = distToClosest(i);
        }
        
        // All gaps are taken before any car moves, so every car reacts to the same snapshot rather
        // than to positions already advanced this step.
        for (int i = 0; i < numCars; i++){
            cars[i].update(storeDist[i], calcSpeedLimit(cars[i].theta));
        }   
    }
    
    //calculate the speedLimit to impose dependent on angle
    private double calcSpeedLimit(double theta) {
        double ret;
        
        if (speedRestriction){
            // The restricted zone is the open quarter (0, π/2): theta 1.0 gets 2π/128 ≈ 0.049 per
            // tick, while exactly 0 or 2.0 gets 2π/64 ≈ 0.098.
            if (theta > 0 & theta < Math.PI/2)
                ret = restrictedSpeedLimit;
            else
                ret = normalSpeedLimit;
        }
        else 
            ret = normalSpeedLimit;
                
        return ret;
    }
    
    
    private double distToClosest(int current) {
        // Starts at one full turn, which a lone car gets back since no other car lowers it.
        double ret = 2 * Math.PI;
        double currentTheta = cars[current].theta % (2 * Math.PI);
        double tmp;
        for (int i = 0; i < numCars; i++){
            if (i != current) {
                // The gap is measured forward, in increasing angle, and wrapped into [0, 2π): a
                // current car at 6.0 and another at 0.2 give (0.2 − 6.0 + 2π) % 2π ≈ 0.483, so a
                // car just past zero counts as close ahead.
                tmp = ((cars[i].theta % (2 * Math.PI)) - currentTheta + 2 * Math.PI) % (2 * Math.PI);
                if (tmp < ret)
                    ret = tmp;
            }
        }        
        return ret;
    }

    
    public void actionPerformed(ActionEvent evt) {
        // pass
    }
    
}
