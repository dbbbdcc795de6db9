/*
 * Shows a Swing tree whose right-click menus add child levels and cut, copy, paste and remove
 * nodes, updating a DOMTree alongside the DefaultTreeModel. The caller sets the fundo or outro
 * flag and the node's level through the setters. The mouse listener then reads AllowAllLevels from
 * Settings, and setWithLevels_F, setWithLevels_others or setWithLevels_D rebuilds the matching
 * popup before it is shown. Every menu item reports to actionPerformed, which works on the current
 * selection, drops repeats within 500 ms and calls the DOMTree before updating the model.
 * setDOMTree must be called before any add, paste or remove command fires.
 */
package incorporation.gui;

import incorporation.conf.Settings;
import incorporation.xml.DOMTree;
import incorporation.xml.XMLNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The tree is its own ActionListener, so every item registered in the builders lands in
 * actionPerformed and is told apart only by its action command string.
 */
public class TreePopUp extends JTree implements ActionListener{
	
	
	/**
	 * Node recorded by the last accepted cut or copy; paste reads it and then sets it back to
	 * null, so each cut or copy serves one paste.
	 */
	private DefaultMutableTreeNode current;
	private String country, language;
	private Locale currentLocale;
	private ResourceBundle messages;
	/**
	 * Set by the caller through setFundo and setOutro; on a popup trigger fundo is checked first,
	 * so with both true the Fundo menu wins, and with neither true no menu appears.
	 */
	private boolean fundo, outro;
	private Settings set;
	/**
	 * Level of the node the ND popup is built for; D and DC get the short menu, and any other
	 * value goes to setWithLevels_others as the starting level.
	 */
	private String outro_value;
	/**
	 * copy and cut hold the pending clipboard mode and an accepted cut or copy sets one and clears
	 * the other; fst and fst_nd stay true until the first Fundo or ND popup has been built and
	 * decide whether the builders register listeners again.
	 */
	private boolean copy, cut, fst, fst_nd;
	/**
	 * Set to true after a completed paste or remove; within this class only setChanged clears it,
	 * so callers read and reset it through the accessors.
	 */
	private boolean changed;
	private DOMTree dtree;
	/**
	 * Time in milliseconds of the last accepted action, 0 until the first one; actionPerformed
	 * compares against it to drop repeats.
	 */
	private long time = 0;
	
	
	JPopupMenu PopupMenu_Fundo = new JPopupMenu();
	/**
	 * Created as a JMenu though typed as JMenuItem, so it can hold the level items as a submenu;
	 * add_ND_item is built the same way.
	 */
	JMenuItem add_Fundo_item = new JMenu();
	/**
	 * The level items are shared by both popups: a Swing component has one parent, so adding one
	 * to add_ND_item takes it out of add_Fundo_item, which is why each builder re-adds them on
	 * every build.
	 */
	JMenuItem add_Fundo_item_SF = new JMenuItem();
	JMenuItem add_Fundo_item_SC = new JMenuItem();
	JMenuItem add_Fundo_item_SSC = new JMenuItem();
	JMenuItem add_Fundo_item_SSSC = new JMenuItem();
	JMenuItem add_Fundo_item_SR = new JMenuItem();
	JMenuItem add_Fundo_item_SSR = new JMenuItem();
	JMenuItem add_Fundo_item_UI = new JMenuItem();
	JMenuItem add_Fundo_item_DC = new JMenuItem();
	JMenuItem add_Fundo_item_D = new JMenuItem();
    /**
     * jSeparator6 is also added to both popups and ends up in whichever one was built last.
     */
    JSeparator jSeparator6 = new JSeparator();
	JMenuItem cut_Fundo_item = new JMenuItem();
	JMenuItem copy_Fundo_item = new JMenuItem();
	JMenuItem paste_Fundo_item = new JMenuItem();
	
	JPopupMenu PopupMenu_ND = new JPopupMenu();
	JMenuItem add_ND_item = new JMenu();
	JSeparator jSeparator7 = new JSeparator();
    JMenuItem cut_ND_item = new JMenuItem();
	JMenuItem copy_ND_item = new JMenuItem();
	JMenuItem paste_ND_item = new JMenuItem();
	JMenuItem remove_ND_item = new JMenuItem();
	
	JPopupMenu PopupMenu_D = new JPopupMenu();
    JMenuItem cut_D_item = new JMenuItem();
	JMenuItem copy_D_item = new JMenuItem();
	JMenuItem paste_D_item = new JMenuItem();
	JMenuItem remove_D_item = new JMenuItem();
	
	
	/**
	 * Builds the tree on tm and loads the messages for the given language and country; clipboard
	 * and popup flags start false while fst and fst_nd start true, so the first popup of each kind
	 * registers the item listeners.
	 */
	public TreePopUp (DefaultTreeModel tm, String c, String l){
		
		super(tm);
		this.current=null;
		this.country = c;
		this.language = l;
		this.currentLocale = new Locale(language,country);
		// Every menu label and dialog text comes from this bundle; a missing key makes getString
		// throw MissingResourceException.
		this.messages = ResourceBundle.getBundle("incorporation.resources.incorporation", currentLocale);
		this.fundo=false;
		this.outro=false;
		this.outro_value="";
		this.copy = false;
		this.cut = false;
		this.fst = true;
		this.fst_nd = true;
		this.changed = false;
		this.dtree = null;
		
		this.addMouseListener ( new MouseAdapter ()
	      {
	        // On Linux the popup trigger comes with the press, elsewhere with the release.
	        public void mousePressed ( MouseEvent e )
	        {
	          mouseReleased(e);
	        }
	        public void mouseReleased ( MouseEvent e )
	        {
	        	JComponent c = (JComponent) e.getSource();
	          /* Popup trigger? */
	          if ( e.isPopupTrigger() )
	          {
	        	// A new Settings is built on each trigger, so AllowAllLevels is looked up every
	        	// time a menu opens.
	        	set = new Settings("application.conf");  
	        	if(fundo){
	        		String st = set.ConfValue("AllowAllLevels");
	        		// Only "no" and "yes", in any letter case, show a menu; any other value shows
	        		// nothing, though fst is still cleared below.
	        		if(st.toLowerCase().equals("no")){
	        			setWithLevels_F(false);
	        			PopupMenu_Fundo.show ( c, e.getX(), e.getY() );
	        		}
	        		else if(st.toLowerCase().equals("yes")){
	        			setWithLevels_F(true);
	        			PopupMenu_Fundo.show ( c, e.getX(), e.getY() );
	        		}
	        		// From now on setWithLevels_F registers listeners only on level items that
	        		// have none yet.
	        		fst = false;
	        	}
	        	else if(outro){
	        		String st = set.ConfValue("AllowAllLevels");
	        		if(st.toLowerCase().equals("no")){
	        			// D and DC nodes get the menu without an add submenu.
	        			if(outro_value.equals("D") || outro_value.equals("DC")){
	        				setWithLevels_D();
	        				PopupMenu_ND.show ( (JComponent) e.getSource(), e.getX(), e.getY() );
	        			}
	        			else{
	        				setWithLevels_others(outro_value, false);
	        				PopupMenu_ND.show ( (JComponent) e.getSource(), e.getX(), e.getY() );
	        			}
	        		}
	        		else if(st.toLowerCase().equals("yes")){
	        			if(outro_value.equals("D") || outro_value.equals("DC")){
	        				setWithLevels_D();
	        				PopupMenu_ND.show ( (JComponent) e.getSource(), e.getX(), e.getY() );
	        			}
	        			else{
	        				setWithLevels_others(outro_value, true);
	        				PopupMenu_ND.show ( (JComponent) e.getSource(), e.getX(), e.getY() );
	        			}
	        		}
	        		// Later ND builds skip the registrations guarded by fst_nd.
	        		fst_nd = false;
	        	}
	          }
	        }
	      });
		
	}
	
	public void setFundo(boolean b){
		this.fundo=b;
	}
	
	public boolean getFundo(){
		return this.fundo;
	}
	
	public void setOutro(boolean b){
		this.outro=b;
	}
	
	public boolean getOutro(){
		return this.outro;
	}
	
	public void setOutro_val (String v) {
		this.outro_value = v;
	}
	
	public String getOutro_val () {
		return this.outro_value;
	}
	
	/**
	 * Rebuilds the Fundo add submenu in the order SF, SC, SSC, SSSC, SR, SSR, UI, DC, D, where b
	 * false drops SSC, SSSC, SSR and D, then appends cut, copy and paste. Adding a component
	 * already in the popup only moves it to the end, so repeated calls leave one entry each.
	 */
	private void setWithLevels_F(boolean b){
		this.add_Fundo_item.setText(this.messages.getString("add_Fundo_item"));
		this.PopupMenu_Fundo.add(this.add_Fundo_item);
		// Emptied first so the items come back in level order and those that b excludes this time
		// are left out, even if the previous build had them.
		this.add_Fundo_item.removeAll();
		this.add_Fundo_item.add(this.add_Fundo_item_SF);
		this.add_Fundo_item_SF.setText(this.messages.getString("SF"));
		// Listeners and commands are attached only while fst is true, because these items are
		// reused on every popup and adding the listener again would fire actionPerformed once per
		// registration. The levels shown only with all levels are also attached while they have
		// no listener yet, since the first popup may have been built without them.
		if(this.fst){
			add_Fundo_item_SF.addActionListener(this);
			add_Fundo_item_SF.setActionCommand("add_Fundo_SF");	
		}	
		this.add_Fundo_item.add(this.add_Fundo_item_SC);
		this.add_Fundo_item_SC.setText(this.messages.getString("SC"));
		if(this.fst){
			add_Fundo_item_SC.addActionListener(this);
			add_Fundo_item_SC.setActionCommand("add_Fundo_SC");		
		}	
		if(b){
			this.add_Fundo_item.add(this.add_Fundo_item_SSC);
			this.add_Fundo_item_SSC.setText(this.messages.getString("SSC"));
			if(this.fst || add_Fundo_item_SSC.getActionListeners().length == 0){
				add_Fundo_item_SSC.addActionListener(this);
				add_Fundo_item_SSC.setActionCommand("add_Fundo_SSC");	
			}	
			this.add_Fundo_item.add(this.add_Fundo_item_SSSC);
			this.add_Fundo_item_SSSC.setText(this.messages.getString("SSSC"));
			if(this.fst || add_Fundo_item_SSSC.getActionListeners().length == 0){
				add_Fundo_item_SSSC.addActionListener(this);
				add_Fundo_item_SSSC.setActionCommand("add_Fundo_SSSC");	
			}
		}
		this.add_Fundo_item.add(this.add_Fundo_item_SR);	
		this.add_Fundo_item_SR.setText(this.messages.getString("SR"));
		if(this.fst){
			add_Fundo_item_SR.addActionListener(this);
			add_Fundo_item_SR.setActionCommand("add_Fundo_SR");
		}
		if(b){
			this.add_Fundo_item.add(this.add_Fundo_item_SSR);	
			this.add_Fundo_item_SSR.setText(this.messages.getString("SSR"));
			if(this.fst || add_Fundo_item_SSR.getActionListeners().length == 0){
				add_Fundo_item_SSR.addActionListener(this);
				add_Fundo_item_SSR.setActionCommand("add_Fundo_SSR");
			}	
		}
		this.add_Fundo_item.add(this.add_Fundo_item_UI);
		this.add_Fundo_item_UI.setText(this.messages.getString("UI"));
		if(this.fst){
			add_Fundo_item_UI.addActionListener(this);
			add_Fundo_item_UI.setActionCommand("add_Fundo_UI");
		}	
		this.add_Fundo_item.add(this.add_Fundo_item_DC);
		this.add_Fundo_item_DC.setText(this.messages.getString("DC"));
		if(this.fst){
			add_Fundo_item_DC.addActionListener(this);
			add_Fundo_item_DC.setActionCommand("add_Fundo_DC");
		}
		if(b){
			this.add_Fundo_item.add(this.add_Fundo_item_D);
			this.add_Fundo_item_D.setText(this.messages.getString("D"));
			if(this.fst || add_Fundo_item_D.getActionListeners().length == 0){
				add_Fundo_item_D.addActionListener(this);
				add_Fundo_item_D.setActionCommand("add_Fundo_D");
			}	
		}
		
	    this.PopupMenu_Fundo.add(jSeparator6);  
	    this.cut_Fundo_item.setText(this.messages.getString("cut_Fundo_item"));
	    // Cut and copy stay disabled in this popup; only paste can be used, and only while a cut
	    // or copy is pending.
	    this.cut_Fundo_item.setEnabled(false);
	    if(this.fst){
	    	cut_Fundo_item.addActionListener(this);
	    	cut_Fundo_item.setActionCommand("cut");
	    }
	    this.PopupMenu_Fundo.add(cut_Fundo_item);
		this.copy_Fundo_item.setText(this.messages.getString("copy_Fundo_item"));
		this.copy_Fundo_item.setEnabled(false);
		if(this.fst){
			copy_Fundo_item.addActionListener(this);
			copy_Fundo_item.setActionCommand("copy");
		}	
		this.PopupMenu_Fundo.add(copy_Fundo_item);
		this.paste_Fundo_item.setText(this.messages.getString("paste_Fundo_item"));
		if(this.fst){
			paste_Fundo_item.addActionListener(this);
			paste_Fundo_item.setActionCommand("paste");
		}
		this.paste_Fundo_item.setEnabled(copy || cut);
		this.PopupMenu_Fundo.add(paste_Fundo_item);
	
		this.PopupMenu_Fundo.repaint();
	}
	
	/**
	 * Lists the levels below l down to D, falling through with cont as get_possible does. With b
	 * false, SSC, SSSC, SSR and D are left out. Example: l "SR" with b true gives SSR, UI, DC, D;
	 * with b false it gives UI, DC, and l "SSC" gives SR, UI, DC.
	 */
	private void setWithLevels_others(String l, boolean b){
		// cont turns true at the first block matching l and keeps every later block open; l of
		// "F", or any text outside SF to UI, opens no block and leaves the add submenu empty.
		boolean cont=false;
		// The whole popup is emptied so the add submenu, separators and action items are re-added
		// in order on each build.
		this.PopupMenu_ND.removeAll();
		this.add_ND_item.setText(this.messages.getString("add_ND_item"));
		this.add_ND_item.removeAll();
		this.PopupMenu_ND.add(this.add_ND_item);
		if(l.toUpperCase().equals("SF")){
			this.add_Fundo_item_SC.removeAll();
			cont = true;
			this.add_Fundo_item_SC.setText(this.messages.getString("SC"));
			if(this.fst){
				add_Fundo_item_SC.addActionListener(this);
				add_Fundo_item_SC.setActionCommand("add_Fundo_SC");		
			}
			this.add_ND_item.add(this.add_Fundo_item_SC);
		}	
		// With b false this block only passes cont on, because SSC itself appears only with all
		// levels.
		if(l.toUpperCase().equals("SC") || cont){
			cont = true;
			if(b){
				this.add_Fundo_item_SSC.removeAll();
				this.add_Fundo_item_SSC.setText(this.messages.getString("SSC"));
				if(this.fst_nd || add_Fundo_item_SSC.getActionListeners().length == 0){
					add_Fundo_item_SSC.addActionListener(this);
					add_Fundo_item_SSC.setActionCommand("add_Fundo_SSC");	
				}
				this.add_ND_item.add(this.add_Fundo_item_SSC);
			}	
		}
		// SSSC requires b, whether l is SSC or the block is reached through cont.
		if((l.toUpperCase().equals("SSC") && b) || (cont && b)){
			cont = true;
			this.add_Fundo_item_SSSC.removeAll();
			this.add_Fundo_item_SSSC.setText(this.messages.getString("SSSC"));
			if(this.fst_nd || add_Fundo_item_SSSC.getActionListeners().length == 0){
				add_Fundo_item_SSSC.addActionListener(this);
				add_Fundo_item_SSSC.setActionCommand("add_Fundo_SSSC");	
			}
			this.add_ND_item.add(this.add_Fundo_item_SSSC);
		}
		// SSC also opens this block, which carries the SSC case on when b is false and the block
		// above was skipped.
		if(l.toUpperCase().equals("SSSC") || l.toUpperCase().equals("SSC") || cont){
			cont = true;
			this.add_Fundo_item_SR.removeAll();
			this.add_Fundo_item_SR.setText(this.messages.getString("SR"));
			if(this.fst_nd){
				add_Fundo_item_SR.addActionListener(this);
				add_Fundo_item_SR.setActionCommand("add_Fundo_SR");
			}
			this.add_ND_item.add(this.add_Fundo_item_SR);
		}	
		if(l.toUpperCase().equals("SR") || cont){
			cont = true;
			if(b){
				this.add_Fundo_item_SSR.removeAll();	
				this.add_Fundo_item_SSR.setText(this.messages.getString("SSR"));
				if(this.fst_nd || add_Fundo_item_SSR.getActionListeners().length == 0){
					add_Fundo_item_SSR.addActionListener(this);
					add_Fundo_item_SSR.setActionCommand("add_Fundo_SSR");
				}	
				this.add_ND_item.add(this.add_Fundo_item_SSR);	
			}
		}
		if(l.toUpperCase().equals("SSR") || cont){
			cont = true;
			this.add_Fundo_item_UI.removeAll();
			this.add_Fundo_item_UI.setText(this.messages.getString("UI"));
			if(this.fst_nd){
				add_Fundo_item_UI.addActionListener(this);
				add_Fundo_item_UI.setActionCommand("add_Fundo_UI");
			}	
			this.add_ND_item.add(this.add_Fundo_item_UI);
		}	
		// DC always follows UI, and D is added after it only when b is true.
		if(l.toUpperCase().equals("UI") || cont){
			cont = true;
			this.add_Fundo_item_DC.removeAll();
			this.add_Fundo_item_DC.setText(this.messages.getString("DC"));
			if(this.fst_nd){
				add_Fundo_item_DC.addActionListener(this);
				add_Fundo_item_DC.setActionCommand("add_Fundo_DC");
			}
			this.add_ND_item.add(this.add_Fundo_item_DC);
			if(b){
				this.add_Fundo_item_D.removeAll();
				this.add_Fundo_item_D.setText(this.messages.getString("D"));
				if(this.fst_nd || add_Fundo_item_D.getActionListeners().length == 0){
					add_Fundo_item_D.addActionListener(this);
					add_Fundo_item_D.setActionCommand("add_Fundo_D");
				}
				this.add_ND_item.add(this.add_Fundo_item_D);
			}
		}
		
		// Adding jSeparator6 here takes it out of the Fundo popup, which gets it back the next
		// time setWithLevels_F runs.
		this.PopupMenu_ND.add(jSeparator6);  
	    this.cut_ND_item.setText(this.messages.getString("cut_ND_item"));
	    if(this.fst_nd){
	    	cut_ND_item.addActionListener(this);
	    	cut_ND_item.setActionCommand("cut");
	    }
	    this.PopupMenu_ND.add(cut_ND_item);
		this.copy_ND_item.setText(this.messages.getString("copy_ND_item"));
		if(this.fst_nd){
			copy_ND_item.addActionListener(this);
			copy_ND_item.setActionCommand("copy");
		}	
		this.PopupMenu_ND.add(copy_ND_item);
		this.paste_ND_item.setText(this.messages.getString("paste_ND_item"));
		if(this.fst_nd){
			paste_ND_item.addActionListener(this);
			paste_ND_item.setActionCommand("paste");
		}
		this.paste_ND_item.setEnabled(copy || cut);
		this.PopupMenu_ND.add(paste_ND_item);
		
		this.PopupMenu_ND.add(jSeparator7);
		this.remove_ND_item.setText(this.messages.getString("remove_ND_item"));
		if(this.fst_nd){
			remove_ND_item.addActionListener(this);
			remove_ND_item.setActionCommand("remove");
		}
		this.PopupMenu_ND.add(remove_ND_item);
		
		this.paste_ND_item.setEnabled(copy || cut);
		this.PopupMenu_ND.repaint();
		
	}
	
	/**
	 * Builds the ND popup for D and DC nodes: cut, copy, paste, a separator and remove, with no
	 * add submenu. Each action item is added twice, but the second add only moves it, so one entry
	 * of each remains.
	 */
	private void setWithLevels_D(){
		this.PopupMenu_ND.removeAll();
		this.cut_ND_item.setText(this.messages.getString("cut_ND_item"));
		this.PopupMenu_ND.add(cut_ND_item);
		this.copy_ND_item.setText(this.messages.getString("copy_ND_item"));
		this.PopupMenu_ND.add(copy_ND_item);
		this.paste_ND_item.setText(this.messages.getString("paste_ND_item"));
		this.PopupMenu_ND.add(paste_ND_item);
		
		this.cut_ND_item.setText(this.messages.getString("cut_ND_item"));
		if(this.fst_nd){
			cut_ND_item.addActionListener(this);
			cut_ND_item.setActionCommand("cut");
		}
		this.PopupMenu_ND.add(cut_ND_item);
		this.copy_ND_item.setText(this.messages.getString("copy_ND_item"));
		if(this.fst_nd){
			copy_ND_item.addActionListener(this);
			copy_ND_item.setActionCommand("copy");
		}	
		this.PopupMenu_ND.add(copy_ND_item);
		this.paste_ND_item.setText(this.messages.getString("paste_ND_item"));
		if(this.fst_nd){
			paste_ND_item.addActionListener(this);
			paste_ND_item.setActionCommand("paste");
		}
		this.paste_ND_item.setEnabled(copy || cut);
		this.PopupMenu_ND.add(paste_ND_item);
		
		this.PopupMenu_ND.add(jSeparator6);  
		this.remove_ND_item.setText(this.messages.getString("remove_ND_item"));
		if(this.fst_nd){
			remove_ND_item.addActionListener(this);
			remove_ND_item.setActionCommand("remove");
		}
		this.PopupMenu_ND.add(remove_ND_item);
		
		// This last setting overrides the one above: paste is enabled only for a pending copy, so
		// a pending cut leaves it disabled on this menu.
		this.paste_ND_item.setEnabled(copy);
		
	}
	
	public boolean getChanged () {
		return this.changed;
	}
	
	public void setChanged (boolean b) {
		this.changed = b;
	}
	
	/**
	 * Returns a deep copy of the subtree at p: each XMLNode user object is cloned and the children
	 * are copied recursively in their order, leaving the source subtree untouched. Every user
	 * object in the subtree must be an XMLNode, or the cast fails.
	 */
	public DefaultMutableTreeNode make_tree (DefaultMutableTreeNode p) {
			
			XMLNode xm = (XMLNode)p.getUserObject();
			DefaultMutableTreeNode res = new DefaultMutableTreeNode(xm.clone());
			for (int i=0; i<p.getChildCount(); i++) {
				DefaultMutableTreeNode c = (DefaultMutableTreeNode)p.getChildAt(i);
				res.add(make_tree(c));
			}
			return res;
	}
	
	public void setDOMTree (DOMTree dt) {
		this.dtree = dt;
	}
	
	public void actionPerformed(ActionEvent ae){
		
		// Actions apply to the selected node, not to the point where the menu opened, so a node
		// must be selected when an item fires.
		TreePath path = this.getSelectionPath();
		DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode)path.getLastPathComponent();
		
		boolean flag = true;

		// An action within 500 ms of the last accepted one is ignored, and time moves only on
		// accepted actions. Example: an action accepted at 1000, one at 1300 is dropped with time
		// still 1000, and one at 1600 is accepted.
		if(time==0){
			time = System.currentTimeMillis();
		}
		else{
			long new_time = System.currentTimeMillis();
			if((new_time-time)<500){
				flag=false;
			}
			else{
				time = new_time;
			}
		}
		if((ae.getActionCommand()).equals("cut") && flag){
			this.cut=true;
			this.copy=false;
			this.current = dmtn;
		}
		
		if((ae.getActionCommand()).equals("copy") && flag){
			this.copy=true;
			this.cut=false;
			this.current = dmtn;
		}
		
		// Each add command inserts the level into the DOMTree under the selected node's XPath
		// first, because the XPath it returns is stored on the new XMLNode. The Swing node is then
		// appended as the last child, and nodeStructureChanged redraws the selected subtree. The
		// add commands below repeat this with their own level.
		if((ae.getActionCommand()).equals("add_Fundo_SF") && flag){
			String p = ((XMLNode)dmtn.getUserObject()).getOriginalXPath(); 
			String new_path = this.dtree.insert_node(p, "SF");
			XMLNode xm = new XMLNode("SF", this.dtree.getRefCode("SF"));
			xm.setOriginalXPath(new_path);
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(xm);
			dmtn.add(node);
			((DefaultTreeModel)this.getModel()).nodeStructureChanged(dmtn);
		}
		
		if((ae.getActionCommand()).equals("add_Fundo_SC") && flag){
			String p = ((XMLNode)dmtn.getUserObject()).getOriginalXPath(); 
			String new_path = this.dtree.insert_node(p, "SC");
			XMLNode xm = new XMLNode("SC", this.dtree.getRefCode("SC"));
			xm.setOriginalXPath(new_path);
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(xm);
			dmtn.add(node);
			((DefaultTreeModel)this.getModel()).nodeStructureChanged(dmtn);
		}
		
		if((ae.getActionCommand()).equals("add_Fundo_SSC") && flag){
			String p = ((XMLNode)dmtn.getUserObject()).getOriginalXPath(); 
			String new_path = this.dtree.insert_node(p, "SSC");
			XMLNode xm = new XMLNode("SSC", this.dtree.getRefCode("SSC"));
			xm.setOriginalXPath(new_path);
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(xm);
			dmtn.add(node);
			((DefaultTreeModel)this.getModel()).nodeStructureChanged(dmtn);
		}
		
		if((ae.getActionCommand()).equals("add_Fundo_SSSC") && flag){
			String p = ((XMLNode)dmtn.getUserObject()).getOriginalXPath(); 
			String new_path = this.dtree.insert_node(p, "SSSC");
			XMLNode xm = new XMLNode("SSSC", this.dtree.getRefCode("SSSC"));
			xm.setOriginalXPath(new_path);
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(xm);
			dmtn.add(node);
			((DefaultTreeModel)this.getModel()).nodeStructureChanged(dmtn);
		}
		
		if((ae.getActionCommand()).equals("add_Fundo_SSR") && flag){
			String p = ((XMLNode)dmtn.getUserObject()).getOriginalXPath(); 
			String new_path = this.dtree.insert_node(p, "SSR");
			XMLNode xm = new XMLNode("SSR", this.dtree.getRefCode("SSR"));
			xm.setOriginalXPath(new_path);
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(xm);
			dmtn.add(node);
			((DefaultTreeModel)this.getModel()).nodeStructureChanged(dmtn);
		}
		
		if((ae.getActionCommand()).equals("add_Fundo_SR") && flag){
			String p = ((XMLNode)dmtn.getUserObject()).getOriginalXPath(); 
			String new_path = this.dtree.insert_node(p, "SR");
			XMLNode xm = new XMLNode("SR", this.dtree.getRefCode("SR"));
			xm.setOriginalXPath(new_path);
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(xm);
			dmtn.add(node);
			((DefaultTreeModel)this.getModel()).nodeStructureChanged(dmtn);
		}
		
		if((ae.getActionCommand()).equals("add_Fundo_UI") && flag){
			String p = ((XMLNode)dmtn.getUserObject()).getOriginalXPath(); 
			String new_path = this.dtree.insert_node(p, "UI");
			XMLNode xm = new XMLNode("UI", this.dtree.getRefCode("UI"));
			xm.setOriginalXPath(new_path);
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(xm);
			dmtn.add(node);
			((DefaultTreeModel)this.getModel()).nodeStructureChanged(dmtn);
		}
					
		if((ae.getActionCommand()).equals("add_Fundo_DC") && flag){
			String p = ((XMLNode)dmtn.getUserObject()).getOriginalXPath(); 
			String new_path = this.dtree.insert_node(p, "DC");
			XMLNode xm = new XMLNode("DC", this.dtree.getRefCode("DC"));
			xm.setOriginalXPath(new_path);
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(xm);
			dmtn.add(node);
			((DefaultTreeModel)this.getModel()).nodeStructureChanged(dmtn);
		}
		
		if((ae.getActionCommand()).equals("add_Fundo_D") && flag){
			String p = ((XMLNode)dmtn.getUserObject()).getOriginalXPath(); 
			String new_path = this.dtree.insert_node(p, "D");
			XMLNode xm = new XMLNode("D", this.dtree.getRefCode("D"));
			xm.setOriginalXPath(new_path);
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(xm);
			dmtn.add(node);
			((DefaultTreeModel)this.getModel()).nodeStructureChanged(dmtn);
		}
		
		// Paste is allowed when the recorded node's level is in get_possible of the target's
		// level. Example: a target of SR gives SSR, UI, DC, D, so a UI node may be pasted but an
		// SC node is refused.
		if((ae.getActionCommand()).equals("paste") && flag){
			XMLNode xml_p = (XMLNode)dmtn.getUserObject();
			XMLNode xml_f = null;
			boolean t = false;
			// With nothing cut or copied, current is null; the exception is caught, t stays false
			// and the refusal dialog is shown.
			try { 
				 xml_f = (XMLNode)current.getUserObject(); 
				 t = true;
			} 
			catch (Exception e) {
					e.printStackTrace(); 
			}
			Vector v = get_possible(xml_p.getType());
			if(t && can_paste(v,xml_f.getType())){	
				// A copy pastes a make_tree clone and leaves the source in place, while a cut
				// passes the recorded node itself to paste_node. Either way current is cleared, so
				// the next paste needs a new cut or copy.
				if(this.copy){
					this.copy=false;
					
					DefaultMutableTreeNode new_n = make_tree(current);
					dtree.paste_node(this, dmtn, new_n, "copy");
					current = null;
					changed=true;
				}
				if(this.cut){
					this.cut=false;
			
					DefaultMutableTreeNode new_n = current;
					dtree.paste_node(this, dmtn, new_n, "cut");
					
					current = null;
					changed=true;
				}
			}	
			else {
				JOptionPane.showMessageDialog(this, this.messages.getString("Cant_Change"));
			}
		}	
		
		if((ae.getActionCommand()).equals("remove") && flag) {
			Object[] message = new Object[1];
			message[0] = this.messages.getString("Dialog_Remove_Message");
			// showOptionDialog returns the index of the chosen button, so Yes at index 0 equals
			// YES_OPTION; Cancel, which is the default, or closing the dialog leaves the node
			// alone.
			String[] options = { this.messages.getString("Dialog_Quit_Button_Yes"), this.messages.getString("Dialog_Quit_Button_Cancel")};
			int result = JOptionPane.showOptionDialog(this, message, this.messages.getString("Dialog_Remove_Title"), JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
			if(result == JOptionPane.YES_OPTION) {	
				// The parent is read before removal because dmtn no longer has one once it is
				// removed.
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)dmtn.getParent();
				try {
					// The DOMTree is updated first; if it throws, the Swing node stays in place
					// and the error dialog is shown.
					dtree.remove_node(this, node, dmtn);
					node.remove(dmtn);
					// The later siblings moved up one place, so their XPaths are renumbered.
					dtree.refresh(node);
					((DefaultTreeModel)this.getModel()).nodeStructureChanged(dmtn);
					((DefaultTreeModel)this.getModel()).nodeStructureChanged(node);
					JOptionPane.showMessageDialog(this, this.messages.getString("Dialog_Remove_Removed"));
					this.changed=true;
				}
				catch (Exception e) {
					JOptionPane.showMessageDialog(this, this.messages.getString("Dialog_Remove_Error"));
				}
			}
		}	
		
	}
	
	/**
	 * True when f is in the list from get_possible; equals is used, so letter case must match.
	 */
	public boolean can_paste (Vector p, String f) {
		return p.contains(f);
	}
	
	/**
	 * Returns the levels allowed under level n: every level after n in the order F, SF, SC, SSC,
	 * SSSC, SR, SSR, UI, DC, D, because flag keeps each later block open once n matches. Example:
	 * SSR gives UI, DC, D and F gives all nine, while DC, D or an unknown value give an empty
	 * list, so nothing can be pasted onto them. Unlike the menu builders, it ignores
	 * AllowAllLevels and compares case-sensitively.
	 */
	public Vector get_possible (String n) {
		
		Vector res = new Vector();
		boolean flag = false;
		
		if(n.equals("F")) {
			  res.add("SF");
			  flag = true;
		}
		if(n.equals("SF") || flag) {
			  res.add("SC");
			  flag = true;
		}
		if(n.equals("SC") || flag) {
			  res.add("SSC");
			  flag = true;
		}
		if(n.equals("SSC") || flag) {
			  res.add("SSSC");
			  flag = true;
		}
		if(n.equals("SSSC") || flag) {
			  res.add("SR");
			  flag = true;
		}
		if(n.equals("SR") || flag) {
			   res.add("SSR");
			   flag = true;
		}
		if(n.equals("SSR") || flag) {
			   res.add("UI");
			   flag = true;
		}
		// DC and D share this last step, so UI is the deepest level with a non-empty result.
		if(n.equals("UI") || flag) {
			   res.add("DC");
			   res.add("D");
		}
		
		return res;
		
	}
	
}
