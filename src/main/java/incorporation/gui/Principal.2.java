package incorporation.gui;
import incorporation.xml.DOMTree;

import java.awt.Toolkit;
import java.util.ResourceBundle;

import javax.swing.JFormattedTextField;
import javax.swing.SwingConstants;

/**
 * Main window of the application. A toolbar runs across the top. Below it, a split pane holds the
 * document tree from DOMTree on the left and a tabbed description area on the right. All visible
 * text except the frame title and the items' placeholder labels comes from the messages bundle.
 */
public class Principal extends javax.swing.JFrame {
    
    /* definition of variables */
    private String country;
    private String language;
    /**
     * The localized strings for every label, button, menu and combo entry. The bundle must be
     * loaded before initComponents, which calls getString on it for each of them.
     */
    private ResourceBundle messages;
    private DOMTree dtree;

    
    private ComboBoxRender renderer; //renderer of the list boxes
    private ComboBoxRender renderer_sr; //renderer of the list box on the serie panel
    private ComboBoxRender renderer_ui; //renderer of the instalation unit type list box
  
    
    /**
     * Builds every component of the frame and wires each listener to its handler. Before this
     * runs, messages, renderer, renderer_sr, renderer_ui, country and language must already hold
     * their values, because all six are read here. messages is dereferenced on the first setText
     * call, so a null bundle stops construction with a NullPointerException. The three renderer
     * fields are read by value at each setRenderer call, so assigning them after this method
     * returns does not reach the combo boxes. Swing components are meant to be created and changed
     * on the event dispatch thread, so this should be called from there.
     */
    private void initComponents() {
        Toolbar = new javax.swing.JPanel();
        button_new = new javax.swing.JButton();
        button_open = new javax.swing.JButton();
        button_save = new javax.swing.JButton();
        button_print = new javax.swing.JButton();
        Content_Panel = new javax.swing.JPanel();
        SplitPlane = new javax.swing.JSplitPane();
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
        // The renderer is read at this point. If it is null here, the combo box gets a null
        // renderer, and a later assignment to the renderer field is not seen by it. The section,
        // subsection, subsubsection, serie, subserie, subfund, compost document and fund combo
        // boxes share the same renderer object. Any state that renderer keeps is shared across all
        // of them.
        iu_nctd_ld_combobox.setRenderer(renderer);
        iu_nctd_cr_label = new javax.swing.JLabel();
        iu_nctd_cr_textfield = new javax.swing.JTextField();
        iu_nctd_title_label = new javax.swing.JLabel();
        iu_nctd_title_textfield = new javax.swing.JTextField();
        iu_nctd_date_label1 = new javax.swing.JLabel();
        iu_nctd_date_label2 = new javax.swing.JLabel();
        // The field is declared as JTextField but holds a JFormattedTextField. Reading the parsed
        // value or calling commitEdit needs a cast to JFormattedTextField. Every date field in the
        // form is built from the same "####-##-##" mask through createFormatter. A change to the
        // date format has to be repeated in each of these calls to keep the fields consistent.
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
        subsubsectionsubsection_buttons_panel = new javax.swing.JPanel();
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
        // unit type combo on line 58 is the only one using renderer_ui. All the other combo boxes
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
        // Despite its name, this is a JComboBox, like the first-row combo boxes of the other
        // description panels. It shares their renderer.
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
        // formWindowClosing, which is reached through the WindowAdapter registered on line 272.
        // Removing that listener leaves no way to close the window from its title bar.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Incorporation");
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setFocusCycleRoot(false);
        setForeground(java.awt.Color.blue);
        setIconImage(getIconImage());
        setLocationByPlatform(true);
        // Maximizing stops at 1280 by 800 pixels anchored at the screen's top-left corner, even on
        // a larger screen.
        setMaximizedBounds(new java.awt.Rectangle(0, 0, 1280, 800));
        setName("frm_principal"); // NOI18N
        // The only route from the window's close button to application code. With
        // DO_NOTHING_ON_CLOSE, formWindowClosing decides whether and how the frame goes away.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // The accessible description is a fixed English string, not taken from the messages
        // bundle.
        getAccessibleContext().setAccessibleDescription("Principal Form");
        getAccessibleContext().setAccessibleParent(this);

        // A null layout places the toolbar buttons only by the setBounds calls that follow each
        // add. Their minimum, maximum and preferred sizes play no part in positioning here.
        // Without setBounds, a button would have zero size and not appear.
        Toolbar.setLayout(null);

        Toolbar.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        // GridBagLayout does not honor maximum size. With fill BOTH and a positive weightx, the
        // toolbar still stretches to the full frame width. The 598 limit does not cap it.
        Toolbar.setMaximumSize(new java.awt.Dimension(598, 40));
        Toolbar.setMinimumSize(new java.awt.Dimension(598, 40));
        Toolbar.setPreferredSize(new java.awt.Dimension(598, 40));
        // getResource returns null when the image is not on the classpath under
        // /incorporation/resources. The ImageIcon URL constructor then fails, and the frame is not
        // built. The four toolbar images new.gif, open.gif, save.gif and print.gif must all ship
        // with the classes.
        button_new.setIcon(new javax.swing.ImageIcon(getClass().getResource("/incorporation/resources/new.gif"))); // NOI18N
        button_new.setAlignmentY(0.0F);
        button_new.setAutoscrolls(true);
        button_new.setMaximumSize(new java.awt.Dimension(300, 40));
        button_new.setMinimumSize(new java.awt.Dimension(100, 40));
        button_new.setName("button_new"); // NOI18N
        button_new.setPreferredSize(new java.awt.Dimension(100, 40));
        // ResourceBundle.getString throws MissingResourceException for an unknown key. Every key
        // used in initComponents must exist in the loaded bundle for the current locale or one of
        // its parents, or construction stops at that call.
        button_new.setText(messages.getString("File_New"));
        button_new.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_newActionPerformed(evt);
            }
        });
        Toolbar.add(button_new);
        // The toolbar buttons sit edge to edge at fixed x positions. New covers 0 to 120, Open 120
        // to 240, Save 240 to 360 and Print 360 to 490. Of the 598 pixel toolbar width, 108 pixels
        // stay empty on the right. A new button must be given a free x range by hand.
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
                // The toolbar Open button and the Open menu item on line 1406 run the same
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
        button_save.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_saveActionPerformed(evt);
            }
        });
        Toolbar.add(button_save);
        button_save.setBounds(240, 0, 120, 40);

        button_print.setIcon(new javax.swing.ImageIcon(getClass().getResource("/incorporation/resources/print.gif"))); // NOI18N
        button_print.setAlignmentY(0.0F);
        // -1 equals DebugGraphics.NONE_OPTION, which turns debug graphics off for this button.
        button_print.setDebugGraphicsOptions(-1);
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
        // Print is 130 wide, ten more than the others. It is the only button with explicit
        // left-aligned icon, text to the right and a 6 pixel gap.
        button_print.setBounds(360, 0, 130, 40);

        // The content pane has one column and two rows. The toolbar is in row 0 and Content_Panel
        // in row 1 (line 1378). Row 0 has weighty 0 and row 1 has 400. All extra height from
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

        Content_Panel.setLayout(new java.awt.GridBagLayout());

        Content_Panel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        // The tree side of the split pane starts 150 pixels wide, measured from the left edge.
        SplitPlane.setDividerLocation(150);
        SplitPlane.setMinimumSize(new java.awt.Dimension(44, 40));
        SplitPlane.setPreferredSize(new java.awt.Dimension(115, 66));
        tree.setEditable(true);
        tree.setMaximumSize(new java.awt.Dimension(140, 390));
        tree.setMinimumSize(new java.awt.Dimension(140, 390));
        tree.setName("xml_tree"); // NOI18N
        tree.setOpaque(false);
        tree.setPreferredSize(new java.awt.Dimension(140, 390));
        tree.setVisibleRowCount(0);
        // DOMTree receives this frame together with the current country and language. Both fields
        // must be set before initComponents runs, since their values are passed at this moment and
        // a later change does not reach the tree.
        dtree = new DOMTree(this,this.country,this.language);

        // From here on, tree refers to the JTree that DOMTree built, not the one created at the
        // top of this method. Every listener and the scroll pane below attach to this returned
        // instance. They must stay after this assignment, or they would be bound to an object that
        // is no longer shown.
        tree = dtree.getDOMTree();

	// treeTreeExpanded and treeTreeCollapsed run after an expand or collapse has happened. They do
	// not run for one vetoed by the will-expand listener on line 406.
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
        // treeValueChanged runs on every selection change, including programmatic ones made
        // through the tree's selection model.
        tree.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            public void valueChanged(javax.swing.event.TreeSelectionEvent evt) {
                treeValueChanged(evt);
            }
        });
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
        // TreeExpansionListener on line 375 is then not told of any change for that node.
        tree.addTreeWillExpandListener(new javax.swing.event.TreeWillExpandListener() {
            public void treeWillCollapse(javax.swing.event.TreeExpansionEvent evt) throws javax.swing.tree.ExpandVetoException {
                treeTreeWillCollapse(evt);
            }
            public void treeWillExpand(javax.swing.event.TreeExpansionEvent evt) throws javax.swing.tree.ExpandVetoException {
                treeTreeWillExpand(evt);
            }
        });
        // The tree scrolls inside jScrollPane5, which forms the left side of the split pane. The
        // description tab forms the right side on line 1366.
        jScrollPane5.setViewportView(tree);
        SplitPlane.setLeftComponent(jScrollPane5);
        description_tab.setName("description_panel"); // NOI18N

        description_panel.setLayout(new java.awt.GridBagLayout());

        description_panel.setMinimumSize(new java.awt.Dimension(740, 100));
        description_panel.setName("description_panel"); // NOI18N
        description_scroll_panel.setMinimumSize(new java.awt.Dimension(550, 360));
        description_scroll_panel.setPreferredSize(new java.awt.Dimension(550, 360));
        // NetBeans AbsoluteLayout comes from the org.netbeans.lib.awtextra package, which must be
        // on the runtime classpath. Each AbsoluteConstraints gives x, y, width and height in
        // pixels. A width or height of -1 means the component's preferred size is used in that
        // direction.
        description_panel_instalation_unit.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        description_panel_instalation_unit.setMinimumSize(new java.awt.Dimension(550, 360));
        description_panel_instalation_unit.setPreferredSize(new java.awt.Dimension(550, 360));
        // Every description panel starts invisible. Putting a panel in the viewport does not show
        // it. Its visibility must also be turned on.
        description_panel_instalation_unit.setVisible(false);
        iu_nctd_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        iu_nctd_panel.setBorder(new javax.swing.border.EtchedBorder());
        iu_nctd_panel.setMinimumSize(new java.awt.Dimension(560, 140));
        iu_nctd_panel.setPreferredSize(new java.awt.Dimension(560, 140));
        iu_nctd_ld_label.setText(messages.getString("nctd_panel_nd"));
        iu_nctd_panel.add(iu_nctd_ld_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 120, 20));
        iu_nctd_panel.add(iu_nctd_ld_combobox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 190, -1));

        iu_nctd_cr_label.setText(messages.getString("nctd_panel_cf"));


        iu_nctd_panel.add(iu_nctd_cr_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 130, 20));
        // Every description panel reuses the fund handlers for its key listeners. The code field
        // uses fund_rc_textfieldKeyReleased. The title field uses fund_on_textfieldKeyReleased.
        // The two date fields use fund_date_before_textfieldKeyReleased and
        // fund_date_after_textfieldKeyReleased. A change to any of these four handlers affects the
        // installation unit, section, subsection, subsubsection, serie, subserie, subfund, compost
        // document, fund and document panels together. Code in them must not assume the event came
        // from a fund component.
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

        // The layout uses the constraint's 560 by 130 bounds, not the 560 by 140 preferred size
        // set on iu_nctd_panel. Only a -1 in the constraint falls back to the preferred size.
        description_panel_instalation_unit.add(iu_nctd_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 12, 560, 130));
        iu_tp_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        iu_tp_panel.setBorder(new javax.swing.border.EtchedBorder());
        iu_tp_panel.setMinimumSize(new java.awt.Dimension(560, 70));
        iu_tp_panel.setPreferredSize(new java.awt.Dimension(560, 70));
        iu_tp_tipology_label.setText(messages.getString("tp_on_combox_label"));
        iu_tp_panel.add(iu_tp_tipology_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 120, 20));

        iu_tp_on_label.setText(messages.getString("tp_on_label"));

        iu_tp_panel.add(iu_tp_on_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 120, 20));
        iu_tp_on_textfield.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                iu_tp_on_textfieldKeyReleased(evt);
            }
        });
        iu_tp_panel.add(iu_tp_on_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 40, 80, 20));
        iu_tp_tipology_combox.setMinimumSize(new java.awt.Dimension(27, 22));
        // Items are added before the ActionListener is registered on line 498. Adding the first
        // item to an empty JComboBox selects it and fires an action event. Registering the
        // listener first would run iu_tp_tipology_comboxActionPerformed during construction,
        // before the rest of the form exists.
        iu_tp_tipology_combox.addItem(messages.getString("iu_tp_tipology_combox_value1"));
        iu_tp_tipology_combox.addItem(messages.getString("iu_tp_tipology_combox_value2"));
        iu_tp_tipology_combox.addItem(messages.getString("iu_tp_tipology_combox_value3"));
        // JComboBox fires actionPerformed for programmatic selection as well as user selection.
        // Any setSelectedItem or setSelectedIndex call on this box therefore also runs
        // iu_tp_tipology_comboxActionPerformed.
        iu_tp_tipology_combox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iu_tp_tipology_comboxActionPerformed(evt);
            }
        });
        iu_tp_panel.add(iu_tp_tipology_combox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 140, -1));

        // iu_tp_panel and iu_tp_panel_notary are added at the same bounds, (10, 150, 560, 70).
        // They overlap exactly, so which one is seen depends on their visibility. Neither panel's
        // visibility is changed in initComponents.
        description_panel_instalation_unit.add(iu_tp_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, 560, 70));
        iu_buttons_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        iu_buttons_panel.setMinimumSize(new java.awt.Dimension(550, 20));
        iu_buttons_panel.setPreferredSize(new java.awt.Dimension(550, 20));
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
                iu_button_replicateActionPerforme(evt);
            }
        });
        iu_buttons_panel.add(iu_button_replicate, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 0, -1, -1));

        // Vertical stacking inside the installation unit panel. The first block covers y 12 to 142
        // and the type block 150 to 220. The buttons row covers 240 to 260, all within the 360
        // pixel panel height. Moving a block means shifting the ones below it by hand.
        description_panel_instalation_unit.add(iu_buttons_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 240, 560, 20));
        iu_tp_panel_notary.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        iu_tp_panel_notary.setBorder(new javax.swing.border.EtchedBorder());
        iu_tp_panel_notary.setMinimumSize(new java.awt.Dimension(560, 70));
        iu_tp_panel_notary.setPreferredSize(new java.awt.Dimension(560, 70));
        iu_tp_tipology_label_notary.setText(messages.getString("tp_on_label2"));
        // In this panel the rows are the reverse of iu_tp_panel. The tp_on_label text is at y = 10
        // and sits beside the numeration field. The tp_on_label2 text is at y = 40 and sits beside
        // the notary field placed on line 542.
        iu_tp_panel_notary.add(iu_tp_tipology_label_notary, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 120, 20));

        iu_tp_on_label_notary.setText(messages.getString("tp_on_label"));
        iu_tp_panel_notary.add(iu_tp_on_label_notary, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 120, 20));
        iu_tp_panel_notary.add(iu_tp_on_textfield_notary_numeration, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 80, 20));
        iu_tp_panel_notary.add(iu_tp_on_textfield_notary_notary, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 40, 420, -1));

        // Same slot as iu_tp_panel on line 505. Moving one of the two panels without the other
        // leaves them misaligned within the 150 to 220 band of the installation unit panel.
        description_panel_instalation_unit.add(iu_tp_panel_notary, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, 560, 70));


        // A JScrollPane viewport holds a single view, so each later setViewportView call replaces
        // this one. The calls for section, subsection, subsubsection, serie, subserie, subfund,
        // compost document, fund and document each displace the one before. When initComponents
        // returns, only description_panel_document is in the viewport. Showing any other
        // description panel needs another setViewportView call. Reordering these blocks changes
        // which panel starts as the view.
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
                // all Replicate buttons call iu_button_replicateActionPerforme. The handler is the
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
                iu_button_replicateActionPerforme(evt);
            }
        });
        section_buttons_panel.add(section_replicate_button, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 0, -1, -1));

        // The section panel has no type block, so its buttons row starts at y = 160, right below
        // the first block that ends at 12+130 = 142. Subsection, subsubsection, subserie, subfund
        // and document use the same 160.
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
                iu_button_replicateActionPerforme(evt);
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
        subsubsectionsubsection_buttons_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        subsubsectionsubsection_buttons_panel.setMinimumSize(new java.awt.Dimension(550, 20));
        subsubsectionsubsection_buttons_panel.setPreferredSize(new java.awt.Dimension(550, 20));
        subsubsection_new_button.setText(messages.getString("Button_panel1"));
        subsubsection_new_button.setMinimumSize(new java.awt.Dimension(71, 20));
        subsubsection_new_button.setPreferredSize(new java.awt.Dimension(71, 20));
        subsubsection_new_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iu_button_newActionPerformed(evt);
            }
        });
        subsubsectionsubsection_buttons_panel.add(subsubsection_new_button, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, 20));

          subsubsection_replicate_button.setText(messages.getString("Button_panel2"));
        subsubsection_replicate_button.setMinimumSize(new java.awt.Dimension(71, 20));
        subsubsection_replicate_button.setPreferredSize(new java.awt.Dimension(71, 20));
        subsubsection_replicate_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iu_button_replicateActionPerforme(evt);
            }
        });
        subsubsectionsubsection_buttons_panel.add(subsubsection_replicate_button, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 0, -1, -1));

        description_panel_subsubsection.add(subsubsectionsubsection_buttons_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 560, 20));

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
        // The numeric field covers x 150 to 210. The label from OE_Panel_extension_label2 follows
        // at x 220, so the two read as one line.
        serie_oe_panel.add(serie_oe_notary_textfield, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 40, 60, 20));
          serie_oe_extension_label.setText(messages.getString("OE_Panel_extension_label2"));
        serie_oe_panel.add(serie_oe_extension_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 40, 40, 20));

        // The four entries are added before either listener is attached on lines 857 and 862.
        // Adding the first one selects it, and that selection would otherwise reach the handlers
        // during construction.
        serie_oe_combox.addItem(messages.getString("OE_Panel_oep_combox_value1"));
        serie_oe_combox.addItem(messages.getString("OE_Panel_oep_combox_value2"));
        serie_oe_combox.addItem(messages.getString("OE_Panel_oep_combox_value3"));
        serie_oe_combox.addItem(messages.getString("OE_Panel_oep_combox_value4"));
        // A selection change on this box first fires an ItemEvent DESELECTED for the old item and
        // then SELECTED for the new one, followed by one ActionEvent.
        // serie_oe_comboxItemStateChanged therefore runs twice per change and
        // serie_oe_comboxActionPerformed once. Code in the item handler should check
        // evt.getStateChange() if it must act only once.
        serie_oe_combox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                serie_oe_comboxItemStateChanged(evt);
            }
        });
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
        // The notes text area is wrapped in jScrollPane3 on line 880. Longer text scrolls inside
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
                iu_button_replicateActionPerforme(evt);
            }
        });
        serie_buttons_panel.add(serie_button_replicate, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 0, -1, -1));

        // The serie panel stacks four rows. The first block covers 12 to 142, the second block 150
        // to 220 and the notes block 230 to 310. The buttons row covers 330 to 350, which leaves
        // 10 pixels before the 360 pixel panel height.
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
        // Only the subserie title field is 410 wide, ending at x = 560 on the panel's right edge.
        // The other title fields are 400 wide and end at 550.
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
                iu_button_replicateActionPerforme(evt);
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
                iu_button_replicateActionPerforme(evt);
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
                iu_button_replicateActionPerforme(evt);
            }
        });
        cd_buttons_panel.add(dc_replicate_button, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 0, -1, -1));

        // The compost document panel has a second block at y 140 to 270 (line 1212). Its buttons
        // row therefore starts at 280 instead of the 160 used by the simpler panels.
        description_panel_compost_document.add(cd_buttons_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 280, 560, 20));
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
        // Despite its number, cd_nctd_textfield1 sits in the first row (y = 10). Its neighbor
        // there is cd_nctd_le_label1 with key Panel_Compost_Document_Label1, not
        // cd_nctd_date_label3, which is at y = 100. In this panel, each cd_nctd_textfieldN lines
        // up with the label whose key ends in LabelN. Left column at x = 150: textfield1 at y 10,
        // textfield3 at 40, textfield5 at 70, textfield6 at 100. Right column at x = 420:
        // textfield2 at y 10, textfield4 at 40. The label field names follow a different numbering
        // than their keys.
        cd_nctd_panel1.add(cd_nctd_textfield1, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 130, 20));

        // Right alignment makes the text end at the right edge of the 300 to 410 label box. That
        // edge sits next to the right column fields that start at x = 420. The same holds for
        // cd_nctd_cr_label2 on the next row.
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

        // The second block of the compost document panel starts at y = 140. The first block covers
        // 12 to 142, so their extents touch.
        description_panel_compost_document.add(cd_nctd_panel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 140, 560, 130));

        description_scroll_panel.setViewportView(description_panel_compost_document);

        description_panel_fund.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        description_panel_fund.setMinimumSize(new java.awt.Dimension(550, 360));
        description_panel_fund.setName("description_panel_fund"); // NOI18N
        description_panel_fund.setPreferredSize(new java.awt.Dimension(550, 360));
        // Starts hidden like the other description panels. This is also the only one of them given
        // a component name, description_panel_fund, which code looking it up by name depends on.
        description_panel_fund.setVisible(false);
        fund_nctd_panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        fund_nctd_panel.setBorder(new javax.swing.border.EtchedBorder());
        fund_nctd_panel.setMinimumSize(new java.awt.Dimension(560, 140));
        fund_nctd_panel.setPreferredSize(new java.awt.Dimension(560, 140));
        fund_ld_label.setText(messages.getString("nctd_panel_nd"));
        fund_nctd_panel.add(fund_ld_label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 120, 20));
        // The fund description panel holds only this first block. Unlike the other description
        // panels, it gets no New or Replicate buttons.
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
        // The document combo box gets its renderer here, not next to its creation on line 217. The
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
                iu_button_replicateActionPerforme(evt);
            }
        });
        d_buttons_panel.add(c_replicate_button, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 0, -1, -1));

        description_panel_document.add(d_buttons_panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 560, 20));

        // This is the last setViewportView call, so the document panel is the starting view of
        // description_scroll_panel. Like every description panel, it was made invisible above.
        description_scroll_panel.setViewportView(description_panel_document);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // ipadx and ipady add to the scroll pane's own size inside the grid. With a preferred size
        // of 550 by 360, the scroll pane asks for 550+293 = 843 by 360+183 = 543 pixels. That is
        // larger than the 757 by 520 frame set at the end of the method. The weights of 1.0 let it
        // take whatever space the tab actually has.
        gridBagConstraints.ipadx = 293;
        gridBagConstraints.ipady = 183;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 1, 1);
        description_panel.add(description_scroll_panel, gridBagConstraints);

        // The description panel is the only tab. Its title comes from the Description_Panel key of
        // the bundle.
        description_tab.addTab(messages.getString("Description_Panel"), description_panel);

        // The split pane's right side is the tab, not the scroll pane. Adding further tabs to
        // description_tab puts them beside the description panel within the same side.
        SplitPlane.setRightComponent(description_tab);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // With SplitPlane's preferred size of 115 by 66, this padding makes the split pane ask for
        // 115+253 = 368 by 66+125 = 191 pixels inside Content_Panel.
        gridBagConstraints.ipadx = 253;
        gridBagConstraints.ipady = 125;
        gridBagConstraints.weightx = 598.0;
        gridBagConstraints.weighty = 300.0;
        Content_Panel.add(SplitPlane, gridBagConstraints);

        // Row 1 of the content pane carries all the vertical weight (400 against the toolbar's 0).
        // This is the row that grows when the frame is resized.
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
        // A null preferred size makes the menu bar compute its size from its menus again. The 578
        // pixel minimum width above still applies.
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
                // The Save menu item reuses the toolbar's button_saveActionPerformed, so toolbar
                // and menu save behave identically. Save As has its own handler.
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
        // Paste starts disabled, and nothing in initComponents enables it. It stays unusable until
        // some handler calls setEnabled(true).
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
        
        // The menu bar is installed only after all five menus are filled. Items added to a menu
        // after this point still appear, because the bar holds references, not copies.
        setJMenuBar(Menu);

        // Centers the 757 by 520 frame on the primary screen using integer division. On a 1280 by
        // 800 screen: x = (1280-757)/2 = 261 and y = (800-520)/2 = 140. On a 1024 by 768 screen: x
        // = 133 and y = 124. On a screen narrower than 757 or shorter than 520, the result goes
        // negative and the frame starts off screen.
        java.awt.Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Window.setBounds clears the location-by-platform flag set on line 269. The centered
        // position computed here is the one used. It must stay the last geometry call in
        // initComponents, or a later size or location call would override the centering.
        setBounds((screenSize.width-757)/2, (screenSize.height-520)/2, 757, 520);
    }
                         
    // Variables declaration - do not modify                     
    private javax.swing.JPanel Content_Panel;
    /**
     * All components declared from here on are null until initComponents has run. Any method
     * touching them must not be called before it.
     */
    private javax.swing.JMenuBar Menu;
    private javax.swing.JSplitPane SplitPlane;
    private javax.swing.JPanel Toolbar;
    private javax.swing.JMenuItem about_menu;
    private javax.swing.JMenuItem ae_menu;
    private javax.swing.JButton button_new;
    private javax.swing.JButton button_open;
    private javax.swing.JButton button_print;
    private javax.swing.JButton button_save;
    private javax.swing.JButton c_new_button;
    private javax.swing.JButton c_replicate_button;
    private javax.swing.JPanel cd_buttons_panel;
    private javax.swing.JLabel cd_nctd_cr_label;
    private javax.swing.JLabel cd_nctd_cr_label1;
    private javax.swing.JLabel cd_nctd_cr_label2;
    private javax.swing.JTextField cd_nctd_cr_textfield;
    private javax.swing.JLabel cd_nctd_date_label1;
    private javax.swing.JLabel cd_nctd_date_label2;
    private javax.swing.JLabel cd_nctd_date_label3;
    /**
     * Declared as JTextField, yet line 183 stores a JFormattedTextField here. The same holds for
     * the other date fields below, including fund_date_before_textfield and
     * fund_date_after_textfield.
     */
    private javax.swing.JTextField cd_nctd_date_textfield1;
    private javax.swing.JTextField cd_nctd_date_textfield2;
    private javax.swing.JComboBox cd_nctd_le_combobox;
    private javax.swing.JLabel cd_nctd_le_label;
    private javax.swing.JLabel cd_nctd_le_label1;
    private javax.swing.JLabel cd_nctd_le_label2;
    private javax.swing.JPanel cd_nctd_panel;
    private javax.swing.JPanel cd_nctd_panel1;
    private javax.swing.JTextField cd_nctd_textfield1;
    private javax.swing.JTextField cd_nctd_textfield2;
    private javax.swing.JTextField cd_nctd_textfield3;
    private javax.swing.JTextField cd_nctd_textfield4;
    private javax.swing.JTextField cd_nctd_textfield5;
    private javax.swing.JTextField cd_nctd_textfield6;
    private javax.swing.JLabel cd_nctd_title_label;
    private javax.swing.JLabel cd_nctd_title_label1;
    private javax.swing.JTextField cd_nctd_title_textfield;
    private javax.swing.JMenuItem converter_menu;
    private javax.swing.JMenuItem copy_menu;
    private javax.swing.JMenuItem cut_menu;
    private javax.swing.JPanel d_buttons_panel;
    private javax.swing.JLabel d_nctd_cr_label;
    private javax.swing.JTextField d_nctd_cr_textfield;
    private javax.swing.JLabel d_nctd_date_label1;
    private javax.swing.JLabel d_nctd_date_label2;
    private javax.swing.JTextField d_nctd_date_textfield1;
    private javax.swing.JTextField d_nctd_date_textfield2;
    private javax.swing.JComboBox d_nctd_le_combobox;
    private javax.swing.JLabel d_nctd_le_label;
    private javax.swing.JPanel d_nctd_panel;
    private javax.swing.JLabel d_nctd_title_label;
    private javax.swing.JTextField d_nctd_title_textfield;
    private javax.swing.JButton dc_new_button;
    private javax.swing.JButton dc_replicate_button;
    private javax.swing.JPanel description_panel;
    private javax.swing.JPanel description_panel_compost_document;
    private javax.swing.JPanel description_panel_document;
    private javax.swing.JPanel description_panel_fund;
    private javax.swing.JPanel description_panel_instalation_unit;
    private javax.swing.JPanel description_panel_section;
    private javax.swing.JPanel description_panel_serie;
    private javax.swing.JPanel description_panel_subfund;
    private javax.swing.JPanel description_panel_subsection;
    private javax.swing.JPanel description_panel_subserie;
    private javax.swing.JPanel description_panel_subsubsection;
    private javax.swing.JScrollPane description_scroll_panel;
    private javax.swing.JTabbedPane description_tab;
    private javax.swing.JMenuItem expand_menu;
    private javax.swing.JMenu file_menu;
    private javax.swing.JLabel fund_cr_label;
    private javax.swing.JTextField fund_date_after_textfield;
    private javax.swing.JTextField fund_date_before_textfield;
    private javax.swing.JLabel fund_date_label1;
    private javax.swing.JLabel fund_date_label2;
    private javax.swing.JComboBox fund_ld_checkbox;
    private javax.swing.JLabel fund_ld_label;
    private javax.swing.JPanel fund_nctd_panel;
    private javax.swing.JLabel fund_on_label;
    private javax.swing.JTextField fund_on_textfield;
    private javax.swing.JTextField fund_rc_textfield;
    private javax.swing.JMenu help_menu;
    private javax.swing.JMenuItem io_menu;
    private javax.swing.JButton iu_button_new;
    private javax.swing.JButton iu_button_replicate;
    private javax.swing.JPanel iu_buttons_panel;
    private javax.swing.JLabel iu_nctd_cr_label;
    private javax.swing.JTextField iu_nctd_cr_textfield;
    private javax.swing.JLabel iu_nctd_date_label1;
    private javax.swing.JLabel iu_nctd_date_label2;
    private javax.swing.JTextField iu_nctd_date_textfield1;
    private javax.swing.JTextField iu_nctd_date_textfield2;
    private javax.swing.JComboBox iu_nctd_ld_combobox;
    private javax.swing.JLabel iu_nctd_ld_label;
    private javax.swing.JPanel iu_nctd_panel;
    private javax.swing.JLabel iu_nctd_title_label;
    private javax.swing.JTextField iu_nctd_title_textfield;
    private javax.swing.JLabel iu_tp_on_label;
    private javax.swing.JLabel iu_tp_on_label_notary;
    private javax.swing.JTextField iu_tp_on_textfield;
    private javax.swing.JTextField iu_tp_on_textfield_notary_notary;
    private javax.swing.JTextField iu_tp_on_textfield_notary_numeration;
    private javax.swing.JPanel iu_tp_panel;
    private javax.swing.JPanel iu_tp_panel_notary;
    private javax.swing.JComboBox iu_tp_tipology_combox;
    private javax.swing.JLabel iu_tp_tipology_label;
    private javax.swing.JLabel iu_tp_tipology_label_notary;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
}
