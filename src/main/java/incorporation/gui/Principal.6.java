package incorporation.gui;
import com.sun.org.apache.xpath.internal.XPathAPI;
import incorporation.xml.DOMTree;
import incorporation.xml.XMLNode;
import incorporation.xml.Xpathparser;
import java.util.ResourceBundle;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Frame that shows the values of the tree node selected in the XML document, with one group of
 * fields for each level (series, installation unit, composite document, document, subsection,
 * sub-subsection).
 */
public class Principal extends JFrame{

  /* DOM document que representa o ficheiro */
  private DOMTree dtree;                 
  
  private JTree tree;    
  
  private JTextField serie_nctd_cr_textfield ;
  private JComboBox serie_nctd_le_combobox ;
  private JTextField serie_nctd_title_textfield ;
  private JTextField serie_nctd_date_textfield1 ;
  private JTextField serie_nctd_date_textfield2 ;
  private JLabel serie_oe_extension_label ;
  private JTextField serie_oe_notary_textfield ;
  private JComboBox serie_oe_combox ;
  private JTextArea serie_note_textarea ;
  private JTextField iu_nctd_cr_textfield ;
  private JComboBox iu_nctd_ld_combobox ;
  private JTextField iu_nctd_title_textfield ;
  private JTextField iu_nctd_date_textfield1 ;
  private JTextField iu_nctd_date_textfield2 ;
  private JComboBox iu_tp_tipology_combox ;
  private JTextField iu_tp_on_textfield ;
  private JTextField iu_tp_on_textfield_notary_notary ;
  private JTextField iu_tp_on_textfield_notary_numeration ;
  private JTextField cd_nctd_cr_textfield ;
  private JComboBox cd_nctd_le_combobox ;
  private JTextField cd_nctd_title_textfield ;
  private JTextField cd_nctd_date_textfield1 ;
  private JTextField cd_nctd_date_textfield2 ;
  private JTextField cd_nctd_textfield1 ;
  private JTextField cd_nctd_textfield2 ;
  private JTextField cd_nctd_textfield3 ;
  private JTextField cd_nctd_textfield4 ;
  private JTextField cd_nctd_textfield5 ;
  private JTextField cd_nctd_textfield6 ;
  private JTextField d_nctd_cr_textfield ;
  private JComboBox d_nctd_le_combobox ;
  private JTextField d_nctd_title_textfield ;
  private JTextField d_nctd_date_textfield1 ;
  private JTextField d_nctd_date_textfield2 ;
  private JTextField subsection_nctd_cr_textfield ;
  private JComboBox subsection_nctd_le_combobox ;
  private JTextField subsection_nctd_title_textfield ;
  private JTextField subsection_nctd_date_textfield1 ;
  private JTextField subsection_nctd_date_textfield2 ;
  private JTextField subsubsection_nctd_cr_textfield ;
  private JComboBox subsubsection_nctd_le_combobox ;
  private JTextField subsubsection_nctd_title_textfield ;
  private JTextField subsubsection_nctd_date_textfield1 ;
  private JTextField subsubsection_nctd_date_textfield2 ;

private ResourceBundle messages;
  
/**
 * Fills the series fields from the element at the node's XPath. The node's user object must be an
 * XMLNode; that cast sits outside every try, so any other type ends the call. Each field is read
 * in its own try, so one missing element leaves only that field unchanged and the others are still
 * filled.
 */
private void insert_serie_values(DefaultMutableTreeNode n){
	  
	Document doc = dtree.getDocument();
	Element root = doc.getDocumentElement();
	XMLNode xm = (XMLNode)n.getUserObject();
	xm.getName();
	try{
		String cb = Xpathparser.findValue(root,xm.getOriginalXPath()+"/@otherlevel");
		// The level value is added only while the combobox is empty, so the first node loaded sets
		// it and later nodes never add a second entry.
		if (serie_nctd_le_combobox.getItemCount() < 1)
			serie_nctd_le_combobox.addItem(cb);
	}catch (Exception e){
		e.printStackTrace();
	}

	
	/*em relacao ao c_reference */
	try{
		// With no unitid, selectSingleNode gives null and getTextContent throws; the catch then
		// keeps whatever text the field already held.
		Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath()+"/did/unitid");
        serie_nctd_cr_textfield.setText(n_aux.getTextContent());
	}catch (Exception e){
		e.printStackTrace();
	}
	
	/*em relacao ao titulo*/
	try{
            String titulo = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unittitle");
        	serie_nctd_title_textfield.setText(titulo);
	}catch(Exception eTitulo){
		eTitulo.printStackTrace();
	}
	
	/*em relacao as datas*/
	try{
            XPathAPI.selectSingleNode(root,xm.getOriginalXPath());
            String datainit = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[1]");
            serie_nctd_date_textfield1.setText(datainit);
            String datafim = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[2]");
            serie_nctd_date_textfield2.setText(datafim);
	}catch(Exception eDatas){
		eDatas.printStackTrace();
	}
	
	/*em relacao a extensao*/
	try{
        String ext = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/physdesc/extent");
        int i=1;
        while(ext==null||ext.equals("")){
        	// If the plain extent path gives nothing, numbered extent elements are tried in turn,
        	// starting at extent[1].
        	ext = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/physdesc/extent["+i+"]");
        	i++;
        }
        String label = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/physdesc/extent/@unit");
        serie_oe_extension_label.setText(label);
    	serie_oe_notary_textfield.setText(ext);
	}catch (Exception eExt){
	}
	
	/*em relacao a note*/
	try{
        // The second note holds the free note; the first note is read as numbering in the
        // installation unit fields.
        String note = Xpathparser.findValue(root,xm.getOriginalXPath()+"/note[2]/p");
        serie_note_textarea.setText(note);
	}catch(Exception eNote){
		eNote.printStackTrace();
	}
	
    /*em relacao ao other findaid*/
	/*se o otherfindaid nao corresponder a nenhum dos valores da combobox,
	 * e escrito no documento o primeiro valor da combobox.
	 */
	try{
        // This block writes to the document as well as reading it. The value stored in
        // otherfindaid/p is replaced by the combobox item it matched, or by the first item when it
        // matched none.
        String oe = Xpathparser.findValue(root,xm.getOriginalXPath()+"/otherfindaid/p");
        for (int i=0;i<serie_oe_combox.getItemCount();i++){
        	String aux = (String)serie_oe_combox.getItemAt(i);
        	// An empty or absent value selects and stores item 0. Because this check runs inside
        	// the loop, an empty combobox writes nothing at all.
        	if ((oe==null)||(oe.equals(""))){
        		serie_oe_combox.setSelectedIndex(0);
        		Xpathparser.setValue(root,(String)serie_oe_combox.getItemAt(0),xm.getOriginalXPath()+"/otherfindaid/p");
        		break;
        	}
        	// An item matches if it equals the stored text ignoring case, or if its bundle value
        	// has the same first character (case-sensitive). Bundle keys are 1-based, so item 0 is
        	// checked against "OE_Panel_oep_combox_value1". A missing key throws and ends the
        	// block.
        	if ((aux.toLowerCase().equals(oe.toLowerCase())) ||
        			((oe.charAt(0))==((String)messages.getString("OE_Panel_oep_combox_value"+(i+1))).charAt(0))){
        		serie_oe_combox.setSelectedIndex(i);
        		Xpathparser.setValue(root,(String)serie_oe_combox.getItemAt(i),xm.getOriginalXPath()+"/otherfindaid/p");
        		break;
        	}
        	else{
        		// Each miss resets the stored value to item 0, so after a full pass with no match
        		// the document holds the first item.
        		Xpathparser.setValue(root,(String)serie_oe_combox.getItemAt(0),xm.getOriginalXPath()+"/otherfindaid/p");
        		serie_oe_combox.setSelectedIndex(0);
        	}
        }
	}catch(Exception eOE){
		eOE.printStackTrace();
	}
  }

/**
 * Fills the installation unit fields. The typology, numbering and notary parts depend on the
 * collection's archdesc unitid, not on the selected node.
 */
private void insert_instalation_unit_values(DefaultMutableTreeNode n){
  
  Document doc = dtree.getDocument();
  Element root = doc.getDocumentElement();
  XMLNode xm = (XMLNode)n.getUserObject();
  xm.getName();
  try{
      Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath()+"/@otherlevel");
	  if (iu_nctd_ld_combobox.getItemCount() < 1)
		  iu_nctd_ld_combobox.addItem(n_aux.getTextContent());
  }catch (Exception eIUNLD){
	  eIUNLD.printStackTrace();
  }
  
  /*em relacao ao c_reference*/
  try{
      Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath()+"/did/unitid");
      iu_nctd_cr_textfield.setText(n_aux.getTextContent());
  }catch (Exception eIUNCR){
	  eIUNCR.printStackTrace();
  }
  
  /*em relacao ao titulo*/
  try{
      String titulo = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unittitle");
	  iu_nctd_title_textfield.setText(titulo);
  }catch(Exception eIUNTitulo){
	  eIUNTitulo.printStackTrace();
  }
  
  /*em relacao as datas*/
  try{
      XPathAPI.selectSingleNode(root,xm.getOriginalXPath());
      String datainit = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[1]");
      iu_nctd_date_textfield1.setText(datainit);
      String datafim = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[2]");
      iu_nctd_date_textfield2.setText(datafim);
  }catch(Exception eIUNDatas){
	  eIUNDatas.printStackTrace();
  }
  
  /*em relacao a tipologia */
  try{
      // The typology is handled only when the archdesc unitid contains "prq", ignoring case. Like
      // the series block, it writes the matched item, or item 0, back into genreform.
      Node n_aux = XPathAPI.selectSingleNode(root,"//archdesc/did/unitid");
      if ((n_aux.getTextContent().toLowerCase().contains("prq"))){
    	  String tipologia = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/physdesc/genreform");
    	  for (int i=0;i<iu_tp_tipology_combox.getItemCount();i++){
    		  String aux = (String)iu_tp_tipology_combox.getItemAt(i);
    		  if ((tipologia==null)||(tipologia.equals(""))){
    			  iu_tp_tipology_combox.setSelectedIndex(0);
    			  Xpathparser.setValue(root,(String)iu_tp_tipology_combox.getItemAt(0),xm.getOriginalXPath()+"/did/physdesc/genreform");
    			  break;
    		  }
    		  // Same matching rule as otherfindaid, with bundle keys
    		  // "iu_tp_tipology_combox_value1" and up.
    		  if ((aux.toLowerCase().equals(tipologia.toLowerCase()))||(tipologia.charAt(0)==((String)messages.getString("iu_tp_tipology_combox_value"+(i+1))).charAt(0))){
    			  iu_tp_tipology_combox.setSelectedIndex(i);
    			  Xpathparser.setValue(root,(String)iu_tp_tipology_combox.getItemAt(i),xm.getOriginalXPath()+"/did/physdesc/genreform");
    			  break;
    		  }
    		  else{
    			  Xpathparser.setValue(root,(String)iu_tp_tipology_combox.getItemAt(0),xm.getOriginalXPath()+"/did/physdesc/genreform");
    			  iu_tp_tipology_combox.setSelectedIndex(0);
    		  }
    	  }
      }
  }catch (Exception eType){
	  eType.printStackTrace();
  }
  
  /*em relacao ao numero de numeracao quando prq ou not*/
  try{
	  Node n_aux = XPathAPI.selectSingleNode(root,"//archdesc/did/unitid");
      // The first note's paragraph holds the numbering for both kinds of collection.
      String numeracao = Xpathparser.findValue(root,xm.getOriginalXPath()+"/note[1]/p");
      if (n_aux.getTextContent().toLowerCase().contains("prq"))
    	  iu_tp_on_textfield.setText(numeracao);
      // The two tests are independent, so a unitid containing both "prq" and "not" fills both
      // numbering fields.
      if (n_aux.getTextContent().toLowerCase().contains("not"))
    	  iu_tp_on_textfield_notary_numeration.setText(numeracao);
  }catch(Exception eprq){
	  eprq.printStackTrace();
  }  
  
  /*em relacao ao notario quando prq*/
  try{
	  Node n_root = XPathAPI.selectSingleNode(root,"//archdesc/did/unitid");
	  if ((n_root.getTextContent().toLowerCase().contains("prq"))){
		  Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath()+"/did");
		  NodeList nl = n_aux.getChildNodes();
		  for (int i=0;i<nl.getLength();i++)
			  if ((n_aux.getNodeName().toLowerCase().equals("origination"))){
				  String notario = Xpathparser.findValue(n_aux,"/@label");
				  if (notario.equals("notario"))
					  iu_tp_on_textfield_notary_notary.setText(notario);
			  }
	  }
  }catch (Exception eNotario){
	 eNotario.printStackTrace();
  }
  
}
  /**
   * Pretende retornar o DOM document que contem o ficheiro XML correspondente
   */ 
  public Document getDocument() {
    // Returns the live document, so changes the insert methods write with setValue can be seen
    // through it.
    return dtree.getDocument();
  }
  
  /** 
   * Retorna a tree
   */
  public JTree getJTree() {
    return tree;
  }

/**
 * Fills the composite document fields. The six extra fields are read only when the archdesc unitid
 * contains "jud".
 */
private void insert_compost_document_values(DefaultMutableTreeNode n) {
	Document doc = dtree.getDocument();
	Element root = doc.getDocumentElement();
	XMLNode xm = (XMLNode)n.getUserObject();
	xm.getName();
	try{
		String cb = Xpathparser.findValue(root,xm.getOriginalXPath()+"/@otherlevel");
		if (cd_nctd_le_combobox.getItemCount() < 1)
			cd_nctd_le_combobox.addItem(cb);
	}catch (Exception e){
		e.printStackTrace();
	}
	
	/*em relacao ao c_reference do compost document*/
	try{
	      Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath()+"/did/unitid");
	      cd_nctd_cr_textfield.setText(n_aux.getTextContent());
	}catch(Exception ecr){
		ecr.printStackTrace();
	}
	
	/*em relacao ao titulo do compost document*/
	try{
		String titulo = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unittitle");
		cd_nctd_title_textfield.setText(titulo);
	}catch(Exception eT){
		eT.printStackTrace();
	}
	 
	
	/*em relacao as datas*/
	try{
        XPathAPI.selectSingleNode(root,xm.getOriginalXPath());
        String datainit = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[1]");
        cd_nctd_date_textfield1.setText(datainit);
        String datafim = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[2]");
        cd_nctd_date_textfield2.setText(datafim);
	}catch(Exception eDatas){
		eDatas.printStackTrace();
	}
	
	/*em relacao aos autores, local1, destinatario, local2, escrivao e nota do documento respectivo quando jud...*/
	try{
	      Node n_root = XPathAPI.selectSingleNode(root,"//archdesc/did/unitid");
	      if ((n_root.getTextContent().toLowerCase().contains("jud"))){
	    	  // The extra fields use paths relative to this element instead of the root, so this
	    	  // lookup must succeed first. A null result makes every read below fail, and the
	    	  // catch leaves all six fields unchanged.
	    	  Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath());
	    	  
	    	  // The field order does not follow the origination index. Origination 1 is the scribe
	    	  // (field 5), 2 the author (field 1), 3 the recipient (field 3), 4 the first place
	    	  // (field 2) and 5 the second place (field 4). Field 6 takes the first note.
	    	  String autor = Xpathparser.findValue(n_aux,"./did/origination[2]");
	    	  cd_nctd_textfield1.setText(autor);
	    	  
	    	  String local1 = Xpathparser.findValue(n_aux,"./did/origination[4]");
	    	  cd_nctd_textfield2.setText(local1);
	    	  
	    	  String dest = Xpathparser.findValue(n_aux,"./did/origination[3]");
	    	  cd_nctd_textfield3.setText(dest);
	    	  
	    	  String local2 = Xpathparser.findValue(n_aux,"./did/origination[5]");
	    	  cd_nctd_textfield4.setText(local2);
	    	  
	    	  String escrivao = Xpathparser.findValue(n_aux,"./did/origination[1]");
	    	  cd_nctd_textfield5.setText(escrivao);
	    	  
	    	  String no = Xpathparser.findValue(n_aux,"./note[1]");
	    	  cd_nctd_textfield6.setText(no);
	    	  
	      }	  
	}catch(Exception e){};
  }

/**
 * Fills only the level, reference, title and the two dates, using the same paths as the other
 * levels.
 */
private void insert_document_values(DefaultMutableTreeNode n) {

	Document doc = dtree.getDocument();
	Element root = doc.getDocumentElement();
	XMLNode xm = (XMLNode)n.getUserObject();
	xm.getName();
	try{
		  String cb = Xpathparser.findValue(root,xm.getOriginalXPath()+"/@otherlevel");
		  if (d_nctd_le_combobox.getItemCount() < 1)
			  d_nctd_le_combobox.addItem(cb);
	}catch (Exception e){
	  e.printStackTrace();
	}
	
	/*em relacao ao c_reference*/
	try{
	      Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath()+"/did/unitid");
	      d_nctd_cr_textfield.setText(n_aux.getTextContent());
	}catch (Exception eCr){
		  eCr.printStackTrace();
	}
	
	/*em relacao ao titulo*/
	try{
	      String titulo = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unittitle");
		  d_nctd_title_textfield.setText(titulo);
	}catch(Exception eIUNTitulo){
		  eIUNTitulo.printStackTrace();
	}
	
	/*em relacao as datas*/
	try{
	      XPathAPI.selectSingleNode(root,xm.getOriginalXPath());
	      String datainit = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[1]");
	      d_nctd_date_textfield1.setText(datainit);
	      String datafim = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[2]");
	      d_nctd_date_textfield2.setText(datafim);
	}catch(Exception eIUNDatas){
		  eIUNDatas.printStackTrace();
	}
	
}

/**
 * Same four groups of fields as a document, written to the subsection fields.
 */
private void insert_subsection_values(DefaultMutableTreeNode n) {
	Document doc = dtree.getDocument();
	Element root = doc.getDocumentElement();
	XMLNode xm = (XMLNode)n.getUserObject();
	xm.getName();
	
	try{
		  String cb = Xpathparser.findValue(root,xm.getOriginalXPath()+"/@otherlevel");
		  if (subsection_nctd_le_combobox.getItemCount() < 1)
			  subsection_nctd_le_combobox.addItem(cb);
	}catch (Exception e){
	  e.printStackTrace();
	}
	
	/*em relacao ao c_reference*/
	try{
	      Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath()+"/did/unitid");
	      subsection_nctd_cr_textfield.setText(n_aux.getTextContent());
	}catch (Exception eCr){
		  eCr.printStackTrace();
	}
	
	/*em relacao ao titulo*/
	try{
	      String titulo = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unittitle");
		  subsection_nctd_title_textfield.setText(titulo);
	}catch(Exception eIUNTitulo){
		  eIUNTitulo.printStackTrace();
	}
	
	/*em relacao as datas*/
	try{
	      XPathAPI.selectSingleNode(root,xm.getOriginalXPath());
	      String datainit = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[1]");
	      subsection_nctd_date_textfield1.setText(datainit);
	      String datafim = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[2]");
	      subsection_nctd_date_textfield2.setText(datafim);
	}catch(Exception eIUNDatas){
		  eIUNDatas.printStackTrace();
	}
	
}

/**
 * Same four groups of fields as a document, written to the sub-subsection fields.
 */
private void insert_subsubsection_values(DefaultMutableTreeNode n) {
	
	Document doc = dtree.getDocument();
	Element root = doc.getDocumentElement();
	XMLNode xm = (XMLNode)n.getUserObject();
	xm.getName();
	
	try{
		  String cb = Xpathparser.findValue(root,xm.getOriginalXPath()+"/@otherlevel");
		  if (subsubsection_nctd_le_combobox.getItemCount() < 1)
			  subsubsection_nctd_le_combobox.addItem(cb);
	}catch (Exception e){
	  e.printStackTrace();
	}
	
	/*em relacao ao c_reference*/
	try{
	      Node n_aux = XPathAPI.selectSingleNode(root,xm.getOriginalXPath()+"/did/unitid");
	      subsubsection_nctd_cr_textfield.setText(n_aux.getTextContent());
	}catch (Exception eCr){
		  eCr.printStackTrace();
	}
	
	/*em relacao ao titulo*/
	try{
	      String titulo = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unittitle");
		  subsubsection_nctd_title_textfield.setText(titulo);
	}catch(Exception eIUNTitulo){
		  eIUNTitulo.printStackTrace();
	}
	
	/*em relacao as datas*/
	try{
	      XPathAPI.selectSingleNode(root,xm.getOriginalXPath());
	      String datainit = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[1]");
	      subsubsection_nctd_date_textfield1.setText(datainit);
	      String datafim = Xpathparser.findValue(root,xm.getOriginalXPath()+"/did/unitdate[2]");
	      subsubsection_nctd_date_textfield2.setText(datafim);
	}catch(Exception eIUNDatas){
		  eIUNDatas.printStackTrace();
	}	
}  

}             // class Principal
