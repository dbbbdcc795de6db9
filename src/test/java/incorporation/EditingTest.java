/*
 * GUI tests that drive a Principal window through the TestSupport helpers. Each test opens
 * fundo.xml or a variant of it, then acts through menus, popups, buttons, keys and tree clicks. It
 * checks both the labels of the Swing tree rows and DOM values read through XPath. Many rows are
 * addressed by index after an expansion, so those indices depend on the layout of fundo.xml.
 * Message boxes are answered by their Portuguese button text, and the After method closes any
 * window a test leaves open.
 */
package incorporation;

import static incorporation.TestSupport.*;
import static org.junit.Assert.*;

import incorporation.conf.Settings;
import incorporation.gui.Principal;
import incorporation.xml.XMLNode;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Element;

/** Opening a document, the description panels and the editing of the tree. */
public class EditingTest {

    /**
     * The window under test, with the tree and DOM root read from it. They are set by open, or
     * directly by tests that start the window another way.
     */
    private Principal p;
    private JTree tree;
    private Element root;

    /**
     * Opens the file through TestSupport and caches its tree and document element. A test must
     * call it before it uses tree or root.
     */
    private void open(String name) throws Exception {
        p = TestSupport.open(name);
        tree = p.getJTree();
        root = p.getDocument().getDocumentElement();
    }

    @After
    public void dispose() throws Exception {
        // Null when no window was opened, so there is nothing to close.
        if (p != null)
            close(p);
    }

    /** File → Save; showing a level writes its typology and list values, so it counts as a change. */
    private void save() throws Exception {
        // Run with later rather than edt, as every action here that raises a message box is, so
        // that answer can dismiss the box that follows.
        later(() -> ((JMenuItem) field(p, "save_menu")).doClick());
        answer("OK");
    }

    /** Closing the window asks first whether to save the changes. */
    private void askedToSaveOnClose() throws Exception {
        // The closing event goes through the window's own handler, as a title-bar close would.
        // Answering Cancel keeps the window open for the rest of the test.
        later(() -> p.dispatchEvent(new WindowEvent(p, WindowEvent.WINDOW_CLOSING)));
        assertEquals("Guardar as altera\u00e7\u00f5es antes de sair?", message());
        answer("Cancelar");
    }

    @Test
    public void openShowsTheLevelsAndTheFundCode() throws Exception {
        p = TestSupport.start();
        // File → Open with the chooser's XML filter: folders and .xml/.ead files only
        later(() -> call(p, "open_menuActionPerformed", (Object) null));
        // Waits for any window that contains a file chooser, which is the Open dialog.
        java.awt.Window w = waitWindow(x -> !all(x, javax.swing.JFileChooser.class).isEmpty());
        javax.swing.JFileChooser chooser = all(w, javax.swing.JFileChooser.class).get(0);
        edt(() -> {
            for (javax.swing.filechooser.FileFilter f : chooser.getChoosableFileFilters())
                if (f.getDescription().contains("XML Database DTD"))
                    chooser.setFileFilter(f);
        });
        new File("notas.txt").createNewFile();
        // copia.EAD passes because XML_FileFilter lowercases the name before matching.
        // incorporation passes only as a directory, and notas.txt fails on its extension.
        assertTrue(chooser.accept(new File("fundo.xml")));
        assertTrue(chooser.accept(new File("copia.EAD")));
        assertTrue(chooser.accept(new File("incorporation")));
        assertFalse(chooser.accept(new File("notas.txt")));
        choose(new File("fundo.xml").getAbsoluteFile());
        tree = p.getJTree();
        // Expanding row 2 shows the first series' units. The indices below count on this: 3 is its
        // first unit and 5 is the second series.
        edt(() -> tree.expandRow(2));
        assertEquals("PRQ/001", node(tree, 1).toString());
        assertEquals("001", node(tree, 2).toString());
        assertEquals("0001", node(tree, 3).toString());
        assertEquals("002", node(tree, 5).toString());
        assertEquals("PRQ/001", ((JTextField) field(p, "fund_rc_textfield")).getText());
        assertEquals("Fundo de teste", ((JTextField) field(p, "fund_on_textfield")).getText());
    }

    @Test
    public void selectingALevelShowsItsPanel() throws Exception {
        open("fundo.xml");
        edt(() -> tree.expandRow(2));
        click(tree, 2);
        assertTrue(((JPanel) field(p, "description_panel_serie")).isShowing());
        assertEquals("001", ((JTextField) field(p, "serie_nctd_cr_textfield")).getText());
        assertEquals("Serie um", ((JTextField) field(p, "serie_nctd_title_textfield")).getText());
        assertEquals("1900-01-01", ((JTextField) field(p, "serie_nctd_date_textfield1")).getText());
        assertEquals("2", ((JTextField) field(p, "serie_oe_notary_textfield")).getText());
        // a series whose extent is empty shows no extent, not the one shown before
        click(tree, 5);
        assertEquals("", ((JTextField) field(p, "serie_oe_notary_textfield")).getText());
        click(tree, 3);
        assertTrue(((JPanel) field(p, "description_panel_instalation_unit")).isShowing());
        assertEquals("0001", ((JTextField) field(p, "iu_nctd_cr_textfield")).getText());
        assertEquals("Unidade um", ((JTextField) field(p, "iu_nctd_title_textfield")).getText());
        assertEquals("1905-06-07", ((JTextField) field(p, "iu_nctd_date_textfield2")).getText());
        // the archdesc code holds PRQ: the typology list shows, and an empty typology takes its first item
        JComboBox tipology = field(p, "iu_tp_tipology_combox");
        assertEquals("Original", tipology.getSelectedItem());
        // the renderer is one label that the event thread also paints with, so it is asked there
        String[] icon = new String[1];
        edt(() -> icon[0] = ((ImageIcon) ((JLabel) tipology.getRenderer().getListCellRendererComponent(new JList(), tipology.getItemAt(1), 1, false, false)).getIcon()).getDescription());
        // Item 1 of the typology list is drawn with the duplicate icon, identified by an icon
        // description that ends in the image file name.
        assertTrue(icon[0], icon[0].endsWith("duplicate.jpg"));
        assertEquals("Notario um", ((JTextField) field(p, "iu_tp_on_textfield_notary_notary")).getText());
        click(tree, 4);
        // Row 4, the first series' other unit, has no notary, so the field is cleared rather than
        // kept from row 3.
        assertEquals("", ((JTextField) field(p, "iu_tp_on_textfield_notary_notary")).getText());
        click(tree, 1);
        assertTrue(((JPanel) field(p, "description_panel_fund")).isShowing());
    }

    @Test
    public void editingThePanelChangesTheDocument() throws Exception {
        open("fundo.xml");
        click(tree, 2);
        // XPath prefix of the first series' did element, to which each check below appends the
        // element that the field writes.
        String c = "//archdesc/dsc/c[1]/did/";
        type((JTextField) field(p, "serie_nctd_cr_textfield"), "005");
        assertEquals("005", value(root, c + "unitid"));
        // Changing the code also renames the tree row.
        assertEquals("005", node(tree, 2).toString());
        type((JTextField) field(p, "serie_nctd_title_textfield"), "Serie nova");
        assertEquals("Serie nova", value(root, c + "unittitle"));
        type((JTextField) field(p, "serie_nctd_date_textfield2"), "1921-00-00");
        assertEquals("1921-00-00", value(root, c + "unitdate[2]"));
        // A date with a zeroed month and day is stored as typed and marked with certainty no.
        assertEquals("no", value(root, c + "unitdate[2]/@certainty"));
        // an invalid date is refused and said so
        later(() -> typeNow((JTextField) field(p, "serie_nctd_date_textfield1"), "1921-02-30"));
        answer("OK");
        // The refused date leaves the earlier value in the document.
        assertEquals("1900-01-01", value(root, c + "unitdate[1]"));
    }

    @Test
    public void thePopupAddsALevelWithTheNextCode() throws Exception {
        open("fundo.xml");
        // The second series' row is looked up by its label, so it doesn't depend on what is
        // expanded.
        int row = row(tree, "002");
        rightClick(tree, row);
        pick("Unidade de instala\u00e7\u00e3o", false);
        String c = "//archdesc/dsc/c[2]/dsc/c[1]";
        // The new level becomes the series' first c element, marked UI and numbered 0001.
        assertEquals("UI", value(root, c + "/@otherlevel"));
        assertEquals("0001", value(root, c + "/did/unitid"));
        edt(() -> tree.expandRow(row));
        assertEquals("0001", node(tree, row + 1).toString());
        // The tree node keeps the XPath of the element it was created for.
        assertEquals(c, ((XMLNode) node(tree, row + 1).getUserObject()).getOriginalXPath());
    }

    @Test
    public void copyAndCutThenPaste() throws Exception {
        open("fundo.xml");
        edt(() -> tree.expandRow(2));
        // Tree → Copy a unit, Tree → Paste it under the second series
        click(tree, 4);
        // Saving before the paste clears the change state, so the close prompt afterwards shows
        // that the paste alone counts as a change.
        edt(() -> ((JMenuItem) field(p, "copy_menu")).doClick());
        click(tree, row(tree, "002"));
        save();
        edt(() -> ((JMenuItem) field(p, "paste_menu")).doClick());
        // The copy lands as the second series' first unit, while the first series still holds both
        // of its units.
        assertEquals("0002", value(root, "//archdesc/dsc/c[2]/dsc/c[1]/did/unitid"));
        assertEquals("2", value(root, "count(//archdesc/dsc/c[1]/dsc/c)"));
        askedToSaveOnClose();
        // cut the first unit from its popup and paste it from the second series' popup: it moves
        rightClick(tree, 3);
        pick("Cortar", false);
        Thread.sleep(600);
        rightClick(tree, row(tree, "002"));
        pick("Colar", false);
        // Cut moves rather than copies. The unit that was 0001 is now the second series' second
        // unit, the first series keeps only 0002 as c[1], and its tree node shows one child.
        assertEquals("0001", value(root, "//archdesc/dsc/c[2]/dsc/c[2]/did/unitid"));
        assertEquals("1", value(root, "count(//archdesc/dsc/c[1]/dsc/c)"));
        assertEquals("0002", value(root, "//archdesc/dsc/c[1]/dsc/c[1]/did/unitid"));
        assertEquals(1, node(tree, 2).getChildCount());
        // a series can't go under a unit
        edt(() -> tree.expandRow(2));
        click(tree, 2);
        edt(() -> ((JMenuItem) field(p, "copy_menu")).doClick());
        click(tree, 3);
        // Run with later because pasting a series under a unit raises a message box. After OK the
        // unit still has no children.
        later(() -> ((JMenuItem) field(p, "paste_menu")).doClick());
        answer("OK");
        assertEquals(0, node(tree, 3).getChildCount());
        // Tree → Cut and Tree → Paste move the unit, which is a change to save
        edt(() -> ((JMenuItem) field(p, "cut_menu")).doClick());
        click(tree, row(tree, "002"));
        save();
        edt(() -> ((JMenuItem) field(p, "paste_menu")).doClick());
        // The last unit has left the first series.
        assertEquals("0", value(root, "count(//archdesc/dsc/c[1]/dsc/c)"));
        askedToSaveOnClose();
    }

    @Test
    public void newAndReplicateAddASiblingWithTheNextCode() throws Exception {
        open("fundo.xml");
        edt(() -> tree.expandRow(2));
        click(tree, 3);
        // Saving first lets the close prompt show that New alone counts as a change. Cancelling
        // the prompt keeps the window and the new unit.
        save();
        edt(() -> ((javax.swing.JButton) field(p, "iu_button_new")).doClick());
        askedToSaveOnClose();
        edt(() -> tree.expandRow(2));
        click(tree, 3);
        // New appends a third unit with the next code, 0003, after 0001 and 0002.
        assertEquals("0003", value(root, "//archdesc/dsc/c[1]/dsc/c[3]/did/unitid"));
        assertEquals("UI", value(root, "//archdesc/dsc/c[1]/dsc/c[3]/@otherlevel"));
        save();
        edt(() -> ((javax.swing.JButton) field(p, "iu_button_replicate")).doClick());
        // Replicate copies the title of the selected unit, 0001, into a fourth unit with the next
        // code, 0004.
        assertEquals("0004", value(root, "//archdesc/dsc/c[1]/dsc/c[4]/did/unitid"));
        assertEquals("Unidade um", value(root, "//archdesc/dsc/c[1]/dsc/c[4]/did/unittitle"));
        assertEquals(4, node(tree, 2).getChildCount());
        askedToSaveOnClose();
    }

    @Test
    public void aHeadInTheListKeepsEachLevelAtItsPlace() throws Exception {
        p = start();
        String text = Files.readString(new File("fundo.xml").toPath());
        // In this variant a head element is the first child of dsc, so the c elements no longer
        // start at position 1 among dsc's children.
        Files.writeString(new File("cabeca.xml").toPath(), text.replaceFirst("<dsc>", "<dsc><head>Series</head>"));
        openFile(p, "cabeca.xml");
        tree = p.getJTree();
        root = p.getDocument().getDocumentElement();
        click(tree, row(tree, "002"));
        // The second series still shows its own title, so the head is not taken for a level.
        assertEquals("Serie dois", ((JTextField) field(p, "serie_nctd_title_textfield")).getText());
        rightClick(tree, 1);
        pick("S\u00e9rie", false);
        edt(() -> tree.expandRow(1));
        // The added series' XPath is read from its tree node rather than written out by hand,
        // because the head shifts positions.
        String added = ((XMLNode) node(tree, row(tree, "003")).getUserObject()).getOriginalXPath();
        assertEquals("003", value(root, added + "/did/unitid"));
        // a copied series and a cut unit pasted beside the head are found where they went
        click(tree, row(tree, "001"));
        edt(() -> ((JMenuItem) field(p, "copy_menu")).doClick());
        click(tree, 1);
        edt(() -> ((JMenuItem) field(p, "paste_menu")).doClick());
        edt(() -> tree.expandRow(2));
        click(tree, row(tree, "0002"));
        edt(() -> ((JMenuItem) field(p, "cut_menu")).doClick());
        click(tree, 1);
        edt(() -> ((JMenuItem) field(p, "paste_menu")).doClick());
        // Through its stored XPath, each of the fund's children must reach an element whose unitid
        // equals the row's label.
        javax.swing.tree.DefaultMutableTreeNode fund = node(tree, 1);
        assertEquals(5, fund.getChildCount());
        for (int i = 0; i < fund.getChildCount(); i++) {
            javax.swing.tree.DefaultMutableTreeNode level = (javax.swing.tree.DefaultMutableTreeNode) fund.getChildAt(i);
            assertEquals(level.toString(), value(root, ((XMLNode) level.getUserObject()).getOriginalXPath() + "/did/unitid"));
        }
    }

    @Test
    public void levelsAllowedLaterCanBeAddedFromBothMenus() throws Exception {
        // the fund's menu is first built with AllowAllLevels no, then all levels are allowed
        for (String level : new String[] { "Subsec\u00e7\u00e3o", "Subs\u00e9rie" }) {
            open("fundo.xml");
            rightClick(tree, 1);
            pick("S\u00e9rie", false);
            // The setting is written to application.conf while the window stays open. The next
            // popup must then offer the newly allowed level.
            Settings set = new Settings("application.conf");
            set.SetConfValue("AllowAllLevels", "yes");
            set.Save();
            Thread.sleep(600);
            boolean fund = level.startsWith("Subsec");
            int row = fund ? 1 : row(tree, "002");
            rightClick(tree, row);
            pick(level, false);
            // A subsection goes under the fund as c[5], after the added series. A subseries
            // becomes the second series' first c.
            assertEquals(fund ? "SSC" : "SSR", value(root, fund ? "//archdesc/dsc/c[5]/@otherlevel" : "//archdesc/dsc/c[2]/dsc/c[1]/@otherlevel"));
            // Each pass closes its own window, because open makes a new one on the next pass.
            close(p);
        }
    }

    @Test
    public void expandAllAndCollapseAll() throws Exception {
        open("fundo.xml");
        edt(() -> ((JMenuItem) field(p, "zip_menu")).doClick());
        // Collapsed, only two rows remain visible; expanded, there are six.
        assertEquals(2, tree.getRowCount());
        edt(() -> ((JMenuItem) field(p, "expand_menu")).doClick());
        assertEquals(6, tree.getRowCount());
    }

    @Test
    public void f2RenamesALevel() throws Exception {
        open("fundo.xml");
        int row = row(tree, "002");
        click(tree, row);
        // F2 is sent to the tree as a key event and starts editing the selected row.
        edt(() -> key(tree, KeyEvent.KEY_PRESSED, KeyEvent.VK_F2));
        assertTrue(tree.isEditing());
        edt(() -> {
            // The editor's text field is found inside the tree and given the new code, then
            // editing is stopped.
            all(tree, JTextField.class).get(0).setText("007");
            tree.stopEditing();
            key(tree, KeyEvent.KEY_RELEASED, KeyEvent.VK_ENTER);
        });
        // The new label reaches both the document and the tree row.
        assertEquals("007", value(root, "//archdesc/dsc/c[2]/did/unitid"));
        assertEquals("007", node(tree, row).toString());
    }

    @Test
    public void removingALevelRenumbersItsSiblings() throws Exception {
        open("fundo.xml");
        rightClick(tree, 2);
        pick("Remover", true);
        // Sim confirms the removal, and OK closes the message that follows.
        answer("Sim");
        answer("OK");
        // The former second series, 002, is now c[1] and keeps its code.
        assertEquals("002", value(root, "//archdesc/dsc/c[1]/did/unitid"));
        edt(() -> tree.expandRow(1));
        click(tree, row(tree, "002"));
        // Editing the remaining series writes to c[1], so the panel follows the shifted position,
        // and the level after it keeps its title.
        type((JTextField) field(p, "serie_nctd_title_textfield"), "Serie restante");
        assertEquals("Serie restante", value(root, "//archdesc/dsc/c[1]/did/unittitle"));
        assertEquals("Subfundo", value(root, "//archdesc/dsc/c[2]/did/unittitle"));
    }
}
