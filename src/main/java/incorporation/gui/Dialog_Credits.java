/*
 * Building the dialog also shows it, because the constructor ends with setVisible(true). The title
 * and button text come from Principal.getString, not from a bundle of its own. The four grid rows
 * hold three centred labels from Settings.AppInfo and a Close button that disposes the dialog.
 */
package incorporation.gui;

import incorporation.conf.Settings;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * About box: shows the name, version and authors of the application, read from the
 * application element of the settings file.
 */
public class Dialog_Credits extends JDialog {

    public Dialog_Credits(Principal p, Settings set) {
        super(p);
        setTitle(p.getString("Help_About"));
        getContentPane().setLayout(new GridLayout(4, 1));
        getContentPane().add(new JLabel(set.AppInfo("Name"), SwingConstants.CENTER));
        getContentPane().add(new JLabel(set.AppInfo("Version"), SwingConstants.CENTER));
        getContentPane().add(new JLabel(set.AppInfo("Authors"), SwingConstants.CENTER));
        JButton close_button = new JButton(p.getString("Dialog_Validate_Close"));
        close_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(close_button);
        pack();
        setLocationRelativeTo(p);
        // It is shown only after pack and centring, so it appears at its final size over the main
        // window.
        setVisible(true);
    }
}
