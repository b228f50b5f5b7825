/*
 * Draws the circular track and one filled dot per car, and owns the timer that drives the
 * animation. Every 250 ms, while the running flag is set, the timer advances the model one step
 * and requests a repaint; each paint recomputes the geometry from the current component size. The
 * model and the flag are public, and the frame replaces or toggles them.
 */
package cars2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.Timer;

public class DrawAreaClass extends JComponent implements ActionListener 
{
    public static final int ONE_SECOND = 1000;    
    private static final Color[] COLORS = new Color[] 
    {Color.red, Color.green, Color.blue, 
         Color.yellow, Color.gray, Color.pink,
         Color.cyan, Color.darkGray, Color.magenta, 
    Color.orange};
    
    
    public PositionClass Position;
    public CarsCalcClass CarsCalc;
    public boolean running;
    public Timer timer;
    
    public DrawAreaClass() {
        System.out.println("DrawArea constructor no cars");
        CarsCalc = new CarsCalcClass();
        carTimer();
    }
    
    public DrawAreaClass(int numCars) {
        CarsCalc = new CarsCalcClass(numCars);
        carTimer();
    }
    
    /**
     * The timer is created here but not started; the frame starts it. Once running is cleared, the
     * next tick stops the timer instead of stepping the model.
     */
    private void carTimer() {
        // Listen for the timer's pulse:
        timer = new Timer(250, new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                if (running) {
                    CarsCalc.update();
                    // handle a resize:
                    revalidate();
                    repaint();
                } else {
                    timer.stop();
                }
            }
        });
    }
     //required by ActionListener interface
    public void actionPerformed(ActionEvent evt) {
        //pass
    }
    
     //draw the circle and the cars:
    protected void paintComponent(Graphics g) {
        // The geometry is rebuilt on every paint, so resizing the component rescales the circle
        // and the car positions.
        Position = new PositionClass(getWidth(),getHeight());
        drawposition(g);
    }
    
    private void drawposition(Graphics g) {
    
        g.setColor(Color.white);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(Color.BLACK);
        g.drawOval(Position.circleTopLeftCornerX, Position.circleTopLeftCornerY,
            2 * Position.circleRadius, 2 * Position.circleRadius);
        
        if (CarsCalc.speedRestriction) {
            g.setColor(Color.RED);
            // The arc runs from 0 to 90 degrees, from three o'clock counterclockwise to twelve.
            // That is where angles in (0, π/2) land, given how PositionClass maps angles to screen
            // points.
            g.drawArc(Position.circleTopLeftCornerX, Position.circleTopLeftCornerY, 
                    2 * Position.circleRadius, 2 * Position.circleRadius, 0, 90);
        }
        
        for (int i = 0; i < CarsCalc.numCars; i++) {
            // change the color
            g.setColor(COLORS[i % COLORS.length]);
            // Colours cycle through ten entries, so car 10 is drawn red like car 0.
            g.fillOval(Position.getXcoordFromAngle(CarsCalc.cars[i].theta), 
                    Position.getYcoordFromAngle(CarsCalc.cars[i].theta),
                    Position.carSize, Position.carSize);
        }
    
    }
    
    
    
    
    
}
