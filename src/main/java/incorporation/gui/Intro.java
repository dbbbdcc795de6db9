/*
 * Shows a borderless splash window with an image and a progress bar, advances the bar while the
 * calling thread sleeps, then disposes of the window. The constructor does all of this, so
 * creating an Intro holds up the caller until the splash has finished.
 */
package incorporation.gui;

import java.awt.Toolkit;

public class Intro extends javax.swing.JFrame {

    private javax.swing.JLayeredPane jLayeredPane1;
    private javax.swing.JLabel lbl_Intro;
    private javax.swing.JProgressBar prog_bar;

    /**
     * Blocks the calling thread for about 10 s, 100 steps of 100 ms, then closes itself.
     */
    public Intro () {
        initComponents();
    
        try
      {
         Thread t = new Thread();
         show();
         // The bar moves from 0 to 99 in steps of 100 ms. An interrupted sleep ends the loop
         // early, skips dispose and prints the message.
         for (int i = 0; i < 100; i++ )
         {
            prog_bar.setValue(i);
            Thread.sleep(100);
         }
         t.interrupt();
         dispose();
      }catch(Exception e){
         System.out.println("Error found: "+e.getMessage());
      }
    }

   
    /**
     * Places the parts by absolute bounds with no layout manager: the 500 x 350 image at the top
     * and the 20-pixel bar beneath it at y 350.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jLayeredPane1 = new javax.swing.JLayeredPane();
        lbl_Intro = new javax.swing.JLabel();
        prog_bar = new javax.swing.JProgressBar();

        getContentPane().setLayout(null);

        setTitle("Incorporation");
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setFocusCycleRoot(false);
        setName("frm_logo");
        setResizable(false);
        setUndecorated(true);
        getAccessibleContext().setAccessibleDescription("");
        getAccessibleContext().setAccessibleParent(this);
        jLayeredPane1.setBackground(new java.awt.Color(255, 255, 255));
        jLayeredPane1.setBorder(new javax.swing.border.EtchedBorder());
        lbl_Intro.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lbl_Intro.setIcon(new javax.swing.ImageIcon(getClass().getResource("/incorporation/resources/digitarq-dbridge.jpg")));
        lbl_Intro.setLabelFor(lbl_Intro);
        lbl_Intro.setToolTipText("");
        lbl_Intro.setAlignmentY(0.0F);
        lbl_Intro.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
        lbl_Intro.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
        lbl_Intro.setMaximumSize(new java.awt.Dimension(2000, 2000));
        lbl_Intro.setPreferredSize(new java.awt.Dimension(500, 340));
        lbl_Intro.setBounds(0, 0, 500, 350);
        jLayeredPane1.add(lbl_Intro,  javax.swing.JLayeredPane.DEFAULT_LAYER);

        lbl_Intro.getAccessibleContext().setAccessibleDescription("");

        getContentPane().add(jLayeredPane1);
        jLayeredPane1.setBounds(0, 0, 500, 350);

        prog_bar.setBackground(new java.awt.Color(255, 255, 255));
        prog_bar.setForeground(new java.awt.Color(204, 153, 255));
        // Starts full; the constructor's loop sets it to 0 at its first step.
        prog_bar.setValue(100);
        prog_bar.setAlignmentX(0.0F);
        prog_bar.setAlignmentY(0.0F);
        prog_bar.setAutoscrolls(true);
        prog_bar.setBorder(new javax.swing.border.EtchedBorder());
        prog_bar.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
        prog_bar.setDoubleBuffered(true);
        prog_bar.setMaximumSize(new java.awt.Dimension(2000, 2000));
        prog_bar.setMinimumSize(new java.awt.Dimension(0, 0));
        prog_bar.setName("pb_logo");
        prog_bar.setOpaque(true);
        prog_bar.setPreferredSize(new java.awt.Dimension(496, 20));
        prog_bar.setStringPainted(true);
        getContentPane().add(prog_bar);
        prog_bar.setBounds(0, 350, 500, 20);

        // center the splash window on screen
        java.awt.Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The 502 x 373 window is centered by halving the leftover screen space; on a 1920 x 1080
        // screen it sits at 709, 353.
        setBounds((screenSize.width - 502) / 2, (screenSize.height - 373) / 2, 502, 373);
    }//GEN-END:initComponents
    
   
}
