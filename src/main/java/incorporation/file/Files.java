package incorporation.file;

import incorporation.conf.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;

/**
 * Tracks the current file as a directory (parent) plus a name (child), and the locale bundle used
 * for dialog titles. The field file stays null until one of the read, open or save methods sets
 * it.
 */
public class Files {

     //Nome do ficheiro
    private String child;

    //Path do ficheiro
    private String parent;

    //Pais do localização corrente
    private String country;

    //Lingua do localização correnete
    private String language;

    //Representação do Locale corresponde ao conjunto lingua/pais
    private Locale currentLocale;

    //Ficheiro com os resources da internacionalização
    private ResourceBundle messages;

    //Objecto do tipo File, correspondente ao ficheiro a utilizar (abrir,guardar)
    private File file;
    
    //variavel que indica que se pode ou não alterar os dados no ficheiro (application.conf) que armazena os dados do dir de trabalho 
    private boolean can_change;


    /**
     * Before reading NewFile and NewFilePath back, this rewrites NewFilePath in application.conf
     * and saves it. So parent always ends up as the working directory plus incorporation/docs,
     * e.g. /opt/app gives /opt/app/incorporation/docs.
     */
    public Files ( String l , String c)
     {
         can_change = true;
         country=c;
         language=l;

         Settings set = new Settings("application.conf");
         String curDir = System.getProperty("user.dir")+File.separator+"incorporation"+File.separator+"docs"  ;
         set.SetConfValue("NewFilePath", curDir);
         set.Save();
         currentLocale = new Locale(language,country);
         messages = ResourceBundle.getBundle("incorporation.resources.incorporation",currentLocale);

         // obter o nome e o directorio do novo ficheiro definidos nas configurações
         child=set.ConfValue("NewFile");
         parent=set.ConfValue("NewFilePath");


     }

    /**
     * b decides whether open_file records the chosen folder and name in application.conf. child
     * and parent stay null here.
     */
    public Files ( String l , String c, boolean b)
     {

         can_change = b;

         country=c;
         language=l;

         currentLocale = new Locale(language,country);
         messages = ResourceBundle.getBundle("incorporation.resources.incorporation",currentLocale);

     }

     /**
      * The argument order is name, country, language, path, with country before language, unlike
      * the other constructors.
      */
     public Files ( String n , String c , String l, String p){

         can_change = true;

         country=c;
         language=l;

         currentLocale = new Locale(language,country);
         messages = ResourceBundle.getBundle("incorporation.resources.incorporation",currentLocale);


         child=n;
         parent=p;

     }


    public void setChild (String c){
        this.child=c;
    }

    public String getChild (){
        return this.child;
    }

    public void setParent (String p){
        this.parent=p;
    }

    public String getParent(){
        return this.parent;
    }

    public File getFile(){
        return this.file;
    }

    public boolean write_file (String [] values){
        
        return true;

    }

    /**
     * Needs file to have been set by an earlier call.
     */
    public void delete (){
        this.file.delete();
    }

    
    /**
     * Each line gets "\n" appended, so CRLF endings become LF and a last line without a terminator
     * gains one. Any error is swallowed and the text read so far is returned, or "" if none. The
     * platform default charset is used.
     */
    public String readFile ( File file )
    {

      //guarda-se o objecto file associado ao ficheiro
       this.file=file;

       String fileText="";

       // The reader and the stream are closed when the block ends, whether or not it failed.
       try (FileInputStream fin = new FileInputStream(file);
	    BufferedReader br = new BufferedReader(new InputStreamReader(fin)))
       {
            String line;
            while ((line=br.readLine())!=null){
                         fileText=fileText+line+"\n";
            }

        }catch(Exception ex){}

       return fileText;
    }


    /**
     * Replaces any existing content, using the platform default charset.
     */
    public void saveFile ( File file, String fileContent ) throws IOException
    {

        //guarda-se o objecto file associado ao ficheiro
        this.file=file;

        // Both are closed when the block ends, also when writing fails.
        try (FileOutputStream fos = new FileOutputStream(file);
             OutputStreamWriter oos = new OutputStreamWriter(fos)) {
            oos.write(fileContent);
            oos.flush();
        }
    }

    /**
     * The dialog starts in ActualPath from application.conf. Only an approved choice of an
     * existing file changes child, parent and file. Otherwise null is returned and the state is
     * left as it was.
     */
    public File open_file (){

       	JFileChooser f = new JFileChooser();
        XML_FileFilter filter = new XML_FileFilter();
	f.setDialogTitle(messages.getString("Dialog_Open_Title"));
	f.setDialogType(JFileChooser.OPEN_DIALOG);
        f.addChoosableFileFilter(filter);


       
        Settings set = new Settings("application.conf");

        String curDir = set.ConfValue("ActualPath");

        File f_aux = new File (curDir);
         
        f.setCurrentDirectory(f_aux);


        int val = f.showOpenDialog(null);
        File file= f.getSelectedFile();

        if ( file != null && val == JFileChooser.APPROVE_OPTION && file.exists())
        {
	    this.child=file.getName();
	    this.parent=file.getParent();

            if ( this.can_change ){
                set.SetConfValue("ActualPath", this.parent);
                set.SetConfValue("Fich", this.child);
                set.Save();
            }

	    this.file=file;

            return file;

        }

        return null;
    }


    /**
     * Only the path NewFilePath + separator + NewFile is recorded; the file need not exist.
     */
    public File open_new_file (){
        
        Settings set = new Settings("application.conf");
        String curDir = set.ConfValue("NewFilePath");

        String file_name = set.ConfValue("NewFile");

        File file = new File(curDir, file_name);
        
        if (file != null)  {
    	     this.child=file.getName();
           this.parent=file.getParent();
           
           this.file=file;

           return file;
         }

         return null;
         
    }


    public void save_file (){

   
    }

    public boolean save_as_file(){
 
      	JFileChooser f = new JFileChooser();
        XML_FileFilter filter = new XML_FileFilter();
	f.setDialogTitle(messages.getString("Dialog_Save_Title"));
	f.setDialogType( JFileChooser.SAVE_DIALOG);
        f.addChoosableFileFilter(filter);
        
              
        int val = f.showSaveDialog(null);
        File file= f.getSelectedFile();

        if ( file != null && val == JFileChooser.APPROVE_OPTION && f.getFileFilter().getDescription().contains("XML Database DTD")){
            child=file.getName().split("\\p{Punct}")[0]+".EAD";
        }
        
        if ( file != null && val == JFileChooser.APPROVE_OPTION)
        {
    		// The name is cut at its first punctuation character and given ".ead", e.g.
    		// "my.file.xml" becomes "my.ead" and "a-b.xml" becomes "a.ead".
    		child=file.getName().split("\\p{Punct}")[0]+".ead";
    		parent=file.getParent();

            	// file keeps the name as typed; only child gets the ".ead" form.
            	this.file=file;

		return true;
        }
        else {

		return false;

	 }

    }


   
   /** Metodo que permite selecionar um directorio para aplicação
    *
    * @return int - valor com o estado obtido da seleção
    */ 
    public int choose_directory (){

   	JFileChooser f = new JFileChooser();
	f.setDialogTitle(messages.getString("Dialog_Save_Title"));
	f.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY );

	int returnVal = f.showOpenDialog(null);
	File file= f.getSelectedFile();

        if ( file != null && returnVal == JFileChooser.APPROVE_OPTION)
        {
            // parent becomes the full path of the chosen folder, with the separator added only
            // when missing. For example, "/" plus "docs" gives "/docs", and "/work" plus "docs"
            // gives "/work/docs". A root with no parent uses its own path, e.g. "/".
            if ( file.getParent()!=null){
                String path = file.getParent();
                if ( path.charAt(path.length()-1)==File.separatorChar){
                    this.parent=path+file.getName();
                }
                else this.parent=path+File.separator+file.getName();
            }
            else this.parent=file.getPath();

            this.file=file;

            return 1;
        }

        // Returns 1 when approved, 0 when cancelled, and -1 for any other dialog result.
        if ( returnVal == JFileChooser.CANCEL_OPTION) return 0;

        return -1;

    }




}
