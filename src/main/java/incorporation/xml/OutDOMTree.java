package incorporation.xml;

import incorporation.exception.XMLFormException;
import incorporation.gui.Tree_Renderer;

import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

/**
 * Models a JTree for output of the Generated DOM Manipulation.
 */
public class OutDOMTree
{
    /**
     * The tree root is a "File" node; insertNode accepts it as a parent, and Attribute or Text
     * nodes are rejected directly under it.
     */
    private XMLNode xmlnode=new XMLNode("File","unknown");
    private DefaultMutableTreeNode root=new DefaultMutableTreeNode(xmlnode);
    private DefaultTreeModel treeModel=new DefaultTreeModel(root);
    private JTree domtree=new JTree(treeModel);

    /**
     * Gets a JTree reference with the desired Tree Renderer for this DOM
     * @return Returns a referece to a JTree with all information about a XML file parsed.
     */
    public JTree getDOMTree()
    {
        // A new renderer is installed on every call, replacing any renderer set before.
        domtree.setCellRenderer(new Tree_Renderer());
        return(domtree);
    }

    /**
     * Clears all the nodes in the Tree Model.
     */
    public void cleanTree()
    {
        if(root!=null)
        {
            // Removing children directly on the node fires no model events, so the reload below is
            // needed for the JTree to stop showing the removed rows.
            root.removeAllChildren();
            treeModel.reload();
        }
    }

    /**
     * Clone function.
     * Creates a new DefaultMutableTreeNode containing a XMLNode object containing a copy of the information from
     * the previous node object.
     * @param node The Source Node used to create the new DefaultMutableTreeNode Clone.
     * @return The new Node created by this clone operation. Note that all its child nodes will clones too and all the
     * sub-Tree (from this DefaultMutableTreeNode) as well.
     */
    public DefaultMutableTreeNode myClone(DefaultMutableTreeNode node)
    {
        // Every node in the subtree must hold an XMLNode, or the cast throws ClassCastException.
        XMLNode xmlnode=(XMLNode)node.getUserObject();
        // The XMLNode copy shares the DOM Node reference but has its own fields, so renaming the
        // copy leaves the source unchanged.
        XMLNode xmlnode2=(XMLNode)xmlnode.clone();
        DefaultMutableTreeNode dmtn=new DefaultMutableTreeNode(xmlnode2);
        Enumeration e=node.children();
        DefaultMutableTreeNode child;
        while(e.hasMoreElements())
        {
            child=(DefaultMutableTreeNode)e.nextElement();
            // Recursion depth equals the depth of the subtree being copied.
            child=this.myClone(child);
            dmtn.add(child);
        }
        return(dmtn);
    }

    /**
     * Updates all the (transformed) paths for all the children of the referece node.
     * @param child The referece node to be used as base for updating all the transformed path for the whole sub-tree
     * (under it).
     */
    public void updateChildren(DefaultMutableTreeNode child)
    {
        XMLNode xmlnodec=(XMLNode)child.getUserObject();
        // Attributes get a final "@name" step; every other type gets the element form of the path.
        if(xmlnodec.getType().equals("Attribute"))
            xmlnodec.setTransfXPathAtt(this.treeModel.getPathToRoot(child));
        else
            xmlnodec.setTransfXPathElem(this.treeModel.getPathToRoot(child));
        // Descendants are visited after their parent, depth first, through the whole subtree.
        for(int i=0;i<child.getChildCount();i++)
            this.updateChildren((DefaultMutableTreeNode)child.getChildAt(i));
    }

    /**
     * Gets the number of children of the root node.
     * @return The number of children of the root node.
     */
    public int getRootChildCount()
    {
        // The local name hides the field and reads the model's current root.
        DefaultMutableTreeNode root=(DefaultMutableTreeNode)this.treeModel.getRoot();
        return(root.getChildCount());
    }

    /**
     * Inserts a clone of the referencing node as a child of the desired parent node, within this JTree.
     * @param child The clone source node.
     * @param parent The parent node for inclusion the new cloned node.
     * @throws XMLFormException Whenever any XML (or document) incompatibility arises.
     */
    public void insertChildren(DefaultMutableTreeNode child,DefaultMutableTreeNode parent) throws XMLFormException
    {
        // The whole subtree is copied first, so the source node stays in its own tree.
        DefaultMutableTreeNode dmtn = this.myClone ( child );
        insertNode(parent, child, dmtn);
        this.updateChildren ( dmtn );
        // Row 0 is the root and row 1 its first visible child; expanding after insertion makes the
        // new node visible.
        this.domtree.expandRow(0);
        this.domtree.expandRow(1);
    }

    /**
     * Inserts a renamed clone of the referencing node as a child of the desired parent node, within this JTree.
     * @param child The clone source node.
     * @param parent The parent node for inclusion the new cloned node.
     * @param name The new name for the new child.
     * @throws XMLFormException Whenever any XML (or document) incompatibility arises.
     */
    public void insertRenameChildren(DefaultMutableTreeNode child, DefaultMutableTreeNode parent ,String name) throws XMLFormException
    {
        // The rename is applied to the copy only; the type check below uses the source node's
        // type, and insertNode compares the copy's new name with the parent's.
        DefaultMutableTreeNode dmtn = this.myClone ( child );
        XMLNode xmlNode = (XMLNode)dmtn.getUserObject ();
        xmlNode.setName ( name );
        XMLNode xmlnode1 = (XMLNode)child.getUserObject ();
        if(xmlnode1.getType ().equals ( "Element" ) || xmlnode1.getType ().equals ( "Attribute" ))
        {
            insertNode ( parent, child, dmtn );
            this.updateChildren ( dmtn );
            this.domtree.expandRow(0);
            this.domtree.expandRow(1);
        }
        else
        {
            // Text, Comment, Proc. Inst. and File nodes cannot be renamed; the copy built above is
            // discarded.
            throw new XMLFormException ( "This otpion is not valid for this type of Node." );
        }
    }

    /**
     * Inserts only a clone of the reference node as a child of the desired parent node within this XMLTree.
     * In other words, no sub-tree of the source clone node will be copied to the newly parent node.
     * @param child The clone source node.
     * @param parent The parent node for inclusion the new cloned node.
     * @throws XMLFormException Whenever any XML (or document) incompatibility arises.
     */
    public void insertChild(DefaultMutableTreeNode child, DefaultMutableTreeNode parent) throws XMLFormException
    {
        // The copy has no parent or children and its own XMLNode, so a later rename or XPath
        // change of one node leaves the other as it was.
        DefaultMutableTreeNode child2 = new DefaultMutableTreeNode(((XMLNode)child.getUserObject()).clone());
        this.insertNode(parent, child, child2);
        this.domtree.expandRow(0);
    }

    /**
     * Inserts  only a renamed clone of the reference node as a child of the desired parent node within this XMLTree.
     * In other words, no sub-tree of the source clone node will be copied to the newly parent node.
     * @param child The clone source node.
     * @param parent The parent node for inclusion the new cloned node.
     * @param name The new name for the new child node.
     * @throws XMLFormException Whenever any XML (or document) incompatibility arises.
     */
    public void insertRenameChild(DefaultMutableTreeNode child, DefaultMutableTreeNode parent, String name) throws XMLFormException
    {
        XMLNode xmlnode1 = (XMLNode)child.getUserObject ();
        // Only the XMLNode is copied; the new tree node gets no children.
        XMLNode xmlnode2 = (XMLNode)xmlnode1.clone (  );
        xmlnode2.setName ( name );
        DefaultMutableTreeNode dmtn = new DefaultMutableTreeNode(xmlnode2);
        if(xmlnode1.getType ().equals ( "Element" ) || xmlnode1.getType ().equals ( "Attribute" ))
        {
            this.insertNode(parent,child, dmtn);
            this.domtree.expandRow(0);
        }
        else
        {
            throw new XMLFormException ( "This otpion is not valid for this type of Node." );
        }
    }

    /**
     * Inserts a new Node into a reference parent node.
     * The kind of node depends on the Node Type of the child argument and it's compatibility with the type of the parent node.
     * @param parent The desired parent node.
     * @param child The desired child node.
     * @param dmtn The new node to be inserted.
     * @throws XMLFormException Whenever any XML (or document) incompatibility arises.
     */
    private void insertNode(DefaultMutableTreeNode parent,DefaultMutableTreeNode child,DefaultMutableTreeNode dmtn) throws XMLFormException
    {
        XMLNode xmlNodeChild=(XMLNode)child.getUserObject();
        XMLNode xmlNodeParent=(XMLNode)parent.getUserObject();
        String parentNodeType=xmlNodeParent.getType();
        String childNodeType=xmlNodeChild.getType();
        // The parent must be an Element or the File root; any other parent type goes to the final
        // else.
        if(parentNodeType.equals("Element")||parentNodeType.equals("File"))
        {
            if(childNodeType.equals("Attribute")&&!parentNodeType.equals("Element"))
            {
                throw(new XMLFormException("An Attribute must be a child of an Element node."));
            }
            else
            {
                if(childNodeType.equals("Text")&&!parentNodeType.equals("Element"))
                {
                    throw(new XMLFormException("A Text Node must be a child of an Element node."));
                }
            }
            // Any type containing "File" is rejected as a child.
            if(xmlNodeChild.getType().indexOf("File")>=0)
            {
                throw(new XMLFormException("A File Type node isn't a valid XML child  node."));
            }
            else if((xmlNodeParent.getName().equals(((XMLNode)dmtn.getUserObject()).getName())))
            {
                throw(new XMLFormException("The parent node can't be of the same type of the child node."));
            }
            // Attributes and processing instructions go in front of existing children; all other
            // nodes are appended at the end.
            if(xmlNodeChild.getType().indexOf("Attribute")>=0||xmlNodeChild.getType().indexOf("Proc. Inst.")>=0)
            this.treeModel.insertNodeInto(dmtn,parent,0);
            else
            this.treeModel.insertNodeInto(dmtn,parent,parent.getChildCount());
            // Both root checks read the model's actual children, so they run after the insertion.
            if(this.xmlRootCount((DefaultMutableTreeNode)this.treeModel.getRoot())>1)
            {
                // The new node is taken out again before throwing, leaving the tree as it was.
                this.treeModel.removeNodeFromParent(dmtn);
                throw(new XMLFormException("Only one root element is allowed in a XML file."));
            }
            else if(!this.verifyRootType((DefaultMutableTreeNode)this.treeModel.getRoot()))
            {
                this.treeModel.removeNodeFromParent(child);
                throw(new XMLFormException("Only Element, Processing Instruction and Comment Nodes are allowed at the root level of a XML file."));
            }
        }
        else
        {
            // Reached for any parent type other than Element or File.
            throw(new XMLFormException("An Attribute node can't be a parent of any other node."));
        }
    }

    /**
     * Verifies if all children of the reference node are compatible with the File Node Type. In other words, only Element, Comment and Proc. Inst. Nodes are allowed
     * at the first level (or level below the root).
     * @param dmtn The reference (root) node.
     * @return True if the Document of the anchored Tree Node is in accordance to the level instructions and false otherwise.
     */
    private boolean verifyRootType(DefaultMutableTreeNode dmtn)
    {
        // A root with no children counts as valid.
        boolean valid=true;
        DefaultMutableTreeNode child;
        XMLNode xmlnode;
        for(int i=0;i<dmtn.getChildCount();i++)
        {
            child=(DefaultMutableTreeNode)dmtn.getChildAt(i);
            xmlnode=(XMLNode)child.getUserObject();
            if(!xmlnode.getType().equals("Proc. Inst.")&&!xmlnode.getType().equals("Comment")&&!xmlnode.getType().equals("Element"))
            valid=false;
        }
        return(valid);
    }

    /**
     * Gets the number of root (document root) nodes in the referecing Tree Node.
     * In other words, counts the number of nodes at the first level below the root node.
     * @param dmtn The Root node for the current XMLTree.
     * @return The number of root nodes in the anchored Tree Node. Note that Proc. Inst. and Comment
     * Nodes at the first level don't increase the root count.
     */
    private int xmlRootCount(DefaultMutableTreeNode dmtn)
    {
        int elems=0;
        DefaultMutableTreeNode child;
        XMLNode xmlnode;
        for(int i=0;i<dmtn.getChildCount();i++)
        {
            child=(DefaultMutableTreeNode)dmtn.getChildAt(i);
            xmlnode=(XMLNode)child.getUserObject();
            // Processing instructions and comments are skipped, so a root level with a PI, a
            // Comment and an Element counts 1.
            if(!xmlnode.getType().equals("Proc. Inst.")&&!xmlnode.getType().equals("Comment"))
            elems++;
        }
        return(elems);
    }

    /**
     * Removes the desired node and its sub-tree from the XMLTree.
     * @param node The reference node (for the removal).
     * @throws XMLFormException If the document root is the reference node.
     */
    public void removeNode(MutableTreeNode node) throws XMLFormException
    {
        // DefaultMutableTreeNode does not override equals, so this is an identity check against
        // the model root.
        if(this.treeModel.getRoot().equals(node))
        {
            throw(new XMLFormException("The Root Node can't be deleted."));
        }
        else
        {
            // The node must have a parent in this model; removeNodeFromParent throws
            // IllegalArgumentException otherwise.
            this.treeModel.removeNodeFromParent(node);
        }
    }
}
