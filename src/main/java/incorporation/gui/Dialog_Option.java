/*
 * Builds and runs the options window: an AWT frame holding four Swing tabs, for level visibility,
 * interface language, look and feel, and description settings. The constructor loads the message
 * bundle, builds the components, reads AllowAllLevels and the stored description values from
 * application.conf through Settings, then shows the frame. The OK button acts on the tab that is
 * showing, found by its position: it saves the level flag, applies and saves a language through
 * the parent window, or writes the form into both the configuration and the parent's open XML
 * document. The skin buttons and the level checkbox act at once, without waiting for OK, and every
 * handler loads application.conf anew into its own Settings object.
 */
package incorporation.gui;

import incorporation.conf.Settings;
import incorporation.xml.Xpathparser;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.xpath.XPathAPI;
import org.netbeans.lib.awtextra.AbsoluteLayout;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class is the set or change dialog of the application.
 * 
 * @see Principal
 */
public class Dialog_Option extends Frame {
	/** The language and country, for localization. */
	private String country;

	/**
	 * Together with country it builds the locale of the bundle; verify_language replaces both, and
	 * insert_language() rebuilds the bundle from them.
	 */
	private String language;

	/** The localization, for localization. */
	private Locale currentLocale;

	/** The messages, for localization. */
	private ResourceBundle messages;

	/** The parent of the dialog. */
	private Principal main_window;

	/** status for allow all levels */
	private boolean AllowAllLevels;

	/**
	 * Set by a mouse click on any field of the settings tab and never cleared here; insert_ead
	 * asks whether to save the configuration only while it is true.
	 */
	private boolean changes = false;

	/**
	 * The order in which buttons are added to this group sets the index verify_language derives:
	 * pt first, then en, then other.
	 */
	private ButtonGroup buttongroup_language;

	private ButtonGroup buttongroup_skins;

	private JButton cancel_button;

	private JCheckBox checkbox_see;

	private JLabel jLabel1;

	private JLabel jLabel2;

	private JLabel jLabel3;

	private JLabel jLabel4;

	private JLabel jLabel5;

	private JLabel jLabel6;

	private JLabel jLabel7;

	private JPanel jPanel1;

	private JPanel jPanel2;

	private JPanel jPanel3;

	private JScrollPane jScrollPane2;

	private JTextArea jTextArea1;

	/**
	 * The six text fields and jTextArea1 hold, in turn, the configuration keys MainAgencyCode,
	 * Institution, Url, CountryCode, Date, RefCode and LangUsage, as fill_Settings reads them and
	 * insert_ead writes them.
	 */
	private JTextField jTextField1;

	private JTextField jTextField2;

	private JTextField jTextField3;

	private JTextField jTextField4;

	private JTextField jTextField5;

	private JTextField jTextField6;

	private JRadioButton language_button_en;

	private JRadioButton language_button_other;

	private JRadioButton language_button_pt;

	private JPanel language_panel;

	private JTextField language_textfield_other;

	private JButton ok_button;

	private JPanel see_panel;

	private JRadioButton skins_button_java;

	private JRadioButton skins_button_windows;

	private JPanel skins_panel;

	/**
	 * Tabs are added in a fixed order: index 0 is the level tab, 1 language, 2 skins and 3
	 * settings. ok_buttonActionPerformed switches on these positions.
	 */
	private JTabbedPane tab_pane;

	/**
	 * This class is the set or change dialog. By this dialog, the user can set
	 * all the levels visible and change the language and skins for different
	 * values.
	 * 
	 * @param p
	 *            The parent of the dialog.
	 * @param c
	 *            the country for localization
	 * @param l
	 *            the language for localization
	 */
	public Dialog_Option(Principal p, String c, String l) {
		super();
		main_window = p;
		country = c;
		language = l;
		currentLocale = new Locale(language, country);

		// Loaded before initComponents, which takes every visible text from it; ResourceBundle
		// falls back to the base bundle when no file matches the locale, and throws
		// MissingResourceException when even that is absent.
		messages = ResourceBundle.getBundle("incorporation.resources.incorporation", currentLocale);

		initComponents();
		// setAllLevels and fill_Settings write into components that initComponents creates, so
		// this order must stay.
		setAllLevels();
		setTitle(messages.getString("Dialog_Option_Title"));

		fill_Settings();
		show();
	}

	/**
	 * Init all components of this frame.
	 */
	private void initComponents() {
		buttongroup_language = new ButtonGroup();
		buttongroup_skins = new ButtonGroup();
		jPanel1 = new JPanel();
		tab_pane = new JTabbedPane();
		see_panel = new JPanel();
		checkbox_see = new JCheckBox();
		language_panel = new JPanel();
		language_button_pt = new JRadioButton();
		language_button_en = new JRadioButton();
		language_button_other = new JRadioButton();
		language_textfield_other = new JTextField();
		skins_panel = new JPanel();
		skins_button_windows = new JRadioButton();
		skins_button_java = new JRadioButton();
		jPanel3 = new JPanel();
		jLabel1 = new JLabel();
		jTextField1 = new JTextField();
		jLabel2 = new JLabel();
		jTextField2 = new JTextField();
		jLabel3 = new JLabel();
		jTextField3 = new JTextField();
		jLabel4 = new JLabel();
		jTextField4 = new JTextField();
		jLabel5 = new JLabel();
		jTextField5 = new JTextField();
		jLabel7 = new JLabel();
		jScrollPane2 = new JScrollPane();
		jTextArea1 = new JTextArea();
		jLabel6 = new JLabel();
		jTextField6 = new JTextField();
		jPanel2 = new JPanel();
		ok_button = new JButton();
		cancel_button = new JButton();
		setLayout(new GridBagLayout());
		setAlwaysOnTop(true);
		setName("dialog_option");
		setResizable(false);
		// Closing the window only hides it, as Cancel does; the frame and its field values stay
		// alive.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				exitForm(evt);
			}
		});

		getAccessibleContext().setAccessibleParent(this);
		jPanel1.setLayout(new AbsoluteLayout());
		tab_pane.setMinimumSize(new Dimension(500, 180));
		tab_pane.setPreferredSize(new Dimension(500, 250));
		see_panel.setLayout(new GridBagLayout());

		see_panel.setName("tab_see");
		see_panel.setName(messages.getString("Dialog_Option_Panel_See"));
		checkbox_see.setText(messages.getString("Dialog_Option_Panel_See_Checkbox"));
		checkbox_see.setName("checkbox_see");
		// Needs checkbox_see, which was created at the start of this method; it loads the saved
		// flag into the box before the box is placed on its panel.
		setAllLevels();
		checkbox_see.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				checkbox_seeActionPerformed(evt);
			}
		});
		see_panel.add(checkbox_see, new GridBagConstraints());

		// First tab, index 0.
		tab_pane.addTab(messages.getString("Dialog_Option_Panel_See"), see_panel);
		language_panel.setLayout(new GridBagLayout());

		language_panel.setPreferredSize(new Dimension(262, 92));
		language_panel.setName(messages.getString("Dialog_Option_Panel_Language"));
		buttongroup_language.add(language_button_pt);
		language_button_pt.setText(messages.getString("Dialog_Option_Panel_Language_PT"));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		language_panel.add(language_button_pt, gridBagConstraints);
		buttongroup_language.add(language_button_en);
		language_button_en.setText(messages.getString("Dialog_Option_Panel_Language_EN") + "  ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		language_panel.add(language_button_en, gridBagConstraints);
		buttongroup_language.add(language_button_other);
		language_button_other.setText(messages.getString("Dialog_Option_Panel_Language_Other"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		language_panel.add(language_button_other, gridBagConstraints);
		// This field is read only when "other" is chosen; verify_language expects a language and a
		// country joined by an underscore, such as "fr_FR".
		language_textfield_other.setMinimumSize(new Dimension(30, 19));
		language_textfield_other.setPreferredSize(new Dimension(100, 19));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		language_panel.add(language_textfield_other, gridBagConstraints);
		// Second tab, index 1.
		tab_pane.addTab(messages.getString("Dialog_Option_Panel_Language"), language_panel);
		skins_panel.setLayout(new GridBagLayout());
		skins_panel.setName("skin_panel");

		skins_panel.setPreferredSize(new Dimension(262, 92));
		skins_panel.setName(messages.getString("Dialog_Option_Panel_Skins"));
		buttongroup_skins.add(skins_button_windows);
		skins_button_windows.setText(messages.getString("Dialog_Option_Panel_Skins_Windows"));
		// The skin buttons change the look and feel as soon as they are clicked, which is why OK
		// has nothing to do on this tab.
		skins_button_windows.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				skins_button_windowsActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		skins_panel.add(skins_button_windows, gridBagConstraints);
		buttongroup_skins.add(skins_button_java);
		skins_button_java.setText(messages.getString("Dialog_Option_Panel_Skins_Java"));
		skins_button_java.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				skins_button_javaActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		skins_panel.add(skins_button_java, gridBagConstraints);
		// Third tab, index 2.
		tab_pane.addTab(messages.getString("Dialog_Option_Panel_Skins"), skins_panel);
		// Absolute layout: labels sit at x 0 and x 270, 120 wide, fields at x 130 and x 400, 130
		// wide, in rows 30 pixels apart starting at y 10; a height of -1 keeps a field's preferred
		// height.
		jPanel3.setLayout(new AbsoluteLayout());
		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setText(messages.getString("Dialog_Option_Panel_Settings_MainAgencyCode"));
		jPanel3.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 10, 120, 20));
		// Every field of this tab, and the text area below, sends clicks to the same handler, so a
		// click anywhere marks the settings as changed; typing into a field reached by keyboard
		// alone does not.
		jTextField1.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jTextField1MouseClicked(evt);
			}
		});
		jPanel3.add(jTextField1, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 10, 130, -1));
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setText(messages.getString("Dialog_Option_Panel_Settings_Institution"));
		jPanel3.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 40, 120, 20));
		jTextField2.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jTextField1MouseClicked(evt);
			}
		});
		jPanel3.add(jTextField2, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 40, 130, -1));
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel3.setText(messages.getString("Dialog_Option_Panel_Settings_Url"));
		jPanel3.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 70, 120, 20));
		jTextField3.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jTextField1MouseClicked(evt);
			}
		});
		jPanel3.add(jTextField3, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 70, 130, -1));
		jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel4.setText(messages.getString("Dialog_Option_Panel_Settings_CountryCode"));
		jPanel3.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 10, 120, 20));
		jTextField4.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jTextField1MouseClicked(evt);
			}
		});
		jPanel3.add(jTextField4, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 10, 130, -1));
		jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel5.setText(messages.getString("Dialog_Option_Panel_Settings_Date"));
		jPanel3.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 40, 120, 20));
		jTextField5.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jTextField1MouseClicked(evt);
			}
		});
		jPanel3.add(jTextField5, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 40, 130, -1));
		jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel7.setText(messages.getString("Dialog_Option_Panel_Settings_LangUsage"));
		jPanel3.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 100, 120, 20));
		jTextArea1.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jTextField1MouseClicked(evt);
			}
		});
		jScrollPane2.setViewportView(jTextArea1);
		// The language-usage area spans both columns, 400 wide and 40 high, inside a scroll pane.
		jPanel3.add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 100, 400, 40));
		jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel6.setText(messages.getString("Dialog_Option_Panel_Settings_Desc_Level"));
		jPanel3.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 70, 120, 20));
		jTextField6.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jTextField1MouseClicked(evt);
			}
		});
		jPanel3.add(jTextField6, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 70, 130, -1));
		// Fourth tab, index 3, the one that makes OK call insert_ead.
		tab_pane.addTab(messages.getString("Dialog_Option_Panel_Settings"), jPanel3);
		jPanel1.add(tab_pane, new org.netbeans.lib.awtextra.AbsoluteConstraints(2, 1, 550, 190));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// The tab panel takes a whole row of the frame's grid, and the button row goes below it at
		// gridy 1.
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(jPanel1, gridBagConstraints);
		jPanel2.setLayout(new GridBagLayout());

		jPanel2.setMinimumSize(new Dimension(500, 23));
		jPanel2.setPreferredSize(new Dimension(500, 23));
		ok_button.setText(messages.getString("Dialog_Option_Ok_Button"));
		ok_button.setLabel(messages.getString("Dialog_Option_Ok_Button"));
		ok_button.setName("ok_button");
		ok_button.setName(messages.getString("Dialog_Option_Ok_Button"));
		ok_button.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				ok_buttonActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		jPanel2.add(ok_button, gridBagConstraints);
		cancel_button.setText(messages.getString("Dialog_Option_Cancel_Button"));
		cancel_button.setName("cancel_button");
		cancel_button.setName(messages.getString("Dialog_Option_Cancel_Button"));
		cancel_button.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cancel_buttonActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		jPanel2.add(cancel_button, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(jPanel2, gridBagConstraints);
		// Sizes the frame to the preferred sizes of its two rows; since the frame is not
		// resizable, this size stays.
		pack();
	}

	/**
	 * Change the look and feel for java skin
	 */
	private void skins_button_javaActionPerformed(ActionEvent evt) {
		// Passes the class name of Swing's Metal look and feel to the parent, which applies it.
		main_window.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");

	}

	/**
	 * Change the look and feel for windows skin
	 */
	private void skins_button_windowsActionPerformed(ActionEvent evt) {

		// Works like the Java skin, with the class name of the Windows look and feel.
		main_window.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
	}

	/**
	 * Canges the status of the AllLevels Checkbox
	 */
	private void checkbox_seeActionPerformed(ActionEvent evt) {

		// The flag is saved at every toggle, not only on OK, and AllowAllLevels keeps the same
		// value for the OK handler of tab 0.
		Settings set = new Settings("application.conf");

		if (((JCheckBox) evt.getSource()).isSelected()) {
			AllowAllLevels = true;
			set.SetConfValue("AllowAllLevels", "yes");
		} else {
			AllowAllLevels = false;
			set.SetConfValue("AllowAllLevels", "no");
		}
		set.Save();

	}

	/** Marks the settings as touched by the user. */
	private void jTextField1MouseClicked(java.awt.event.MouseEvent evt) {
		changes = true;

	}

	/**
	 * Closes the frame
	 */
	private void cancel_buttonActionPerformed(java.awt.event.ActionEvent evt) {
		// Hides without saving; text typed into the fields stays in them while the frame lives.
		hide();
	}

	/**
	 * Treat the apply button with the selected pane
	 */
	private void ok_buttonActionPerformed(java.awt.event.ActionEvent evt) {
		// Dispatches on the position of the visible tab, so only that tab is applied; language or
		// settings edits left on a tab that is not showing are not applied.
		switch (tab_pane.getSelectedIndex()) {
		case 0:
			// Writes the value the checkbox already saved and, in either branch, tells the parent
			// that something changed.
			Settings set = new Settings("application.conf");
			if (this.AllowAllLevels) {
				set.SetConfValue("AllowAllLevels", "yes");
				set.Save();
				main_window.setChanged(true);
			} else {
				set.SetConfValue("AllowAllLevels", "no");
				set.Save();
				main_window.setChanged(true);
			}

			break;
		case 1:
			verify_language();
			break;

		// The skins tab needs nothing here, since its buttons already acted.
		case 2:

			break;
		case 3:
			this.insert_ead();

			break;
		default:
			System.out.println("nenhum foi selecionado!!!!");
		}
		// Runs after every case, so the frame is hidden even after verify_language or insert_ead
		// reported an error.
		hide();
	}

	/**
	 * Fills the mask with the settings from the configuration
	 */
	private void fill_Settings() {

		// Each key is read from a fresh load of application.conf into the matching field.
		Settings set = new Settings("application.conf");

		String main = set.ConfValue("MainAgencyCode");
		jTextField1.setText(main);

		String inst = set.ConfValue("Institution");
		jTextField2.setText(inst);

		String url = set.ConfValue("Url");
		jTextField3.setText(url);

		// This local country shadows the field of the same name, so the locale kept in the field
		// is left untouched.
		String country = set.ConfValue("CountryCode");
		jTextField4.setText(country);

		String date = set.ConfValue("Date");
		jTextField5.setText(date);

		String refcode = set.ConfValue("RefCode");
		jTextField6.setText(refcode);

		String langU = set.ConfValue("LangUsage");
		jTextArea1.setText(langU);

	}

	/**
	 * Writes the settings into the configuration and the open document,
	 * asking before saving each of them.
	 */
	private void insert_ead() {
		// With no open files the method does nothing and shows nothing.
		if (main_window.getFiles() != null) {
			String path = main_window.getFiles().getParent();
			String file = main_window.getFiles().getChild();

			try {
				Document doc = main_window.getDocument();
				Element root = doc.getDocumentElement();

				// Values set on this Settings object reach the file only through set.Save below,
				// after the user agrees.
				Settings set = new Settings("application.conf");
				set.SetConfValue("MainAgencyCode", jTextField1.getText());

				// selectSingleNode gives null when the document lacks the node, and the next call
				// then throws. The catch below ends the method at that point, so nothing is saved,
				// no question is asked and the user is told that nothing was saved.
				Node n_aux = XPathAPI.selectSingleNode(root, "//eadid/@mainagencycode");
				n_aux.setTextContent(jTextField1.getText());
				n_aux = XPathAPI.selectSingleNode(root, "//unitid/@repositorycode");
				n_aux.setTextContent(jTextField1.getText());

				set.SetConfValue("Institution", jTextField2.getText());

				n_aux = XPathAPI.selectSingleNode(root, "//author");
				n_aux.setTextContent(jTextField2.getText());
				n_aux = XPathAPI.selectSingleNode(root, "//publisher");
				n_aux.setTextContent(jTextField2.getText());

				set.SetConfValue("Url", jTextField3.getText());
				n_aux = XPathAPI.selectSingleNode(root, "//eadid/@url");
				n_aux.setTextContent(jTextField3.getText());

				set.SetConfValue("CountryCode", jTextField4.getText());
				n_aux = XPathAPI.selectSingleNode(root, "//eadid/@countrycode");
				n_aux.setTextContent(jTextField4.getText());
				n_aux = XPathAPI.selectSingleNode(root, "//unitid/@countrycode");
				n_aux.setTextContent(jTextField4.getText());

				set.SetConfValue("Date", jTextField5.getText());
				n_aux = XPathAPI.selectSingleNode(root, "//date");
				n_aux.setTextContent(jTextField5.getText());

				// RefCode goes only into the configuration; no document node takes it.
				set.SetConfValue("RefCode", jTextField6.getText());

				set.SetConfValue("LangUsage", jTextArea1.getText());
				n_aux = XPathAPI.selectSingleNode(root, "//langusage");
				n_aux.setTextContent(jTextArea1.getText());

				// The Yes text sits at index 0 and No at index 1, and No is the default button.
				Object[] message = new Object[1];
				String[] options = { messages.getString("Dialog_Quit_Button_Yes"), messages.getString("Dialog_Quit_Button_No") };

				if (this.changes) {
					message[0] = messages.getString("Dialog_Option_Settings_Save_Conf");
					// With custom options showOptionDialog returns the index of the chosen button,
					// so Yes gives 0, which equals YES_OPTION; No gives 1 and closing the dialog
					// gives CLOSED_OPTION, -1, and both skip the save.
					int result = JOptionPane.showOptionDialog(this, message, messages.getString("Dialog_Option_Settings_Title"), JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
					if (result == JOptionPane.YES_OPTION) {
						set.Save();
						JOptionPane.showMessageDialog(this, messages.getString("Dialog_Option_Settings_Save_Conf_Sucess"));
					}
				}

				// The document question is asked every time, whether or not the fields were
				// clicked; the nodes were already changed above, even if the user answers No.
				message[0] = messages.getString("Dialog_Option_Settings_Save_File");
				int result = JOptionPane.showOptionDialog(this, message, messages.getString("Dialog_Option_Settings_Title"), JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
				if (result == JOptionPane.YES_OPTION) {
					// The path is joined with the platform separator, e.g. parent "/data" and child
					// "a.xml" give "/data/a.xml".
					Xpathparser.saveXML(doc, path + java.io.File.separator + file);
					JOptionPane.showMessageDialog(this, messages.getString("Dialog_Option_Settings_Save_File_Sucess"));
				}
			} catch (Exception e) {
				// Any failure above, in a lookup or in saving, ends here with one general message;
				// nodes changed before the failure keep their new text in the open document.
				e.printStackTrace();
				JOptionPane.showMessageDialog(this, messages.getString("Dialog_Quit_Button_Yes_Message_Fail"));
			}
		}
	}

	/**
	 * Treat the apply button for the panel of the languages
	 */
	private void verify_language() {
		// The group returns its buttons in the order they were added.
		Enumeration e = buttongroup_language.getElements();
		int i = 0;
		boolean flag = false;
		boolean cat = false;
		JRadioButton b = null;
		// i counts the buttons before the selected one, in the order they were added to the group:
		// 0 pt, 1 en, 2 other. With no button selected the loop runs out and i is 3, and nothing
		// is applied.
		while (e.hasMoreElements()) {
			b = (JRadioButton) e.nextElement();
			if (b.isSelected())
				break;
			i++;
		}
		flag = false;

		if (flag != false) {
			JOptionPane.showMessageDialog(this, messages.getString("Dialog_Error_No_Choice"));
		}

		else {
			// Case 0 gives pt with PT, case 1 en with UK, and case 2 defers to the text field;
			// index 3 means no button was selected, which is reported before anything is applied
			// or saved.
			switch (i) {
			case 0:
				country = "PT";
				language = "pt";
				break;
			case 1:
				country = "UK";
				language = "en";
				break;
			case 2:
				flag = true;
				break;
			default:
				JOptionPane.showMessageDialog(this, messages.getString("Dialog_Error_No_Choice"));
				return;
			}

			String textfield = this.language_textfield_other.getText();
			if (flag) {
				if (textfield.length() > 0) {
					// For "fr_FR" the parts are "fr" and "FR", so language becomes fr and country
					// FR; "fr" or "fr_FR_x" give one or three parts and lead to the parse error
					// message.
					String[] aux = textfield.split("_");
					if (aux.length == 2) {

						country = aux[1];
						language = aux[0];
						// Codes of other lengths, such as "fra_FR", are still applied and saved;
						// cat only adds the missing-resource message at the end.
						if (aux[1].length() != 2 || aux[0].length() != 2) {
							cat = true;
						}
					}

					else {
						JOptionPane.showMessageDialog(this, messages.getString("Dialog_Error_No_Parser"));
					}

				} else {
					JOptionPane.showMessageDialog(this, messages.getString("Dialog_Error_No_Text"));
				}
			}

			// This runs even after a parse error or an empty field of the "other" choice, and then
			// applies the language already held in country and language again.
			try {
				// Applies the locale through the parent first, and saves "Lang" as language,
				// underscore and country, e.g. "pt_PT", only if that call did not throw; on
				// success the frame hides.
				main_window.insert_language(country, language);
				Settings set = new Settings("application.conf");
				set.SetConfValue("Lang", language + "_" + country);
				set.Save();
				hide();

			} catch (Exception ex) {
				// On failure the locale fields are cleared to empty strings and the
				// missing-resource message is shown below; nothing is saved.
				ex.printStackTrace();
				cat = true;
				country = "";
				language = "";
			}

		}
		// Shown both when the parent could not apply the locale and when the typed codes were not
		// two letters each.
		if (cat) {
			JOptionPane.showMessageDialog(this, messages.getString("Dialog_Error_No_Resource"));

		}

	}

	/** Exit the dialog by clicking on cross */
	private void exitForm(java.awt.event.WindowEvent evt) {
		hide();
	}

	/** Translate the components to the actual language. */
	public void insert_language() {
		// The bundle is loaded again for the language and country that verify_language chose.
		currentLocale = new Locale(language, country);
		messages = ResourceBundle.getBundle("incorporation.resources.incorporation", currentLocale);

		// setName changes only the component's name; the visible tab title is set by setTitleAt
		// below.
		see_panel.setName(messages.getString("Dialog_Option_Panel_See"));
		checkbox_see.setText(messages.getString("Dialog_Option_Panel_See_Checkbox"));
		// Only the titles change: the case numbers in ok_buttonActionPerformed follow tab positions,
		// so the tabs must keep their order.
		tab_pane.setTitleAt(tab_pane.indexOfComponent(see_panel), messages.getString("Dialog_Option_Panel_See"));

		language_panel.setName(messages.getString("Dialog_Option_Panel_Language"));
		language_button_pt.setText(messages.getString("Dialog_Option_Panel_Language_PT"));
		language_button_en.setText(messages.getString("Dialog_Option_Panel_Language_EN") + "  ");
		language_button_other.setText(messages.getString("Dialog_Option_Panel_Language_Other"));
		tab_pane.setTitleAt(tab_pane.indexOfComponent(language_panel), messages.getString("Dialog_Option_Panel_Language"));

		skins_panel.setName(messages.getString("Dialog_Option_Panel_Skins"));
		skins_button_windows.setText(messages.getString("Dialog_Option_Panel_Skins_Windows"));
		skins_button_java.setText(messages.getString("Dialog_Option_Panel_Skins_Java"));
		tab_pane.setTitleAt(tab_pane.indexOfComponent(skins_panel), messages.getString("Dialog_Option_Panel_Skins"));

		ok_button.setText(messages.getString("Dialog_Option_Ok_Button"));
		ok_button.setLabel(messages.getString("Dialog_Option_Ok_Button"));
		ok_button.setName(messages.getString("Dialog_Option_Ok_Button"));

		cancel_button.setText(messages.getString("Dialog_Option_Cancel_Button"));
		cancel_button.setName(messages.getString("Dialog_Option_Cancel_Button"));

	}

	/** Loads the checkbox status for all levels or only the non sensible. */
	private void setAllLevels() {
		// Reads the flag from a fresh load of application.conf; the comparison ignores case, so
		// "Yes" or "YES" selects the box, and any other value, such as "true", clears it.
		Settings set = new Settings("application.conf");
		String st = set.ConfValue("AllowAllLevels");
		if (st.toLowerCase().equals("yes")) {
			this.checkbox_see.setSelected(true);
			AllowAllLevels = true;
		} else {
			this.checkbox_see.setSelected(false);
			AllowAllLevels = false;
		}
	}
}
