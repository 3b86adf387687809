/*
 * Builds one group traverser and one registry traverser that wraps it. Every getTraverser call
 * returns that same registry traverser.
 */
package com.aldevio.avid.library.core.traversal;

public class ViewTraverserFactory
{
    private ViewGroupTraverser viewGroupTraverser = new ViewGroupTraverser();
    private RegistryViewTraverser registryViewTraverser = new RegistryViewTraverser(viewGroupTraverser);

    public ViewTraverser getTraverser()
    {
        return registryViewTraverser;
    }
}
