/*
 * Builds ListenerNode instances. b() creates a bare node from the owner and stateKey, and a()
 * takes the node from super.a() and copies the five callbacks onto it.
 */
package app.state2;

import Bf.k_2;

import T0.b_2;

import q4.F_2;

public final class NodeBuilder extends e5.f_2 {
    public final NodeOwner owner;
    public k_2 onClose;
    public k_2 onEnter;
    public k_2 onExit;
    public k_2 onReset;
    public k_2 onUpdate;
    public final b_2 stateKey;

    public NodeBuilder(NodeOwner owner, String name, b_2 stateKey) {
        super(owner, name);
        this.owner = owner;
        this.stateKey = stateKey;
    }

    @Override // e5.f_2
    public final F_2 a() {
        // The cast assumes super.a() returns a ListenerNode like the one b() makes. Callbacks are
        // copied at build time, so later changes to the builder don't reach nodes already built.
        ListenerNode listenerNode = (ListenerNode) super.a();
        listenerNode.onEnter = this.onEnter;
        listenerNode.onExit = this.onExit;
        listenerNode.onUpdate = this.onUpdate;
        listenerNode.onClose = this.onClose;
        listenerNode.onReset = this.onReset;
        return listenerNode;
    }

    @Override // e5.f_2
    public final F_2 b() {
        return new ListenerNode(this.owner, this.stateKey);
    }
}
