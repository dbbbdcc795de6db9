package incorporation.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro dos dialogos de abrir e guardar: mostra as pastas e os ficheiros .xml e .ead.
 */
public class XML_FileFilter extends FileFilter {

    public boolean accept(File f) {
        String name = f.getName().toLowerCase();
        return f.isDirectory() || name.endsWith(".xml") || name.endsWith(".ead");
    }

    public String getDescription() {
        return "XML Database DTD (*.xml, *.ead)";
    }
}
