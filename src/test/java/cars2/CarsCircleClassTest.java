/*
 * Launches the real program through main and checks the Swing window end to end. It covers the
 * starting ring of cars, the Start/Stop timer toggle, the restriction checkbox acting on the live
 * model, and Update and Reset building a perturbed model. Setup finds the controls by type and
 * label, and every read and click runs on the event dispatch thread through onEdt. The pixel
 * checks paint the draw area into an off-screen image, then look for red at circle points computed
 * by PositionClass.
 */
package cars2;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the window as main builds it. Needs an X display (xvfb-run). The frame is disposed after
 * each test; windowClosing is never sent, since exitForm ends the JVM.
 */
public class CarsCircleClassTest {

    /**
     * Packed RGB with full alpha, which is what getRGB returns for an opaque TYPE_INT_RGB image,
     * so plain int equality works.
     */
    private static final int RED = Color.RED.getRGB();

    private CarsCircleClass frame;
    private JButton start;
    private JButton update;
    private JCheckBox restriction;
    private JFormattedTextField numCarsField;
    private DrawAreaClass area;

    @Before
    public void startProgram() throws Exception {
        CarsCircleClass.main(new String[0]);
        onEdt(() -> {
            // Frames disposed by earlier tests stay in getFrames, so the displayable check picks
            // the current window.
            for (Frame f : Frame.getFrames())
                if (f instanceof CarsCircleClass && f.isDisplayable())
                    frame = (CarsCircleClass) f;
            Container c = frame.getContentPane();
            start = find(c, JButton.class, "Start");
            update = find(c, JButton.class, "Update and Reset");
            restriction = find(c, JCheckBox.class, "Impose speed restriction");
            // With null text, the first component of the type anywhere in the tree is taken.
            numCarsField = find(c, JFormattedTextField.class, null);
            area = find(c, DrawAreaClass.class, null);
            return null;
        });
    }

    @After
    public void disposeFrame() throws Exception {
        onEdt(() -> {
            // The animation is halted before dispose so the timer stops firing once the frame is
            // gone.
            area.running = false;
            area.timer.stop();
            frame.dispose();
            return null;
        });
    }

    @Test
    public void mainOpensTheFrameWithTwentyFiveEvenlySpacedCars() throws Exception {
        assertEquals("Alex Marlow's Traffic Model Illustration", frame.getTitle());
        assertTrue(frame.isVisible());
        CarsCalcClass calc = area.CarsCalc;
        assertEquals(25, calc.numCars);
        for (int i = 0; i < 25; i++)
            assertEquals(i * 2 * Math.PI / 25, calc.cars[i].theta, 1e-12);
        assertFalse(area.running);

        BufferedImage img = paint();
        PositionClass p = new PositionClass(img.getWidth(), img.getHeight());
        int half = p.carSize / 2;
        // Adding half of carSize moves from the coordinate the helpers return to the centre of the
        // car, here car 0 at angle 0.
        assertEquals(RED, img.getRGB(p.getXcoordFromAngle(0) + half, p.getYcoordFromAngle(0) + half));
    }

    @Test
    public void startRunsTheTimerAndStopHaltsIt() throws Exception {
        // The click and the snapshot share one event-thread task, so no timer tick can fall
        // between them.
        double[] before = onEdt(() -> { start.doClick(); return angles(); });
        assertEquals("Stop", start.getText());
        assertTrue(area.running);
        assertTrue(area.timer.isRunning());
        // The test thread sleeps while the timer ticks on the event thread.
        Thread.sleep(1000);
        double[] moved = onEdt(() -> angles());
        for (int i = 0; i < before.length; i++)
            assertTrue(moved[i] > before[i]);

        double[] stopped = onEdt(() -> { start.doClick(); return angles(); });
        assertEquals("Start", start.getText());
        assertFalse(area.running);
        // Once stopped, the angles stay identical over this wait.
        Thread.sleep(600);
        assertArrayEquals(stopped, onEdt(() -> angles()), 0);
        assertFalse(area.timer.isRunning());
    }

    @Test
    public void checkboxSetsTheRestrictionOnTheLiveModel() throws Exception {
        CarsCalcClass calc = area.CarsCalc;
        onEdt(() -> { restriction.doClick(); return null; });
        // The checkbox changes the existing model rather than replacing it.
        assertSame(calc, area.CarsCalc);
        assertTrue(calc.speedRestriction);
        BufferedImage img = paint();
        // π/8 lies between the cars at 2π/25 and 4π/25, so red there comes from the restriction
        // drawing, which is absent at -π/8.
        assertTrue(redNear(img, Math.PI / 8));
        assertFalse(redNear(img, -Math.PI / 8));

        onEdt(() -> { restriction.doClick(); return null; });
        assertFalse(calc.speedRestriction);
        assertFalse(redNear(paint(), Math.PI / 8));
    }

    @Test
    public void updateAndResetStopsAndBuildsThePerturbedModel() throws Exception {
        CarsCalcClass old = area.CarsCalc;
        onEdt(() -> {
            start.doClick();
            restriction.doClick();
            // The field is set before the click so the rebuild reads 5 cars.
            numCarsField.setValue(5);
            update.doClick();
            return null;
        });
        assertFalse(area.running);
        assertEquals("Start", start.getText());
        CarsCalcClass calc = area.CarsCalc;
        assertNotSame(old, calc);
        assertEquals(5, calc.cars.length);
        // Car 3 is expected at slot 2's even angle plus 0.1, that is 4π/5 + 0.1 ≈ 2.613.
        assertEquals(2 * 2 * Math.PI / 5 + 0.1, calc.cars[3].theta, 1e-12);
        assertEquals(2 * new CarClass().acceleration, calc.cars[0].acceleration, 1e-12);
        assertEquals(new CarClass().acceleration, calc.cars[1].acceleration, 1e-12);
        assertTrue(calc.speedRestriction);
    }

    private double[] angles() {
        double[] a = new double[area.CarsCalc.numCars];
        for (int i = 0; i < a.length; i++)
            a[i] = area.CarsCalc.cars[i].theta;
        return a;
    }

    private BufferedImage paint() throws Exception {
        return onEdt(() -> {
            // Painting straight into an image sized like the area avoids any dependence on screen
            // capture.
            BufferedImage img = new BufferedImage(area.getWidth(), area.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics g = img.createGraphics();
            area.paint(g);
            g.dispose();
            return img;
        });
    }

    /** Whether the circle's point at theta, or a pixel next to it, is red. */
    private static boolean redNear(BufferedImage img, double theta) {
        PositionClass p = new PositionClass(img.getWidth(), img.getHeight());
        int x = p.getXcoordFromAngle(theta) + p.carSize / 2;
        int y = p.getYcoordFromAngle(theta) + p.carSize / 2;
        // The 3×3 window tolerates one pixel of rounding in the computed point.
        for (int dx = -1; dx <= 1; dx++)
            for (int dy = -1; dy <= 1; dy++)
                if (img.getRGB(x + dx, y + dy) == RED)
                    return true;
        return false;
    }

    /**
     * Depth-first, in component order; when text is given the match is cast to AbstractButton, so
     * text suits only button types.
     */
    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText())))
                return type.cast(k);
            if (k instanceof Container) {
                T t = find((Container) k, type, text);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    /**
     * invokeAndWait runs the task on the event thread; get returns its value or rethrows its
     * failure wrapped in ExecutionException.
     */
    private static <T> T onEdt(Callable<T> c) throws Exception {
        FutureTask<T> f = new FutureTask<T>(c);
        SwingUtilities.invokeAndWait(f);
        return f.get();
    }
}
