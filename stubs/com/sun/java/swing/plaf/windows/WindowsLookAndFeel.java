/*
 * Stand-in: the Windows look and feel ships only in Windows JDKs. This plain replacement lets
 * Principal compile and switch to the "Windows" skin elsewhere; it looks like Metal.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel {

    public String getName() {
        return "Windows";
    }
}
