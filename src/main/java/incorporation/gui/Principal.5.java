package incorporation.gui;
import com.sun.org.apache.xpath.internal.XPathAPI;
import incorporation.xml.DOMTree;
import incorporation.xml.XMLNode;
import incorporation.xml.Xpathparser;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@SuppressWarnings("all")
public class Principal extends JFrame {

	private ResourceBundle messages;
	private DOMTree dtree;

	private TreePopUp my_tree;
	private static String currentLookAndFeel = "javax.swing.plaf.metal.MetalLookAndFeel";

	private JPanel cd_nctd_panel1;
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
	private JTextField fund_date_after_textfield;
	private JTextField fund_date_before_textfield;
	private JComboBox fund_ld_checkbox;
	private JTextField fund_on_textfield;
	private JTextField fund_rc_textfield;
	private JPanel iu_tp_panel;
	private JPanel iu_tp_panel_notary;
	private JTextField section_nctd_cr_textfield;
	private JTextField section_nctd_date_textfield1;
	private JTextField section_nctd_date_textfield2;
	private JComboBox section_nctd_ld_combobox;
	private JTextField section_nctd_title_textfield;
	private JTextField subfund_nctd_cr_textfield;
	private JTextField subfund_nctd_date_textfield1;
	private JTextField subfund_nctd_date_textfield2;
	private JComboBox subfund_nctd_le_combobox;
	private JTextField subfund_nctd_title_textfield;

	/**
	 * Matching is by reference (==), so callers must pass the same string constants used below.
	 * Other string instances with equal text match none of them.
	 */
	public void setLookAndFeel(String laf) {
		if (currentLookAndFeel != laf) {
			currentLookAndFeel = laf;
			String lafName = null;
			if (laf == "javax.swing.plaf.metal.MetalLookAndFeel") {
				lafName = getString("LafMenu.java_label");
			}
			if (laf == "com.sun.java.swing.plaf.windows.WindowsLookAndFeel") {
				lafName = getString("LafMenu.windows_label");
			}
			if (laf == "com.sun.java.swing.plaf.gtk.GTKLookAndFeel") {
				lafName = getString("LafMenu.gtk_label");
			}
			updateLookAndFeel();
		}
	}

	/**
	 * Never returns null. A missing key is logged and replaced by placeholder text. messages must
	 * be set before the first call.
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
	 * Expects vec to hold exactly two date strings, start at index 0 and end at index 1. It is
	 * changed in place and returned. The range only widens: a candidate replaces a bound only if
	 * it is complete (isCert) and lies at or beyond that bound.
	 */
	private Vector verify_date(Vector vec, String date_init, String date_end) {
		String init = (String) vec.get(0);
		String end = (String) vec.get(1);
		boolean in = false;

		// Removing index 0 twice and appending date_init, then end, keeps the [start, end] order.
		// With more than two elements, the extra ones would shift ahead of them.
		if (isCorrect_Valid(date_init, init) && isCert(date_init)) {
			vec.remove(0);
			vec.remove(0);
			vec.add(date_init);
			vec.add(end);
		}

		// Compares against the end read before the first step, which that step never changes.
		// After remove(1) the size is 1, so add puts the new end back at index 1.
		if (isCorrect_Valid(end, date_end) && isCert(date_end)) {
			vec.remove(1);
			vec.add(date_end);
		}
		return vec;
	}

	/**
	 * Both dates must parse and the start must not be after the end. Malformed text makes
	 * isValidDate throw, and that is reported as invalid rather than passed on.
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
	 * Reads digits at positions 0-3, 5-6 and 8-9, as in "1987-02-29". Separators are not checked.
	 * Shorter or non-numeric text throws. Month 0 and day 0 pass, so a zero marks an unknown part.
	 * Every year divisible by 4 counts as leap, including 1900.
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

	/**
	 * Counts only the ASCII characters '0' to '9', wherever they occur in s.
	 */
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
	 * True only for a fully known date, with no zero year, month or day. Same parsing rules and
	 * exceptions as isValidDate.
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
	 * Returns true when init is not after end, comparing year, then month, then day. A zero in an
	 * end component matches anything, so the comparison falls through to the next component.
	 * Examples: "1900-05-10" vs "1900-00-00" gives true, "1901-01-01" vs "1900-12-31" gives false,
	 * and equal dates give true.
	 */
	public boolean isCorrect_Valid(String init, String end) {
		int ano_init = (new Integer(init.substring(0, 4))).intValue();
		int mes_init = (new Integer(init.substring(5, 7))).intValue();
		int dia_init = (new Integer(init.substring(8, 10))).intValue();
		int ano_end = (new Integer(end.substring(0, 4))).intValue();
		int mes_end = (new Integer(end.substring(5, 7))).intValue();
		int dia_end = (new Integer(end.substring(8, 10))).intValue();
		boolean res = false;

		if ((ano_init < ano_end)) {
			return true;
		} else if ((ano_init != ano_end) && (ano_end != 0)) {
			return false;
		} else {
			res = true;
		}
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
	 * t is a level code. Only "F" sets the fund flag on the popup. Every other known code sets
	 * setOutro(true) and records itself via setOutro_val. Any unknown code hides every description
	 * panel.
	 */
	public void select_description_panel(String t, DefaultMutableTreeNode n) {
		// Hidden during the swap and shown again at the end, so the container changes while not
		// visible.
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
			Document doc = (Document) dtree.getDocument();
			Element root = doc.getDocumentElement();
			try {
				// The panel depends on the document-wide archdesc unitid: "prq" shows iu_tp_panel
				// and "not" shows iu_tp_panel_notary. If the node is absent, the exception path
				// hides both and skips filling the values.
				Node n_aux = XPathAPI.selectSingleNode(root,
						"//archdesc/did/unitid");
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
			// document panel is neither shown nor placed in the viewport.
			insert_compost_document_values(n);
			
			Document doc = (Document) dtree.getDocument();
			Element root = doc.getDocumentElement();
			try{
				Node n_aux = XPathAPI.selectSingleNode(root,
						"//archdesc/did/unitid");
				// Only unitids containing "jud" show cd_nctd_panel1.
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
		// Every branch above assigns my_tree, so it is set here.
		my_tree.setDOMTree(dtree);
	}

	/**
	 * Each field is read in its own try block, so a missing or failing one leaves that widget
	 * unchanged and the rest still load.
	 */
	private void insert_fund_values(DefaultMutableTreeNode n) {
		Document doc = (Document) dtree.getDocument();
		Element root = doc.getDocumentElement();
		XMLNode xm = (XMLNode) n.getUserObject();
		xm.getName();
		
		// otherlevel
		try {
			String cb = Xpathparser.findValue(root, xm.getOriginalXPath()
					+ "/@otherlevel");
			// The otherlevel item is added only while the combo is empty. Later selections keep
			// the first value instead of adding duplicates.
			if(fund_ld_checkbox.getItemCount() < 1)
				fund_ld_checkbox.addItem(cb);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// unitid
		try {
			// selectSingleNode gives null when unitid is absent. The resulting exception is caught
			// and the text field keeps its previous value.
			Node n_aux = XPathAPI.selectSingleNode(root, xm.getOriginalXPath()
					+ "/did/unitid");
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
			XPathAPI.selectSingleNode(root, xm.getOriginalXPath());
			// unitdate[1] is taken as the start date and unitdate[2] as the end date.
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

	private void insert_subfund_values(DefaultMutableTreeNode n) {
		Document doc = (Document) dtree.getDocument();
		Element root = doc.getDocumentElement();
		XMLNode xm = (XMLNode) n.getUserObject();
		xm.getName();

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
			// Unlike the fund and section loaders, an absent unitid is skipped here without
			// raising an exception.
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
			XPathAPI.selectSingleNode(root, xm.getOriginalXPath());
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

	private void insert_section_values(DefaultMutableTreeNode n) {
		Document doc = (Document) dtree.getDocument();
		Element root = doc.getDocumentElement();
		XMLNode xm = (XMLNode) n.getUserObject();
		xm.getName();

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
			XPathAPI.selectSingleNode(root, xm.getOriginalXPath());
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
}
