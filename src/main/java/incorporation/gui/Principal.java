/*
 * Edits an archival XML description through a Swing window. DOMTree parses the file into a DOM and
 * a JTree whose nodes hold XMLNode objects, each with a level type code and the XPath of its
 * element. Clicking or arrowing to a node runs select_description_panel, which picks that level's
 * panel by the code and fills it by XPath reads under the node's element (did/unitid,
 * did/unittitle, did/unitdate and others). Key and combo listeners write each edit straight back
 * into the same DOM elements through XPathAPI and set hasChanged, which Save, Save As and the
 * close dialog check. Tree actions copy, cut, paste, replicate or add nodes through DOMTree and
 * the TreePopUp held in my_tree, and date helpers check yyyy-mm-dd strings, treating zero parts as
 * uncertain, to infer a parent's date range from its children.
 */
package incorporation.gui;

import incorporation.conf.Settings;
import incorporation.file.Files;
import incorporation.xml.DOMTree;
import java.io.File;
import java.util.Locale;
import java.util.ResourceBundle;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;
import com.sun.org.apache.xpath.internal.XPathAPI;
import edu.stanford.ejalbert.BrowserLauncher;
import incorporation.xml.XMLNode;
import incorporation.xml.Xpathparser;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.MissingResourceException;
import java.util.Vector;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.MaskFormatter;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Main window of the program, where the structures and the options to interact with the
 * application are shown. A menu bar and a toolbar run across the top. Below them, a split pane
 * holds the document tree from DOMTree on the left and, on the right, a scrollable description
 * panel for each level (fund, subfund, section, subsection, subsubsection, serie, subserie,
 * document, compost document, installation unit) with the values of the selected tree node. On
 * start it loads the file named in the settings and shows the fund panel for the first child of
 * the root. All visible text except the frame title and the items' placeholder labels comes from
 * the messages bundle. It keeps the DOM tree being edited, the current locale and its messages,
 * and the changed, valid and all-levels flags read and written through the accessors below.
 */
@SuppressWarnings("all")
public class Principal extends JFrame {

    /**
     * The date key handlers clear this on every key release in a date field, and only setValid
     * sets it true. The report items, the print button and date inference all check it. While it
     * is false they show Dialog_Infer_Warning instead of running.
     */
    private boolean valid = false;                              //Está ou não validado.
    /**
     * Set true after the constructor's successful load, after New and after a successful Open, and
     * nothing in this class sets it back to false. save_as_menuActionPerformed does nothing while
     * it is false. Together with hasNameFile it decides whether Save must ask for a name first.
     */
    private boolean new_file;                                   //Foi ou não criado um novo ficheiro.
    /**
     * Dirty flag for the DOM. Edit handlers set it after each successful write, and a successful
     * Save, Save As or close-time save clears it. formWindowClosing chooses between its two
     * dialogs by this flag.
     */
    private boolean hasChanged;                                 //Foi ou não alterado o ficheiro no TreeView.
    /**
     * False after New and after a startup load, and true after Open or a successful Save As. While
     * new_file is true and this is false, Save and the close dialog's Yes go through Save As
     * instead of writing to the path held in files.
     */
    private boolean hasNameFile;                                //Foi ou não já atribuido um nome ao ficheiro.
    /**
     * Filled from the Lang setting, which holds language and country joined by '_'. Both are
     * passed to Files, DOMTree, the combo renderers and every dialog, and insert_language replaces
     * them at runtime.
     */
    private String country;                                     //Indiqando o País.
    private String language;                                    //Indicando a Linguagem.
    private Locale currentLocale;                               //Indicando a Localização da Linguagem.
    /**
     * Every visible text is fetched from this bundle by key when its component is built.
     * insert_language reloads it for a new locale and sets each text again. getString wraps a
     * lookup with a fallback for missing keys.
     */
    private ResourceBundle messages;                            //Indicando a Linguagem a ser utilizada.
    /**
     * Holds the parsed DOM and builds the JTree shown on the left. Every read and write of a node
     * value starts from its getDocument, and loading a file through createTree replaces its
     * content.
     */
    private DOMTree dtree;                                      //Indicando o Modelo de Dados.
    /**
     * Clone of the node last picked with the mouse or an arrow key. A DefaultMutableTreeNode clone
     * is shallow, so it shares its XMLNode with the live node. That shared XMLNode is what
     * treeKeyReleased recovers after an in-place label edit has replaced the live node's user
     * object.
     */
    private DefaultMutableTreeNode dm;                          //Indicando o Modelo de Dados.
    private boolean fst = true;                                 //Indicando se é ou não o primeiro nó raíz.
    private String path;                                        //Indicando o caminho para o ficheiro.
    /**
     * Remembers the directory and file name that Save joins with File.separator. The constructor
     * fills them from the settings. Open and Save As ask this object for a file and then read
     * getParent and getChild from it.
     */
    private Files files;                                        //Indicando o Serviço de Leitura de Ficheiros.
    /**
     * Reassigned from dtree.getTreePopUp on every select_description_panel call, which also tells
     * it the current level. Paste asks it for the allowed child types and a deep copy.
     * treeMouseClicked reads and resets its changed flag.
     */
    private TreePopUp my_tree;                                  //Indicando o pop-up do Tree View.
    /**
     * Loaded once, by setAllLevels at the end of the constructor, from the AllowAllLevels setting.
     * Otherwise it is reached only through getAllowLevels and setAllowLevels.
     */
    private boolean AllowAllLevels;                             //Indicando se é ou não para todos os níveis.
    /**
     * Set by structure edits: paste, replicate, and popup edits picked up in treeMouseClicked.
     * Unlike hasChanged, no save clears it. Other classes read and reset it through getChanged and
     * setChanged.
     */
    private boolean changed;                                    //Indicando se houve ou não alterações na Arvore.
    /**
     * Settings backed by application.conf. This class reads Lang, ActualPath, Fich, RefCode and
     * AllowAllLevels. It rewrites ActualPath and Fich after New and Save As so that the next start
     * reopens the same file.
     */
    private Settings set = null;                                //Indicando as configurações da Aplicação.
    /**
     * The node captured by the last Cut or Copy. It is the live tree node, not a copy. Copy makes
     * its deep copy only at paste time, so edits made between Copy and Paste are included in what
     * is pasted.
     */
    private DefaultMutableTreeNode dmnt;
    /**
     * Cut and Copy each set their own flag and clear the other, so at most one is true at a time.
     * paste_menuActionPerformed clears the one it handles.
     */
    private boolean cut = false;
    private boolean copy = false;
    private ComboBoxRender renderer;
    private ComboBoxRender renderer_sr;
    private ComboBoxRender renderer_ui;

    /**
     * setLookAndFeel compares these three class names by reference, and updateLookAndFeel only
     * tells metal apart from the rest.
     */
    private static final String metal       = "javax.swing.plaf.metal.MetalLookAndFeel";
    private static final String windows     = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
    private static final String gtk         = "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";
    /**
     * Static, so the current look and feel is shared by every Principal instance rather than kept
     * per window.
     */
    private static String currentLookAndFeel = metal;

    // Variables declaration - do not modify
    private JPanel Content_Panel;
    private JMenuBar Menu;
    private JSplitPane SplitPane;
    private JPanel Toolbar;
    private JMenuItem about_menu;
    private JMenuItem ae_menu;
    private JButton button_new;
    private JButton button_open;
    private JButton button_print;
    private JButton button_save;
    private JButton c_new_button;
    private JButton c_replicate_button;
    private JPanel cd_buttons_panel;
    private JLabel cd_nctd_cr_label;
    private JLabel cd_nctd_cr_label1;
    private JLabel cd_nctd_cr_label2;
    private JTextField cd_nctd_cr_textfield;
    private JLabel cd_nctd_date_label1;
    private JLabel cd_nctd_date_label2;
    private JLabel cd_nctd_date_label3;
    /**
     * Declared as JTextField, yet initComponents stores a JFormattedTextField here. The same holds for
     * the other date fields below, including fund_date_before_textfield and
     * fund_date_after_textfield.
     */
    private JTextField cd_nctd_date_textfield1;
    private JTextField cd_nctd_date_textfield2;
    private JComboBox cd_nctd_le_combobox;
    private JLabel cd_nctd_le_label;
    private JLabel cd_nctd_le_label1;
    private JLabel cd_nctd_le_label2;
    private JPanel cd_nctd_panel;
    private JPanel cd_nctd_panel1;
    private JTextField cd_nctd_textfield1;
    private JTextField cd_nctd_textfield2;
    private JTextField cd_nctd_textfield3;
    private JTextField cd_nctd_textfield4;
    private JTextField cd_nctd_textfield5;
    private JTextField cd_nctd_textfield6;
    private JLabel cd_nctd_title_label;
    private JLabel cd_nctd_title_label1;
    private JTextField cd_nctd_title_textfield;
    private JMenuItem converter_menu;
    private JMenuItem copy_menu;
    private JMenuItem cut_menu;
    private JPanel d_buttons_panel;
    private JLabel d_nctd_cr_label;
    private JTextField d_nctd_cr_textfield;
    private JLabel d_nctd_date_label1;
    private JLabel d_nctd_date_label2;
    private JTextField d_nctd_date_textfield1;
    private JTextField d_nctd_date_textfield2;
    private JComboBox d_nctd_le_combobox;
    private JLabel d_nctd_le_label;
    private JPanel d_nctd_panel;
    private JLabel d_nctd_title_label;
    private JTextField d_nctd_title_textfield;
    private JButton dc_new_button;
    private JButton dc_replicate_button;
    private JPanel description_panel;
    private JPanel description_panel_compost_document;
    private JPanel description_panel_document;
    private JPanel description_panel_fund;
    private JPanel description_panel_instalation_unit;
    private JPanel description_panel_section;
    private JPanel description_panel_serie;
    private JPanel description_panel_subfund;
    private JPanel description_panel_subsection;
    private JPanel description_panel_subserie;
    private JPanel description_panel_subsubsection;
    /**
     * The single viewport that shows the level panels. select_description_panel swaps its view, so
     * at most one level panel is on screen at a time, whatever the visibility flags of the others.
     */
    private JScrollPane description_scroll_panel;
    private JTabbedPane description_tab;
    private JMenuItem expand_menu;
    private JMenu file_menu;
    private JLabel fund_cr_label;
    private JTextField fund_date_after_textfield;
    private JTextField fund_date_before_textfield;
    private JLabel fund_date_label1;
    private JLabel fund_date_label2;
    /**
     * A JComboBox, like the level combos of the other panels. It only ever gets one item: the
     * otherlevel attribute of the first fund shown.
     */
    private JComboBox fund_ld_checkbox;
    private JLabel fund_ld_label;
    private JPanel fund_nctd_panel;
    private JLabel fund_on_label;
    private JTextField fund_on_textfield;
    private JTextField fund_rc_textfield;
    private JMenu help_menu;
    private JMenuItem io_menu;
    private JButton iu_button_new;
    private JButton iu_button_replicate;
    private JPanel iu_buttons_panel;
    private JLabel iu_nctd_cr_label;
    private JTextField iu_nctd_cr_textfield;
    private JLabel iu_nctd_date_label1;
    private JLabel iu_nctd_date_label2;
    private JTextField iu_nctd_date_textfield1;
    private JTextField iu_nctd_date_textfield2;
    private JComboBox iu_nctd_ld_combobox;
    private JLabel iu_nctd_ld_label;
    private JPanel iu_nctd_panel;
    private JLabel iu_nctd_title_label;
    private JTextField iu_nctd_title_textfield;
    private JLabel iu_tp_on_label;
    private JLabel iu_tp_on_label_notary;
    private JTextField iu_tp_on_textfield;
    private JTextField iu_tp_on_textfield_notary_notary;
    private JTextField iu_tp_on_textfield_notary_numeration;
    private JPanel iu_tp_panel;
    private JPanel iu_tp_panel_notary;
    private JComboBox iu_tp_tipology_combox;
    private JLabel iu_tp_tipology_label;
    private JLabel iu_tp_tipology_label_notary;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane5;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JSeparator jSeparator5;
    private JMenuItem listing_menu;
    private JMenuItem manual_menu;
    private JMenuItem new_menu;
    private JMenuItem open_menu;
    private JMenuItem option_menu;
    private JMenuItem paste_menu;
    private JMenuItem quit_menu;
    private JMenu report_menu;
    private JMenuItem resume_menu;
    private JMenuItem save_as_menu;
    private JMenuItem save_menu;
    private JPanel section_buttons_panel;
    private JLabel section_nctd_cr_label;
    private JTextField section_nctd_cr_textfield;
    private JLabel section_nctd_date_label1;
    private JLabel section_nctd_date_label2;
    private JTextField section_nctd_date_textfield1;
    private JTextField section_nctd_date_textfield2;
    private JComboBox section_nctd_ld_combobox;
    private JLabel section_nctd_ld_label;
    private JPanel section_nctd_panel;
    private JLabel section_nctd_title_label;
    private JTextField section_nctd_title_textfield;
    private JButton section_new_button;
    private JButton section_replicate_button;
    private JButton serie_button_new;
    private JButton serie_button_replicate;
    private JPanel serie_buttons_panel;
    private JLabel serie_nctd_cr_label;
    private JTextField serie_nctd_cr_textfield;
    private JLabel serie_nctd_date_label1;
    private JLabel serie_nctd_date_label2;
    private JTextField serie_nctd_date_textfield1;
    private JTextField serie_nctd_date_textfield2;
    private JComboBox serie_nctd_le_combobox;
    private JLabel serie_nctd_le_label;
    private JPanel serie_nctd_panel;
    private JLabel serie_nctd_title_label;
    private JTextField serie_nctd_title_textfield;
    private JLabel serie_note_label;
    private JPanel serie_note_panel;
    private JTextArea serie_note_textarea;
    private JComboBox serie_oe_combox;
    private JLabel serie_oe_extension_label;
    private JLabel serie_oe_notary_label;
    private JTextField serie_oe_notary_textfield;
    private JLabel serie_oe_on_label;
    private JPanel serie_oe_panel;
    private JPanel subfund_buttons_panel;
    private JLabel subfund_nctd_cr_label;
    private JTextField subfund_nctd_cr_textfield;
    private JLabel subfund_nctd_date_label1;
    private JLabel subfund_nctd_date_label2;
    private JTextField subfund_nctd_date_textfield1;
    private JTextField subfund_nctd_date_textfield2;
    private JComboBox subfund_nctd_le_combobox;
    private JLabel subfund_nctd_le_label;
    private JPanel subfund_nctd_panel;
    private JLabel subfund_nctd_title_label;
    private JTextField subfund_nctd_title_textfield;
    private JButton subfund_new_button;
    private JButton subfund_replicate_button;
    private JPanel subsection_buttons_panel;
    private JLabel subsection_nctd_cr_label;
    private JTextField subsection_nctd_cr_textfield;
    private JLabel subsection_nctd_date_label1;
    private JLabel subsection_nctd_date_label2;
    private JTextField subsection_nctd_date_textfield1;
    private JTextField subsection_nctd_date_textfield2;
    private JComboBox subsection_nctd_le_combobox;
    private JLabel subsection_nctd_le_label;
    private JPanel subsection_nctd_panel;
    private JLabel subsection_nctd_title_label;
    private JTextField subsection_nctd_title_textfield;
    private JButton subsection_new_button;
    private JButton subsection_replicate_button;
    private JPanel subserie_buttons_panel;
    private JLabel subserie_nctd_cr_label;
    private JTextField subserie_nctd_cr_textfield;
    private JLabel subserie_nctd_date_label1;
    private JLabel subserie_nctd_date_label2;
    private JTextField subserie_nctd_date_textfield1;
    private JTextField subserie_nctd_date_textfield2;
    private JComboBox subserie_nctd_le_combobox;
    private JLabel subserie_nctd_le_label;
    private JPanel subserie_nctd_panel;
    private JLabel subserie_nctd_title_label;
    private JTextField subserie_nctd_title_textfield;
    private JButton subserie_new_button;
    private JButton subserie_replicate_button;
    private JLabel subsubsection_nctd_cr_label;
    private JTextField subsubsection_nctd_cr_textfield;
    private JLabel subsubsection_nctd_date_label1;
    private JLabel subsubsection_nctd_date_label2;
    private JTextField subsubsection_nctd_date_textfield1;
    private JTextField subsubsection_nctd_date_textfield2;
    private JComboBox subsubsection_nctd_le_combobox;
    private JLabel subsubsection_nctd_le_label;
    private JPanel subsubsection_nctd_panel;
    private JLabel subsubsection_nctd_title_label;
    private JTextField subsubsection_nctd_title_textfield;
    private JButton subsubsection_new_button;
    private JButton subsubsection_replicate_button;
    private JPanel subsubsection_buttons_panel;
    private JMenu tools_menu;
    /**
     * Replaced by dtree.getDOMTree() in initComponents and again after each load. Handlers cast it
     * to TreePopUp when they pass it to paste_node, so the tree DOMTree returns must be of that
     * type.
     */
    private JTree tree;
    private JMenu tree_menu;
    private JMenuItem ut_menu;
    private JMenuItem validation_menu;
    private JMenuItem zip_menu;

    /**
     * Construtor.
     */
    public Principal() {
        // These flags start cleared. The load further down gives new_file its working value once a
        // start file is read.
        new_file = false;
        hasChanged = false;
        hasNameFile = false;
        changed = false;
        dmnt = null;
        // Created first because the language, the start file and the level switch are all read
        // from it.
        set = new Settings("application.conf");
    	
        // The Lang value must contain '_': for example 'pt_PT' splits into language 'pt' and
        // country 'PT'. Without '_', index 1 is out of range, and the exception leaves the
        // constructor because nothing here catches it.
        String lang = set.ConfValue("Lang");
    	country = lang.split("_")[1];
    	language = lang.split("_")[0];
        currentLocale = new Locale(language, country);
        
        // Must be loaded before initComponents, which calls messages.getString for every label. A
        // key missing from the bundle throws MissingResourceException out of the constructor at
        // that point.
        messages = ResourceBundle.getBundle("incorporation.resources.incorporation", currentLocale);
        
        // The renderers exist before initComponents because it installs them on the combo boxes as
        // it creates them. Each one gets this frame, the locale parts and a level code: F, SR or
        // UI.
        renderer        = new ComboBoxRender(this, country, language, "F");
        renderer_sr     = new ComboBoxRender(this, country, language, "SR");
        renderer_ui     = new ComboBoxRender(this, country, language, "UI");
        
        // Creates dtree along with every component, so dtree is ready for createTree below.
        initComponents();
        
        // ActualPath and Fich hold the location stored by the last New or Save As.
        String curDir = set.ConfValue("ActualPath");
        String file_name = set.ConfValue("Fich");
        
        // A one-character ActualPath is treated as no saved directory, and the docs folder under
        // the working directory is used instead. For example, ActualPath '.' with user.dir '/app'
        // gives '/app/incorporation/docs', with the same Fich name.
        if(curDir.length() == 1) { 
        	curDir = System.getProperty("user.dir") + "/incorporation/docs";
            file_name = set.ConfValue("Fich");
        }            
        
        File file = new File(curDir, file_name);
        
        // The Files object remembers the start directory and name, so a later Save writes back to
        // the file loaded here.
        files = new Files(language, country);
        
        if(file != null) {
        	if(file.exists()) {
        		try {
				    // The path is stored in files before the tree is built, so it stays recorded
				    // even if the parse below fails.
				    files.setChild(file_name);				    
                    files.setParent(curDir);    
                    
					// createTree parses the file into dtree's DOM. tree is then read again from
					// dtree so that it refers to the tree DOMTree now shows.
					dtree.createTree(file);
					tree = dtree.getDOMTree();     	
					// Row 0 is the root and row 1 its first child, the fund whose panel is shown
					// first. A file without that row leaves no selection, so the next line throws
					// and the catch below takes over.
					tree.setSelectionRow(1);
					
					// A shallow clone is passed. It shares the XMLNode, so the panel reads the
					// fund's XPath, but it has no parent or children.
					DefaultMutableTreeNode dmt = (DefaultMutableTreeNode)((DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent()).clone();
					
                    select_description_panel("F", dmt);
                    		        	
                	description_panel_fund.setVisible(true);
                	description_scroll_panel.setViewportView(description_panel_fund);
                	
                	// After a startup load new_file is true and hasNameFile is false. The first
                	// Save therefore goes through Save As even though the file already has a name.
                	new_file = true;
                	hasChanged = false;
                	hasNameFile = false;
                       
				} catch (Exception e) {
					// A parse or selection failure is only printed. The window still opens, with
					// no level panel shown.
					e.printStackTrace();
				}        		
        	} 
        }

        // show() is the older JFrame call with the same effect as setVisible(true).
        show();
        // Runs after the window is shown, so AllowAllLevels stays false until this returns.
        setAllLevels();

    }
    

    /**
     * Builds the whole window in one pass: the toolbar, the split pane with the DOMTree tree and
     * the description tab, the ten level panels, then the menu bar, and finally it centres the
     * frame. Field listeners are shared across panels. Each reference field uses
     * fund_rc_textfieldKeyReleased, each title field uses fund_on_textfieldKeyReleased, and each
     * date pair uses the two fund date handlers, all acting on the selected tree node. It must run
     * after messages and the three renderers exist, and before anything uses dtree.
     */
    private void initComponents() {
        // All components are created first and configured afterwards, so the layout and listener
        // code below can refer to any field regardless of order.
        Toolbar = new javax.swing.JPanel();
        button_new = new javax.swing.JButton();
        button_open = new javax.swing.JButton();
        button_save = new javax.swing.JButton();
        button_print = new javax.swing.JButton();
        Content_Panel = new javax.swing.JPanel();
        SplitPane = new javax.swing.JSplitPane();
        jScrollPane5 = new javax.swing.JScrollPane();
        tree = new javax.swing.JTree();
        description_tab = new javax.swing.JTabbedPane();
        jScrollPane3 = new javax.swing.JScrollPane();
        serie_note_textarea = new javax.swing.JTextArea();
        description_panel = new javax.swing.JPanel();
        description_scroll_panel = new javax.swing.JScrollPane();
        description_panel_instalation_unit = new javax.swing.JPanel();
        iu_nctd_panel = new javax.swing.JPanel();
        iu_nctd_ld_label = new javax.swing.JLabel();
        iu_nctd_ld_combobox = new javax.swing.JComboBox();
        iu_nctd_ld_combobox.setRenderer(renderer);
        iu_nctd_cr_label = new javax.swing.JLabel();
        iu_nctd_cr_textfield = new javax.swing.JTextField();
        iu_nctd_title_label = new javax.swing.JLabel();
        iu_nctd_title_textfield = new javax.swing.JTextField();
        iu_nctd_date_label1 = new javax.swing.JLabel();
        iu_nctd_date_label2 = new javax.swing.JLabel();
        // Date fields use the mask ####-##-## (see createFormatter), so only digits go into the
        // yyyy-mm-dd positions. The date handlers and isValidDate rely on this fixed layout when
        // they cut the text at positions 0-4, 5-7 and 8-10.
        iu_nctd_date_textfield1 = new JFormattedTextField(this.createFormatter("####-##-##"));
        iu_nctd_date_textfield2 = new JFormattedTextField(this.createFormatter("####-##-##"));
        iu_tp_panel = new javax.swing.JPanel();
        iu_tp_tipology_label = new javax.swing.JLabel();
        iu_tp_on_label = new javax.swing.JLabel();
        iu_tp_on_textfield = new javax.swing.JTextField();
        iu_tp_tipology_combox = new javax.swing.JComboBox();
        iu_tp_tipology_combox.setRenderer(renderer_ui);
        iu_buttons_panel = new javax.swing.JPanel();
        iu_button_new = new javax.swing.JButton();
        iu_button_replicate = new javax.swing.JButton();
        iu_tp_panel_notary = new javax.swing.JPanel();
        iu_tp_tipology_label_notary = new javax.swing.JLabel();
        iu_tp_on_label_notary = new javax.swing.JLabel();
        iu_tp_on_textfield_notary_numeration = new javax.swing.JTextField();
        iu_tp_on_textfield_notary_notary = new javax.swing.JTextField();
        description_panel_section = new javax.swing.JPanel();
        section_nctd_panel = new javax.swing.JPanel();
        section_nctd_ld_label = new javax.swing.JLabel();
        section_nctd_ld_combobox = new javax.swing.JComboBox();
        section_nctd_ld_combobox.setRenderer(renderer);
        section_nctd_cr_label = new javax.swing.JLabel();
        section_nctd_cr_textfield = new javax.swing.JTextField();
        section_nctd_title_label = new javax.swing.JLabel();
        section_nctd_title_textfield = new javax.swing.JTextField();
        section_nctd_date_label1 = new javax.swing.JLabel();
        section_nctd_date_label2 = new javax.swing.JLabel();
        section_nctd_date_textfield1 = new JFormattedTextField(this.createFormatter("####-##-##"));
        section_nctd_date_textfield2 = new JFormattedTextField(this.createFormatter("####-##-##"));
        section_buttons_panel = new javax.swing.JPanel();
        section_new_button = new javax.swing.JButton();
        section_replicate_button = new javax.swing.JButton();
        description_panel_subsection = new javax.swing.JPanel();
        subsection_nctd_panel = new javax.swing.JPanel();
        subsection_nctd_le_label = new javax.swing.JLabel();
        subsection_nctd_le_combobox = new javax.swing.JComboBox();
        subsection_nctd_le_combobox.setRenderer(renderer);
        subsection_nctd_cr_label = new javax.swing.JLabel();
        subsection_nctd_cr_textfield = new javax.swing.JTextField();
        subsection_nctd_title_label = new javax.swing.JLabel();
        subsection_nctd_title_textfield = new javax.swing.JTextField();
        subsection_nctd_date_label1 = new javax.swing.JLabel();
        subsection_nctd_date_label2 = new javax.swing.JLabel();
        subsection_nctd_date_textfield1 = new JFormattedTextField(this.createFormatter("####-##-##"));
        subsection_nctd_date_textfield2 = new JFormattedTextField(this.createFormatter("####-##-##"));
        subsection_buttons_panel = new javax.swing.JPanel();
        subsection_new_button = new javax.swing.JButton();
        subsection_replicate_button = new javax.swing.JButton();
        description_panel_subsubsection = new javax.swing.JPanel();
        subsubsection_nctd_panel = new javax.swing.JPanel();
        subsubsection_nctd_le_label = new javax.swing.JLabel();
        subsubsection_nctd_le_combobox = new javax.swing.JComboBox();
        subsubsection_nctd_le_combobox.setRenderer(renderer);
        subsubsection_nctd_cr_label = new javax.swing.JLabel();
        subsubsection_nctd_cr_textfield = new javax.swing.JTextField();
        subsubsection_nctd_title_label = new javax.swing.JLabel();
        subsubsection_nctd_title_textfield = new javax.swing.JTextField();
        subsubsection_nctd_date_label1 = new javax.swing.JLabel();
        subsubsection_nctd_date_label2 = new javax.swing.JLabel();
        subsubsection_nctd_date_textfield1 = new JFormattedTextField(this.createFormatter("####-##-##"));
        subsubsection_nctd_date_textfield2 = new JFormattedTextField(this.createFormatter("####-##-##"));
        subsubsection_buttons_panel = new javax.swing.JPanel();
        subsubsection_new_button = new javax.swing.JButton();
        subsubsection_replicate_button = new javax.swing.JButton();
        description_panel_serie = new javax.swing.JPanel();
        serie_nctd_panel = new javax.swing.JPanel();
        serie_nctd_le_label = new javax.swing.JLabel();
        serie_nctd_le_combobox = new javax.swing.JComboBox();
        serie_nctd_le_combobox.setRenderer(renderer);
        serie_nctd_cr_label = new javax.swing.JLabel();
        serie_nctd_cr_textfield = new javax.swing.JTextField();
        serie_nctd_title_label = new javax.swing.JLabel();
        serie_nctd_title_textfield = new javax.swing.JTextField();
        serie_nctd_date_label1 = new javax.swing.JLabel();
        serie_nctd_date_label2 = new javax.swing.JLabel();
        serie_nctd_date_textfield1 = new JFormattedTextField(this.createFormatter("####-##-##"));
        serie_nctd_date_textfield2 = new JFormattedTextField(this.createFormatter("####-##-##"));
        serie_oe_panel = new javax.swing.JPanel();
        serie_oe_on_label = new javax.swing.JLabel();
        serie_oe_notary_label = new javax.swing.JLabel();
        serie_oe_notary_textfield = new javax.swing.JTextField();
        serie_oe_extension_label = new javax.swing.JLabel();
        serie_oe_combox = new javax.swing.JComboBox();
        // The serie second-block combo box is the only one using renderer_sr. The installation
        // unit type combo is the only one using renderer_ui. All the other combo boxes
        // share renderer.
        serie_oe_combox.setRenderer(renderer_sr);
        serie_note_panel = new javax.swing.JPanel();
        serie_note_label = new javax.swing.JLabel();
        serie_buttons_panel = new javax.swing.JPanel();
        serie_button_new = new javax.swing.JButton();
        serie_button_replicate = new javax.swing.JButton();
        description_panel_subserie = new javax.swing.JPanel();
        subserie_nctd_panel = new javax.swing.JPanel();
        subserie_nctd_le_label = new javax.swing.JLabel();
        subserie_nctd_le_combobox = new javax.swing.JComboBox();
        subserie_nctd_le_combobox.setRenderer(renderer);
        subserie_nctd_cr_label = new javax.swing.JLabel();
        subserie_nctd_cr_textfield = new javax.swing.JTextField();
        subserie_nctd_title_label = new javax.swing.JLabel();
        subserie_nctd_title_textfield = new javax.swing.JTextField();
        subserie_nctd_date_label1 = new javax.swing.JLabel();
        subserie_nctd_date_label2 = new javax.swing.JLabel();
        subserie_nctd_date_textfield1 = new JFormattedTextField(this.createFormatter("####-##-##"));
        subserie_nctd_date_textfield2 = new JFormattedTextField(this.createFormatter("####-##-##"));
        subserie_buttons_panel = new javax.swing.JPanel();
        subserie_new_button = new javax.swing.JButton();
        subserie_replicate_button = new javax.swing.JButton();
        description_panel_subfund = new javax.swing.JPanel();
        subfund_nctd_panel = new javax.swing.JPanel();
        subfund_nctd_le_label = new javax.swing.JLabel();
        subfund_nctd_le_combobox = new javax.swing.JComboBox();
        subfund_nctd_le_combobox.setRenderer(renderer);
        subfund_nctd_cr_label = new javax.swing.JLabel();
        subfund_nctd_cr_textfield = new javax.swing.JTextField();
        subfund_nctd_title_label = new javax.swing.JLabel();
        subfund_nctd_title_textfield = new javax.swing.JTextField();
        subfund_nctd_date_label1 = new javax.swing.JLabel();
        subfund_nctd_date_label2 = new javax.swing.JLabel();
        subfund_nctd_date_textfield1 = new JFormattedTextField(this.createFormatter("####-##-##"));
        subfund_nctd_date_textfield2 = new JFormattedTextField(this.createFormatter("####-##-##"));
        subfund_buttons_panel = new javax.swing.JPanel();
        subfund_new_button = new javax.swing.JButton();
        subfund_replicate_button = new javax.swing.JButton();
        description_panel_compost_document = new javax.swing.JPanel();
        cd_nctd_panel = new javax.swing.JPanel();
        cd_nctd_le_label = new javax.swing.JLabel();
        cd_nctd_le_combobox = new javax.swing.JComboBox();
        cd_nctd_le_combobox.setRenderer(renderer);
        cd_nctd_cr_label = new javax.swing.JLabel();
        cd_nctd_cr_textfield = new javax.swing.JTextField();
        cd_nctd_title_label = new javax.swing.JLabel();
        cd_nctd_title_textfield = new javax.swing.JTextField();
        cd_nctd_date_label1 = new javax.swing.JLabel();
        cd_nctd_date_label2 = new javax.swing.JLabel();
        cd_nctd_date_textfield1 = new JFormattedTextField(this.createFormatter("####-##-##"));
        cd_nctd_date_textfield2 = new JFormattedTextField(this.createFormatter("####-##-##"));
        cd_buttons_panel = new javax.swing.JPanel();
        dc_new_button = new javax.swing.JButton();
        dc_replicate_button = new javax.swing.JButton();
        cd_nctd_panel1 = new javax.swing.JPanel();
        cd_nctd_le_label1 = new javax.swing.JLabel();
        cd_nctd_cr_label1 = new javax.swing.JLabel();
        cd_nctd_textfield3 = new javax.swing.JTextField();
        cd_nctd_title_label1 = new javax.swing.JLabel();
        cd_nctd_textfield5 = new javax.swing.JTextField();
        cd_nctd_date_label3 = new javax.swing.JLabel();
        cd_nctd_textfield1 = new javax.swing.JTextField();
        cd_nctd_le_label2 = new javax.swing.JLabel();
        cd_nctd_cr_label2 = new javax.swing.JLabel();
        cd_nctd_textfield4 = new javax.swing.JTextField();
        cd_nctd_textfield2 = new javax.swing.JTextField();
        cd_nctd_textfield6 = new javax.swing.JTextField();
        description_panel_fund = new javax.swing.JPanel();
        fund_nctd_panel = new javax.swing.JPanel();
        fund_ld_label = new javax.swing.JLabel();
        fund_ld_checkbox = new javax.swing.JComboBox();
        fund_ld_checkbox.setRenderer(renderer);
        fund_cr_label = new javax.swing.JLabel();
        fund_rc_textfield = new javax.swing.JTextField();
        fund_on_label = new javax.swing.JLabel();
        fund_on_textfield = new javax.swing.JTextField();
        fund_date_label1 = new javax.swing.JLabel();
        fund_date_label2 = new javax.swing.JLabel();
        fund_date_before_textfield = new JFormattedTextField(this.createFormatter("####-##-##"));
        fund_date_after_textfield = new JFormattedTextField(this.createFormatter("####-##-##"));
        description_panel_document = new javax.swing.JPanel();
        d_nctd_panel = new javax.swing.JPanel();
        d_nctd_le_label = new javax.swing.JLabel();
        d_nctd_le_combobox = new javax.swing.JComboBox();
        d_nctd_cr_label = new javax.swing.JLabel();
        d_nctd_cr_textfield = new javax.swing.JTextField();
        d_nctd_title_label = new javax.swing.JLabel();
        d_nctd_title_textfield = new javax.swing.JTextField();
        d_nctd_date_label1 = new javax.swing.JLabel();
        d_nctd_date_label2 = new javax.swing.JLabel();
        d_nctd_date_textfield1 = new JFormattedTextField(this.createFormatter("####-##-##"));
        d_nctd_date_textfield2 = new JFormattedTextField(this.createFormatter("####-##-##"));
        d_buttons_panel = new javax.swing.JPanel();
        c_new_button = new javax.swing.JButton();
        c_replicate_button = new javax.swing.JButton();
        Menu = new javax.swing.JMenuBar();
        file_menu = new javax.swing.JMenu();
        new_menu = new javax.swing.JMenuItem();
        open_menu = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JSeparator();
        save_menu = new javax.swing.JMenuItem();
        save_as_menu = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JSeparator();
        converter_menu = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JSeparator();
        quit_menu = new javax.swing.JMenuItem();
        tree_menu = new javax.swing.JMenu();
        cut_menu = new javax.swing.JMenuItem();
        copy_menu = new javax.swing.JMenuItem();
        paste_menu = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JSeparator();
        expand_menu = new javax.swing.JMenuItem();
        zip_menu = new javax.swing.JMenuItem();
        report_menu = new javax.swing.JMenu();
        resume_menu = new javax.swing.JMenuItem();
        listing_menu = new javax.swing.JMenuItem();
        ut_menu = new javax.swing.JMenuItem();
        ae_menu = new javax.swing.JMenuItem();
        tools_menu = new javax.swing.JMenu();
        validation_menu = new javax.swing.JMenuItem();
        io_menu = new javax.swing.JMenuItem();
        jSeparator5 = new javax.swing.JSeparator();
        option_menu = new javax.swing.JMenuItem();
        help_menu = new javax.swing.JMenu();
        manual_menu = new javax.swing.JMenuItem();
        about_menu = new javax.swing.JMenuItem();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        // The frame ignores the window close button by itself. Closing happens only through
        // formWindowClosing, which is reached through the WindowAdapter registered below.
        // Removing that listener leaves no way to close the window from its title bar.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Incorporation");
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setFocusCycleRoot(false);
        setForeground(java.awt.Color.blue);
        setIconImage(getIconImage());
        setLocationByPlatform(true);
        // Maximizing is capped to a 1280 by 800 rectangle at the screen origin, whatever the
        // screen size.
        setMaximizedBounds(new java.awt.Rectangle(0, 0, 1280, 800));
        setName("frm_principal"); // NOI18N
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        getAccessibleContext().setAccessibleDescription("Principal Form");
        getAccessibleContext().setAccessibleParent(this);

        // With no layout manager, each toolbar button is placed by setBounds right after being
        // added. They sit at x 0, 120, 240 and 360, each 40 high, and the print button is 130
        // wide, so the row ends at 490 inside the 598-wide toolbar.
        Toolbar.setLayout(null);

        Toolbar.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        Toolbar.setMaximumSize(new java.awt.Dimension(598, 40));
        Toolbar.setMinimumSize(new java.awt.Dimension(598, 40));
        Toolbar.setPreferredSize(new java.awt.Dimension(598, 40));
        button_new.setIcon(new javax.swing.ImageIcon(getClass().getResource("/incorporation/resources/new.gif"))); // NOI18N
        button_new.setAlignmentY(0.0F);
        button_new.setAutoscrolls(true);
        button_new.setMaximumSize(new java.awt.Dimension(300, 40));
        button_new.setMinimumSize(new java.awt.Dimension(100, 40));
        button_new.setName("button_new"); // NOI18N
        button_new.setPreferredSize(new java.awt.Dimension(100, 40));
        button_new.setText(messages.getString("File_New"));
        // The New menu item reaches the same code through new_menuActionPerformed, which only
        // delegates here.
        button_new.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_newActionPerformed(evt);
            }
        });
        Toolbar.add(button_new);
        button_new.setBounds(0, 0, 120, 40);

        button_open.setIcon(new javax.swing.ImageIcon(getClass().getResource("/incorporation/resources/open.gif"))); // NOI18N
        button_open.setAlignmentY(0.0F);
        button_open.setMaximumSize(new java.awt.Dimension(100, 40));
        button_open.setMinimumSize(new java.awt.Dimension(100, 40));
        button_open.setName("button_open"); // NOI18N
        button_open.setPreferredSize(new java.awt.Dimension(100, 40));
        button_open.setText(messages.getString("File_Open"));
        button_open.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // The toolbar Open button and the Open menu item run the same
                // handler, open_menuActionPerformed. Changing that handler changes both.
                open_menuActionPerformed(evt);
            }
        });
        Toolbar.add(button_open);
        button_open.setBounds(120, 0, 120, 40);

        button_save.setIcon(new javax.swing.ImageIcon(getClass().getResource("/incorporation/resources/save.gif"))); // NOI18N
        button_save.setMaximumSize(new java.awt.Dimension(100, 40));
        button_save.setMinimumSize(new java.awt.Dimension(100, 40));
        button_save.setPreferredSize(new java.awt.Dimension(100, 40));
        button_save.setText(messages.getString("File_Save"));
        // The Save menu item is wired to this same handler, so the toolbar button and the menu
        // item behave alike.
        button_save.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_saveActionPerformed(evt);
            }
        });
        Toolbar.add(button_save);
        button_save.setBounds(240, 0, 120, 40);

        button_print.setIcon(new javax.swing.ImageIcon(getClass().getResource("/incorporation/resources/print.gif"))); // NOI18N
        button_print.setAlignmentY(0.0F);
        button_print.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
        button_print.setDoubleBuffered(true);
        button_print.setHorizontalAlignment(SwingConstants.LEFT);
        button_print.setHorizontalTextPosition(SwingConstants.RIGHT);
        button_print.setIconTextGap(6);
        button_print.setMaximumSize(new java.awt.Dimension(100, 40));
        button_print.setMinimumSize(new java.awt.Dimension(100, 40));
        button_print.setName("button_print"); // NOI18N
        button_print.setPreferredSize(new java.awt.Dimension(100, 40));
        button_print.setText(messages.getString("File_Print"));
        button_print.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_printActionPerformed(evt);
            }
        });
        Toolbar.add(button_print);
        button_print.setBounds(360, 0, 130, 40);

        // The content pane has one column and two rows. The toolbar is in row 0 and Content_Panel
        // in row 1. Row 0 has weighty 0 and row 1 has 400. All extra height from
        // resizing therefore goes to Content_Panel, and the toolbar keeps its own height. Both
        // rows use weightx 598, and only the ratio matters. Since both are in one column, it is
        // 1:1.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 598.0;
        getContentPane().add(Toolbar, gridBagConstraints);

        // Content_Panel holds only the split pane, in its single cell.
        Content_Panel.setLayout(new java.awt.GridBagLayout());

        Content_Panel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        // The divider starts 150 pixels from the left edge, which gives the tree column that width
        // until the user drags it.
        SplitPane.setDividerLocation(150);
        SplitPane.setMinimumSize(new java.awt.Dimension(44, 40));
        SplitPane.setPreferredSize(new java.awt.Dimension(115, 66));
        tree.setEditable(true);
        tree.setMaximumSize(new java.awt.Dimension(140, 390));
        tree.setMinimumSize(new java.awt.Dimension(140, 390));
        tree.setName("xml_tree"); // NOI18N
        tree.setOpaque(false);
        tree.setPreferredSize(new java.awt.Dimension(140, 390));
        tree.setVisibleRowCount(0);
        // DOMTree gets this frame and the locale parts. It is created here so that tree can be
        // taken from it before any listener is attached below.
        dtree = new DOMTree(this,this.country,this.language);

        // Every listener registered below is attached to the tree object returned here.
        tree = dtree.getDOMTree();
        tree.setEditable(true);

	// treeTreeExpanded and treeTreeCollapsed run after an expand or collapse has happened. They do
	// not run for one vetoed by the will-expand listener below.
	tree.addTreeExpansionListener(new javax.swing.event.TreeExpansionListener() {
            public void treeCollapsed(javax.swing.event.TreeExpansionEvent evt) {
                treeTreeCollapsed(evt);
            }
            public void treeExpanded(javax.swing.event.TreeExpansionEvent evt) {
                treeTreeExpanded(evt);
            }
        });
        tree.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                treeComponentResized(evt);
            }
        });
        tree.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            public void valueChanged(javax.swing.event.TreeSelectionEvent evt) {
                treeValueChanged(evt);
            }
        });
        // Selection changes are followed here and in the mouse listener, not in the selection
        // listener. treeMouseClicked and treeKeyReleased are the handlers that refresh the
        // description panel.
        tree.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                treeKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                treeKeyReleased(evt);
            }
        });
        tree.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                treeMouseClicked(evt);
            }
        });
        // A TreeWillExpandListener may veto by throwing ExpandVetoException. If treeTreeWillExpand
        // or treeTreeWillCollapse throws it, the node keeps its current state. The
        // TreeExpansionListener above is then not told of any change for that node.
        tree.addTreeWillExpandListener(new javax.swing.event.TreeWillExpandListener() {
            public void treeWillCollapse(javax.swing.event.TreeExpansionEvent evt) throws javax.swing.tree.ExpandVetoException {
                treeTreeWillCollapse(evt);
            }
            public void treeWillExpand(javax.swing.event.TreeExpansionEvent evt) throws javax.swing.tree.ExpandVetoException {
                treeTreeWillExpand(evt);
            }
        });
        // The tree scrolls inside jScrollPane5, which forms the left side of the split pane. The
        // description tab forms the right side.
        jScrollPane5.setViewportView(tree);
        SplitPane.setLeftComponent(jScrollPane5);
        description_tab.setName("description_panel"); // NOI18N

        // description_panel holds only the scroll pane, and it becomes the content of the single
        // tab added later.
        description_panel.setLayout(new java.awt.GridBagLayout());

        description_panel.setMinimumSize(new java.awt.Dimension(740, 100));
        description_panel.setName("description_panel"); // NOI18N
        description_scroll_panel.setMinimumSize(new java.awt.Dimension(550, 360));
        description_scroll_panel.setPreferredSize(new java.awt.Dimension(550, 360));
        // AbsoluteLayout from the NetBeans awtextra library places each child at the x, y, width
        // and height given in its AbsoluteConstraints. A -1 for width or height keeps the child's
        // preferred size in that dimension.
        description_panel_instalation_unit.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        description_panel_instalation_unit.setMinimumSize(new java.awt.Dimension(550, 360));
        description_panel_instalation_unit.setPreferredSize(new java.awt.Dimension(550, 360));
        // Every level panel starts hidden. select_description_panel makes the chosen one visible
        // and puts it in the scroll viewport.
        description_panel_instalation_unit.setVisible(false);
        iu_nctd_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        iu_nctd_panel.setBorder(new javax.swing.border.EtchedBorder());
        iu_nctd_panel.setMinimumSize(new java.awt.Dimension(560, 140));
        iu_nctd_panel.setPreferredSize(new java.awt.Dimension(560, 140));
        iu_nctd_ld_label.setText(messages.getString("nctd_panel_nd"));
        iu_nctd_panel.add(iu_nctd_ld_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 120, 20));
        // Every level panel uses the same grid. Labels sit at x 10 and inputs at x 150, in rows at
        // y 10, 40, 70 and 100. The second date field sits at x 260, after the short label at 240.
        iu_nctd_panel.add(iu_nctd_ld_combobox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 190, -1));

        iu_nctd_cr_label.setText(messages.getString("nctd_panel_cf"));


        iu_nctd_panel.add(iu_nctd_cr_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 130, 20));
        // Each panel's reference field shares fund_rc_textfieldKeyReleased. That handler takes the
        // text from the event's source and the node from the current selection, so it does not
        // matter which panel's field fired.
        iu_nctd_cr_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_rc_textfieldKeyReleased(evt);
            }
        });
        iu_nctd_panel.add(iu_nctd_cr_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 40, 130, 20));

        iu_nctd_title_label.setText(messages.getString("nctd_panel_title"));
        iu_nctd_panel.add(iu_nctd_title_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 120, 20));
        iu_nctd_title_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_on_textfieldKeyReleased(evt);
            }
        });
        iu_nctd_panel.add(iu_nctd_title_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 70, 400, -1));

        iu_nctd_date_label1.setText(messages.getString("nctd_panel_ed1"));
        iu_nctd_panel.add(iu_nctd_date_label1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 120, 20));

        iu_nctd_date_label2.setText(messages.getString("nctd_panel_ed2"));
        iu_nctd_panel.add(iu_nctd_date_label2, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 100, 20, 20));
        iu_nctd_date_textfield1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_date_before_textfieldKeyReleased(evt);
            }
        });
        iu_nctd_panel.add(iu_nctd_date_textfield1, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 100, 80, -1));
        iu_nctd_date_textfield2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_date_after_textfieldKeyReleased(evt);
            }
        });
        iu_nctd_panel.add(iu_nctd_date_textfield2, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 100, 80, -1));

        // The nctd block sits at y 12 on every level panel, and the later blocks start at 140, 150
        // or 160.
        description_panel_instalation_unit.add(iu_nctd_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 12, 560, 130));
        iu_tp_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        iu_tp_panel.setBorder(new javax.swing.border.EtchedBorder());
        iu_tp_panel.setMinimumSize(new java.awt.Dimension(560, 70));
        iu_tp_panel.setPreferredSize(new java.awt.Dimension(560, 70));
        iu_tp_tipology_label.setText(messages.getString("tp_on_combox_label"));
        iu_tp_panel.add(iu_tp_tipology_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 120, 20));

        iu_tp_on_label.setText(messages.getString("tp_on_label"));

        iu_tp_panel.add(iu_tp_on_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 120, 20));
        // The numeration field writes note[1]/p of the selected node through
        // iu_tp_on_textfieldKeyReleased.
        iu_tp_on_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                iu_tp_on_textfieldKeyReleased(evt);
            }
        });
        iu_tp_panel.add(iu_tp_on_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 40, 80, 20));
        iu_tp_tipology_combox.setMinimumSize(new java.awt.Dimension(27, 22));
        // Items are added before the ActionListener is registered below. Adding the first
        // item to an empty JComboBox selects it and fires an action event. Registering the
        // listener first would run iu_tp_tipology_comboxActionPerformed during construction,
        // before the rest of the form exists.
        iu_tp_tipology_combox.addItem(messages.getString("iu_tp_tipology_combox_value1"));
        iu_tp_tipology_combox.addItem(messages.getString("iu_tp_tipology_combox_value2"));
        iu_tp_tipology_combox.addItem(messages.getString("iu_tp_tipology_combox_value3"));
        iu_tp_tipology_combox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iu_tp_tipology_comboxActionPerformed(evt);
            }
        });
        iu_tp_panel.add(iu_tp_tipology_combox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 140, -1));

        description_panel_instalation_unit.add(iu_tp_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, 560, 70));
        iu_buttons_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        iu_buttons_panel.setMinimumSize(new java.awt.Dimension(550, 20));
        iu_buttons_panel.setPreferredSize(new java.awt.Dimension(550, 20));
        // Button_panel1 and Button_panel2 label the New and Replicate buttons on every level
        // panel.
        iu_button_new.setText(messages.getString("Button_panel1"));
        iu_button_new.setMinimumSize(new java.awt.Dimension(71, 20));
        iu_button_new.setPreferredSize(new java.awt.Dimension(71, 20));
        iu_button_new.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iu_button_newActionPerformed(evt);
            }
        });
        iu_buttons_panel.add(iu_button_new, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, 20));

        iu_button_replicate.setText(messages.getString("Button_panel2"));
        iu_button_replicate.setMinimumSize(new java.awt.Dimension(71, 20));
        iu_button_replicate.setPreferredSize(new java.awt.Dimension(71, 20));
        iu_button_replicate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iu_button_replicateActionPerformed(evt);
            }
        });
        iu_buttons_panel.add(iu_button_replicate, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 0, -1, -1));

        // The buttons sit at y 240, below the typology block, which ends at 220.
        description_panel_instalation_unit.add(iu_buttons_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 240, 560, 20));
        iu_tp_panel_notary.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        iu_tp_panel_notary.setBorder(new javax.swing.border.EtchedBorder());
        iu_tp_panel_notary.setMinimumSize(new java.awt.Dimension(560, 70));
        iu_tp_panel_notary.setPreferredSize(new java.awt.Dimension(560, 70));
        iu_tp_tipology_label_notary.setText(messages.getString("tp_on_label2"));
        // In this panel the rows are the reverse of iu_tp_panel. The tp_on_label text is at y = 10
        // and sits beside the numeration field. The tp_on_label2 text is at y = 40 and sits beside
        // the notary field placed below.
        iu_tp_panel_notary.add(iu_tp_tipology_label_notary, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 120, 20));

        iu_tp_on_label_notary.setText(messages.getString("tp_on_label"));
        iu_tp_panel_notary.add(iu_tp_on_label_notary, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 120, 20));
        iu_tp_panel_notary.add(iu_tp_on_textfield_notary_numeration, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 80, 20));
        iu_tp_panel_notary.add(iu_tp_on_textfield_notary_notary, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 40, 420, -1));

        // Same slot as iu_tp_panel. Moving one of the two panels without the other
        // leaves them misaligned within the 150 to 220 band of the installation unit panel.
        description_panel_instalation_unit.add(iu_tp_panel_notary, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, 560, 70));


        // Each level panel is set as the scroll view right after it is built, and each later call
        // replaces that view. Only the last one set remains when this method ends.
        description_scroll_panel.setViewportView(description_panel_instalation_unit);
        description_panel_section.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        description_panel_section.setMinimumSize(new java.awt.Dimension(550, 360));
        description_panel_section.setPreferredSize(new java.awt.Dimension(550, 360));
        description_panel_section.setVisible(false);
        section_nctd_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        section_nctd_panel.setBorder(new javax.swing.border.EtchedBorder());
        section_nctd_panel.setMinimumSize(new java.awt.Dimension(560, 140));
        section_nctd_panel.setPreferredSize(new java.awt.Dimension(560, 140));
        section_nctd_ld_label.setText(messages.getString("nctd_panel_nd"));
        section_nctd_panel.add(section_nctd_ld_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 120, 20));
        section_nctd_panel.add(section_nctd_ld_combobox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 190, -1));

        section_nctd_cr_label.setText(messages.getString("nctd_panel_cf"));

        section_nctd_panel.add(section_nctd_cr_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 130, 20));
        section_nctd_cr_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_rc_textfieldKeyReleased(evt);
            }
        });
        section_nctd_panel.add(section_nctd_cr_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 40, 130, 20));

        section_nctd_title_label.setText(messages.getString("nctd_panel_title"));
        section_nctd_panel.add(section_nctd_title_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 120, 20));
        section_nctd_title_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_on_textfieldKeyReleased(evt);
            }
        });
        section_nctd_panel.add(section_nctd_title_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 70, 400, -1));

        section_nctd_date_label1.setText(messages.getString("nctd_panel_ed1"));
        section_nctd_panel.add(section_nctd_date_label1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 120, 20));

        section_nctd_date_label2.setText(messages.getString("nctd_panel_ed2"));

        section_nctd_panel.add(section_nctd_date_label2, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 100, 20, 20));
        section_nctd_date_textfield1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_date_before_textfieldKeyReleased(evt);
            }
        });
        section_nctd_panel.add(section_nctd_date_textfield1, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 100, 80, -1));
        section_nctd_date_textfield2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_date_after_textfieldKeyReleased(evt);
            }
        });
        section_nctd_panel.add(section_nctd_date_textfield2, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 100, 80, -1));

        description_panel_section.add(section_nctd_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 12, 560, 130));
        section_buttons_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        section_buttons_panel.setMinimumSize(new java.awt.Dimension(550, 20));
        section_buttons_panel.setPreferredSize(new java.awt.Dimension(550, 20));
        section_new_button.setText(messages.getString("Button_panel1"));
        section_new_button.setMinimumSize(new java.awt.Dimension(71, 20));
        section_new_button.setPreferredSize(new java.awt.Dimension(71, 20));
        section_new_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // All New buttons on the description panels call iu_button_newActionPerformed, and
                // all Replicate buttons call iu_button_replicateActionPerformed. The handler is the
                // same whichever panel the button sits on. Panel-specific behavior has to come
                // from the event source or from other state.
                iu_button_newActionPerformed(evt);
            }
        });
        section_buttons_panel.add(section_new_button, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, 20));

        section_replicate_button.setText(messages.getString("Button_panel2"));
        section_replicate_button.setMinimumSize(new java.awt.Dimension(71, 20));
        section_replicate_button.setPreferredSize(new java.awt.Dimension(71, 20));
        section_replicate_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iu_button_replicateActionPerformed(evt);
            }
        });
        section_buttons_panel.add(section_replicate_button, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 0, -1, -1));

        // On the simpler panels the buttons row starts at y 160, just under the 130-high nctd
        // block that starts at 12.
        description_panel_section.add(section_buttons_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 560, 20));

        description_scroll_panel.setViewportView(description_panel_section);
        description_panel_subsection.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        description_panel_subsection.setMinimumSize(new java.awt.Dimension(550, 360));
        description_panel_subsection.setPreferredSize(new java.awt.Dimension(550, 360));
        description_panel_subsection.setVisible(false);
        subsection_nctd_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        subsection_nctd_panel.setBorder(new javax.swing.border.EtchedBorder());
        subsection_nctd_panel.setMinimumSize(new java.awt.Dimension(560, 140));
        subsection_nctd_panel.setPreferredSize(new java.awt.Dimension(560, 140));
        subsection_nctd_le_label.setText(messages.getString("nctd_panel_nd"));
        subsection_nctd_panel.add(subsection_nctd_le_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 120, 20));
        subsection_nctd_panel.add(subsection_nctd_le_combobox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 190, -1));

        subsection_nctd_cr_label.setText(messages.getString("nctd_panel_cf"));
        subsection_nctd_panel.add(subsection_nctd_cr_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 130, 20));
        subsection_nctd_cr_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_rc_textfieldKeyReleased(evt);
            }
        });
        subsection_nctd_panel.add(subsection_nctd_cr_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 40, 130, 20));

          subsection_nctd_title_label.setText(messages.getString("nctd_panel_title"));
        subsection_nctd_panel.add(subsection_nctd_title_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 120, 20));
        subsection_nctd_title_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_on_textfieldKeyReleased(evt);
            }
        });
        subsection_nctd_panel.add(subsection_nctd_title_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 70, 400, -1));

        subsection_nctd_date_label1.setText(messages.getString("nctd_panel_ed1"));
        subsection_nctd_panel.add(subsection_nctd_date_label1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 120, 20));

          subsection_nctd_date_label2.setText(messages.getString("nctd_panel_ed2"));
        subsection_nctd_panel.add(subsection_nctd_date_label2, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 100, 20, 20));
        subsection_nctd_date_textfield1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_date_before_textfieldKeyReleased(evt);
            }
        });
        subsection_nctd_panel.add(subsection_nctd_date_textfield1, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 100, 80, -1));
        subsection_nctd_date_textfield2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_date_after_textfieldKeyReleased(evt);
            }
        });
        subsection_nctd_panel.add(subsection_nctd_date_textfield2, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 100, 80, -1));

        description_panel_subsection.add(subsection_nctd_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 12, 560, 130));
        subsection_buttons_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        subsection_buttons_panel.setMinimumSize(new java.awt.Dimension(550, 20));
        subsection_buttons_panel.setPreferredSize(new java.awt.Dimension(550, 20));
        subsection_new_button.setText(messages.getString("Button_panel1"));
        subsection_new_button.setMinimumSize(new java.awt.Dimension(71, 20));
        subsection_new_button.setPreferredSize(new java.awt.Dimension(71, 20));
        subsection_new_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iu_button_newActionPerformed(evt);
            }
        });
        subsection_buttons_panel.add(subsection_new_button, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, 20));

        subsection_replicate_button.setText(messages.getString("Button_panel2"));

        subsection_replicate_button.setMinimumSize(new java.awt.Dimension(71, 20));
        subsection_replicate_button.setPreferredSize(new java.awt.Dimension(71, 20));
        subsection_replicate_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iu_button_replicateActionPerformed(evt);
            }
        });
        subsection_buttons_panel.add(subsection_replicate_button, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 0, -1, -1));

        description_panel_subsection.add(subsection_buttons_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 560, 20));

        description_scroll_panel.setViewportView(description_panel_subsection);
        description_panel_subsubsection.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        description_panel_subsubsection.setMinimumSize(new java.awt.Dimension(550, 360));
        description_panel_subsubsection.setPreferredSize(new java.awt.Dimension(550, 360));
        description_panel_subsubsection.setVisible(false);
        subsubsection_nctd_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        subsubsection_nctd_panel.setBorder(new javax.swing.border.EtchedBorder());
        subsubsection_nctd_panel.setMinimumSize(new java.awt.Dimension(560, 140));
        subsubsection_nctd_panel.setPreferredSize(new java.awt.Dimension(560, 140));
        subsubsection_nctd_le_label.setText(messages.getString("nctd_panel_nd"));
        subsubsection_nctd_panel.add(subsubsection_nctd_le_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 120, 20));
        subsubsection_nctd_panel.add(subsubsection_nctd_le_combobox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 190, -1));

          subsubsection_nctd_cr_label.setText(messages.getString("nctd_panel_cf"));
        subsubsection_nctd_panel.add(subsubsection_nctd_cr_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 130, 20));
        subsubsection_nctd_cr_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_rc_textfieldKeyReleased(evt);
            }
        });
        subsubsection_nctd_panel.add(subsubsection_nctd_cr_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 40, 130, 20));

          subsubsection_nctd_title_label.setText(messages.getString("nctd_panel_title"));
        subsubsection_nctd_panel.add(subsubsection_nctd_title_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 120, 20));
        subsubsection_nctd_title_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_on_textfieldKeyReleased(evt);
            }
        });
        subsubsection_nctd_panel.add(subsubsection_nctd_title_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 70, 400, -1));

          subsubsection_nctd_date_label1.setText(messages.getString("nctd_panel_ed1"));
        subsubsection_nctd_panel.add(subsubsection_nctd_date_label1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 120, 20));

        subsubsection_nctd_date_label2.setText(messages.getString("nctd_panel_ed2"));
        subsubsection_nctd_panel.add(subsubsection_nctd_date_label2, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 100, 20, 20));
        subsubsection_nctd_date_textfield1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_date_before_textfieldKeyReleased(evt);
            }
        });
        subsubsection_nctd_panel.add(subsubsection_nctd_date_textfield1, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 100, 80, -1));
        subsubsection_nctd_date_textfield2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_date_after_textfieldKeyReleased(evt);
            }
        });
        subsubsection_nctd_panel.add(subsubsection_nctd_date_textfield2, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 100, 80, -1));

        description_panel_subsubsection.add(subsubsection_nctd_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 12, 560, 130));
        subsubsection_buttons_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        subsubsection_buttons_panel.setMinimumSize(new java.awt.Dimension(550, 20));
        subsubsection_buttons_panel.setPreferredSize(new java.awt.Dimension(550, 20));
        subsubsection_new_button.setText(messages.getString("Button_panel1"));
        subsubsection_new_button.setMinimumSize(new java.awt.Dimension(71, 20));
        subsubsection_new_button.setPreferredSize(new java.awt.Dimension(71, 20));
        subsubsection_new_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iu_button_newActionPerformed(evt);
            }
        });
        subsubsection_buttons_panel.add(subsubsection_new_button, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, 20));

          subsubsection_replicate_button.setText(messages.getString("Button_panel2"));
        subsubsection_replicate_button.setMinimumSize(new java.awt.Dimension(71, 20));
        subsubsection_replicate_button.setPreferredSize(new java.awt.Dimension(71, 20));
        subsubsection_replicate_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iu_button_replicateActionPerformed(evt);
            }
        });
        subsubsection_buttons_panel.add(subsubsection_replicate_button, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 0, -1, -1));

        description_panel_subsubsection.add(subsubsection_buttons_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 560, 20));

        description_scroll_panel.setViewportView(description_panel_subsubsection);
        description_panel_serie.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        description_panel_serie.setMinimumSize(new java.awt.Dimension(550, 360));
        description_panel_serie.setPreferredSize(new java.awt.Dimension(550, 360));
        description_panel_serie.setVisible(false);
        serie_nctd_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        serie_nctd_panel.setBorder(new javax.swing.border.EtchedBorder());
        serie_nctd_panel.setMinimumSize(new java.awt.Dimension(560, 140));
        serie_nctd_panel.setPreferredSize(new java.awt.Dimension(560, 140));
        serie_nctd_le_label.setText(messages.getString("nctd_panel_nd"));
        serie_nctd_panel.add(serie_nctd_le_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 120, 20));
        serie_nctd_panel.add(serie_nctd_le_combobox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 190, -1));

          serie_nctd_cr_label.setText(messages.getString("nctd_panel_cf"));
        serie_nctd_panel.add(serie_nctd_cr_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 130, 20));
        serie_nctd_cr_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_rc_textfieldKeyReleased(evt);
            }
        });
        serie_nctd_panel.add(serie_nctd_cr_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 40, 130, 20));

          serie_nctd_title_label.setText(messages.getString("nctd_panel_title"));
        serie_nctd_panel.add(serie_nctd_title_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 120, 20));
        serie_nctd_title_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_on_textfieldKeyReleased(evt);
            }
        });
        serie_nctd_panel.add(serie_nctd_title_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 70, 400, -1));

          serie_nctd_date_label1.setText(messages.getString("nctd_panel_ed1"));
        serie_nctd_panel.add(serie_nctd_date_label1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 120, 20));
          serie_nctd_date_label2.setText(messages.getString("nctd_panel_ed2"));
        serie_nctd_panel.add(serie_nctd_date_label2, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 100, 20, 20));
        serie_nctd_date_textfield1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_date_before_textfieldKeyReleased(evt);
            }
        });
        serie_nctd_panel.add(serie_nctd_date_textfield1, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 100, 80, -1));
        serie_nctd_date_textfield2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_date_after_textfieldKeyReleased(evt);
            }
        });
        serie_nctd_panel.add(serie_nctd_date_textfield2, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 100, 80, -1));

        // The serie panel stacks three blocks: nctd at y 12, the otherfindaid and extent block at
        // 150, and notes at 230. Its buttons go at 330.
        description_panel_serie.add(serie_nctd_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 12, 560, 130));
        serie_oe_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        serie_oe_panel.setBorder(new javax.swing.border.EtchedBorder());
        serie_oe_panel.setMinimumSize(new java.awt.Dimension(560, 70));
        serie_oe_panel.setPreferredSize(new java.awt.Dimension(560, 70));
          serie_oe_on_label.setText(messages.getString("OE_Panel_oep_label"));
        serie_oe_panel.add(serie_oe_on_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 120, 20));
          serie_oe_notary_label.setText(messages.getString("OE_Panel_extension_label1"));
        serie_oe_panel.add(serie_oe_notary_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 120, 20));
        serie_oe_notary_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                serie_oe_notary_textfieldKeyReleased(evt);
            }
        });
        serie_oe_panel.add(serie_oe_notary_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 40, 60, 20));
          serie_oe_extension_label.setText(messages.getString("OE_Panel_extension_label2"));
        // This label shows the extent's unit. insert_serie_values replaces its text with the unit
        // attribute of the extent, and insert_language resets it to the localized text.
        serie_oe_panel.add(serie_oe_extension_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 40, 40, 20));

        // The four entries are added before either listener is attached below.
        // Adding the first one selects it, and that selection would otherwise reach the handlers
        // during construction.
        serie_oe_combox.addItem(messages.getString("OE_Panel_oep_combox_value1"));
        serie_oe_combox.addItem(messages.getString("OE_Panel_oep_combox_value2"));
        serie_oe_combox.addItem(messages.getString("OE_Panel_oep_combox_value3"));
        serie_oe_combox.addItem(messages.getString("OE_Panel_oep_combox_value4"));
        serie_oe_combox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                serie_oe_comboxItemStateChanged(evt);
            }
        });
        // Any selection change fires this action listener, whether the user makes it or
        // setSelectedIndex does in insert_serie_values and insert_language. The handler writes the
        // item text into otherfindaid/p of the selected node and sets hasChanged.
        serie_oe_combox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                serie_oe_comboxActionPerformed(evt);
            }
        });
        serie_oe_panel.add(serie_oe_combox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 140, -1));

        description_panel_serie.add(serie_oe_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, 560, 70));
        serie_note_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        serie_note_panel.setBorder(new javax.swing.border.EtchedBorder());
          serie_note_label.setText(messages.getString("Notes_Panel_Label"));
        serie_note_panel.add(serie_note_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 120, 20));
        // The notes text area is wrapped in jScrollPane3 below. Longer text scrolls inside
        // the 400 by 50 box instead of growing the serie panel.
        serie_note_textarea.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                serie_note_textareaKeyReleased(evt);
            }
        });
        jScrollPane3.setViewportView(serie_note_textarea);

        serie_note_panel.add(jScrollPane3, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 400, 50));

        description_panel_serie.add(serie_note_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 230, 560, 80));
        serie_buttons_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        serie_buttons_panel.setMinimumSize(new java.awt.Dimension(550, 20));
        serie_buttons_panel.setPreferredSize(new java.awt.Dimension(550, 20));
          serie_button_new.setText(messages.getString("Button_panel1"));
        serie_button_new.setMinimumSize(new java.awt.Dimension(71, 20));
        serie_button_new.setPreferredSize(new java.awt.Dimension(71, 20));
        serie_button_new.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iu_button_newActionPerformed(evt);
            }
        });
        serie_buttons_panel.add(serie_button_new, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, 20));

        serie_button_replicate.setText(messages.getString("Button_panel2"));
        serie_button_replicate.setMinimumSize(new java.awt.Dimension(71, 20));
        serie_button_replicate.setPreferredSize(new java.awt.Dimension(71, 20));
        serie_button_replicate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iu_button_replicateActionPerformed(evt);
            }
        });
        serie_buttons_panel.add(serie_button_replicate, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 0, -1, -1));

        description_panel_serie.add(serie_buttons_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 330, 560, 20));

        description_scroll_panel.setViewportView(description_panel_serie);
        description_panel_subserie.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        description_panel_subserie.setMinimumSize(new java.awt.Dimension(550, 360));
        description_panel_subserie.setPreferredSize(new java.awt.Dimension(550, 360));
        description_panel_subserie.setVisible(false);
        subserie_nctd_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        subserie_nctd_panel.setBorder(new javax.swing.border.EtchedBorder());
        subserie_nctd_panel.setMinimumSize(new java.awt.Dimension(560, 140));
        subserie_nctd_panel.setPreferredSize(new java.awt.Dimension(560, 140));
         subserie_nctd_le_label.setText(messages.getString("nctd_panel_nd"));
        subserie_nctd_panel.add(subserie_nctd_le_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 120, 20));
        subserie_nctd_panel.add(subserie_nctd_le_combobox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 190, -1));

        subserie_nctd_cr_label.setText(messages.getString("nctd_panel_cf"));
        subserie_nctd_panel.add(subserie_nctd_cr_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 130, 20));
        subserie_nctd_cr_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_rc_textfieldKeyReleased(evt);
            }
        });
        subserie_nctd_panel.add(subserie_nctd_cr_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 40, 130, 20));


        subserie_nctd_title_label.setText(messages.getString("nctd_panel_title"));
        subserie_nctd_panel.add(subserie_nctd_title_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 120, 20));
        subserie_nctd_title_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_on_textfieldKeyReleased(evt);
            }
        });
        subserie_nctd_panel.add(subserie_nctd_title_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 70, 410, -1));

        subserie_nctd_date_label1.setText(messages.getString("nctd_panel_ed1"));

        subserie_nctd_panel.add(subserie_nctd_date_label1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 120, 20));
        subserie_nctd_date_label2.setText(messages.getString("nctd_panel_ed2"));


        subserie_nctd_panel.add(subserie_nctd_date_label2, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 100, 20, 20));
        subserie_nctd_date_textfield1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_date_before_textfieldKeyReleased(evt);
            }
        });
        subserie_nctd_panel.add(subserie_nctd_date_textfield1, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 100, 80, -1));
        subserie_nctd_date_textfield2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_date_after_textfieldKeyReleased(evt);
            }
        });
        subserie_nctd_panel.add(subserie_nctd_date_textfield2, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 100, 80, -1));

        description_panel_subserie.add(subserie_nctd_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 12, 560, 130));
        subserie_buttons_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        subserie_buttons_panel.setMinimumSize(new java.awt.Dimension(550, 20));
        subserie_buttons_panel.setPreferredSize(new java.awt.Dimension(550, 20));
        subserie_new_button.setText(messages.getString("Button_panel1"));
        subserie_new_button.setMinimumSize(new java.awt.Dimension(71, 20));
        subserie_new_button.setPreferredSize(new java.awt.Dimension(71, 20));
        subserie_new_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iu_button_newActionPerformed(evt);
            }
        });
        subserie_buttons_panel.add(subserie_new_button, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, 20));

        subserie_replicate_button.setText(messages.getString("Button_panel2"));
        subserie_replicate_button.setMinimumSize(new java.awt.Dimension(71, 20));
        subserie_replicate_button.setPreferredSize(new java.awt.Dimension(71, 20));
        subserie_replicate_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iu_button_replicateActionPerformed(evt);
            }
        });
        subserie_buttons_panel.add(subserie_replicate_button, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 0, -1, -1));

        description_panel_subserie.add(subserie_buttons_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 560, 20));

        description_scroll_panel.setViewportView(description_panel_subserie);
        description_panel_subfund.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        description_panel_subfund.setMinimumSize(new java.awt.Dimension(550, 360));
        description_panel_subfund.setPreferredSize(new java.awt.Dimension(550, 360));
        description_panel_subfund.setVisible(false);
        subfund_nctd_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        subfund_nctd_panel.setBorder(new javax.swing.border.EtchedBorder());
        subfund_nctd_panel.setMinimumSize(new java.awt.Dimension(560, 140));
        subfund_nctd_panel.setPreferredSize(new java.awt.Dimension(560, 140));
        subfund_nctd_le_label.setText(messages.getString("nctd_panel_nd"));
        subfund_nctd_panel.add(subfund_nctd_le_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 120, 20));
        subfund_nctd_panel.add(subfund_nctd_le_combobox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 190, -1));

       subfund_nctd_cr_label.setText(messages.getString("nctd_panel_cf"));
        subfund_nctd_panel.add(subfund_nctd_cr_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 130, 20));
        subfund_nctd_cr_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_rc_textfieldKeyReleased(evt);
            }
        });
        subfund_nctd_panel.add(subfund_nctd_cr_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 40, 130, 20));


        subfund_nctd_title_label.setText(messages.getString("nctd_panel_title"));
        subfund_nctd_panel.add(subfund_nctd_title_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 120, 20));
        subfund_nctd_title_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_on_textfieldKeyReleased(evt);
            }
        });
        subfund_nctd_panel.add(subfund_nctd_title_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 70, 400, -1));

        subfund_nctd_date_label1.setText(messages.getString("nctd_panel_ed1"));

        subfund_nctd_panel.add(subfund_nctd_date_label1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 120, 20));

        subfund_nctd_date_label2.setText(messages.getString("nctd_panel_ed2"));

        subfund_nctd_panel.add(subfund_nctd_date_label2, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 100, 20, 20));
        subfund_nctd_date_textfield1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_date_before_textfieldKeyReleased(evt);
            }
        });
        subfund_nctd_panel.add(subfund_nctd_date_textfield1, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 100, 80, -1));
        subfund_nctd_date_textfield2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_date_after_textfieldKeyReleased(evt);
            }
        });
        subfund_nctd_panel.add(subfund_nctd_date_textfield2, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 100, 80, -1));

        description_panel_subfund.add(subfund_nctd_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 12, 560, 130));
        subfund_buttons_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        subfund_buttons_panel.setMinimumSize(new java.awt.Dimension(550, 20));
        subfund_buttons_panel.setPreferredSize(new java.awt.Dimension(550, 20));
        subfund_new_button.setText(messages.getString("Button_panel1"));
        subfund_new_button.setMinimumSize(new java.awt.Dimension(71, 20));
        subfund_new_button.setPreferredSize(new java.awt.Dimension(71, 20));
        subfund_new_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iu_button_newActionPerformed(evt);
            }
        });
        subfund_buttons_panel.add(subfund_new_button, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, 20));

        subfund_replicate_button.setText(messages.getString("Button_panel2"));
        subfund_replicate_button.setMinimumSize(new java.awt.Dimension(71, 20));
        subfund_replicate_button.setPreferredSize(new java.awt.Dimension(71, 20));
        subfund_replicate_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iu_button_replicateActionPerformed(evt);
            }
        });
        subfund_buttons_panel.add(subfund_replicate_button, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 0, -1, -1));

        description_panel_subfund.add(subfund_buttons_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 560, 20));

        description_scroll_panel.setViewportView(description_panel_subfund);
        description_panel_compost_document.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        description_panel_compost_document.setMinimumSize(new java.awt.Dimension(550, 360));
        description_panel_compost_document.setPreferredSize(new java.awt.Dimension(550, 360));
        description_panel_compost_document.setVisible(false);
        cd_nctd_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        cd_nctd_panel.setBorder(new javax.swing.border.EtchedBorder());
        cd_nctd_panel.setMinimumSize(new java.awt.Dimension(560, 140));
        cd_nctd_panel.setPreferredSize(new java.awt.Dimension(560, 140));
        cd_nctd_le_label.setText(messages.getString("nctd_panel_nd"));
        cd_nctd_panel.add(cd_nctd_le_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 130, 20));
        cd_nctd_panel.add(cd_nctd_le_combobox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 190, -1));

        cd_nctd_cr_label.setText(messages.getString("nctd_panel_cf"));
        cd_nctd_panel.add(cd_nctd_cr_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 130, 20));
        cd_nctd_cr_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_rc_textfieldKeyReleased(evt);
            }
        });
        cd_nctd_panel.add(cd_nctd_cr_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 40, 130, 20));

        cd_nctd_title_label.setText(messages.getString("nctd_panel_title"));
        cd_nctd_panel.add(cd_nctd_title_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 130, 20));
        cd_nctd_title_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_on_textfieldKeyReleased(evt);
            }
        });
        cd_nctd_panel.add(cd_nctd_title_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 70, 400, -1));

        cd_nctd_date_label1.setText(messages.getString("nctd_panel_ed1"));
        cd_nctd_panel.add(cd_nctd_date_label1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 130, 20));

        cd_nctd_date_label2.setText(messages.getString("nctd_panel_ed2"));
        cd_nctd_panel.add(cd_nctd_date_label2, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 100, 20, 20));
        cd_nctd_date_textfield1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_date_before_textfieldKeyReleased(evt);
            }
        });
        cd_nctd_panel.add(cd_nctd_date_textfield1, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 100, 80, -1));
        cd_nctd_date_textfield2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_date_after_textfieldKeyReleased(evt);
            }
        });
        cd_nctd_panel.add(cd_nctd_date_textfield2, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 100, 80, -1));

        description_panel_compost_document.add(cd_nctd_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 12, 560, 130));
        cd_buttons_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        cd_buttons_panel.setMinimumSize(new java.awt.Dimension(550, 20));
        cd_buttons_panel.setPreferredSize(new java.awt.Dimension(550, 20));
        dc_new_button.setText(messages.getString("Button_panel1"));
        dc_new_button.setMinimumSize(new java.awt.Dimension(71, 20));
        dc_new_button.setPreferredSize(new java.awt.Dimension(71, 20));
        dc_new_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iu_button_newActionPerformed(evt);
            }
        });
        cd_buttons_panel.add(dc_new_button, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, 20));

        dc_replicate_button.setText(messages.getString("Button_panel2"));
        dc_replicate_button.setMinimumSize(new java.awt.Dimension(71, 20));
        dc_replicate_button.setPreferredSize(new java.awt.Dimension(71, 20));
        dc_replicate_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iu_button_replicateActionPerformed(evt);
            }
        });
        cd_buttons_panel.add(dc_replicate_button, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 0, -1, -1));

        // The compost document panel has a second block at y 140 to 270. Its buttons
        // row therefore starts at 280 instead of the 160 used by the simpler panels.
        description_panel_compost_document.add(cd_buttons_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 280, 560, 20));
        // The second compost-document block has six free-text fields, each tied to one element of
        // the selected node. textfield1 maps to did/origination[2], textfield2 to [4], textfield3
        // to [3], textfield4 to [5], textfield5 to [1], and textfield6 to note[1].
        cd_nctd_panel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        cd_nctd_panel1.setBorder(new javax.swing.border.EtchedBorder());
        cd_nctd_panel1.setMinimumSize(new java.awt.Dimension(560, 140));
        cd_nctd_panel1.setPreferredSize(new java.awt.Dimension(560, 140));
        cd_nctd_le_label1.setText(messages.getString("Panel_Compost_Document_Label1"));
        cd_nctd_panel1.add(cd_nctd_le_label1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 130, 20));

        cd_nctd_cr_label1.setText(messages.getString("Panel_Compost_Document_Label3"));
        cd_nctd_panel1.add(cd_nctd_cr_label1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 130, 20));
        cd_nctd_textfield3.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                cd_nctd_textfield3KeyReleased(evt);
            }
        });
        cd_nctd_panel1.add(cd_nctd_textfield3, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 40, 130, 20));

        cd_nctd_title_label1.setText(messages.getString("Panel_Compost_Document_Label5"));
        cd_nctd_panel1.add(cd_nctd_title_label1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 130, 20));
        cd_nctd_textfield5.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                cd_nctd_textfield5KeyReleased(evt);
            }
        });
        cd_nctd_panel1.add(cd_nctd_textfield5, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 70, 400, -1));

        cd_nctd_date_label3.setText(messages.getString("Panel_Compost_Document_Label6"));
        cd_nctd_panel1.add(cd_nctd_date_label3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 130, 20));
        cd_nctd_textfield1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                cd_nctd_textfield1KeyReleased(evt);
            }
        });
        // textfield1 is placed at row y 10, beside Label1, even though it is added after the y 100
        // label. AbsoluteLayout positions come only from the constraints, not from the order of
        // adding.
        cd_nctd_panel1.add(cd_nctd_textfield1, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 130, 20));

        // The right column uses right-aligned labels at x 300, 110 wide, so they end just before
        // their fields at x 420.
        cd_nctd_le_label2.setHorizontalAlignment(SwingConstants.RIGHT);
        cd_nctd_le_label2.setText(messages.getString("Panel_Compost_Document_Label2"));

        cd_nctd_panel1.add(cd_nctd_le_label2, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 10, 110, 20));

        cd_nctd_cr_label2.setHorizontalAlignment(SwingConstants.RIGHT);
        cd_nctd_cr_label2.setText(messages.getString("Panel_Compost_Document_Label4"));
        cd_nctd_panel1.add(cd_nctd_cr_label2, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 40, 110, 20));
        cd_nctd_textfield4.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                cd_nctd_textfield4KeyReleased(evt);
            }
        });
        cd_nctd_panel1.add(cd_nctd_textfield4, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 40, 130, 20));
        cd_nctd_textfield2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                cd_nctd_textfield2KeyReleased(evt);
            }
        });
        cd_nctd_panel1.add(cd_nctd_textfield2, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 10, 130, 20));
        cd_nctd_textfield6.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                cd_nctd_textfield6KeyReleased(evt);
            }
        });
        cd_nctd_panel1.add(cd_nctd_textfield6, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 100, 130, 20));

        description_panel_compost_document.add(cd_nctd_panel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 140, 560, 130));

        description_scroll_panel.setViewportView(description_panel_compost_document);

        // Unlike the other levels, the fund panel has only the nctd block and no New or Replicate
        // buttons.
        description_panel_fund.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        description_panel_fund.setMinimumSize(new java.awt.Dimension(550, 360));
        description_panel_fund.setName("description_panel_fund"); // NOI18N
        description_panel_fund.setPreferredSize(new java.awt.Dimension(550, 360));
        description_panel_fund.setVisible(false);
        fund_nctd_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        fund_nctd_panel.setBorder(new javax.swing.border.EtchedBorder());
        fund_nctd_panel.setMinimumSize(new java.awt.Dimension(560, 140));
        fund_nctd_panel.setPreferredSize(new java.awt.Dimension(560, 140));
        fund_ld_label.setText(messages.getString("nctd_panel_nd"));
        fund_nctd_panel.add(fund_ld_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 120, 20));
        fund_nctd_panel.add(fund_ld_checkbox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 190, -1));

        fund_cr_label.setText(messages.getString("nctd_panel_cf"));
        fund_nctd_panel.add(fund_cr_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 130, 20));
        fund_rc_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_rc_textfieldKeyReleased(evt);
            }
        });
        fund_nctd_panel.add(fund_rc_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 40, 130, 20));

        fund_on_label.setText(messages.getString("nctd_panel_title"));
        fund_nctd_panel.add(fund_on_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 120, 20));
        fund_on_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_on_textfieldKeyReleased(evt);
            }
        });
        fund_nctd_panel.add(fund_on_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 70, 400, -1));

        fund_date_label1.setText(messages.getString("nctd_panel_ed1"));

        fund_nctd_panel.add(fund_date_label1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 120, 20));

        fund_date_label2.setText(messages.getString("nctd_panel_ed2"));
        fund_nctd_panel.add(fund_date_label2, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 100, 20, 20));
        fund_date_before_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_date_before_textfieldKeyReleased(evt);
            }
        });
        fund_nctd_panel.add(fund_date_before_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 100, 80, -1));
        fund_date_after_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_date_after_textfieldKeyReleased(evt);
            }
        });
        fund_nctd_panel.add(fund_date_after_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 100, 80, -1));

        description_panel_fund.add(fund_nctd_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 12, 560, 130));

        description_scroll_panel.setViewportView(description_panel_fund);
        description_panel_document.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        description_panel_document.setMinimumSize(new java.awt.Dimension(550, 360));
        description_panel_document.setPreferredSize(new java.awt.Dimension(550, 360));
        description_panel_document.setVisible(false);
        d_nctd_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        d_nctd_panel.setBorder(new javax.swing.border.EtchedBorder());
        d_nctd_panel.setMinimumSize(new java.awt.Dimension(560, 140));
        d_nctd_panel.setPreferredSize(new java.awt.Dimension(560, 140));
        d_nctd_le_label.setText(messages.getString("nctd_panel_nd"));
        d_nctd_panel.add(d_nctd_le_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 120, 20));
        // The document combo box gets its renderer here, not next to its creation. The
        // effect is the same, because the renderer field is not reassigned in between.
        d_nctd_le_combobox.setRenderer(renderer);
        d_nctd_panel.add(d_nctd_le_combobox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 190, -1));

        d_nctd_cr_label.setText(messages.getString("nctd_panel_cf"));
        d_nctd_panel.add(d_nctd_cr_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 130, 20));
        d_nctd_cr_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_rc_textfieldKeyReleased(evt);
            }
        });
        d_nctd_panel.add(d_nctd_cr_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 40, 130, 20));

        d_nctd_title_label.setText(messages.getString("nctd_panel_title"));
        d_nctd_panel.add(d_nctd_title_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 120, 20));
        d_nctd_title_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_on_textfieldKeyReleased(evt);
            }
        });
        d_nctd_panel.add(d_nctd_title_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 70, 400, -1));

        d_nctd_date_label1.setText(messages.getString("nctd_panel_ed1"));

        d_nctd_panel.add(d_nctd_date_label1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 120, 20));

        d_nctd_date_label2.setText(messages.getString("nctd_panel_ed2"));
        d_nctd_panel.add(d_nctd_date_label2, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 100, 20, 20));
        d_nctd_date_textfield1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_date_before_textfieldKeyReleased(evt);
            }
        });
        d_nctd_panel.add(d_nctd_date_textfield1, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 100, 80, -1));
        d_nctd_date_textfield2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fund_date_after_textfieldKeyReleased(evt);
            }
        });
        d_nctd_panel.add(d_nctd_date_textfield2, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 100, 80, -1));

        description_panel_document.add(d_nctd_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 12, 560, 130));
        d_buttons_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        d_buttons_panel.setMinimumSize(new java.awt.Dimension(550, 20));
        d_buttons_panel.setPreferredSize(new java.awt.Dimension(550, 20));
        c_new_button.setText(messages.getString("Button_panel1"));
        c_new_button.setMinimumSize(new java.awt.Dimension(71, 20));
        c_new_button.setPreferredSize(new java.awt.Dimension(71, 20));
        c_new_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iu_button_newActionPerformed(evt);
            }
        });
        d_buttons_panel.add(c_new_button, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, 20));

        c_replicate_button.setText(messages.getString("Button_panel2"));
        c_replicate_button.setMinimumSize(new java.awt.Dimension(71, 20));
        c_replicate_button.setPreferredSize(new java.awt.Dimension(71, 20));
        c_replicate_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iu_button_replicateActionPerformed(evt);
            }
        });
        d_buttons_panel.add(c_replicate_button, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 0, -1, -1));

        description_panel_document.add(d_buttons_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 560, 20));

        // The document panel is the last one set, so it is the scroll view when initComponents
        // returns. It stays hidden until a selection shows a panel.
        description_scroll_panel.setViewportView(description_panel_document);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // Internal padding is added to the scroll pane's 550 by 360 preferred size, so it asks for
        // 843 by 543 in description_panel, plus insets of 2 on the left and 1 on the right and
        // bottom.
        gridBagConstraints.ipadx = 293;
        gridBagConstraints.ipady = 183;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 1, 1);
        description_panel.add(description_scroll_panel, gridBagConstraints);

        description_tab.addTab(messages.getString("Description_Panel"), description_panel);

        SplitPane.setRightComponent(description_tab);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // With SplitPane's preferred size of 115 by 66, this padding makes the split pane ask for
        // 115+253 = 368 by 66+125 = 191 pixels inside Content_Panel.
        gridBagConstraints.ipadx = 253;
        gridBagConstraints.ipady = 125;
        // The split pane is the only child of Content_Panel, so these weights just let it take all
        // the extra space.
        gridBagConstraints.weightx = 598.0;
        gridBagConstraints.weighty = 300.0;
        Content_Panel.add(SplitPane, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 598.0;
        gridBagConstraints.weighty = 400.0;
        getContentPane().add(Content_Panel, gridBagConstraints);

        Menu.setMaximumSize(new java.awt.Dimension(3200, 3200));
        Menu.setMinimumSize(new java.awt.Dimension(578, 25));
        Menu.setName("principal_menu"); // NOI18N
        Menu.setPreferredSize(null);
        file_menu.setText(messages.getString("Menu_File"));
        file_menu.setText(messages.getString("Menu_File"));
        new_menu.setText("New");
        new_menu.setText(messages.getString("File_New"));

        new_menu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                new_menuActionPerformed(evt);
            }
        });
        file_menu.add(new_menu);
        open_menu.setText("Open...");
         open_menu.setText(messages.getString("File_Open"));

        open_menu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                open_menuActionPerformed(evt);
            }
        });
        file_menu.add(open_menu);
        file_menu.add(jSeparator1);
        save_menu.setText("Save");
        save_menu.setText(messages.getString("File_Save"));

        save_menu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // The Save item shares button_saveActionPerformed with the toolbar button.
                button_saveActionPerformed(evt);
            }
        });
        file_menu.add(save_menu);
        save_as_menu.setText("Save As...");
        save_as_menu.setText(messages.getString("File_Save_as"));

        save_as_menu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                save_as_menuActionPerformed(evt);
            }
        });
        file_menu.add(save_as_menu);
        file_menu.add(jSeparator2);
        converter_menu.setText("Converter...");
        converter_menu.setText(messages.getString("File_Convert"));

        converter_menu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                converter_menuActionPerformed(evt);
            }
        });
        file_menu.add(converter_menu);
        file_menu.add(jSeparator3);
        quit_menu.setText("Quit");
        quit_menu.setText(messages.getString("File_Quit"));

        quit_menu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                quit_menuActionPerformed(evt);
            }
        });
        file_menu.add(quit_menu);
        Menu.add(file_menu);
        tree_menu.setText(messages.getString("Menu_Tree"));
        tree_menu.setText(messages.getString("Menu_Tree"));
        cut_menu.setText("Cut");
        cut_menu.setText(messages.getString("Tree_Cut"));

        cut_menu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cut_menuActionPerformed(evt);
            }
        });
        tree_menu.add(cut_menu);
        copy_menu.setText("Copy");
        copy_menu.setText(messages.getString("Tree_Copy"));

        copy_menu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                copy_menuActionPerformed(evt);
            }
        });
        tree_menu.add(copy_menu);
        paste_menu.setText(messages.getString("Tree_Paste"));
        // Paste starts disabled. Cut or Copy enables it, and every paste attempt disables it
        // again, whether the paste succeeds or not.
        paste_menu.setEnabled(false);
        paste_menu.setText(messages.getString("Tree_Paste"));

        paste_menu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                paste_menuActionPerformed(evt);
            }
        });
        tree_menu.add(paste_menu);
        tree_menu.add(jSeparator4);
        expand_menu.setText("Item");
        expand_menu.setText(messages.getString("Tree_Expand"));
        expand_menu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                expand_menuActionPerformed(evt);
            }
        });
        tree_menu.add(expand_menu);
        zip_menu.setText("Item");
        zip_menu.setText(messages.getString("Tree_Zip"));
        // Tree_Zip collapses the tree; the Tree_Expand item above expands it.
        zip_menu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zip_menuActionPerformed(evt);
            }
        });
        tree_menu.add(zip_menu);
        Menu.add(tree_menu);
        report_menu.setText(messages.getString("Menu_Report"));
        report_menu.setText(messages.getString("Menu_Report"));
        resume_menu.setText("Resume...");
        resume_menu.setText(messages.getString("Report_Resume"));
        resume_menu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resume_menuActionPerformed(evt);
            }
        });
        report_menu.add(resume_menu);
        listing_menu.setText("Item");
        listing_menu.setText(messages.getString("Report_Listing"));
        listing_menu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                listing_menuActionPerformed(evt);
            }
        });
        report_menu.add(listing_menu);
        ut_menu.setText("Item");
        ut_menu.setText(messages.getString("Report_UT"));
        ut_menu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ut_menuActionPerformed(evt);
            }
        });
        report_menu.add(ut_menu);
        ae_menu.setText("Item");
        ae_menu.setText(messages.getString("Report_AE"));
        ae_menu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ae_menuActionPerformed(evt);
            }
        });
        report_menu.add(ae_menu);
        Menu.add(report_menu);
        tools_menu.setText(messages.getString("Menu_Tools"));        
        validation_menu.setText("Item");
        validation_menu.setText(messages.getString("Tools_Validate"));
        validation_menu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                validation_menuActionPerformed(evt);
            }
        });
        tools_menu.add(validation_menu);
        io_menu.setText("Item");
        io_menu.setText(messages.getString("Tools_ID"));
        
        io_menu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                io_menuActionPerformed(evt);
            }
        });
        tools_menu.add(io_menu);
        tools_menu.add(jSeparator5);
        option_menu.setText("Item");
        option_menu.setText(messages.getString("Tools_Option"));
        option_menu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                option_menuActionPerformed(evt);
            }
        });
        tools_menu.add(option_menu);
        Menu.add(tools_menu);
        help_menu.setText(messages.getString("Menu_Help"));
        help_menu.setText(messages.getString("Menu_Help"));
        manual_menu.setText("User Manual...");
        manual_menu.setText(messages.getString("Help_Manual"));
        manual_menu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                manual_menuActionPerformed(evt);
            }
        });
        help_menu.add(manual_menu);
        about_menu.setText("About Incorporation~...");
        about_menu.setText(messages.getString("Help_About"));
        about_menu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                about_menuActionPerformed(evt);
            }
        });
        help_menu.add(about_menu);
        Menu.add(help_menu);
        
        setJMenuBar(Menu);

        // For example, on a 1280 by 800 screen the 757 by 520 window goes to x (1280-757)/2 = 261
        // and y (800-520)/2 = 140, using integer division.
        java.awt.Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Window.setBounds clears the location-by-platform flag set above. The centered
        // position computed here is the one used. It must stay the last geometry call in
        // initComponents, or a later size or location call would override the centering.
        setBounds((screenSize.width-757)/2, (screenSize.height-520)/2, 757, 520);
    }
                         

    /**
     * Writes the typed text to the first note element of the selected node on every key release,
     * so the DOM holds the latest text without a separate apply step. If the node has no note[1],
     * selectSingleNode returns null and the write throws NullPointerException. The catch only
     * prints it, and hasChanged is left unchanged.
     */
    private void cd_nctd_textfield6KeyReleased(java.awt.event.KeyEvent evt) {
        String rcode = ((javax.swing.JTextField)evt.getSource()).getText();
        DefaultMutableTreeNode dt = (DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent();
        XMLNode aux = (XMLNode)dt.getUserObject();
        Document doc = dtree.getDocument();
        Element root = doc.getDocumentElement();
        try {
            Node n_aux = XPathAPI.selectSingleNode(root,aux.getOriginalXPath() + "/note[1]");
            n_aux.setTextContent(rcode);
            hasChanged = true;
            }catch (Exception e ){e.printStackTrace();}
    }

    /**
     * Same pattern as the other second-block fields. The text goes to did/origination[1] of the
     * selected node, the value insert_compost_document_values reads back into textfield5.
     */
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

    /**
     * Writes did/origination[5], which is read back into textfield4.
     */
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

    /**
     * Writes did/origination[3], which is read back into textfield3.
     */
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

    /**
     * Writes did/origination[4], which is read back into textfield2.
     */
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
     * Writes did/origination[2], which is read back into textfield1. XPath positions start at 1,
     * so [2] is the second origination child of did.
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

    /**
     * The report kind passed to Dialog_Print is the localized title itself. The four report items
     * differ only in that string, and they match the choices the print button offers. The dialog
     * gets no owner frame.
     */
    private void resume_menuActionPerformed(java.awt.event.ActionEvent evt) {
        if(valid)
            new Dialog_Print(null,country,language,messages.getString("Report_Resume"),dtree);
        else
            JOptionPane.showMessageDialog(this,messages.getString("Dialog_Infer_Warning"));
    }

    /**
     * Listing report, with the same route and the same valid check as the other report items.
     */
    private void listing_menuActionPerformed(java.awt.event.ActionEvent evt) {
        if(valid)
            new Dialog_Print(null,country,language,messages.getString("Report_Listing"),dtree);
        else
            JOptionPane.showMessageDialog(this,messages.getString("Dialog_Infer_Warning"));
    }

    /**
     * UT report, with the same route as the other report items.
     */
    private void ut_menuActionPerformed(java.awt.event.ActionEvent evt) {
        if(valid)
            new Dialog_Print(null,country,language,messages.getString("Report_UT"),dtree);
        else
            JOptionPane.showMessageDialog(this,messages.getString("Dialog_Infer_Warning"));
    }

    /**
     * AE report, with the same route as the other report items.
     */
    private void ae_menuActionPerformed(java.awt.event.ActionEvent evt) {
        if(valid)
            new Dialog_Print(null,country,language,messages.getString("Report_AE"),dtree);
        else
            JOptionPane.showMessageDialog(this,messages.getString("Dialog_Infer_Warning"));
    }

    /**
     * Replicates the selected node and its whole subtree as a new sibling. make_tree deep-copies
     * it, paste_node adds the copy under the same parent in copy mode, and the copy then gets a
     * fresh reference code from DOMTree in both its did/unitid and its tree label. The Replicate
     * buttons of every level share this handler.
     */
    private void iu_button_replicateActionPerformed (java.awt.event.ActionEvent evt) {
        TreePath tp = tree.getSelectionPath();
        if(tp!=null){
            DefaultMutableTreeNode current = (DefaultMutableTreeNode)tp.getLastPathComponent();
            DefaultMutableTreeNode pai = (DefaultMutableTreeNode)current.getParent();

            //nodo da arvore
            XMLNode xml_f = null;
            boolean t = false;
            try {
                // The cast fails when the node's user object is not an XMLNode, for example a
                // String left by an in-place label edit. t then stays false and the user sees
                // Cant_Change.
                xml_f = (XMLNode)current.getUserObject();
                t = true;
                }catch(Exception e){e.printStackTrace();}
            if(t){
                try{
                    DefaultMutableTreeNode new_n = make_tree(current);

                    XMLNode xm = (XMLNode)((XMLNode)new_n.getUserObject()).clone();
                    // The new code is computed from the level type before pasting, so it does not
                    // depend on where paste_node puts the copy.
                    String tipo = dtree.getRefCode2(xm.getType());

                    new_n.setUserObject(xm);

                    Element root = getDocument().getDocumentElement();
                    // Passing the parent, not the selected node, makes the copy a sibling. The
                    // cast requires the JTree from DOMTree to be a TreePopUp.
                    dtree.paste_node(((TreePopUp)tree),pai,new_n,"copy");

                    
                    //nodo a partir da arvore
                    XMLNode xm_aux2 = (XMLNode)new_n.getUserObject();
                    // The copy's XPath is read back only after paste_node, because the copy's DOM
                    // element comes from the paste. That element's unitid then receives the new
                    // code.
                    Node n_aux = XPathAPI.selectSingleNode(root,xm_aux2.getOriginalXPath() + "/did/unitid");
                    n_aux.setTextContent(tipo);
                    xm_aux2.setName(tipo);
                    new_n.setUserObject(xm_aux2);

                    changed = true;
                    hasChanged = true;
                }catch(Exception e){e.printStackTrace();}
            }else{
                JOptionPane.showMessageDialog(this,messages.getString("Cant_Change"));
            }
        }
    }

    /**
     * Adds an empty node of the same level as the selection, as its sibling. DOMTree.insert_node
     * creates the element under the parent's XPath and returns its path, and a fresh XMLNode gets
     * a reference code from getRefCode2. The code goes into the new element's did/unitid, the tree
     * node is appended as the parent's last child, and nodeStructureChanged redraws the parent's
     * subtree. Every level's New button shares this handler.
     */
    private void iu_button_newActionPerformed(java.awt.event.ActionEvent evt) {
        TreePath tp = tree.getSelectionPath();
        Element root = getDocument().getDocumentElement();
        if(tp!=null){
            DefaultMutableTreeNode current = (DefaultMutableTreeNode)tp.getLastPathComponent();
            DefaultMutableTreeNode pai = (DefaultMutableTreeNode)current.getParent();

            //nodo da arvore
            XMLNode xm_current = (XMLNode)current.getUserObject();
            // The selection must have a parent that carries an XMLNode, because the parent's XPath
            // is where the new element goes.
            XMLNode xm_pai = (XMLNode)pai.getUserObject();
            String p = xm_pai.getOriginalXPath();
            String new_path = dtree.insert_node(p,xm_current.getType());
            XMLNode xm = new XMLNode(xm_current.getType(),dtree.getRefCode2(xm_current.getType()));
            xm.setOriginalXPath(new_path);
            try {
                Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath() + "/did/unitid");
                n_aux.setTextContent(xm.getName());

                // Any failure from here on is caught with no message and no change to hasChanged.
                DefaultMutableTreeNode node = new DefaultMutableTreeNode(xm);
                ((DefaultMutableTreeNode)current.getParent()).add(node);
                ((DefaultTreeModel)tree.getModel()).nodeStructureChanged(current.getParent());
                hasChanged = true;
                }catch(Exception e){}
        }
    }

    /**
     * BrowserLauncher is given the relative name index.html exactly as written. Any failure is
     * only printed.
     */
    private void manual_menuActionPerformed(java.awt.event.ActionEvent evt) {
        try{
            BrowserLauncher.openURL("index.html");
            }catch(Exception e){e.printStackTrace();}
    }

    /**
     * Runs date inference from row 1, the fund node, down through the whole tree, and writes each
     * inferred range into the parent's unitdate pair. Row 1 is looked up before the valid check,
     * so if there is no row 1 the handler throws even when valid is false.
     */
    private void io_menuActionPerformed(java.awt.event.ActionEvent evt) {
       DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getPathForRow(1).getLastPathComponent();
       if(valid)
            infer_date(root);
       else
           JOptionPane.showMessageDialog(this,messages.getString("Dialog_Infer_Warning"));
    }

    /**
     * Keeps the live selected node, not a copy; make_tree builds the deep copy when pasting.
     * treeMouseClicked disables this item while a fund or the EAD root is selected.
     */
    private void copy_menuActionPerformed(java.awt.event.ActionEvent evt) {
        copy = true;
        cut = false;
        paste_menu.setEnabled(true);
        dmnt = (DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent();
    }

    /**
     * Cut moves the live node only at paste time, so nothing changes in the tree or the DOM until
     * Paste.
     */
    private void cut_menuActionPerformed(java.awt.event.ActionEvent evt) {
        cut = true;
        copy = false; 
        paste_menu.setEnabled(true);
        dmnt = (DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent();
    }

    /**
     * The converter dialog gets this frame and the locale parts and is shown straight away.
     */
    private void converter_menuActionPerformed(java.awt.event.ActionEvent evt) {
        Dialog_Convert dc = new Dialog_Convert(this,language,country);
        dc.setVisible(true);
    }

    /**
     * Collapses from the last row up to row 1. Collapsing a row removes only the rows of its
     * descendants, which all lie below it, so walking the indices downward keeps every index still
     * to be visited valid. Row 0, the root, stays expanded.
     */
    private void zip_menuActionPerformed(java.awt.event.ActionEvent evt) {
       if(dtree != null){
                int rows =  dtree.getRows();
            if(rows >= 1){
                for(int i=rows;i>=1;i--)
                    tree.collapseRow(i);
            }
        }
    }

    /**
     * Expands rows in ascending order. Expanding a row inserts its children right after it, but
     * rows was read once before the loop, so the loop stops at that count even though the tree now
     * has more rows.
     */
    private void expand_menuActionPerformed(java.awt.event.ActionEvent evt) {
        if(dtree!=null){
            int rows =  dtree.getRows();
            for( int i=0; i<rows; i++ ){
                tree.expandRow(i);
            }
        }
    }

    /**
     * Opens the validation dialog with this frame as owner. valid changes only through setValid.
     */
    private void validation_menuActionPerformed(java.awt.event.ActionEvent evt) {
        Dialog_Validate dv = new Dialog_Validate(this, country, language);
        dv.setVisible(true);
    }

    
    private void serie_oe_comboxItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    /**
     * Offers the four report titles in a choice dialog with AE preselected. Cancel returns null
     * and nothing happens. The chosen localized title is passed to Dialog_Print as the report
     * kind, as the report menu items do.
     */
    private void button_printActionPerformed(java.awt.event.ActionEvent evt) {
        if(valid){
                Object[] possibilities = {messages.getString("Report_AE"),messages.getString("Report_Resume"),messages.getString("Report_Listing"),messages.getString("Report_UT")};
                String o = (String)JOptionPane.showInputDialog(null,messages.getString("Dialog_Print_ReportType_inpbox"),messages.getString("Dialog_Print_ReportTypeTitle_inpbox"),JOptionPane.QUESTION_MESSAGE,null,possibilities,possibilities[0]);
                if(o!=null){
                    if(o.length()>0)
                        new Dialog_Print(null,country,language,o,dtree);
                    }
        }else{
              JOptionPane.showMessageDialog(this,messages.getString("Dialog_Infer_Warning"));
        }

    }

    /**
     * Serie notes are stored in the second note element's paragraph. The first note's paragraph
     * holds the installation unit numeration.
     */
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

    /**
     * selectSingleNode returns the first extent under did/physdesc in document order.
     */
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

    /**
     * Gets a file from Files.open_new_file, loads it, and stamps its fund as new. The RefCode
     * setting becomes the fund's did/unitid and tree label, its XPath is set to //archdesc, and
     * its title becomes Description_Level_New_Title. The file's directory and name are saved to
     * the settings so the next start opens it. Afterwards hasNameFile is false, so the first Save
     * asks for a name.
     */
    private void button_newActionPerformed(java.awt.event.ActionEvent evt) {
        Files f = new Files(language, country);
        try {
            File file = f.open_new_file();
            if (file != null) {
                if(file.exists()) {
                    dtree.createTree(file);
                    tree = dtree.getDOMTree();
                    tree.setSelectionRow(1);
                    DefaultMutableTreeNode dmt = (DefaultMutableTreeNode)((DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent()).clone();
                    // The fund panel is filled from the file first. The reference and title fields
                    // are then overwritten with the new values below.
                    select_description_panel("F",dmt);
                    String rcode = set.ConfValue("RefCode");
                    fund_rc_textfield.setText(rcode);
                    DefaultMutableTreeNode dt = (DefaultMutableTreeNode)tree.getPathForRow(1).getLastPathComponent();
                    Element root = getDocument().getDocumentElement();
                    XMLNode aux = (XMLNode)dt.getUserObject();
                    // //archdesc is the fund's element, so later edits on the fund row write under
                    // it.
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

                    // ActualPath and Fich are exactly the keys the constructor reads at the next
                    // start.
                    set.SetConfValue("ActualPath", file.getParent());
                    set.SetConfValue("Fich", file.getName());
                    set.Save();
                    }
            }
            new_file = true;
            hasNameFile = false;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a parse error in the new file, is reported as
            // File_Error_Parser.
            JOptionPane.showMessageDialog(this,messages.getString("File_Error_Parser"));
        }
    }

    /**
     * Runs on every selection change, including those made by setSelectedIndex while a serie is
     * displayed or the language changes. It writes the chosen item text into otherfindaid/p of
     * whichever node is selected at that moment.
     */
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

    /**
     * Same pattern for the installation unit typology. The chosen item text goes to
     * did/physdesc/genreform of the selected node, also when code sets the selection.
     */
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

    /**
     * The numeration goes to the first note's paragraph, the same note[1]/p that
     * insert_instalation_unit_values reads back.
     */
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
        // With unsaved changes the dialog offers Yes, No and Cancel, with Cancel as the default.
        // Without changes it offers only Yes and No, with No as the default. The returned index
        // follows the option order: Yes is 0, No is 1 and Cancel is 2, the values of YES_OPTION,
        // NO_OPTION and CANCEL_OPTION.
        if (hasChanged){
            String[] options = {messages.getString("Dialog_Quit_Button_Yes"), messages.getString("Dialog_Quit_Button_No"), messages.getString("Dialog_Quit_Button_Cancel")};
            message[0] = messages.getString("Dialog_Quit_Message");
            String title = messages.getString("Dialog_Quit_Title");
            resultado = JOptionPane.showOptionDialog(this, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[2]);
        }else{
            String[] options = {messages.getString("Dialog_Quit_Button_Yes"), messages.getString("Dialog_Quit_Button_No")};
            message[0] = messages.getString("Dialog_Quit_Message_NoChanges");
            String title = messages.getString("Dialog_Quit_Title_NoChanges");
            resultado = JOptionPane.showOptionDialog(this, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
        }
                    
        // Closing the dialog itself returns CLOSED_OPTION, -1, which falls to default and keeps
        // the window open.
        switch (resultado) {
            case JOptionPane.YES_OPTION: //Save
                // An unnamed document with changes is saved through Save As first.
                if(new_file && !hasNameFile && hasChanged){
                        save_as_menuActionPerformed(null);
                        if (files != null)
                            System.exit(0);
                        break;
                }else if(hasChanged){
                    // A named document with changes is written to its path. If writing fails, the
                    // failure message is shown and the window stays open.
                    try{
                        // The target path is files.getParent() joined with files.getChild().
                        Xpathparser.saveXML(dtree.getDocument(),files.getParent()+File.separator+files.getChild());
                        hasChanged = false;
                        JOptionPane.showMessageDialog(this,messages.getString("Dialog_Quit_Button_Yes_Message_ok"));
                        System.exit(0);
                        break;
                    }catch(Exception e){
                        JOptionPane.showMessageDialog(this,messages.getString("Dialog_Quit_Button_Yes_Message_Fail"));
                        break;
                    }
                }
                // Reached when nothing has changed, so Yes in the no-changes dialog quits.
                System.exit(0);
                break;
                
            case JOptionPane.NO_OPTION: //Don't Save
                // With changes, No means discard and quit. In the no-changes dialog No means stay,
                // and hasChanged is false there, so the window remains open.
                if(hasChanged)
                    System.exit(0);    
                break;

            case JOptionPane.CANCEL_OPTION: //Cancel
                break;
          default:
              break;
        }
    }

    /**
     * Method called when the final date of the node has been changed
     * @param evt KeyEvent to get where this date has been changed
     */    
    private void fund_date_after_textfieldKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_fund_date_after_textfieldKeyReleased
        // Any date edit drops the validated state, so reports, printing and inference are refused
        // until validation runs again.
        if (valid == true) //mask accepted
        {
            valid = false;
        }

        // The field is masked, so the text always has the fixed yyyy-mm-dd layout. Unfilled
        // positions hold '_', which makes the integer parse in isValidDate throw into the empty
        // catch, with no message and no write. For example, '1998-0_-__' fails at the month.
        String after = ((javax.swing.JTextField) evt.getSource()).getText(); //last date

        javax.swing.tree.DefaultMutableTreeNode dt = (javax.swing.tree.DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent();   //selected node
        Document doc = dtree.getDocument();
        Element root = doc.getDocumentElement();   //node root

        org.w3c.dom.Node n_aux = null;
        XMLNode xm = (XMLNode) dt.getUserObject();
         
        try {
            if (isValidDate(after)) {
                // certainty becomes 'yes' only when year, month and day are all nonzero. For
                // example, '1998-05-00' is written with certainty 'no'.
                if(isCert(after)){
                    // The attribute is written before the date. If unitdate[2] has no certainty
                    // attribute, the null result throws and the date itself is not written either.
                    n_aux = XPathAPI.selectSingleNode(root, xm.getOriginalXPath() +"/did/unitdate[2]/@certainty");
                    n_aux.setTextContent("yes");
                }
                else{
                    n_aux = XPathAPI.selectSingleNode(root, xm.getOriginalXPath() +"/did/unitdate[2]/@certainty");
                    n_aux.setTextContent("no");
                }

                // unitdate[2] holds the end date and unitdate[1] holds the start date.
                n_aux = XPathAPI.selectSingleNode(root, xm.getOriginalXPath() +"/did/unitdate[2]");
                n_aux.setTextContent(after);    //change value

                this.hasChanged = true;
            } else {
                // Shown on the key release that completes an impossible date, such as month 13 or
                // '1999-02-29', and again on each further release while the date stays impossible.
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
        // Same rule as for the end date: any edit clears valid.
        if (valid == true) //mask accepted
        {
            valid = false;
        }

        // Same fixed layout as the end date field. A partly filled date throws in isValidDate and
        // is dropped with no message.
        String before = ((javax.swing.JTextField) evt.getSource()).getText();   //first date

        javax.swing.tree.DefaultMutableTreeNode dt = (javax.swing.tree.DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent();   //selected node
        Document doc = dtree.getDocument();
        Element root = doc.getDocumentElement();    //get document root 
        org.w3c.dom.Node n_aux;
        XMLNode xm = (XMLNode) dt.getUserObject();


        try {
            if (isValidDate(before)) {
                
                // Same certainty rule as the end date, written to unitdate[1].
                if(isCert(before)){
                    n_aux = XPathAPI.selectSingleNode(root, xm.getOriginalXPath() +"/did/unitdate[1]/@certainty");
                    n_aux.setTextContent("yes");                   
                }
                else{
                    n_aux = XPathAPI.selectSingleNode(root, xm.getOriginalXPath() +"/did/unitdate[1]/@certainty");
                    n_aux.setTextContent("no");                   
                }
               
                // The start date goes to the first unitdate.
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

        // The title field of every level panel shares this handler. The field comes from the event
        // and the node from the current selection.
        String title = ((javax.swing.JTextField) evt.getSource()).getText();

        javax.swing.tree.DefaultMutableTreeNode dt = (javax.swing.tree.DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent();   //node selected
        org.w3c.dom.Document doc = dtree.getDocument();
        org.w3c.dom.Element root = doc.getDocumentElement();   //get root

        org.w3c.dom.Node n_aux;
        XMLNode xm = (XMLNode) dt.getUserObject();

        try {
           
            // Only did/unittitle changes. The tree label shows the reference code set by
            // fund_rc_textfieldKeyReleased, so the tree is not touched here.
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

        // On every key release the selected node's XMLNode is rebuilt with the typed text as its
        // name and the old type and XPath. It is put into the tree through valueForPathChanged, so
        // the label follows the typing, and then written into did/unitid. For example, typing 'A1'
        // relabels the node 'A1' and sets its unitid text to 'A1'.
        String rcode = ((javax.swing.JTextField) evt.getSource()).getText();

        javax.swing.tree.DefaultMutableTreeNode dt = (javax.swing.tree.DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent();   //node selected
        XMLNode aux = (XMLNode) dt.getUserObject();
        XMLNode xm = new XMLNode(aux.getType(), rcode);
        xm.setOriginalXPath(aux.getOriginalXPath());
        javax.swing.tree.TreeModel tr = dtree.getTreeModel();
        // The replacement is routed through dtree's model so that the tree label is redrawn.
        tr.valueForPathChanged(tree.getSelectionPath(), xm);

        org.w3c.dom.Document doc = dtree.getDocument();
        org.w3c.dom.Element root = doc.getDocumentElement();   //get root

        String name = xm.getName();
        org.w3c.dom.Node n_aux;

        try {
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
        // An unnamed document goes to Save As. Otherwise the file is written only when hasChanged
        // is true, so Save after no edits does nothing and shows no message.
        if (this.new_file && !this.hasNameFile) {
            this.save_as_menuActionPerformed(evt);
        } 
        else if (this.hasChanged) {
            try {
                // Parent and child are joined with the platform separator.
                String s = this.files.getParent() + File.separator + this.files.getChild();
                // The whole DOM from dtree is written, not only the selected node.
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
            // Edits made through the popup menu set TreePopUp's own changed flag. Here that flag
            // is copied into hasChanged and changed and then reset, so popup edits count as
            // unsaved from the next click on the tree.
            if (this.my_tree.getChanged() == true) {
                this.hasChanged = true;
                this.changed = true;
                this.my_tree.setChanged(false);
            }
            
            if(this.changed) {
            }
            	
            if ((this.tree.getSelectionPath() != null)) {
        		
                // Enables the options of the menu depending on the node selected 
                javax.swing.tree.DefaultMutableTreeNode dt = (javax.swing.tree.DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent();   //selected node
                XMLNode xm = (XMLNode) dt.getUserObject();

                // A fund cannot be cut or copied, and the EAD root also disables Paste. For the
                // other levels, Paste keeps whatever state Cut, Copy or the last paste left.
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
                // A shallow clone goes to select_description_panel. It shares the XMLNode with the
                // selected node but has no parent, and the insert methods only read its XMLNode.
                DefaultMutableTreeNode dmt = (DefaultMutableTreeNode) selected.clone();
                XMLNode xn = (XMLNode) dmt.getUserObject();
                String type = xn.getType();
                
                this.select_description_panel(type, dmt);
                
                if (this.tree.getSelectionPath() != null) {
                    this.path = this.tree.getSelectionPath().toString();
                    // dm keeps this selection for treeKeyReleased, which needs the XMLNode from
                    // before a label edit.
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
        // dt is null when nothing is selected, and the final else then stores that null in dm.
        javax.swing.tree.DefaultMutableTreeNode dt = this.tree.getSelectionPath() == null ? null : (javax.swing.tree.DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent();   //selected node
       
        if (this.tree.getSelectionPath() != null && this.dm != null) {
            XMLNode xm = (XMLNode) this.dm.getUserObject();   

            // The exact class name is compared, so a subclass of XMLNode would also go to the else
            // branch. That branch expects the user object to be the String typed during an
            // in-place edit of the label, and casts it to String.
            if( dt.getUserObject().getClass().getCanonicalName().equals("incorporation.xml.XMLNode")  ){
                // VK_LEFT to VK_DOWN are the four arrow keys (left, up, right, down). Only
                // these move the description panel and dm to the new selection.
                if ((evt.getKeyCode() >= java.awt.event.KeyEvent.VK_LEFT) && (evt.getKeyCode() <= java.awt.event.KeyEvent.VK_DOWN)) {   //arrows were pressed
                    String type = ((XMLNode) dt.getUserObject()).getType();
                    this.select_description_panel(type, dt);
                    this.path = this.tree.getSelectionPath().toString();
                    this.dm = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent()).clone();                   
                }
                
                
            }
            else{
                    // dm is a shallow clone, so xm is the same XMLNode the node held before the
                    // edit. It takes the typed text as its new name.
                    xm.setName((String) dt.getUserObject());      //set new name

                    try{  
                        // change tree label (reference code) 
                        javax.swing.tree.TreeModel tr = dtree.getTreeModel();
                        // Puts that XMLNode back as the user object, so the node carries an
                        // XMLNode again for later arrow-key and click handling.
                        tr.valueForPathChanged(tree.getSelectionPath(), xm);

                        org.w3c.dom.Document doc = dtree.getDocument();
                        org.w3c.dom.Element root = doc.getDocumentElement();   //file root, first node access
                        String name = xm.getName();
                        org.w3c.dom.Node n_aux;

                        try { // change xml file reference code value 
                            // The new name also becomes the did/unitid text of the node's element.
                            n_aux = XPathAPI.selectSingleNode(root, xm.getOriginalXPath() + "/did/unitid");
                            n_aux.setTextContent(name);
                            this.fund_rc_textfield.setText(n_aux.getTextContent());   //change text
                        } catch (Exception e) {//error find node
                            e.printStackTrace();
                        }

                        DefaultMutableTreeNode aux = (DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent();  
                        // dm now refers to the live node rather than a clone.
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

    /**
     * The credits dialog receives this frame and the settings.
     */
    private void about_menuActionPerformed(ActionEvent evt) {
        new Dialog_Credits(this, this.set);
    }

    /**
     * Pastes the node saved by Cut or Copy under the selected node, provided
     * TreePopUp.get_possible for the target's type lists the saved node's type. For example,
     * pasting a copied SR onto an SC works only if get_possible("SC") contains "SR". Copy pastes a
     * fresh deep copy, while Cut passes the saved node itself in 'cut' mode.
     */
    private void paste_menuActionPerformed(ActionEvent evt) {
        // Paste is enabled only after Cut or Copy has set dmnt.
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
            // A target whose user object is not an XMLNode gets an empty Vector, so the check
            // below fails and Cant_Change is shown.
            java.util.Vector v = t ? this.my_tree.get_possible(xml_p.getType()) : new java.util.Vector();
            boolean aux = v.contains(xml_f.getType());

        if (t == false || aux == false) {
            String m = messages.getString("Cant_Change");
            JOptionPane.showMessageDialog(this, m);
        } else {
            if (copy == true) {   // copy
                this.copy = false;

                // copy is cleared first, and the pasted copy is built from dmnt's current state.
                DefaultMutableTreeNode new_n = this.my_tree.make_tree(this.dmnt);
                this.dtree.paste_node((TreePopUp)this.tree, current, new_n, "copy");
                this.changed = true;
                this.hasChanged = true;
            }
            if (cut == true) {   // cut
                this.cut = false;

                // The saved node itself is passed to paste_node in cut mode.
                DefaultMutableTreeNode new_n = this.dmnt;
                this.dtree.paste_node((TreePopUp)this.tree, current, new_n, "cut");
                this.changed = true;
                this.hasChanged = true;

            }
        }
        // Disabled after every attempt, so another paste needs a new Cut or Copy.
        this.paste_menu.setEnabled(false);
    }

    private void save_as_menuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_save_as_menuActionPerformedActionPerformed

        // Does nothing unless new_file is true, which holds after any successful load and after
        // New. save_as_file asks for a target and returns false on cancel, which leaves
        // hasNameFile false.
        if (this.new_file) {
            Files f = this.files;
            if (f.save_as_file()) {
                this.files = f;               
                String s = this.files.getParent() + File.separator + this.files.getChild();
                // The whole DOM is written to the chosen parent and child, and the settings
                // remember them for the next start.
                Xpathparser.saveXML(dtree.getDocument(), s);
                set.SetConfValue("ActualPath", this.files.getParent());
                set.SetConfValue("Fich", this.files.getChild());
                set.Save();

                // Row 0 is selected so that the next call relabels the root. This also moves the
                // user's selection to the root.
                this.tree.setSelectionRow(0);  //select first

                // The root's new XMLNode has type EAD and the file name as its name, so the root
                // row shows the saved file name.
                XMLNode xm = new XMLNode("EAD", this.files.getChild());  //change name
                javax.swing.tree.TreeModel tr = dtree.getTreeModel();
                tr.valueForPathChanged(tree.getSelectionPath(), xm);

                this.hasChanged = false;
                this.hasNameFile = true;
                JOptionPane.showMessageDialog(this, messages.getString("Dialog_Quit_Button_Yes_Message_ok"));
            }
            else 
                this.hasNameFile = false;
        }

    }//GEN-LAST:event_save_as_menuActionPerformedActionPerformed

    /**
     * The options dialog gets this frame and the locale parts.
     */
    private void option_menuActionPerformed(ActionEvent evt) {
        new Dialog_Option(this, this.country, this.language);
    }

    private void quit_menuActionPerformed(ActionEvent evt) {
        // Quit asks the same question as the window's close box, and Yes saves before exiting.
        formWindowClosing(null);
    }//GEN-LAST:event_quit_menuActionPerformed

    /**
     * Asks the same Files object for a file, and open_file returns null on cancel. After a load
     * the fund row is selected and shown, as at startup, and hasNameFile is true, so Save writes
     * straight back to the opened file.
     */
    private void open_menuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_open_menuActionPerformed
        Files f = this.files;

        try {
            File file = f.open_file();
            if((file != null) && (file.exists()) ) { //file was choosen and wasn't cancelled
                this.files = f;
                this.dtree.createTree(file);
                this.tree = dtree.getDOMTree();
                this.new_file = true;
                this.hasNameFile = true;                
                this.tree.setSelectionRow(1);  //select first
                
                javax.swing.tree.DefaultMutableTreeNode dmt = (javax.swing.tree.DefaultMutableTreeNode) ((javax.swing.tree.DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent()).clone();
                this.select_description_panel("F", dmt); 
                this.description_panel_fund.setVisible(true);
                this.description_scroll_panel.setViewportView(description_panel_fund); 
            } else {
                this.hasNameFile = false;
            }

        } catch (Exception e) {
            // Any failure, parsing included, shows File_Error_Parser and prints the trace.
            JOptionPane.showMessageDialog(this, messages.getString("File_Error_Parser"));
            e.printStackTrace();
        }       
    }    

    /**
     * Runs the same code as the toolbar New button.
     */
    private void new_menuActionPerformed(ActionEvent evt) {
        button_newActionPerformed(evt);
    }

    /**
     * Builds the date mask. Each '#' accepts one digit, '-' is a literal, and '_' is shown in
     * unfilled positions, so an empty field reads '____-__-__'. An invalid mask only prints a
     * message and returns null.
     */
    protected MaskFormatter createFormatter(String s) {
        MaskFormatter formatter = null;
        try {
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
        // The parent and child of this object are what Save joins into the target path.
        return files;
    }

    /**
     * Copy the node p, also copy nodes of the subtree
     * @param p DefaultMutable's node that represents the subtree copied
     * @return DefaultMutable's node that represents the copy
     */  
    // Cut and paste operation
    public DefaultMutableTreeNode make_tree(DefaultMutableTreeNode p) {
        // Recursive deep copy: every node gets a new DefaultMutableTreeNode holding xm.clone(),
        // and the children are copied in order. For example, a serie with two units yields three
        // new nodes. None of them is shared with the source, so adding the copy elsewhere leaves
        // the source in place. The recursion depth equals the subtree height.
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
        // Returns the inferred [start, end] pair of pai and writes it into pai's unitdate pair. A
        // leaf returns its own dates if they form a valid, ordered range, keeping only the certain
        // ones. For an inner node, the first child with a result sets the range, and each later
        // child whose own dates are valid widens it through verify_date. For example, children
        // 1900-01-01..1910-12-31 and 1895-05-01..1905-01-01 give 1895-05-01..1910-12-31.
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

            if (pai.getChildCount() == 0) {
                // This local named valid shadows the field. The validation flag itself is neither
                // read nor changed here.
                boolean valid = valid_date(pai_node_init.getTextContent(), pai_node_end.getTextContent());
                
                if (valid == true) {
                    // check if date are certain
                    
                    if(isCert(pai_node_init.getTextContent()))
                        res.add(pai_node_init.getTextContent());
                    // Only certain dates are added, so a leaf can return zero, one or two entries.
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

                String path = ((XMLNode) child.getUserObject()).getOriginalXPath();
                org.w3c.dom.Node child_node;
                try {
                    child_node = XPathAPI.selectSingleNode(root, path);

                    // child dates
                    String date_init = Xpathparser.findValue(child_node, "./did/unitdate[1]");
                    String date_end = Xpathparser.findValue(child_node, "./did/unitdate[2]");  //read dates

                    // A child whose inference returns an empty Vector leaves res empty, so the
                    // next child is again treated as the first.
                    if (res.size() == 0) {
                        res = this.infer_date(child);  //first child, update dates
                    }
                    else {
                        boolean valid = valid_date(date_init, date_end);
                        if (valid == true) //certain
                        {
                            Vector aux = this.infer_date(child);  //recursive call
                            // The child's own stored dates can widen its inferred pair first, and
                            // that result then widens res.
                            Vector v = this.verify_date(aux, date_init, date_end);  //for certainty
                            res = this.verify_date(res, (String) v.get(0), (String) v.get(1));
                        }
                    }
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(this, this.messages.getString("Dialog_Infer_Date_Error"));
                    e.printStackTrace();
                }
            }
            try {
                // The parent's dates are overwritten only here, after all its children. If res has
                // fewer than two entries this throws and shows Dialog_Infer_Date_Error, possibly
                // after the start date has already been written.
                pai_node_init.setTextContent((String) res.get(0));
                hasChanged = true;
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
        // UIManager.setLookAndFeel affects components created or updated afterwards. Components
        // already on screen keep their look until their UI is updated.
        try {               
            // Any value other than metal, gtk included, installs the Windows look. Outside Windows
            // that look is unsupported, so setLookAndFeel throws and the catch prints the failure.
            if (currentLookAndFeel.equals(metal)) UIManager.setLookAndFeel( new MetalLookAndFeel() );
            else UIManager.setLookAndFeel(new WindowsLookAndFeel());             
               	
            } catch (Exception ex) {
                System.out.println("Failed loading L&F: " + currentLookAndFeel);
                System.out.println(ex);
            }
    }    

	public void setLookAndFeel(String laf) {
		// Uses == and != on strings, so only the exact constant objects above match. An equal
		// string built elsewhere is seen as a change but matches none of the three labels.
		if (currentLookAndFeel != laf) {
			currentLookAndFeel = laf;
			String lafName = null;
			if (laf == metal) {
				lafName = getString("LafMenu.java_label");
			}
			if (laf == windows) {
				lafName = getString("LafMenu.windows_label");
			}
			if (laf == gtk) {
				lafName = getString("LafMenu.gtk_label");
			}
			// The look and feel is switched only when laf differs from the current value.
			updateLookAndFeel();
		}
	}

	/**
	 * Never returns null. A missing key prints a message and yields a fallback text: for example,
	 * key 'X' gives 'Could not find resource: X  ' with two trailing spaces.
	 */
	public String getString(String key) {
		String value = null;
		try {
			value = messages.getString(key);
		} catch (MissingResourceException e) {
			System.out.println("java.util.MissingResourceException: "
					+ "Couldn't find value for: " + key);
		}
		if (value == null) {
			value = "Could not find resource: " + key + "  ";
		}
		return value;
	}

	/**
	 * Widens the range in vec with a candidate pair, changing vec itself and returning it. The
	 * start is replaced when date_init is not after it and is certain; the end is replaced when
	 * date_end is not before it and is certain. For example, vec [1900-01-01, 1910-12-31] with
	 * 1895-05-01 and 1905-01-01 becomes [1895-05-01, 1910-12-31]. vec must hold at least two
	 * entries.
	 */
	private Vector verify_date(Vector vec, String date_init, String date_end) {
		String init = (String) vec.get(0);
		String end = (String) vec.get(1);

		if (isCorrect_Valid(date_init, init) && isCert(date_init)) {
			// Removing index 0 twice and then appending rebuilds the pair as [date_init, end], in
			// that order.
			vec.remove(0);
			vec.remove(0);
			vec.add(date_init);
			vec.add(end);
		}

		if (isCorrect_Valid(end, date_end) && isCert(date_end)) {
			// Removing index 1 and appending keeps the start first and puts the new end second.
			vec.remove(1);
			vec.add(date_end);
		}
		return vec;
	}

	/**
	 * True only when both strings parse as real dates and the start is not after the end according
	 * to isCorrect_Valid. A parse failure counts as false instead of propagating. For example,
	 * ('1900-01-01', '1899-12-31') is false and ('1900-05-00', '1900-00-00') is true.
	 */
	private boolean valid_date(String date_init, String date_end) {
		boolean init_valid = true;
		boolean final_valid = true;

		try {
			init_valid = isValidDate(date_init);
		} catch (Exception e) {
			return false;
		}

		if (init_valid == false) {
			return false;
		}

		try {
			final_valid = isValidDate(date_end);
		} catch (Exception e) {
			return false;
		}

		if (final_valid == false) {
			return false;
		}

		// isCorrect_Valid is outside the try blocks, but by this point both strings have already
		// parsed successfully.
		if(!isCorrect_Valid(date_init, date_end))
			return false;

		return true;
	}

	private Vector infer(DefaultMutableTreeNode pai) {
		XMLNode xm = (XMLNode) pai.getUserObject();
		xm.getOriginalXPath();
		Vector v = new Vector();
		
		return v;
	}

	/**
	 * Parses fixed positions of a yyyy-mm-dd string. Month 0 takes the 31-day rule and day 0
	 * passes in every month. February allows 29 days when the year is divisible by 4: '2004-02-29'
	 * passes and '2003-02-29' fails. A month above 12 returns false. Text shorter than 10
	 * characters, or with non-digits in those positions, throws instead of returning false.
	 */
	public boolean isValidDate(String s) {
		boolean flag = false;
		int ano;
		int mes;
		int dia;
		boolean bisexto = false;
		ano = (new Integer(s.substring(0, 4))).intValue();
		mes = (new Integer(s.substring(5, 7))).intValue();
		dia = (new Integer(s.substring(8, 10))).intValue();
		if (ano % 4 == 0 || ano == 0) {
			bisexto = true;
		}
		switch (mes) {
		case 0:
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			if (dia >= 0 && dia <= 31) {
				flag = true;
			} else {
				flag = false;
			}
			break;
		case 2:
			if (bisexto) {
				if (dia >= 0 && dia <= 29) {
					flag = true;
				} else {
					flag = false;
				}
			} else {
				if (dia >= 0 && dia <= 28) {
					flag = true;
				} else {
					flag = false;
				}
			}
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			if (dia >= 0 && dia <= 30) {
				flag = true;
			} else {
				flag = false;
			}
			break;
		default:
			flag = false;
		}
		return flag;
	}

	private int getNumDigts(String s) {
		int count = 0;

		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == '0' || s.charAt(i) == '1' || s.charAt(i) == '2'
					|| s.charAt(i) == '3' || s.charAt(i) == '4'
					|| s.charAt(i) == '5' || s.charAt(i) == '6'
					|| s.charAt(i) == '7' || s.charAt(i) == '8'
					|| s.charAt(i) == '9') {
				count++;
			}
		}
		return count;
	}

	/**
	 * A zero year, month or day makes the date uncertain: '1998-05-00' is uncertain and
	 * '1998-05-17' is certain. Like isValidDate, it parses fixed positions and throws on
	 * non-digits.
	 */
	public boolean isCert(String s) {
		int ano = (new Integer(s.substring(0, 4))).intValue();
		int mes = (new Integer(s.substring(5, 7))).intValue();
		int dia = (new Integer(s.substring(8, 10))).intValue();
		if (ano != 0 && mes != 0 && dia != 0) {
			return true;
		} else
			return false;
	}

	/**
	 * True when init is not after end, comparing year, then month, then day. A zero part in end
	 * counts as unknown and does not make init later. For example, ('1900-05-10', '1900-05-03') is
	 * false, ('1900-05-10', '1900-00-00') is true, and ('1901-01-01', '1900-12-31') is false.
	 * Equal dates give true.
	 */
	public boolean isCorrect_Valid(String init, String end) {
		int ano_init = (new Integer(init.substring(0, 4))).intValue();
		int mes_init = (new Integer(init.substring(5, 7))).intValue();
		int dia_init = (new Integer(init.substring(8, 10))).intValue();
		int ano_end = (new Integer(end.substring(0, 4))).intValue();
		int mes_end = (new Integer(end.substring(5, 7))).intValue();
		int dia_end = (new Integer(end.substring(8, 10))).intValue();
		boolean res = false;

		// A strictly earlier year decides at once. A different, nonzero end year means init is
		// later.
		if ((ano_init < ano_end)) {
			return true;
		} else if ((ano_init != ano_end) && (ano_end != 0)) {
			return false;
		} else {
			res = true;
		}
		// Reached when the years are equal or the end year is zero. Months are compared the same
		// way.
		if (mes_init < mes_end) {
			return true;
		} else if ((mes_init != mes_end) && (mes_end != 0)) {
			return false;
		} else {
			res = true;
		}
		if (dia_init < dia_end) {
			return true;
		} else if ((dia_init != dia_end) && (dia_end != 0)) {
			return false;
		} else {
			res = true;
		}
		return res;
	}

	/**
	 * Dispatches on the level code. F shows the fund panel, SF subfund, SC section, SSC
	 * subsection, SSSC subsubsection, SR serie, SSR subserie, UI installation unit, DC compost
	 * document and D document. Each branch points my_tree at DOMTree's popup and tells it the
	 * level (setFundo for F, setOutro and setOutro_val for the others). It then fills the panel
	 * from n, makes it visible and swaps it into the scroll view.
	 */
	public void select_description_panel(String t, DefaultMutableTreeNode n) {
		// description_panel is hidden during the switch and shown again at the end, so the swap
		// appears all at once.
		description_panel.setVisible(false);
		if (t.equals("F")) {
			my_tree = dtree.getTreePopUp();
			my_tree.setOutro(false);
			my_tree.setFundo(true);
			insert_fund_values(n);
			description_panel_fund.setVisible(true);
			description_scroll_panel.setViewportView(description_panel_fund);
		} else if (t.equals("SF")) {
			my_tree = dtree.getTreePopUp();
			my_tree.setOutro(true);
			my_tree.setOutro_val("SF");
			my_tree.setFundo(false);
			insert_subfund_values(n);
			description_panel_subfund.setVisible(true);
			description_scroll_panel.setViewportView(description_panel_subfund);
		} else if (t.equals("SC")) {
			my_tree = dtree.getTreePopUp();
			my_tree.setOutro(true);
			my_tree.setOutro_val("SC");
			my_tree.setFundo(false);
			insert_section_values(n);
			description_panel_section.setVisible(true);
			description_scroll_panel.setViewportView(description_panel_section);
		} else if (t.equals("SR")) {
			my_tree = dtree.getTreePopUp();
			my_tree.setOutro(true);
			my_tree.setOutro_val("SR");
			my_tree.setFundo(false);
			insert_serie_values(n);
			description_panel_serie.setVisible(true);
			description_scroll_panel.setViewportView(description_panel_serie);
		} else if (t.equals("UI")) {
			my_tree = dtree.getTreePopUp();
			my_tree.setOutro(true);
			my_tree.setOutro_val("UI");
			my_tree.setFundo(false);
			// verificar o tipo de documentacao para activar o painel do TP
			Document doc = dtree.getDocument();
			Element root = doc.getDocumentElement();
			try {
				Node n_aux = XPathAPI.selectSingleNode(root,
						"//archdesc/did/unitid");
				// The fund's own reference code at //archdesc/did/unitid chooses the unit variant.
				// If it contains 'prq' in any case, the typology and numeration block is shown; if
				// it contains 'not', the numeration and notary block; otherwise neither. 'prq' is
				// tested first, so a code containing both gets the first block.
				if (n_aux.getTextContent().toLowerCase().contains("prq")) {
					iu_tp_panel.setVisible(true);
					iu_tp_panel_notary.setVisible(false);
				} else if (n_aux.getTextContent().toLowerCase().contains("not")) {
					iu_tp_panel.setVisible(false);
					iu_tp_panel_notary.setVisible(true);
				} else {
					iu_tp_panel.setVisible(false);
					iu_tp_panel_notary.setVisible(false);
				}
				// Values are filled only when the lookup succeeded. On an exception both variant
				// blocks are hidden, and the fields keep the previous unit's values.
				insert_instalation_unit_values(n);
			} catch (Exception e) {
				iu_tp_panel.setVisible(false);
				iu_tp_panel_notary.setVisible(false);
			}
			description_panel_instalation_unit.setVisible(true);
			description_scroll_panel
					.setViewportView(description_panel_instalation_unit);
		} else if (t.equals("DC")) {
			my_tree = dtree.getTreePopUp();
			my_tree.setOutro(true);
			my_tree.setOutro_val("DC");
			my_tree.setFundo(false);
			// Values are filled before the unitid check. If the lookup throws, the compost
			// document panel is shown without cd_nctd_panel1.
			insert_compost_document_values(n);
			
			Document doc = dtree.getDocument();
			Element root = doc.getDocumentElement();
			try{
				Node n_aux = XPathAPI.selectSingleNode(root,
						"//archdesc/did/unitid");
				// 'jud' in the fund's reference code, in any case, shows the second
				// compost-document block.
				if (n_aux.getTextContent().toLowerCase().contains("jud")) {
					cd_nctd_panel1.setVisible(true);
				}
				else {
					cd_nctd_panel1.setVisible(false);
				}
				description_panel_compost_document.setVisible(true);
				description_scroll_panel.setViewportView(description_panel_compost_document);
			}
			catch(Exception e){			
				cd_nctd_panel1.setVisible(false);
				description_panel_compost_document.setVisible(true);
				description_scroll_panel.setViewportView(description_panel_compost_document);
			}
		} else if (t.equals("SSC")) {
			my_tree = dtree.getTreePopUp();
			my_tree.setOutro(true);
			my_tree.setOutro_val("SSC");
			my_tree.setFundo(false);
			insert_subsection_values(n);
			description_panel_subsection.setVisible(true);
			description_scroll_panel.setViewportView(description_panel_subsection);
		} else if (t.equals("SSSC")) {
			my_tree = dtree.getTreePopUp();
			my_tree.setOutro(true);
			my_tree.setOutro_val("SSSC");
			my_tree.setFundo(false);
			insert_subsubsection_values(n);
			description_panel_subsubsection.setVisible(true);
			description_scroll_panel.setViewportView(description_panel_subsubsection);
		} else if (t.equals("SSR")) {
			my_tree = dtree.getTreePopUp();
			my_tree.setOutro(true);
			my_tree.setOutro_val("SSR");
			my_tree.setFundo(false);
			insert_subserie_values(n);
			description_panel_subserie.setVisible(true);
			description_scroll_panel.setViewportView(description_panel_subserie);
		} else if (t.equals("D")) {
			my_tree = dtree.getTreePopUp();
			my_tree.setOutro(true);
			my_tree.setOutro_val("D");
			my_tree.setFundo(false);
			insert_document_values(n);
			description_panel_document.setVisible(true);
			description_scroll_panel.setViewportView(description_panel_document);
		} else {
			// Any other code, such as the EAD root, hides all ten level panels and leaves my_tree
			// with neither the fund flag nor the other-level flag set.
			my_tree = dtree.getTreePopUp();
			my_tree.setOutro(false);
			my_tree.setFundo(false);
			description_panel_fund.setVisible(false);
			description_panel_subfund.setVisible(false);
			description_panel_section.setVisible(false);
			description_panel_subsection.setVisible(false);
			description_panel_subsubsection.setVisible(false);
			description_panel_serie.setVisible(false);
			description_panel_subserie.setVisible(false);
			description_panel_instalation_unit.setVisible(false);
			description_panel_compost_document.setVisible(false);
			description_panel_document.setVisible(false);
		}
		description_panel.setVisible(true);
		// Every branch above assigns my_tree, so it is set here, and it gets the current dtree
		// each time.
		my_tree.setDOMTree(dtree);
	}

	/**
	 * Copies the fund node's otherlevel, unitid, unittitle and unitdate pair into the fund panel.
	 * Each read has its own try, so a missing element only prints a trace and leaves that field
	 * with its previous text while the rest still fill.
	 */
	private void insert_fund_values(DefaultMutableTreeNode n) {
		Document doc = dtree.getDocument();
		Element root = doc.getDocumentElement();
		XMLNode xm = (XMLNode) n.getUserObject();
		
		// otherlevel
		try {
			String cb = Xpathparser.findValue(root, xm.getOriginalXPath()
					+ "/@otherlevel");
			// The level combo is filled only while it is empty, so it keeps the otherlevel of the
			// first fund shown for the rest of the session. The other insert methods follow the
			// same rule for their panel's combo.
			if(fund_ld_checkbox.getItemCount() < 1)
				fund_ld_checkbox.addItem(cb);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// unitid
		try {
			Node n_aux = XPathAPI.selectSingleNode(root, xm.getOriginalXPath()
					+ "/did/unitid");
			// A missing unitid gives null and throws here, so the field keeps the previous node's
			// code.
			fund_rc_textfield.setText(n_aux.getTextContent());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// unittitle
		try {
			String titulo = Xpathparser.findValue(root, xm.getOriginalXPath()
					+ "/did/unittitle");
			fund_on_textfield.setText(titulo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// unitdate
		try {
			// unitdate[1] fills the start field and unitdate[2] the end field, matching the
			// positions the date handlers write.
			String datainit = Xpathparser.findValue(root, xm.getOriginalXPath()
					+ "/did/unitdate[1]");
			fund_date_before_textfield.setText(datainit);
			String datafim = Xpathparser.findValue(root, xm.getOriginalXPath()
					+ "/did/unitdate[2]");
			fund_date_after_textfield.setText(datafim);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as insert_fund_values, for the subfund panel.
	 */
	private void insert_subfund_values(DefaultMutableTreeNode n) {
		Document doc = dtree.getDocument();
		Element root = doc.getDocumentElement();
		XMLNode xm = (XMLNode) n.getUserObject();

		// otherlevel
		try {
			String cb = Xpathparser.findValue(root, xm.getOriginalXPath()
					+ "/@otherlevel");
			if(subfund_nctd_le_combobox.getItemCount() < 1)
				subfund_nctd_le_combobox.addItem(cb);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// unitid
		try {
			Node n_aux = XPathAPI.selectSingleNode(root, xm.getOriginalXPath()
					+ "/did/unitid");
			// Only this method checks for a missing unitid, so a subfund without one leaves the
			// field unchanged and prints no trace.
			if (n_aux != null)
				subfund_nctd_cr_textfield.setText(n_aux.getTextContent());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// unittitle
		try {
			String titulo = Xpathparser.findValue(root, xm.getOriginalXPath()
					+ "/did/unittitle");
			subfund_nctd_title_textfield.setText(titulo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// unitdate
		try {
			String datainit = Xpathparser.findValue(root, xm.getOriginalXPath()
					+ "/did/unitdate[1]");
			subfund_nctd_date_textfield1.setText(datainit);
			String datafim = Xpathparser.findValue(root, xm.getOriginalXPath()
					+ "/did/unitdate[2]");
			subfund_nctd_date_textfield2.setText(datafim);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as insert_fund_values, for the section panel.
	 */
	private void insert_section_values(DefaultMutableTreeNode n) {
		Document doc = dtree.getDocument();
		Element root = doc.getDocumentElement();
		XMLNode xm = (XMLNode) n.getUserObject();

		// otherlevel
		try {
			String cb = Xpathparser.findValue(root, xm.getOriginalXPath()
					+ "/@otherlevel");
			if(section_nctd_ld_combobox.getItemCount() < 1)
				section_nctd_ld_combobox.addItem(cb);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// unitid
		try {
			Node n_aux = XPathAPI.selectSingleNode(root, xm.getOriginalXPath()
					+ "/did/unitid");
			section_nctd_cr_textfield.setText(n_aux.getTextContent());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// unittitle
		try {
			String titulo = Xpathparser.findValue(root, xm.getOriginalXPath()
					+ "/did/unittitle");
			section_nctd_title_textfield.setText(titulo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// unitdate
		try {
			String datainit = Xpathparser.findValue(root, xm.getOriginalXPath()
					+ "/did/unitdate[1]");
			section_nctd_date_textfield1.setText(datainit);
			String datafim = Xpathparser.findValue(root, xm.getOriginalXPath()
					+ "/did/unitdate[2]");
			section_nctd_date_textfield2.setText(datafim);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

/**
 * Fills the serie panel: the common fields, then the extent value and unit, the notes and the
 * otherfindaid choice. The otherfindaid step also rewrites the stored text as one of the combo
 * items, so displaying a serie can change the DOM.
 */
private void insert_serie_values(DefaultMutableTreeNode n){
	  
	Document doc = dtree.getDocument();
	Element root = doc.getDocumentElement();
	XMLNode xm = (XMLNode)n.getUserObject();
	try{
		String cb = Xpathparser.findValue(root,xm.getOriginalXPath()+"/@otherlevel");
		if (serie_nctd_le_combobox.getItemCount() < 1)
			serie_nctd_le_combobox.addItem(cb);
	}catch (Exception e){
		e.printStackTrace();
	}

	
	/*em relacao ao c_reference */
	try{
		Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath()+"/did/unitid");
        serie_nctd_cr_textfield.setText(n_aux.getTextContent());
	}catch (Exception e){
		e.printStackTrace();
	}
	
	/*em relacao ao titulo*/
	try{
            String titulo = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unittitle");
        	serie_nctd_title_textfield.setText(titulo);
	}catch(Exception eTitulo){
		eTitulo.printStackTrace();
	}
	
	/*em relacao as datas*/
	try{
            String datainit = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[1]");
            serie_nctd_date_textfield1.setText(datainit);
            String datafim = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[2]");
            serie_nctd_date_textfield2.setText(datafim);
	}catch(Exception eDatas){
		eDatas.printStackTrace();
	}
	
	/*em relacao a extensao*/
	try{
        // Finds the first non-empty extent. It tries the unindexed path first, which gives the
        // first extent, then extent[1], extent[2] and so on until one has text. For example,
        // extents '', '' and '12' stop at extent[3].
        String ext = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/physdesc/extent");
        int i=1;
        while(ext==null||ext.equals("")){
        	ext = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/physdesc/extent["+i+"]");
        	i++;
        }
        // The label shows the unit attribute of the first extent under physdesc.
        String label = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/physdesc/extent/@unit");
        serie_oe_extension_label.setText(label);
    	serie_oe_notary_textfield.setText(ext);
	}catch (Exception eExt){
		// No extent holds a value: the field shows none, not the previous series' extent.
		serie_oe_notary_textfield.setText("");
	}
	
	/*em relacao a note*/
	try{
        // Notes come from the second note's paragraph, which is where
        // serie_note_textareaKeyReleased writes them.
        String note = Xpathparser.findValue(root,xm.getOriginalXPath()+"/note[2]/p");
        serie_note_textarea.setText(note);
	}catch(Exception eNote){
		eNote.printStackTrace();
	}
	
    /*em relacao ao other findaid*/
	/*se o otherfindaid nao corresponder a nenhum dos valores da combobox,
	 * e escrito no documento o primeiro valor da combobox.
	 */
	try{
        // Matches the stored text against the four items. An exact case-insensitive match, or a
        // first character equal to that of the i-th localized value, selects item i. An empty
        // value, or one that matches nothing, selects item 0. The chosen item text is written
        // back, and each setSelectedIndex also fires serie_oe_comboxActionPerformed, which writes
        // the same text and sets hasChanged.
        String oe = Xpathparser.findValue(root,xm.getOriginalXPath()+"/otherfindaid/p");
        for (int i=0;i<serie_oe_combox.getItemCount();i++){
        	String aux = (String)serie_oe_combox.getItemAt(i);
        	if ((oe==null)||(oe.equals(""))){
        		serie_oe_combox.setSelectedIndex(0);
        		Xpathparser.setValue(root,(String)serie_oe_combox.getItemAt(0),xm.getOriginalXPath()+"/otherfindaid/p");
        		break;
        	}
        	// An empty or null oe has already been handled above, so charAt(0) has a character to
        	// read.
        	if ((aux.toLowerCase().equals(oe.toLowerCase())) ||
        			((oe.charAt(0))==messages.getString("OE_Panel_oep_combox_value"+(i+1)).charAt(0))){
        		serie_oe_combox.setSelectedIndex(i);
        		Xpathparser.setValue(root,(String)serie_oe_combox.getItemAt(i),xm.getOriginalXPath()+"/otherfindaid/p");
        		break;
        	}
        	else{
        		// A non-matching item writes item 0 and the loop continues. A later match
        		// overwrites that and breaks.
        		Xpathparser.setValue(root,(String)serie_oe_combox.getItemAt(0),xm.getOriginalXPath()+"/otherfindaid/p");
        		serie_oe_combox.setSelectedIndex(0);
        	}
        }
	}catch(Exception eOE){
		eOE.printStackTrace();
	}
  }

/**
 * Fills the installation unit panel: the common fields, then the typology, numeration and notary
 * fields, depending on the fund's reference code. Here otherlevel is read with XPathAPI, so a
 * missing attribute throws and the combo stays as it was.
 */
private void insert_instalation_unit_values(DefaultMutableTreeNode n){
  
  Document doc = dtree.getDocument();
  Element root = doc.getDocumentElement();
  XMLNode xm = (XMLNode)n.getUserObject();
  try{
      Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath()+"/@otherlevel");
	  if (iu_nctd_ld_combobox.getItemCount() < 1)
		  iu_nctd_ld_combobox.addItem(n_aux.getTextContent());
  }catch (Exception eIUNLD){
	  eIUNLD.printStackTrace();
  }
  
  /*em relacao ao c_reference*/
  try{
      Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath()+"/did/unitid");
      iu_nctd_cr_textfield.setText(n_aux.getTextContent());
  }catch (Exception eIUNCR){
	  eIUNCR.printStackTrace();
  }
  
  /*em relacao ao titulo*/
  try{
      String titulo = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unittitle");
	  iu_nctd_title_textfield.setText(titulo);
  }catch(Exception eIUNTitulo){
	  eIUNTitulo.printStackTrace();
  }
  
  /*em relacao as datas*/
  try{
      String datainit = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[1]");
      iu_nctd_date_textfield1.setText(datainit);
      String datafim = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[2]");
      iu_nctd_date_textfield2.setText(datafim);
  }catch(Exception eIUNDatas){
	  eIUNDatas.printStackTrace();
  }
  
  /*em relacao a tipologia */
  try{
      Node n_aux = XPathAPI.selectSingleNode(root,"//archdesc/did/unitid");
      // Typology applies only to 'prq' funds. It uses the same matching as the serie otherfindaid
      // combo and writes the chosen text back to did/physdesc/genreform. setSelectedIndex also
      // fires iu_tp_tipology_comboxActionPerformed.
      if ((n_aux.getTextContent().toLowerCase().contains("prq"))){
    	  String tipologia = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/physdesc/genreform");
    	  for (int i=0;i<iu_tp_tipology_combox.getItemCount();i++){
    		  String aux = (String)iu_tp_tipology_combox.getItemAt(i);
    		  if ((tipologia==null)||(tipologia.equals(""))){
    			  iu_tp_tipology_combox.setSelectedIndex(0);
    			  Xpathparser.setValue(root,(String)iu_tp_tipology_combox.getItemAt(0),xm.getOriginalXPath()+"/did/physdesc/genreform");
    			  break;
    		  }
    		  // tipologia is known to be non-empty at this point, so charAt(0) has a character to
    		  // read.
    		  if ((aux.toLowerCase().equals(tipologia.toLowerCase()))||(tipologia.charAt(0)==messages.getString("iu_tp_tipology_combox_value"+(i+1)).charAt(0))){
    			  iu_tp_tipology_combox.setSelectedIndex(i);
    			  Xpathparser.setValue(root,(String)iu_tp_tipology_combox.getItemAt(i),xm.getOriginalXPath()+"/did/physdesc/genreform");
    			  break;
    		  }
    		  else{
    			  Xpathparser.setValue(root,(String)iu_tp_tipology_combox.getItemAt(0),xm.getOriginalXPath()+"/did/physdesc/genreform");
    			  iu_tp_tipology_combox.setSelectedIndex(0);
    		  }
    	  }
      }
  }catch (Exception eType){
	  eType.printStackTrace();
  }
  
  /*em relacao ao numero de numeracao quando prq ou not*/
  try{
	  Node n_aux = XPathAPI.selectSingleNode(root,"//archdesc/did/unitid");
      // note[1]/p holds the numeration for both variants and fills the field of whichever variant
      // the fund code selects. A code containing both 'prq' and 'not' fills both fields.
      String numeracao = Xpathparser.findValue(root,xm.getOriginalXPath()+"/note[1]/p");
      if (n_aux.getTextContent().toLowerCase().contains("prq"))
    	  iu_tp_on_textfield.setText(numeracao);
      if (n_aux.getTextContent().toLowerCase().contains("not"))
    	  iu_tp_on_textfield_notary_numeration.setText(numeracao);
  }catch(Exception eprq){
	  eprq.printStackTrace();
  }  
  
  /*em relacao ao notario quando prq*/
  try{
	  Node n_root = XPathAPI.selectSingleNode(root,"//archdesc/did/unitid");
	  if ((n_root.getTextContent().toLowerCase().contains("prq"))){
		  Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath()+"/did");
		  NodeList nl = n_aux.getChildNodes();
		  // The origination labelled "notario" names the notary; a unit without one shows none.
		  iu_tp_on_textfield_notary_notary.setText("");
		  // Only direct children of did are scanned. If several origination elements carry the
		  // label 'notario', the text of the last one remains. getAttribute returns an empty
		  // string when the attribute is absent, which never matches.
		  for (int i=0;i<nl.getLength();i++)
			  if ((nl.item(i).getNodeName().toLowerCase().equals("origination"))){
				  String notario = ((Element)nl.item(i)).getAttribute("label");
				  if (notario.equals("notario"))
					  iu_tp_on_textfield_notary_notary.setText(nl.item(i).getTextContent());
			  }
	  }
  }catch (Exception eNotario){
	 eNotario.printStackTrace();
  }
  
}
  /**
   * Pretende retornar o DOM document que contem o ficheiro XML correspondente
   */ 
  public Document getDocument() {
    return dtree.getDocument();
  }
  
  /** 
   * Retorna a tree
   */
  public JTree getJTree() {
    // Returns whichever tree the last load left in the field.
    return tree;
  }

/**
 * Fills the compost document panel with the common fields. For funds whose code contains 'jud', it
 * also fills the six second-block fields.
 */
private void insert_compost_document_values(DefaultMutableTreeNode n) {
	Document doc = dtree.getDocument();
	Element root = doc.getDocumentElement();
	XMLNode xm = (XMLNode)n.getUserObject();
	try{
		String cb = Xpathparser.findValue(root,xm.getOriginalXPath()+"/@otherlevel");
		if (cd_nctd_le_combobox.getItemCount() < 1)
			cd_nctd_le_combobox.addItem(cb);
	}catch (Exception e){
		e.printStackTrace();
	}
	
	/*em relacao ao c_reference do compost document*/
	try{
	      Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath()+"/did/unitid");
	      cd_nctd_cr_textfield.setText(n_aux.getTextContent());
	}catch(Exception ecr){
		ecr.printStackTrace();
	}
	
	/*em relacao ao titulo do compost document*/
	try{
		String titulo = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unittitle");
		cd_nctd_title_textfield.setText(titulo);
	}catch(Exception eT){
		eT.printStackTrace();
	}
	 
	
	/*em relacao as datas*/
	try{
        String datainit = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[1]");
        cd_nctd_date_textfield1.setText(datainit);
        String datafim = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[2]");
        cd_nctd_date_textfield2.setText(datafim);
	}catch(Exception eDatas){
		eDatas.printStackTrace();
	}
	
	/*em relacao aos autores, local1, destinatario, local2, escrivao e nota do documento respectivo quando jud...*/
	try{
	      Node n_root = XPathAPI.selectSingleNode(root,"//archdesc/did/unitid");
	      if ((n_root.getTextContent().toLowerCase().contains("jud"))){
	    	  // The node's element is looked up once, and the six reads below use paths relative
	    	  // to it, starting with './'.
	    	  Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath());
	    	  
	    	  // Each field and position pair here must match what the six key handlers write.
	    	  // Otherwise an edit would land in a different element from the one it was read from.
	    	  String autor = Xpathparser.findValue(n_aux,"./did/origination[2]");
	    	  cd_nctd_textfield1.setText(autor);
	    	  
	    	  String local1 = Xpathparser.findValue(n_aux,"./did/origination[4]");
	    	  cd_nctd_textfield2.setText(local1);
	    	  
	    	  String dest = Xpathparser.findValue(n_aux,"./did/origination[3]");
	    	  cd_nctd_textfield3.setText(dest);
	    	  
	    	  String local2 = Xpathparser.findValue(n_aux,"./did/origination[5]");
	    	  cd_nctd_textfield4.setText(local2);
	    	  
	    	  String escrivao = Xpathparser.findValue(n_aux,"./did/origination[1]");
	    	  cd_nctd_textfield5.setText(escrivao);
	    	  
	    	  String no = Xpathparser.findValue(n_aux,"./note[1]");
	    	  cd_nctd_textfield6.setText(no);
	    	  
	      }	  
	}catch(Exception e){};
  }

/**
 * Same steps as insert_fund_values, for the document panel.
 */
private void insert_document_values(DefaultMutableTreeNode n) {

	Document doc = dtree.getDocument();
	Element root = doc.getDocumentElement();
	XMLNode xm = (XMLNode)n.getUserObject();
	try{
		  String cb = Xpathparser.findValue(root,xm.getOriginalXPath()+"/@otherlevel");
		  if (d_nctd_le_combobox.getItemCount() < 1)
			  d_nctd_le_combobox.addItem(cb);
	}catch (Exception e){
	  e.printStackTrace();
	}
	
	/*em relacao ao c_reference*/
	try{
	      Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath()+"/did/unitid");
	      d_nctd_cr_textfield.setText(n_aux.getTextContent());
	}catch (Exception eCr){
		  eCr.printStackTrace();
	}
	
	/*em relacao ao titulo*/
	try{
	      String titulo = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unittitle");
		  d_nctd_title_textfield.setText(titulo);
	}catch(Exception eIUNTitulo){
		  eIUNTitulo.printStackTrace();
	}
	
	/*em relacao as datas*/
	try{
	      String datainit = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[1]");
	      d_nctd_date_textfield1.setText(datainit);
	      String datafim = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[2]");
	      d_nctd_date_textfield2.setText(datafim);
	}catch(Exception eIUNDatas){
		  eIUNDatas.printStackTrace();
	}
	
}

/**
 * Same steps as insert_fund_values, for the subsection panel.
 */
private void insert_subsection_values(DefaultMutableTreeNode n) {
	Document doc = dtree.getDocument();
	Element root = doc.getDocumentElement();
	XMLNode xm = (XMLNode)n.getUserObject();
	
	try{
		  String cb = Xpathparser.findValue(root,xm.getOriginalXPath()+"/@otherlevel");
		  if (subsection_nctd_le_combobox.getItemCount() < 1)
			  subsection_nctd_le_combobox.addItem(cb);
	}catch (Exception e){
	  e.printStackTrace();
	}
	
	/*em relacao ao c_reference*/
	try{
	      Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath()+"/did/unitid");
	      subsection_nctd_cr_textfield.setText(n_aux.getTextContent());
	}catch (Exception eCr){
		  eCr.printStackTrace();
	}
	
	/*em relacao ao titulo*/
	try{
	      String titulo = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unittitle");
		  subsection_nctd_title_textfield.setText(titulo);
	}catch(Exception eIUNTitulo){
		  eIUNTitulo.printStackTrace();
	}
	
	/*em relacao as datas*/
	try{
	      String datainit = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[1]");
	      subsection_nctd_date_textfield1.setText(datainit);
	      String datafim = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[2]");
	      subsection_nctd_date_textfield2.setText(datafim);
	}catch(Exception eIUNDatas){
		  eIUNDatas.printStackTrace();
	}
	
}

/**
 * Same steps as insert_fund_values, for the subsubsection panel.
 */
private void insert_subsubsection_values(DefaultMutableTreeNode n) {
	
	Document doc = dtree.getDocument();
	Element root = doc.getDocumentElement();
	XMLNode xm = (XMLNode)n.getUserObject();
	
	try{
		  String cb = Xpathparser.findValue(root,xm.getOriginalXPath()+"/@otherlevel");
		  if (subsubsection_nctd_le_combobox.getItemCount() < 1)
			  subsubsection_nctd_le_combobox.addItem(cb);
	}catch (Exception e){
	  e.printStackTrace();
	}
	
	/*em relacao ao c_reference*/
	try{
	      Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath()+"/did/unitid");
	      subsubsection_nctd_cr_textfield.setText(n_aux.getTextContent());
	}catch (Exception eCr){
		  eCr.printStackTrace();
	}
	
	/*em relacao ao titulo*/
	try{
	      String titulo = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unittitle");
		  subsubsection_nctd_title_textfield.setText(titulo);
	}catch(Exception eIUNTitulo){
		  eIUNTitulo.printStackTrace();
	}
	
	/*em relacao as datas*/
	try{
	      String datainit = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[1]");
	      subsubsection_nctd_date_textfield1.setText(datainit);
	      String datafim = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[2]");
	      subsubsection_nctd_date_textfield2.setText(datafim);
	}catch(Exception eIUNDatas){
		  eIUNDatas.printStackTrace();
	}	
}  

    /**
     * Same steps as insert_fund_values, for the subserie panel.
     */
    private void insert_subserie_values(DefaultMutableTreeNode n) {
        org.w3c.dom.Document doc = dtree.getDocument();
        org.w3c.dom.Element root = doc.getDocumentElement();
        XMLNode xm = (XMLNode) n.getUserObject();
        try {
            String cb = Xpathparser.findValue(root, xm.getOriginalXPath() + "/@otherlevel");
            if (subserie_nctd_le_combobox.getItemCount() < 1) {
                subserie_nctd_le_combobox.addItem(cb);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }


        try {
            org.w3c.dom.Node n_aux = com.sun.org.apache.xpath.internal.XPathAPI.selectSingleNode(root,
                    xm.getOriginalXPath() + "/did/unitid");
            subserie_nctd_cr_textfield.setText(n_aux.getTextContent());
        }
        catch (Exception e) {
            e.printStackTrace();
        }


        try {
            String titulo = Xpathparser.findValue(root, xm.getOriginalXPath() + "/did/unittitle");
            subserie_nctd_title_textfield.setText(titulo);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        try {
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
     * Switches the language at runtime: it reloads messages for the new locale and sets every
     * label, menu and button text again. It also rebuilds the typology and otherfindaid combos
     * with the new localized items, reselects by the stored value's first character, and writes
     * the new text back into the DOM. Those two blocks read the selected tree node, so with no
     * selection they throw and the error is only printed.
     */
    public void insert_language(String country, String language) {
        this.country = country;
        this.language = language;
        currentLocale = new java.util.Locale(this.language, this.country);
        messages = java.util.ResourceBundle.getBundle("incorporation.resources.incorporation", currentLocale);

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

            DefaultMutableTreeNode node = (DefaultMutableTreeNode) dtree.getDOMTree().getLastSelectedPathComponent();
            XMLNode xm = (XMLNode) node.getUserObject();
            n_aux = com.sun.org.apache.xpath.internal.XPathAPI.selectSingleNode(root,
                    xm.getOriginalXPath() + "/did/physdesc/genreform");
            String val = n_aux.getTextContent();
            // Rebuilding the items fires the combo's action listener, which writes the current
            // selection to genreform. The stored value therefore had to be read into val before
            // this point.
            iu_tp_tipology_combox.removeAllItems();
            iu_tp_tipology_combox.addItem(messages.getString("iu_tp_tipology_combox_value1"));
            iu_tp_tipology_combox.addItem(messages.getString("iu_tp_tipology_combox_value2"));
            iu_tp_tipology_combox.addItem(messages.getString("iu_tp_tipology_combox_value3"));
            // There is no break, so if several values share the first character, the last one
            // wins. With no match, the combo keeps item 0, which the first addItem selected. For
            // example, a stored value starting like value2 selects index 1 and writes value2's
            // text.
            for (int i = 1; i <= 3; i++) {
                if (val.charAt(0) == messages.getString("iu_tp_tipology_combox_value" + i).charAt(0)) {
                    iu_tp_tipology_combox.setSelectedIndex(i - 1);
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

            // Same rebuild for otherfindaid; val holds the text read before the items were
            // replaced.
            serie_oe_combox.removeAllItems();
            serie_oe_combox.addItem(messages.getString("OE_Panel_oep_combox_value1"));
            serie_oe_combox.addItem(messages.getString("OE_Panel_oep_combox_value2"));
            serie_oe_combox.addItem(messages.getString("OE_Panel_oep_combox_value3"));
            serie_oe_combox.addItem(messages.getString("OE_Panel_oep_combox_value4"));

            // If value1 matches, the loop breaks at once. Otherwise each non-matching pass resets
            // to item 0 and writes it, and a later match overrides that and breaks. The result is
            // the first matching item, or item 0.
            for (int i = 1; i <= 4; i++) {
                if (val.charAt(0) == messages.getString("OE_Panel_oep_combox_value" + i).charAt(0)) {
                    serie_oe_combox.setSelectedIndex(i - 1);
                    Xpathparser.setValue(root, (String) serie_oe_combox.getItemAt(i - 1),
                            xm.getOriginalXPath() + "/otherfindaid/p");
                    break;
                }
                serie_oe_combox.setSelectedIndex(0);
                Xpathparser.setValue(root, (String) serie_oe_combox.getItemAt(0),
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


        // Adding a component already in a JTabbedPane removes its old tab first, so this retitles
        // the single tab instead of adding a second one.
        description_tab.addTab(messages.getString("Description_Panel"), description_panel);
    }

    public boolean getAllowLevels() {
        return AllowAllLevels;
    }

    public void setAllowLevels(boolean b) {
        this.AllowAllLevels = b;
    }

    /**
     * Only 'yes' in any case enables all levels: 'Yes' and 'YES' do, but 'true' does not.
     */
    private void setAllLevels() {
        String st = set.ConfValue("AllowAllLevels");
        if (st.toLowerCase().equals("yes")) {
            AllowAllLevels = true;
        } else {
            AllowAllLevels = false;
        }
    }

    /**
     * The row count as DOMTree reports it, the same count the expand and collapse items use.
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

    /**
     * The only way valid becomes true. The date handlers set it back to false on any edit.
     */
    public void setValid(boolean b) {
        valid = b;
    }

    public boolean getValid() {
        return valid;
    }
}             // class Principal
