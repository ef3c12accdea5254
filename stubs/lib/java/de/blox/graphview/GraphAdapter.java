/*
 * Stand-in for the GraphView library (only the members this app calls): holds the graph and the
 * layout algorithm for a GraphView, and tells it when to lay out again.
 */
package de.blox.graphview;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public class GraphAdapter {

    private final Graph graph;
    private Algorithm algorithm;
    private final DataSetObservable observable = new DataSetObservable();

    public GraphAdapter(Graph graph) {
        this.graph = graph;
    }

    public Graph getGraph() {
        return graph;
    }

    public Algorithm getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(Algorithm algorithm) {
        this.algorithm = algorithm;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void notifyInvalidated() {
        observable.notifyInvalidated();
    }
}
