/*
 * Builds the window that shows and controls the traffic ring: a drawing area in the centre and a
 * control column on the right. The Start button flips the drawing area's running flag, and the
 * drawing area's timer then drives the model. The checkbox edits the restriction flag on the
 * current model in place. Update and Reset stops the run and replaces the model with one built
 * from the typed car count and the checkbox state. All of this runs on the Swing event thread,
 * which main schedules.
 */
package cars2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

/**
 * This is a class for traffic model illustration
 */
public class CarsCircleClass extends javax.swing.JFrame {

    // variables declaration
    // JPanel subclasses
    private javax.swing.JPanel RightPanel;
    private DrawAreaClass DrawArea;

    // JButtons
    private javax.swing.JButton StartButton;
    private javax.swing.JButton UpdateButton;
    // JFormattedTextFields
    public javax.swing.JFormattedTextField numCarsUIField;
    // JLabels
    private javax.swing.JLabel numCarsLabel;
    // JCheckBoxes, JSeparators
    private javax.swing.JCheckBox speedRestrictionCheckBox;
    private javax.swing.JSeparator separator1;
    private javax.swing.JSeparator separator2;
    // End of variables declaration  

    //Ints
    public int numCars = 25;
    //End of ints    
    
    public CarsCircleClass() {
        // Sets values of variables
        initComponents();    
    }
    
    private void initComponents() {
        // Set up Panels
        RightPanel = new JPanel(new GridLayout(0, 1, 5, 5));
        // The first model comes from the one-argument constructor, so it has even spacing, no
        // perturbation and the restriction off. That matches the checkbox starting unselected.
        DrawArea = new DrawAreaClass(numCars);
      
        // Set up Buttons
        StartButton = new JButton("Start");
        UpdateButton = new JButton("Update and Reset");

        // Set up CheckBox and Separators
        speedRestrictionCheckBox = new JCheckBox();
        separator1 = new JSeparator();
        separator2 = new JSeparator();
        
        // Set up Labels
        // number of cars
        numCarsLabel = new JLabel("Number of Cars");
        numCarsLabel.setBackground(Color.green);
       
        // Set up JFormattedTextFields
        // number of cars
        numCarsUIField = new JFormattedTextField(NumberFormat.getNumberInstance());
        numCarsUIField.setValue(new Integer(numCars));
        numCarsUIField.setColumns(3);
        numCarsUIField.setMaximumSize(new Dimension(200, 40));
        numCarsUIField.setPreferredSize(new Dimension(200, 40));
        numCarsLabel.setLabelFor(numCarsUIField);

        // A single row, so the label and the field sit side by side in equal halves.
        JPanel numCarsPanel = new JPanel (new GridLayout(1, 0));
        numCarsPanel.setMaximumSize(new Dimension(200,50));
        numCarsPanel.setOpaque(true);
        numCarsPanel.setBackground(Color.green);
        numCarsPanel.add(numCarsLabel);
        numCarsPanel.add(numCarsUIField);
       
        // speed restriction checkbox
        speedRestrictionCheckBox.setBackground(Color.green);
        speedRestrictionCheckBox.setText("Impose speed restriction");
        speedRestrictionCheckBox.setSelected(false);
        // The listener fires on both select and deselect, and the handler reads the checkbox
        // itself rather than the event.
        speedRestrictionCheckBox.addItemListener( new ItemListener(){
                public void itemStateChanged(ItemEvent evt)
                { 
                    speedRestrictionChange(evt);
                }
        });

        
        // Set up Frame
        setTitle("Alex Marlow's Traffic Model Illustration");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        // Set up Panels
        RightPanel.setOpaque(true);
        DrawArea.setOpaque(true);
        RightPanel.setBackground(Color.green);
        DrawArea.setBackground(Color.white);
        DrawArea.setPreferredSize(new Dimension(500, 500));
        DrawArea.setMinimumSize(new Dimension(300, 300));
        RightPanel.setPreferredSize(new Dimension(200, 500));
        DrawArea.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        RightPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));

        // Set up buttons
        StartButton.setPreferredSize(new java.awt.Dimension(200, 20));
        StartButton.setMaximumSize(new java.awt.Dimension(200, 20));
        StartButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                StartButtonAction(evt);
            }
        });
        UpdateButton.setPreferredSize(new java.awt.Dimension(200, 20));
        UpdateButton.setMaximumSize(new java.awt.Dimension(200, 20));
        UpdateButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UpdateButtonAction(evt);
            }
        });
        
        // Putting things together
        RightPanel.add(StartButton);
        RightPanel.add(separator1);
        RightPanel.add(speedRestrictionCheckBox);
        RightPanel.add(separator2);
        RightPanel.add(numCarsPanel);
        RightPanel.add(UpdateButton);
         
        // RightPanel's GridLayout(0, 1, 5, 5) stacks its six components in one column of
        // equal-height cells. CENTER lets the drawing area take any extra space when the window is
        // resized.
        getContentPane().add(RightPanel, BorderLayout.EAST);
        getContentPane().add(DrawArea, BorderLayout.CENTER);

        // pack sizes the frame from the preferred sizes set above (a 500×500 drawing area beside
        // the 200-wide panel), and it must come before setVisible so the window first appears at
        // that size.
        pack();
        setVisible(true);
    }

    /**
     * Stopping only clears the flag. The timer then stops itself on its next tick when it sees
     * running is false.
     */
    private void StartButtonAction(java.awt.event.ActionEvent evt) {
        // run or stop
        if (DrawArea.running) {
            DrawArea.running = false;
            StartButton.setLabel("Start");
        } else { // not running currently
            DrawArea.running = true;
            StartButton.setLabel("Stop");
            // A start is needed because the timer halts itself whenever it finds running false.
            DrawArea.timer.start();
        }

    }

    /**
     * Stops any run, reads the car count and rebuilds the model. The field's value comes from a
     * NumberFormat, so it may be a Long or a Double, and intValue truncates: 12.7 becomes 12. The
     * rebuild uses the two-argument constructor, so every reset also applies the start
     * perturbation and carries over the checkbox's restriction setting.
     */
    private void UpdateButtonAction(java.awt.event.ActionEvent evt) {
        // stop before making any alterations
        if (DrawArea.running) {
            DrawArea.running = false;
            StartButton.setLabel("Start");
        }
        // get new value of numCars
        numCars = ((Number) numCarsUIField.getValue()).intValue();
        // Update the model            
        DrawArea.CarsCalc = new CarsCalcClass(numCars, speedRestrictionCheckBox.isSelected());
        DrawArea.repaint();
    }

    /**
     * Changes only the current model. A later reset reads the checkbox directly, so the choice
     * survives a rebuild.
     */
    private void speedRestrictionChange(ItemEvent evt) {
        // boolean value for speedRestriction
        if (speedRestrictionCheckBox.isSelected())
            DrawArea.CarsCalc.speedRestriction = true;
        else
            DrawArea.CarsCalc.speedRestriction = false;
        DrawArea.repaint();
    }
    
    
        private static void createAndShowGUI() {
        //Create and set up the window.
        JFrame.setDefaultLookAndFeelDecorated(true);
        new CarsCircleClass();
    }                                  


    final void exitForm(java.awt.event.WindowEvent evt) {
        // Exits the JVM, which also ends the animation timer.
        System.exit(0);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Schedule a job for the event-dispatching thread:
        // creating and showing this application's GUI.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {

            // invokeLater runs this on the event-dispatch thread, where all the Swing setup above
            // is done.
            public void run() {
               createAndShowGUI();
            }
        });
    }

}
