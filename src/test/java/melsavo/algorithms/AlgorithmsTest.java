/*
 * Checks by example the algorithm helpers: Dijkstra searches over named graphs, boxed keys and
 * grids, predicate selection, bit helpers, order statistics and sums, weighted averages, weighted
 * random picking and parallel map-reduce. The graph helper turns a map of maps into a Dijkstra2
 * whose edge callback lists the outgoing edges of one source.
 */
package melsavo.algorithms;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import melsavo.collections.ParallelAlgorithms;
import melsavo.functional.Function;
import melsavo.functional.IntegerFunctions;

class AlgorithmsTest {

    private static final Comparator<Integer> NATURAL = new Comparator<Integer>() {
        public int compare(Integer a, Integer b) {
            return a.compareTo(b);
        }
    };

    private static Dijkstra2<String> graph(final Map<String, Map<String, Double>> edges) {
        return new Dijkstra2<String>(edges.keySet()) {
            @Override
            public void extractEdgesFromOneSource(List<NewEdge<String>> list, String source) {
                for (Map.Entry<String, Double> e : edges.get(source).entrySet()) {
                    list.add(new NewEdge<String>(source, e.getKey(), e.getValue()));
                }
            }
        };
    }

    @Test
    void shortestPaths() {
        Map<String, Map<String, Double>> edges = new HashMap<>();
        for (String v : new String[]{"A", "B", "C", "D"}) {
            // Each vertex gets a map, even D with no outgoing edges, because the edge callback
            // reads edges.get(source) for every source.
            edges.put(v, new HashMap<String, Double>());
        }
        edges.get("A").put("B", 1.0);
        edges.get("A").put("C", 4.0);
        edges.get("B").put("C", 1.0);
        edges.get("B").put("D", 5.0);
        edges.get("C").put("D", 1.0);
        Dijkstra2<String> d = graph(edges);
        // A→B→C→D costs 1 + 1 + 1 = 3, which beats A→C→D at 4 + 1 = 5 and A→B→D at 1 + 5 = 6; with
        // true the path includes the start.
        assertEquals(Arrays.asList("A", "B", "C", "D"), d.shortestPath("A", "D", true));
        assertEquals(Arrays.asList("B", "C", "D"), d.shortestPath("B", "D", true));
        // Equal but distinct String objects must still be found, and with false the start vertex
        // is left out.
        assertEquals(Arrays.asList("C", "D"), d.shortestPath(new String("B"), new String("D"), false));
        assertNull(d.shortestPath("D", "A", true));
        Dijkstra<Long, Long[]> boxed = new Dijkstra<Long, Long[]>(Arrays.asList(1000L, 2000L), Collections.singleton(new Long[]{1000L, 2000L})) {
            @Override
            public void importEdge(Long[] edge) {
                setDistance(edge[0], edge[1], 1);
            }
        };
        // 1000 and 2000 lie outside the range Long caches, so new Long gives objects distinct from
        // the keys, and the lookup has to compare by equals.
        assertEquals(Arrays.asList(2000L), boxed.shortestPath(new Long(1000), new Long(2000), false));

        IntArrayDijkstra grid = new IntArrayDijkstra(3, 3) {
            @Override
            public double getCost(int x1, int y1, int x2, int y2) {
                return 1;
            }
        };
        // path[0] holds the x and path[1] the y of each step after the start; reaching (2, 1) in
        // two steps means a diagonal move counts as one step.
        List<Integer>[] path = grid.getShortestPath(0, 0, 2, 1);
        assertEquals(Arrays.asList(1, 2), path[0]);
        assertEquals(Arrays.asList(0, 1), path[1]);
    }

    @Test
    void gridPathStepCostsAddUpToDistance() {
        IntArrayDijkstra fenced = new IntArrayDijkstra(3, 2) {
            @Override
            public double getCost(int x1, int y1, int x2, int y2) {
                // Only the step between x = 1 and x = 2 in row 0 costs 100, so the cheapest route
                // detours through (1, 1).
                return y1 == 0 && y2 == 0 && x1 + x2 == 3 ? 100 : 1;
            }
        };
        List<Integer>[] path = fenced.getShortestPath(0, 0, 2, 0);
        assertEquals(Arrays.asList(1, 2), path[0]);
        assertEquals(Arrays.asList(1, 0), path[1]);
        // path[2] holds the cost of each step: 1 + 1 = 2, instead of 1 + 100.
        assertEquals(Arrays.asList(1, 1), path[2]);
        List<Integer>[] stay = fenced.getShortestPath(1, 1, 1, 1);
        // When the start equals the target, the path has one entry, that cell.
        assertEquals(Arrays.asList(1), stay[0]);
        assertEquals(Arrays.asList(1), stay[1]);
    }

    @Test
    void gridPathWithFreeStepsAndOnALargeGrid() {
        final IntArrayDijkstra free = new IntArrayDijkstra(3, 2) {
            @Override
            public double getCost(int x1, int y1, int x2, int y2) {
                return 0;
            }
        };
        // With every step free all routes tie at cost 0; the preemptive timeout makes a search
        // that does not end fail within five seconds instead of hanging.
        List<Integer>[] path = assertTimeoutPreemptively(Duration.ofSeconds(5), () -> free.getShortestPath(2, 0, 0, 0));
        assertEquals(Arrays.asList(1, 0), path[0]);
        assertEquals(Arrays.asList(0, 0), path[1]);
        IntArrayDijkstra large = new IntArrayDijkstra(300, 300) {
            @Override
            public double getCost(int x1, int y1, int x2, int y2) {
                return 1;
            }
        };
        // With diagonal moves, the far corner of a 300 by 300 grid is 299 steps from (0, 0).
        assertEquals(299, large.getShortestPath(0, 0, 299, 299)[0].size());
    }

    @Test
    void predicates() {
        Predicate<Integer> even = new Predicate<Integer>() {
            public boolean hasProperty(Integer x) {
                return x % 2 == 0;
            }
        };
        assertEquals(Arrays.asList(2, 4), even.selectList(Arrays.asList(1, 2, 3, 4)));
        assertEquals(1, even.selectCount(new Integer[]{1, 2, 3}));
        assertTrue(even.isAny(Arrays.asList(1, 2)));
        assertFalse(even.areAll(Arrays.asList(1, 2)));
        assertEquals(Arrays.<Number>asList(1, 3), IntegerFunctions.ODD.selectList(Arrays.asList(1, 2, 3, 4)));
    }

    @Test
    void binary() {
        assertTrue(Binary.or(false, true));
        assertEquals(6, Binary.xor(5, 3));
        assertEquals(3, Binary.log2(8));
        assertEquals(32, Binary.bitCount(-1));
        assertEquals(1, Binary.bitCount(Integer.MIN_VALUE));
        assertEquals(Integer.bitCount(0x7F3A_0001), (int) IntegerFunctions.BITCOUNT.apply(0x7F3A_0001));
    }

    @Test
    void minMaxAndSums() {
        List<Integer> l = Arrays.asList(5, 1, null, 4, 2);
        assertEquals(1, (int) MinMax.min(Arrays.asList(5, 1, 4), NATURAL));
        // The non-null values sorted are 1, 2, 4, 5. The expected median 4 is the upper of the
        // middle two, and quantile 1.0 gives the maximum, 5.
        assertEquals(4, (int) MinMax.median(l, NATURAL));
        assertEquals(5, (int) MinMax.quantile(l, NATURAL, 1.0));
        assertEquals(10, Statistics.sum(new int[]{1, 2, 3, 4}));
        assertEquals(6.5, Statistics.sum(new double[]{1.5, 5}));
    }

    @Test
    void weightedAverage() {
        Function<Double, Double> weight = new Function<Double, Double>() {
            public Double apply(Double x) {
                return x == 2 ? 1.0 : 3.0;
            }
        };
        Function<Double, Double> value = new Function<Double, Double>() {
            public Double apply(Double x) {
                return x;
            }
        };
        // Weights of 1 for 2.0 and 3 for 6.0 give (2 * 1 + 6 * 3) / 4 = 5. With only a value
        // function the expected 4 is the plain mean of 2 and 6.
        assertEquals(5.0, new WeightedAverage2<Double>(weight, value).average(Arrays.asList(2.0, 6.0)), 1e-12);
        assertEquals(4.0, new WeightedAverage2<Double>(value).average(Arrays.asList(2.0, 6.0)), 1e-12);
    }

    @Test
    void randomPicker() {
        RandomPicker2<String> p = new RandomPicker2<>(new Function<String, Double>() {
            public Double apply(String x) {
                return x.equals("never") ? 0.0 : 1.0;
            }
        });
        for (int i = 0; i < 200; i++) {
            assertNotEquals("never", p.pick(Arrays.asList("never", "a", "b")));
            assertNotEquals(0, p.pickIndex(new String[]{"never", "a"}));
        }
        // When every weight is 0 nothing can be picked, so IllegalArgumentException is expected.
        assertThrows(IllegalArgumentException.class, () -> p.pickIndex(new String[]{"never", "never"}));
    }

    @Test
    void parallelMapAndReduce() throws Exception {
        List<Integer> in = Arrays.asList(1, 2, 3, 4, 5);
        // Results must come back in input order whatever the last argument is; the squares of 1 to
        // 5 sum to 55.
        assertEquals(Arrays.asList(1, 4, 9, 16, 25), ParallelAlgorithms.mapToList(IntegerFunctions.SQUARE, in, 3));
        assertEquals(55, (int) ParallelAlgorithms.mapReduce(IntegerFunctions.SQUARE, IntegerFunctions.SUM, 0, in, 2));
    }
}
