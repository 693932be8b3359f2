// Stand-in for Adobe XMPCore XMPNode (the tree root of MetadataModel). Only the name.
package metamodel;

public class MetadataNode {
    public String name;
}
