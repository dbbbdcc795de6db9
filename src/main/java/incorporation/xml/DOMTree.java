package incorporation.xml;

import com.sun.org.apache.xpath.internal.XPathAPI;

import incorporation.conf.Settings;
import incorporation.gui.Principal;
import incorporation.gui.TreePopUp;
import incorporation.gui.Tree_Renderer;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Shows an EAD document as a Swing tree in which only c and archdesc elements become nodes. Each
 * node's XMLNode keeps an XPath back into doc, which the edit operations use.
 */
public class DOMTree {
	
	static final String outputEncoding = "UTF-8"; //used to print to screen
	private XMLNode xmlnode;
	private DefaultMutableTreeNode root;
	private DefaultTreeModel treeModel;
	private TreePopUp domtree;
	private Vector pairs;
	private Document doc;
	
	//settings 
	private String country;
	private String language;
	private Locale currentLocale; 
	private ResourceBundle messages; 
	private boolean AllowAllLevels;
	private int rows;
	private Principal main_window;
	
	/**Constructor**/
	public DOMTree(Principal p,String c,String l){
		main_window = p;
		country = c;
		language = l;
		currentLocale = new Locale(language, country);
		messages = ResourceBundle.getBundle("incorporation.resources.incorporation", currentLocale);
		/*Carrega o valor da conf file relativamente ao nivel de profundidade*/
		setAllLevels();
		/*Cria o node inicial*/
		xmlnode = new XMLNode("EAD","...");
		
		/*Cria o root do tree model*/
		root = new DefaultMutableTreeNode(xmlnode);
		/*Cria o DefaultTreeModel com o primeiro node*/
		treeModel = new DefaultTreeModel(root);
		/*Cria a instancia da classe TreePopUp de modo a registar um popUpMenu na tree model gerada anteriormente*/
		domtree = new TreePopUp(treeModel,country, language);
		/*Cria um vector de Pairs*/
		pairs = new Vector();
		rows = 0;
	}
	
	/*Carrega o valor da conf file relativamente ao nivel de profundidade*/
	private void setAllLevels(){
		/*Carrega e processa o ficheiro de configuração*/
		Settings set = new Settings("application.conf");
		/*Carrega o valor de AllowAllLevels*/
		String st = set.ConfValue("AllowAllLevels");
		// Any value other than "yes", in any letter case, hides the SF, SSC, SSSC, SSR and D
		// levels.
		if(st.toLowerCase().equals("yes")){
			AllowAllLevels=true;
		}
		else
			AllowAllLevels=false;
	}
	
	/**
	 * Only the field changes; the tree root keeps its previous user object until parseFile builds
	 * a new root.
	 */
	public void setRootNodeName(String name){
		xmlnode = new XMLNode("EAD", name);
	}
	
	public Document parseFile(File file) throws Exception{
		Document doc = null;
		// A null file returns null and leaves the tree unchanged.
		if(file!=null){
			xmlnode = new XMLNode("EAD", file.getName());
			DefaultMutableTreeNode dmtn = new DefaultMutableTreeNode(xmlnode);
			// The root is replaced before parsing, so a parse that throws still leaves the tree
			// titled with the new file name.
			treeModel.setRoot(dmtn);
			root = dmtn;
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			dbf.setIgnoringElementContentWhitespace(true);
			dbf.setCoalescing(false);
			dbf.setExpandEntityReferences(true);
			/*Impede a resolucao de entidades externas*/
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			//set error handler
			OutputStreamWriter errorWriter = new OutputStreamWriter(
					System.err, outputEncoding);
			// error and fatalError both throw, so any recoverable error also aborts the parse;
			// only warnings are printed to the UTF-8 stderr writer.
			db.setErrorHandler(new MyErrorHandler(
					new PrintWriter(errorWriter, true)));
			doc = db.parse(file);
		}
		return doc;
	}

	/**Cria a Tree com os dados do Ficheiro**/
	public void createTree(File file) throws Exception{
		/*Criação do Document com o Parse do file*/
		Document doc = parseFile(file);
		this.doc = doc;
		/*Limpeza da Tree*/
		cleanTree();
		/*Definição do Mode de Seleção do Tree Object como sendo apenas a seleção de um Node de cada vez.*/
		domtree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		/*Nivel de profundidade*/
		setAllLevels();
		rows = createNodes(root,doc);
		// Row 0 is the file root and row 1 its first child, which for an EAD file is usually the
		// archdesc node.
		domtree.expandRow(0);
		domtree.expandRow(1);
	}
	
	public int getRows() {
		return rows;
	}
	
	public void cleanTree(){
		/*Se já houver uma Tree apenas se retira os Nodes do root e é dar reload ao root*/
		if(root!=null){
		root.removeAllChildren();
		treeModel.reload();
		}
	}
	
	/**Retorna a JTree do domtree**/
	/*Altera o Tree Cell Render para um Tree Cell Render personalizado*/
	public JTree getDOMTree(){
		// Each call installs a new renderer on the same shared tree.
		domtree.setCellRenderer(new Tree_Renderer());
		return domtree; 
	}
	public TreePopUp getTreePopUp(){
		return domtree;
	}
	public Document getDocument(){
		return doc;
	}
	/*Altera o Tree Cell Render para um Tree Cell Render personalizado passando como parametro a arvore original (mantida para efeitos de profundidade)*/
	public JTree getDOMTree(JTree jt){
		domtree.setCellRenderer(new Tree_Renderer(jt));
		return domtree; 
	}
	
	/**Insere na Tree os nós do ficheiro parsed**/
	/*Devolve o numero de nós inseridos*/
	public int createNodes(DefaultMutableTreeNode top, Node n) {
		// Reads each c or archdesc as first child did, its first child unittitle, and that child's
		// text. Whitespace text as a first child breaks this chain. Returns how many tree nodes
		// were inserted for n and its descendants.
		int rs = 0;
		DefaultMutableTreeNode category = null;
		/*Obtem o tipo do Node*/
	    int type = n.getNodeType();
	    switch (type) {
	    	/*Caso do Nó Elemento*/
	    	case Node.ELEMENT_NODE:
	    		/*Apenas os elementos c e archdesc dão origem a nós na Tree*/
	    		if(!n.getNodeName().equals("c") && !n.getNodeName().equals("archdesc")){
	    			// Other elements add no tree node and pass top down, so a c nested inside them
	    			// hangs under the nearest c or archdesc tree node.
	    			category = top;
	    			break;
	    		}
	    		/*Nivel de profundidade*/
		    	if(AllowAllLevels){
		    		rs++;
					NamedNodeMap atts2 = n.getAttributes();
					String tag = "Element"; 
					for (int i = 0; i < atts2.getLength(); i++) {
						Node att = atts2.item(i);
						// DOM attribute names are unique per element, so tag is the otherlevel
						// value or "Element" when there is none.
						if(att.getNodeName().equals("otherlevel"))
							tag = att.getNodeValue(); 
					}
					
					/*Acede ao did*/
					Node c = n.getFirstChild(); 
					/*Acede ao unittitle**/
					Node cc = c.getFirstChild(); 
					/*Acede ao conteudo do unittitle**/
					String nome = cc.getFirstChild().getNodeValue();
					
				
				// The index pos is n's position among the c children of its parent, as the XPath
				// c[pos] counts it; other siblings, such as a head, are skipped. Every c sibling must
				// have the did/unittitle/text chain read below.
				String xpath = n.getNodeName();
				if(n.getNodeName().equals("c")){
					Node np = n.getParentNode();
					NodeList nl = np.getChildNodes();
					int pos = 0;
					for (int i = 0; i < nl.getLength(); i++) {
						Node aux = nl.item(i);
						if(!aux.getNodeName().equals("c"))
							continue;
						pos++;
						
						Node c_aux = aux.getFirstChild();
						Node cc_aux = c_aux.getFirstChild();
						String nome_aux = cc_aux.getFirstChild().getNodeValue();
						NamedNodeMap at_aux = aux.getAttributes();
						
						for(int j=0;j<at_aux.getLength();j++){
							Node a_aux = at_aux.item(j);
							if(a_aux.getNodeName().equals("otherlevel")&& a_aux.getNodeValue().equals(tag) && nome.equals(nome_aux) && cc.getFirstChild().equals(cc_aux.getFirstChild())){
								xpath = xpath +"["+new Integer(pos).toString()+"]";
								break;
							}
						}
					}
				}
				
					Node nc = n;
					
					XMLNode xmlnode = new XMLNode(tag, nome);
					category = new DefaultMutableTreeNode(xmlnode);
					treeModel.insertNodeInto(category, top, top.getChildCount());
					getElementNumber(n.getNodeName());
					
					
					// Walks up from n to the nearest archdesc, adding one step per ancestor; c
					// ancestors get an index and other elements only their name. For
					// archdesc/dsc/c[2]/dsc/c[1] this builds "c[1]", then "dsc/c[1]",
					// "c[2]/dsc/c[1]", "dsc/c[2]/dsc/c[1]", and finally
					// "//archdesc/dsc/c[2]/dsc/c[1]". A c with no archdesc ancestor reaches the
					// document, whose parent is null.
					boolean flag = true;
					while(flag){
					if(nc.getNodeName().equals("archdesc")){
						flag=false;
						xpath = "//"+xpath;
					}else{
					Node aux_p = nc.getParentNode();
					nc = aux_p;
					
				
					if(nc.getNodeName().equals("c")){
						String tipo_p = "Element";
						NamedNodeMap atts2_p = nc.getAttributes(); 
						for (int i = 0; i < atts2_p.getLength(); i++) {
							Node att_p = atts2_p.item(i);
							if(att_p.getNodeName().equals("otherlevel"))
								tipo_p = att_p.getNodeValue(); 
						}
						Node c_aux = nc.getFirstChild();
						Node cc_aux = c_aux.getFirstChild();
						String nome_p = cc_aux.getFirstChild().getNodeValue();
						
						Node np = nc.getParentNode();
						NodeList nl = np.getChildNodes();
						int pos = 0;
						for (int i = 0; i < nl.getLength(); i++) {
							Node aux = nl.item(i);
							if(!aux.getNodeName().equals("c"))
								continue;
							pos++;
							
							Node cp_aux = aux.getFirstChild();
							Node ccp_aux = cp_aux.getFirstChild();
							String nome_aux = ccp_aux.getFirstChild().getNodeValue();
							NamedNodeMap at_aux = aux.getAttributes();
							
							for(int j=0;j<at_aux.getLength();j++){
								Node a_aux = at_aux.item(j);
								if(a_aux.getNodeName().equals("otherlevel")&& a_aux.getNodeValue().equals(tipo_p) && nome_aux.equals(nome_p) && ccp_aux.getFirstChild().equals(cc_aux.getFirstChild())){
									xpath = nc.getNodeName()+"["+new Integer(pos).toString()+"]"+"/"+xpath;
									break;
								}
							}
						}
						
						
					}else
						xpath = nc.getNodeName()+"/"+xpath;
					}
					
					}
					xmlnode.setOriginalXPath(xpath);
					NamedNodeMap atts = n.getAttributes();
					for (int i = 0; i < atts.getLength(); i++) {
						Node att = atts.item(i);
						createNodes(category,att);
					}
		    	}
		    	else{	
		    	/*Se o nó for de um dos niveis [SF,SSC,SSSC,SSR,D]
		    	 * então guarda em category o root
		    	 * Caso contrário cria o nó a partir dos atributos do nó**/
				NamedNodeMap atts2 = n.getAttributes();
				String tag = "Element"; 
				for (int i = 0; i < atts2.getLength(); i++) {
					Node att = atts2.item(i);
					if(att.getNodeName().equals("otherlevel"))
						tag = att.getNodeValue(); 
				}
				
				if(tag.equals("SF") ||
						tag.equals("SSC") ||
						tag.equals("SSSC") ||
						tag.equals("SSR") ||
						tag.equals("D")){
					// Hidden levels are not counted in rs, and their descendants are attached to
					// the parent's tree node instead.
					category = top; 
					break;
				}
					rs++;
					/*Acede ao did*/
					Node c = n.getFirstChild(); 
					/*Acede ao unittitle**/
					Node cc = c.getFirstChild(); 
					/*Acede ao conteudo do unittitle**/
					String nome = cc.getFirstChild().getNodeValue();
					
				String xpath = n.getNodeName();
				if(n.getNodeName().equals("c")){
					Node np = n.getParentNode();
					NodeList nl = np.getChildNodes();
					int pos = 0;
					for (int i = 0; i < nl.getLength(); i++) {
						Node aux = nl.item(i);
						if(!aux.getNodeName().equals("c"))
							continue;
						pos++;
						
						Node c_aux = aux.getFirstChild();
						Node cc_aux = c_aux.getFirstChild();
						String nome_aux = cc_aux.getFirstChild().getNodeValue();
						NamedNodeMap at_aux = aux.getAttributes();
						
						for(int j=0;j<at_aux.getLength();j++){
							Node a_aux = at_aux.item(j);
							if(a_aux.getNodeName().equals("otherlevel")&& a_aux.getNodeValue().equals(tag) && nome.equals(nome_aux) && cc.getFirstChild().equals(cc_aux.getFirstChild())){
								// A later match resets the step to "c" first, so only the last
								// matching sibling's index is kept, never a chain like c[1][3].
								if(xpath.contains("c["))
									xpath = "c";
								xpath = xpath +"["+new Integer(pos).toString()+"]";
								break;
							}
						}
					}
				}
				
					Node nc = n;
					
					XMLNode xmlnode = new XMLNode(tag, nome);
					category = new DefaultMutableTreeNode(xmlnode);
					treeModel.insertNodeInto(category, top, top.getChildCount());
					getElementNumber(n.getNodeName());
					
					
					boolean flag = true;
					while(flag){
					if(nc.getNodeName().equals("archdesc")){
						flag=false;
						xpath = "//"+xpath;
					}else{
					Node aux_p = nc.getParentNode();
					nc = aux_p;
					
					
					if(nc.getNodeName().equals("c")){
						String tipo_p = "Element";
						NamedNodeMap atts2_p = nc.getAttributes(); 
						for (int i = 0; i < atts2_p.getLength(); i++) {
							Node att_p = atts2_p.item(i);
							if(att_p.getNodeName().equals("otherlevel"))
								tipo_p = att_p.getNodeValue(); 
						}
						Node c_aux = nc.getFirstChild();
						Node cc_aux = c_aux.getFirstChild();
						String nome_p = cc_aux.getFirstChild().getNodeValue();
						
						Node np = nc.getParentNode();
						NodeList nl = np.getChildNodes();
						int rep = 0;
						int index_rep=0;
						int pos = 0;
						for (int i = 0; i < nl.getLength(); i++) {
							Node aux = nl.item(i);
							if(!aux.getNodeName().equals("c"))
								continue;
							pos++;
							
							Node cp_aux = aux.getFirstChild();
							Node ccp_aux = cp_aux.getFirstChild();
							String nome_aux = ccp_aux.getFirstChild().getNodeValue();
							NamedNodeMap at_aux = aux.getAttributes();
							
							for(int j=0;j<at_aux.getLength();j++){
								Node a_aux = at_aux.item(j);
								if(a_aux.getNodeName().equals("otherlevel")&& a_aux.getNodeValue().equals(tipo_p) && nome_aux.equals(nome_p) && ccp_aux.getFirstChild().equals(cc_aux.getFirstChild())){
									if(rep>=1){
										if(index_rep==rep){
											xpath = nc.getNodeName()+"["+new Integer(pos).toString()+"]"+"/"+xpath;
											index_rep=0;
										}
										else 
											index_rep++;
									}
									else{
									rep++;
									xpath = nc.getNodeName()+"["+new Integer(pos).toString()+"]"+"/"+xpath;}
								}
							}
						}
						
						
					}else
						xpath = nc.getNodeName()+"/"+xpath;
					}
					
					}
					xmlnode.setOriginalXPath(xpath);
					NamedNodeMap atts = n.getAttributes();
					for (int i = 0; i < atts.getLength(); i++) {
						Node att = atts.item(i);
						createNodes(category,att);
					}
		    	}
				break;
			/*Caso do Nó Atributo*/
	        case Node.ATTRIBUTE_NODE: {
	        	category = top;
	        	break;
			}
			/*Caso do Nó Entidade Texto*/
	        case Node.TEXT_NODE: {
	        	category = top;
	        	break;
			}
			/*Caso do Nó Processamento de Instrução*/
			case Node.PROCESSING_INSTRUCTION_NODE: {
				category = top;
				break;
			}
			/*Caso do Nó Comentário*/
			case Node.COMMENT_NODE: {
				category = top;
				break;
			}
			/*Caso do Nó Documento*/
			case Node.DOCUMENT_NODE: {
				category = top;
				break;
			}
			/*Caso do Nó Tipo Não Reconhecido*/
			default: {
				System.out.println("UNSUPPORTED NODE : " + type);
				System.out.println(printlnCommon(n));
				break;
			}
	    }
		/*Percorre os nós filhos do nó*/
		for (Node child = n.getFirstChild(); child != null;
			child = child.getNextSibling()) {
			if(category.equals(child))
				createNodes(category, child);
			/*Caso contário insere o nó filho e soma os nós inseridos*/
			else
				rs += createNodes(category, child);
		}
		
	  return rs;  
	}
	
	private void resetElementNumber(String elemName) {
		Pair op = new Pair(elemName, 0);
		Pair p = (Pair)(pairs.get(pairs.indexOf(op)));
		p.setSecond(0);
	}
	
	private int getElementNumber(String elemName) {
		Pair op = new Pair(elemName, 0);
		Pair p;
		int n;
		// The lookup uses a Pair with count 0, so it finds an entry only if Pair equality ignores
		// the count. It returns 1 on the first call for a name, then 2, 3 and so on.
		if (pairs.contains(op)){
			p = (Pair)(pairs.get(pairs.indexOf(op)));
			p.add(1);
			n = p.getSecond();
		}
		else{
			p = new Pair(elemName, 1);
			pairs.add(p);
			n = 1;
		}
		return n;
	}
	
	/**Cria a descrição textual do nó n**/
	private String printlnCommon(Node n) {
		String res = n.getNodeName();
		String val = n.getNodeValue();
		if (val != null) {
			res = res + " = ";
			// Values that are only whitespace are shown as [WS] so they stay visible in the log.
			if (val.trim().equals("")) {
				res = res + "[WS]";
			} else {
				res = res + "\"" + n.getNodeValue() + "\"";
			}
		}
		val = n.getNamespaceURI();				
		if (val != null) {
			res = res + " uri=\"" + val + "\"";
		}
		val = n.getPrefix();					

		if (val != null) {
			res = res + " pre=\"" + val + "\"";
		}
		val = n.getLocalName();			

		return res;
	}
	
	/**Classe de Error Handler usada no parsing**/
	private static class MyErrorHandler implements ErrorHandler {
		private PrintWriter out;

		MyErrorHandler(PrintWriter out) {
			this.out = out;
		}

		private String getParseExceptionInfo(SAXParseException spe) {
			String systemId = spe.getSystemId();

			if (systemId == null) {
				systemId = "null";
			}

			String info = "URI=" + systemId + " Line="
					+ spe.getLineNumber() + ": " + spe.getMessage();

			return info;
		}

		// The following methods are standard SAX ErrorHandler methods.
		// See SAX documentation for more info.

		public void warning(SAXParseException spe) throws SAXException {
			out.println("Warning: " + getParseExceptionInfo(spe));
		}

		public void error(SAXParseException spe) throws SAXException {
			String message = "Error: " + getParseExceptionInfo(spe);
			throw new SAXException(message);
		}

		public void fatalError(SAXParseException spe) throws SAXException {
			String message = "Fatal Error: " + getParseExceptionInfo(spe);
			throw new SAXException(message);
		}
	}
	
	/*Retorna o modelo da Tree*/
	public DefaultTreeModel getTreeModel(){
		return treeModel;
	}
	
	@Override
	public Object clone(){
		return this;
	}
	
	/**
	 * Cria uma string com o XPath respetivo ao dsc
	 **/
	private String setNew_Path(String path,int pos){
		String aux = path+"/dsc/c["+pos+"]";
		return aux;
	}
	
	/*Recebe como parametros p-> XPath e val -> valor inserido pelo Utilizador*/
	public String change_path(String p,int val){
		String res = " ";
		String[] aux = p.split("/");
		String c = aux[aux.length-1];
		int i = c.indexOf("[");
		int f = c.indexOf("]");
		String antes = c.substring(0, i+1);
		String depois = c.substring(f, c.length());
		
		for(int k=0;k<aux.length-1;k++){
			if(res.equals(" "))
				res = aux[k];
			else
			res = res+"/"+aux[k];
		}
		res = res+"/"+antes+val+depois;
		return res;
	}
	
	public void remove_node(TreePopUp tree,DefaultMutableTreeNode pai,DefaultMutableTreeNode filho) throws TransformerException{
		/**Obtem o root com todo o Document passado ***/
		Element root = doc.getDocumentElement();
		/**Cria XMLNode com o valor contido nos userObjets da DefaultNutable Node passado**/
		XMLNode xm = (XMLNode)filho.getUserObject();
		XMLNode xm_pai = (XMLNode)pai.getUserObject();
		/***Obtem o node a remover através da selecção de um Single Node no doc do XPath contido no xmlnode***/
		Node n_filho = XPathAPI.selectSingleNode(root, xm.getOriginalXPath());
		Node n_pai = XPathAPI.selectSingleNode(root, xm_pai.getOriginalXPath()+"/dsc");
		// DOM removeChild throws DOMException when n_filho is not a child of that dsc. The tree
		// model is not changed here.
		n_pai.removeChild(n_filho);
		
	}
	
	private Node make_childs(Node p){
	
		Node res = p.cloneNode(true);
		if(p.getNodeName().equals("unittitle"))
			res.setTextContent(messages.getString("Description_Level_New_Title"));
		for(int i=0;i<p.getChildNodes().getLength();i++){
			Node c = p.getChildNodes().item(i).cloneNode(true);
			c.setTextContent("");
			make_childs(c);
		}
		return res;
	}
	
	/**
	 * Returns one more than the largest numeric name among children of this type, and at least 1.
	 * For SR children named "001" and "003" the result is 4. Each matching name must parse as an
	 * integer.
	 */
	private int getNumChilds(String type, DefaultMutableTreeNode pai){
		int count = 1;
		for(int i=0;i<pai.getChildCount();i++){
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) pai.getChildAt(i);
			XMLNode xm = (XMLNode)child.getUserObject();
			if(xm.getType().equals(type) && !xm.getType().equals("SF") && !xm.getType().equals("SC") && !xm.getType().equals("SSC") && !xm.getType().equals("SSSC")){
				Integer in = new Integer(xm.getName());
				if(count<=in)
					count = in.intValue()+1;
			}
		}
		return count;
	}
	
	public String getRefCode(String type){
		// A tree node must be selected; getSelectionPath returns null otherwise.
		DefaultMutableTreeNode aux = (DefaultMutableTreeNode)domtree.getSelectionPath().getLastPathComponent();
		int i = getNumChilds(type, aux);
		String refcode = new Integer(i).toString();
		if(type.equals("SR") || type.equals("SSR")){
			// The padding loops stop only because getNumChilds returns at least 1; with 0, i*10
			// would stay 0. For UI and i=4, the result goes "04", "004", "0004" and stops at 4000,
			// so SR/SSR get 3 digits, UI 4 and D/DC 5.
			while(i<100){
				refcode = "0"+refcode;
				i=i*10;
			}
			
		}
		else if(type.equals("UI")){
			while(i<1000){
				refcode = "0"+refcode;
				i=i*10;
			}
		}
		else if(type.equals("D") || type.equals("DC")){
			while(i<10000){
				refcode = "0"+refcode;
				i=i*10;
			}
		}else{
			refcode = messages.getString("Description_Level_New_RefCode");
		}
		return refcode;
	}
	
	public String getRefCode2(String type){
		// Counts among the siblings of the selected node, since the new level is inserted beside
		// it rather than under it.
		DefaultMutableTreeNode aux = (DefaultMutableTreeNode)((DefaultMutableTreeNode)domtree.getSelectionPath().getLastPathComponent()).getParent();
		int i=1;
		if(type.equals("SR") || type.equals("SSR") || type.equals("UI") || type.equals("DC") || type.equals("D")){
			i = getNumChilds(type, aux);
		}
		String refcode = new Integer(i).toString();
		if(type.equals("SR") || type.equals("SSR")){
			while(i<100){
				refcode = "0"+refcode;
				i=i*10;
			}
			
		}
		else if(type.equals("UI")){
			while(i<1000){
				refcode = "0"+refcode;
				i=i*10;
			}
		}
		else if(type.equals("D") || type.equals("DC")){
			while(i<10000){
				refcode = "0"+refcode;
				i=i*10;
			}
		}else{
			refcode = messages.getString("Description_Level_New_RefCode");
		}
		return refcode;
	}
	
	/**
	 * Adds a new c under path's dsc, creating the dsc if missing. Attributes are copied with
	 * otherlevel set to type, and children are cloned except dsc, which is copied empty. Returns
	 * the new c's XPath, or path after any failure.
	 */
	public String insert_node(String path,String type){
			/**Obtem o root com todo o Document passado ***/
		Element root = doc.getDocumentElement();
		String res;
		try {
			/***Obtem o dsc onde inserir o node através da selecção de um Single Node no doc***/
			Node n_pai = XPathAPI.selectSingleNode(root,path+"/dsc");
			Node aux = XPathAPI.selectSingleNode(root, path);
			
			
			if(n_pai==null){
				Element new_node = doc.createElement("dsc");
				aux.appendChild(new_node);
				n_pai = XPathAPI.selectSingleNode(root,path+"/dsc");
			}
			/*Criar elemento c*/
			Element new_node = doc.createElement("c");
			/*//regista o elemento atributo todos os atributos de item deste node*/
			NamedNodeMap attrs = aux.getAttributes();
			/*Bloco que percorre o n_node_list de atributo e se for do tipo otherlevel muda de otherlevel para o type passado*/
			int i = 0;
			for(i=0;i<attrs.getLength();i++){
				Attr attr2 = (Attr) attrs.item(i);
				if(attr2.getNodeName().equals("otherlevel")){
					Attr attr_aux = (Attr) attrs.item(i).cloneNode(true);
					attr_aux.setNodeValue(type);
					new_node.getAttributes().setNamedItem(attr_aux);
				}else
					new_node.getAttributes().setNamedItem(attr2.cloneNode(true));
			}
			// Without an otherlevel on the source, att is null. The exception is caught below and
			// path is returned, but a dsc created above stays in the document.
			Node att = XPathAPI.selectSingleNode(new_node, "./@otherlevel");		
			att.setTextContent(type);
			/*for para inserir todos os filhos do nó de origem no novo nó**/
			for(i=0;i<aux.getChildNodes().getLength();i++){
				Node c = aux.getChildNodes().item(i);
				if(c.getNodeName().toLowerCase().equals("dsc")){
					Node c_aux = c.cloneNode(false);
					new_node.appendChild(c_aux);
				}else{
				c = make_childs(c);
				new_node.appendChild(c);
				}
			}
			n_pai.appendChild(new_node);
			
			// Only the c children of the dsc are counted, so the returned c[k] is the new element's
			// XPath position even beside a head.
			res = setNew_Path(path, XPathAPI.selectNodeList(n_pai, "c").getLength());
			//Hard code para alterar do refcode correspondente ao argumento passado
			Node v_aux = XPathAPI.selectSingleNode(new_node, "./did/unitid");
			// The number comes from the current tree selection, not from path, so the selected
			// tree node must be the one path addresses.
			v_aux.setTextContent(getRefCode(type));
			v_aux = XPathAPI.selectSingleNode(new_node, "./did/unittitle");
			v_aux.setTextContent(messages.getString("Description_Level_New_Title"));
			v_aux = XPathAPI.selectSingleNode(new_node, "./did/unitdate[1]");
			v_aux.setTextContent("");
			v_aux = XPathAPI.selectSingleNode(new_node, "./did/unitdate[2]");
			v_aux.setTextContent("");
		} catch (Exception e) {
			e.printStackTrace();
			res = path;
		}
		return res;
	}
	
	/**
	 * Assumes tree order matches the order of c elements in each dsc and that every tree child
	 * sits in its parent's dsc.
	 */
	private void setPath_Childs(String path,int pos,DefaultMutableTreeNode child){
		XMLNode xm = (XMLNode)child.getUserObject();
		String aux = path+"/dsc/c["+pos+"]";
		xm.setOriginalXPath(aux);
		child.setUserObject(xm);
		for(int i=0;i<child.getChildCount();i++){
			setPath_Childs(aux, i+1, (DefaultMutableTreeNode)child.getChildAt(i));
		}
		
	}
	
	/**
	 * Copies the tree structure only; the copy shares the same XMLNode user objects.
	 */
	public DefaultMutableTreeNode make_tree(DefaultMutableTreeNode p){
		DefaultMutableTreeNode res = new DefaultMutableTreeNode(p.getUserObject());
		for(int i=0;i<p.getChildCount();i++){
			DefaultMutableTreeNode c = (DefaultMutableTreeNode) p.getChildAt(i);
			res.add(make_tree(c));
		}
		return res;
	}
	/**
	 * Atualiza todos os nodes que tem como nó pai pai **/
	public void refresh(DefaultMutableTreeNode pai){
		for(int i=0;i<pai.getChildCount();i++){
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) pai.getChildAt(i);
			XMLNode xm = (XMLNode)child.getUserObject();
			String path = xm.getOriginalXPath();
			for (int j=path.length()-1;j>=0;j--){
				if(path.charAt(j)=='['){
					path = path.substring(0, j+1);
					path += ((i+1)+"]");
					xm.setOriginalXPath(path);
					child.setUserObject(xm);
					for(int k=0;k<child.getChildCount();k++){
						setPath_Childs(path, k+1, (DefaultMutableTreeNode)child.getChildAt(k));
					}
					break;
				}
			}
		}
	}
	/*Hard Code alterar o copy cut e paste*/
	public void paste_node(TreePopUp tree,DefaultMutableTreeNode pai,DefaultMutableTreeNode filho,String op) {
		
		if(op.equals("copy")){
        try {
			/**Obtem o root com todo o Document passado ***/
			Element root = doc.getDocumentElement();
			/**Cria XMLNode com o valor contido nos userObjets da DefaultNutable Node passado**/
			XMLNode xm = (XMLNode)filho.getUserObject();
			XMLNode xm_pai = (XMLNode)pai.getUserObject();
			/***Obtem o node a inserir através da selecção de um Single Node no doc do Select single node do XPath contido no xmlnode***/
			Node n_filho = XPathAPI.selectSingleNode(root, xm.getOriginalXPath());
			Node n_pai = XPathAPI.selectSingleNode(root, xm_pai.getOriginalXPath()+"/dsc");
			// A level without a dsc gets one, as insert_node does.
			if(n_pai==null)
				n_pai = XPathAPI.selectSingleNode(root, xm_pai.getOriginalXPath()).appendChild(doc.createElement("dsc"));
			/**Cria Clone do nó que se pretende clonar nessa nova posição**/
			
			String path_pai = xm_pai.getOriginalXPath();
			Node clone_filho = make_childs(n_filho);
			n_pai.appendChild(clone_filho);
			int level = XPathAPI.selectNodeList(n_pai, "c").getLength();
			setPath_Childs(path_pai, level, filho);
			pai.add(filho);
			((DefaultTreeModel)tree.getModel()).nodeStructureChanged(filho);
			((DefaultTreeModel)tree.getModel()).nodeStructureChanged(pai);
			
        	} catch (Exception e) {
			e.printStackTrace();
		}
		}
        if(op.equals("cut")){
        	try {
        		
        		// Captured before pai.add, because DefaultMutableTreeNode.add first detaches filho
        		// from its current parent.
        		DefaultMutableTreeNode pai_init = (DefaultMutableTreeNode)filho.getParent();
        		
        			/**Obtem o root com todo o Document passado ***/
        			Element root = doc.getDocumentElement();
        			/**Cria XMLNode com o valor contido nos userObjets da DefaultNutable Node passado**/
        			XMLNode xm = (XMLNode)filho.getUserObject();
        			XMLNode xm_pai = (XMLNode)pai.getUserObject();
        			/***Obtem o node a mover através da selecção de um Single Node no doc do Select single node do XPath contido no xmlnode***/
        			Node n_filho = XPathAPI.selectSingleNode(root, xm.getOriginalXPath());
        			Node n_pai = XPathAPI.selectSingleNode(root, xm_pai.getOriginalXPath()+"/dsc");
        			if(n_pai==null)
        				n_pai = XPathAPI.selectSingleNode(root, xm_pai.getOriginalXPath()).appendChild(doc.createElement("dsc"));
        			String path_pai = xm_pai.getOriginalXPath();
        			// appendChild removes n_filho from its old DOM parent, so the element moves
        			// rather than being copied.
        			n_pai.appendChild(n_filho);
        			int level = XPathAPI.selectNodeList(n_pai, "c").getLength();
        			setPath_Childs(path_pai, level, filho);
        			pai.add(filho);
        			if(pai.equals(pai_init)){
        				refresh(pai_init);
        				((DefaultTreeModel)tree.getModel()).nodeStructureChanged(pai_init);
        			}
        			((DefaultTreeModel)tree.getModel()).nodeStructureChanged(pai_init);
        			((DefaultTreeModel)tree.getModel()).nodeStructureChanged(filho);
        			((DefaultTreeModel)tree.getModel()).nodeStructureChanged(pai);
        			// Renumbers the siblings left behind, whose indexes shifted after filho was
        			// removed.
        			refresh(pai_init);
        			((DefaultTreeModel)tree.getModel()).nodeStructureChanged(pai_init);
        		
        	} catch (Exception e) {
        	} 
        	
        }
        
	}

	private void change_path_childs(String path,DefaultMutableTreeNode pai){
		for(int i=0;i<pai.getChildCount();i++){
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)pai.getChildAt(i);
			if(child.getChildCount()>0)
				change_path_childs(path,child);
		}
	}

}
