/*
 * A three-row window whose first two buttons fill the source and folder fields, and whose third
 * converts the source into that folder. The picks can be made in any order and repeated, since
 * each one only overwrites its own field. Converting checks for a source first and then for a
 * folder, and reports the first one that is missing. The output is written through the same Files
 * helper that made the open dialog, and it keeps the source's file name.
 */
package incorporation.gui;

import incorporation.file.Files;

import java.awt.GridLayout;
import java.io.File;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Converts an EAD document written with line breaks and indentation into one that the tree
 * loader reads: the whitespace between tags is removed and the result is saved, under the same
 * name, in the chosen folder.
 */
public class Dialog_Convert extends JFrame {

    private ResourceBundle messages;
    private Files files;
    /**
     * Null until a file is picked. A cancelled open returns null and leaves the previous choice
     * and its label in place.
     */
    private File source;
    /**
     * Path taken from files.getParent after choose_directory returns 1, and null until then.
     */
    private String folder;
    private JLabel source_label = new JLabel(" ");
    private JLabel folder_label = new JLabel(" ");

    public Dialog_Convert(Principal p, String l, String c) {
        messages = ResourceBundle.getBundle("incorporation.resources.incorporation", new Locale(l, c));
        // An open that doesn't record its folder in application.conf.
        files = new Files(l, c, false);
        setTitle(messages.getString("File_Convert"));
        // Five components in a 3-by-2 grid: the source row, the folder row, and the convert button
        // alone in the last row.
        getContentPane().setLayout(new GridLayout(3, 2));

        JButton source_button = new JButton(messages.getString("Dialog_Convert_Source"));
        source_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                File f = files.open_file();
                if (f != null) {
                    source = f;
                    source_label.setText(f.getPath());
                }
            }
        });
        getContentPane().add(source_button);
        getContentPane().add(source_label);

        JButton folder_button = new JButton(messages.getString("Dialog_Convert_Folder"));
        folder_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Only a return of 1 counts as a chosen folder. Any other value leaves folder and
                // its label as they were.
                if (files.choose_directory() == 1) {
                    folder = files.getParent();
                    folder_label.setText(folder);
                }
            }
        });
        getContentPane().add(folder_button);
        getContentPane().add(folder_label);

        JButton convert_button = new JButton(messages.getString("Dialog_Convert_Convert"));
        convert_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                convert_buttonActionPerformed(evt);
            }
        });
        getContentPane().add(convert_button);
        pack();
        setLocationRelativeTo(p);
    }

    private void convert_buttonActionPerformed(java.awt.event.ActionEvent evt) {
        // The source is checked before the folder, so with neither chosen only the missing-source
        // message is shown.
        if (source == null) {
            JOptionPane.showMessageDialog(this, messages.getString("Dialog_Convert_No_Source"));
        } else if (folder == null) {
            JOptionPane.showMessageDialog(this, messages.getString("Dialog_Convert_No_Folder"));
        } else {
            try {
                // Whitespace-only text between two tags is dropped, so did is again the first
                // child of each c.
                String text = files.readFile(source).replaceAll(">\\s+<", "><").trim();
                // The output keeps the source's name, so choosing the source's own folder writes
                // to the source's own path.
                File out = new File(folder, source.getName());
                files.saveFile(out, text);
                JOptionPane.showMessageDialog(this, messages.getString("Dialog_Convert_Done") + " " + out.getPath());
            } catch (Exception e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(this, messages.getString("File_Error_Parser"));
            }
        }
    }
}
