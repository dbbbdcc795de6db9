package incorporation;

import incorporation.gui.Principal;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;

/**
 * Starts the program in the scratch working folder that surefire gives the tests, and drives its
 * windows the way a user does: clicks, keys, and answers to the dialogs it opens.
 */
public class TestSupport {

    public static final File BASE = new File(System.getProperty("basedir", "."));

    public interface Action {
        void run() throws Exception;
    }

    /** Copies the shipped settings and template, and the test documents, into the working folder. */
    public static void freshWorkspace() throws Exception {
        for (String name : new String[] { "application.conf", "logo.jpg", "index.html" })
            copy(new File(BASE, name), new File(name));
        new File("incorporation/docs").mkdirs();
        copy(new File(BASE, "incorporation/docs/novo.xml"), new File("incorporation/docs/novo.xml"));
        for (String name : new String[] { "fundo.xml", "erros.xml" }) {
            try (InputStream in = TestSupport.class.getResourceAsStream("/" + name)) {
                Files.copy(in, new File(name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    public static void copy(File from, File to) throws Exception {
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** A main window on a fresh copy of the shipped settings. */
    public static Principal start() throws Exception {
        freshWorkspace();
        return launch();
    }

    /** A main window on the working folder as it is. */
    public static Principal launch() throws Exception {
        final Principal[] p = new Principal[1];
        edt(() -> p[0] = new Principal());
        return p[0];
    }

    /** A main window with test document name opened through File → Open. */
    public static Principal open(String name) throws Exception {
        Principal p = start();
        openFile(p, name);
        return p;
    }

    public static void openFile(Principal p, String name) throws Exception {
        later(() -> call(p, "open_menuActionPerformed", (Object) null));
        choose(new File(name).getAbsoluteFile());
        idle();
    }

    public static void close(Window w) throws Exception {
        edt(() -> w.dispose());
    }

    public static void closeAll() throws Exception {
        for (Window w : Window.getWindows())
            close(w);
    }

    public static void edt(Action a) throws Exception {
        final Exception[] error = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                a.run();
            } catch (Exception e) {
                error[0] = e;
            }
        });
        if (error[0] != null)
            throw error[0];
    }

    /** Starts an action that opens a modal dialog; the test then answers that dialog. */
    public static void later(Action a) {
        SwingUtilities.invokeLater(() -> {
            try {
                a.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    public static void idle() throws Exception {
        edt(() -> { });
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** Calls a handler of the window by name, with its event argument. */
    public static Object call(Object o, String name, Object... args) throws Exception {
        for (Method m : o.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(o, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    public static <T extends Component> List<T> all(Container c, Class<T> type) {
        List<T> res = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                res.add(type.cast(child));
            if (child instanceof Container)
                res.addAll(all((Container) child, type));
        }
        return res;
    }

    /** Waits for a showing window that passes the test. */
    public static Window waitWindow(Predicate<Window> test) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows())
                if (w.isShowing() && test.test(w))
                    return w;
            Thread.sleep(50);
        }
        throw new AssertionError("no such window");
    }

    public static AbstractButton button(Container c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class))
            if (b.isShowing() && text.equals(b.getText()))
                return b;
        return null;
    }

    /** Presses the button with this text in the message or question that shows. */
    public static void answer(String text) throws Exception {
        Window w = waitWindow(x -> !all(x, JOptionPane.class).isEmpty() && button(x, text) != null);
        edt(() -> button(w, text).doClick());
        idle();
    }

    /** The text of the message that shows. */
    public static String message() throws Exception {
        Window w = waitWindow(x -> !all(x, JOptionPane.class).isEmpty());
        Object m = all(w, JOptionPane.class).get(0).getMessage();
        return String.valueOf(m instanceof Object[] ? ((Object[]) m)[0] : m);
    }

    /** Picks a file in the file chooser that is showing. */
    public static void choose(File file) throws Exception {
        Window w = waitWindow(x -> !all(x, JFileChooser.class).isEmpty());
        JFileChooser chooser = all(w, JFileChooser.class).get(0);
        edt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        idle();
    }

    /** Clicks a row of the tree, as the mouse does. */
    public static void click(JTree tree, int row) throws Exception {
        edt(() -> {
            tree.setSelectionRow(row);
            Rectangle r = tree.getRowBounds(row);
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
        });
    }

    /** Right click on a row: the tree's popup trigger. */
    public static void rightClick(JTree tree, int row) throws Exception {
        click(tree, row);
        edt(() -> {
            Rectangle r = tree.getRowBounds(row);
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
                    r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
        });
    }

    /** Types text into a field: the field's key handler sees the whole new text. */
    public static void type(JTextComponent field, String text) throws Exception {
        edt(() -> typeNow(field, text));
        idle();
    }

    /** The same, on the event thread, for a field whose handler opens a dialog. */
    public static void typeNow(JTextComponent field, String text) {
        field.setText(text);
        field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
                KeyEvent.VK_A, 'a'));
    }

    /** Presses or releases a key on a component. */
    public static void key(Component c, int id, int code) {
        c.dispatchEvent(new KeyEvent(c, id, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
    }

    /** The popup menu that shows. */
    public static JPopupMenu popup() throws Exception {
        return showingPopup(waitWindow(w -> showingPopup(w) != null));
    }

    private static JPopupMenu showingPopup(Container c) {
        for (JPopupMenu m : all(c, JPopupMenu.class))
            if (m.isShowing())
                return m;
        return null;
    }

    /** Picks an item of the showing popup (or of one of its submenus) and closes the popup. */
    public static void pick(String text, boolean answered) throws Exception {
        JPopupMenu popup = popup();
        JMenuItem item = null;
        for (JMenuItem i : all(popup, JMenuItem.class)) {
            if (text.equals(i.getText()))
                item = i;
            if (i instanceof JMenu)
                for (Component sub : ((JMenu) i).getMenuComponents())
                    if (text.equals(((JMenuItem) sub).getText()))
                        item = (JMenuItem) sub;
        }
        final JMenuItem chosen = item;
        edt(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
        if (answered)
            later(() -> chosen.doClick());
        else
            edt(() -> chosen.doClick());
    }

    public static int row(JTree tree, String name) throws Exception {
        final int[] res = { -1 };
        edt(() -> {
            for (int i = 0; i < tree.getRowCount(); i++)
                if (tree.getPathForRow(i).getLastPathComponent().toString().equals(name))
                    res[0] = i;
        });
        return res[0];
    }

    public static DefaultMutableTreeNode node(JTree tree, int row) {
        return (DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent();
    }

    public static String value(Node context, String xpath) throws Exception {
        return XPathFactory.newInstance().newXPath().evaluate(xpath, context);
    }

    public static org.w3c.dom.Document read(File f) throws Exception {
        return javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
    }
}
