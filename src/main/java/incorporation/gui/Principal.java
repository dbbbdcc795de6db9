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

/**
 * Main window: a menu bar, a toolbar, the JTree of the document and a scrollable description panel
 * for each level (fund, subfund, section, subsection, subsubsection, serie, subserie, document,
 * compost document, installation unit). On start it loads the file named in the settings and shows
 * the fund panel for the first child of the root.
 */
public class Principal extends JFrame {

    private boolean valid = false;                              //Está ou não validado.
    private boolean new_file;                                   //Foi ou não criado um novo ficheiro.
    private boolean hasChanged;                                 //Foi ou não alterado o ficheiro no TreeView.
    private boolean hasNameFile;                                //Foi ou não já atribuido um nome ao ficheiro.
    private String country;                                     //Indiqando o País.
    private String language;                                    //Indicando a Linguagem.
    private Locale currentLocale;                               //Indicando a Localização da Linguagem.
    private ResourceBundle messages;                            //Indicando a Linguagem a ser utilizada.
    private DOMTree dtree;                                      //Indicando o Modelo de Dados.
    private DefaultMutableTreeNode dm;                          //Indicando o Modelo de Dados.
    /**
     * Starts true before any root node is handled.
     */
    private boolean fst = true;                                 //Indicando se é ou não o primeiro nó raíz.
    private String path;                                        //Indicando o caminho para o ficheiro.
    private Files files;                                        //Indicando o Serviço de Leitura de Ficheiros.
    private TreePopUp my_tree;                                  //Indicando o pop-up do Tree View.
    private boolean AllowAllLevels;                             //Indicando se é ou não para todos os níveis.
    private boolean changed;                                    //Indicando se houve ou não alterações na Arvore.
    private Settings set = null;                                //Indicando as configurações da Aplicação.
    /**
     * Null until set elsewhere; the constructor resets it to null.
     */
    private DefaultMutableTreeNode dmnt;
    private boolean cut = false;
    private boolean copy = false;
    private ComboBoxRender renderer;
    private ComboBoxRender renderer_sr;
    private ComboBoxRender renderer_ui;

    private static final String metal       = "javax.swing.plaf.metal.MetalLookAndFeel";
    private static final String windows     = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
    private static final String gtk         = "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";
    /**
     * Static, so it is shared by every Principal and starts as the Metal look and feel.
     */
    private static String currentLookAndFeel = "javax.swing.plaf.metal.MetalLookAndFeel";

    private JPanel Content_Panel;
    private JMenuBar Menu;
    private JSplitPane SplitPlane;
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
    private JScrollPane description_scroll_panel;
    private JTabbedPane description_tab;
    private JMenuItem expand_menu;
    private JMenu file_menu;
    private JLabel fund_cr_label;
    private JTextField fund_date_after_textfield;
    private JTextField fund_date_before_textfield;
    private JLabel fund_date_label1;
    private JLabel fund_date_label2;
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
    private JPanel subsubsectionsubsection_buttons_panel;
    private JMenu tools_menu;
    private JTree tree;
    private JMenu tree_menu;
    private JMenuItem ut_menu;
    private JMenuItem validation_menu;
    private JMenuItem zip_menu;

    /**
     * Construtor.
     */
    public Principal() {
        new_file = false;
        hasChanged = false;
        hasNameFile = false;
        changed = false;
        dmnt = null;
        // Keys read from this file here: Lang, ActualPath and Fich.
        set = new Settings("application.conf");
    	
        String lang = set.ConfValue("Lang");
    	// The Lang setting must have the form language_country; "pt_PT" gives language "pt" and
    	// country "PT". A value without an underscore throws ArrayIndexOutOfBoundsException here,
    	// before the frame exists.
    	country = lang.split("_")[1];
    	language = lang.split("_")[0];
        currentLocale = new Locale(language, country);
        
        // The bundle is looked up for the configured locale and falls back to less specific
        // bundles; if none exists, MissingResourceException is thrown.
        messages = ResourceBundle.getBundle("incorporation.resources.incorporation", currentLocale);
        
        // One renderer per level code; "F" is the same code passed to select_description_panel
        // below.
        renderer        = new ComboBoxRender(this, country, language, "F");
        renderer_sr     = new ComboBoxRender(this, country, language, "SR");
        renderer_ui     = new ComboBoxRender(this, country, language, "UI");
        
        // Runs after the locale, the bundle and the three renderers are set, so they are available
        // to it. The tree loading below depends on the components it creates.
        initComponents();
        
        String curDir = set.ConfValue("ActualPath");
        String file_name = set.ConfValue("Fich");
        
        // Any one-character ActualPath is replaced by the docs folder under the working directory;
        // with user.dir "/opt/app" this gives "/opt/app/incorporation/docs".
        if(curDir.length() == 1) { 
        	curDir = System.getProperty("user.dir") + "/incorporation/docs";
            file_name = set.ConfValue("Fich");
        }            
        
        File file = new File(curDir, file_name);
        
        files = new Files(language, country);
        
        if(file != null) {
        	// Only an existing file is loaded; otherwise the window opens with the flags set at
        	// the top of the constructor.
        	if(file.exists()) {
        		try {
				    // Files is given the file name and its folder before the tree is built from
				    // that file.
				    files.setChild(file_name);				    
                    files.setParent(curDir);    
                    
					// dtree is not assigned in this constructor, so initComponents() must already
					// have set it; otherwise this line fails and the catch below swallows it.
					dtree.createTree(file);
					tree = dtree.getDOMTree();     	
					// Row 1 is the second visible row, the first child under the root. If the tree
					// has fewer than two visible rows, the selection is cleared,
					// getSelectionPath() returns null, and the next line throws into the catch
					// below, so no description panel is shown.
					tree.setSelectionRow(1);
					
					// DefaultMutableTreeNode.clone() gives a shallow copy with no parent and no
					// children that shares the user object, so the panel gets a detached node
					// rather than the one in the tree.
					DefaultMutableTreeNode dmt = (DefaultMutableTreeNode)((DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent()).clone();
					
                    select_description_panel("F", dmt);
                    		        	
                	description_panel_fund.setVisible(true);
                	description_scroll_panel.setViewportView(description_panel_fund);
                	
                	// The loaded file is marked as new, unchanged and without a name of its own,
                	// so it is not taken as a file the user has already named.
                	new_file = true;
                	hasChanged = false;
                	hasNameFile = false;
                       
				} catch (Exception e) {
					// Any failure while loading is only printed; the constructor goes on and the
					// frame is still shown, with no description panel selected.
					e.printStackTrace();
				}        		
        	} 
        }

        // show() is the older form of setVisible(true); the frame is made visible before
        // setAllLevels() runs.
        show();
        setAllLevels();

    }
    
}
