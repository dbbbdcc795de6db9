/*
 * Builds XSL-FO markup as strings for four printable documents: a one-page delivery statement, a
 * delivery summary with a series table, a listing of the tree held by dtree, and a numbered list
 * of transport units. The constructor prepares a header that stops inside an open
 * fo:simple-page-master. Each public build method starts a new sb from that header, adds its own
 * fo:region-after, and closes the layout. The private helpers buildSrRow, buildRow, getDescr and
 * tableHeader append to whatever sb currently holds, so they only produce output during one of
 * those build calls. Templates read through s.ConfValue hold numbered placeholders that swap
 * fills, with day and year spelled out by getNumberString and the month named by getMonthString.
 */
package incorporation.print;

import incorporation.conf.Settings;
import incorporation.xml.DOMTree;
import incorporation.xml.XMLNode;
import incorporation.xml.Xpathparser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class BuildFo {
	
	/**
	 * Shared output buffer: each public build method replaces it, and every private helper appends
	 * to it.
	 */
	private StringBuilder sb;
	/**
	 * Ends right after fo:region-body while fo:simple-page-master is still open, so each caller
	 * must append a region-after and the closing tags.
	 */
	private String header;
	private Settings s;
	private DOMTree dtree;
	/**
	 * Taken once from dtree in the constructor; getDescr runs its XPath lookups against this
	 * document.
	 */
	private Document doc;
	
	private DefaultTableModel tablemodel;
	
	/**
	 * Both arguments are dereferenced (dtree here, and s in every build method), so neither can be
	 * null.
	 */
	public BuildFo (Settings s,DOMTree dtree)
	{
		this.s = s;
		this.dtree=dtree;
		this.doc=dtree.getDocument();

		// An A4 page of 21cm with 2cm left and right margins leaves 21 - 2 - 2 = 17cm of width,
		// which is why the row tables here are fixed at 17cm.
		header = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" +
		"<fo:root xmlns:fo=\"http://www.w3.org/1999/XSL/Format\">" +
		  "<fo:layout-master-set>" +
		    "<fo:simple-page-master master-name=\"simpleA4\" " +
		                  "page-height=\"29.7cm\" page-width=\"21cm\" " +
		                  "margin-top=\"2cm\" margin-bottom=\"1cm\" " +
		                  "margin-left=\"2cm\" margin-right=\"2cm\">" +
		      "<fo:region-body margin-bottom=\"1.5cm\" margin-top=\"0.5cm\"/>";
	}
	
	/**
	 * dayExt, monthExt and year must be decimal integer strings, because new Integer throws
	 * NumberFormatException on anything else before any text is returned.
	 */
	public String buildLegal(String dayExt, String monthExt, String year,
							String senderResponsible, String receiverResponsible,
							String senderEntity, String dateExt) 
	{
		
		// The 8cm after-region is taller than in the other documents because it holds the two
		// signature lines, which repeat on every page. The body keeps the same 8cm free at its
		// bottom, so its text ends above them.
		sb = new StringBuilder(header.replace("<fo:region-body margin-bottom=\"1.5cm\"", "<fo:region-body margin-bottom=\"8cm\"")); 			
		// The signature blocks go into xsl-region-after static content, so they print on every
		// page rather than once in the flow.
		sb.append("<fo:region-after extent=\"8cm\"/>" +
						    "</fo:simple-page-master>" +
			  "</fo:layout-master-set>" +
			  "<fo:page-sequence master-reference=\"simpleA4\">" +
			  "<fo:static-content flow-name=\"xsl-region-after\">" +
			            "<fo:block font-size=\"12pt\" font-family=\"sans-serif\" line-height=\"24pt\"" +
                                     " space-after.optimum=\"15pt\"" +
                                     " text-align=\"center\"" +
                                     " padding-top=\"3pt\">" +
                                         "\t\t\t\tO representante da Universidade do Minho" +
                                    "</fo:block>" +
            			  "<fo:block font-size=\"12pt\" font-family=\"sans-serif\" line-height=\"24pt\"" +
                                     " space-after.optimum=\"15pt\"" +
                                     " text-align=\"center\"" +
                                     " padding-top=\"3pt\">" +
                                         "\t\t\t...........................................................................</fo:block>" +
                          "<fo:block font-size=\"12pt\" font-family=\"sans-serif\" line-height=\"24pt\"" +
                                     " space-after.optimum=\"15pt\"" +
                                     " text-align=\"center\"" +
                                     " padding-top=\"3pt\">" +
                                         "\t\t\t\tO representante da Entidade Remetente" +
                          "</fo:block>" +
                          "<fo:block font-size=\"12pt\" font-family=\"sans-serif\" line-height=\"24pt\"" +
                                     " space-after.optimum=\"15pt\"" +
                                     " text-align=\"center\"" +
                                     " padding-top=\"3pt\">" +
                                         "\t\t\t\t...........................................................................</fo:block>" +
                          "</fo:static-content>" +
                          "<fo:flow flow-name=\"xsl-region-body\">" +
  			               "<fo:block><fo:external-graphic src=\"").append(s.ConfValue("Logo")). append ("\" scaling=\"uniform\"/></fo:block>" +
  			               "<fo:block font-size=\"24pt\" font-weight=\"bold\" space-after=\"2cm\" text-align=\"center\" padding-top=\"24pt\">" +
  			               "Auto de Entrega" +
  			   	           "</fo:block>" +
  						   "<fo:block font-size=\"12pt\" text-align=\"justify\" space-after=\"2cm\" text-indent=\"1cm\">");
		
		// The template is expected to carry placeholders {0} to {6}; one that is absent from it is
		// simply left out of the result.
		String start = s.ConfValue("IncorporationLegalStatus");  
		// Example: dayExt "5", monthExt "3", year "2024" give "cinco", "Março" and "dois mil e
		// vinte e quatro" for {0}, {1} and {2}.
		start = swap(start, "\\{0}",getNumberString(new Integer(dayExt)));
		start = swap(start, "\\{1}",getMonthString(new Integer(monthExt)));
		start = swap(start, "\\{2}",getNumberString(new Integer(year)));
		// The names and the entity are inserted as given, not spelled or escaped, so any markup
		// characters in them become part of the FO text.
		start = swap(start, "\\{3}",senderResponsible);
		start = swap(start, "\\{4}",receiverResponsible);
		start = swap(start, "\\{5}",senderEntity);
		start = swap(start, "\\{6}",dateExt);


		// The filled template goes straight into the justified, indented block opened at the end
		// of the preceding append.
		sb.append(start);
			      
	    // Closes the text block, the flow, the page sequence and the root, in the reverse order
	    // they were opened.
	    sb.append("</fo:block>" +
	        "</fo:flow>" +
	        "</fo:page-sequence>" +
			"</fo:root>");
					
		return sb.toString();
	}
	
	
	/**
	 * Rows come from tablemodel columns 0 to 4, each of which must hold a String or null; any
	 * other cell type makes the cast throw ClassCastException.
	 */
	public String buildResume (DefaultTableModel tablemodel,String dayExt, String monthExt, String year,
							   String senderResponsible, String receiverResponsible,
							   String senderEntity, String dateExt) 
	{ 
		this.tablemodel = tablemodel;
		
		// Uses the unmodified header, so the body keeps a 1.5cm bottom margin that matches the
		// 1.5cm region-after below.
		sb = new StringBuilder(header);  	      
		// The footer prints "Pag. N de M", where M is resolved from the page that holds the block
		// with id "end" appended at the close of the flow.
		sb.append("<fo:region-after extent=\"1.5cm\"/>"+
						"</fo:simple-page-master>" +
			"</fo:layout-master-set>" +
			"<fo:page-sequence master-reference=\"simpleA4\">" +
		    "<fo:static-content flow-name=\"xsl-region-after\">" +
		         "<fo:block><fo:leader leader-pattern=\"rule\" leader-length=\"100%\"/>" +
		         "</fo:block>" +
		         "<fo:block text-align=\"right\">" +
			        "Pag. <fo:page-number/> de " +
			        "<fo:page-number-citation ref-id=\"end\"/>" +
			     "</fo:block>" +
			"</fo:static-content>" +
			"<fo:flow flow-name=\"xsl-region-body\">" +
			  "<fo:block><fo:external-graphic src=\"").append(s.ConfValue("Logo")). append ("\" scaling=\"uniform\"/></fo:block>" +
			      "<fo:block font-size=\"24pt\" font-weight=\"bold\" space-after=\"2cm\" text-align=\"center\" padding-top=\"24pt\">" +
			          "Auto de Entrega" +
                  "</fo:block>");

		// The sender and receiver table comes straight after the title and before the introductory
		// text.
		tableHeader(dayExt,monthExt,year,
				senderResponsible,receiverResponsible,
				senderEntity,dateExt);
	
		// This template fills only {0} to {5}; dateExt goes into the footer template instead.
		String start = s.ConfValue("IncorporationResumeLegalStatusHeader");  
		start = swap(start, "\\{0}",getNumberString(new Integer(dayExt)));
		start = swap(start, "\\{1}",getMonthString(new Integer(monthExt)));
		start = swap(start, "\\{2}",getNumberString(new Integer(year)));
		start = swap(start, "\\{3}",senderResponsible);
		start = swap(start, "\\{4}",receiverResponsible);
		start = swap(start, "\\{5}",senderEntity);

		sb.append("<fo:block font-size=\"12pt\" padding-top=\"24pt\" space-after=\"2cm\" text-indent=\"1cm\">");
		sb.append(start);
		sb.append("</fo:block>");
		sb.append("<fo:block font-size=\"12pt\" font-weight=\"bold\" text-decoration=\"underline\">");
		// The heading row uses the same five-column table as the data rows, so the headings line
		// up with the values beneath them.
		buildSrRow("Ref.","Titulo da Série", "Data Inicial",  "Data Final", "UI");
		sb.append("</fo:block>");
		
		sb.append("<fo:block font-size=\"12pt\">");
		
		// Each model row becomes its own one-row fo:table inside the shared 12pt block; an empty
		// model gives only the heading row.
		for(Integer i=0;i<tablemodel.getRowCount();i=i+1){
			String ref   = (String)tablemodel.getValueAt(i, 0);
			String title = (String)tablemodel.getValueAt(i, 1);
			String dateb = (String)tablemodel.getValueAt(i, 2);
			String datee = (String)tablemodel.getValueAt(i, 3);
			String ui    = (String)tablemodel.getValueAt(i, 4);
			
			// Null cells become empty strings so that StringBuilder does not write the text "null"
			// into a cell.
			if (ref==null)    ref="";
			if (title==null)  title="";
			if (dateb==null)  dateb="";
			if (datee==null)  datee="";
			if (ui==null)     ui="";
			
			buildSrRow(ref, title, dateb, datee, ui);
				
		}
		// Only {0} is replaced in the footer template, and it receives dateExt.
		start = s.ConfValue("IncorporationResumeLegalStatusFooter");
		start = swap(start, "\\{0}",dateExt);
		sb.append("</fo:block>");
		sb.append("<fo:block font-size=\"12pt\" padding-top=\"24pt\" space-after=\"2cm\" text-indent=\"1cm\">");
		sb.append(start);
		sb.append("</fo:block>");
		// The signature lines sit in the flow here, so they print once after the table, unlike
		// buildLegal where they repeat on each page.
		sb.append("<fo:block font-size=\"12pt\" font-family=\"sans-serif\" line-height=\"24pt\"" +
                             " space-after.optimum=\"15pt\"" +
                             " text-align=\"center\"" +
                             " padding-top=\"3pt\">" +
                                 "\t\t\t\tO representante da Universidade do Minho" +
                            "</fo:block>" +
    			  "<fo:block font-size=\"12pt\" font-family=\"sans-serif\" line-height=\"24pt\"" +
                             " space-after.optimum=\"15pt\"" +
                             " text-align=\"center\"" +
                             " padding-top=\"3pt\">" +
                                 "\t\t\t...........................................................................</fo:block>" +
                  "<fo:block font-size=\"12pt\" font-family=\"sans-serif\" line-height=\"24pt\"" +
                             " space-after.optimum=\"15pt\"" +
                             " text-align=\"center\"" +
                             " padding-top=\"3pt\">" +
                                 "\t\t\t\tO representante da Entidade Remetente" +
                  "</fo:block>" +
                  "<fo:block font-size=\"12pt\" font-family=\"sans-serif\" line-height=\"24pt\"" +
                             " space-after.optimum=\"15pt\"" +
                             " text-align=\"center\"" +
                             " padding-top=\"3pt\">" +
                                 "\t\t\t\t...........................................................................</fo:block>");
		// This empty block must stay last in the flow, because the "de M" page total in the footer
		// cites its id.
		sb.append("<fo:block id=\"end\"/>" +
			  "</fo:flow>" +
		    "</fo:page-sequence>" +
			"</fo:root>");
		
		return sb.toString();
	}
	
	
	/**
	 * The body lists every node of the dtree tree model, walked depth first by getDescr.
	 */
	public String buildListing (String dayExt, String monthExt, String year,
							   String senderResponsible, String receiverResponsible,
							   String senderEntity, String dateExt) 
	{ 
	
		sb = new StringBuilder(header);
		sb.append("<fo:region-after extent=\"1.5cm\"/>"+
						"</fo:simple-page-master>" +
			"</fo:layout-master-set>" +
			"<fo:page-sequence master-reference=\"simpleA4\">" +
		    "<fo:static-content flow-name=\"xsl-region-after\">" +
		         "<fo:block><fo:leader leader-pattern=\"rule\" leader-length=\"100%\"/>" +
		         "</fo:block>" +
		         "<fo:block text-align=\"right\">" +
			        "Pag. <fo:page-number/> de " +
			        "<fo:page-number-citation ref-id=\"end\"/>" +
			     "</fo:block>" +
			"</fo:static-content>" +
			"<fo:flow flow-name=\"xsl-region-body\">" +
			  "<fo:block><fo:external-graphic src=\"").append(s.ConfValue("Logo")). append ("\" scaling=\"uniform\"/></fo:block>" +
			      "<fo:block font-size=\"24pt\" font-weight=\"bold\" space-after=\"2cm\" text-align=\"center\" padding-top=\"24pt\">" +
			          "Guia de Transferência" +
                  "</fo:block>");

		tableHeader (dayExt,monthExt,year,senderResponsible,receiverResponsible,
	             senderEntity,dateExt);
	                
		// All listing rows go inside one 9pt block that is closed after getDescr returns.
		sb.append("<fo:block font-size=\"12pt\" padding-top=\"3pt\" font-weight=\"bold\" space-after=\"0.5cm\">" +
		    "Listagem de Informação" +
		    "</fo:block>" +
		    "<fo:block font-size=\"9pt\">");    
				
		// The root is passed at level 0, so its row gets a 0cm indent column and a 9cm title
		// column.
		DefaultMutableTreeNode root=(DefaultMutableTreeNode)dtree.getTreeModel().getRoot();
		
		getDescr(root,0);
		
		sb.append("</fo:block>");
		sb.append("<fo:block id=\"end\"/>" +
			  "</fo:flow>" +
			"</fo:page-sequence>" +
			      
			"</fo:root>");
		
		return sb.toString();
	
	}
	
	/**
	 * Only columns 0 and 1 of tablemodel are read, and each must hold a String or null.
	 */
	public String buildTUnits(DefaultTableModel tablemodel,String dayExt, String monthExt, String year,
			   String senderResponsible, String receiverResponsible,
			   String senderEntity, String dateExt) 
	{
		sb = new StringBuilder(header);
		sb.append("<fo:region-after extent=\"1.5cm\"/>"+
						"</fo:simple-page-master>" +
			"</fo:layout-master-set>" +
			"<fo:page-sequence master-reference=\"simpleA4\">" +
		    "<fo:static-content flow-name=\"xsl-region-after\">" +
		         "<fo:block><fo:leader leader-pattern=\"rule\" leader-length=\"100%\"/>" +
		         "</fo:block>" +
		         "<fo:block text-align=\"right\">" +
			        "Pag. <fo:page-number/> de " +
			        "<fo:page-number-citation ref-id=\"end\"/>" +
			     "</fo:block>" +
			"</fo:static-content>" +
			"<fo:flow flow-name=\"xsl-region-body\">" +
			  "<fo:block><fo:external-graphic src=\"").append(s.ConfValue("Logo")). append ("\" scaling=\"uniform\"/></fo:block>" +
			      "<fo:block font-size=\"24pt\" font-weight=\"bold\" space-after=\"2cm\" text-align=\"center\" padding-top=\"24pt\">" +
			          "Unidades de Transporte" +
                  "</fo:block>");

		tableHeader (dayExt,monthExt,year,senderResponsible,receiverResponsible,
	             senderEntity,dateExt);
					
		sb.append("<fo:block font-size=\"12pt\" font-weight=\"bold\" text-decoration=\"underline\">");
		// The heading uses padding 1, the same as the data rows, so both have a 0.5cm first column
		// and an 8.5cm title column.
		buildRow (1f,"Nº","Unidade","Conteúdo","","");
		sb.append("</fo:block>");
		
		sb.append("<fo:block font-size=\"12pt\">");
		// i indexes model rows from 0 and j is the printed number from 1, so row i is always
		// labelled i + 1.
		Integer i=0,j=1;
		
		while(i<tablemodel.getRowCount()){
			String unit=(String)tablemodel.getValueAt(i, 0);
			String content=(String)tablemodel.getValueAt(i, 1);
			
			if (unit==null) unit="";
			if (content==null) content="";

			// The two date cells of buildRow are left empty because a transport unit has only a
			// name and a content.
			buildRow(1f,j.toString(),unit,content,"","");
			
			j++;
			i++;
		
		}
			
		sb.append("</fo:block>");
		sb.append("<fo:block id=\"end\"/>" +
			  "</fo:flow>" +
			"</fo:page-sequence>" +
			"</fo:root>");
		return sb.toString();
	
	}

	/**
	 * Column widths 1.5 + 8 + 3 + 3 + 1.5 add up to the 17cm table width, and the values are
	 * appended without escaping.
	 */
	private void buildSrRow (String name, String title, String begin, String end,String ui){
		
		sb.append("<fo:table table-layout=\"fixed\" width=\"17cm\">" +
                "   <fo:table-column column-width=\"1.5cm\"/>" +
                "    <fo:table-column column-width=\"8cm\"/>" +
                "    <fo:table-column column-width=\"3cm\"/>" +
                "    <fo:table-column column-width=\"3cm\"/>" +
                "   <fo:table-column column-width=\"1.5cm\"/>" +
                "       <fo:table-body>" +
                "           <fo:table-row>" +
                "\t\t<fo:table-cell>" + 
                "       \t\t<fo:block>").append(name);
			sb.append("</fo:block>" +
                "\t\t</fo:table-cell>" +
                "\t\t<fo:table-cell>" + 
                "       \t\t<fo:block>").append(title);
			sb.append("</fo:block>" +
                "\t\t</fo:table-cell>" +
                "\t\t<fo:table-cell>" +
                "\t\t\t<fo:block>").append(begin);
			sb.append("</fo:block>" +
                "\t\t</fo:table-cell>" +
                "\t\t<fo:table-cell>" +
                "\t\t\t<fo:block>").append(end);
			sb.append("</fo:block>" +
                "\t\t</fo:table-cell>" +
                "\t\t<fo:table-cell>" +
                "\t\t\t<fo:block>").append(ui);
			sb.append("</fo:block>" +
                "\t\t</fo:table-cell>" +
                "\t</fo:table-row>" +
                "   </fo:table-body>" +
				"</fo:table>");
        
	}

	// Writes one listing row per tree node, indented by its depth, and recurses into the children.
	private void getDescr(DefaultMutableTreeNode root,int level){
        
        // Every tree node's user object must be an XMLNode, or the cast throws ClassCastException
        // outside the try block.
        XMLNode xm=(XMLNode)root.getUserObject();
        
        // A node of type UI gives "[ UI ]", the exact form tested below.
        String type="[ "+xm.getType()+" ]";
        String name=xm.getName();
        String xpath=xm.getOriginalXPath();
        
        
        try{
        	
        	// If no did child exists, did is null and getParentNode throws; the catch prints the
        	// trace, no row is written for this node, and its children are still visited.
        	Node did=XPathAPI.selectSingleNode(this.doc,xpath+"/did");
        	// The parent of did is the element selected by the node's XPath, and its note is read
        	// from there.
        	Node no=did.getParentNode();
        	
        	String title=Xpathparser.findValue(did, "./unittitle");
        	// The first and second unitdate under did become the begin and end columns.
        	String begin=Xpathparser.findValue(did, "./unitdate[1]");
        	String end=Xpathparser.findValue(did, "./unitdate[2]");
  
        	// The depth is used as the padding, so a node at depth 2 gets a 1cm first column and
        	// an 8cm title column.
        	buildRow(level,type,name,title,begin,end);
        	
        	if(type.equals("[ UI ]")){ 		
        		// Only UI nodes get this second row, holding the text of the first paragraph of
        		// the element's first note.
        		String nOrig=Xpathparser.findValue(no, "./note[1]/p[1]");        		
        		if(!nOrig.equals("")){
        			buildRow(level,"","","> N. Original: "+nOrig,"","");
        		}
        	}		
			
        }catch (Exception e){
        	// A failure on one node is only printed, so the listing goes on with the children and
        	// the rest of the tree.
        	e.printStackTrace();
        }
        
        // Children are visited in order after their parent's row, so the listing is in pre-order
        // with each level indented 0.5cm more.
        for (int i = 0; i < root.getChildCount(); i++){
            DefaultMutableTreeNode root_child = (DefaultMutableTreeNode) root.getChildAt(i);
            getDescr(root_child,level + 1);
        }
        
	}
	
	// The first column's width (padding * 0.5 cm) indents the row; the title column shrinks by the same amount.
	private void buildRow (float padding, String type, String name, String title,
			String begin, String end){
		
		// The widths are padding*0.5, 1.3, 2.7, 9 - padding*0.5, 2 and 2, which add up to 17cm for
		// any padding; the title column stays positive only while padding is below 18.
		sb.append("<fo:table table-layout=\"fixed\" width=\"17cm\">" +
                "   <fo:table-column column-width=\"" ).append(padding*0.5) ;
			sb.append("cm\"/>" +
				"    <fo:table-column column-width=\"1.3cm\"/>" +
                "    <fo:table-column column-width=\"2.7cm\"/>" +
                "    <fo:table-column column-width=\"" ).append(9.0-padding*0.5);
			sb.append("cm\"/>" + 
				"    <fo:table-column column-width=\"2cm\"/>" +
                "   <fo:table-column column-width=\"2cm\"/>" +
                "       <fo:table-body>" +
                "           <fo:table-row>" +
                "\t\t<fo:table-cell><fo:block></fo:block></fo:table-cell>" +
				"\t\t<fo:table-cell>" + 
                "       \t\t<fo:block>").append(type);
			sb.append("</fo:block>" +
                "\t\t</fo:table-cell>" +
                "\t\t<fo:table-cell>" + 
                "       \t\t<fo:block>").append(name);
			sb.append("</fo:block>" +
                "\t\t</fo:table-cell>" +
                "\t\t<fo:table-cell>" + 
                "       \t\t<fo:block>").append(title);
			sb.append("</fo:block>" +
                "\t\t</fo:table-cell>" +
                "\t\t<fo:table-cell>" +
                "\t\t\t<fo:block>").append(begin);
			sb.append("</fo:block>" +
                "\t\t</fo:table-cell>" +
                "\t\t<fo:table-cell>" +
                "\t\t\t<fo:block>").append(end);
			sb.append("</fo:block>" +
                "\t\t</fo:table-cell>" +
                "\t</fo:table-row>" +
                "   </fo:table-body>" +
				"</fo:table>");
	}
	
	
	// Replaces every match of the regex placeholder (e.g. "\\{0}") in the template.
	private String swap(String start, String match, String sub){
		// The pattern is compiled on each call; in Matcher.replaceAll, "$" and backslash in sub
		// are read as group references and escapes.
		Pattern p = Pattern.compile(match);
		Matcher m = p.matcher(start);
		
		return m.replaceAll(sub);
	}
	
	/**
	 * Three stacked tables: bold sender and receiver headings, then the responsibles, entity and
	 * addresses, then the incorporation number, process reference and date.
	 */
	private void tableHeader(String dayExt, String monthExt, String year,
			   String senderResponsible, String receiverResponsible,
			   String senderEntity, String dateExt){
		
		// In the first two tables the middle 1cm column is an empty spacer between the sender and
		// receiver columns, which share the remaining width.
		sb.append("<fo:block font-size=\"12pt\" text-align=\"justify\" space-after=\"0.5cm\">" + 
		          "<fo:table table-layout=\"fixed\" border=\"1pt\" width=\"100%\">" +
		          "     <fo:table-column/>" +
		          "<fo:table-column column-width=\"1cm\"/>" +
		          "<fo:table-column/>" +
		          "     <fo:table-body>" +
		          "<fo:table-row>" +
			      "\t<fo:table-cell>" +
                  "           <fo:block font-size=\"12pt\" padding-top=\"3pt\" font-weight=\"bold\">" +
                  "           Entidade Remetente" +
                  "</fo:block>" +
                  "  \t</fo:table-cell>" +
                  "       <fo:table-cell><fo:block></fo:block></fo:table-cell>" +
			      "\t<fo:table-cell>" +
                  "           <fo:block font-size=\"12pt\" padding-top=\"3pt\" font-weight=\"bold\">" +
                  "           Entidade Receptora" +
                  "</fo:block>" +
                  "  \t</fo:table-cell>" +
                  "       </fo:table-row>" +
                  "</fo:table-body>" +
                  "</fo:table>" +
                  "  <fo:table table-layout=\"fixed\" width=\"100%\">" +
                  "     <fo:table-column border=\"1pt dotted black\"/><fo:table-column column-width=\"1cm\"/>" +
                  "     <fo:table-column border=\"1pt dotted black\"/>" +
                  "       <fo:table-body>" +
                  "<fo:table-row>" +
                  "       <fo:table-cell>" +
                  "           <fo:block font-size=\"12pt\" text-decoration=\"underline\">" +
                  "           Responsavel:" +
                  "</fo:block>" +
                  "<fo:block>").append(senderResponsible);
			sb.append("           </fo:block>" +
                  "  \t</fo:table-cell>" +
                  "       <fo:table-cell><fo:block></fo:block></fo:table-cell>" +
			      "\t<fo:table-cell>" +
                  "           <fo:block font-size=\"12pt\" text-decoration=\"underline\">" +
                  "           Responsavel:" +
                  "</fo:block>" +
                  "<fo:block>").append(receiverResponsible);
			sb.append("           </fo:block>" +
			      "\t</fo:table-cell>" +
                  "   </fo:table-row>" +
                  "   <fo:table-row>" +
                  "       <fo:table-cell><fo:block>").append(senderEntity);
			// The receiving entity is fixed text, while the sender entity comes from the argument.
			sb.append("       </fo:block></fo:table-cell>" +
                  "       <fo:table-cell><fo:block></fo:block></fo:table-cell>" +
                  "       <fo:table-cell>" +
                  "           <fo:block>Universidade do Minho</fo:block>" +
                  "       </fo:table-cell>" +
                  "   </fo:table-row>" +
                  "   <fo:table-row>" +
                  "       <fo:table-cell><fo:block>")
        					.append(s.ConfValue("SenderAddress"));
			sb.append("       </fo:block></fo:table-cell>" +
                  "       <fo:table-cell><fo:block></fo:block></fo:table-cell>" +
                  "       <fo:table-cell><fo:block>")
        					.append(s.ConfValue("ReceiverAddress"));
			sb.append("       </fo:block></fo:table-cell>" +
                  "   </fo:table-row>" +
                  "</fo:table-body></fo:table></fo:block>");
		// Column widths 5 + 5 + 7 fill the 17cm of usable page width.
		sb.append("<fo:block><fo:table table-layout=\"fixed\" border=\"1pt\" " + 
                  " border-style=\"dotted\" width=\"17cm\" space-after=\"1cm\">" +
                  "    <fo:table-column column-width=\"5cm\"/><fo:table-column column-width=\"5cm\"/><fo:table-column column-width=\"7cm\"/>" +
                  "    <fo:table-body>" +
                  "    <fo:table-row >" +
                  "      <fo:table-cell>" +
                  "          <fo:block font-size=\"12pt\" font-family=\"sans-serif\" padding-top=\"3pt\">" +
                  "\t\tN\u00ba Incorpora\u00e7\u00e3o: ").append(s.ConfValue("IncorporationNumber"));
			sb.append("          </fo:block>" +
                  "      </fo:table-cell>" +
                  "      <fo:table-cell><fo:block font-size=\"12pt\" font-family=\"sans-serif\" padding-top=\"3pt\">" +
                  "      \tN\u00ba Processo: ").append(s.ConfValue("ProcessReference"));
			sb.append("      \t</fo:block>" +
				  "  \t</fo:table-cell>" +
				  "\t<fo:table-cell><fo:block font-size=\"12pt\" font-family=\"sans-serif\" padding-top=\"3pt\">" +
				  "\t\tData: ").append(dateExt);
			sb.append("      \t</fo:block>" +
				  "  \t</fo:table-cell>" +
                  "      </fo:table-row>" +
                  "</fo:table-body></fo:table></fo:block>");
	}
	
	/**
	 * Maps 1 to 12 to Portuguese month names; any other value gives an empty string.
	 */
	private String getMonthString(Integer month){
		
		switch(month){

			case 1:
				return "Janeiro";
			case 2:
				return "Fevereiro";
			case 3:
				return "Março";
			case 4:
				return "Abril";
			case 5:
				return "Maio";
			case 6:
				return "Junho";
			case 7:
				return "Julho";
			case 8:
				return "Agosto";
			case 9:
				return "Setembro";
			case 10:
				return "Outubro";
			case 11:
				return "Novembro";
			case 12:
				return "Dezembro";
			default:
				return "";
		}
	}
	
	// Spells out a number (up to 9999) in Portuguese words.
	public String getNumberString(Integer number){
		
		// Exact values are matched first; other values from 1 to 9999 are split and each part is
		// spelled recursively, and 0, negatives and 10000 or more give an empty string.
		switch(number){

			case 1:
				return "um";
			case 2:
				return "dois";
			case 3:
				return "três";
			case 4:
				return "quatro";
			case 5:
				return "cinco";
			case 6:
				return "seis";
			case 7:
				return "sete";
			case 8:
				return "oito";
			case 9:
				return "nove";
			case 10:
				return "dez";
			case 11:
				return "onze";
			case 12:
				return "doze";
			case 13:
				return "treze";
			case 14:
				return "quatorze";
			case 15:
				return "quinze";
			case 16:
				return "dezasseis";
			case 17:
				return "dezassete";
			case 18:
				return "dezoito";
			case 19:
				return "dezanove";
			case 20:
				return "vinte";
			case 30:
				return "trinta";
			case 40:
				return "quarenta";
			case 50:
				return "cinquenta";
			case 60:
				return "sessenta";
			case 70:
				return "setenta";
			case 80:
				return "oitenta";
			case 90:
				return "noventa";
			case 100:
				return "cem";
			case 200:
				return "duzentos";
			case 300:
				return "trezentos";
			case 400:
				return "quatrocentos";
			case 500:
				return "quinhentos";
			case 600:
				return "seissentos";
			case 700:
				return "setessentos";
			case 800:
				return "oitocentos";
			case 900:
				return "novecentos";
			case 1000:
				return "mil";
			default:
				
				if(number>0 && number < 100){
					
					// Example: 47 gives r = 7 and n = 40, so the result is "quarenta e sete".
					Integer r = number % 10;
					Integer n = number - r;
					return getNumberString(n)+" e "+getNumberString(r);
					
				}else if(number > 100 && number < 200){
					
					// Example: 150 gives r = 50, so the result is "cento e cinquenta"; exactly 100
					// was already matched as "cem".
					Integer r = number % 100;
					
					return "cento e "+ getNumberString(r);
					
				}else if (number > 200 && number < 1000){
		
					// Example: 345 gives r = 45 and n = 300, so the result is "trezentos e
					// quarenta e cinco".
					Integer r = number % 100;
					Integer n = number - r;
					return getNumberString(n)+" e "+getNumberString(r);
					
				}else if (number > 1000 && number < 10000){
					
					// r is the part below a thousand and n the number of thousands; for 2024, n =
					// 2 and r = 24.
					Integer r = number % 1000;
					Integer n = number / 1000;

					String milions = "";
					// For a single thousand the count is dropped, so 1500 starts with "mil" and
					// not "um mil".
					if(n>1){
						milions = getNumberString(n)+" ";
					}
					
					String connector = "";
					// The "e" is added only when the remainder is 100 or less: 2024 gives "dois
					// mil e vinte e quatro", and 1999 gives "mil novecentos e noventa e nove".
					if(r <= 100){
						connector = "e ";
					}
					
					return milions+"mil "+connector+getNumberString(r);
				}else{
					// Reached for 0, for negatives and for 10000 or more.
					return "";
				}
	
		}
	}
}
