package incorporation;

import static incorporation.TestSupport.*;
import static org.junit.Assert.*;

import incorporation.gui.Principal;

import java.io.File;

import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * File → Quit, Yes: the document is written before the program exits. The "saved" message is left
 * open, so the exit that follows it is not run; this class runs in a JVM of its own.
 */
public class QuitTest {

    @Test
    public void quitYesSavesTheDocument() throws Exception {
        Principal p = open("fundo.xml");
        type((JTextField) field(p, "fund_on_textfield"), "Fundo final");
        later(() -> ((JMenuItem) field(p, "quit_menu")).doClick());
        assertEquals("Guardar as altera\u00e7\u00f5es antes de sair?", message());
        answer("Sim");
        assertEquals("O ficheiro foi guardado.", message());
        assertEquals("Fundo final", value(read(new File("fundo.xml")), "//archdesc/did/unittitle"));
    }
}
