package melsavo.algorithms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import melsavo.collections.primitives.ArrayListOfDoubles;
import melsavo.collections.primitives.ArrayListOfIntegers;
import melsavo.collections.primitives.Range;

/**
 * Finds shortest path in graph. Extend and override {@link #importEdge} method.
 */
public abstract class Dijkstra<V,E> {

    /**
     * Vertex i in vertices owns neighbours[i] and neighbourDistances[i]. The j-th entries of those
     * two lists together describe one directed edge.
     */
    private ArrayList<V> vertices;
    private ArrayListOfDoubles[] neighbourDistances;
    private ArrayListOfIntegers[] neighbours;

    /**
     * Transfers given edge to the underlying graph structure, using {@link #setDistance(java.lang.Object, java.lang.Object, double)}.
     * @param edge that must be in graph
     */
    public abstract void importEdge(E edge);

    /**
     * Assigns distance to the edge. Use it inside {@link #importEdge(java.lang.Object)}
     * @param from vertex this edge leads from
     * @param to vertex this edge leads to
     * @param d weight of the edge
     */
    public void setDistance(V from, V to, double d) {
        // indexOf uses equals and a linear scan. With duplicate vertices only the first index is
        // used, and a vertex absent from the graph gives -1, which fails as an array index.
        neighbourDistances[vertices.indexOf(from)].add(d);
        neighbours[vertices.indexOf(from)].add(vertices.indexOf(to));
    }

    /**
     * Creates a new graph with given vertices and given set of edges between them.
     * @param _vertices a collection of vertices in graph
     * @param _edges a collection of edges in graph
     */
    public Dijkstra(Collection<V> _vertices, Collection<E> _edges) {
        
        neighbourDistances = new ArrayListOfDoubles[_vertices.size()];
        neighbours = new ArrayListOfIntegers[_vertices.size()];
        
        for (int i = 0; i < _vertices.size(); i++) {
            neighbourDistances[i] = new ArrayListOfDoubles();
            neighbours[i] = new ArrayListOfIntegers();
        }

        vertices = new ArrayList<V>();
        vertices.addAll(_vertices);

        // importEdge is called from this constructor, before any subclass field initializer or
        // constructor body has run, so an override sees its own fields unset. vertices must
        // already be filled at this point, because setDistance looks vertices up in it.
        for (E e: _edges) {
            importEdge(e);
        }
    }

    /**
     * Searches graph for the shortest path between given vertices<br/>
     * Remember to extend {@link #importEdge} when using this method.
     * @param from source vertex.
     * @param to destination vertex.
     * @param includeStart <tt>true</tt> if source vertex should be listed as well.
     * @return A list of vertices that represents a path between source and destination. <tt>null</tt> if it's impossible to reach.
     */
    public List<V> shortestPath(final V from, final V to, boolean includeStart) {
        // Fresh arrays on each call let the same graph be queried many times.
        final int[] prev = new int[vertices.size()];
        final double[] dist = new double[vertices.size()];

        Arrays.fill(prev, -1);
        Arrays.fill(dist, Double.POSITIVE_INFINITY);
        Set<Integer> q = new TreeSet<Integer>(new Range(vertices.size()));
        Comparator<Integer> comp = new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return Double.compare(dist[o1], dist[o2]);
            }
        };
        dist[vertices.indexOf(from)] = 0.0;

        while(!q.isEmpty()) {
            // MinMax.min scans all of q, so each step costs O(V). q is a TreeSet of Integer and
            // iterates in ascending order, so ties go to the lowest index.
            int u = MinMax.min(q, comp);
            // Once the nearest remaining vertex is at infinity, no other remaining vertex can be
            // reached either.
            if (dist[u] == Double.POSITIVE_INFINITY || vertices.get(u) == to) {
                break;
            }
            q.remove(u);
            for (int i = 0; i < neighbours[u].size(); i++) {
                double alt = dist[u] + neighbourDistances[u].get(i);
                if(alt < dist[neighbours[u].get(i)]) {
                    dist[neighbours[u].get(i)] = alt;
                    prev[neighbours[u].get(i)] = u;
                }
            }
        }

        if(dist[vertices.indexOf(to)] == Double.POSITIVE_INFINITY) {
            return null;
        }

        List<V> result = new ArrayList<V>();
        // The prev entry of the source stays -1, which ends the walk.
        for (int u = vertices.indexOf(to); u >= 0; u = prev[u]) {
            result.add(vertices.get(u));
        }
        // Before the reverse the list runs from destination to source, so the source is its last
        // element.
        if(!includeStart && result.get(result.size() - 1).equals(from)) {
            result.remove(result.size() - 1);
        }
        Collections.reverse(result);

        return result;
    }

}
