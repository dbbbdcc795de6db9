/*
 * GUI tests of the File menu and of closing the window. Results are checked in the window, in
 * files on disk and in application.conf. Each test creates its window its own way (a fresh
 * workspace and launch, open, or start), and the After method closes all windows.
 */
package incorporation;

import static incorporation.TestSupport.*;
import static org.junit.Assert.*;

import incorporation.conf.Settings;
import incorporation.gui.Dialog_Convert;
import incorporation.gui.Principal;
import incorporation.xml.DOMTree;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.After;
import org.junit.Test;

/** File → New, Save, Save As, Converter, and closing the window. */
public class FileTest {

    private Principal p;

    @After
    public void dispose() throws Exception {
        closeAll();
    }

    @Test
    public void newOpensTheTemplateWithTheReferenceCode() throws Exception {
        freshWorkspace();
        Settings set = new Settings("application.conf");
        // RefCode becomes the fund's code in a new document. Fich is set beforehand so the test
        // can see New replace it with novo.xml.
        set.SetConfValue("RefCode", "NOT/009");
        set.SetConfValue("Fich", "fundo.xml");
        set.Save();
        p = launch();
        // New raises no message box, so edt is enough.
        edt(() -> ((JMenuItem) field(p, "new_menu")).doClick());
        assertEquals("NOT/009", ((JTextField) field(p, "fund_rc_textfield")).getText());
        assertEquals("NOT/009", node(p.getJTree(), 1).toString());
        assertEquals("NOT/009", value(p.getDocument(), "//archdesc/did/unitid"));
        assertEquals("novo.xml", new Settings("application.conf").ConfValue("Fich"));
    }

    @Test
    public void savedTitleShowsAgainWhenReopened() throws Exception {
        p = open("fundo.xml");
        type((JTextField) field(p, "fund_on_textfield"), "Fundo editado");
        later(() -> ((JMenuItem) field(p, "save_menu")).doClick());
        assertEquals("O ficheiro foi guardado.", message());
        answer("OK");
        // The field is cleared so that the reopened value can only come from the saved file.
        edt(() -> ((JTextField) field(p, "fund_on_textfield")).setText(""));
        openFile(p, "fundo.xml");
        assertEquals("Fundo editado", ((JTextField) field(p, "fund_on_textfield")).getText());
        // Reopening also rebuilds the tree, which starts with four rows.
        assertEquals(4, p.getJTree().getRowCount());
    }

    @Test
    public void saveAsWritesTheNamedEadFile() throws Exception {
        p = start();
        type((JTextField) field(p, "fund_on_textfield"), "Fundo copiado");
        later(() -> ((JMenuItem) field(p, "save_as_menu")).doClick());
        // The name typed in the chooser is copia.xml, yet the file is written as copia.ead, and
        // Fich records that name.
        choose(new File("copia.xml").getAbsoluteFile());
        answer("OK");
        File saved = new File("copia.ead");
        assertTrue(saved.exists());
        assertEquals("Fundo copiado", value(read(saved), "//archdesc/did/unittitle"));
        assertEquals("copia.ead", new Settings("application.conf").ConfValue("Fich"));
    }

    @Test
    public void closingWithChangesAndCancelKeepsTheWindow() throws Exception {
        p = open("fundo.xml");
        type((JTextField) field(p, "fund_on_textfield"), "Fundo alterado");
        later(() -> p.dispatchEvent(new WindowEvent(p, WindowEvent.WINDOW_CLOSING)));
        assertEquals("Guardar as altera\u00e7\u00f5es antes de sair?", message());
        answer("Cancelar");
        assertTrue(p.isShowing());
        // After Cancel the file on disk still holds its first title.
        assertEquals("Fundo de teste", value(read(new File("fundo.xml")), "//archdesc/did/unittitle"));
    }

    @Test
    public void converterMakesAnIndentedDocumentLoadable() throws Exception {
        p = start();
        new File("origem").mkdir();
        new File("saida").mkdir();
        File indented = new File("origem/indentado.xml").getAbsoluteFile();
        Transformer t = TransformerFactory.newInstance().newTransformer();
        // Indented output puts whitespace text between the tags, and the tree loader fails on it,
        // as the next block checks.
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(read(new File("fundo.xml"))), new StreamResult(indented));
        DOMTree before = new DOMTree(p, "PT", "pt");
        try {
            before.createTree(indented);
            fail("an indented document breaks the tree");
        } catch (Exception expected) {
        }

        edt(() -> ((JMenuItem) field(p, "converter_menu")).doClick());
        Dialog_Convert dc = (Dialog_Convert) waitWindow(w -> w instanceof Dialog_Convert);
        // Converting before any pick shows the missing-source message.
        later(() -> button(dc, "Converter").doClick());
        assertEquals("Escolha o ficheiro de origem.", message());
        answer("OK");
        later(() -> button(dc, "Ficheiro de origem").doClick());
        choose(indented);
        later(() -> button(dc, "Pasta de destino").doClick());
        choose(new File("saida").getAbsoluteFile());
        later(() -> button(dc, "Converter").doClick());
        File out = new File("saida/indentado.xml").getAbsoluteFile();
        assertEquals("Ficheiro convertido escrito em " + out.getPath(), message());
        answer("OK");
        // the source is no longer held open
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            // On Linux each open descriptor of the process is a symbolic link in /proc/self/fd to
            // its file, and none may point at the source.
            for (Path fd : fds)
                if (Files.isSymbolicLink(fd))
                    assertNotEquals(indented.getPath(), Files.readSymbolicLink(fd).toString());
        }
        DOMTree after = new DOMTree(p, "PT", "pt");
        after.createTree(out);
        // The converted copy loads, with five rows, and the second series keeps its title.
        assertEquals(5, after.getRows());
        assertEquals("Serie dois", value(after.getDocument(), "//archdesc/dsc/c[2]/did/unittitle"));
    }
}
