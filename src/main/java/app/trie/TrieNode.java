package app.trie;

import java.util.HashMap;
import java.util.TreeSet;

public final class TrieNode
{
    public final HashMap children = new HashMap();
    public TreeSet keys;
    public final int depth;

    public TrieNode link;
    public final TrieNode root;

    public TrieNode(int depth)
    {
        this.depth = depth;
        // Only the depth-0 node points root at itself; every deeper node has a null root.
        this.root = depth == 0? this : null;
    }

    public final TrieNode getChild(Character ch, boolean flag)
    {
        /*
        tries to get node from children HashMap
        */
        TrieNode node = (TrieNode)this.children.get(ch);
        // A missing child falls back to the root only when flag is false and this node is a root;
        // otherwise null comes back.
        if(!flag && node == null && this.root != null)
        {
            /*
            if flag is false & node is null, returns root node
            */            
            return this.root;
        }
        else
        {
            /*
            otherwise returns the node, which may be null
            */            
            return node;
        }
    }
}
