package melsavo.algorithms;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The same as {@link Dijkstra}, the only difference lies in way of creation of edges.
 * Edges are collected by calling {@link #extractEdgesFromOneSource} for every vertex given to the constructor.
 */
public abstract class Dijkstra2<V> {

    /**
     * This is one directed edge from "from" to "to" with weight d. The fields are public and
     * mutable.
     */
    public static class NewEdge<V> {
        public V from;
        public V to;
        public double d;

        public NewEdge(V _from, V _to, double _d){
            d = _d;
            from = _from;
            to = _to;
        }
    }

    private Dijkstra<V, NewEdge<V>> dijkstra;

    /**
     * Add destination vertices and distances of edges leading from given source vertex to this list.
     * @param list Output list.
     * @param source Source vertex.
     */
    public abstract void extractEdgesFromOneSource(List<NewEdge<V>> list, V source);

    /**
     * All sources append to one shared list, which becomes the edge collection of the inner
     * Dijkstra.
     */
    private List<NewEdge<V>> extract(Collection<V> vv) {
        List<NewEdge<V>> le = new ArrayList<NewEdge<V>>();
        for (V v: vv) {
            extractEdgesFromOneSource(le, v);
        }
        return le;
    }

    /**
     * Creates a new graph with given vertices and given set of edges between them.
     * @param coll a collection of vertices in graph
     */
    public Dijkstra2(Collection<V> coll) {
        // extract(coll) runs inside this constructor, so extractEdgesFromOneSource is called
        // before any subclass field initializer or constructor body has run.
        dijkstra = new Dijkstra<V, NewEdge<V>>(coll, extract(coll)) {
            @Override
            public void importEdge(NewEdge<V> edge) {
                setDistance(edge.from, edge.to, edge.d);
            }
        };
    }

    /**
     * Searches graph for the shortest path between given vertices
     * @param from source vertex.
     * @param to destination vertex.
     * @param includeStart <tt>true</tt> if source vertex should be listed as well.
     * @return A list of vertices that represents a path between source and destination. <tt>null</tt> if it's impossible to reach.
     */
    public List<V> shortestPath(final V from, final V to, boolean includeStart) {
        return dijkstra.shortestPath(from, to, includeStart);
    }
}
