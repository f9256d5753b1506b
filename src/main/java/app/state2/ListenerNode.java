/*
 * Node with a fixed key and five replaceable k_2 callbacks. NodeBuilder.a fills them after
 * construction, and any of them may be null.
 */
package app.state2;

import Bf.k_2;

import T0.b_2;

import q4.F_2;

public final class ListenerNode extends F_2 {
    public final b_2 key;
    public k_2 onClose;
    public k_2 onEnter;
    public k_2 onExit;
    public k_2 onReset;
    public k_2 onUpdate;

    public ListenerNode(NodeOwner owner, b_2 key) {
        super(owner);
        this.key = key;
    }
}
