/*
 * Renders combo box entries as a JLabel showing an icon and text, for one of three kinds of list
 * chosen by the dl code: "F" for description levels, "SR" and "UI" for localized labels from the
 * resource bundle. The constructor fills images, an ordered list of icons, and desc_level, a map
 * from entry text to a file name, according to that code. For each cell, the renderer turns the
 * entry into a position in images with the matching index method and sets that icon. The same
 * label instance is returned for every cell, so each call resets colours, icon, text and font.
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
* ComboBoxRender - Trata da forma como é apresentada o ComboBox consoante o tipo de 
* 		   	        descrição a ser mostrada
* 
**/

public class ComboBoxRender extends JLabel implements ListCellRenderer {

    /**
     * Italic variant of the list font, derived once on the first fallback call and reused
     * afterwards, even if a later list has another font.
     */
    private Font uhOhFont;
    /**
     * Icons in a fixed order; a position here is exactly what the matching index method returns,
     * so the two must change together.
     */
    private Vector images;
    /**
     * Maps the entry text to a file name and is read only for the fallback text when no icon is
     * set; keys are level codes for "F" and localized labels for "SR" and "UI".
     */
    private Hashtable desc_level = new Hashtable();
    private String country;
    private String language;
    private Locale currentLocale;
    private ResourceBundle messages;
    private Principal main_window;

    /**
     * Code given to the constructor; it picks both the fill method here and, per cell, the index
     * method in the renderer.
     */
    private String descr_level;

    public ComboBoxRender( Principal p, String c , String l , String dl){
        country=c;
        language=l;
        currentLocale = new Locale(language,country);
        messages = ResourceBundle.getBundle("incorporation.resources.incorporation",currentLocale);
        
        descr_level=dl;
        main_window=p;
        images= new Vector();

        // Any code other than "F", "SR" or "UI" leaves images and desc_level empty.
        if ( dl.equals("F") )
        this.fill_images();    

        else if ( dl.equals("SR") )
        this.fill_images_sr();    

        else if ( dl.equals("UI") )  
        this.fill_images_ui();

        // A JLabel is not opaque by default, so without this the background colours set in the
        // renderer would not be painted.
        setOpaque(true);
        

    }

    /**
     * Adds ten level icons in the order F, SF, SC, SSC, SSSC, SR, SSR, UI, DC, D, matching
     * positions 0 to 9 returned by getIndex.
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
     * Keys are the localized labels value1 to value3; icons are added as empty, duplicate,
     * extract, other, so value1 lands on position 0, value2 on 1 and value3 on 2, as getIndex_UI
     * returns.
     */
    private void fill_images_ui(){
               
        this.desc_level.put(messages.getString("iu_tp_tipology_combox_value2")	, "duplicate.jpg"	);
        this.desc_level.put(messages.getString("iu_tp_tipology_combox_value1")	, "empty.jpg"		);
        this.desc_level.put(messages.getString("iu_tp_tipology_combox_value3")	, "extract.jpg"		);
               
        ImageIcon aux = new ImageIcon(this.getClass().getResource("/incorporation/resources/empty.jpg"));
        images.add(aux);
        aux=new ImageIcon(this.getClass().getResource("/incorporation/resources/duplicate.jpg"));
        images.add(aux);
        aux=new ImageIcon(this.getClass().getResource("/incorporation/resources/extract.jpg"));
        images.add(aux);
        aux=new ImageIcon(this.getClass().getResource("/incorporation/resources/other.jpg"));
        images.add(aux);
    }

    /**
     * Icons are added as empty, inventory, listing, other, matching positions 0 to 3 that
     * getIndex_SR returns for labels value1 to value4.
     */
    private void fill_images_sr(){
            
        this.desc_level.put(messages.getString("OE_Panel_oep_combox_value2")	, "inventory.jpg");
        this.desc_level.put(messages.getString("OE_Panel_oep_combox_value4")	, "other.jpg"	);
        this.desc_level.put(messages.getString("OE_Panel_oep_combox_value1")	, "empty.jpg")	;
        this.desc_level.put(messages.getString("OE_Panel_oep_combox_value3")	, "listing.jpg")	;

        ImageIcon aux = new ImageIcon(this.getClass().getResource("/incorporation/resources/empty.jpg"));
        images.add(aux);
        aux=new ImageIcon(this.getClass().getResource("/incorporation/resources/inventory.jpg"));
        images.add(aux);
        aux=new ImageIcon(this.getClass().getResource("/incorporation/resources/listing.jpg"));
        images.add(aux);
        aux=new ImageIcon(this.getClass().getResource("/incorporation/resources/other.jpg"));
        images.add(aux);
    }

    /**
     * Matches by containment, checked in order value1 to value4, so the first label found inside
     * type wins; no match falls back to 0, the empty icon.
     */
    private int  getIndex_SR(String type) {

        if ( type.contains(messages.getString("OE_Panel_oep_combox_value1")) ) return 0;
        if ( type.contains(messages.getString("OE_Panel_oep_combox_value2")) ) return 1;
        if ( type.contains(messages.getString("OE_Panel_oep_combox_value3")) ) return 2;
        if ( type.contains(messages.getString("OE_Panel_oep_combox_value4")) ) return 3;

       return 0;
    }

    /**
     * Unlike getIndex_SR, the label must equal type exactly; anything else gives 0, the empty
     * icon.
     */
    private int  getIndex_UI(String type) {

      
	if ( type.equals(messages.getString("iu_tp_tipology_combox_value1")) ) return 0;
        if ( type.equals(messages.getString("iu_tp_tipology_combox_value2")) ) return 1;
        if ( type.equals(messages.getString("iu_tp_tipology_combox_value3")) ) return 2;

        return 0;
    }


    /**
     * Compares case-insensitively: for example "ssc" becomes "SSC" and returns 3, the ssc.jpg
     * icon; an unknown code returns 0, the F icon.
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
     * value is cast to String, so the combo model must hold strings.
     */
    public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,boolean cellHasFocus){

        String val = (String) value;

        // Both branches set the colours because the one label is reused across cells; otherwise a
        // previous selection colour would stay on the next cell.
        if (isSelected){
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }

        int aux = 0;
          
        // If descr_level matches none of the three codes, aux stays 0.
        if (this.descr_level.equals("F") ) aux = this.getIndex(val);
        else if (this.descr_level.equals("SR") ) aux = this.getIndex_SR(val);
        else if (this.descr_level.equals("UI") ) aux = this.getIndex_UI(val);

        ImageIcon icon = (ImageIcon) images.get(aux);
        // The lookup uses val as given, so it is case-sensitive even though getIndex is not: "ssc"
        // finds no file name.
        String image_name = (String)this.desc_level.get(val);

        setIcon(icon);
        
        // With an icon, the entry text is shown in the list font; otherwise the file name from
        // desc_level is shown in italic.
        if (icon != null) {
            setText(val);
            setFont(list.getFont());
        } else {
            setUhOhText(image_name , list.getFont()) ; 
        }

        return this;

    }

    /**
     * Shows the given text in the cached italic font; the font is created from normalFont only on
     * the first call.
     */
    protected void setUhOhText(String uhOhText, Font normalFont) {
        if (uhOhFont == null)
        uhOhFont = normalFont.deriveFont(Font.ITALIC);
        setFont(uhOhFont);
        setText(uhOhText);
    }
}
