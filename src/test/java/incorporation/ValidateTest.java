/*
 * Exercises validation, date inference and the four PDF reports through the main window's menus.
 * Validation is a precondition. On a document not yet validated, inferring dates or asking for a
 * report only shows a message, so the tests call validate first; it opens the dialog and presses
 * its run button. Reports go through two helpers: report fills in the day, month, year and sender,
 * and pdf presses OK, picks the output file, acknowledges the written message and returns the text
 * PDFBox extracts. Each test opens its own document, and dispose closes all windows afterwards.
 */
package incorporation;

import static incorporation.TestSupport.*;
import static org.junit.Assert.*;

import incorporation.gui.Dialog_Print;
import incorporation.gui.Dialog_Validate;
import incorporation.gui.Principal;

import java.awt.geom.Rectangle2D;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.PDFTextStripperByArea;
import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Element;

/** Tools → Validate, Tools → Infer dates and the reports that need a validated document. */
public class ValidateTest {

    private Principal p;

    @After
    public void dispose() throws Exception {
        closeAll();
    }

    /**
     * Opens the validate dialog and presses jButton1, which runs the check; callers then read the
     * results from the dialog's fields or from getErrors.
     */
    private Dialog_Validate validate() throws Exception {
        edt(() -> ((JMenuItem) field(p, "validation_menu")).doClick());
        Dialog_Validate dv = (Dialog_Validate) waitWindow(w -> w instanceof Dialog_Validate);
        edt(() -> ((JButton) field(dv, "jButton1")).doClick());
        return dv;
    }

    @Test
    public void validateListsTheBadCodeAndDatesAndLocatesThem() throws Exception {
        p = open("erros.xml");
        Dialog_Validate dv = validate();
        JTextPane pane = field(dv, "jTextPane1");
        String text = pane.getText();
        // Messages are matched in part, and the whole pane text is the assertion message, so a
        // failure shows everything that was listed.
        assertTrue(text, text.contains("SR - o c\u00f3digo da s\u00e9rie deve ter 3 algarismos"));
        assertTrue(text, text.contains("1900-13-01 - data inv\u00e1lida"));
        assertTrue(text, text.contains(" - falta a data inicial") && text.contains(" - falta a data final"));
        // a PRQ series with no extent element at all
        assertTrue(text, text.contains(" : falta a dimens\u00e3o"));
        String counted = ((JLabel) field(dv, "jLabel1")).getText();
        assertTrue(counted, counted.startsWith("4 n\u00edveis verificados"));
        // The labels give 4 levels checked and 5 errors in all for erros.xml.
        assertEquals("5 erros", ((JLabel) field(dv, "jLabel2")).getText());
        assertTrue(p.getValid());
        // With the document valid, the listing menu opens Dialog_Print directly with no warning;
        // the dialog is closed unused.
        edt(() -> ((JMenuItem) field(p, "listing_menu")).doClick());
        close(waitWindow(w -> w instanceof Dialog_Print));
        // The first button in the report pane locates the first error: it selects tree node 01 and
        // shows the series panel with that series' title.
        edt(() -> all(pane, JButton.class).get(0).doClick());
        JTree tree = p.getJTree();
        assertEquals("01", tree.getSelectionPath().getLastPathComponent().toString());
        assertTrue(((JPanel) field(p, "description_panel_serie")).isShowing());
        assertEquals("Serie errada", ((JTextField) field(p, "serie_nctd_title_textfield")).getText());
    }

    @Test
    public void inferDatesNeedsValidateThenSpansTheChildrenAndSaves() throws Exception {
        p = open("fundo.xml");
        Element root = p.getDocument().getDocumentElement();
        // later is needed because, before validation, the menu shows a modal warning; the fund's
        // first unitdate is unchanged afterwards.
        later(() -> ((JMenuItem) field(p, "io_menu")).doClick());
        assertEquals("Valide primeiro o documento (Ferramentas - Validar).", message());
        answer("OK");
        assertEquals("1900-01-01", value(root, "//archdesc/did/unitdate[1]"));
        // A clean validate gives 0 errors, after which the same menu opens no dialog and can run
        // through edt.
        assertEquals(0, validate().getErrors());
        edt(() -> ((JMenuItem) field(p, "io_menu")).doClick());
        // Dates are inferred from the children: the fund now spans 1901-02-03 to 1940-12-31, and
        // the first series ends at 1910-12-31.
        assertEquals("1901-02-03", value(root, "//archdesc/did/unitdate[1]"));
        assertEquals("1940-12-31", value(root, "//archdesc/did/unitdate[2]"));
        assertEquals("1910-12-31", value(root, "//archdesc/dsc/c[1]/did/unitdate[2]"));
        // Saving writes the inferred dates to disk, and opening the file again through File → Open
        // shows the new start date in the fund's field.
        later(() -> ((JMenuItem) field(p, "save_menu")).doClick());
        assertEquals("O ficheiro foi guardado.", message());
        answer("OK");
        assertEquals("1901-02-03", value(read(new File("fundo.xml")), "//archdesc/did/unitdate[1]"));
        openFile(p, "fundo.xml");
        assertEquals("1901-02-03", ((JTextField) field(p, "fund_date_before_textfield")).getText());
    }

    /**
     * Opens the report named by the menu field and fills in the date, always March 2026, and the
     * sender; the day is text, so an empty day can be tried.
     */
    private Dialog_Print report(String menu, String day) throws Exception {
        edt(() -> ((JMenuItem) field(p, menu)).doClick());
        Dialog_Print dp = (Dialog_Print) waitWindow(w -> w instanceof Dialog_Print);
        edt(() -> {
            ((JTextField) field(dp, "day_textfield")).setText(day);
            ((JTextField) field(dp, "month_textfield")).setText("3");
            ((JTextField) field(dp, "year_textfield")).setText("2026");
            ((JTextField) field(dp, "sender_entity_textfield")).setText("Junta de Freguesia");
        });
        return dp;
    }

    private String pdf(Dialog_Print dp, String name) throws Exception {
        // The path is made absolute because the written message echoes it in full;
        // try-with-resources closes the PDDocument.
        File out = new File(name).getAbsoluteFile();
        later(() -> button(dp, "OK").doClick());
        choose(out);
        assertEquals("Relat\u00f3rio escrito em " + out.getPath(), message());
        answer("OK");
        try (PDDocument doc = Loader.loadPDF(out)) {
            return new PDFTextStripper().getText(doc);
        }
    }

    @Test
    public void reportsArePdfsOfTheDocumentAndTheRowsTyped() throws Exception {
        p = open("fundo.xml");
        // Before validation, the listing menu shows a message instead of a dialog; it is only
        // acknowledged.
        later(() -> ((JMenuItem) field(p, "listing_menu")).doClick());
        answer("OK");
        validate();
        String listing = pdf(report("listing_menu", "17"), "listagem.pdf");
        assertTrue(listing, listing.contains("Serie um"));
        assertTrue(listing, listing.contains("Junta de Freguesia"));
        Dialog_Print dp = report("resume_menu", "17");
        // A row added to the dialog's table model must appear in the printed resume.
        edt(() -> ((DefaultTableModel) field(dp, "tablemodel")).addRow(new Object[] { "001", "Serie lida", "1900", "1920", "2" }));
        String resume = pdf(dp, "resumo.pdf");
        assertTrue(resume, resume.contains("Serie lida"));
        // Day 17 and month 3 are written out in words in the resume.
        assertTrue(resume, resume.contains("dezassete dias do m\u00eas de Mar\u00e7o"));
        Dialog_Print ut = report("ut_menu", "17");
        edt(() -> ((DefaultTableModel) field(ut, "tablemodel")).addRow(new Object[] { "Caixa 7", "Processos" }));
        String units = pdf(ut, "unidades.pdf");
        assertTrue(units, units.contains("Caixa 7"));
        String legal = pdf(report("ae_menu", "2"), "auto.pdf");
        // In the legal record, day 2 becomes dois and 2026 is spelled out in full.
        assertTrue(legal, legal.contains("Aos dois dias do m\u00eas de Mar\u00e7o do ano de dois mil e vinte e seis"));
        // a long record goes on to the next page above the signature lines, never over them
        Dialog_Print longer = report("ae_menu", "2");
        // The sender repeated 150 times makes the record run well past the body of the first page.
        edt(() -> ((JTextField) field(longer, "sender_entity_textfield")).setText("Junta de Freguesia ".repeat(150)));
        pdf(longer, "auto_longo.pdf");
        try (PDDocument doc = Loader.loadPDF(new File("auto_longo.pdf"))) {
            // 72 points per inch over 2.54 cm gives about 28.35 points per centimetre. The region
            // on page 0 starts 20.7 cm from the top, runs 8 cm down and spans the full 21 cm
            // width.
            float cm = 72 / 2.54f;
            PDFTextStripperByArea area = new PDFTextStripperByArea();
            area.addRegion("signatures", new Rectangle2D.Float(0, 20.7f * cm, 21 * cm, 8 * cm));
            area.extractRegions(doc.getPage(0));
            String signatures = area.getTextForRegion("signatures");
            // The region holds the signature caption but none of the repeated sender, so the long
            // text moved to the next page instead of covering the signatures.
            assertTrue(signatures, signatures.contains("representante da Entidade Remetente"));
            assertFalse(signatures, signatures.contains("Freguesia"));
        }
    }

    @Test
    public void aReportWithoutDayWritesNothing() throws Exception {
        p = open("fundo.xml");
        validate();
        // With an empty day, OK gives a failure message before any file chooser, and the dialog
        // stays open to be corrected.
        Dialog_Print dp = report("ae_menu", "");
        later(() -> button(dp, "OK").doClick());
        assertTrue(message().startsWith("N\u00e3o foi poss\u00edvel fazer o relat\u00f3rio"));
        answer("OK");
        assertTrue(dp.isShowing());
    }
}
