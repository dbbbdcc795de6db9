/*
 * Gathers the date, the three names and the free-text date shared by every report, plus a row
 * table for Resume and UT. On OK it turns these into an XSL-FO string through BuildFo and streams
 * that string through an identity XSLT Transformer into FOP's SAX handler, which writes a PDF. The
 * report is chosen by comparing the report string with localized bundle names, so the caller must
 * pass the same localized text. The constructor shows the dialog itself.
 */
package incorporation.gui;

import incorporation.conf.Settings;
import incorporation.print.BuildFo;
import incorporation.xml.DOMTree;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.MimeConstants;

/**
 * Asks for the values of a report (Resume, Listing, UT or AE), builds its XSL-FO with BuildFo and
 * renders it to a PDF file with FOP.
 */
public class Dialog_Print extends JDialog {

    private ResourceBundle messages;
    /**
     * Localized report name. It also serves as the window title and decides which table and which
     * BuildFo method are used.
     */
    private String report;
    private DOMTree dtree;
    /**
     * Set only for Resume and UT. It stays null for the other reports, which then get neither a
     * table nor an Add row button.
     */
    private DefaultTableModel tablemodel;

    private JTextField day_textfield = new JTextField(4);
    private JTextField month_textfield = new JTextField(4);
    private JTextField year_textfield = new JTextField(4);
    private JTextField sender_responsible_textfield = new JTextField(20);
    private JTextField receiver_responsible_textfield = new JTextField(20);
    private JTextField sender_entity_textfield = new JTextField(20);
    /**
     * Free-text date passed to BuildFo as typed, unlike the three numeric fields above.
     */
    private JTextField date_textfield = new JTextField(20);

    public Dialog_Print(Frame parent, String c, String l, String report, DOMTree dtree) {
        super(parent);
        this.messages = ResourceBundle.getBundle("incorporation.resources.incorporation", new Locale(l, c));
        this.report = report;
        this.dtree = dtree;
        setTitle(report);

        // Seven label-and-field rows, filled in the order of the addField calls below.
        JPanel fields_panel = new JPanel(new GridLayout(7, 2));
        addField(fields_panel, "Dialog_Print_Day", day_textfield);
        addField(fields_panel, "Dialog_Print_Month", month_textfield);
        addField(fields_panel, "Dialog_Print_Year", year_textfield);
        addField(fields_panel, "Dialog_Print_Sender_Responsible", sender_responsible_textfield);
        addField(fields_panel, "Dialog_Print_Receiver_Responsible", receiver_responsible_textfield);
        addField(fields_panel, "Dialog_Print_Sender_Entity", sender_entity_textfield);
        addField(fields_panel, "Dialog_Print_Date", date_textfield);
        getContentPane().add(fields_panel, BorderLayout.NORTH);

        JPanel buttons_panel = new JPanel(new FlowLayout());
        // Resume and UT are lists typed by the user, one table row per line of the report.
        if (report.equals(messages.getString("Report_Resume"))) {
            // The final 0 starts the table empty, so rows come only from the Add row button.
            tablemodel = new DefaultTableModel(new Object[] { messages.getString("nctd_panel_cf"),
                    messages.getString("nctd_panel_title"), messages.getString("Dialog_Print_Start_Date"),
                    messages.getString("Dialog_Print_End_Date"), messages.getString("UI") }, 0);
        } else if (report.equals(messages.getString("Report_UT"))) {
            tablemodel = new DefaultTableModel(new Object[] { messages.getString("Dialog_Print_Unit"),
                    messages.getString("Dialog_Print_Content") }, 0);
        }
        if (tablemodel != null) {
            getContentPane().add(new JScrollPane(new JTable(tablemodel)), BorderLayout.CENTER);
            JButton add_button = new JButton(messages.getString("Dialog_Print_Add_Row"));
            add_button.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    // A row of nulls sized to the current column count, so the same code serves
                    // the five-column Resume table and the two-column UT table.
                    tablemodel.addRow(new Object[tablemodel.getColumnCount()]);
                }
            });
            buttons_panel.add(add_button);
        }
        JButton ok_button = new JButton(messages.getString("Dialog_Option_Ok_Button"));
        ok_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ok_buttonActionPerformed(evt);
            }
        });
        buttons_panel.add(ok_button);
        JButton cancel_button = new JButton(messages.getString("Dialog_Option_Cancel_Button"));
        cancel_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        buttons_panel.add(cancel_button);
        getContentPane().add(buttons_panel, BorderLayout.SOUTH);

        pack();
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    /**
     * Each call adds a localized label and then its field, so together they fill one grid row.
     */
    private void addField(JPanel panel, String key, JTextField field) {
        panel.add(new JLabel(messages.getString(key)));
        panel.add(field);
    }

    /** Builds the chosen report, asks where to write it and renders it to PDF. */
    private void ok_buttonActionPerformed(java.awt.event.ActionEvent evt) {
        String fo;
        try {
            // BuildFo spells the numbers out, so each must be a whole number.
            String day = Integer.valueOf(day_textfield.getText().trim()).toString();
            String month = Integer.valueOf(month_textfield.getText().trim()).toString();
            String year = Integer.valueOf(year_textfield.getText().trim()).toString();
            String sr = sender_responsible_textfield.getText();
            String rr = receiver_responsible_textfield.getText();
            String se = sender_entity_textfield.getText();
            String date = date_textfield.getText();
            // A fresh Settings is read from application.conf on each OK press.
            BuildFo build = new BuildFo(new Settings("application.conf"), dtree);
            // The final else takes every other report name, so any name that matches none of the
            // three gets the legal report.
            if (report.equals(messages.getString("Report_Resume")))
                fo = build.buildResume(tablemodel, day, month, year, sr, rr, se, date);
            else if (report.equals(messages.getString("Report_Listing")))
                fo = build.buildListing(day, month, year, sr, rr, se, date);
            else if (report.equals(messages.getString("Report_UT")))
                fo = build.buildTUnits(tablemodel, day, month, year, sr, rr, se, date);
            else
                fo = build.buildLegal(day, month, year, sr, rr, se, date);
        } catch (Exception e) {
            // Building fails before any file is chosen, so nothing is written and the dialog stays
            // open for corrections.
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, messages.getString("Dialog_Print_Error"));
            return;
        }

        JFileChooser f = new JFileChooser();
        f.setDialogTitle(messages.getString("Dialog_Save_Title"));
        // Cancelling or closing the chooser returns without writing, and the built FO is
        // discarded.
        if (f.showSaveDialog(this) != JFileChooser.APPROVE_OPTION || f.getSelectedFile() == null)
            return;
        File file = f.getSelectedFile();
        try {
            OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // The working directory's URI is the base against which FOP resolves relative
                // references in the FO.
                FopFactory fopFactory = FopFactory.newInstance(new File(".").toURI());
                Fop fop = fopFactory.newFop(MimeConstants.MIME_PDF, out);
                // With no stylesheet, the identity transform parses the FO text and feeds its SAX
                // events into FOP, which renders the PDF into out.
                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                transformer.transform(new StreamSource(new StringReader(fo)), new SAXResult(fop.getDefaultHandler()));
            } finally {
                // Closed in finally so the file handle is released even when rendering throws,
                // before the catch below deletes the file.
                out.close();
            }
            JOptionPane.showMessageDialog(this, messages.getString("Dialog_Print_Written") + " " + file.getPath());
            // The dialog is disposed only after a successful write.
            dispose();
        } catch (Exception e) {
            e.printStackTrace();
            // The partly written PDF is removed, and the dialog stays open so the user can try
            // again.
            file.delete();
            JOptionPane.showMessageDialog(this, messages.getString("Dialog_Print_Error"));
        }
    }
}
