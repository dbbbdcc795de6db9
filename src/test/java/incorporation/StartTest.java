/*
 * Runs Main.main on a fresh working folder and checks the first window: the fund code and title
 * from the configured document, the fund panel showing and Portuguese menus.
 */
package incorporation;

import static incorporation.TestSupport.*;
import static org.junit.Assert.*;

import incorporation.gui.Principal;

import javax.swing.JTextField;

import org.junit.Test;

public class StartTest {

    /** Main opens the document that application.conf names, on its fund panel. */
    @Test
    public void mainShowsTheFundOfTheConfiguredDocument() throws Exception {
        freshWorkspace();
        Main.main(new String[0]);
        // waitWindow polls up to about ten seconds for the main window to be showing.
        Principal p = (Principal) waitWindow(w -> w instanceof Principal);
        JTextField code = field(p, "fund_rc_textfield");
        JTextField title = field(p, "fund_on_textfield");
        assertEquals("PRQ/001", code.getText());
        assertEquals("Novo t\u00edtulo", title.getText());
        assertTrue(((javax.swing.JPanel) field(p, "description_panel_fund")).isShowing());
        assertEquals("Ficheiro", ((javax.swing.JMenu) field(p, "file_menu")).getText());
        close(p);
    }
}
