/*
 * Checks the description tree held by the main window and lists each problem in a styled text
 * pane, each entry led by a Locate button. Validate clears the pane and walks the tree depth-first
 * from its first row via find_child, which resolves each tree node to its XML element by XPath and
 * checks reference name, level, dates, title, parent level and, for some nodes, extent. A Locate
 * button looks its node up in the keys map filled by that walk, so a walk must run before any
 * button can select anything.
 */
package incorporation.gui;

import com.sun.org.apache.xpath.internal.XPathAPI;

import incorporation.xml.XMLNode;
import incorporation.xml.Xpathparser;

import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Dialog_Validate extends javax.swing.JFrame implements
		ActionListener {

	/**
	 * Number of tree nodes visited in the last run; the Validate handler resets it and adds the
	 * total returned by find_child.
	 */
	private int count = 0;
	/**
	 * Errors reported in the last run; find_child adds one for each error line it writes, and
	 * getErrors exposes the total.
	 */
	private int errors = 0;
	private Principal main_window;
	private String country;
	private String language;
	private Locale currentLocale;
	private ResourceBundle messages;
	private String newline = "\n";
	/**
	 * Action command given to every embedded Locate button; actionPerformed reacts only to events
	 * carrying it.
	 */
	protected static final String buttonString = "Locate";
	private JTree tree;
	/**
	 * Maps the string form of each visited node's TreePath to that node, so a Locate button, whose
	 * name is that same string, can find its node again.
	 */
	private Hashtable keys = new Hashtable();
	private javax.swing.JButton jButton1;
	private javax.swing.JButton jButton2;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JTextPane jTextPane1;

	/**
	 * Creates new form Dialog_Validate
	 */
	public Dialog_Validate(Principal p, String c, String l) {

		main_window = p;
		country = c;
		language = l;
		currentLocale = new Locale(language, country);
		messages = ResourceBundle.getBundle(
				"incorporation.resources.incorporation", currentLocale);

		// Runs after the bundle is loaded because the widgets take their texts from messages.
		initComponents();
	}

	/**
	 * Builds a new pane, adds the styles and inserts one initial string; the shown calls pass
	 * empty text with style index 0, which gives an empty pane.
	 */
	private JTextPane createTextPane(String initString, int indice, String path) {
		String[] initStyles = { "regular", "italic", "bold", "small", "large",
				"erro", "warning" };
		JTextPane textPane = new JTextPane();
		StyledDocument doc = textPane.getStyledDocument();
		addStylesToDocument(doc, path);
		try {
			doc.insertString(doc.getLength(), initString, doc
					.getStyle(initStyles[indice]));
		} catch (BadLocationException ble) {
			System.err.println("Couldn't insert initial text into text pane.");
		}
		return textPane;
	}

	/**
	 * Appends text to the current result pane in the style chosen by index: 0 is regular, 4 is
	 * large and 7 is button. Styles are re-added on every call, so with index 7 the call's path
	 * becomes the name of a newly built Locate button, which is shown in place of the inserted
	 * text.
	 */
	private void insertIntoTextPane(String initString, int indice, String path) {
		String[] initStyles = { "regular", "italic", "bold", "small", "large",
				"error", "warning", "button" };
		StyledDocument doc = jTextPane1.getStyledDocument();
		addStylesToDocument(doc, path);
		try {
			doc.insertString(doc.getLength(), initString, doc
					.getStyle(initStyles[indice]));
		} catch (BadLocationException ble) {
			System.err.println("Couldn't insert initial text into text pane.");
		}
	}

	/**
	 * Registers on doc the named styles used by both insert methods, each derived from regular.
	 * Every call builds a new button named path that reports its clicks to actionPerformed through
	 * buttonString.
	 */
	protected void addStylesToDocument(StyledDocument doc, String path) {
		// Initialize some styles.
		Style def = StyleContext.getDefaultStyleContext().getStyle(
				StyleContext.DEFAULT_STYLE);

		Style regular = doc.addStyle("regular", def);
		// The family is set on the parent default style, which regular and every style below it
		// inherit.
		StyleConstants.setFontFamily(def, "SansSerif");

		Style s = doc.addStyle("italic", regular);
		StyleConstants.setItalic(s, true);

		s = doc.addStyle("bold", regular);
		StyleConstants.setBold(s, true);

		s = doc.addStyle("small", regular);
		StyleConstants.setFontSize(s, 10);

		s = doc.addStyle("large", regular);
		StyleConstants.setFontSize(s, 10);
		StyleConstants.setBold(s, true);
		StyleConstants.setItalic(s, true);

		s = doc.addStyle("error", regular);
		StyleConstants.setAlignment(s, StyleConstants.ALIGN_CENTER);
		ImageIcon errorIcon = new ImageIcon(getClass().getResource(
				"/incorporation/resources/error2.gif"));
		if (errorIcon != null) {
			StyleConstants.setIcon(s, errorIcon);
		}

		// "button" style embeds a Locate button that selects the node at path
		s = doc.addStyle("button", regular);
		StyleConstants.setAlignment(s, StyleConstants.ALIGN_JUSTIFIED);
		ImageIcon infoIcon = new ImageIcon(getClass().getResource(
				"/incorporation/resources/info2.gif"));
		JButton button = new JButton();
		button.setName(path);
		if (infoIcon != null) {
			button.setIcon(infoIcon);
		}
		button.setCursor(Cursor.getDefaultCursor());
		button.setAlignmentY(0.8f);
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setActionCommand(buttonString);
		button.addActionListener(this);
		StyleConstants.setComponent(s, button);

	}

	/**
	 * Validates every descendant of p, writes each problem into the pane and returns how many
	 * descendants it visited. Children are recursed into before their own checks, so a node's
	 * errors follow those of its subtree. Example: p with two children, one of which has three
	 * children, returns 2 + 3 = 5.
	 */
	private int find_child(DefaultMutableTreeNode p, Document doc, JTree tree)
			throws Exception {
		int count = 0;
		Element root = doc.getDocumentElement();

		// Names of non-F siblings already checked in this call; a repeated name is reported and
		// skips the level-specific checks.
		Vector v = new Vector();

		for (int i = 0; i < p.getChildCount(); i++) {
			count++;
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) p
					.getChildAt(i);
			if (child.getChildCount() > 0) {
				count += find_child(child, doc, tree);
			}

			// The path string is both the keys entry and the name of any Locate button made for
			// this node.
			TreePath tp = new TreePath(child.getPath());
			keys.put(tp.toString(), child);
			XMLNode xm = (XMLNode) child.getUserObject();
			// The node's XPath plus /did locates its did element; the element holding did supplies
			// the level in otherlevel, and did supplies the title and dates.
			Node did = XPathAPI.selectSingleNode(root, xm.getOriginalXPath()
					+ "/did");
			Node no = did.getParentNode();
			String level_filho = null;
			level_filho = no.getAttributes().getNamedItem("otherlevel")
					.getTextContent();
			String inittitle = Xpathparser.findValue(did, "./unittitle");

			if (v.contains(xm.getName())) {
				insertIntoTextPane("button", 7, tp.toString());
				insertIntoTextPane(
						" : "
								+ xm.getName()
								+ " - "
								+ messages
										.getString("Dialog_Validate_Replicate_Reference"),
						4, null);
				insertIntoTextPane("\n", 0, null);
				errors++;
			} else {
				// A fund-level node's name, up to the first slash, must be PRQ, NOT or JUD in any
				// letter case; for example abc/1 is reported.
				if ((level_filho.equals("F"))) {
					String nd = xm.getName().split("/")[0];
					if (!(nd.toUpperCase().equals("PRQ")
							|| nd.toUpperCase().equals("NOT") || nd
							.toUpperCase().equals("JUD"))) {
						insertIntoTextPane("button", 7, tp.toString());
						insertIntoTextPane(" : " + level_filho + " - "
								+ messages.getString("Dialog_Validate_Title_Fund"),
								4, null);
						insertIntoTextPane("\n", 0, null);
						errors++;
					}
				} else {
					// Other levels need a name with a fixed digit count by type: three for SR and
					// SSR, four for UI, five for DC and D. For example, an SR named 12 fails and
					// 012 passes. Any other type is reported only if its lowercased name equals
					// the bundle's New_Reference text.
					if ((xm.getType().equals("SR"))
							|| (xm.getType().equals("SSR"))) {
						String match = "\\d{3}";
						Pattern pat = Pattern.compile(match);
						Matcher m = pat.matcher(xm.getName());
						if (!m.matches()) {
							insertIntoTextPane("button", 7, tp.toString());
							insertIntoTextPane(
									" : " + level_filho + " - "+messages.getString("Dialog_Validate_Reference_ID"),
									4, null);
							insertIntoTextPane("\n", 0, null);
							errors++;
						}
					} else {
						if (xm.getType().equals("UI")) {
							String match = "\\d{4}";
							Pattern pat = Pattern.compile(match);
							Matcher m = pat.matcher(xm.getName());
							if (!m.matches()) {
								insertIntoTextPane("button", 7, tp.toString());
								insertIntoTextPane(
										" : " + level_filho + " - "+messages.getString("Dialog_Validate_Reference_ID_UI"),
										4, null);
								insertIntoTextPane("\n", 0, null);
								errors++;
							}
						} else {
							if ((xm.getType().equals("DC"))
									|| (xm.getType().equals("D"))) {
								String match = "\\d{5}";
								Pattern pat = Pattern.compile(match);
								Matcher m = pat.matcher(xm.getName());
								if (!m.matches()) {
									insertIntoTextPane("button", 7, tp
											.toString());
									insertIntoTextPane(
											" : " + level_filho + " - "+messages.getString("Dialog_Validate_Reference_ID_DC"),
											4, null);
									insertIntoTextPane("\n", 0, null);
									errors++;
								}
							} else {
								if (xm.getName().toLowerCase().equals(
										messages.getString("New_Reference"))) {
									insertIntoTextPane("button", 7, tp
											.toString());
									insertIntoTextPane(
											" : " + level_filho + " - "+messages.getString("Dialog_Validate_Reference"),
											4, null);
									insertIntoTextPane("\n", 0, null);
									errors++;
								}
							}
						}
					}
					v.add(xm.getName());
				}
			}

			// The first and second unitdate of did are the start and end dates, which the main
			// window checks.
			String datainit = Xpathparser
					.findValue(did, "./unitdate[1]");
			String datafim = Xpathparser.findValue(did, "./unitdate[2]");
			boolean init_valid = true;
			boolean final_valid = true;
			boolean dates_read = true;
			// If isValidDate throws, init_valid stays true, so the final date is still checked
			// after the "missing" error. The range check runs only when both dates were read.
			try {
				init_valid = main_window.isValidDate(datainit);
			} catch (Exception e) {
				dates_read = false;
				insertIntoTextPane("button", 7, tp.toString());
				insertIntoTextPane(
						" : " + datainit + " - "+messages.getString("Dialog_Validate_Date_NE_Initial2"), 4,
						null);
				insertIntoTextPane("\n", 0, null);
				errors++;
			}
			if (!init_valid) {
				insertIntoTextPane("button", 7, tp.toString());
				insertIntoTextPane(
						" : " + datainit + " - "+messages.getString("Dialog_Validate_Date_Invalid"), 4,
						null);
				insertIntoTextPane("\n", 0, null);
				errors++;
			} else {
				try {
					final_valid = main_window.isValidDate(datafim);
				} catch (Exception e) {
					dates_read = false;
					insertIntoTextPane("button", 7, tp.toString());
					insertIntoTextPane(
							" : " + datafim + " - "+messages.getString("Dialog_Validate_Date_NE_Final"), 4,
							null);
					insertIntoTextPane("\n", 0, null);
					errors++;
				}
				if (!final_valid) {
					insertIntoTextPane("button", 7, tp.toString());
					insertIntoTextPane(
							" : " + datafim + " - "+messages.getString("Dialog_Validate_Date_Invalid"), 4,
							null);
					insertIntoTextPane("\n", 0, null);
					errors++;
				} else {
					// The order of the two dates is compared only when both were read and valid.
					if (dates_read && !main_window.isCorrect_Valid(datainit, datafim)) {
						insertIntoTextPane("button", 7, tp.toString());
						insertIntoTextPane(
								" : " + datainit + " - "+messages.getString("Dialog_Validate_Date_Initial_Greater"), 4,
								null);
						insertIntoTextPane("\n", 0, null);
						errors++;
					}
				}
			}
			// A missing or empty unittitle is reported, with the start date shown beside it.
			if ((inittitle == null) || (inittitle.length() == 0)) {
				insertIntoTextPane("button", 7, tp.toString());
				insertIntoTextPane(
						" : " + datainit + " - "+messages.getString("Dialog_Validate_Title"), 4,
						null);
				insertIntoTextPane("\n", 0, null);
				errors++;
			}
			// The parent's level is read from the element two levels above this node's element.
			// Example: a parent at SC allows SSC, SSSC, SR, SSR, UI, DC and D, so an SF child is
			// reported as SC < SF. A parent at F is never checked.
			Node pai_aux = no.getParentNode().getParentNode();
			String level_pai;
			if (!level_filho.toUpperCase().equals("F")) {
				level_pai = pai_aux.getAttributes().getNamedItem(
						"otherlevel").getTextContent();
				if ((!get_possible(level_pai).contains(level_filho))
						&& (!level_pai.equals("F"))) {
					insertIntoTextPane("button", 7, tp.toString());
					insertIntoTextPane(
							" : " +messages.getString("Dialog_Validate_Hierarchy")+" - " + level_pai
									+ " < " + level_filho, 4, null);
					insertIntoTextPane("\n", 0, null);
					errors++;
				}
			}
			try {
				String extent = null;
				try {
					// Extent is required only for SR nodes whose title, before the first slash, is
					// PRQ. The plain extent is tried first, then extent[1], extent[2] and onward
					// until one is non-empty, and that value must parse as a number.
					String inst = inittitle.split("/")[0];
					if (xm.getType().equals("SR")
							&& (inst.toUpperCase().equals("PRQ"))) {
						extent = Xpathparser.findValue(did,
								"./physdesc/extent");
						int j = 1;
						while ((extent == null) || extent.equals("")) {
							extent = Xpathparser.findValue(did,
									"./physdesc/extent[" + j + "]");
							j++;
						}
						new Double(extent).doubleValue();

					}
				} catch (Exception e) {
					// A failure in the block above lands here: an empty or absent extent is
					// reported as missing, a non-numeric one as invalid.
					insertIntoTextPane("button", 7, tp.toString());
					if ((extent == null) || (extent.equals(""))){
						insertIntoTextPane(
								" : " +messages.getString("Dialog_Validate_Extent_NE")+" - " + extent, 4,
								null);
					} else {
						insertIntoTextPane(
								" : " +messages.getString("Dialog_Validate_Extent_Invalid")+" - " + extent, 4,
								null);
					}
					insertIntoTextPane("\n", 0, null);
					errors++;
				}
			} catch (Exception e) {
			}
			if (i == p.getChildCount() - 1)
				v = new Vector();
		}

		return count;

	}

	/**
	 * Returns every level strictly below n in the order F, SF, SC, SSC, SSSC, SR, SSR, UI, then DC
	 * and D. The first matching test sets flag, and each later test then adds its level. Example:
	 * SSR gives UI, DC and D; DC, D or an unknown level gives an empty list.
	 */
	private Vector get_possible(String n) {
		Vector res = new Vector();
		boolean flag = false;
		if (n.equals("F")) {
			res.add("SF");
			flag = true;
		}
		if (n.equals("SF") || flag) {
			res.add("SC");
			flag = true;
		}
		if (n.equals("SC") || flag) {
			res.add("SSC");
			flag = true;
		}
		if (n.equals("SSC") || flag) {
			res.add("SSSC");
			flag = true;
		}
		if (n.equals("SSSC") || flag) {
			res.add("SR");
			flag = true;
		}
		if (n.equals("SR") || flag) {
			res.add("SSR");
			flag = true;
		}
		if (n.equals("SSR") || flag) {
			res.add("UI");
			flag = true;
		}
		if ((n.equals("UI")) || flag) {
			res.add("DC");
			res.add("D");
		}

		return res;
	}

	/**
	 * Lays out, by absolute positions, a top bar with the Validate button and a status label, the
	 * scrolling result pane, and a bottom bar with the Close button and the error-count label.
	 */
	private void initComponents() {
		jPanel1 = new javax.swing.JPanel();
		jButton1 = new javax.swing.JButton();
		jLabel1 = new javax.swing.JLabel();
		jScrollPane1 = new javax.swing.JScrollPane();
		jTextPane1 = createTextPane("", 0, null);
		jPanel2 = new javax.swing.JPanel();
		jButton2 = new javax.swing.JButton();
		jLabel2 = new javax.swing.JLabel();

		getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());



		jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		jButton1.setText(messages.getString("Dialog_Validate_Validate"));
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});

		jPanel1.add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				10, 10, -1, -1));

		jLabel1.setText(messages.getString("Dialog_Validate_Validate_Start"));
		jLabel1.setAlignmentY(0.0F);
		jPanel1
				.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(
						110, 12, 400, 20));

		getContentPane().add(jPanel1,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 460, 40));

		jScrollPane1.setViewportView(jTextPane1);

		getContentPane().add(jScrollPane1,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(2, 40, 460,
						150));

		jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		jButton2.setText(messages.getString("Dialog_Validate_Close"));
		jButton2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});

		jPanel2.add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				10, 10, -1, -1));

		jLabel2.setText("");
		jLabel2.setAlignmentY(0.0F);
		jPanel2
				.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(
						110, 11, 270, 20));

		getContentPane().add(jPanel2,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 190, 460,
						40));

		pack();
	}

	/**
	 * Runs one validation. It resets the counters and swaps in an empty result pane, so earlier
	 * results vanish. Row 0 of the main window's tree is taken as root, and tree is stored for
	 * later Locate clicks. After the walk the first label shows nodes and elapsed time, the second
	 * shows the error count, and the main window is marked valid whatever that count is. An
	 * exception only prints its trace. With no document open, a message box is shown instead.
	 */
	private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
		count = 0;
		errors = 0;
		jTextPane1 = createTextPane("", 0, null);
		jScrollPane1.setViewportView(jTextPane1);
		Document doc = main_window.getDocument();
		if (doc != null) {
			JTree tree = main_window.getJTree();
			TreePath tp = tree.getPathForRow(0);
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) tp
					.getLastPathComponent();
			long init = System.currentTimeMillis();
			this.tree = tree;
			try {
				count += this.find_child(node, doc, tree);
				long fin = System.currentTimeMillis();
				Toolkit.getDefaultToolkit().beep();
				String min = toMin(fin, init);
				jLabel1.setText(count + " "
						+ messages.getString("Dialog_Validate_Validate_Label") + " " + min + " "
						+ messages.getString("Dialog_Validate_Validate_Label2"));
				jLabel2.setText(errors + " "
						+ messages.getString("Dialog_Validate_Error"));
				main_window.setValid(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toolkit.getDefaultToolkit().beep();
			JOptionPane.showMessageDialog(this,
					messages.getString("Dialog_Validate_Impossible"));
			Toolkit.getDefaultToolkit().beep();
		}
	}

	public int getErrors() {
		return errors;
	}

	/**
	 * Close only hides the frame, so it can be shown again with the last results still in the
	 * pane.
	 */
	private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
		this.setVisible(false);
	}

	/**
	 * Handles Locate clicks. The button's name is the tree-path string used as a keys entry, so
	 * the node is found, selected in the tree and passed with its type to the main window's
	 * description panel. This works only after a Validate run has filled keys and set tree.
	 */
	public void actionPerformed(ActionEvent e) {
		if (buttonString.equals(e.getActionCommand())) {
			JButton butao = (JButton) e.getSource();
			String path = butao.getName();
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) keys
					.get(path);
			TreePath tp = new TreePath(child.getPath());
			tree.setSelectionPath(tp);
			XMLNode xn = (XMLNode) child.getUserObject();
			String type = xn.getType();
			main_window.select_description_panel(type, child);
		}
	}

	/**
	 * Formats elapsed milliseconds as minutes:seconds by removing 1000 ms at a time while more
	 * than 1000 remain; seconds are not padded. Example: 61500 ms takes 61 steps and seconds wrap
	 * at 60, giving 1:1.
	 */
	private String toMin(long end, long init) {
		int segundos = 0;
		int minutos = 0;
		long val = end - init;
		while (val > 1000) {
			segundos++;
			if (segundos == 60) {
				minutos++;
				segundos = 0;
			}
			val -= 1000;
		}
		return minutos + ":" + segundos;
	}
}
