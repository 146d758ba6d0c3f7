/*
 * Starts the program by building and showing a NewFrame window on the Swing event dispatch thread.
 */
import java.awt.EventQueue;

import javax.swing.JFrame;

public class Nmetrites1 {
    public static void main(String[] args) {
    	//Εδώ αρχικοποιείται ένα GUI όπου θα παρουσιαστεί
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
            	NewFrame frame = new NewFrame();
            	// With DO_NOTHING_ON_CLOSE, the close button neither hides nor disposes the frame
            	// by itself.
            	frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
                frame.setVisible(true);
            }
        });
        
    }
}
