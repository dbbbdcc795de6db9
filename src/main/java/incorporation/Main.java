/*
 * Starts the program by constructing a Principal; arguments are ignored.
 */
package incorporation;

import incorporation.gui.Principal;

public class Main {


  public static void main ( String [] arg){

     new Principal();

  }

}
