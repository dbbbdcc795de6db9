/*
 * Checks the rule methods of the main window and its helpers on one document, fundo.xml, which is
 * opened once for the whole class. The rules covered are date checks, which levels may go below
 * which, reference-code numbering, the settings file and the output tree's paths. Because the
 * window is shared, a test that selects tree rows changes state the others see, so the numbering
 * test sets its own selection before each check. The settings test resets the working folder,
 * which rewrites application.conf and the documents on disk but not the window already open.
 */
package incorporation;

import static incorporation.TestSupport.*;
import static org.junit.Assert.*;

import incorporation.conf.Settings;
import incorporation.gui.ComboBoxRender_serie;
import incorporation.gui.Principal;
import incorporation.gui.TreePopUp;
import incorporation.xml.DOMTree;
import incorporation.xml.OutDOMTree;
import incorporation.xml.XMLNode;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The date, level, numbering and settings rules that the jobs rest on. */
public class RulesTest {

    private static Principal p;

    @BeforeClass
    public static void openDocument() throws Exception {
        p = open("fundo.xml");
    }

    @AfterClass
    public static void dispose() throws Exception {
        closeAll();
    }

    @Test
    public void dates() throws Exception {
        // Leap years count: 2000 is divisible by 400, so 29 February passes, while 2001 is not a
        // leap year; 31 April and month 13 fail.
        assertTrue(p.isValidDate("2000-02-29"));
        assertFalse(p.isValidDate("2001-02-29"));
        assertFalse(p.isValidDate("2001-04-31"));
        assertTrue(p.isValidDate("2001-12-31"));
        assertFalse(p.isValidDate("2001-13-01"));
        // a zero month or day is an unknown part, allowed but not certain
        assertTrue(p.isValidDate("2001-00-00"));
        // isCert asks whether every part is known: a zero day makes 2001-05-00 uncertain, while a
        // full date is certain.
        assertFalse(p.isCert("2001-05-00"));
        assertTrue(p.isCert("2001-05-06"));
        // Dates are read by position, so a four-character string throws
        // StringIndexOutOfBoundsException instead of returning false; callers must pass the full
        // yyyy-mm-dd form.
        try {
            p.isValidDate("2001");
            fail("a short date can't be read");
        } catch (StringIndexOutOfBoundsException expected) {
        }
        // isCorrect_Valid takes start then end. Equal dates pass, and an end with zero month and
        // day passes. An end that is earlier by a year, a month or a day fails.
        assertTrue(p.isCorrect_Valid("1900-05-10", "1900-05-10"));
        assertTrue(p.isCorrect_Valid("1900-05-10", "1900-00-00"));
        assertFalse(p.isCorrect_Valid("1901-01-01", "1900-12-31"));
        assertFalse(p.isCorrect_Valid("1900-02-01", "1900-01-31"));
        assertFalse(p.isCorrect_Valid("1900-01-02", "1900-01-01"));
    }

    @Test
    public void levelsThatMayGoBelowAnother() throws Exception {
        TreePopUp popup = (TreePopUp) p.getJTree();
        // get_possible lists the levels allowed below a given level, from most to least general. F
        // takes all nine, SR only SSR and the lower levels, UI only DC and D. D and DC take none,
        // so they are always leaves.
        assertEquals(Arrays.asList("SF", "SC", "SSC", "SSSC", "SR", "SSR", "UI", "DC", "D"), popup.get_possible("F"));
        assertEquals(Arrays.asList("SSR", "UI", "DC", "D"), popup.get_possible("SR"));
        assertEquals(Arrays.asList("DC", "D"), popup.get_possible("UI"));
        assertTrue(popup.get_possible("D").isEmpty());
        assertTrue(popup.get_possible("DC").isEmpty());
        // can_paste checks a level against such a list: UI may go under SR, but SR may not go
        // under UI.
        assertTrue(popup.can_paste(popup.get_possible("SR"), "UI"));
        assertFalse(popup.can_paste(popup.get_possible("UI"), "SR"));
    }

    @Test
    public void referenceCodesAreNumberedAndPadded() throws Exception {
        // dtree is read from the window by reflection; what its numbering methods return depends
        // on which tree row is selected.
        DOMTree dtree = field(p, "dtree");
        JTree tree = p.getJTree();
        // under the fund: two series 001 and 002
        edt(() -> tree.setSelectionRow(1));
        // getRefCode numbers a new child of the selected node. With series 001 and 002 present, SR
        // gets 003. UI, D and DC start at 1, padded to four and five digits. SC gets NOVO instead
        // of a number.
        assertEquals("003", dtree.getRefCode("SR"));
        assertEquals("0001", dtree.getRefCode("UI"));
        assertEquals("00001", dtree.getRefCode("D"));
        assertEquals("00001", dtree.getRefCode("DC"));
        assertEquals("NOVO", dtree.getRefCode("SC"));
        // beside the first series: counted among its siblings
        edt(() -> tree.setSelectionRow(2));
        // getRefCode2 numbers a new sibling of the selection: from the first series the next SR is
        // again 003, SSR starts at 001 and SF gets NOVO.
        assertEquals("003", dtree.getRefCode2("SR"));
        assertEquals("001", dtree.getRefCode2("SSR"));
        assertEquals("NOVO", dtree.getRefCode2("SF"));
        // Row 2 is expanded so that row 3 is its first child; a unit beside that child is numbered
        // 0003, padded to four digits as under the fund.
        edt(() -> {
            tree.expandRow(2);
            tree.setSelectionRow(3);
        });
        assertEquals("0003", dtree.getRefCode2("UI"));
    }

    @Test
    public void settingsAreReadWrittenAndSaved() throws Exception {
        // freshWorkspace restores the shipped application.conf, so values saved by earlier tests
        // do not leak in.
        freshWorkspace();
        Settings set = new Settings("application.conf");
        assertEquals("pt_PT", set.ConfValue("Lang"));
        // An unknown key reads as the empty string, not null.
        assertEquals("", set.ConfValue("NoSuchSetting"));
        assertEquals("Incorporation", set.AppInfo("Name"));
        // SetConfValue returns the stored value on success, and the empty string for an unknown
        // key, which is not added.
        assertEquals("PT-X", set.SetConfValue("MainAgencyCode", "PT-X"));
        // only an existing setting can be changed
        assertEquals("", set.SetConfValue("NoSuchSetting", "1"));
        // A new Settings still reads PT-ARQ: changes stay in memory until Save writes the file.
        assertEquals("PT-ARQ", new Settings("application.conf").ConfValue("MainAgencyCode"));
        set.Save();
        Settings again = new Settings("application.conf");
        assertEquals("PT-X", again.ConfValue("MainAgencyCode"));
        assertEquals("", again.ConfValue("NoSuchSetting"));
    }

    @Test
    public void levelIconsAreLoadedOnce() throws Exception {
        // The renderer is built with the window and the codes PT, pt and SR. Rendering SR and then
        // UI shows that the text follows the value rendered last.
        ComboBoxRender_serie r = new ComboBoxRender_serie(p, "PT", "pt", "SR");
        r.getListCellRendererComponent(new JList(), "SR", 0, false, false);
        r.getListCellRendererComponent(new JList(), "UI", 1, false, false);
        assertEquals("Unidade de instala\u00e7\u00e3o", r.getText());
        // After two renders the images vector still holds 10 icons, not a count that grows with
        // each call.
        assertEquals(10, ((Vector) field(r, "images")).size());
    }

    /**
     * The transformed path of child number child of n, read from its XMLNode user object.
     */
    private static String transf(DefaultMutableTreeNode n, int child) {
        return ((XMLNode) ((DefaultMutableTreeNode) n.getChildAt(child)).getUserObject()).getTransfXPath();
    }

    @Test
    public void theOutputTreeInsertsCopiesWithPathsOfTheirOwn() throws Exception {
        edt(() -> {
            // Runs on the event thread because it builds Swing tree nodes; the root of a new
            // OutDOMTree model is the file node the copies go under.
            OutDOMTree out = new OutDOMTree();
            DefaultMutableTreeNode file = (DefaultMutableTreeNode) out.getDOMTree().getModel().getRoot();
            DefaultMutableTreeNode ead = new DefaultMutableTreeNode(new XMLNode("Element", "ead"));
            ead.add(new DefaultMutableTreeNode(new XMLNode("Element", "archdesc")));
            // insertChildren adds a copy, not ead itself: the copy gets /ead and its child
            // /ead/archdesc, while the source node keeps /.
            out.insertChildren(ead, file);
            DefaultMutableTreeNode copy = (DefaultMutableTreeNode) file.getChildAt(0);
            assertEquals("/ead", transf(file, 0));
            assertEquals("/ead/archdesc", transf(copy, 0));
            assertEquals("/", ((XMLNode) ead.getUserObject()).getTransfXPath());
            // a comment beside the root element is not a second root
            out.insertChildren(new DefaultMutableTreeNode(new XMLNode("Comment", "#comment", "nota")), file);
            assertEquals(2, out.getRootChildCount());
            // the name checked against the parent's is the copy's new name
            out.insertRenameChildren(new DefaultMutableTreeNode(new XMLNode("Element", "ead")), copy, "did");
            assertEquals("/ead/did", transf(copy, 1));
            try {
                // Renaming a new child of the copy to ead, its parent's name, must throw
                // XMLFormException.
                out.insertRenameChildren(new DefaultMutableTreeNode(new XMLNode("Element", "x")), copy, "ead");
                fail("a child can't take its parent's name");
            } catch (incorporation.exception.XMLFormException expected) {
            }
            // an attribute goes first, its path ending in @name; an original path is built anew too
            out.insertChildren(new DefaultMutableTreeNode(new XMLNode("Attribute", "id")), copy);
            assertEquals("/ead/@id", transf(copy, 0));
            XMLNode source = new XMLNode("Element", "archdesc");
            // setOriginalXPathElem rebuilds the path from a tree path; the archdesc copy is now at
            // index 1, after the attribute, and gives /ead/archdesc.
            source.setOriginalXPathElem(((DefaultMutableTreeNode) copy.getChildAt(1)).getPath());
            assertEquals("/ead/archdesc", source.getOriginalXPath());
        });
    }
}
