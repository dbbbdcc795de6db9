package incorporation.gui;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;
import com.sun.org.apache.xpath.internal.XPathAPI;

import incorporation.conf.Settings;
import incorporation.file.Files;
import incorporation.xml.DOMTree;
import incorporation.xml.XMLNode;
import incorporation.xml.Xpathparser;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.MaskFormatter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Main window of the program, where the structures and the options to interact
 * with the application are shown.
 */
public class Principal extends javax.swing.JFrame {

    private boolean valid = false;
    private boolean new_file;
    private boolean hasChanged;
    private boolean hasNameFile;
    private String country;
    private String language;
    private ResourceBundle messages;
    private DOMTree dtree;
    private javax.swing.tree.DefaultMutableTreeNode dm; //reference node analyzed
    private boolean fst = true;
    private String path;
    private Files files;
    private TreePopUp my_tree;
    private boolean changed = false; // indicates if tree changed
    private Settings set = null;
    private DefaultMutableTreeNode dmnt;
    private boolean cut = false;
    private boolean copy = false;
    private static String currentLookAndFeel = "javax.swing.plaf.metal.MetalLookAndFeel";
    private javax.swing.JMenuItem copy_menu;
    private javax.swing.JMenuItem cut_menu;
    private javax.swing.JPanel description_panel_fund;
    private javax.swing.JScrollPane description_scroll_panel;
    private javax.swing.JTextField fund_rc_textfield;
    private javax.swing.JMenuItem paste_menu;
    private javax.swing.JTree tree;

    /**
     * Method called when the final date of the node has been changed
     * @param evt KeyEvent to get where this date has been changed
     */    
    private void fund_date_after_textfieldKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_fund_date_after_textfieldKeyReleased
        if (valid == true) //mask accepted
        {
            valid = false;
        }

        String after = ((javax.swing.JTextField) evt.getSource()).getText(); //last date

        // A tree node must be selected. Its original XPath locates its element in the DOM.
        javax.swing.tree.DefaultMutableTreeNode dt = (javax.swing.tree.DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent();   //selected node
        Document doc = dtree.getDocument();
        Element root = doc.getDocumentElement();   //node root

        org.w3c.dom.Node n_aux = null;
        XMLNode xm = (XMLNode) dt.getUserObject();
         
        // If unitdate[2] or its certainty attribute is missing, selectSingleNode returns null and
        // the resulting exception is swallowed, so nothing is written.
        try {
            // An invalid date leaves the XML and hasChanged untouched and shows an error instead.
            // This runs on every key release, so each keystroke is checked.
            if (isValidDate(after)) {
                if(isCert(after)){
                    // unitdate[2] is the second unitdate under the node's did element (XPath
                    // counts from 1) and holds the end date. Its certainty attribute is set from
                    // isCert before the date text is written.
                    n_aux = XPathAPI.selectSingleNode(root, xm.getOriginalXPath() +"/did/unitdate[2]/@certainty");
                    n_aux.setTextContent("yes");
                }
                else{
                    n_aux = XPathAPI.selectSingleNode(root, xm.getOriginalXPath() +"/did/unitdate[2]/@certainty");
                    n_aux.setTextContent("no");
                }

                n_aux = XPathAPI.selectSingleNode(root, xm.getOriginalXPath() +"/did/unitdate[2]");
                n_aux.setTextContent(after);    //change value

                this.hasChanged = true;
            } else {
                JOptionPane.showMessageDialog(this, messages.getString("Dialog_Date_Invalid"), messages.getString("Dialog_Date_Title"), JOptionPane.ERROR_MESSAGE);
            }
        }
        catch (Exception e) {
        }
    }
    /**
     * Method called when the initial date of the node has been changed
     * @param evt KeyEvent to get where this date has been changed
     */      
    private void fund_date_before_textfieldKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_fund_date_before_textfieldKeyReleased
        if (valid == true) //mask accepted
        {
            valid = false;
        }

        String before = ((javax.swing.JTextField) evt.getSource()).getText();   //first date

        javax.swing.tree.DefaultMutableTreeNode dt = (javax.swing.tree.DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent();   //selected node
        Document doc = dtree.getDocument();
        Element root = doc.getDocumentElement();    //get document root 
        org.w3c.dom.Node n_aux;
        XMLNode xm = (XMLNode) dt.getUserObject();


        try {
            if (isValidDate(before)) {
                
                if(isCert(before)){
                    // Mirrors the end-date handler, but for unitdate[1], the start date.
                    n_aux = XPathAPI.selectSingleNode(root, xm.getOriginalXPath() +"/did/unitdate[1]/@certainty");
                    n_aux.setTextContent("yes");                   
                }
                else{
                    n_aux = XPathAPI.selectSingleNode(root, xm.getOriginalXPath() +"/did/unitdate[1]/@certainty");
                    n_aux.setTextContent("no");                   
                }
               
                n_aux = XPathAPI.selectSingleNode(root, xm.getOriginalXPath() +"/did/unitdate[1]");
                n_aux.setTextContent(before);    //change value

                this.hasChanged = true;
            } else {
                JOptionPane.showMessageDialog(this, messages.getString("Dialog_Date_Invalid"), messages.getString("Dialog_Date_Title"), JOptionPane.ERROR_MESSAGE);
            }
        }
        catch (Exception e) {
        }
    }                                                           

    /**
     * Method called when node title has been changed
     * @param evt KeyEvent to get where this title has been changed
     */     
    private void fund_on_textfieldKeyReleased(java.awt.event.KeyEvent evt) {

        String title = ((javax.swing.JTextField) evt.getSource()).getText();

        javax.swing.tree.DefaultMutableTreeNode dt = (javax.swing.tree.DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent();   //node selected
        org.w3c.dom.Document doc = dtree.getDocument();
        org.w3c.dom.Element root = doc.getDocumentElement();   //get root

        org.w3c.dom.Node n_aux;
        XMLNode xm = (XMLNode) dt.getUserObject();

        try {
           
            // Every key release rewrites unittitle with the whole field text.
            n_aux = XPathAPI.selectSingleNode(root, xm.getOriginalXPath() +"/did/unittitle");
            n_aux.setTextContent(title);
            hasChanged = true;

        } 
        catch (Exception e) {//error find node
            e.printStackTrace();
        }
    }

    /**
     * Method called when node reference code has been changed
     * @param evt KeyEvent to get where this reference code has been changed     
     */  
    private void fund_rc_textfieldKeyReleased(java.awt.event.KeyEvent evt) {

        String rcode = ((javax.swing.JTextField) evt.getSource()).getText();

        javax.swing.tree.DefaultMutableTreeNode dt = (javax.swing.tree.DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent();   //node selected
        XMLNode aux = (XMLNode) dt.getUserObject();
        // A new XMLNode with the same type and the new code replaces the old one. Copying the
        // original XPath keeps it pointing at the same XML element.
        XMLNode xm = new XMLNode(aux.getType(), rcode);
        xm.setOriginalXPath(aux.getOriginalXPath());
        DefaultMutableTreeNode dt_aux = new DefaultMutableTreeNode(xm);
        dt = dt_aux;
        javax.swing.tree.TreeModel tr = dtree.getTreeModel();
        Object obj = dt_aux.getUserObject();
        // Going through the model lets the tree redraw the label with the new code.
        tr.valueForPathChanged(tree.getSelectionPath(), obj);

        org.w3c.dom.Document doc = dtree.getDocument();
        org.w3c.dom.Element root = doc.getDocumentElement();   //get root

        String name = xm.getName();
        org.w3c.dom.Node n_aux;

        try {
            // The code is also stored in the element's did/unitid.
            n_aux = XPathAPI.selectSingleNode(root, xm.getOriginalXPath() + "/did/unitid");        
            n_aux.setTextContent(name);
            hasChanged = true;
        } catch (Exception e) {//error find node
            e.printStackTrace();
        }
    }

    /**
     * Method called when user clicks Save button
     * @param evt ActionEvent to get where this action has been done
     */  
    private void button_saveActionPerformed(java.awt.event.ActionEvent evt) {       
        // A file that has never been given a name goes through Save As instead.
        if (this.new_file && !this.hasNameFile) {
            this.save_as_menuActionPerformed(evt);
        } 
        else if (this.hasChanged) {
            // Only a changed document is written, and hasChanged is cleared only after a
            // successful save.
            try {
                // Parent and child are joined with a backslash, the Windows separator.
                String s = this.files.getParent() + "\\" + this.files.getChild();
                Xpathparser.saveXML(dtree.getDocument(), s);
                hasChanged = false;
                JOptionPane.showMessageDialog(this, messages.getString("Dialog_Quit_Button_Yes_Message_ok"));
            } 
            catch (Exception e) {
                JOptionPane.showMessageDialog(this,messages.getString("Dialog_Quit_Button_Yes_Message_Fail"));
            }
        }
    }
    
    /**
     * Method called when user makes a mouse click
     * @param evt MouseEvent to get where this action has been done
     */  
    private void treeMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_treeMouseClicked

        try {
            // The popup tree's change flag is moved into this window's flags and reset, so one
            // edit there is counted once.
            if (this.my_tree.getChanged() == true) {
                this.hasChanged = true;
                this.changed = true;
                this.my_tree.setChanged(false);
            }
            
            if(this.changed) {
            }
            	
            // A click on empty space leaves no selection, so the menus and panel keep their
            // previous state.
            if ((this.tree.getSelectionPath() != null)) {
        		
                // Enables the options of the menu depending on the node selected 
                javax.swing.tree.DefaultMutableTreeNode dt = (javax.swing.tree.DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent();   //selected node
                XMLNode xm = (XMLNode) dt.getUserObject();

                // Nodes of type "F" can't be cut or copied but keep their paste state. The "EAD"
                // node also loses paste. Paste is never switched on here.
                if (xm.getType().equals("F")) {
                    cut_menu.setEnabled(false);
                    copy_menu.setEnabled(false);
                }                   
                else if (xm.getType().equals("EAD")) {
                    cut_menu.setEnabled(false);
                    copy_menu.setEnabled(false);
                    paste_menu.setEnabled(false);
                }                                        
                else {
                    cut_menu.setEnabled(true);
                    copy_menu.setEnabled(true);
                }    
                
                TreePath tp = this.tree.getSelectionPath();
                DefaultMutableTreeNode selected = (DefaultMutableTreeNode) tp.getLastPathComponent();                
                // clone() on DefaultMutableTreeNode is shallow. The copy has no parent or children
                // and shares the same XMLNode, so edits to that XMLNode show in both.
                DefaultMutableTreeNode dmt = (DefaultMutableTreeNode) selected.clone();
                XMLNode xn = (XMLNode) dmt.getUserObject();
                String type = xn.getType();
                DefaultMutableTreeNode pai_dmt = (DefaultMutableTreeNode) selected.getParent();
                
                this.select_description_panel(type, dmt);
                
                if (this.tree.getSelectionPath() != null) {
                    this.path = this.tree.getSelectionPath().toString();
                    this.dm = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent()).clone();
                    this.fst = true;
                }
            }
        }
        catch (Exception e) {  //error find node
            this.fst = true;
            e.printStackTrace();
        }
    }//GEN-LAST:event_treeMouseClicked

    /**
     * Method called when user releases some key
     * @param evt KeyEvent to get what key and where has been released
     */  
    private void treeKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_treeKeyReleased
        javax.swing.tree.DefaultMutableTreeNode dt = (javax.swing.tree.DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent();   //selected node
       
        if (this.tree.getSelectionPath() != null && this.dm != null) {
            // dm is the detached copy taken at the last click or arrow key. Its XMLNode outlives a
            // rename, so it supplies the type and XPath that the edited String lacks.
            XMLNode xm = (XMLNode) this.dm.getUserObject();   

            // In-place editing of a tree label leaves the edited String as the node's user object,
            // so a value that is not an XMLNode here means the label was just renamed. An XMLNode
            // value is treated as plain navigation.
            if( dt.getUserObject().getClass().getCanonicalName().equals("incorporation.xml.XMLNode")  ){
                // Key codes 37 to 40 are the arrow keys (VK_LEFT, VK_UP, VK_RIGHT, VK_DOWN). Only
                // these move the description panel and dm to the new selection.
                if ((evt.getKeyCode() >= 37) && (evt.getKeyCode() <= 40)) {   //arrows were pressed
                    String type = ((XMLNode) dt.getUserObject()).getType();
                    this.select_description_panel(type, dt);
                    this.path = this.tree.getSelectionPath().toString();
                    this.dm = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent()).clone();                   
                }
                
                
            }
            else{
                    // The typed label becomes the name of that kept XMLNode, which is then put
                    // back into the tree in place of the String.
                    xm.setName((String) dt.getUserObject());      //set new name

                    try{  
                        // change tree label (reference code) 
                        DefaultMutableTreeNode dt_aux = new DefaultMutableTreeNode(xm);
                        dt = dt_aux;
                        javax.swing.tree.TreeModel tr = dtree.getTreeModel();
                        Object obj = dt_aux.getUserObject();
                        tr.valueForPathChanged(tree.getSelectionPath(), obj);

                        org.w3c.dom.Document doc = dtree.getDocument();
                        org.w3c.dom.Element root = doc.getDocumentElement();   //file root, first node access
                        XMLNode xm2 = (XMLNode) obj;
                        String name = xm2.getName();
                        org.w3c.dom.Node n_aux;

                        try { // change xml file reference code value 
                            n_aux = XPathAPI.selectSingleNode(root, xm.getOriginalXPath() + "/did/unitid");
                            n_aux.setTextContent(name);
                            this.fund_rc_textfield.setText(n_aux.getTextContent());   //change text
                        } catch (Exception e) {//error find node
                            e.printStackTrace();
                        }

                        // From here dm is the live tree node, not a copy, and fst is cleared after
                        // a rename.
                        DefaultMutableTreeNode aux = (DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent();  
                        this.dm = aux;              //new changed node
                        XMLNode xm_aux = (XMLNode) aux.getUserObject();
                        String type_aux = xm_aux.getType();
                        this.select_description_panel(type_aux, aux);
                        this.fst = false;
                        this.hasChanged = true;
                    }
                    catch (Exception e) {
                        hasChanged = false;
                        e.printStackTrace();
                    }
            }            
        }  
        else{
            // With no earlier click, dm starts as the current node itself rather than a copy.
            this.dm = dt;   
        }      
    }//GEN-LAST:event_treeKeyReleased

    /**
     * Method called when the tree component has been resized
     * @param evt ComponentEvent to get where has been resized
     */  
    private void treeComponentResized(java.awt.event.ComponentEvent evt) {
    }

    private void treeKeyPressed(java.awt.event.KeyEvent evt) {
    }

    private void treeValueChanged(javax.swing.event.TreeSelectionEvent evt) {
    }

    private void treeTreeCollapsed(javax.swing.event.TreeExpansionEvent evt) {
    }

    private void treeTreeExpanded(javax.swing.event.TreeExpansionEvent evt) {
    }

    private void treeTreeWillCollapse(javax.swing.event.TreeExpansionEvent evt) throws javax.swing.tree.ExpandVetoException {
    }

    private void treeTreeWillExpand(javax.swing.event.TreeExpansionEvent evt) throws javax.swing.tree.ExpandVetoException {
    }

    private void about_menuActionPerformed(ActionEvent evt) {
        new Dialog_Credits(this, this.set);
    }

    private void paste_menuActionPerformed(ActionEvent evt) {
        XMLNode xml_f = (XMLNode) this.dmnt.getUserObject();
        boolean t;
        XMLNode xml_p = null;
            DefaultMutableTreeNode current = (DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent();
            t = false;
            try {
                xml_p = (XMLNode) current.getUserObject();
                t = true;
            } catch (Exception e) {
                e.printStackTrace();

            }
            // get_possible lists the types allowed under the target's type. The paste is refused
            // unless the held node's type is among them.
            java.util.Vector v = this.my_tree.get_possible(xml_p.getType());
            boolean aux = v.contains(xml_f.getType());

        if (t == false || aux == false) {
            String m = messages.getString("Cant_Change");
            JOptionPane.showMessageDialog(this, m);
        } else {
            // Copy pastes a fresh deep duplicate, so the held subtree stays where it was.
            if (copy == true) {   // copy
                this.copy = false;

                DefaultMutableTreeNode new_n = this.my_tree.make_tree(this.dmnt);
                this.dtree.paste_node((TreePopUp)this.tree, current, new_n, "copy");
                this.changed = true;
            }
            if (cut == true) {   // cut
                this.cut = false;

                // Cut pastes the held node itself, moving the subtree instead of duplicating it.
                DefaultMutableTreeNode new_n = this.dmnt;
                DefaultMutableTreeNode bak = (DefaultMutableTreeNode) current.clone();
                bak = make_tree(bak);
                bak.setParent((DefaultMutableTreeNode) this.dmnt.getParent());
                this.dtree.paste_node((TreePopUp)this.tree, current, new_n, "cut");
                this.changed = true;

            }
        }
        // Paste is switched off after every attempt, refused or not, so each cut or copy allows
        // one paste.
        this.paste_menu.setEnabled(false);
    }

    private void save_as_menuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_save_as_menuActionPerformedActionPerformed

        // Acts only when new_file is set, which the open action does. Otherwise nothing happens.
        if (this.new_file) {
            Files f = this.files;
            if (f.save_as_file()) {
                this.files = f;               
                String s = this.files.getParent() + "\\" + this.files.getChild();
                Xpathparser.saveXML(dtree.getDocument(), s);
                // The directory and file name are stored in the settings and saved at once.
                set.SetConfValue("ActualPath", this.files.getParent());
                set.SetConfValue("Fich", this.files.getChild());
                set.Save();

                // Row 0 is the root. Its label is replaced by an "EAD" node named after the file.
                this.tree.setSelectionRow(0);  //select first
                javax.swing.tree.DefaultMutableTreeNode dt = (javax.swing.tree.DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent();   //selected node

                XMLNode xm = new XMLNode("EAD", this.files.getChild());  //change name
                DefaultMutableTreeNode dt_aux = new DefaultMutableTreeNode(xm);
                dt = dt_aux;
                javax.swing.tree.TreeModel tr = dtree.getTreeModel();
                Object obj = dt_aux.getUserObject();
                tr.valueForPathChanged(tree.getSelectionPath(), obj);

                this.hasChanged = false;
                this.hasNameFile = true;
                JOptionPane.showMessageDialog(this, messages.getString("Dialog_Quit_Button_Yes_Message_ok"));
            }
            else 
                this.hasNameFile = false;
        }

    }//GEN-LAST:event_save_as_menuActionPerformedActionPerformed

    private void option_menuActionPerformed(ActionEvent evt) {
        new Dialog_Option(this, this.country, this.language);
    }

    private void quit_menuActionPerformed(ActionEvent evt) {
 
        Object[] message;
        message = new Object[1];
        message[0] = messages.getString("Dialog_Quit_Message");
        Object[] options = {messages.getString("Dialog_Quit_Button_Yes"),messages.getString("Dialog_Quit_Button_No"),messages.getString("Dialog_Quit_Button_Cancel")};
        int result;
        // The buttons are Yes, No and Cancel at indices 0 to 2, with Cancel as the default.
        // Closing the dialog returns -1, which matches no case and keeps the window open.
        result = JOptionPane.showOptionDialog(this,message,messages.getString("Dialog_Quit_Title"), JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null,options,options[2]);      
        switch (result) {
            // Yes shows the saved message and then exits. No exits at once.
            case 0: {
                JOptionPane.showMessageDialog(this,messages.getString("Dialog_Quit_Button_Yes_Message_ok"));
                System.exit(0);
                break;
            }
            case 1: {
                System.exit(0);
                break;
            }
            case 2: {
                break;
            }
        }
    }//GEN-LAST:event_quit_menuActionPerformed

    private void open_menuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_open_menuActionPerformed
        Files f = this.files;

        try {
            File file = f.open_file();
            // open_file yields null when the chooser is cancelled.
            if((file != null) && (file.exists()) ) { //file was choosen and wasn't cancelled
                this.files = f;
                this.dtree.createTree(file);
                // The JTree is taken anew from dtree after each load.
                this.tree = dtree.getDOMTree();
                // Setting both flags lets Save write back to the opened file.
                this.new_file = true;
                this.hasNameFile = true;                
                // Row 1 is the first node under the root and is shown with the "F" panel. With no
                // such row the selection is null, and the exception ends in the parser-error
                // dialog.
                this.tree.setSelectionRow(1);  //select first
                
                javax.swing.tree.DefaultMutableTreeNode dmt = (javax.swing.tree.DefaultMutableTreeNode) ((javax.swing.tree.DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent()).clone();
                this.select_description_panel("F", dmt); 
                this.description_panel_fund.setVisible(true);
                this.description_scroll_panel.setViewportView(description_panel_fund); 
            } else {
                this.hasNameFile = false;
            }

        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, messages.getString("File_Error_Parser"));
            e.printStackTrace();
        }       
    }    

    private void new_menuActionPerformed(ActionEvent evt) {
    }

    protected MaskFormatter createFormatter(String s) {
        MaskFormatter formatter = null;
        try {
            // An invalid mask is reported on stderr and null is returned. '_' marks positions not
            // yet filled.
            formatter = new MaskFormatter(s);
            formatter.setPlaceholderCharacter('_');
        } catch (java.text.ParseException exc) {
            System.err.println("formatter is bad: " + exc.getMessage());
        }
        return formatter;
    }

    /**
     * Return the file to be saved
     * @return Files object with file information
     */  
    public Files getFiles() {
        return files;
    }

    /**
     * Copy the node p, also copy nodes of the subtree
     * @param p DefaultMutable's node that represents the subtree copied
     * @return DefaultMutable's node that represents the copy
     */  
    // Cut and paste operation
    public DefaultMutableTreeNode make_tree(DefaultMutableTreeNode p) {
        // Each XMLNode is cloned and children are copied in order, giving a separate subtree with
        // no parent. Recursion depth equals the subtree height.
        XMLNode xm = (XMLNode) p.getUserObject();
        DefaultMutableTreeNode res = new DefaultMutableTreeNode(xm.clone());

        for (int i = 0; i < p.getChildCount(); i++) {
            DefaultMutableTreeNode c = (DefaultMutableTreeNode) p.getChildAt(i);
            res.add(make_tree(c));
        }
        return res;
    }

    /**
     * Infer the dates of the node pai based in the dates of his children
     * @param pai DefaultMutable's node for whose dates are been inferred
     * @return Vector with two String, the first one starting date and the second one ending date
     */
    private Vector infer_date(DefaultMutableTreeNode pai) {
        XMLNode pai_xm = (XMLNode) pai.getUserObject();

        Document doc = dtree.getDocument();
        org.w3c.dom.Element root = doc.getDocumentElement();
        Vector res = new Vector();

        org.w3c.dom.Node pai_node_init;
        org.w3c.dom.Node pai_node_end;
        try {
            // parent node: get its dates
            pai_node_init = XPathAPI.selectSingleNode(root, pai_xm.getOriginalXPath() +"/did/unitdate[1]");
            pai_node_end = XPathAPI.selectSingleNode(root, pai_xm.getOriginalXPath() +"/did/unitdate[2]");

            // A leaf contributes its own dates only when valid_date accepts the pair. The start is
            // added only if certain, and the end likewise, so the result can hold zero, one or two
            // dates.
            if (pai.getChildCount() == 0) {
                boolean valid = valid_date(pai_node_init.getTextContent(), pai_node_end.getTextContent());
                
                if (valid == true) {
                    // check if date are certain
                    
                    if(isCert(pai_node_init.getTextContent()))
                        res.add(pai_node_init.getTextContent());
                    if(isCert(pai_node_end.getTextContent())){                        
                        res.add(pai_node_end.getTextContent());
                        return res;
                    }                
                }
                return res;
            }
            for (int i = 0; i < pai.getChildCount(); i++) {

                // child node
                DefaultMutableTreeNode child = (DefaultMutableTreeNode) pai.getChildAt(i);

                // This local path shadows the field of the same name, which stays unchanged.
                String path = ((XMLNode) child.getUserObject()).getOriginalXPath();
                Vector rec = new Vector();
                org.w3c.dom.Node child_node;
                try {
                    child_node = XPathAPI.selectSingleNode(root, path);

                    // child dates
                    String date_init = Xpathparser.findValue(child_node, "./did/unitdate[1]");
                    String date_end = Xpathparser.findValue(child_node, "./did/unitdate[2]");  //read dates

                    // While nothing has been gathered, the child's result is taken whole. A child
                    // that yields nothing therefore lets the next child start afresh.
                    if (res.size() == 0) {
                        res = this.infer_date(child);  //first child, update dates
                    }
                    else {
                        // Later children count only when their stored pair passes valid_date.
                        // Their inferred range is first checked against those stored dates, then
                        // merged into the running range.
                        boolean valid = valid_date(date_init, date_end);
                        if (valid == true) //certain
                        {
                            // Each level recurses into its children, so depth follows the tree
                            // height, and every inner node visited has its own dates rewritten.
                            Vector aux = this.infer_date(child);  //recursive call
                            Vector v = this.verify_date(aux, date_init, date_end);  //for certainty
                            res = this.verify_date(res, (String) v.get(0), (String) v.get(1));
                        }
                    }
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(this, this.messages.getString("Dialog_Infer_Date_Error"));
                    e.printStackTrace();
                }
            }
            // The parent's dates are overwritten with the inferred pair. If res holds one entry,
            // the start is written and the end is not. If it holds none, neither is written, and
            // the error dialog is shown in both cases.
            try {
                pai_node_init.setTextContent((String) res.get(0));
                pai_node_end.setTextContent((String) res.get(1));
            } catch (Exception e) {
                JOptionPane.showMessageDialog(this, this.messages.getString("Dialog_Infer_Date_Error"));
                e.printStackTrace();
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, this.messages.getString("Dialog_Infer_Date_Error"));
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Updates program's look and feel.
     */
    public void updateLookAndFeel() {
        try {               
            // Any stored name other than the Metal class selects the Windows look. The new look
            // applies to components created afterwards; existing ones change only after
            // SwingUtilities.updateComponentTreeUI. On failure the current look stays and the
            // error is printed.
            if (currentLookAndFeel.equals("javax.swing.plaf.metal.MetalLookAndFeel")) UIManager.setLookAndFeel( new MetalLookAndFeel() );
            else UIManager.setLookAndFeel(new WindowsLookAndFeel());             
               	
            } catch (Exception ex) {
                System.out.println("Failed loading L&F: " + currentLookAndFeel);
                System.out.println(ex);
            }
    }    
}
