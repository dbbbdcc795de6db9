package incorporation.xml;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.w3c.dom.Node;

/**
 * Integrates and stores all the necessary information about a XML Node to be shown in the JTree or to be used in the
 * insertion or deletion of new and old nodes.
 */
public class XMLNode
{
    /**
     * The reference to actual source node within the basic DOM Manipulation structure.
     */
    private Node node;
    /**
     * The name of this node.
     */
    private String name;
    /**
     * The type of this node (it can be Element, Processing Instruction, Text, Attribute, File or Comment).
     */
    private String type;
    /**
     * The XPath used to reach this node in the source DOM structure.
     */
    private String originalXPath="/";
    /**
     * The XPath used to reach this node in the Output Tree Structure.
     */
    private String transfXPath="/";
    /**
     * The value of the node (in other words, its content).
     */
    private String value;

    /**
     * Constructor for the XMLNode class.
     * @param type The type of this node (it can be Element, Processing Instruction, Text, Attribute, File or Comment).
     * @param node The reference to actual source node within the basic DOM Manipulation structure.
     */
    public XMLNode(String type,Node node)
    {
        // The DOM Node must be non-null; name and value are read from it once and not refreshed
        // afterwards.
        this.node=node;
        this.name=node.getNodeName();
        this.type=type;
        // For DOM Element nodes getNodeValue returns null, so value is null here.
        this.value=node.getNodeValue();
    }

    /**
     * Constructor for the XMLNode class.
     * @param type The type of this node (it can be Element, Processing Instruction, Text, Attribute, File or Comment).
     * @param name The name of this node.
     */
    public XMLNode(String type,String name)
    {
        // value stays null, so toString on a Text-type node built this way throws
        // NullPointerException.
        this.name=name;
        this.type=type;

    }

    /**
     * Constructor for the XMLNode class.
     * @param type The type of this node (it can be Element, Processing Instruction, Text, Attribute, File or Comment).
     * @param name The name of this node.
     * @param value The value of the node (in other words, its content).
     */
    public XMLNode(String type,String name,String value)
    {
        this.name=name;
        this.type=type;
        this.value=value;
    }

    /**
     * Constructor which copies all the given data into a new XMLNode object.
     * @param node The reference to actual source node within the basic DOM Manipulation structure.
     * @param name The name of this node.
     * @param type The type of this node (it can be Element, Processing Instruction, Text, Attribute, File or Comment).
     * @param originalXPath The XPath used to reach this node in the source DOM structure.
     * @param transfXPath The XPath used to reach this node in the Output Tree Structure.
     * @param value The value of the node (in other words, its content).
     */
    private XMLNode(Node node,String name,String type,String originalXPath,String transfXPath,String value)
    {
        this.node=node;
        this.name=name;
        this.type=type;
        this.originalXPath=originalXPath;
        this.transfXPath=transfXPath;
        this.value=value;
    }

    /**
     * Clones the XMLNode object.
     * @return The cloned object (it uses the copying constructor).
     */
    @Override
    public Object clone()
    {
        // Strings are immutable and the DOM Node is shared, so the copy's fields can be reset
        // without touching this object.
        return(new XMLNode(this.node,this.name,this.type,this.originalXPath,this.transfXPath,this.value));
    }

    /**
     * Method for resetting the name of this node.
     * @param name The new Name of this node.
     */
    public void setName(String name)
    {
        this.name = name;
    }


    /**
     * Gets the sting (visual) representation of this node. Note that if the text is longer than 15 characters,
     * only its first 15 characters will be used followed by '...'.
     * @return The sting representation of this Node. In most cases it's the name of the node but when it's a Text node
     * it will be its value.
     */
    @Override
    public String toString()
    {
        // Text nodes are shown by value, everything else by name; the match is by substring of the
        // type.
        if(this.type.indexOf("Text")>=0)
        {
            // A 20-character value shows as its first 15 characters plus "...", 18 characters in
            // all.
            if(this.value.length()>15)
            return(this.value.substring(0,15)+"...");
            else
            return(this.value);
        }
        else if(this.name.length()>15)
        {
            return(this.name.substring(0,15)+"...");
        }
        else
        return(this.name);
    }

    /**
     * Gets a fixed placeholder string.
     * @return Always "toString2".
     */
    public String toString2()
    {
        return("toString2");
    }

    /**
     * Gets the reference to actual source node within the basic DOM Manipulation structure.
     * @return The reference to actual source node within the basic DOM Manipulation structure.
     */
    public Node getNode()
    {
        return(this.node);
    }

    /**
     * Gets the name of this node.
     * @return The name of this node.
     */
    public String getName()
    {
        return(this.name);
    }

    /**
     * Gets the type of this node. It can be Element, Processing Instruction, Text, Attribute, File or Comment.
     * @return The type of this node.
     */
    public String getType()
    {
        return(this.type);
    }

    /**
     * Gets the value of the node.
     * @return The value of the node.
     */
    public String getValue()
    {
        return(this.value);
    }

    /**
     * Gets the XPath for this node using the source DOM Manipulation structure.
     * @return The XPath for this node using the source DOM Manipulation structure.
     */
    public String getOriginalXPath()
    {
        return(this.originalXPath);
    }

    /**
     * Gets the XPath for this node using the output DOM Manipulation structure.
     * @return The XPath for this node using the output DOM Manipulation structure.
     */
    public String getTransfXPath()
    {
        return(this.transfXPath);
    }

    /**
     * Sets the XPath for this Element node using the output DOM Manipulation structure.
     * @param pathNodes The Array of DefaultMutableTreeNode for the desired path to be bound to this Element node (through
     * the output DOM structure).
     */
    public void setTransfXPathElem(TreeNode[] pathNodes)
    {
        DefaultMutableTreeNode parent;
        XMLNode xmlnode;
        // Index 0 is the tree root and is skipped; the path is built anew, so [File, a, b] gives
        // "/a/b".
        this.transfXPath="";
        for(int i=1;i<pathNodes.length;i++)
        {
            parent=(DefaultMutableTreeNode)pathNodes[i];
            xmlnode=(XMLNode)parent.getUserObject();
            this.transfXPath+="/"+xmlnode.getName();
        }
    }

    /**
     * Sets the XPath for this node using the source DOM Manipulation structure.
     * @param originalXPath The new XPath of this node in the source DOM structure.
     */
    public void setOriginalXPath(String originalXPath)
    {
        this.originalXPath=originalXPath;
    }

    /**
     * Sets the XPath for this Attribute node using the output DOM Manipulation structure.
     * @param pathNodes The Array of DefaultMutableTreeNode for the desired path to be bound to
     * this Attribute node (through the output DOM structure).
     */
    public void setTransfXPathAtt(TreeNode[] pathNodes)
    {
        DefaultMutableTreeNode parent;
        XMLNode xmlnode;
        // The last entry is the attribute itself, so [File, a, id] gives "/a" and then "/@id".
        this.transfXPath="";
        for(int i=1;i<pathNodes.length-1;i++)
        {
            parent=(DefaultMutableTreeNode)pathNodes[i];
            xmlnode=(XMLNode)parent.getUserObject();
            this.transfXPath+="/"+xmlnode.getName();
        }
        this.transfXPath+="/@"+this.name;
    }

    /**
     * Sets the XPath for this Element Node Type using the source DOM Manipulation structure.
     * @param pathNodes The Array of DefaultMutableTreeNode for the desired path to be bound to
     * this Element node (through the source DOM structure).
     */
    public void setOriginalXPathElem(TreeNode[] pathNodes)
    {
        DefaultMutableTreeNode parent;
        XMLNode xmlnode;
        // Same walk as setTransfXPathElem, building the original XPath anew.
        this.originalXPath="";
        for(int i=1;i<pathNodes.length;i++)
        {
            parent=(DefaultMutableTreeNode)pathNodes[i];
            xmlnode=(XMLNode)parent.getUserObject();
            this.originalXPath+="/"+xmlnode.getName();
        }
    }

    /**
     * Sets the XPath for this Element Node Type using the source DOM Manipulation structure using the Node Rank
     * in the final generated XPath (for the identification of this node Rank).
     * @param pathNodes The Array of DefaultMutableTreeNode for the desired path to be bound to this Element node (through
     * the source DOM structure).
     * @param index The rank of this node in the final generated XPath (For instance in the XPath '/A/C/D[4]', the rank
     * of the node D will be 4).
     */
    public void setOriginalXPathElem(TreeNode[] pathNodes,int index)
    {
        DefaultMutableTreeNode parent;
        XMLNode xmlnode;
        DefaultMutableTreeNode parentp;
        XMLNode xmlnodep;
        int len=pathNodes.length;
        // The parent's original XPath must already be set, so parents are processed before their
        // children.
        if(len>1)
        {
            parent=(DefaultMutableTreeNode)pathNodes[len-2];
            xmlnode=(XMLNode)parent.getUserObject();
            parentp=(DefaultMutableTreeNode)pathNodes[len-1];
            xmlnodep=(XMLNode)parentp.getUserObject();
            // Replaces the value: parent XPath "/A/C", last node D and index 4 give "/A/C/D[4]".
            this.originalXPath=xmlnode.getOriginalXPath()+"/"+xmlnodep.getName()+"["+index+"]";
        }
        else
        {
            // With one or zero path entries the loop body never runs and the XPath is left
            // unchanged.
            for(int i=1;i<pathNodes.length;i++)
            {
                parent=(DefaultMutableTreeNode)pathNodes[i];
                xmlnode=(XMLNode)parent.getUserObject();
                this.originalXPath+="/"+xmlnode.getName()+"["+index+"]";
            }
        }
    }

    /**
     * Sets the XPath for this Attribute Node Type using the source DOM Manipulation structure.
     * @param pathNodes The Array of DefaultMutableTreeNode for the desired path to be bound to this Attribute node (through
     * the source DOM structure).
     */
    public void setOriginalXPathAtt(TreeNode[] pathNodes)
    {
        // The path needs at least two entries, or the index is out of bounds; the parent's
        // original XPath must already be set.
        DefaultMutableTreeNode parent=(DefaultMutableTreeNode)pathNodes[pathNodes.length-2];
        XMLNode xmlnode=(XMLNode)parent.getUserObject();
        // Parent XPath "/A/C" and name id give "/A/C/@id".
        this.originalXPath=xmlnode.getOriginalXPath()+"/@"+this.name;
    }

    /**
     * Sets the XPath for this Text Node Type using the source DOM Manipulation structure (it is equal to the
     * parent's original XPath).
     * @param pathNodes The Array of DefaultMutableTreeNode for the path to this Text node.
     */
    public void setOriginalXPathText(TreeNode[] pathNodes)
    {
        DefaultMutableTreeNode parent=(DefaultMutableTreeNode)pathNodes[pathNodes.length-2];
        XMLNode xmlnode=(XMLNode)parent.getUserObject();
        // A Text node has the same XPath as its parent element.
        this.originalXPath=xmlnode.getOriginalXPath();
    }
}
