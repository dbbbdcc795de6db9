/*
 * Renders description-level codes in a combo box as a JLabel with an icon and localized text.
 * Whatever code the constructor gets, the ten level icons end up loaded: directly for "F", or on
 * the first render otherwise. Each cell maps its code to a position with getIndex, sets that icon
 * and shows the bundle text whose key is the code itself. The same label is returned for every
 * cell, so colours, icon, text and font are reset on each call.
 */
package incorporation.gui;

import java.awt.Component;
import java.awt.Font;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

 /*****************************************************************************************
 * 
 * ComboBoxRender_serie - Trata da forma como é apresentada o ComboBox com os
 *                        niveis de descrição
 * 
 **/

public class ComboBoxRender_serie extends JLabel implements ListCellRenderer {


    /**
     * Italic font derived from the first list font that reaches the fallback path, then reused.
     */
    private Font uhOhFont;
    /**
     * Ten icons in level order, at positions 0 to 9 as returned by getIndex.
     */
    private Vector images;
    /**
     * Maps a level code to a file name, read only for the fallback text.
     */
    private Hashtable desc_level = new Hashtable();
    private String country;
    private String language;
    private Locale currentLocale;
    private ResourceBundle messages;
    private Principal main_window;

    /**
     * Stored code; the renderer itself always uses getIndex, whatever this holds.
     */
    private String descr_level;

    /**
     * Only "F" fills images here, while "SR" and "UI" leave it empty. The renderer fills it on
     * its first call then.
     */
    public ComboBoxRender_serie( Principal p, String c , String l , String dl){

        descr_level=dl;
        main_window=p;
        country=c;
        language=l;
        images= new Vector();

        if ( dl.equals("F") )
            this.fill_images();	    
	else if ( dl.equals("SR") || dl.equals("UI") ) {}
       	    	        

        // The bundle is loaded after the fill step, which works because fill_images reads no
        // messages.
        currentLocale = new Locale(language,country);
        messages = ResourceBundle.getBundle("incorporation.resources.incorporation",currentLocale);

        setOpaque(true);


    }

    /**
     * Adds icons in the order F, SF, SC, SSC, SSSC, SR, SSR, UI, DC, D, so they line up with
     * positions 0 to 9 from getIndex.
     */
    private void fill_images() {

        this.desc_level.put("F","f.gif");
        this.desc_level.put("SF","SF.gif");
        this.desc_level.put("SC","SC.gif");
        this.desc_level.put("SSC","SSC.gif");
        this.desc_level.put("SSSC","SSSC.gif");
        this.desc_level.put("SR","SR.gif");
        this.desc_level.put("SSR","SSR.gif");
        this.desc_level.put("UI","UI.gif");
        this.desc_level.put("DC","DC.gif");
        this.desc_level.put("D","D.gif");

        ImageIcon aux = new ImageIcon(this.getClass().getResource("/incorporation/resources/f.jpg"));
        images.add(aux);
        aux=new ImageIcon(this.getClass().getResource("/incorporation/resources/sf.jpg"));
        images.add(aux);
        aux=new ImageIcon(this.getClass().getResource("/incorporation/resources/sc.jpg"));
        images.add(aux);
        aux=new ImageIcon(this.getClass().getResource("/incorporation/resources/ssc.jpg"));
        images.add(aux);
        aux=new ImageIcon(this.getClass().getResource("/incorporation/resources/sssc.jpg"));
        images.add(aux);
        aux=new ImageIcon(this.getClass().getResource("/incorporation/resources/sr.jpg"));
        images.add(aux);
        aux=new ImageIcon(this.getClass().getResource("/incorporation/resources/ssr.jpg"));
        images.add(aux);
        aux=new ImageIcon(this.getClass().getResource("/incorporation/resources/ui.jpg"));
        images.add(aux);
        aux=new ImageIcon(this.getClass().getResource("/incorporation/resources/dc.jpg"));
        images.add(aux);
        aux=new ImageIcon(this.getClass().getResource("/incorporation/resources/d.jpg"));
        images.add(aux);

    }

    /**
     * Upper-cases the code before comparing, so "sr" returns 5; an unknown code falls back to 0,
     * the F icon.
     */
    private int  getIndex(String type) {

        if ( type.toUpperCase().equals("F") )  return 0;
        if ( type.toUpperCase().equals("SF") ) return 1;
        if ( type.toUpperCase().equals("SC") ) return 2;
        if ( type.toUpperCase().equals("SSC") ) return 3;
        if ( type.toUpperCase().equals("SSSC") ) return 4;
        if ( type.toUpperCase().equals("SR") ) return 5;
        if ( type.toUpperCase().equals("SSR") ) return 6;
        if ( type.toUpperCase().equals("UI") ) return 7;
        if ( type.toUpperCase().equals("DC") ) return 8;
        if ( type.toUpperCase().equals("D") ) return 9;

        return 0;
    }


    /**
     * val must be a string and also a key in the resource bundle, since it is passed to getString
     * for the displayed text.
     */
    public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,boolean cellHasFocus){

        String val = (String) value;

        // The ten icons are loaded once, on the first call when the constructor left images empty.
        if (images.isEmpty())
            this.fill_images();


        // Reset on every call because the single label is shared by all cells.
        if (isSelected){
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }

        int aux = 0;

        aux = this.getIndex(val);


        ImageIcon icon = (ImageIcon) images.get(aux);
        // Looked up with val unchanged, so a lower-case code finds no file name.
        String image_name = (String)this.desc_level.get(val);

        setIcon(icon);

        if (icon != null) {
            // ResourceBundle.getString throws MissingResourceException when val is not a key, so
            // every entry code needs a bundle entry.
            setText(messages.getString(val));
            setFont(list.getFont());
        } else {
            setUhOhText(image_name , list.getFont()) ;
        }

        return this;

    }

    /**
     * Sets the fallback text in italic, creating the italic font from normalFont only once.
     */
    protected void setUhOhText(String uhOhText, Font normalFont) {
        if (uhOhFont == null)
        uhOhFont = normalFont.deriveFont(Font.ITALIC);
        setFont(uhOhFont);
        setText(uhOhText);
    }

}
