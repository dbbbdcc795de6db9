package incorporation.conf;

import incorporation.xml.Xpathparser;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds the settings file parsed once in the constructor. All reads and writes use XPath on this
 * in-memory document, and only Save writes it back to SettingsFilename.
 */
public class Settings {

    private String SettingsFilename; //nome do ficheiro de definiçoes
    private Document doc;

    /* Construtor da classe */
    public Settings(String filename) {
        SettingsFilename = filename;

        // cria um documento java apartir do ficheiro de definiçoes
        File docFile = new File(SettingsFilename);

        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // impede a resolução de entidades externas
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // The features must be set before this call, because a builder keeps the factory
            // configuration it was created with.
            DocumentBuilder db = dbf.newDocumentBuilder();
            doc = db.parse(docFile);

        } catch (IOException e) {
            // If reading or parsing fails, doc is left null, and every accessor below needs it
            // set.
            System.out.println("Can't find the file");
        } catch (Exception e) {
            System.out.print("Problem parsing the file.");
        }

    }

    /** Metodo que faz a selecção dos dados da aplicação
     * que estão no ficheiro de definições da aplicação
     *
     * @param name - nome do tag pretendido 
     * @return retorna um string com o conteudo do tag
     */

    public String AppInfo(String name) {

        // selecciona o elemento raiz do documento
        Element root = doc.getDocumentElement();


        String start = "/settings/application/{0}";
        Pattern p = Pattern.compile("\\{0}");
        Matcher m = p.matcher(start);
        // The name is inserted as a regex replacement, so '$' or '\' in it are interpreted rather
        // than copied. For example, "NewFile" gives "/settings/application/NewFile".
        String end = m.replaceAll(name);

        // If the lookup throws, the caller gets this empty string.
        String res = "";


        try {


             res = Xpathparser.findValue(doc, end);

        } catch (Exception e) {
            System.err.println("Didn´t find /settings/application/" + name
                                + " in settings file:" + SettingsFilename);
        }

        return res;
    }

    /** Metodo que retorna para o nome dado, o seu valor de acordo
     * com os dados que estão armazenados no ficheiro de configurações
     * 
     * @param name - nome do atributo a procurar
     * @return - valor do atributo pedido 
     */

    public String ConfValue (String name){

        // selecciona o elemento raiz do documento
        doc.getDocumentElement();

        // For example, "NewFilePath" gives "/settings/config[@name='NewFilePath']/@value". The
        // name must not contain a single quote, which would end the XPath literal.
        String start = "/settings/config[@name='{0}']/@value";
        Pattern p = Pattern.compile("\\{0}");
        Matcher m = p.matcher(start);
        String end = m.replaceAll(name);

        String res = "";

        try {

             res = Xpathparser.findValue(doc, end);

        } catch (Exception e) {
            System.err.println("Didn´t find /settings/config[@name=" + name
                                + "] tag in settings file:" + SettingsFilename);
        }

        return res;
    }

    /** Metodo que efectua a alteração do valor de um atributo definido
     * no ficheiro de configuração
     *
     * @param name - nome do atributo a alterar o valor
     * @param value - novo valor a definir para o atributo name
     * @return - valor do atributo que foi definido
     */

    public String SetConfValue (String name, String value){

        // selecciona o elemento raiz do documento
        Element root = doc.getDocumentElement();

        String start = "/settings/config[@name='{0}']/@value";
        Pattern p = Pattern.compile("\\{0}");
        Matcher m = p.matcher(start);
        String end = m.replaceAll(name);

        String res = "";

        try {
             // The value is set, then read back, so the result is what the document now holds. The
             // change stays in memory until Save.
             Xpathparser.setValue(root, value, end);
             res = Xpathparser.findValue(doc, end);

        } catch (Exception e) {
            System.err.println("Didn´t find /settings/config[@name=" + name
                                + "] tag in settings file:" + SettingsFilename);
        }

        return res;



    }

    /** Metodo que efectua a escrita para o documento
     * actualmente definido nas configurações as alterações
     * efectuadas na estrutura em memoria 
     */

    public void Save() {
        
        // The whole document overwrites the file named in the constructor.
        Xpathparser.saveXML(doc, SettingsFilename);

    }
}
