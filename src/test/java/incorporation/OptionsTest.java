/*
 * Drives the options dialog, the about box and the manual item through the main window's menus.
 * Each change is checked twice: in the live window, and in application.conf as read back by a new
 * Settings. Each test builds its own main window into p, mostly through start(), which resets the
 * working folder first. The @After hook disposes every window, so the next test starts with none
 * showing. The options helper opens the dialog from its menu item, waits for it to show and then
 * selects a tab by index; callers set widgets and press OK on the event thread.
 */
package incorporation;

import static incorporation.TestSupport.*;
import static org.junit.Assert.*;

import incorporation.conf.Settings;
import incorporation.gui.Dialog_Credits;
import incorporation.gui.Dialog_Option;
import incorporation.gui.Principal;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

/** Tools → Options, Help → About and Help → Manual. */
public class OptionsTest {

    /**
     * Main window of the current test; assigned anew in every test and disposed after it, so no
     * window state carries from one test to the next.
     */
    private Principal p;

    @After
    public void dispose() throws Exception {
        // Disposes every window, dialogs included, so a dialog left open by a failed assertion
        // can't be found by waitWindow in the following test.
        closeAll();
    }

    /**
     * Tabs as the tests use them: 0 holds the see-all-levels checkbox, 1 the language choice, 2
     * the skins, 3 the agency code. The tab is selected only after waitWindow has seen the dialog
     * showing.
     */
    private Dialog_Option options(int tab) throws Exception {
        edt(() -> ((JMenuItem) field(p, "option_menu")).doClick());
        Dialog_Option d = (Dialog_Option) waitWindow(w -> w instanceof Dialog_Option);
        edt(() -> ((JTabbedPane) field(d, "tab_pane")).setSelectedIndex(tab));
        return d;
    }

    @Test
    public void languageRelabelsTheWindowAndIsKeptOnAPortugueseDesktop() throws Exception {
        Locale desktop = Locale.getDefault();
        // The default locale is set before start so the window is built in Portuguese; the finally
        // block restores it so later tests in the same JVM get the desktop locale back.
        Locale.setDefault(new Locale("pt", "PT"));
        try {
            p = start();
            assertEquals("Ficheiro", ((JMenu) field(p, "file_menu")).getText());
            Dialog_Option d = options(1);
            edt(() -> {
                ((JRadioButton) field(d, "language_button_en")).setSelected(true);
                ((JButton) field(d, "ok_button")).doClick();
            });
            assertEquals("File", ((JMenu) field(p, "file_menu")).getText());
            assertEquals("Reference code", ((JLabel) field(p, "fund_cr_label")).getText());
            // The choice is written through to application.conf as en_UK, read here by a new
            // Settings rather than by the dialog.
            assertEquals("en_UK", new Settings("application.conf").ConfValue("Lang"));
            // the dialog relabels its tabs in the new language and keeps their order
            edt(() -> d.insert_language());
            JTabbedPane tabs = field(d, "tab_pane");
            assertEquals("Levels", tabs.getTitleAt(0));
            assertSame(field(d, "jPanel3"), tabs.getComponentAt(3));
            // The relaunch uses launch, not start, so application.conf keeps en_UK; the menus come
            // up in English although the default locale is still pt_PT.
            closeAll();
            p = launch();
            assertEquals("File", ((JMenu) field(p, "file_menu")).getText());
        } finally {
            Locale.setDefault(desktop);
        }
    }

    @Test
    public void allLevelsShowOnceTheDocumentIsReloadedAndTheSkinSwitches() throws Exception {
        p = open("fundo.xml");
        // -1 from row means no visible row is named SF1: before the option is set, that level does
        // not show.
        assertEquals(-1, row(p.getJTree(), "SF1"));
        Dialog_Option d = options(0);
        edt(() -> {
            ((JCheckBox) field(d, "checkbox_see")).doClick();
            ((JButton) field(d, "ok_button")).doClick();
        });
        assertEquals("yes", new Settings("application.conf").ConfValue("AllowAllLevels"));
        // The option takes effect on the next open of the document, so the same file is opened
        // again before the tree is checked.
        openFile(p, "fundo.xml");
        assertTrue(row(p.getJTree(), "SF1") > 1);

        Dialog_Option skins = options(2);
        // A skin radio button swaps the global look and feel as soon as it is clicked, with no OK;
        // the result is checked by class name.
        edt(() -> ((JRadioButton) field(skins, "skins_button_windows")).doClick());
        assertEquals("com.sun.java.swing.plaf.windows.WindowsLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
        edt(() -> ((JRadioButton) field(skins, "skins_button_java")).doClick());
        assertEquals("javax.swing.plaf.metal.MetalLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
    }

    @Test
    public void settingsGoIntoTheConfigurationAndTheDocument() throws Exception {
        p = start();
        Dialog_Option d = options(3);
        edt(() -> {
            JTextField code = field(d, "jTextField1");
            code.setText("PT-NOVO");
            // The mouse click is sent after setText, so whatever the field does on a click sees
            // the new code.
            code.dispatchEvent(new MouseEvent(code, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        });
        // OK goes through later because it opens modal questions; the four answers follow in the
        // order the dialogs appear, each one waiting for its dialog to show.
        later(() -> ((JButton) field(d, "ok_button")).doClick());
        answer("Sim");
        answer("OK");
        answer("Sim");
        answer("OK");
        assertEquals("PT-NOVO", new Settings("application.conf").ConfValue("MainAgencyCode"));
        // novo.xml is the template that freshWorkspace copies; it gets the code both as the eadid
        // mainagencycode and as the archdesc unitid repositorycode.
        org.w3c.dom.Document doc = read(new File("incorporation/docs/novo.xml"));
        assertEquals("PT-NOVO", value(doc, "//eadid/@mainagencycode"));
        assertEquals("PT-NOVO", value(doc, "//archdesc/did/unitid/@repositorycode"));
        // a document without the repository code can't take the settings, and is told so
        openFile(p, "fundo.xml");
        Dialog_Option again = options(3);
        later(() -> ((JButton) field(again, "ok_button")).doClick());
        assertEquals("N\u00e3o foi poss\u00edvel guardar o ficheiro.", message());
        answer("OK");
    }

    @Test
    public void aboutShowsTheApplicationSettings() throws Exception {
        freshWorkspace();
        File conf = new File("application.conf");
        // The version is changed in the copied application.conf before launch, so the about box
        // must show 2.5 read from the settings; if the exact tag is missing, replace changes
        // nothing and the assertion fails.
        Files.writeString(conf.toPath(), Files.readString(conf.toPath()).replace("<Version>1.0</Version>", "<Version>2.5</Version>"));
        p = launch();
        edt(() -> ((JMenuItem) field(p, "about_menu")).doClick());
        Dialog_Credits about = (Dialog_Credits) waitWindow(w -> w instanceof Dialog_Credits);
        StringBuilder text = new StringBuilder();
        for (JLabel l : all(about.getContentPane(), JLabel.class))
            text.append(l.getText()).append('|');
        assertEquals("Incorporation|2.5|Equipa de desenvolvimento|", text.toString());
        assertEquals("Acerca de", about.getTitle());
    }

    @Test
    public void manualOpensIndexHtmlInTheBrowser() throws Exception {
        p = start();
        File log = new File("xdg-open.log");
        // The old log is deleted first, so the wait below can only end on a log that appeared
        // after this click.
        log.delete();
        edt(() -> ((JMenuItem) field(p, "manual_menu")).doClick());
        // Polls up to 200 times at 50 ms, about ten seconds, then sleeps 200 ms more so the log is
        // complete before it is read; trim drops the line end.
        for (int i = 0; i < 200 && !log.exists(); i++)
            Thread.sleep(50);
        Thread.sleep(200);
        assertEquals("index.html", Files.readString(log.toPath()).trim());
    }
}
