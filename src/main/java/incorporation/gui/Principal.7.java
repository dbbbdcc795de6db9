package incorporation.gui;

import incorporation.conf.Settings;
import incorporation.xml.DOMTree;
import incorporation.xml.XMLNode;
import incorporation.xml.Xpathparser;
import javax.swing.tree.DefaultMutableTreeNode;
import org.w3c.dom.Document;

/**
 * Main window. It keeps the DOM tree being edited, the current locale and its messages, and the
 * changed, valid and all-levels flags read and written through the accessors below.
 */
public class Principal extends javax.swing.JFrame {
    /**
     * Starts false until setValid is called.
     */
    private boolean valid = false;
    private java.lang.String country;
    private java.lang.String language;
    /**
     * The locale is built from language and country in insert_language and reused for the message
     * bundle.
     */
    private java.util.Locale currentLocale;
    private java.util.ResourceBundle messages;
    private DOMTree dtree;
    /**
     * Set from the "AllowAllLevels" configuration entry by setAllLevels, or directly by
     * setAllowLevels.
     */
    private boolean AllowAllLevels;
    private boolean changed;
    private Settings set = null;

    /**
     * Fills the subserie panel from the element at the selected node's original XPath. Each field
     * has its own try, so a missing or failing lookup leaves that field unchanged without stopping
     * the others.
     */
    private void insert_subserie_values(DefaultMutableTreeNode n) {
        org.w3c.dom.Document doc = dtree.getDocument();
        org.w3c.dom.Element root = doc.getDocumentElement();
        XMLNode xm = (XMLNode) n.getUserObject();
        String n_name = xm.getName();
        try {
            // Reads the otherlevel attribute of the element at this node's original XPath.
            String cb = Xpathparser.findValue(root, xm.getOriginalXPath() + "/@otherlevel");
            // The level combo is filled only while it is empty, so repeated calls do not append
            // the same value again. Once an item is present, a different @otherlevel in another
            // node is not shown.
            if (subserie_nctd_le_combobox.getItemCount() < 1) {
                subserie_nctd_le_combobox.addItem(cb);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // selectSingleNode returns null when there is no unitid, and getTextContent then
            // throws. The exception is caught, so the code field keeps whatever text it had
            // before.
            org.w3c.dom.Node n_aux = com.sun.org.apache.xpath.internal.XPathAPI.selectSingleNode(root,
                    xm.getOriginalXPath() + "/did/unitid");
            subserie_nctd_cr_textfield.setText(n_aux.getTextContent());
        }
        catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // The title comes from did/unittitle under the same element.
            String titulo = Xpathparser.findValue(root, xm.getOriginalXPath() + "/did/unittitle");
            subserie_nctd_title_textfield.setText(titulo);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        try {
            org.w3c.dom.Node n_aux = com.sun.org.apache.xpath.internal.XPathAPI.selectSingleNode(root,
                    xm.getOriginalXPath());
            // XPath positions are 1-based: the first unitdate child of did goes to date field 1
            // and the second to date field 2.
            String datainit = Xpathparser.findValue(root, xm.getOriginalXPath() + "/did/unitdate[1]");
            subserie_nctd_date_textfield1.setText(datainit);
            String datafim = Xpathparser.findValue(root, xm.getOriginalXPath() + "/did/unitdate[2]");
            subserie_nctd_date_textfield2.setText(datafim);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the locale from the given language and country, stores it with its bundle, and
     * relabels every menu, label and button. It also rewrites the typology and the other-findaid
     * values of the selected node in the new language.
     */
    public void insert_language(String country, String language) {
        this.country = country;
        this.language = language;
        currentLocale = new java.util.Locale(this.language, this.country);
        // getBundle and every getString below throw when the bundle or a key is missing. Only the
        // two XPath blocks are guarded, so a missing key stops relabelling partway and the
        // exception reaches the caller.
        messages = java.util.ResourceBundle.getBundle("incorporation.Resources.Incorporation", currentLocale);

        button_new.setText(messages.getString("File_New"));
        button_open.setText(messages.getString("File_Open"));
        button_save.setText(messages.getString("File_Save"));
        button_print.setText(messages.getString("File_Print"));
        file_menu.setText(messages.getString("Menu_File"));
        new_menu.setText(messages.getString("File_New"));
        open_menu.setText(messages.getString("File_Open"));
        save_menu.setText(messages.getString("File_Save"));
        save_as_menu.setText(messages.getString("File_Save_as"));
        converter_menu.setText(messages.getString("File_Convert"));
        quit_menu.setText(messages.getString("File_Quit"));
        tree_menu.setText(messages.getString("Menu_Tree"));
        cut_menu.setText(messages.getString("Tree_Cut"));
        copy_menu.setText(messages.getString("Tree_Copy"));
        expand_menu.setText(messages.getString("Tree_Expand"));
        zip_menu.setText(messages.getString("Tree_Zip"));
        report_menu.setText(messages.getString("Menu_Report"));
        resume_menu.setText(messages.getString("Report_Resume"));
        listing_menu.setText(messages.getString("Report_Listing"));
        ut_menu.setText(messages.getString("Report_UT"));
        ae_menu.setText(messages.getString("Report_AE"));
        tools_menu.setText(messages.getString("Menu_Tools"));
        validation_menu.setText(messages.getString("Tools_Validate"));
        io_menu.setText(messages.getString("Tools_ID"));
        option_menu.setText(messages.getString("Tools_Option"));
        help_menu.setText(messages.getString("Menu_Help"));
        manual_menu.setText(messages.getString("Help_Manual"));
        about_menu.setText(messages.getString("Help_About"));

        // Id_nctd_panel_ UPDATE METHOD
        iu_nctd_ld_label.setText(messages.getString("nctd_panel_nd"));
        iu_nctd_cr_label.setText(messages.getString("nctd_panel_cf"));
        iu_nctd_title_label.setText(messages.getString("nctd_panel_title"));
        iu_nctd_date_label1.setText(messages.getString("nctd_panel_ed1"));
        iu_nctd_date_label2.setText(messages.getString("nctd_panel_ed2"));
        iu_tp_tipology_label.setText(messages.getString("tp_on_combox_label"));
        iu_tp_on_label.setText(messages.getString("tp_on_label"));
        try {
            Document doc = dtree.getDocument();
            org.w3c.dom.Element root = doc.getDocumentElement();
            org.w3c.dom.Node n_aux = com.sun.org.apache.xpath.internal.XPathAPI.selectSingleNode(root,
                    "//archdesc/did/unitid");

            // When nothing is selected in the tree this is null, and the exception is caught
            // below. Because removeAllItems runs only after the lookups succeed, the typology
            // combo then keeps its old items in the previous language.
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) dtree.getDOMTree().getLastSelectedPathComponent();
            XMLNode xm = (XMLNode) node.getUserObject();
            n_aux = com.sun.org.apache.xpath.internal.XPathAPI.selectSingleNode(root,
                    xm.getOriginalXPath() + "/did/physdesc/genreform");
            // The text read here decides which typology item is selected.
            String val = n_aux.getTextContent();
            // The items are rebuilt from the current bundle, so indices 0 to 2 correspond to keys
            // value1 to value3.
            iu_tp_tipology_combox.removeAllItems();
            iu_tp_tipology_combox.addItem(messages.getString("iu_tp_tipology_combox_value1"));
            iu_tp_tipology_combox.addItem(messages.getString("iu_tp_tipology_combox_value2"));
            iu_tp_tipology_combox.addItem(messages.getString("iu_tp_tipology_combox_value3"));
            for (int i = 1; i <= 3; i++) {
                // Matching uses only the first character of the stored text and each localized
                // item. An empty genreform throws at charAt(0) and is caught. The loop has no
                // break, so if two items share a first letter, the later one ends up selected.
                if (val.charAt(0) == messages.getString("iu_tp_tipology_combox_value" + i).charAt(0)) {
                    iu_tp_tipology_combox.setSelectedIndex(i - 1);
                    // This writes the full localized item back into genreform, so after a language
                    // switch the document holds the new bundle's wording, not the text it had
                    // before.
                    Xpathparser.setValue(root, (String) iu_tp_tipology_combox.getItemAt(i - 1),
                            xm.getOriginalXPath() + "/did/physdesc/genreform");
                }
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }


        // Button_panel UPDATE
        iu_button_new.setText(messages.getString("Button_panel1"));
        iu_button_replicate.setText(messages.getString("Button_panel2"));

        // Section_nctd_panel UPDATE
        section_nctd_ld_label.setText(messages.getString("nctd_panel_nd"));
        section_nctd_cr_label.setText(messages.getString("nctd_panel_cf"));
        section_nctd_title_label.setText(messages.getString("nctd_panel_title"));
        section_nctd_date_label1.setText(messages.getString("nctd_panel_ed1"));
        section_nctd_date_label2.setText(messages.getString("nctd_panel_ed2"));

        section_new_button.setText(messages.getString("Button_panel1"));
        section_replicate_button.setText(messages.getString("Button_panel2"));

        // Subseção
        // Subseção nctd_panel UPDATE
        subsection_nctd_le_label.setText(messages.getString("nctd_panel_nd"));
        subsection_nctd_cr_label.setText(messages.getString("nctd_panel_cf"));
        subsection_nctd_title_label.setText(messages.getString("nctd_panel_title"));
        subsection_nctd_date_label1.setText(messages.getString("nctd_panel_ed1"));
        subsection_nctd_date_label2.setText(messages.getString("nctd_panel_ed2"));
        subsection_new_button.setText(messages.getString("Button_panel1"));
        subsection_replicate_button.setText(messages.getString("Button_panel2"));

        // Subsubseção

        // Subsubseção nctd_panel UPDATE
        subsubsection_nctd_le_label.setText(messages.getString("nctd_panel_nd"));
        subsubsection_nctd_cr_label.setText(messages.getString("nctd_panel_cf"));
        subsubsection_nctd_title_label.setText(messages.getString("nctd_panel_title"));
        subsubsection_nctd_date_label1.setText(messages.getString("nctd_panel_ed1"));
        subsubsection_nctd_date_label2.setText(messages.getString("nctd_panel_ed2"));
        subsubsection_new_button.setText(messages.getString("Button_panel1"));
        subsubsection_replicate_button.setText(messages.getString("Button_panel2"));

        // Série

        // Série nctd_panel UPDATE
        serie_nctd_le_label.setText(messages.getString("nctd_panel_nd"));
        serie_nctd_cr_label.setText(messages.getString("nctd_panel_cf"));
        serie_nctd_title_label.setText(messages.getString("nctd_panel_title"));
        serie_nctd_date_label1.setText(messages.getString("nctd_panel_ed1"));
        serie_nctd_date_label2.setText(messages.getString("nctd_panel_ed2"));

        // Série OEPanel UPDATE
        serie_oe_on_label.setText(messages.getString("OE_Panel_oep_label"));
        serie_oe_notary_label.setText(messages.getString("OE_Panel_extension_label1"));
        serie_oe_extension_label.setText(messages.getString("OE_Panel_extension_label2"));

        try {
            Document doc = dtree.getDocument();
            org.w3c.dom.Element root = doc.getDocumentElement();

            DefaultMutableTreeNode node = (DefaultMutableTreeNode) dtree.getDOMTree().getLastSelectedPathComponent();
            XMLNode xm = (XMLNode) node.getUserObject();

            org.w3c.dom.Node n_aux = com.sun.org.apache.xpath.internal.XPathAPI.selectSingleNode(root,
                    xm.getOriginalXPath() + "/otherfindaid/p");
            String val = n_aux.getTextContent();

            // The four items are rebuilt in bundle order, so index i - 1 corresponds to key
            // OE_Panel_oep_combox_value i.
            serie_oe_combox.removeAllItems();
            serie_oe_combox.addItem(messages.getString("OE_Panel_oep_combox_value1"));
            serie_oe_combox.addItem(messages.getString("OE_Panel_oep_combox_value2"));
            serie_oe_combox.addItem(messages.getString("OE_Panel_oep_combox_value3"));
            serie_oe_combox.addItem(messages.getString("OE_Panel_oep_combox_value4"));

            for (int i = 1; i <= 4; i++) {
                // Same first-character matching as the typology combo, but this loop stops at the
                // first of the four items that matches.
                if (val.charAt(0) == messages.getString("OE_Panel_oep_combox_value" + i).charAt(0)) {
                    serie_oe_combox.setSelectedIndex(i - 1);
                    Xpathparser.setValue(root, (String) serie_oe_combox.getItemAt(i - 1),
                            xm.getOriginalXPath() + "/otherfindaid/p");
                    break;
                }
                iu_tp_tipology_combox.setSelectedIndex(0);
                Xpathparser.setValue(root, (String) iu_tp_tipology_combox.getItemAt(0),
                        xm.getOriginalXPath() +
                        "/otherfindaid/p");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Série Notes_Panel UPDATE
        serie_note_label.setText(messages.getString("Notes_Panel_Label"));
        serie_button_new.setText(messages.getString("Button_panel1"));
        serie_button_replicate.setText(messages.getString("Button_panel2"));

        // Subserie nctd_panel UPDATE
        subserie_nctd_le_label.setText(messages.getString("nctd_panel_nd"));
        subserie_nctd_cr_label.setText(messages.getString("nctd_panel_cf"));
        subserie_nctd_title_label.setText(messages.getString("nctd_panel_title"));
        subserie_nctd_date_label1.setText(messages.getString("nctd_panel_ed1"));
        subserie_nctd_date_label2.setText(messages.getString("nctd_panel_ed2"));


        subserie_new_button.setText(messages.getString("Button_panel1"));
        subserie_replicate_button.setText(messages.getString("Button_panel2"));


        // Subfundo
        // Subfundo nctd_panel UPDATE
        subfund_nctd_le_label.setText(messages.getString("nctd_panel_nd"));
        subfund_nctd_cr_label.setText(messages.getString("nctd_panel_cf"));
        subfund_nctd_title_label.setText(messages.getString("nctd_panel_title"));
        subfund_nctd_date_label1.setText(messages.getString("nctd_panel_ed1"));
        subfund_nctd_date_label2.setText(messages.getString("nctd_panel_ed2"));

        subfund_new_button.setText(messages.getString("Button_panel1"));
        subfund_replicate_button.setText(messages.getString("Button_panel2"));

        // Classe
        // Classe Nctd_panel UPDATE
        cd_nctd_le_label.setText(messages.getString("nctd_panel_nd"));
        cd_nctd_cr_label.setText(messages.getString("nctd_panel_cf"));
        cd_nctd_title_label.setText(messages.getString("nctd_panel_title"));
        cd_nctd_date_label1.setText(messages.getString("nctd_panel_ed1"));
        cd_nctd_date_label2.setText(messages.getString("nctd_panel_ed2"));


        dc_new_button.setText(messages.getString("Button_panel1"));
        dc_replicate_button.setText(messages.getString("Button_panel2"));

        // Fundo Da Classe
        // Fundo da classe nctd UPDATE
        fund_ld_label.setText(messages.getString("nctd_panel_nd"));
        fund_cr_label.setText(messages.getString("nctd_panel_cf"));
        fund_on_label.setText(messages.getString("nctd_panel_title"));
        fund_date_label1.setText(messages.getString("nctd_panel_ed1"));
        fund_date_label2.setText(messages.getString("nctd_panel_ed2"));


        d_nctd_le_label.setText(messages.getString("nctd_panel_nd"));
        d_nctd_cr_label.setText(messages.getString("nctd_panel_cf"));
        d_nctd_title_label.setText(messages.getString("nctd_panel_title"));
        d_nctd_date_label1.setText(messages.getString("nctd_panel_ed1"));
        d_nctd_date_label2.setText(messages.getString("nctd_panel_ed2"));


        c_new_button.setText(messages.getString("Button_panel1"));
        c_replicate_button.setText(messages.getString("Button_panel2"));


        // Passing a component that is already in the tabbed pane moves it rather than duplicating
        // it. Each call leaves the description panel as the last tab, titled in the current
        // language.
        description_tab.addTab(messages.getString("Description_Panel"), description_panel);
    }

    public boolean getAllowLevels() {
        return AllowAllLevels;
    }

    public void setAllowLevels(boolean b) {
        this.AllowAllLevels = b;
    }

    /**
     * set starts as null and must be assigned before this runs. A null from ConfValue would also
     * throw here.
     */
    private void setAllLevels() {
        String st = set.ConfValue("AllowAllLevels");
        // The comparison ignores case, so "yes", "Yes" and "YES" enable all levels. Any other
        // text, such as "true" or "1", disables them.
        if (st.toLowerCase().equals("yes")) {
            AllowAllLevels = true;
        } else {
            AllowAllLevels = false;
        }
    }

    /**
     * The row count comes from the DOM tree.
     */
    public int getRows() {
        return dtree.getRows();
    }


    public void setChanged(boolean b) {
        changed = b;
    }

    public boolean getChanged() {
        return changed;
    }

    public void setValid(boolean b) {
        valid = b;
    }

    public boolean getValid() {
        return valid;
    }
    // Variables declaration - do not modify
    private javax.swing.JMenuItem about_menu;
    private javax.swing.JMenuItem ae_menu;
    private javax.swing.JButton button_new;
    private javax.swing.JButton button_open;
    private javax.swing.JButton button_print;
    private javax.swing.JButton button_save;
    private javax.swing.JButton c_new_button;
    private javax.swing.JButton c_replicate_button;
    private javax.swing.JLabel cd_nctd_cr_label;
    private javax.swing.JLabel cd_nctd_date_label1;
    private javax.swing.JLabel cd_nctd_date_label2;
    private javax.swing.JLabel cd_nctd_le_label;
    private javax.swing.JLabel cd_nctd_title_label;
    private javax.swing.JMenuItem converter_menu;
    private javax.swing.JMenuItem copy_menu;
    private javax.swing.JMenuItem cut_menu;
    private javax.swing.JLabel d_nctd_cr_label;
    private javax.swing.JLabel d_nctd_date_label1;
    private javax.swing.JLabel d_nctd_date_label2;
    private javax.swing.JLabel d_nctd_le_label;
    private javax.swing.JLabel d_nctd_title_label;
    private javax.swing.JButton dc_new_button;
    private javax.swing.JButton dc_replicate_button;
    private javax.swing.JPanel description_panel;
    private javax.swing.JTabbedPane description_tab;
    private javax.swing.JMenuItem expand_menu;
    private javax.swing.JMenu file_menu;
    private javax.swing.JLabel fund_cr_label;
    private javax.swing.JLabel fund_date_label1;
    private javax.swing.JLabel fund_date_label2;
    private javax.swing.JLabel fund_ld_label;
    private javax.swing.JLabel fund_on_label;
    private javax.swing.JMenu help_menu;
    private javax.swing.JMenuItem io_menu;
    private javax.swing.JButton iu_button_new;
    private javax.swing.JButton iu_button_replicate;
    private javax.swing.JLabel iu_nctd_cr_label;
    private javax.swing.JLabel iu_nctd_date_label1;
    private javax.swing.JLabel iu_nctd_date_label2;
    private javax.swing.JLabel iu_nctd_ld_label;
    private javax.swing.JLabel iu_nctd_title_label;
    private javax.swing.JLabel iu_tp_on_label;
    private javax.swing.JComboBox iu_tp_tipology_combox;
    private javax.swing.JLabel iu_tp_tipology_label;
    private javax.swing.JMenuItem listing_menu;
    private javax.swing.JMenuItem manual_menu;
    private javax.swing.JMenuItem new_menu;
    private javax.swing.JMenuItem open_menu;
    private javax.swing.JMenuItem option_menu;
    private javax.swing.JMenuItem quit_menu;
    private javax.swing.JMenu report_menu;
    private javax.swing.JMenuItem resume_menu;
    private javax.swing.JMenuItem save_as_menu;
    private javax.swing.JMenuItem save_menu;
    private javax.swing.JLabel section_nctd_cr_label;
    private javax.swing.JLabel section_nctd_date_label1;
    private javax.swing.JLabel section_nctd_date_label2;
    private javax.swing.JLabel section_nctd_ld_label;
    private javax.swing.JLabel section_nctd_title_label;
    private javax.swing.JButton section_new_button;
    private javax.swing.JButton section_replicate_button;
    private javax.swing.JButton serie_button_new;
    private javax.swing.JButton serie_button_replicate;
    private javax.swing.JLabel serie_nctd_cr_label;
    private javax.swing.JLabel serie_nctd_date_label1;
    private javax.swing.JLabel serie_nctd_date_label2;
    private javax.swing.JLabel serie_nctd_le_label;
    private javax.swing.JLabel serie_nctd_title_label;
    private javax.swing.JLabel serie_note_label;
    private javax.swing.JComboBox serie_oe_combox;
    private javax.swing.JLabel serie_oe_extension_label;
    private javax.swing.JLabel serie_oe_notary_label;
    private javax.swing.JLabel serie_oe_on_label;
    private javax.swing.JLabel subfund_nctd_cr_label;
    private javax.swing.JLabel subfund_nctd_date_label1;
    private javax.swing.JLabel subfund_nctd_date_label2;
    private javax.swing.JLabel subfund_nctd_le_label;
    private javax.swing.JLabel subfund_nctd_title_label;
    private javax.swing.JButton subfund_new_button;
    private javax.swing.JButton subfund_replicate_button;
    private javax.swing.JLabel subsection_nctd_cr_label;
    private javax.swing.JLabel subsection_nctd_date_label1;
    private javax.swing.JLabel subsection_nctd_date_label2;
    private javax.swing.JLabel subsection_nctd_le_label;
    private javax.swing.JLabel subsection_nctd_title_label;
    private javax.swing.JButton subsection_new_button;
    private javax.swing.JButton subsection_replicate_button;
    private javax.swing.JLabel subserie_nctd_cr_label;
    private javax.swing.JTextField subserie_nctd_cr_textfield;
    private javax.swing.JLabel subserie_nctd_date_label1;
    private javax.swing.JLabel subserie_nctd_date_label2;
    private javax.swing.JTextField subserie_nctd_date_textfield1;
    private javax.swing.JTextField subserie_nctd_date_textfield2;
    private javax.swing.JComboBox subserie_nctd_le_combobox;
    private javax.swing.JLabel subserie_nctd_le_label;
    private javax.swing.JLabel subserie_nctd_title_label;
    private javax.swing.JTextField subserie_nctd_title_textfield;
    private javax.swing.JButton subserie_new_button;
    private javax.swing.JButton subserie_replicate_button;
    private javax.swing.JLabel subsubsection_nctd_cr_label;
    private javax.swing.JLabel subsubsection_nctd_date_label1;
    private javax.swing.JLabel subsubsection_nctd_date_label2;
    private javax.swing.JLabel subsubsection_nctd_le_label;
    private javax.swing.JLabel subsubsection_nctd_title_label;
    private javax.swing.JButton subsubsection_new_button;
    private javax.swing.JButton subsubsection_replicate_button;
    private javax.swing.JMenu tools_menu;
    private javax.swing.JMenu tree_menu;
    private javax.swing.JMenuItem ut_menu;
    private javax.swing.JMenuItem validation_menu;
    private javax.swing.JMenuItem zip_menu;

}
