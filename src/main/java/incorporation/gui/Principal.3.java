package incorporation.gui;
import com.sun.org.apache.xpath.internal.XPathAPI;

import edu.stanford.ejalbert.BrowserLauncher;

import incorporation.conf.Settings;
import incorporation.file.Files;
import incorporation.xml.DOMTree;
import incorporation.xml.XMLNode;
import incorporation.xml.Xpathparser;
import java.io.File;
import java.util.ResourceBundle;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;


/**
 * The main window
 *
 */
public class Principal extends javax.swing.JFrame {

    private ResourceBundle messages;
    private DOMTree dtree;
    private TreePopUp my_tree;
    private DefaultMutableTreeNode dmnt;

    private JTree tree;

    private String country;
    private String language;
    private Files files;
    /**
     * Only hasChanged decides whether the quit dialog offers a save. The replicate action sets
     * changed, not hasChanged.
     */
    private boolean changed;
    private boolean hasNameFile;
    private boolean hasChanged;
    private boolean new_file;

    private javax.swing.JMenuItem paste_menu;
    private javax.swing.JPanel description_panel_fund;
    private javax.swing.JTextField fund_rc_textfield;
    private javax.swing.JTextField fund_on_textfield;
    private javax.swing.JScrollPane description_scroll_panel;

    private Settings set=null;

    /**
     * This must be true before reports can be printed or dates inferred. Otherwise every such
     * action only shows the Dialog_Infer_Warning message.
     */
    private boolean valid = false;
    private boolean cut = false;
    private boolean copy = false;

    private void cd_nctd_textfield6KeyReleased(java.awt.event.KeyEvent evt) {
        String rcode = ((javax.swing.JTextField)evt.getSource()).getText();
        DefaultMutableTreeNode dt = (DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent();
        XMLNode aux = (XMLNode)dt.getUserObject();
        Document doc = dtree.getDocument();
        Element root = doc.getDocumentElement();
        try {
            // XPath positions are 1-based. If the element is absent, selectSingleNode returns
            // null, setTextContent throws inside the try, and hasChanged stays false. All these
            // key handlers need a current selection, or getSelectionPath() throws before the try.
            Node n_aux = XPathAPI.selectSingleNode(root,aux.getOriginalXPath() + "/note[1]");
            n_aux.setTextContent(rcode);
            hasChanged = true;
            }catch (Exception e ){e.printStackTrace();}
    }

    private void cd_nctd_textfield5KeyReleased(java.awt.event.KeyEvent evt) {
        String rcode = ((javax.swing.JTextField)evt.getSource()).getText();
        DefaultMutableTreeNode dt = (DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent();
        XMLNode aux = (XMLNode)dt.getUserObject();
        Document doc = dtree.getDocument();
        Element root = doc.getDocumentElement();
        try {
            Node n_aux = XPathAPI.selectSingleNode(root,aux.getOriginalXPath() + "/did/origination[1]");
            n_aux.setTextContent(rcode);
            hasChanged = true;
            }catch (Exception e ){e.printStackTrace();}
    }

    private void cd_nctd_textfield4KeyReleased(java.awt.event.KeyEvent evt) {
        String rcode = ((javax.swing.JTextField)evt.getSource()).getText();
        DefaultMutableTreeNode dt = (DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent();
        XMLNode aux = (XMLNode)dt.getUserObject();
        Document doc = dtree.getDocument();
        Element root = doc.getDocumentElement();
        try {
            Node n_aux = XPathAPI.selectSingleNode(root,aux.getOriginalXPath() + "/did/origination[5]");
        n_aux.setTextContent(rcode);
        hasChanged = true;
            }catch (Exception e ){e.printStackTrace();}
    }

    private void cd_nctd_textfield3KeyReleased(java.awt.event.KeyEvent evt) {
        String rcode = ((javax.swing.JTextField)evt.getSource()).getText();
        DefaultMutableTreeNode dt = (DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent();
        XMLNode aux = (XMLNode)dt.getUserObject();
        Document doc = dtree.getDocument();
        Element root = doc.getDocumentElement();
        try {
            Node n_aux = XPathAPI.selectSingleNode(root,aux.getOriginalXPath() + "/did/origination[3]");
            n_aux.setTextContent(rcode);
            hasChanged = true;
            }catch (Exception e ){e.printStackTrace();}
    }

    private void cd_nctd_textfield2KeyReleased(java.awt.event.KeyEvent evt) {
        String rcode = ((javax.swing.JTextField)evt.getSource()).getText();
        DefaultMutableTreeNode dt = (DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent();
        XMLNode aux = (XMLNode)dt.getUserObject();
        Document doc = dtree.getDocument();
        Element root = doc.getDocumentElement();
        try {
            Node n_aux = XPathAPI.selectSingleNode(root,aux.getOriginalXPath() + "/did/origination[4]");
            n_aux.setTextContent(rcode);
            hasChanged = true;
            }catch (Exception e ){e.printStackTrace();}
    }

    /**
     * The text fields are not mapped to origination positions in field-number order. Field 1
     * writes [2], 2 writes [4], 3 writes [3], 4 writes [5], 5 writes [1], and field 6 writes
     * note[1]. Keep this mapping when editing any of these handlers.
     */
    private void cd_nctd_textfield1KeyReleased(java.awt.event.KeyEvent evt) {
        String rcode = ((javax.swing.JTextField)evt.getSource()).getText();
        DefaultMutableTreeNode dt = (DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent();
        XMLNode aux = (XMLNode)dt.getUserObject();
        Document doc = dtree.getDocument();
        Element root = doc.getDocumentElement();
        try {
            Node n_aux = XPathAPI.selectSingleNode(root,aux.getOriginalXPath() + "/did/origination[2]");
            n_aux.setTextContent(rcode);
            hasChanged = true;
            }catch (Exception e ){e.printStackTrace();}
    }

    private void resume_menuActionPerformed(java.awt.event.ActionEvent evt) {
        if(valid)
            new Dialog_Print(null,country,language,messages.getString("Report_Resume"),dtree);
        else
            JOptionPane.showMessageDialog(this,messages.getString("Dialog_Infer_Warning"));
    }

    private void listing_menuActionPerformed(java.awt.event.ActionEvent evt) {
        if(valid)
            new Dialog_Print(null,country,language,messages.getString("Report_Listing"),dtree);
        else
            JOptionPane.showMessageDialog(this,messages.getString("Dialog_Infer_Warning"));
    }

    private void ut_menuActionPerformed(java.awt.event.ActionEvent evt) {
        if(valid)
            new Dialog_Print(null,country,language,messages.getString("Report_UT"),dtree);
        else
            JOptionPane.showMessageDialog(this,messages.getString("Dialog_Infer_Warning"));
    }

    private void ae_menuActionPerformed(java.awt.event.ActionEvent evt) {
        if(valid)
            new Dialog_Print(null,country,language,messages.getString("Report_AE"),dtree);
        else
            JOptionPane.showMessageDialog(this,messages.getString("Dialog_Infer_Warning"));
    }

    private void iu_button_replicateActionPerforme (java.awt.event.ActionEvent evt) {
        TreePath tp = (TreePath)tree.getSelectionPath();
        if(tp!=null){
            DefaultMutableTreeNode current = (DefaultMutableTreeNode)tp.getLastPathComponent();
            DefaultMutableTreeNode pai = (DefaultMutableTreeNode)current.getParent();

            //nodo da arvore
            XMLNode xml_p = (XMLNode)pai.getUserObject();
            XMLNode xml_f = null;
            boolean t = false;
            try {
                xml_f = (XMLNode)current.getUserObject();
                t = true;
                }catch(Exception e){e.printStackTrace();}
            // t is true only when the selected node's user object casts to XMLNode. Anything else
            // shows Cant_Change instead of replicating.
            if(t){
                try{
                    XMLNode xm_aux = (XMLNode)current.getUserObject();
                    // The parent is read from the selected node, so selecting the tree root gives
                    // a null pai.
                    DefaultMutableTreeNode new_n = make_tree(current);

                    XMLNode xm = (XMLNode)((XMLNode)new_n.getUserObject()).clone();
                    String tipo = dtree.getRefCode2(xm.getType());

                    new_n.setUserObject(xm);

                    Element root = getDocument().getDocumentElement();
                    // paste_node must run before the unitid lookup below, because the lookup uses
                    // the copy's XPath as read after pasting. Both unitid and the displayed name
                    // receive the getRefCode2 code for the node's type.
                    dtree.paste_node(((TreePopUp)tree),pai,new_n,"copy");

                    
                    //nodo a partir da arvore
                    XMLNode xm_aux2 = (XMLNode)new_n.getUserObject();
                    Node n_aux = XPathAPI.selectSingleNode(root,xm_aux2.getOriginalXPath() + "/did/unitid");
                    n_aux.setTextContent(tipo);
                    xm_aux2.setName(tipo);
                    new_n.setUserObject(xm_aux2);

                    changed = true;
                }catch(Exception e){e.printStackTrace();}
            }else{
                JOptionPane.showMessageDialog(this,messages.getString("Cant_Change"));
            }
        }
    }

    private void iu_button_newActionPerformed(java.awt.event.ActionEvent evt) {
        TreePath tp = (TreePath)tree.getSelectionPath();
        Element root = getDocument().getDocumentElement();
        if(tp!=null){
            DefaultMutableTreeNode current = (DefaultMutableTreeNode)tp.getLastPathComponent();
            DefaultMutableTreeNode pai = (DefaultMutableTreeNode)current.getParent();

            //nodo da arvore
            XMLNode xm_current = (XMLNode)current.getUserObject();
            XMLNode xm_pai = (XMLNode)pai.getUserObject();
            String p = xm_pai.getOriginalXPath();
            // The new element is inserted in the document under the parent's path first. The tree
            // node is appended last among its siblings, and only after the unitid write succeeds.
            String new_path = dtree.insert_node(p,xm_current.getType());
            XMLNode xm = new XMLNode(xm_current.getType(),dtree.getRefCode2(xm_current.getType()));
            xm.setOriginalXPath(new_path);
            try {
                Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath() + "/did/unitid");
                n_aux.setTextContent(xm.getName());

                DefaultMutableTreeNode node = new DefaultMutableTreeNode(xm);
                ((DefaultMutableTreeNode)current.getParent()).add(node);
                ((DefaultTreeModel)tree.getModel()).nodeStructureChanged(current.getParent());
                }catch(Exception e){}
        }
    }

    private void manual_menuActionPerformed(java.awt.event.ActionEvent evt) {
        try{
            BrowserLauncher.openURL("index.html");
            }catch(Exception e){e.printStackTrace();}
    }

    private void io_menuActionPerformed(java.awt.event.ActionEvent evt) {
       // Row 1 is the first node below the tree root, so at least two visible rows are needed. The
       // row is looked up before valid is checked.
       DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getPathForRow(1).getLastPathComponent();
       if(valid)
            infer_date(root);
       else
           JOptionPane.showMessageDialog(this,messages.getString("Dialog_Infer_Warning"));
    }

    /**
     * copy and cut are kept mutually exclusive. dmnt holds the node to be pasted, and a selection
     * is required.
     */
    private void copy_menuActionPerformed(java.awt.event.ActionEvent evt) {
        copy = true;
        cut = false;
        paste_menu.setEnabled(true);
        dmnt = (DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent();
    }

    private void cut_menuActionPerformed(java.awt.event.ActionEvent evt) {
        cut = true;
        copy = false; 
        paste_menu.setEnabled(true);
        dmnt = (DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent();
    }

    private void converter_menuActionPerformed(java.awt.event.ActionEvent evt) {
        Dialog_Convert dc = new Dialog_Convert(this,language,country);
        dc.setVisible(true);
    }

    private void zip_menuActionPerformed(java.awt.event.ActionEvent evt) {
       if(dtree != null){
                int rows =  dtree.getRows();
            if(rows >= 1){
                // Rows are collapsed from the bottom up so that collapsing one row does not shift
                // the indices still to be visited. Row 0 is never collapsed, so the root stays
                // open.
                for(int i=rows;i>=1;i--)
                    tree.collapseRow(i);
            }
        }
    }

    private void expand_menuActionPerformed(java.awt.event.ActionEvent evt) {
        if(dtree!=null){
            TreeNode tn = (TreeNode)my_tree.getModel().getRoot();

            // The bound is read once before the loop, so rows revealed by an expansion past that
            // count are not visited in this pass.
            int rows =  dtree.getRows();
            for( int i=0; i<rows; i++ ){
                tree.expandRow(i);
            }
        }
    }

    private void validation_menuActionPerformed(java.awt.event.ActionEvent evt) {
        Dialog_Validate dv = new Dialog_Validate(this, country, language);
        dv.setVisible(true);
    }

    
    private void serie_oe_comboxItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    private void button_printActionPerformed(java.awt.event.ActionEvent evt) {
        if(valid){
                Object[] possibilities = {messages.getString("Report_AE"),messages.getString("Report_Resume"),messages.getString("Report_Listing"),messages.getString("Report_UT")};
                String o = (String)JOptionPane.showInputDialog(null,messages.getString("Dialog_Print_ReportType_inpbox"),messages.getString("Dialog_Print_ReportTypeTitle_inpbox"),JOptionPane.QUESTION_MESSAGE,null,possibilities,possibilities[0]);
                // o is null when the input dialog is cancelled, and then nothing is printed.
                if(o!=null){
                    if(o.length()>0)
                        new Dialog_Print(null,country,language,o,dtree);
                    }
        }else{
              JOptionPane.showMessageDialog(this,messages.getString("Dialog_Infer_Warning"));
        }

    }

    private void serie_note_textareaKeyReleased(java.awt.event.KeyEvent evt) {
        String title = ((javax.swing.JTextArea)evt.getSource()).getText();
        DefaultMutableTreeNode dt = (DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent();
        Document doc = dtree.getDocument();
        Element root = doc.getDocumentElement();
        XMLNode xm = (XMLNode)dt.getUserObject();
        try {
            Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath() + "/note[2]/p");
            n_aux.setTextContent(title);
            hasChanged = true;
            }catch (Exception e ){e.printStackTrace();}
    }

    private void serie_oe_notary_textfieldKeyReleased(java.awt.event.KeyEvent evt) {
        String title = ((javax.swing.JTextField)evt.getSource()).getText();
        DefaultMutableTreeNode dt = (DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent();
        Document doc = dtree.getDocument();
        Element root = doc.getDocumentElement();
        XMLNode xm = (XMLNode)dt.getUserObject();
        try {
            Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath() + "/did/physdesc/extent");
            n_aux.setTextContent(title);
            hasChanged = true;
            }catch (Exception e ){e.printStackTrace();}
    }

    private void button_newActionPerformed(java.awt.event.ActionEvent evt) {
        Files f = new Files(language, country);
        try {
            File file = f.open_new_file();
            if (file != null) {
                if(file.exists()) {
                    dtree.createTree(file);
                    tree = dtree.getDOMTree();
                    // Row 1 is the top description level under the root. A clone of its tree node
                    // is handed to the panel, not the node itself.
                    tree.setSelectionRow(1);
                    DefaultMutableTreeNode dmt = (DefaultMutableTreeNode)((DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent()).clone();
                    select_description_panel("F",dmt);
                    String rcode = set.ConfValue("RefCode");
                    fund_rc_textfield.setText(rcode);
                    DefaultMutableTreeNode dt = (DefaultMutableTreeNode)tree.getPathForRow(1).getLastPathComponent();
                    Element root = getDocument().getDocumentElement();
                    XMLNode aux = (XMLNode)dt.getUserObject();
                    // The top level is bound to //archdesc so that later edits through
                    // getOriginalXPath resolve against the new document.
                    aux.setOriginalXPath("//archdesc");
                    aux.setName(rcode);
                    ((DefaultTreeModel)tree.getModel()).nodeStructureChanged(dt);
                    Node n_aux = XPathAPI.selectSingleNode(root,"//archdesc/did/unitid");
                    n_aux.setTextContent(rcode);
                    n_aux = XPathAPI.selectSingleNode(root,"//archdesc/did/unittitle");
                    n_aux.setTextContent(messages.getString("Description_Level_New_Title"));
                    fund_on_textfield.setText(messages.getString("Description_Level_New_Title"));
                    hasChanged = true;
                    description_panel_fund.setVisible(true);
                    description_scroll_panel.setViewportView(description_panel_fund);

                    // The folder and file name are stored and saved only after the tree and
                    // document were filled without error.
                    set.SetConfValue("ActualPath", file.getParent());
                    set.SetConfValue("Fich", file.getName());
                    set.Save();
                    }
            }
            // This is reached whenever open_new_file returns without throwing, including for a
            // null or missing file. The document is then treated as new and unnamed, so quitting
            // with changes goes through save-as.
            new_file = true;
            hasNameFile = false;
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this,messages.getString("File_Error_Parser"));
        }
    }

    private void serie_oe_comboxActionPerformed(java.awt.event.ActionEvent evt) {
        String value = (String)((javax.swing.JComboBox)evt.getSource()).getSelectedItem();
        DefaultMutableTreeNode dt = (DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent();
        Document doc = dtree.getDocument();
        Element root = doc.getDocumentElement();
        XMLNode xm = (XMLNode)dt.getUserObject();
        try {
            Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath() + "/otherfindaid/p");
            n_aux.setTextContent(value);
            hasChanged = true;
            }catch (Exception e ){e.printStackTrace();}
    }

    private void iu_tp_tipology_comboxActionPerformed(java.awt.event.ActionEvent evt) {
        String value = (String)((javax.swing.JComboBox)evt.getSource()).getSelectedItem();
        DefaultMutableTreeNode dt = (DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent();
        Document doc = dtree.getDocument();
        Element root = doc.getDocumentElement();
        XMLNode xm = (XMLNode)dt.getUserObject();
        try {
            Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath() + "/did/physdesc/genreform");
            n_aux.setTextContent(value);
            hasChanged = true;
            }catch (Exception e ){e.printStackTrace();}
    }

    private void iu_tp_on_textfieldKeyReleased(java.awt.event.KeyEvent evt) {
        String title = ((javax.swing.JTextField)evt.getSource()).getText();
        DefaultMutableTreeNode dt = (DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent();
        Document doc = dtree.getDocument();
        Element root = doc.getDocumentElement();
        XMLNode xm = (XMLNode)dt.getUserObject();
        try {
            Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath() + "/note[1]/p");
            n_aux.setTextContent(title);
            hasChanged = true;
            }catch (Exception e ){e.printStackTrace();}
    }

    /** Exit the Application */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        int resultado;
        Object[] message = new Object[1];
        if (hasChanged){
            String[] options = {messages.getString("Dialog_Quit_Button_Yes"), messages.getString("Dialog_Quit_Button_No"), messages.getString("Dialog_Quit_Button_Cancel")};
            message[0] = messages.getString("Dialog_Quit_Message");
            String title = messages.getString("Dialog_Quit_Title");
            // When there are changes, Cancel is the preselected option. Otherwise "No" is
            // preselected.
            resultado = JOptionPane.showOptionDialog(this, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[2]);
        }else{
            String[] options = {messages.getString("Dialog_Quit_Button_Yes"), messages.getString("Dialog_Quit_Button_No")};
            message[0] = messages.getString("Dialog_Quit_Message_NoChanges");
            String title = messages.getString("Dialog_Quit_Title_NoChanges");
            resultado = JOptionPane.showOptionDialog(this, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
        }
                    
        // The chosen index means different things in the two dialogs. With changes, 0 saves and
        // quits, 1 quits without saving and 2 cancels. Without changes, 0 quits and 1 keeps the
        // window open. Closing the dialog itself returns -1 and falls to default, which does
        // nothing.
        switch (resultado) {
            case 0: //Save
                // An unnamed new file goes through save-as first, and the program exits only if
                // files is non-null afterwards. A failed save in the next branch leaves the window
                // open and hasChanged still true.
                if(new_file && !hasNameFile && hasChanged){
                        save_as_menuActionPerformed(null);
                        if (files != null)
                            System.exit(0);
                        break;
                }else if(hasChanged){
                    try{
                        // The target path is joined with a backslash separator, as
                        // files.getParent() + "\" + files.getChild().
                        Xpathparser.saveXML(dtree.getDocument(),files.getParent()+"\\"+files.getChild());
                        hasChanged = false;
                        JOptionPane.showMessageDialog(this,messages.getString("Dialog_Quit_Button_Yes_Message_ok"));
                        System.exit(0);
                        break;
                    }catch(Exception e){
                        JOptionPane.showMessageDialog(this,messages.getString("Dialog_Quit_Button_Yes_Message_Fail"));
                        break;
                    }
                }
                System.exit(0);
                break;
                
            case 1: //Don't Save
                // Index 1 exits only when there were changes. In the no-changes dialog, index 1 is
                // the "No" answer, so the window stays open.
                if(hasChanged)
                    System.exit(0);    
                break;

            case 2: //Cancel
                break;
          default:
              break;
        }
    }

}
