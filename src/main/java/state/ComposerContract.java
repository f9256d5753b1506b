/*
 * Combines Flow and Owner with accessors for the layout state holder, renderer, dispatcher and
 * anchor scope marker.
 */
package state;

import app.compose.runtime.StateHolder;

import core.Flow;

import core.Owner;

import render.Renderer;

import dispatch.Dispatcher;

public interface ComposerContract extends Flow, Owner {

    public abstract StateHolder getLayoutState();

    public abstract Renderer getRenderer();

    public abstract Dispatcher getDispatcher();

    public abstract ScopeMarker getAnchor();
}
