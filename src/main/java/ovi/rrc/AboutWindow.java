/*
 * Builds and immediately shows a dialog over the given frame, holding one centered label with the
 * title text and a classpath icon.
 */
package ovi.rrc;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class AboutWindow extends JDialog {
    public AboutWindow(JFrame owner) {
        super(owner, "About");
        JLabel name=new JLabel("Random Record Chooser", new ImageIcon(getClass().getResource("/ovi/rrc/bowTie.png")), JLabel.CENTER);
        name.setFont(new java.awt.Font("Corbel", 1, 24));
        name.setBorder(javax.swing.BorderFactory.createEmptyBorder(20, 20, 20, 20));
        add(name);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Packing before centering lets the position use the final size.
        pack();
        setLocationRelativeTo(owner);
        setVisible(true);
    }
}
