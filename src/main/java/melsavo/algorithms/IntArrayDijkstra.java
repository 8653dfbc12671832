package melsavo.algorithms;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import melsavo.collections.primitives.ArrayListOfIntegers;

/**
 * Finds shortest path in graph. Extend and override {@link #getCost} method.
 */
public abstract class IntArrayDijkstra {

    /**
     * distFromStart is indexed [x][y], with w columns and h rows.
     */
    private int w,h;
    private double[][] distFromStart;
    /**
     * cameFrom[x][y] is (dx + 1) * 3 + dy + 1 for the step (dx, dy) back to the cell that last
     * lowered the distance of (x, y); 4, no step, for the source.
     */
    private int[][] cameFrom;
    /**
     * Cells whose distance dropped, waiting to be filled in turn.
     */
    private ArrayDeque<int[]> queue = new ArrayDeque<int[]>();
    protected int currTargetX;
    protected int currTargetY;

    /**
     * Returns the cost of moving from a vertex to an adjacent one.
     * @param x1 x of source vertex
     * @param y1 y of source vertex
     * @param x2 x of adjacent to source vertex
     * @param y2 y of adjacent to source vertex
     * @return cost of the move
     */
    public abstract double getCost(int x1, int y1, int x2, int y2);

    /**
     * Creates a new graph. We have a rectangle (width&times;height) of vertices in graph.
     * One vertex can have up to 8 neighbours: top, bottom, left, right and 4 diagonals.
     * @param width number of columns
     * @param height number of rows
     */
    public IntArrayDijkstra(int width, int height) {
        w = width;
        h = height;
        distFromStart = new double[w][h];
        cameFrom = new int[w][h];
    }

    /**
     * Relaxes every in-bounds cell of the 3x3 block around (x, y), including (x, y) itself, then
     * queues each cell whose distance dropped, to be filled in turn without recursion, so a large
     * grid cannot overflow the stack. A cell is visited again whenever a shorter route to it is
     * found. The target is never expanded.
     */
    private void fill(int x, int y) {
        if(x == currTargetX && y == currTargetY) {
            return;
        }
        // Improvements are recorded first and queued once all neighbours are updated, so each
        // queued cell starts from the new values.
        boolean[][] b = new boolean[3][3];

        Arrays.fill(b[0], false);
        Arrays.fill(b[1], false);
        Arrays.fill(b[2], false);

        for (int dx = -1; dx <= 1; dx++) {
            if(x + dx < 0 || x + dx >= w) {
                continue;
            }
            for (int dy = -1; dy <= 1; dy++) {
                if (y + dy < 0 || y + dy >= h) {
                    continue;
                }
                double cost = getCost(x, y, x + dx, y + dy);
                if(distFromStart[x][y] + cost < distFromStart[x + dx][y + dy]) {
                    b[dx + 1][dy + 1] = true;
                    cameFrom[x + dx][y + dy] = (1 - dx) * 3 + 1 - dy;
                    distFromStart[x + dx][y + dy] = distFromStart[x][y] + cost;
                }
            }
        }
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                if(b[dx + 1][dy + 1]) {
                    queue.add(new int[]{x + dx, y + dy});
                }
            }
        }
    }

    /**
     * Searches graph for the shortest path between given vertices
     * @param x1 x of source vertex
     * @param y1 y of source vertex
     * @param x2 x of destination vertex
     * @param y2 y of destination vertex
     * @return An array of 3 lists of arguments: x's, y's and costs. null if it's impossible to reach
     */
    public List<Integer>[] getShortestPath(int x1, int y1, int x2, int y2) {

        // The distances are reset on each call, so one instance can answer several queries.
        for (double[] a: distFromStart) {
            Arrays.fill(a, Double.POSITIVE_INFINITY);
        }
        distFromStart[x1][y1] = 0;
        cameFrom[x1][y1] = 4;

        currTargetX = x2;
        currTargetY = y2;

        fill(x1, y1);
        while (!queue.isEmpty()) {
            int[] cell = queue.poll();
            fill(cell[0], cell[1]);
        }

        if (distFromStart[x2][y2] >= Double.POSITIVE_INFINITY) {
            return null;
        }

        // This is only an initial capacity, and the path may be longer. It counts the target's own
        // cell, since a capacity of 0 would never grow.
        int initialCapacity = Math.abs(x1 - x2) + Math.abs(y1 - y2) + 1;
        List<Integer> xs = new ArrayListOfIntegers(initialCapacity);
        List<Integer> ys = new ArrayListOfIntegers(initialCapacity);
        List<Integer> ds = new ArrayListOfIntegers(initialCapacity);
        int mindx, mindy;
        do {
            xs.add(x2);
            ys.add(y2);

            // Backtracking steps to the cell that last lowered the current cell's distance, so the
            // step costs add up to the distance, also where a step costs nothing.
            mindx = cameFrom[x2][y2] / 3 - 1;
            mindy = cameFrom[x2][y2] % 3 - 1;
            // This is the cost of the step from the chosen predecessor into the current cell, cast
            // to int.
            ds.add((int)getCost(x2 + mindx, y2 + mindy, x2, y2));
            x2 += mindx;
            y2 += mindy;
        } while(x2 != x1 || y2 != y1);

        // The lists were built from the target backwards. The target is included and the source is
        // not, and ds[i] holds the truncated cost of stepping into cell i.
        Collections.reverse(xs);
        Collections.reverse(ys);
        Collections.reverse(ds);

        return new List[]{xs, ys, ds};
    }

}
