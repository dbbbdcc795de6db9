/*
 * Supplies the icon for each row of a Swing JTree whose nodes are DefaultMutableTreeNode objects
 * holding an XMLNode user object. The constructor loads all icons once from classpath resources in
 * one folder. For each cell, getTreeCellRendererComponent lets the default renderer set the text
 * and colors, then replaces the icon with the one getValue picks from the node's type string. The
 * is... predicates test that same type string for a substring.
 */
package incorporation.gui;

import incorporation.xml.XMLNode;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

@SuppressWarnings("serial")
public class Tree_Renderer extends DefaultTreeCellRenderer {
	private JTree tree;
	private ImageIcon fIcon;
	private ImageIcon sfIcon;
	private ImageIcon scIcon;
	private ImageIcon sscIcon;
	private ImageIcon ssscIcon;
	private ImageIcon srIcon;
	private ImageIcon ssrIcon;
	private ImageIcon uiIcon;
	private ImageIcon dcIcon;
	private ImageIcon dIcon;

	//attribute constants
	private ImageIcon attIcon;
	//element constants
	private ImageIcon elemIcon;
	private ImageIcon rootIcon;
	//comment constants
	private ImageIcon commIcon;
	//text constants
	private ImageIcon txtIcon;
	// processing instruction constants
	private ImageIcon prcInstIcon;

	/**
	 * Path prefix for the resource lookups; the leading slash makes getResource resolve from the
	 * classpath root, so each named file must exist in that folder.
	 */
	private String imgd = "/incorporation/resources/";

	public Tree_Renderer() {
		super();
		//set attribute icon
		attIcon = new ImageIcon(getClass().getResource(imgd +
				"elementAttributesNode.gif"));
		//set element icon
		elemIcon = new ImageIcon(getClass().getResource(imgd +
				"elementNode.gif"));
		//set root icon, because root is treated as text Node,
		//set root icon as text node icon
		rootIcon = new ImageIcon(getClass().getResource(imgd +
				"textNode.gif"));
		//set comment icon
		commIcon = new ImageIcon(getClass().getResource(imgd +
				"commentNode.gif"));
		//set text icon
		txtIcon = new ImageIcon(getClass().getResource(imgd +
				"textNode.gif"));
		//set process instructions icon
		prcInstIcon = new ImageIcon(getClass().getResource(imgd +
				"processingInstructionNode.gif"));

		//set descriptive icons
		fIcon = new ImageIcon(getClass().getResource(imgd +
				"f.jpg"));
		sfIcon = new ImageIcon(getClass().getResource(imgd +
				"sf.jpg"));
		scIcon = new ImageIcon(getClass().getResource(imgd +
				"sc.jpg"));
		sscIcon = new ImageIcon(getClass().getResource(imgd +
				"ssc.jpg"));
		ssscIcon = new ImageIcon(getClass().getResource(imgd +
				"sssc.jpg"));
		srIcon = new ImageIcon(getClass().getResource(imgd +
				"sr.jpg"));
		ssrIcon = new ImageIcon(getClass().getResource(imgd +
				"ssr.jpg"));
		dcIcon = new ImageIcon(getClass().getResource(imgd +
				"dc.jpg"));
		uiIcon = new ImageIcon(getClass().getResource(imgd +
				"ui.jpg"));
		dIcon= new ImageIcon(getClass().getResource(imgd +
		"d.jpg"));
	}

	public Tree_Renderer(JTree jt) {
		this();
		tree = jt;
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// Runs first so the superclass sets the label text, selection colors and its default icon,
		// which the setIcon call below then overrides.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row,
				hasFocus);
		setIcon(getValue(value));
		// The same renderer instance paints every cell, so the icon must be set on every call and
		// never carried over from a previous row.
		return this; //chaining to return this Component
	}

	/**
	 * Casts assume a DefaultMutableTreeNode with an XMLNode user object and throw
	 * ClassCastException otherwise; the match is a case-sensitive substring, so a type such as
	 * "Element Attributes" makes both isAttribute and isElement true.
	 */
	protected boolean isAttribute(Object value) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		XMLNode xmlnode = (XMLNode) node.getUserObject();
		String type = xmlnode.getType();
		if (type.indexOf("Attribute") >= 0) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean isElement(Object value) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		XMLNode xmlnode = (XMLNode) node.getUserObject();
		String type = xmlnode.getType();
		if (type.indexOf("Element") >= 0) {
			return true;
		} else {
			return false;
		}

	}

	protected boolean isRoot(Object value) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		XMLNode xmlnode = (XMLNode) node.getUserObject();
		String type = xmlnode.getType();
		// Any type containing "EAD" anywhere counts as root.
		if (type.indexOf("EAD") >= 0) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean isComm(Object value) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		XMLNode xmlnode = (XMLNode) node.getUserObject();
		String type = xmlnode.getType();
		if (type.indexOf("Comm") >= 0) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean isTxt(Object value) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		XMLNode xmlnode = (XMLNode) node.getUserObject();
		String type = xmlnode.getType();
		if (type.indexOf("Text") >= 0) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean isPrcInst(Object value) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		XMLNode xmlnode = (XMLNode) node.getUserObject();
		String type = xmlnode.getType();
		// Only the exact substring "Proc. Inst." matches, including the periods and the space.
		if (type.indexOf("Proc. Inst.") >= 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Maps a node's type code to an icon by exact, case-insensitive comparison, falling back to
	 * rootIcon when nothing matches.
	 */
	protected ImageIcon getValue(Object value) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		// Starts as a single space, which equals none of the codes below, so a failed lookup falls
		// through to the default icon.
		String type = " ";
		XMLNode xmlnode=null;
		// A null or non-XMLNode user object throws inside this block; it is caught and type stays
		// " ". The cast of node itself is outside the block and is not caught.
		try{
			 xmlnode = (XMLNode) node.getUserObject();
			 type = xmlnode.getType();
		}catch(Exception e){
			System.out.println();
		}
		
		// Because of toUpperCase, "sf" and "Sf" both return sfIcon, while "SFX" matches nothing
		// and returns rootIcon; codes are distinct, so test order does not change the result.
		if (type.toUpperCase().equals("F")) {
				return fIcon;
			} 
		if (type.toUpperCase().equals("SF")) {
				return sfIcon;
			} 
		if (type.toUpperCase().equals("SC")) {
				return scIcon;
			} 
		if (type.toUpperCase().equals("SSC")) {
				return sscIcon;
			} 
		if (type.toUpperCase().equals("SSSC")) {
				return ssscIcon;
			} 
		if (type.toUpperCase().equals("SR")) {
				return srIcon;
			} 
		if (type.toUpperCase().equals("SSR")) {
				return ssrIcon;
			} 
		if (type.toUpperCase().equals("DC")) {
				return dcIcon;
			} 
		if (type.toUpperCase().equals("D")) {
				return dIcon;
			}
		if (type.toUpperCase().equals("UI")) {
				return uiIcon;
			} 
		
		//default
		return rootIcon;		
	}
}
